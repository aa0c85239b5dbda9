/*
 * Shared values for the grid view: integer codes for data availability, selection target and
 * freeze state, and string keys for selection kinds, panes and text alignment, plus two sets of
 * zoom bounds.
 */
package com.zoho.grid.android.zgridview.utils

import kotlin.annotation.AnnotationRetention

interface ZGridConstants {

    companion object {

        /**
         * Availability codes; PARTIALLY_AVAILABLE is 2, not a value between the other two.
         */
        const val AVAILABLE = 1
        const val NOT_AVAILABLE = 0
        const val PARTIALLY_AVAILABLE = 2
        /**
         * Selection targets are 0, 1, 2 and 4; no constant here takes the value 3.
         */
        const val CELL_SELECT = 0
        const val ROW_HEADER = 1
        const val COLUMN_HEADER = 2
        const val SHEET_SELECT = 4
        val PANESIZE = 256

        /**
         * These values are matched as exact strings, so their mixed styles (camel case beside
         * cell_edit and fill_series) must be kept as written.
         */
        const val SELECTIONTYPE_SELECTION = "Selection"
        const val SELECTIONTYPE_COPYPASTE = "CopyPaste"
        const val SELECTIONTYPE_ACTIVECELL = "ActiveCellSelection"
        const val SELECTIONTYPE_FORMULASELECTION = "FormulaSelection"
        const val SELECTIONTYPE_USERPRESENCE = "UserPresenceSelection"
        const val SELECTIONTYPE_CELLEDIT = "cell_edit"
        const val SELECTIONTYPE_USERPRESENCE_EDIT = "UserPresenceEditSelection"
        const val SELECTIONTYPE_FILL_SERIES = "fill_series"
        const val SELECTIONTYPE_LOCKCELLS = "LockcellSelection"
        const val SELECTIONTYPE_SPARKLINE = "SparklineSelection"

        val PANE_0 = "pane0"
        val PANE_1 = "pane1"
        val PANE_2 = "pane2"
        val PANE_3 = "pane3"

        /**
         * DEFAULTZOOM of 1 lies inside the 0.5 to 3.0 range.
         */
        val DEFAULTZOOM = 1f
        val MINSCALE = 0.5f
        val MAXSCALE = 3.0f

        /**
         * The second set is named for the sw600dp smallest-width qualifier, and its default of 1.2
         * also lies inside its range of 0.75 to 2.0.
         */
        val DEFAULTZOOM_SW600DP = 1.2f
        val MINSCALE_SW600DP = 0.75f
        val MAXSCALE_SW600DP = 2.0f

        val ROW_COLUMN_FREEZED = 1
        val ROW_FREEZED = 2
        val COLUMN_FREEZED = 3
        val DEFAULT_BITMAP_ZOOM = 1.0f

        val CENTER_ALIGN = "center"
        val TOP_CENTER_ALIGN = "topcenter"
        val BOTTOM_CENTER_ALIGN = "bottomcenter"
        val TOP_LEFT_ALIGN = "topleft"
        val BOTTOM_LEFT_ALIGN = "bottomleft"
        val CENTER_LEFT_ALIGN = "centerleft"
        val TOP_RIGHT_ALIGN = "topright"
        val BOTTOM_RIGHT_ALIGN = "bottomright"
        val CENTER_RIGHT_ALIGN = "centerright"

    }

    /**
     * SOURCE retention means these annotations are dropped at compile time and are seen only by
     * the compiler and by readers.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SelectionBoxType

    @Retention(AnnotationRetention.SOURCE)
    annotation class DataStatus

    @Retention(AnnotationRetention.SOURCE)
    annotation class SelectionType
}
