package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;

import java.util.ArrayList;
import java.util.List;

/**
 * Transposition of arrays: rows become columns.
 */
public class Transpose {

    /**
     * The array with rows and columns swapped; an m x n array gives an n x m one whose value at
     * (i, j) is the original value at (j, i).
     */
    public static ZArray transpose(ZArrayI array) {
        int rows = array.getRowSize();
        int cols = array.getColSize();
        List<Object> values = new ArrayList<Object>(rows * cols);
        for (int i = 0; i < cols; i++) {
            for (int j = 0; j < rows; j++) {
                values.add(array.getValue(j, i));
            }
        }
        return new ZArray(values, cols, rows);
    }
}
