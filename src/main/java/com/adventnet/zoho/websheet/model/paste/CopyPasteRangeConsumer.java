/*
 * Forwards each accepted Range to CopyPaste.throwOverlapException, together with the isCopy flag
 * fixed at construction.
 */
package com.adventnet.zoho.websheet.model.paste;

import com.adventnet.zoho.websheet.model.Range;

import java.util.function.Consumer;

@SuppressWarnings("ClassCanBeRecord")
public final class CopyPasteRangeConsumer implements Consumer<Range> {

    public final boolean isCopy;

    public CopyPasteRangeConsumer(boolean isCopy) {
        this.isCopy = isCopy;
    }

    @Override
    public void accept(Range range) {
        CopyPaste.throwOverlapException(isCopy, range);
    }
}
