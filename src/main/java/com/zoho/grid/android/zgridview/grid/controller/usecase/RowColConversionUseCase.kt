/*
 * Maps a pane index to a row or column index. The pane is turned into an offset of PANESIZE per
 * pane, and the caller's header lookup is asked for the position at that offset. getRow and getCol
 * repeat the same steps on their own input types.
 */
package com.zoho.grid.android.zgridview.grid.controller.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class RowColConversionUseCase {
    abstract class RowConversionInput {
        abstract var paneValue: Int
        abstract val rowCount: Int
        abstract fun getRowHeaderPosition(value: Int): Int?
    }
    abstract class ColConversionInput {
        abstract var paneValue: Int
        abstract val colCount: Int
        abstract fun getColHeaderPosition(value: Int): Int?
    }

    fun getRow(input: RowConversionInput): Int {
        var row = 0
        var pane = input.paneValue
        var mod = 0
        // A negative pane clamps to the start of pane 0. A pane past the count clamps to the last
        // pane, and mod moves the offset to that pane's end. For example, rowCount 10 with pane 12
        // gives an offset of 10 × PANESIZE.
        when {
            pane < 0 -> {
                pane = 0
                mod = 0
            }
            pane > input.rowCount -> {
                pane = input.rowCount - 1
                mod = 1
            }
        }
        val relativePane = pane * ZGridConstants.PANESIZE
        var p = if (mod == 0)
            relativePane
        else
            relativePane + ZGridConstants.PANESIZE
        // A missing header position yields row 0.
        row = input.getRowHeaderPosition(p) ?: 0
        return row
    }

    fun getCol(input: ColConversionInput): Int {
            var col = 0
            var pane = input.paneValue
            var mod = 0
            when {
                pane < 0 -> {
                    pane = 0
                    mod = 0
                }
                pane > input.colCount -> {
                    pane = input.colCount - 1
                    mod = 1
                }
            }
            val relativePane = pane * ZGridConstants.PANESIZE
            val p = if (mod == 0)
                relativePane
            else
                relativePane + ZGridConstants.PANESIZE
            // A missing header position yields column 0.
            col = input.getColHeaderPosition(p) ?: 0
            return col
        }
}
