/*
 * Copies a source row's style name onto a destination row as a paste block, overriding only the
 * style step.
 */
package com.adventnet.zoho.websheet.model.paste.pasteblock;

import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;

public class PasteRow extends Block {

    ReadOnlyRow srcRORow;
    Row destRow;

    public PasteRow(ReadOnlyRow srcRORow, Row destRow) {
        if(destRow == null){
            throw new IllegalArgumentException("destRow cannot be null");
        }

        this.srcRORow = srcRORow;
        this.destRow = destRow;
    }

    @Override
    public void pasteStyle() {
        // When the source wraps no actual row, the destination's style name is cleared to null.
        destRow.setStyleName(srcRORow.getRow() != null ? srcRORow.getRow().getStyleName() : null);
    }
}
