/*
 * MatrixCursor with a case-insensitive lookup of a value in one column.
 */
package com.zoho.cliq.chatclient.local.provider;

import android.database.MatrixCursor;

public class CustomMatrixCursor extends MatrixCursor {

    public static final int INVALID_INDEX = -1;
    public static final int EXIST = 1;
    public static final int NOT_EXIST = 0;

    public CustomMatrixCursor(String[] columnNames, int initialCapacity) {
        super(columnNames, initialCapacity);
    }

    public CustomMatrixCursor(String[] columnNames) {
        super(columnNames);
    }

    /**
     * Returns -1 if index is past the last column, and 1 at the first row whose value equals val
     * ignoring case ("Alice" matches "alice"). It returns 0 otherwise, also for an empty cursor or
     * a null val. The scan leaves the cursor moved.
     */
    public int containsColumnValueat(int index, String val) {
        if(index >= getColumnCount()) {
            return -1;
        }
        for (int i=0; i<getCount(); i++) {
            moveToPosition(i);
            String string = getString(index);
            if(string != null && val != null && string.equalsIgnoreCase(val)) {
                return 1;
            }
        }
        return 0;
    }
}
