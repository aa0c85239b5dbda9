/*
 * Holds string constants in the companion object of an interface that has no members of its own,
 * so callers reach them as EditorStateInformation.NAME without implementing anything. Every value
 * here is distinct, so any two of these constants can share one key space without overwriting each
 * other.
 */
package com.zoho.sheet.android.reader.feature.docload

interface EditorStateInformation{
    /**
     * Being const val, each value is copied into the calling code at compile time, so changing a
     * string here takes effect only where callers are recompiled.
     */
    companion object{
        const val OLE_SELECTION_EXTRA = "ole_selection_extra"
        const val EDIT_MODE_EXTRA = "edit_mode_extra"
        const val FIND_REPLACE_EXTRA = "find_and_replace_extra"
        const val COPY_SELECTION_EXTRA = "copy_selection_extra"
        const val PASTE_SPECIAL_DIALOG = "paste_special_dialog"
        /**
         * Several constants, such as this one and STATE_OCR, hold strings that differ from their
         * names, so search by the value when tracing where a key is used.
         */
        const val HOME_VIEW_VISIBLE = "formatting_options_visible"
        const val PRINT_PREVIEW = "print_preview_visible"
        const val EXPLORE_CHART_VIEW = "explore_chart_full_view_visible"
        const val VIEWS_VISIBLE = "views_visible"
        const val FULLSCREEN = "editor_is_in_full_screen"
        const val HYPERLINK_DIALOG = "hyperlink_dialog"
        const val COMMENTS_DIALOG_INFO = "comments_dialog_info"
        const val HYPERLINK_DIALOG_INFO = "hyperlink_dialog_info"
        const val OCR_DATA_EXTRA = "ocr_data"
        const val ZIA_DATA = "zia_data"
        const val GRIDLINES_HIDDEN = "gridlines_are_hidden"
        const val HEADERS_HIDDEN = "headers_hidden"
        const val SHEET_TABS_HIDDEN = "sheet_tabs_are_hidden"
        const val PICK_LIST_VIEW = "pick_list_visible"
        const val CLEAR_DIALOG = "clear_dialog"
        const val FIND_REPLACE = "find_and_replace"
        const val FORMAT_PAINTER = "format_painter"
        const val ADD_COMMENTS_DIALOG = "comments_dialog"
        const val NOTES_DIALOG = "notes_dialog"
        const val CALL_OPTIONS_DIALOG = "call_options_dialog"
        const val EDIT_MODE = "edit_mode"
        const val DOCUMENT_RENAME = "document_rename"
        const val SHOW_SAVE_DIALOG = "show_save_dialog"
        const val GRID_SETTINGS_KEY = "grid_settings"
        const val SHEET_TAB_COLOR = "sheet_tab_color"
        const val SELECTION_FILL = "selection_fill"
        const val SELECTION_OLE = "selection_ole"
        const val SELECTION_COPY_CUT = "selection_copy"
        const val RANGE_SELECTOR = "range_selection_in_progress"
        const val RANGE_SELECTOR_STATE_INFO = "range_selection_state_info"
        const val FORMULA_BAR_HIDDEN = "formula_bar_hidden"
        const val STATE_KEY = "state_key"
        const val STATE_OCR = "insert_table_mode"
    }
}
