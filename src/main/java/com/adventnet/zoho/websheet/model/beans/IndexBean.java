/*
 * Declares two operations: writing a range of stored records to an output stream, and adding one
 * change record that carries cell position, old and new values, formula and flags.
 */
package com.adventnet.zoho.websheet.model.beans;

import java.io.OutputStream;

public interface IndexBean {

    void writeContent(long from, long count, Long operationCount, OutputStream stream) throws Exception;

    /**
     * Takes twenty-three positional parameters; columnNumber comes before rowNumber with
     * repeatCount between them, and many booleans sit next to each other, so call sites must
     * follow this exact order.
     */
    void addChange(Long timeStamp,
                   String identifier,
                   long recordIndex,
                   String prevValue,
                   String newValue,
                   Long columnNumber,
                   Long repeatCount,
                   Long rowNumber,
                   String command,
                   String earmark,
                   boolean append,
                   double mod,
                   boolean isLocked,
                   String type,
                   boolean isFirstRecord,
                   boolean isLastRecord,
                   boolean isHidden,
                   String formula,
                   String data,
                   boolean isSaved,
                   boolean branchLocation,
                   boolean resetCache,
                   String styleName) throws Exception;

}
