/*
 * Defines a flat table of integer action codes as compile-time constants in the companion object
 * of an interface, so callers read them as ActionConstants.NAME without creating an instance. It
 * holds no state and no methods; each entry is a fixed Int that other code compares against or
 * passes along. Every value in the table is distinct, OVERWRITE is the only negative one and
 * SUBMIT the only zero, so a when over these codes never gets two branches for the same number.
 * Related codes tend to share nearby numbers, but the bands have gaps and some members sit far
 * from their group.
 */
package com.zoho.sheet.android.data.workbook.constants

/**
 * The interface declares no abstract members, so it serves only to host the companion object, and
 * nothing has to implement it to use the codes.
 */
interface ActionConstants {
    /**
     * Every member is const val, so the compiler inlines each number at its use sites, and a
     * changed value reaches only code recompiled against it. A new entry needs a number not used
     * below, because a repeated value would make two names indistinguishable at run time.
     */
    companion object {
        /**
         * The sole negative code: at -999 it lies below every other value, the smallest of which
         * is SUBMIT at 0.
         */
        const val OVERWRITE       = -999

        /**
         * The formatting codes here are not sequential: FONTFAMILY is 3 and FONTSIZE is 4, while
         * ITALIC and UNDERLINE take 1 and 2 and BOLD jumps to 38.
         */
        const val FONTFAMILY     = 3
        const val FONTSIZE = 4
        const val SUBMIT = 0
        const val COLOR = 7
        const val TEXTCOLOR = 8
        const val HYPERLINK = 56
        const val WRAP = 9
        const val MERGE_SPLIT = 37
        const val VALIGN = 5
        const val HALIGN = 6
        const val BOLD = 38
        const val ITALIC = 1
        const val UNDERLINE = 2
        const val HIDE_ROWS = 109
        const val UNHIDE_ROWS = 110
        const val WIDTH   = 41
        const val HEIGHT = 10
        const val BORDERS = 36
        const val PROTECT_RANGE_DIALOG = 287
        /**
         * The border codes from BORDER_NONE at 12 up to BORDER_BOTTOM_THICK at 29 fill every
         * number in between, 18 values in all, while BORDERS itself is 36.
         */
        const val BORDER_NONE = 12
        const val BORDER_INSIDE = 24
        const val BORDER_INSIDE_HORIZONTAL = 120
        const val BORDER_INSIDE_VERTICAL = 119
        const val BORDER_OUTSIDE = 19
        const val BORDER_HORIZONTAL_OUTSIDE = 23
        const val BORDER_VERTICAL_OUTSIDE = 21
        const val BORDER_TOP_BOTTOM_THICK = 28
        const val BORDER_BOTTOM_THICK = 29
        const val BORDER_TOP_BOTTOM_DOUBLE = 27
        const val BORDER_BOTTOM_DOUBLE = 26
        const val BORDER_ALL = 25
        const val BORDER_TOP_BOTTOM = 18// top then bottom
        const val BORDER_HORIZONTAL = 22
        const val BORDER_LEFT_RIGHT = 15// left then right
        const val BORDER_VERTICAL = 20
        const val BORDER_LEFT = 13
        const val BORDER_RIGHT = 14
        const val BORDER_TOP = 16
        const val BORDER_BOTTOM = 17
        /**
         * The second border block runs from 113 to 120: the four BORDER_ALL sides take 113 to 116,
         * the diagonals 117 and 118, and the inside vertical and horizontal codes above take 119
         * and 120.
         */
        const val BORDER_ALL_LEFT = 113
        const val BORDER_ALL_RIGHT = 114
        const val BORDER_ALL_TOP = 115
        const val BORDER_ALL_BOTTOM = 116
        const val BORDER_DIAGONAL_DOWN = 117
        const val BORDER_DIAGONAL_UP = 118
        /**
         * These codes form a high band from 888 to 908, in which 906 and 907 are not assigned in
         * this table.
         */
        const val CELLSTYLES_DEFINITION = 901
        const val FETCH_DATA = 902
        const val HJOIN_COLLAB = 903
        const val HCLOSE_DOCUMENT = 904
        const val ALIGN = 905
        const val DRAG_DROP = 908
        const val NL_QUERY = 890
        const val SAVE_RTL_SHEET = 888

        //LOCKING
        const val LOCK_RANGE = 282
        const val UNLOCK_RANGE = 283
        const val READ_PROTECTED_RANGES = 286
        const val LOCK_SHEET = 284
        const val UNLOCK_SHEET = 285
        const val LOCK_MULTIPLE = 288
        const val READ_PROTECTED_SHEETS = 289

        const val PASTE_FROM_CLIPBOARD = 661


        /**
         * The sheet codes cluster at 99 to 104, with SET_VISIBILITY at 111, while SHEET_TABCOLOR,
         * SHEET_DUPLICATE and SHEET_VIEW lie outside that cluster at 277, 768 and 1281.
         */
        const val SHEET_RENAME = 102

        const val SHEET_MOVE = 101
        const val SHEET_INSERT = 104
        const val SHEET_REMOVE = 100
        const val SHEET_VISIBLE = 103
        const val SET_VISIBILITY = 111
        const val SHEET_COPY = 99
        const val SHEET_DUPLICATE = 768
        const val SHEET_TABCOLOR  = 277
        const val SHEET_VIEW = 1281

        const val REPEAT_ACTION = 129
        const val ASSIGN_MACRO = 235

        /**
         * NUMBERFORMAT at 33 sits next to CLEARSTYLES and CLEARCONTENTS at 31 and 32, while the
         * list and apply variants use the five-digit values 10057 and 10059.
         */
        const val NUMBERFORMAT = 33
        const val NUMBER_FORMAT_LIST = 10057
        const val NUMBER_FORMAT_APPLY = 10059
        const val CLEARSTYLES = 31
        const val CLEARCONTENTS = 32
        const val CLEARFORMATS = 174
        const val CLEARALL = 61

        const val RENAME_DOCUMENT = 210
        const val SAVE_TO_MYACCOUNT = 212
        const val SAVEAS_NEW_DOCUMENT = 213
        /**
         * INSERT_ROW 42, INSERT_COL 43, DELETE_ROW 44 and DELETE_COL 45 fill 42 to 45; the copy
         * and cut insert variants follow at 121 to 124, rows on the odd numbers and columns on the
         * even ones.
         */
        const val DELETE_COL = 45
        const val INSERT_COL = 43
        const val DELETE_ROW = 44
        const val INSERT_ROW = 42
        const val INSERT_COPY_ROW = 121
        const val INSERT_CUT_ROW = 123
        const val INSERT_COPY_COLUMN = 122
        const val INSERT_CUT_COLUMN = 124

        const val FILLSERIES = 54
        const val FILLSERIES_AUTO = 772

        const val CUT_PASTE = 53 //Range selection, destination selection
        const val COPY_PASTE = 52 //Range selection, destination selection
        const val SYSTEMCLIP_PASTE = 51 //Paste from local clipboard to target range
        const val COPY_PASTE_CONTENT = 767

        /**
         * The merge codes count down from 152 to 149 in declaration order, FORMATCELLS takes 147,
         * and 148 belongs to PASTESPECIAL_FORMATS.
         */
        const val MERGE_AND_CENTER = 152

        const val MERGE_ACROSS = 151
        const val MERGE_DOWN = 150
        const val MERGE_RANGE = 149
        const val FORMATCELLS = 147


        // Chart Actions
        const val CHART = 70
        /**
         * The chart codes use 70 to 75 and 6000 to 6004, with more spread across 650, 652, 695,
         * 696, 1122 and 10060.
         */
        const val CHART_REGENERATE = 71
        const val CHART_DATACHANGE = 72
        const val CHART_QUICK_STYLE = 6001
        const val CHART_CELL_REF = 6000
        const val CHART_DELETE = 73
        const val CHART_MOVE = 74
        const val INSERT_CHART = 75
        const val CHART_QUICK_EDIT = 1122
        const val CHART_RESIZE     = 650
        const val EDIT_CHART     = 652
        const val STRIKETHROUGH     = 77
        const val CHART_PASTE_STYLE = 6004
        const val CHART_COPY_STYLE = 6003
        const val CHART_MOVE_TO_NEW_SHEET = 6002

        // Checkbox Actions
        const val CHECKBOX_ADD = 321
        const val CHECKBOX_EDIT = 322
        const val CHECKBOX_CLEAR = 323


        // Sort And Filter
        const val GET_FILTER_DATA = 263
        const val CREATE_FILTER = 260
        const val APPLY_FILTER = 261
        const val REMOVE_FILTER = 262

        // Default Filter View
        const val SET_DEFAULT_FILTER = 2700
        /**
         * The filter view codes fill 2700 to 2708; MAP, SAVE, RENAME, DELETE and UPDATE take 2703
         * to 2707 below, and GET_FILTER_VIEWS takes 2708.
         */
        const val APPLY_DEFAULT_FILTER_VIEW = 2701
        const val REMOVE_DEFAULT_FILTER_VIEW = 2702


        // Cell Comment
        const val CELL_COMMENT = 57
        const val SORT = 60

        /**
         * The server clipboard codes run from 759 to 766 with no gap, and the next two numbers,
         * 767 and 768, go to COPY_PASTE_CONTENT and SHEET_DUPLICATE.
         */
        const val SERVERCLIP_COPY_SHEET = 759
        const val SERVERCLIP_COPY_RANGE = 760
        const val SERVERCLIP_CUT_RANGE = 761
        const val SERVERCLIP_PASTE_SHEET = 762
        const val SERVERCLIP_PASTE_RANGE = 763
        const val SERVERCLIP_PASTE_SHEET_CANCEL = 764
        const val SERVERCLIP_REMOVE = 765
        const val SERVERCLIP_GET_REFSHEETS = 766
        const val FILTER_REAPPLY = 645

        const val DATA_VALIDATION_READLIST = 664
        const val VALIDATE_INPUT = 672
        const val INSERT_CELL_LEFT = 673
        const val INSERT_CELL_TOP = 674
        const val DELETE_CELL_RIGHT = 675
        const val DELETE_CELL_BOTTOM = 676
        const val CREATE_PIVOT = 680
        const val VALIDATE_INPUT_CF = 679

        const val DELETE_FILTER_VIEW = 2706
        const val RENAME_FILTER_VIEW = 2705
        const val UPDATE_FILTER_VIEW = 2707
        const val APPLYFILTER_PIVOT = 684
        const val SAVE_FILTER_VIEW = 2704
        const val MAP_FILTER_VIEW = 2703
        const val SORT_PIVOT = 687
        const val REFRESH_PIVOT = 682
        const val READ_PIVOT_FILTER_DATA = 689
        const val CHART_DETAILS = 695
        const val CHART_PREVIEW = 696
        const val SORT_DETAILS = 195

        const val COMPUTE_SUM = 55
        const val AUTO_SUM = 155

        const val APPLY_THEME = 1111
        const val GET_THEMES = 1112

        const val FREEZE_PANES = 162
        const val UNFREEZE_PANES = 196
        const val GET_RECOMMENDATION = 6005

        const val REPLACE = 255
        const val REPLACE_ALL = 256
        const val FIND = 254

        const val RUN_MACRO = 181
        const val INSERT_IMAGE = 200
        const val CLONE_IMAGE = 214
        const val MOVE_IMAGE = 202
        const val RESIZE_IMAGE = 203

        const val REPLACE_IMAGE = 218
        const val DELETE_IMAGE = 204
        const val IMAGE_IN_CELLS = 10112
        const val IMAGE_OVER_CELLS = 10111
        const val IMAGE_DISPLAY_MODE_CHANGE = 10115

        const val USER_PRESENCE = 166

        const val COPY_PUBLIC_TEMPLATE = 8012

        const val GET_FILTER_VIEWS = 2708

        //Find and Replace

        const val FIND_IN_ROW = 252
        /**
         * Together with FIND at 254 and the two replace codes, the find scopes fill 250 to 256;
         * WORKBOOK, SHEET, ROW and COL take 250, 251, 252 and 253.
         */
        const val FIND_IN_WORKBOOK = 250
        const val FIND_IN_SHEET = 251
        const val FIND_IN_COL = 253

        const val LP_GET_PUBLIC_TEMPLATES = 8010

        //Conditional Formatting
        const val SHOW_GRID = 246
        /**
         * SHOW_GRID and HIDE_GRID take 246 and 245; the conditional format codes span 238 to 243,
         * with 752 to 754 declared later.
         */
        const val HIDE_GRID = 245
        const val CONDITIONAL_FORMAT_EDIT = 239
        const val CONDITIONAL_FORMAT_DELETE = 240
        const val CONDITIONAL_FORMAT_READ_SHEET = 242
        const val CONDITIONAL_FORMAT_READ_WORKBOOK = 243

        const val CONDITIONAL_FORMAT_READ_RANGE = 241

        const val GET_WMS_USER = 2002



        const val CONDITIONAL_FORMAT_APPLY = 238

        /**
         * The picklist codes take 10025 and 10027 to 10033; 10026 is not assigned in this table.
         */
        const val PICKLIST_CREATE = 10025

        const val DATA_VALIDATION_CLEAR = 667
        const val CONDITIONAL_FORMAT_CLEAR_RULE = 754
        const val DATA_FROM_PICTURE = 783
        const val PICKLIST_EDIT = 10028
        const val PICKLIST_REMOVE = 10029
        const val PICKLIST_INTERSECTION = 10033
        const val PICKLIST_MANAGE = 10031
        const val PICKLIST_EMPTY_REMOVE = 10032
        const val DETECT_TABLE = 9007
        const val PICKLIST_ORDER = 10027
        const val CONDITIONAL_STYLE_REORDER = 753
        const val COLOR_SCALES_APPLY = 752

        const val PICKLIST_READ = 10030

        const val TEXT_ROTATE_BY_ANGLE = 10023

        const val FETCH_DECLARATIVE_TABLE = 697

        const val EXPORT_DOCUMENT = 270
        const val CHART_GET_OPTIONS = 10060

        /**
         * The button codes take 231 to 236, sharing the band with ASSIGN_MACRO at 235.
         */
        const val RENAME_BUTTON = 234
        const val RESIZE_BUTTON = 233
        const val MOVE_BUTTON = 232
        const val CLONE_BUTTON = 231
        const val DELETE_BUTTON = 236

        const val POST_DOC_LOAD = 177
        const val SYNC_CHECK = 455

        /**
         * UNDO and REDO are adjacent at 163 and 164, so a code one above UNDO is REDO.
         */
        const val REDO = 164
        const val UNDO = 163

        /**
         * The quick format codes fill 167 to 173, and CLEARFORMATS continues the run at 174.
         */
        const val FORMAT_CURRENCY = 168
        const val FORMAT_DATE = 167
        const val FORMAT_COMMA = 170
        const val FORMAT_PERCENT = 171
        const val FORMAT_INCREMENT_DECIMAL = 172
        const val FORMAT_DECREMENT_DECIMAL = 173
        const val FORMAT_TEXT = 169

        /**
         * The named range add, modify and delete codes take 137 to 139 with no gap.
         */
        const val NAMEDRANGE_ADD = 137
        const val NAMEDRANGE_MODIFY = 138
        const val NAMEDRANGE_DELETE = 139
        const val PASTESPECIAL_FORMATS = 148

        const val PUSH_NOTIFICATION_REGISTER = 10015
        const val PUSH_NOTIFICATION_UNREGISTER = 10016

        const val HIDE_COLUMNS = 324
        const val UNHIDE_COLUMNS = 325

        // Intelligence

        const val ZIA_OPEN = 9000
        /**
         * The intelligence codes take 9000 to 9004 and 9008 to 9010, with DETECT_TABLE at 9007
         * between them.
         */
        const val ZIA_RESET = 9009
        const val ZIA_FILTER_HEADER = 9010
        const val ZIA_SAVE = 9004
        const val ZIA_RECOMMEND_QUERIES = 9008
        const val ZIA_REFRESH = 9002
        const val ZIA_SYNC = 9001
        const val ZIA_CLOSE = 9003

        //Discussion

        const val DISCUSSION_ADD = 1000
        /**
         * The discussion codes run from 1000 to 1015, and 1002 is the only number in that span
         * without a name.
         */
        const val DISCUSSION_UPDATE_RANGE_CONTENT = 1001
        const val DISCUSSION_DELETE = 1003
        const val DISCUSSION_REOPEN = 1004
        const val DISCUSSION_RESOLVE = 1005
        const val DISCUSSION_LIKE = 1006
        const val DISCUSSION_ADD_REPLY = 1007
        const val DISCUSSION_UPDATE_REPLY = 1008
        const val DISCUSSION_DELETE_REPLY = 1009
        const val DISCUSSION_LIKE_REPLY = 1010
        const val DISCUSSION_GET = 1011
        const val DISCUSSION_UNLIKE = 1012
        const val DISCUSSION_UNLIKE_REPLY = 1013
        const val DISCUSSION_UPDATE_SHAREDUSERS = 1014
        const val DISCUSSION_UPDATE_DOC_CLOSEDTIME = 1015
    }
}
