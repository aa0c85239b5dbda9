/*
 * Declares the generator step that receives the row ranges whose header details a response needs.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import java.util.List;

/**
 * To generate row header details.
 */
public interface RowHeadersGenerator extends ResponseGenerator {

    public void generateRowHeaders(List<RangeWrapper> rowHeaderRanges);
}
