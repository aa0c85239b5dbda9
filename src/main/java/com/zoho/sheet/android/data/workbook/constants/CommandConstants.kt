/*
 * Declares a flat set of named integer codes, all held as compile-time constants in the companion
 * object of an interface and read as CommandConstants.NAME. No logic and no state live here. Each
 * value is only a number, so meaning comes from whatever code compares against it. Values from 1
 * to 204 run in one unbroken sequence. Later values are scattered with gaps, and a few numbers are
 * deliberately or accidentally shared by two names, which matters wherever codes are compared or
 * used as map keys.
 */
package com.zoho.sheet.android.data.workbook.constants

/**
 * The interface declares no members of its own; it only hosts the companion object, so
 * implementing it adds nothing beyond scoping these names.
 */
interface CommandConstants {

    /**
     * Each entry is a const val, so Kotlin copies the literal into every place that reads it at
     * compile time. Renumbering an entry therefore only takes effect in code rebuilt against the
     * new value.
     */
    companion object {
        /**
         * From here through IMAGE_SOURCE_ID at 204, each name takes the next integer with no gaps
         * and no repeats. A new entry appended to this run can take 205 only because nothing below
         * claims it.
         */
        const val PERSISTED_POSITIONS = 1
        const val USED_CURSORS = 2
        const val ACTION_IDENTIFIER = 3
        const val ARRAY_FORMULAS = 4
        const val CELL_COMMENTS = 5
        const val CELL_STYLES = 6
        const val ROW_DATA = 7
        const val COLUMN_DATA = 8
        const val FORMULA_CELLS = 9
        const val MERGE_CELLS = 10
        const val HIDDEN_ROWS = 11
        const val HIDDEN_COLS = 12
        const val FREEZE_PANES = 13
        const val ROW_SHIFT = 14
        const val COLUMN_SHIFT = 15
        const val NAMED_RANGE = 16
        const val NAMED_RANGE_ADD = 17
        const val NAMED_RANGE_DELETE = 18
        const val NAMED_RANGE_MODIFY = 19
        const val NAMED_RANGE_LIST = 20
        const val WORKSHEETS = 21
        const val ACTIVESHEET_NAME= 22
        const val DOCUMENT_META = 23
        const val DOCUMENT_NAME = 24
        const val RESOURCE_ID = 25
        const val DOCUMENT_ID = 26
        const val DOC_SETTINGS = 27
        const val FORM_RANGE = 28
        const val PIVOT=29
        const val OLE_DATA=30
        const val ROW_HEADERS = 31
        const val COLUMN_HEADERS = 32
        const val USERS_METAINFO = 33
        const val ZUID = 34
        const val ASSOCIATED_SHEET_NAME = 35
        const val FOCUS = 36
        const val ACTIVE_CELL = 37
        const val FOCUS_TYPE = 38
        const val FOCUS_RANGE_ARY = 39
        const val CELLSTYLES_DEFINITION = 40
        const val ACTIVE_INFO = 41
        const val ACTIVE_RANGES = 42
        const val IS_NEW_CLIENT_RESPONSE = 43
        const val META_DEFINITION = 44
        /**
         * ADD, MODIFY, REMOVE, INSERT, DELETE and similar codes are plain verbs sharing the same
         * numeric space as the data keys above. A value such as 45 cannot by itself say whether it
         * names an operation or a payload.
         */
        const val ADD = 45
        const val MODIFY = 46
        const val REMOVE = 47
        const val INSERT = 48
        const val DELETE = 49
        const val OPERATION_TYPE = 50
        const val SHIFT_MODE = 51
        const val MOVE = 52
        const val RENAME = 53
        const val TABCOLOR = 54
        const val ROW = 55
        const val COLUMN = 56
        const val SYNC_STYLES = 57
        const val ROW_HEADERS_DEFINITION = 58
        const val COLUMN_HEADERS_DEFINITION = 59
        const val NEWLY_CREATED_STYLES = 60
        const val RANGE_LIST = 61
        const val FILTER_RANGE = 62
        const val FILTERED_ROWS = 63
        const val FILTER_DETAILS = 64
        const val FILTER_CRITERIA_APPLIED_COLS = 65
        const val RECONSTRUCT_FILTER_ICONS = 66
        const val TOGGLE_FILTER = 67
        const val COPY_TO_CLIP = 68
        const val COLUMN_LEVEL_CELLSTYLES = 69
        const val SYNC_CELL_STYLES = 70
        const val SYNC_ROW_STYLES = 71
        const val SYNC_COL_STYLES = 72
        const val ZOOM = 73
        const val CONDITIONALFORMAT = 74
        const val DATAVALIDATION = 75
        const val META = 76
        const val SHEET_META = 77
        const val CELL_META = 78
        const val SYNC = 79
        const val APPEND = 80
        const val DATA = 81
        const val TYPE = 82
        const val RESIZE = 83
        const val FAULTY = 84
        const val CELLS = 85
        const val RANGES = 86
        const val DATAVALIDATION_MESSAGE = 87
        const val IS_STOPEDIT = 88
        const val ERRORMSG = 89
        const val CELL_INDEX = 90
        const val IS_SERVER_ACTION = 91
        /**
         * These four edge-specific codes, 98 through 101, are separate numbers from the generic
         * INSERT at 48 and DELETE at 49, so a comparison against INSERT does not match
         * INSERT_CELL_TOP.
         */
        const val DATA_HEADER = 92
        const val LAST_EXECUTED_ACTION_ID = 93
        const val LAST_SAVED_ID = 94
        const val EXECUTED_ACTION_ID = 95
        const val DIRECT_UPDATE = 96
        const val RSID = 97
        const val INSERT_CELL_TOP = 98
        const val INSERT_CELL_LEFT = 99
        const val DELETE_CELL_BOTTOM = 100
        const val DELETE_CELL_RIGHT = 101
        const val PROTECTED_RANGES = 102
        const val PROTECTED_SHEETS = 103
        const val ERROR = 104
        const val FORM_RID = 105
        const val FORM_SHEETS = 106
        const val SOURCE = 107
        const val TARGET = 108
        const val ISEDITABLE = 109
        const val ISSHARABLE = 110
        const val APPLIED_COND_STYLE_NAME = 111
        const val LAST_SAVED_TIME = 112
        const val MAX_USED_CELL = 113
        const val IS_REVERT_VERSION = 114
        const val IS_CONTAINS_OLEOBJ = 115
        const val DOCUMENT_SERVED_STATE = 116
        const val HIDE_GRID = 117
        const val VERSION = 118
        const val CSRF = 119
        const val DOC_CTX_INFO = 120
        const val REBRAND_INFO = 121
        const val USER_INFO = 122
        const val BUILD_VERSION = 123
        const val CSRF_PARAM_NAME = 124
        const val CSRF_TOKEN = 125
        const val CTX_PATH = 126
        const val ACCESS_IDENTITY = 127
        const val DOCUMENT_CTX_PATH = 128
        const val LOGIN_NAME = 129
        const val EMAIL_ID = 130
        const val REBRAND_PROPERTIES = 131
        const val VERSION_NUMBER = 132
        const val FULL_NAME = 133
        const val LOADING_INFO = 134
        const val CHECK_BOX = 135
        const val IMAGE = 136
        const val ISSCRATCH = 137
        const val SERVERCLIP = 138
        const val USER_META = 139
        const val COLORSCALE = 140
        const val CHART = 141
        const val CHART_DETAILS = 142
        const val THOUSAND_SEPERATOR = 143
        const val DECIMAL_SEPERATOR = 144
        const val LANGUAGE = 145
        const val COUNTRY = 146
        const val FORMATTYPE = 147
        const val FORMATSTRING = 148
        const val REGIONALTYPE = 149
        const val DECIMALS = 150
        const val LEADINGZEROES = 151
        const val ISGROUPINGUSED = 152
        const val DATEFMRT = 153
        const val ISCUSTOM = 154
        const val NEGATIVEFRMT = 155
        const val SYMBOL = 156
        const val FRACTION_DIGITS = 157
        const val TIMEFMRT = 158
        const val DOC_POINTER = 159
        const val SPREADSHEET_SETTINGS = 160
        const val DATE = 161
        const val FORMAT_DATE = 162
        const val TIME = 163
        const val DATETIME = 164
        const val DEFAULT_DATETIME = 165
        const val TIME_DURATION = 166
        const val CURRENCY = 167
        const val CURRENCYSYMBOL = 168
        const val LOCALUTILCURSYMBOLS = 169
        const val CURRENCYSYMBOL_HTML = 170
        const val CURRENCYNAME = 171
        const val WORKBOOKLOCALE = 172
        const val SPREADSHEET_PROPERTIES = 173
        const val DOCUMENT_OWNER = 174
        const val TOPVERSION = 175
        const val DOC_CREATED_TIME = 176
        const val DOC_LAST_OPENED_TIME = 177
        const val RECENTLY_MODIFIED_BY = 178
        const val RECENT_MODIFICATION_TIME = 179
        const val SHARED_DETAILS = 180
        const val PUBLISHED_TO = 181
        const val PUBLISHED_AS = 182
        const val PUBLISHED_VIEWS = 183
        const val SHARED_TO = 184
        const val IMAGE_ZINDEX = 185
        const val IMAGE_HEIGHT = 186
        const val IMAGE_WIDTH = 187
        const val IMAGE_ROW = 188
        const val IMAGE_COLUMN = 189
        const val IMAGE_ROW_DIFF = 190
        const val IMAGE_COL_DIFF = 191
        const val IMAGE_NAME = 192
        const val IMAGE_STYLE_NAME = 193
        const val IMAGE_TEXT_STYLE_NAME = 194
        const val IMAGE_URL = 195
        const val IMAGE_TITLE = 196
        const val IMAGE_DESC = 197
        const val IMAGE_HYPERLINK = 198
        const val IMAGE_ACTUAL_HEIGHT = 199
        const val IMAGE_ACTUAL_WIDTH = 200
        const val IMAGE_ID = 201
        const val CHART_EDIT = 202
        /**
         * EDIT has the same value as CHART_EDIT, 202. In a `when` listing both, only the first
         * matching branch runs, and a map keyed by these codes keeps one entry for both.
         */
        const val EDIT = 202
        const val MERGE_ACROSS = 203
        const val IMAGE_SOURCE_ID = 204
        /**
         * The numbering jumps from 204 to 206, and the entries after it are not in ascending
         * order. Finding a free number means checking the whole list rather than taking the last
         * value plus one.
         */
        const val MAX_USED_CELLFORMAT = 206
        const val SHEET_DIRECTION = 222
        const val IS_USER_ACTION = 223
        const val APPLIED_COND_STYLE= 224
        const val ISDOCOWNER = 225
        /**
         * DOC_OWNER shares 225 with ISDOCOWNER, so any lookup or comparison treats the two names
         * as one code.
         */
        const val DOC_OWNER = 225
        const val DATE_SEPARATOR = 226
        const val DEAULT_LOCALE_DATE_FORMAT = 227
        /**
         * DOCUMENT_LOCALE at 219 and TIME_ZONE at 221 fill holes below SHEET_DIRECTION at 222. 220
         * stays unused in this list.
         */
        const val DOCUMENT_LOCALE = 219
        const val TIME_ZONE = 221
        /**
         * USER_FONTLIST and FONTFAMILYLIST sit at 335 and 336, far above their neighbours, so
         * position in the file says nothing about numeric order.
         */
        const val USER_FONTLIST = 335
        const val FONTFAMILYLIST = 336
        const val SYNC_RESPONSE = 230
        const val UNDO = 244
        const val DELUGE_FUNCTIONS = 247
        const val SHARE_USER_INFO = 270
        const val UPDATE = 265
        const val CHART_MODIFY = 266
        const val ZIA_RECOMMEND_QUERY = 264
        const val ZIA_REPLACE = 255
        const val ZIA = 254
        const val DELETE_REPLY = 256
        const val DISCUSSION = 246
        const val SPARKLINE = 242
        const val SHARE_TYPE = 238
        const val SHARE_META = 237
        const val BUTTON = 236
        const val ACTION_TYPE = 275
        const val ALL = 278
        const val GROUP = 243
        const val SHARE_INFO = 239
        /**
         * The entries from here to SHEET_VIEW interleave values between 236 and 298 in no sorted
         * order. Values such as 248, 249 and 252 are not assigned anywhere in this list.
         */
        const val EXTREMES = 245
        const val EDIT_GROUP = 241
        const val DISCUSSION_MESSAGE = 274
        const val DISCUSSION_USER_ID = 273
        const val DISCUSSION_ID = 272
        const val LIKES = 282
        const val REPLY = 283
        const val DISCUSSION_LIKE = 257
        const val DISCUSSION_UNLIKE = 258
        const val DISCUSSION_LIKE_REPLY = 259
        const val DISCUSSION_UNLIKE_REPLY = 260
        const val USER_ID = 279
        const val USER_NAME = 280
        const val DISCUSSION_STATE = 281
        const val SERVERCLIP_INFO = 292
        const val SHEET_VIEW =  298

        const val PICKLIST_ID= 299
        /**
         * PICKLIST_DISPLAY and FORMATCELLS_REGIONAL are both 300, and on the next lines
         * PICKLIST_VALUE and FORMATCELLS_CUSTOM are both 301. Code comparing a raw 300 or 301
         * cannot tell the picklist name from the format-cells name.
         */
        const val PICKLIST_DISPLAY= 300
        const val FORMATCELLS_REGIONAL= 300
        const val PICKLIST_VALUE= 301
        const val FORMATCELLS_CUSTOM= 301
        const val PICKLIST_STYLE= 302
        /**
         * 303 is skipped between PICKLIST_STYLE at 302 and PICKLIST_ITEM_ID at 304.
         */
        const val PICKLIST_ITEM_ID= 304
        const val PICK_LIST= 305
        const val PICKLIST_LISTS= 306
        const val PICKLIST_REORDER= 307
        const val PICKLIST_NAME= 308
        const val PICKLIST_DELETE= 309
        const val PICKLIST_DEFAULT= 310
        /**
         * HIDE_SHEETS at 250 and UNHIDE_SHEETS at 251 are adjacent numbers for the two opposite
         * actions.
         */
        const val HIDE_SHEETS= 250
        const val UNHIDE_SHEETS= 251
        const val DISCUSSION_OWNER= 277
        const val DISCUSSION_MSG_UNREAD= 276
        const val REPLACE_POSITION= 288
        const val REPLACE_CHARACTER= 290
        const val UNIQUE_TABID= 287
        /**
         * ALLOW_EXPORT at 217 and SHOW_FORMULAS at 218 fill the range just below DOCUMENT_LOCALE
         * at 219. Together with PUBLISH at 215, PUBLISH_TYPE at 216 and ICONSET at 212, they leave
         * 213 and 214 unassigned.
         */
        const val ALLOW_EXPORT= 217
        const val SHOW_FORMULAS= 218
        const val PUBLISH= 215
        const val PUBLISH_TYPE= 216
        const val IS_COMMENTABLE= 294
        const val ICONSET= 212
        const val ALLOW_COPY= 326
        const val WORKBOOK_IMAGES= 324
        const val IS_TEAM_RESOURCE= 323
        const val DOCUMENT_STATUS= 325
        /**
         * The colour and theme codes range from 338 to 348 but are listed out of order. TINT at
         * 341 sits between SELECTED_THEME_COLOR at 340 and TEXT_COLOR at 342 numerically.
         */
        const val TINT= 341
        const val SHEET_IMAGE_ID= 338
        const val TEXT_COLOR= 342
        const val HEX_COLOR= 339
        const val CELLSTYLES_DEFINITION_NEW= 348
        const val THEME= 344
        const val BG_COLOR= 343
        const val SELECTED_THEME_COLOR= 340
        const val THEME_COLORS= 345
        const val THEME_FONTS= 346
        /**
         * The two pivot codes use four-digit values, 2901 and 2902, well outside the main range. A
         * code table sized by the largest value elsewhere would not cover them.
         */
        const val PIVOT_STYLE_DEF= 2902
        const val PIVOT_ICONSET= 2901
        const val MAX_COLS= 349
        const val MAX_ROWS= 350
        /**
         * WORKBOOK_IMAGE_ID repeats MAX_ROWS at 350, so a received 350 matches both names.
         */
        const val WORKBOOK_IMAGE_ID= 350

        /**
         * LOCKED_BY and LOCKED_USER_ZUID start a separate block at 1000 and 1001. No other entry
         * lies between 351 and 999, and none lies between 1002 and 2900.
         */
        const val LOCKED_BY= 1000
        const val LOCKED_USER_ZUID= 1001
    }
}
