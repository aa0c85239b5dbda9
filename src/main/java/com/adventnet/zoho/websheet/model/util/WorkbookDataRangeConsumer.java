/*
 * Applies a copy-paste step to each consumed DataRange against one workbook and one shared
 * reference list. Mode 0 calls ActionUtil.applyCopyPasteRange, and any other mode calls
 * ActionUtil.applyCopyPaste.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Workbook;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class WorkbookDataRangeConsumer implements Consumer {
    public final Workbook workbook;
    public final List list;
    public final int mode;

    public WorkbookDataRangeConsumer(Workbook workbook, ArrayList refs,
            int mode) {
        this.mode = mode;
        // The caller's ArrayList is stored as the same object, so changes made by the ActionUtil
        // calls show up in the caller's list.
        this.list = refs;
        this.workbook = workbook;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                ActionUtil.applyCopyPasteRange(list, workbook, (DataRange) t);
                break;
            default:
                ActionUtil.applyCopyPaste(list, workbook, (DataRange) t);
                break;
        }
    }
}
