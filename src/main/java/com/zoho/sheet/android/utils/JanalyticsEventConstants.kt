/*
 * Defines the string constants for analytics events: values built on the shared GROUP prefix,
 * values that type that prefix out by hand, and bare event names in upper or lower case. All of
 * them sit in the companion object of an interface, so callers read them as
 * JanalyticsEventConstants.NAME without an instance, and there is nothing to implement. Nearly
 * every entry is a compile-time const val. One block of plain vals is computed with uppercase()
 * when the companion object first initializes. There is no mutable state and no required call
 * order; the exact text of each string is the contract, so changing a value changes the key that
 * every caller of that constant receives.
 */
package com.zoho.sheet.android.utils

/**
 * The interface declares no abstract members and works only as a namespace. From Java, the const
 * values show up as static fields on the interface itself, while the non-const vals further down
 * are read through getters on JanalyticsEventConstants.Companion.
 */
interface JanalyticsEventConstants {
    /**
     * Holds every value. The const entries are copied into each call site at compile time. The
     * non-const vals are real fields of this object and are set once, when the object is first
     * accessed.
     */
    companion object {
        /**
         * Shared prefix. Every const written as GROUP + "..." is folded at compile time, so
         * SHEET_ACTION becomes "zsandroid_sheetaction". Because const values are inlined, a caller
         * only sees a new prefix after it is recompiled against this file.
         */
        const val GROUP = "zsandroid_"
        /**
         * ZIA is "zsandroid_zia". The ZIA_ event names further down are plain strings that do not
         * contain this prefix.
         */
        const val ZIA = GROUP + "zia"
        const val HOME_TAB_OPTIONS = GROUP + "gridactions"
        const val SHEET_ACTION = GROUP+"sheetaction"
        const val CF_GROUP = GROUP+"conditional_format"
        const val COMMENT_ACTIONS = GROUP+"comment_actions"
        const val USER_PRESENCE = GROUP+"userpresence"
        const val ERROR = GROUP+"error"
        const val OFFLINE_ERROR = GROUP+"offlineerror"
        const val FORMULA_GROUP = GROUP+"formula"
        const val DOCUMENT_ACTIONS = GROUP+"documentactions"
        const val IN_APP_UPDATE_GROUP = GROUP+"in_app_update"
        const val NUMBER_FORMAT_GROUP = GROUP+"numberformat"
        const val HARD_KEYBOARD = GROUP + "hard_keyboard"
        /**
         * This value has no GROUP prefix. It is the bare "FULL_SCREEN", unlike the prefixed
         * strings on either side of it.
         */
        const val FULLSCREEN = "FULL_SCREEN"
        const val DOC_OPEN_ERROR = GROUP + "document_load_error"
        const val OFFLINE_GROUP = GROUP + "offline"
        /**
         * This value is also unprefixed, and it is identical to its own constant name,
         * "ZANALYTICS".
         */
        const val ZANALYTICS = "ZANALYTICS"
        const val FEATURE_DISCOVERY = GROUP+"feature_discovery"
        const val INSERT_TAB_GROUP = GROUP+"insert_tab"
        const val REMOTE_GROUP = GROUP+"remotedoc"
        const val VIEW_TAB_GROUP = GROUP +"view_tab"
        const val CLOUD_SERVICE_GROUP = GROUP+"cloud_service"
        const val USER_CONSENT = GROUP+"user_consent"
        const val PICKLIST_GROUP = GROUP+"pick_list"
        const val PRINT_GROUP = GROUP+"print"
        const val CHART_ACTION = GROUP+"chart_action"
        const val MEMORY_HANDLING_GROUP = GROUP + "memory_handling"
        const val RELOAD_DOCUMENT = GROUP + "reload_document"
        const val CUSTOM_CELL_RESIZE = GROUP + "custom_cell_resize"
        const val SETTINGS_PAGE_GROUP = GROUP + "settingspage"
        const val ON_BOARD_ACTIONS = GROUP + "on_board_actions"
        /**
         * This value is a literal "ocr_event_group" with no GROUP in front, so it keeps the same
         * text whatever GROUP holds.
         */
        const val OCR_EVENT_GROUP = "ocr_event_group"
        const val PEX_CONNECTION = GROUP + "pex_connection"
        const val CONTEXT_MENU_GROUP = GROUP + "context_menu"
        const val FORMAT_BAR = GROUP + "format_bar"
        const val FORMAT_PAINTER = GROUP + "format_painter"
        const val SHARE_GROUP = GROUP + "share"
        const val URL_ERROR = GROUP + "url_error"
        /**
         * Resolves to "zsandroid_wdlisting". The WD_ event names in the later block are bare
         * strings and do not include this prefix.
         */
        const val WD_LISTING = GROUP + "wdlisting"

        /**
         * From here on, most values are bare event names with no prefix. For example, INSERT_SHEET
         * stays "INSERT_SHEET" whatever GROUP is set to.
         */
        const val INSERT_SHEET = "INSERT_SHEET"
        const val INSERT_IMAGE = "INSERT_IMAGE"
        const val INSERT_IMAGE_ERROR = "INSERT_IMAGE_ERROR"
        const val INSERT_IMAGE_IN_CELL_ERROR = "INSERT_IMAGE_IN_CELL_ERROR"
        const val INSERT_DELETE = "INSERT_DELETE"
        const val INSERT_CHECKBOX = "INSERT_CHECKBOX"
        const val INSERT_HYPERLINK = "INSERT_HYPERLINK"
        const val FORMULA_RETURN_KEY_PRESS = "FORMULA_RETURN_KEY_PRESS"

        const val GRIDLINES_TOGGLE = "GRIDLINES_TOGGLE"
        const val HEADERS_TOGGLE = "HEADERS_TOGGLE"
        const val FREEZE_PANES = "FREEZE_PANES"
        const val FORMULA_BAR_TOGGLE = "FORMULA_BAR_TOGGLE"
        const val SHEET_TAB_TOGGLE = "SHEET_TAB_TOGGLE"
        const val DELETE_SHEET = "DELETE_SHEET"
        const val HIDE_SHEET = "HIDE_SHEET"
        const val DUPLICATE_SHEET = "DUPLICATE_SHEET"
        /**
         * The value is "HIDDEN_SHEET", which is not the constant's name. Anything matching on the
         * raw text has to use "HIDDEN_SHEET".
         */
        const val UNHIDE_SHEET = "HIDDEN_SHEET"
        const val MOVE_SHEET = "MOVE_SHEET"
        const val SHEET_COPY = "SHEET_COPY"
        const val SHEET_PASTE = "SHEET_PASTE"
        const val RENAME_SHEET = "RENAME_SHEET"
        const val SHEET_TAB_COLOR = "SHEET_TAB_COLOR"
        const val ADD_SHEET_IN_DOCLISTING = "ADD_SHEET_IN_DOCLISTING"
        const val ADD_SHEET_FROM_QUICK_ACTION = "ADD_SHEET_FROM_QUICK_ACTION"
        const val WD_SEARCH = "WD_SEARCH"
        /**
         * The string is "APPLY_BORDER", not "BORDER". Searching for the constant name will not
         * find the value it carries.
         */
        const val BORDER = "APPLY_BORDER"
        const val INSERT_CHART = "INSERT_CHART"
        const val REFRESH_CHART = "REFRESH_CHART"
        const val KEY_BOARD_TOGGLE_ICON = "KEY_BOARD_TOGGLE_ICON"
        const val DATE_PICKER_SUBMIT = "DATE_PICKER_SUBMIT"
        const val DATE_ICON_TOGGLE = "DATE_ICON_TOGGLE"

        //  Session Events
        const val LOAD_WORKBOOK_TIME_OUT = "LOAD_WORKBOOK_TIME_OUT"
        const val NEW_WORKBOOK_TIME_OUT = "NEW_WORKBOOK_TIME_OUT"
        const val DELETE_COMMENT = "DELETE_COMMENT"
        /**
         * The value is lower case. Kotlin string equality is case-sensitive, so
         * "JOIN_COLLABORATOR_REQUEST" would not equal this value.
         */
        const val JOIN_COLLAB_REQUEST = "join_collaborator_request"
        const val REPLY_COMMENT = "REPLY_COMMENT"
        const val EDIT_COMMENT="EDIT_COMMENT"
        const val EDIT_REPLY="EDIT_REPLY"
        const val DELETE_REPLY="DELETE_REPLY"
        const val ADD_COMMENT="ADD_COMMENT"
        const val LIKE_COMMENT = "LIKE_COMMENT"
        const val RESOLVE_COMMENT = "RESOLVE_COMMENT"
        /**
         * Lower case like JOIN_COLLAB_REQUEST, while the comment events between them are upper
         * case.
         */
        const val UPDATE_SHARED_USERS = "update_shared_users"

        const val DOCUMENT_SEARCH = "DOCUMENT_SEARCH"
        const val DOCUMENT_RENAME = "DOCUMENT_RENAME"
        const val DOCUMENT_OPTIONS = "DOCUMENT_OPTIONS"
        const val DOCUMENT_SHARED = "DOCUMENT_SHARED"
        const val EXPORT_DOCUMENT = "EXPORT_DOCUMENT"

        const val SELECT_AT_MENTION_USER = "SELECT_AT_MENTION_USER"

        const val COLOR_SCALE_PREVIEW_SELECTION = "COLOR_SCALE_PREVIEW_SELECTION"
        const val COLOR_SCALE_CUSTOM_COLOR_SELECTION = "COLOR_SCALE_CUSTOM_COLOR_SELECTION"

        const val PICK_LIST_SELECTION = "PICK_LIST_SELECTION"
        const val TYPE_AHEAD_SELECTION = "TYPE_AHEAD_SELECTION"
        const val GOTO = "GOTO"
        const val ZIA_MIC_USAGE = "ZIA_MIC_USAGE"
        const val ZIA_QUERY = "ZIA_QUERY"
        const val ZIA_FILTER = "ZIA_FILTER"
        const val ZIA_DETECT_TABLE = "ZIA_DETECT_TABLE"
        const val ZIA_SUGGESTION = "ZIA_SUGGESTION"
        /**
         * ZIA_ERROR carries the longer text "ZIA_ERROR_NULL_DATA".
         */
        const val ZIA_ERROR = "ZIA_ERROR_NULL_DATA"
        const val ZIA_OPEN = "ZIA_OPEN"
        const val ZIA_SAVE = "ZIA_SAVE"
        /**
         * The value lacks the ZIA_ prefix that the neighbouring ZIA_ constants carry in their
         * strings. It is just "EXPLORE_MODE".
         */
        const val ZIA_EXPLORE_MODE = "EXPLORE_MODE"
        const val ZIA_FETCH_QUERY = "ZIA_FETCH_QUERY"

        /**
         * These are plain vals, not const, because uppercase() is a runtime call. Each one is
         * computed once when the companion initializes, and none can be used where a compile-time
         * constant is required, such as an annotation argument or another const val. Kotlin's
         * uppercase() uses the invariant locale, so "Cut" always gives "CUT" whatever the device
         * language is.
         */
        val CUT = "Cut".uppercase()
        val COPY = "Copy".uppercase()
        val PASTE = "Paste".uppercase()
        val CLEAR = "Clear".uppercase()
        val FILL = "Fill".uppercase()
        /**
         * uppercase() leaves underscores alone, so "Show_note" becomes "SHOW_NOTE". The mixed case
         * in the source does not survive.
         */
        val SHOW_NOTE = "Show_note".uppercase()
        val SHOW_HYPERLINK = "Show_Hyperlink".uppercase()
        val EDIT_HYPERLINK = "Edit_Hyperlink".uppercase()
        val FIND_ACTION = "Find_action".uppercase()
        val REPLACE_ACTION = "Replace_action".uppercase()
        val SUBMIT = "Submit".uppercase()
        val UNDO = "Undo".uppercase()
        val REDO = "Redo".uppercase()
        val BOLD= "Bold".uppercase()
        val ITALIC = "Italic".uppercase()
        val UNDERLINE = "Underline".uppercase()
        /**
         * "StrikeThrough" becomes "STRIKETHROUGH". No underscore is added at the case change,
         * unlike the name-style entries such as "Show_Hyperlink" → "SHOW_HYPERLINK".
         */
        val STRIKETHROUGH = "StrikeThrough".uppercase()
        val ALIGNMENT = "Alignment".uppercase()
        val BORDER_COLOR = "Border_color".uppercase()
        /**
         * The value is singular, "BORDER_LINE_TYPE", even though the constant name is plural.
         */
        val BORDER_LINE_TYPES = "Border_line_type".uppercase()
        val MERGE_CELLS = "Merge_cells".uppercase()
        val SORT = "Sort".uppercase()
        val FILTER = "Filter".uppercase()
        /**
         * The result is "CONDITIONAL_FORMAT". The APPLY_ in the name is not part of the value.
         */
        val APPLY_CONDITIONAL_FORMAT = "Conditional_format".uppercase()
        /**
         * The source is already upper case, so uppercase() returns "NF_SHORTCUTS" unchanged.
         */
        val NUMBER_FORMAT_SHORTCUTS = "NF_SHORTCUTS".uppercase()
        val INSERT_NOTE = "Insert_note".uppercase()

        /**
         * These share the "NF_" start with NUMBER_FORMAT_SHORTCUTS above, but they are true const
         * vals because they are plain literals.
         */
        const val NUMBER_FORMAT_NUMBER = "NF_NUMBER"
        const val NUMBER_FORMAT_CURRENCY = "NF_CURRENCY"
        const val NUMBER_FORMAT_PERCENTAGE = "NF_PERCENTAGE"
        const val NUMBER_FORMAT_DATE_TIME = "NF_DATE_TIME"
        const val NUMBER_FORMAT_DURATION = "NF_DURATION"
        const val NUMBER_FORMAT_REGIONAL = "NF_REGIONAL"

        //  Positive Events
        const val GET_SHAREABLE_LINK = "GET_SHAREABLE_LINK"
        const val OPEN_DOCUMENT = "OPEN_DOCUMENT"
        const val DOCUMENT_OPENED = "DOCUMENT_OPENED"
        const val ANONYMOUS_USER="ANONYMOUS_USER"
        const val OPENING_REMOTE_DOC_ONLINE="opening_remote_doc_online"
        const val OPENING_REMOTE_DOC_OFFLINE="opening_remote_doc_offline"
        const val CREATE_DOCUMENT = "CREATE_DOCUMENT"
        const val IMPORTING_TO_CLOUD = "importing_to_cloud"

        //  Error Events
        const val DOCUMENT_LOAD_ERROR = "DOCUMENT_LOAD_ERROR"
        const val DOCUMENT_LOAD_STATUS = "DOCUMENT_LOAD_STATUS"
        const val ERROR_OPENING_DOCUMENT = "ERROR_OPENING_DOCUMENT"
        /**
         * This entry and the four after it are lower-case strings, unlike the upper-case error
         * names around them.
         */
        const val PASSWORD_PROTECTED = "password_protected"
        const val IMPORT_FAILURE = "import_failure"
        const val IMPORT_SUCCESS = "import_success"
        const val PARSING_FAILURE = "parsing_failure"
        const val PARSING_SUCCESS = "parsing_success"
        const val PARSING_START = "parsing_start"
        const val EMPTY_RESOURCEID="EMPTY_RESOURCEID"
        const val USER_CAPABILITIES_ERROR = "USER_CAPABILITIES_ERROR"
        /**
         * The column and row values are plural, so HIDE_COL is "HIDE_COLUMNS" and HIDE_ROW is
         * "HIDE_ROWS".
         */
        const val HIDE_COL = "HIDE_COLUMNS"
        const val UNHIDE_COL = "UNHIDE_COLUMNS"
        const val HIDE_ROW = "HIDE_ROWS"
        const val UNHIDE_ROW = "UNHIDE_ROWS"

        const val DOCLISTING_LOAD_COMPLETE = "DOCLISTING_LOAD_COMPLETE"
        const val DOCLISTING_ON_LOW_MEMORY = "DOCLISTING_ON_LOW_MEMORY"
        const val EDITOR_ON_LOW_MEMORY = "EDITOR_ON_LOW_MEMORY"
        const val DOCLISTING_LOAD_ERROR = "DOCLISTING_LOAD_ERROR"

        const val INVALID_PASSWORD = "invalid_password"
        const val UNSUPPORTED_FILE_FORMAT = "unsupported_file_format"
        const val UNSUPPORTED_ANDROID_VERSION = "unsupported_android_version"

        const val MAPS = "MAPS"
        const val CHART_MOVE = "CHART_MOVE"
        const val CHART_RESIZE = "CHART_RESIZE"
        const val CHART_EDIT = "CHART_EDIT"
        const val CHART_EXPLORE = "CHART_EXPLORE"
        const val CHART_CLONE = "CHART_CLONE"
        const val CHART_PLAY = "CHART_PLAY"
        const val CHART_DELETE = "CHART_DELETE"
        const val CUSTOM_SORT = "CUSTOM_SORT"
        const val FONT_OPTIONS = "FONT_OPTIONS"
        const val TEXT_COLOR = "TEXT_COLOR"
        const val FILLCOLOR = "FILLCOLOR"
        const val WRAP_TEXT = "WRAP_TEXT"
        /**
         * Built from GROUP, so it resolves to "zsandroid_hidden". It is the only prefixed value in
         * this stretch of bare event names.
         */
        const val VISIBILITY = GROUP + "hidden"
        const val AUTO_FIT_COL_WIDTH = "AUTO_FIT_COL_WIDTH"
        const val COLUMN_RESIZE = "COLUMN_RESIZE"
        const val AUTO_FIT_ROW_HEIGHT = "AUTO_FIT_ROW_HEIGHT"
        const val ROW_RESIZE = "ROW_RESIZE"
        const val IMAGE_INSERTED_FROM_GALLERY = "IMAGE_INSERTED_FROM_GALLERY"
        /**
         * The value reads "IMAGE_INSERT_FROM_LIBRARY", while the gallery entry above uses
         * "INSERTED".
         */
        const val IMAGE_INSERTED_FROM_LIBRARY = "IMAGE_INSERT_FROM_LIBRARY"
        const val IMAGE_INSERT_FROM_ZS_CAMERA = "IMAGE_INSERT_FROM_ZS_CAMERA"
        const val IMAGE_RESIZED = "IMAGE_RESIZED"
        const val IMAGE_MOVED = "IMAGE_MOVED"
        const val CALL_OPTIONS = "CALL_OPTIONS"
        const val DEVICE_LISTING_FORCE_UPDATE_CONFIRMED = "DEVICE_LISTING_FORCE_UPDATE_CONFIRMED"
        const val DOC_LISTING_FORCE_UPDATE_CONFIRMED = "DOC_LISTING_FORCE_UPDATE_CONFIRMED"
        const val WALKTHROUGH_FORCE_UPDATE_CONFIRMED = "WALKTHROUGH_FORCE_UPDATE_CONFIRMED"
        const val CF_ADD_RULE = "CF_ADD_RULE"
        const val APPBAR_FX_ICON = "APPBAR_FX_ICON"
        const val FORMULA_BAR_FX_ICON = "FORMULA_BAR_FX_ICON"
        /**
         * The name ends in IMG, but the value ends in "IMAGE".
         */
        const val OLE_CONTROLLER_RECEIVED_IMG = "OLE_CONTROLLER_RECEIVED_IMAGE"
        /**
         * Resolves to "zsandroid_new_user_sign_up". The NEW_SIGN_UP_ store names after it are bare
         * strings.
         */
        const val NEW_SIGN_UP_GROUP = GROUP + "new_user_sign_up"
        const val NEW_SIGN_UP_GOOGLE_PLAYSTORE = "NEW_SIGN_UP_GOOGLE_PLAYSTORE"
        const val NEW_SIGN_UP_MI_STORE = "NEW_SIGN_UP_MI_STORE"
        const val NEW_SIGN_UP_HUAWEI_STORE = "NEW_SIGN_UP_HUAWEI_STORE"
        const val NEW_SIGN_UP_AMAZON_STORE = "NEW_SIGN_UP_AMAZON_STORE"
        const val NEW_SIGN_UP_SAMSUNG_STORE = "NEW_SIGN_UP_SAMSUNG_STORE"
        const val AUTH_REMOTE_OPEN = "AUTH_REMOTE_OPEN"
        const val AUTH_REMOTE_OPEN_SUCCESS = "AUTH_REMOTE_OPEN_SUCCESS"
        const val UNAUTH_REMOTE_OPEN = "UNAUTH_REMOTE_OPEN"
        const val UNAUTH_REMOTE_OPEN_SUCCESS = "UNAUTH_REMOTE_OPEN_SUCCESS"
        const val CREATE_NEW_DOCUMENT = "CREATE_NEW_DOCUMENT"
        /**
         * The prefix is typed out as a literal, "zsandroid_import_doc_to_cloud", rather than built
         * from GROUP. Changing GROUP leaves this value as it is.
         */
        const val IMPORT_DOC = "zsandroid_import_doc_to_cloud"
        const val EMPTY_MAP = "EMPTY_MAP"

        const val SIGN_OUT = "SIGN_OUT"
        /**
         * The value is "SHARE_AS_LINK". It shares that text with the start of LINK_COPIED's value,
         * "SHARE_AS_LINK_COPIED".
         */
        const val SHAREABLE_LINK = "SHARE_AS_LINK"
        /**
         * The values spell "TYPEAHEAD" with no underscore, while the constant names and
         * TYPE_AHEAD_SELECTION use "TYPE_AHEAD".
         */
        const val TYPE_AHEAD_ITEM_CLICKED = "TYPEAHEAD_ITEM_CLICKED"
        const val TYPE_AHEAD_AUTO_FILL = "TYPEAHEAD_AUTO_FILL"
        const val ACTIVE_SHEET_NULL = "ACTIVE_SHEET_NULL"
        const val APP_LINK_ERROR_RID_NULL = "APP_LINK_ERROR_RID_NULL"
        const val CLOUD_ACCOUNTS_FETCH_RESULT = "CLOUD_ACCOUNTS_FETCH_RESULT"
        const val SERVICE_AUTH_CODE_FETCH_RESULT = "SERVICE_AUTH_CODE_FETCH_RESULT"
        const val SERVICE_AUTHENTICATION_RESULT = "SERVICE_AUTHENTICATION_RESULT"
        const val RESOURCE_NOT_FOUND = "RESOURCE_NOT_FOUND"
        const val UNSUPPORTED_URL_LOAD_ERROR = "UNSUPPORTED_URL_LOAD_ERROR"
        /**
         * The word order is reversed in the value, "HEADER_NULL".
         */
        const val NULL_HEADER = "HEADER_NULL"
        const val USER_FEEDBACK_SENT = "USER_FEEDBACK_SENT"
        const val USER_FEEDBACK_FAILED = "USER_FEEDBACK_FAILED"
        /**
         * FORMULA_BAR_CRASH carries "FORMULABAR_CRASH" with no middle underscore. The text
         * "FORMULA_BAR_CRASH" belongs to FB_CRASH on the next line.
         */
        const val FORMULA_BAR_CRASH = "FORMULABAR_CRASH"
        /**
         * FB_CRASH's value is spelled exactly like the other constant's name, so choosing between
         * the two changes which string a caller gets.
         */
        const val FB_CRASH = "FORMULA_BAR_CRASH"
        const val GET_OAUTH_TOKEN_FAILED = "GET_OAUTH_TOKEN_FAILED"
        const val GET_IAM_TOKEN_FAILED = "GET_IAM_TOKEN_FAILED"
        /**
         * The value is much longer than the name and spells out the switch to sheet zero.
         */
        const val FATAL_SHEET_DOES_NOT_EXIST = "FATAL_SHEET_DOES_NOT_EXIST_SWITCHING_TO_SHEET_ZERO"
        const val PASTE_CLIPBOARD_ERROR = "PASTE_CLIPBOARD_ERROR"
        const val FORMULA_INFO = "FORMULA_INFO"
        const val COMMONLY_USED_FORMULA = "COMMONLY_USED_FORMULA"
        const val SYNTAX_INFO = "SYNTAX_INFO"
        /**
         * This entry and the two after it are lower case, like the other detail and status values
         * earlier in the file.
         */
        const val ACTIVE_SHEET_DETAILS = "active_sheet_details"
        const val NON_ACTIVE_SHEETS_DETAIL = "non_active_sheets_detail"
        const val FILE_DETAILS="file_details"

        const val FEEDBACK_SENT = "FEEDBACK_SENT"
        /**
         * The value is "FEEDBACK_SENDING_FAILED", not a spelling of the constant name.
         */
        const val FEEDBACK_NOT_SENT = "FEEDBACK_SENDING_FAILED"
        /**
         * The prefix is typed out here too, giving "zsandroid_app_rating" independent of GROUP.
         */
        const val APP_RATING = "zsandroid_app_rating"
        const val RATE_APP_DIALOG_SHOWN = "RATE_APP_DIALOG_SHOWN"
        const val RATE_APP_IN_PLAYSTORE = "RATE_APP_IN_PLAYSTORE"
        const val RATE_APP_LATER = "RATE_APP_LATER"


        const val CELL_REF_CLICK = "CELL_REF_CLICK"
        const val CELL_REF_LONG_CLICK = "CELL_REF_LONG_CLICK"
        const val FORMAT_BAR_LONG_CLICK = "FORMAT_BAR_LONG_CLICK"
        const val FORMAT_BAR_CLICK = "FORMAT_BAR_CLICK"
        const val FORMULA_SPAN_CLICKED = "FORMULA_SPAN_CLICKED"
        const val FORMULA_BAR_BACK_PRESS = "FORMULA_BAR_BACK_PRESS"
        const val FORMULA_TAB_KEY_PRESS = "FORMULA_TAB_KEY_PRESS"
        const val UI_SCROLL_IN_APP_BAR = "UI_SCROLL_IN_APP_BAR"



        const val USER_SHARE_ALL_PERSONAL_DATA="USER_SHARE_ALL_PERSONAL_DATA"
        const val DONT_SHARE_ANY_DATA="DONT_SHARE_ANY_DATA"
        const val SCOPE_ENHANCE_EVENT = "SCOPE_ENHANCE_EVENT"

        const val FAVORITE_REQUEST_STATUS = "FAVORITE_REQUEST_STATUS"
        const val FAVORITE = "FAVORITE"

        const val TRASH_REQUEST_STATUS = "TRASH_REQUEST_STATUS"
        const val TRASH_DOCUMENT = "TRASH_DOCUMENT"

        /**
         * The value ends in "FROM_PREVIEW". The _ACTIVITY suffix of the name is not included, and
         * the same holds for the library entry below.
         */
        const val GALLERY_IMAGE_SENT_FOR_INSERTION_FROM_PREVIEW_ACTIVITY = "GALLERY_IMAGE_SENT_FOR_INSERTION_FROM_PREVIEW"
        const val LIB_IMAGE_SENT_FOR_INSERTION_FROM_PREVIEW_ACTIVITY = "LIB_IMAGE_SENT_FOR_INSERTION_FROM_PREVIEW"
        const val LIB_IMAGE_SENT_FOR_OCR = "LIB_IMAGE_SENT_FOR_OCR"


        //Nav bar constants
        const val GOOGLE_SIGN_IN_BUTTON_CLICK = "GOOGLE_SIGN_IN_BUTTON_CLICK"
        const val TABLET_SIGN_IN = "TABLET_SIGN_IN"
        const val NAVIGATION_DRAWER = "NAVIGATION_DRAWER"
        const val NAVIGATION_CLOUD_PLACE = "NAVIGATION_CLOUD_PLACE"
        const val ADD_NEW_CLOUD_SERVICE = "ADD_NEW_CLOUD_SERVICE"
        const val REMOVE_CLOUD_SERVICE_ACCOUNT = "REMOVE_CLOUD_SERVICE_ACCOUNT"
        const val FETCH_CLOUD_ACCOUNTS = "FETCH_CLOUD_ACCOUNTS"
        const val ACCESS_CLOUD_SERVICE_FILES = "ACCESS_CLOUD_SERVICE_FILES"
        const val ACCESS_DEVICE_SPREADSHEET = "ACCESS_DEVICE_SPREADSHEET"
        const val SIGN_IN_SUCCESS = "SIGN_IN_SUCCESS"
        const val SIGN_IN_ERROR = "SIGN_IN_ERROR"
        const val SIGN_IN_BUTTON_CLICK ="SIGN_IN_BUTTON_CLICK"
        const val SIGN_UP_SUCCESS = "SIGN_UP_SUCCESS"
        const val SIGN_UP_ERROR = "SIGN_UP_ERROR"
        const val SIGN_UP_BUTTON_CLICK ="SIGN_UP_BUTTON_CLICK"
        const val MORE_OPTIONS_CLICK = "MORE_OPTIONS_CLICK"
        const val PRODUCT_TOUR = "PRODUCT_TOUR"


        /**
         * The values spell "PICK_LIST_" with an underscore the names lack, and several add words.
         * For example, PICKLIST_FORMAT_STYLE is "PICK_LIST_FORMAT_STYLE_ADDED".
         */
        const val PICKLIST_EDIT = "PICK_LIST_EDIT"
        const val PICKLIST_DEFAULT_SELECTION = "PICK_LIST_DEFAULT_ITEM_SELECTION"
        const val PICKLIST_FORMAT_STYLE = "PICK_LIST_FORMAT_STYLE_ADDED"
        const val PICKLIST_ITEM_SUBMIT = "PICK_LIST_ITEMS_SUBMIT"
        const val PICKLIST_ERROR ="PICK_LIST_ERROR"
        const val PICKLIST_CREATE ="PICK_LIST_CREATE"
        const val PICKLIST_ADD_ITEM ="PICK_LIST_ADD_NEW_ITEM"
        const val PICKLIST_MANAGE = "PICK_LIST_MANAGE"
        const val PICKLIST_RANGE_SELECTION ="PICK_LIST_RANGE_SELECTION"
        const val PICKLIST_SORT ="PICK_LIST_ITEMS_SORT"
        const val PICKLIST_ITEMS_REORDER ="PICK_LIST_ITEMS_REORDERED"
        const val PICKLIST_ITEM_SWIPE_TO_DELETE ="PICK_LIST_ITEMS_SWIPED_TO_DELETE"
        const val PICKLIST_DONE ="PICK_LIST_ACTION_DONE"
        /**
         * The value contains a space between "BY" and "SWIPE". It is also separate from
         * PICKLIST_ITEM_SWIPE_TO_DELETE's "PICK_LIST_ITEMS_SWIPED_TO_DELETE", so the two never
         * compare equal.
         */
        const val PICKLIST_MANAGE_ITEMS_SWIPE_TO_DELETE ="PICK_LIST_DELETED_BY SWIPE"


        //Image Capture Events

        const val ZS_CAMERA_CAPTURE = "ZS_CAMERA_CAPTURE"
        const val ZS_CAMERA_FLASH_ON = "ZS_CAMERA_FLASH_ON"
        const val ZS_CAMERA_FLASH_OFF = "ZS_CAMERA_FLASH_OFF"
        const val ZS_CAMERA_RETAKE = "ZS_CAMERA_RETAKE"
        const val ZS_BACK_CAMERA = "ZS_BACK_CAMERA"
        const val ZS_FRONT_CAMERA = "ZS_FRONT_CAMERA"
        const val ZS_CAMERA_SUBMIT_PIC = "ZS_CAMERA_SUBMIT_PIC"
        const val ZS_IMG_DELETED_ON_RETAKE = "ZS_IMG_DELETED_ON_RETAKE"

        //formula events
        const val FORMULA_SEARCH = "FORMULA_SEARCH"
        const val INSERT_FORMULA="INSERT_FORMULA"
        const val FORMULA_SUGGESTION_SELECTION="FORMULA_SUGGESTION_SELECTION"
        const val FORMULA_ARGUMENT_OPTIONS_SHOWN="FORMULA_ARGUMENT_OPTIONS_SHOWN"
        /**
         * The value ends with a trailing underscore, "FORMULA_SUGGESTION_CLICKED_". Any text
         * appended to it follows directly after that underscore.
         */
        const val FORMULA_SUGGESTION_CLICKED="FORMULA_SUGGESTION_CLICKED_"
        const val EXPORT_URL_PARSING_EXCEPTION="EXPORT_URL_PARSING_EXCEPTION"
        const val FORMULA_LISTING_PAGE="FORMULA_LISTING_PAGE"
        const val ARRAY_FORMULA_SUBMIT = "ARRAY_FORMULA_SUBMIT"
        const val NON_FORMULA_SUBMIT = "NON_FORMULA_SUBMIT"
        const val FORMULA_ARGUMENT_TAPPED = "FORMULA_ARGUMENT_TAPPED"
        const val FORMULA_SUBMIT = "FORMULA_SUBMIT"
        const val FORMULA_RESTORE_STATE_ACTION = "FORMULA_RESTORE_STATE_ACTION"
        const val PARSING_EXCEPTION="PARSING_EXCEPTION"
        const val REQUEST_EXCEPTION="REQUEST_EXCEPTION"
        const val FUNCTION_ARGUMENT_EXCEPTION="FUNCTION_ARGUMENT_EXCEPTION"
        const val REQUEST_ERROR="REQUEST_ERROR"

        const val SORT_BY_OPTIONS = "SORT_BY_OPTIONS"
        /**
         * The value is singular, "ADD_NAME_RANGE", while the name is plural.
         */
        const val ADD_NAME_RANGES = "ADD_NAME_RANGE"
        const val EDIT_RANGE = "EDIT_RANGE"
        const val DISPLAY_NAME_RANGES = "DISPLAY_NAME_RANGES"
        const val IMAGE_LOAD = "IMAGE_LOAD"
        const val NAVIGATE_COMMENT = "NAVIGATE_COMMENT"
        const val CREATE_NEW_DOCUMENT_FAB_CLICK = "CREATE_NEW_DOCUMENT_FAB_CLICK"
        /**
         * The value uses different words from the name, "ADD_DOC_BTN_EMPTY_STATE".
         */
        const val ADD_SPREADSHEET_IN_EMPTY_STATE = "ADD_DOC_BTN_EMPTY_STATE"
        const val DESK_HELP_CENTER = "DESK_HELP_CENTER"
        const val POLICIES = "POLICIES"
        const val INSTALL_UPDATE_TAPPED = "INSTALL_UPDATE_TAPPED"
        const val UPDATE_DOWNLOADED = "UPDATE_DOWNLOADED"
        /**
         * The prefix is typed as a literal, giving "zsandroid_offlinedocument_details", which is
         * independent of GROUP.
         */
        const val OFFLINE_DOCUMENT_DETAILS = "zsandroid_offlinedocument_details"


        //Format painter Events
        const val COPY_FORMAT_PAINTER = "COPY_FORMAT"
        const val SHOW_FORMAT_PAINTER = "ENABLE_PAINTER"
        const val HIDE_FORMAT_PAINTER = "DISABLE_PAINTER"


        const val APP_LINK = "APP_LINK"
        const val ZS_FORCE_UPDATE_PROMPT = "ZS_FORCE_UPDATE_PROMPT"
        const val ZS_UPDATE_PROMPT = "ZS_UPDATE_PROMPT"
        /**
         * A template that holds only a literal is still a constant expression, so this can stay
         * const. It resolves to "zsandroid_fbtest", with the prefix typed out rather than taken
         * from GROUP.
         */
        const val FB_TEST = "zsandroid_${"fbtest"}"
        /**
         * The value is the short lower-case "ole_presence".
         */
        const val OFFLINE_DOCUMENT_WITH_OLE = "ole_presence"
        /**
         * This follows the same template pattern and resolves to "zsandroid_editoractions", also
         * independent of GROUP.
         */
        const val EDITOR_ACTIONS  = "zsandroid_${"editoractions"}"

        const val LINK_COPIED = "SHARE_AS_LINK_COPIED"
        const val LINK_SHARE_REMOVE = "LINK_SHARE_REMOVED"
        const val SHARE_AS_IMAGE = "SHARE_AS_IMAGE"
        const val SHARE_NOTIFY_THROUGH_EMAIL = "SHARE_NOTIFY_THROUGH_EMAIL"

        /**
         * The short name LONG_PRESS carries the longer value "PERMISSION_CHANGE_ON_LONG_PRESS".
         */
        const val LONG_PRESS = "PERMISSION_CHANGE_ON_LONG_PRESS"
        const val PERMISSION_CHANGED = "DOC_PERMISSION_CHANGED"
        const val PERMISSION_DENIAL = "PERMISSION_DENIAL"
        /**
         * UP stands for user presence only in the values. ENABLE_UP is "ENABLE_USER_PRESENCE", and
         * DISABLE_UP below is "DISABLE_USER_PRESENCE".
         */
        const val ENABLE_UP = "ENABLE_USER_PRESENCE"
        const val DISABLE_UP = "DISABLE_USER_PRESENCE"

        /**
         * The prefix is typed as a literal, "zsandroid_doclisting", and is not built from GROUP.
         */
        const val DOCLISTING_GROUP = "zsandroid_doclisting"
        const val DEVICE_LISTING_NAVIGATION_UPDATE_PROMPT = "DEVICE_LISTING_NAVIGATION_UPDATE_PROMPT"
        const val DOC_LISTING_NAVIGATION_UPDATE_PROMPT = "DOC_LISTING_NAVIGATION_UPDATE_PROMPT"
        const val DEVICE_LISTING_UPDATE_CONFIRMED = "DEVICE_LISTING_UPDATE_CONFIRMED"
        const val DOC_LISTING_UPDATE_CONFIRMED = "DOC_LISTING_UPDATE_CONFIRMED"
        const val WALKTHROUGH_UPDATE_CONFIRMED = "WALKTHROUGH_UPDATE_CONFIRMED"
        const val PLAY_SERVICE_FORCE_UPDATE_PROMPT = "PLAY_SERVICE_FORCE_UPDATE_PROMPT"
        const val PLAY_SERVICE_UPDATE_PROMPT = "PLAY_SERVICE_UPDATE_PROMPT"

        /**
         * Page numbers are spelled out as words in the values, so page 0 is "WALKTHROUGH_ZERO" and
         * page 3 is "WALKTHROUGH_THREE".
         */
        const val WALKTHROUGH_PAGE_0 = "WALKTHROUGH_ZERO"
        const val WALKTHROUGH_PAGE_1 = "WALKTHROUGH_ONE"
        const val WALKTHROUGH_PAGE_2 = "WALKTHROUGH_TWO"
        const val WALKTHROUGH_PAGE_3 = "WALKTHROUGH_THREE"

        /**
         * Each value in this WD_ block is identical to its constant name, so a search for the name
         * also finds the value.
         */
        const val WD_DELETE_FOREVER = "WD_DELETE_FOREVER"
        const val WD_EMPTY_ORGS_LIST = "WD_EMPTY_ORGS_LIST"
        const val WD_FAVORITE_ACTION = "WD_FAVORITE_ACTION"
        const val WD_GET_ENTERPRISE_TEAM_ID = "WD_GET_ENTERPRISE_TEAM_ID"
        const val WD_GET_FAV_LIST = "WD_GET_FAV_LIST"
        const val WD_GET_ORGID_EDTION = "WD_GET_ORGID_EDTION"
        const val WD_GET_ORGS_LIST = "WD_GET_ORGS_LIST"
        const val WD_GET_PRIVATE_SPACE_ID = "WD_GET_PRIVATE_SPACE_ID"
        const val WD_GET_PRODUCTS = "WD_GET_PRODUCTS"
        const val WD_GET_RECENT_FAV_URLS = "WD_GET_RECENT_FAV_URLS"
        const val WD_GET_RECENT_LIST = "WD_GET_RECENT_LIST"
        const val WD_GET_SHARED_LIST = "WD_GET_SHARED_LIST"
        const val WD_GET_TRASH_LIST = "WD_GET_TRASH_LIST"
        const val WD_GET_USER_OBJ_FOR_ORG = "WD_GET_USER_OBJ_FOR_ORG"
        const val WD_GET_USER_PRODUCTS = "WD_GET_USER_PRODUCTS"
        const val WD_HIDING_SPINNER = "WD_HIDING_SPINNER"
        const val WD_MOVE_TO_TRASH = "WD_MOVE_TO_TRASH"
        const val WD_ORG_SWITCHED = "WD_ORG_SWITCHED"
        const val WD_REMOVE_FAVORITE = "WD_REMOVE_FAVORITE"
        const val WD_RENAME_ACTION = "WD_RENAME_ACTION"
        const val WD_RESTORE_DOCUMENT = "WD_RESTORE_DOCUMENT"
        const val WD_UPDATE_LAST_VIEWED_ORG = "WD_UPDATE_LAST_VIEWED_ORG"

        const val APPLY_COLOR_SCALES = "APPLY_COLOR_SCALES"

        /**
         * The prefix is typed out as a literal, "zsandroid_zs_camera_actions", and does not change
         * with GROUP.
         */
        const val ZS_CAMERA_ACTIONS_GROUP = "zsandroid_zs_camera_actions"
        const val DRAG_AND_DROP = "DRAG_AND_DROP"
        const val SAVE_TO_MY_ACCOUNT = "SAVE_TO_MY_ACCOUNT"
        const val SAVE_TO_DEVICE_STORAGE = "SAVE_TO_DEVICE_STORAGE"
        const val CREATE_NEW_DOCUMENT_FROM_SHORTCUT = "CREATE_NEW_DOCUMENT_FROM_SHORTCUT"
        const val SAVE_AS_NEW_SPREADSHEET = "SAVE_AS_NEW_SPREADSHEET"
        const val CONTACT_ICON_TOGGLE = "CONTACT_ICON_TOGGLE"
        const val MULTILINE_ICON = "MULTILINE_ICON"
        const val TIME_ICON_TOGGLE = "TIME_ICON_TOGGLE"
        const val TIME_PICKER_SUBMIT = "TIME_PICKER_SUBMIT"
        const val DATE_TIME_ICON_TOGGLE = "DATE_TIME_ICON_TOGGLE"
        const val DATE_TIME_PICKER_SUBMIT = "DATE_TIME_PICKER_SUBMIT"

        const val HARD_KEYBOARD_RETURN_KEY = "HARD_KEYBOARD_RETURN_KEY"

        /**
         * The value is "USER_PRESENCE_NAVIGATION", which shares no words with UP_NAVIGATION beyond
         * NAVIGATION.
         */
        const val UP_NAVIGATION = "USER_PRESENCE_NAVIGATION"

        //new doclisting navigation drawer events
        const val IMPORT_SPREADSHEET = "IMPORT_SPREADSHEET"
        const val IMPORT_SPREADSHEET_CALL = "IMPORT_SPREADSHEET_CALL"
        const val IMPORT_SPREADSHEET_PERMISSION_DENIED = "IMPORT_SPREADSHEET_PERMISSION_DENIED"
        const val IMPORT_REMOTE_DOC_FROM_THIS_DEVICE = "IMPORT_REMOTE_DOC_FROM_THIS_DEVICE"
        const val IMPORT_REMOTE_DOC_FROM_FILE_MANAGER = "IMPORT_REMOTE_DOC_FROM_FILE_MANAGER"
        const val IMPORT_SPREADSHEET_ERROR = "IMPORT_SPREADSHEET_ERROR"
        const val IMPORT_SPREADSHEET_EXCEPTION_ON_TOKEN_FETCH_FAIL = "IMPORT_SPREADSHEET_EXCEPTION_ON_TOKEN_FETCH_FAIL"
        const val IMPORT_SPREADSHEET_EXCEPTION = "IMPORT_SPREADSHEET_EXCEPTION"
        const val IMPORT_FROM_DEVICE_LISTING = "IMPORT_FROM_DEVICE_LISTING"
        const val IMPORT_FROM_DEVICE_LISTING_ERROR = "IMPORT_FROM_DEVICE_LISTING_ERROR"
        const val FAB_DATA_FROM_PICTURE = "FAB_DATA_FROM_PICTURE"
        const val PRINT_OPTION_CLICK = "PRINT_OPTION_CLICK"
        const val PRINT_EXPORTED_PDF_SAVED = "PRINT_EXPORTED_PDF_SAVED"
        const val OTHER_APP_STORE = "OTHER_APP_STORE"

        const val CLOUD_DRIVE_FILE_ACTION = "CLOUD_DRIVE_FILE_ACTION"

        /**
         * The prefix is typed as a literal and followed by an upper-case suffix, giving
         * "zsandroid_TABLET_DEVICE".
         */
        const val TABLET_DEVICE = "zsandroid_TABLET_DEVICE"

        const val VIEW_COMMENTS_LIST = "VIEW_COMMENTS_LIST"
        const val VIEW_LIKED_LIST = "VIEW_LIKED_LIST"
        const val VIEW_DETAILED_COMMENT = "VIEW_DETAILED_COMMENT"
        const val FULL_VIEW_IN_COMMENT = "FULL_VIEW_IN_COMMENT"
        const val SORT_BY_COMMENT_TYPE = "SORT_BY_COMMENT_TYPE"

        /**
         * Each MR_ value equals its constant name.
         */
        const val MR_SHEET_SELECT =  "MR_SHEET_SELECT"
        const val MR_ADD_RULE =  "MR_ADD_RULE"
        const val MR_EDIT_RULE =  "MR_EDIT_RULE"
        const val MR_DELETE_RULE =  "MR_DELETE_RULE"
        const val MR_REORDER_RULE =  "MR_REORDER_RULE"
        const val OFFLINE_APPBARMENU_EDIT = "OFFLINE_APPBARMENU_EDIT"

        /**
         * Last entry. A new constant can be a const val when its value is a literal, a literal
         * template, or built from other consts; use a plain val only when a runtime call such as
         * uppercase() is needed.
         */
        const val FORMAT_OPTIONS_IN_EDITOR = "FORMAT_OPTIONS_IN_EDITOR"

    }
}
