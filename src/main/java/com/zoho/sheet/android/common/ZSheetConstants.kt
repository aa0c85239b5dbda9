/*
 * Supplies one fixed set of values through the ZSheetConstantHandler interface: zoom limits, wait
 * times, freeze and selection codes, URL paths, keys and alignment names. Nearly every member is a
 * literal, so callers read them directly. Two private groups of compile-time constants do double
 * duty. They feed both public overrides and the source-only annotations at the end, so an
 * annotated parameter and the value it checks come from the same source.
 */
package com.zoho.sheet.android.common

import androidx.annotation.IntDef
import androidx.annotation.StringDef

object ZSheetConstants : ZSheetConstantHandler {
    private const val CELL_SELECTION: Int = 0
    private const val ROW_HEADER_SELECTION: Int = 1
    private const val COLUMN_HEADER_SELECTION: Int = 2
    private const val SHEET_SELECTION: Int = 4

    private const val FILLDIRECTION_TO_RIGHT_CONST: String = "TO_RIGHT"
    private const val FILLDIRECTION_TO_LEFT_CONST: String = "TO_LEFT"
    private const val FILLDIRECTION_TO_BOTTOM_CONST: String = "TO_BOTTOM"
    private const val FILLDIRECTION_TO_TOP_CONST: String = "TO_TOP"

    /**
     * DEFAULTZOOM (1) and DEFAULTZOOM_600DP (1.2) both lie inside the MINSCALE..MAXSCALE range of
     * 0.75..2; a new default outside that range would fall outside these limits.
     */
    override val MINSCALE: Float = 0.75f
    override val MAXSCALE: Float = 2f
    override val DEFAULTZOOM: Float = 1f
    override val DEFAULTZOOM_600DP = 1.2f
    override val RESPONSE_WAITING_TIME: Long = 10000
    override val RESPONSE_SYNC_CHECK_TIME: Long = 30000
    override val RESPONSE_SYNC_RETARD_TIME: Long = 5000
    override val RESPONSE_UNORDERED_WAITING_TIME: Long = 10000
    override val DEFAULT_BITMAP_ZOOM = 1f

    /**
     * Each freeze state has its own code: 1 for both, 2 for rows only, 3 for columns only.
     */
    override val ROW_FREEZED: Int = 2
    override val COLUMN_FREEZED: Int = 3
    override val ROW_COLUMN_FREEZED: Int = 1

    /**
     * These literals equal ROW_HEADER_SELECTION (1) and COLUMN_HEADER_SELECTION (2) only by value.
     * Changing one side does not update the other.
     */
    override val COLUMN_HEADER: Int = 2
    override val ROW_HEADER: Int = 1

    /**
     * Bound to the private constant, so it always matches the CELL value accepted by
     * SelectionType.
     */
    override val CELL_SELECT = CELL_SELECTION

    /**
     * A literal that matches SHEET_SELECTION (4) by value only, unlike CELL_SELECT above.
     */
    override val SHEET_SELECT: Int = 4

    override val VERSION_INFO_PARAM_MODE_VALUE: String = "android"
    override val VERSON_INFO_PARAM_MODE: String = "mode"
    override val WMS_DOMAIN_FETCH_URL_PATH: String = "sheet/fetchWMSDomain.do"
    override val VERSION_INFO_PATH_URL: String = "sheet/getAppVersionInfo.do"
    override val CONTACTS_PHOTO_DOWNLOAD_PATH: String = "/file/download"
    override val PUBLISH_URL_PATH: String = "/published"

    override val URL_SCHEME = "https"
    override val URL_SCHEME_UNSECURED = "http"
    override val AUTHENTICATED_REMOTE_URL_PATH: String = "/ar"
    override val UNAUTHENTICATED_REMOTE_URL_PATH: String = "/officeapi/v1"
    override val AUTHENTICATED_ACESSS_TYPE: String = "/h/a/"
    override val CONTEXT_PATH: String = "/sheet"
    override val LOCAL_EXTERNAL_PUBLISH_DOMAIN: String = "https://sheet.published.example"
    override val IDC_EXTERNAL_PUBLISH_DOMAIN: String = "https://sheet.localpublished.example"
    override val COOKBOOK_URL_PATH: String  = "/open"
    override val HPUBLISH_URL: String = "/hpublished.do"
    override val PUBLISH_URL: String = "/published.do"
    override val PUBLICGRAPH_URL: String = "/publicgraphs"
    override val PUBLISHRANGE_URL: String = "/publishedrange"
    override val CHART_VIEW_ACTION: String = "/mchartviewaction.do"
    override val IMAGE_UPLOAD_PATH: String = "/muploadimageaction.do"

    override val ROOTED_MESSAGE_SHOWN: String = "rooted_message_shown"
    override val REMOTE_DOC_SUBMIT_COUNT: String = "remote_doc_submit_count"
    override val PRIVACY_DIALOG_SHOWN: String = "privacy_dialog_display_status"


    /**
     * Referencing the private consts keeps these identical to the values FillDirection allows.
     */
    override val FILLDIRECTION_TO_RIGHT = FILLDIRECTION_TO_RIGHT_CONST
    override val FILLDIRECTION_TO_LEFT = FILLDIRECTION_TO_LEFT_CONST
    override val FILLDIRECTION_TO_BOTTOM = FILLDIRECTION_TO_BOTTOM_CONST
    override val FILLDIRECTION_TO_TOP = FILLDIRECTION_TO_TOP_CONST

    override val DATAVALIDATION_WARN = "WARN"
    override val DATAVALIDATION_INTERRUPT = "INTERRUPT"

    override val BROADCAST_ACTION_REOPEN_DOCUMENT = "max_999_reopen_doc"
    override val COLLAB_EVENT_BROADCAST_ACTION = "COLLAB_EVENT_BROADCAST"

    override val STATIC_SERVER_PATH: String = "localjs.sheetstatic.example/sheet/Apr_18_2018_4_1563544"
    override val COMPRESSED_FILE_PATH = "/appsheet/compressedJS/chart_compressed.js"
    override val FORMULA_DESCRIPTION_URL_PATH = "/html/functions/en/"
    override val AUTH_REMOTE_WORKBOOK_URL = "/sheet/mauthremoteview.do"

    override val SLIDE_VIEW_ANIMATION_START_DELAY = 170


    /**
     * The nine alignment names combine a vertical part (top, center, bottom) with a horizontal
     * part (left, center, right). The middle one is just "center".
     */
    override val TOP_RIGHT_ALIGN = "topright"
    override val TOP_CENTER_ALIGN = "topcenter"
    override val TOP_LEFT_ALIGN = "topleft"

    override val CENTER_LEFT_ALIGN = "centerleft"
    override val CENTER_RIGHT_ALIGN = "centerright"
    override val CENTER_ALIGN = "center"

    override val BOTTOM_RIGHT_ALIGN= "bottomright"
    override val BOTTOM_CENTER_ALIGN = "bottomcenter"
    override val BOTTOM_LEFT_ALIGN = "bottomleft"


    override val IMPORT_INTENT =  "import"
    override val AUTH =  "auth"
    override val REMOTE =  "remote"
    override val AUTH_REMOTE =  "auth_remote"

    override val WIDGET_UPDATE_UI = "update_ui"

    override val LAST_UPDATED_VERSION = "last_updated_version"

    override val IAM_AUTH_TOKEN =  "IAMAUTHTOKEN"

    override val WD_REQUEST_HEADER_ACCEPT = "application/vnd.api+json;charset=UTF-8,text/html"

    override val GET_ACS_API_INSTALLATION_ID = "/pushNotification.do"
    override val REGISTER_APP_FOR_NOTIFICATION = "/notificationRegister.do"
    override val APP_INDEXING_JOB_ID: Int = 42
    override val IMAGE_CACHE_DIRECTORY: String = "ZS_IMG_CACHE_DIR"




    /**
     * Because retention is SOURCE, the annotation is only a lint check and is absent at runtime. A
     * parameter marked with it is flagged unless it gets one of the four listed codes. The freeze
     * and header codes above are not part of this set.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        CELL_SELECTION,
        ROW_HEADER_SELECTION,
        COLUMN_HEADER_SELECTION,
        SHEET_SELECTION
    )
    annotation class SelectionType

    /**
     * Also SOURCE-only, so lint restricts annotated strings to the four direction constants, but
     * nothing enforces this at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        FILLDIRECTION_TO_RIGHT_CONST,
        FILLDIRECTION_TO_LEFT_CONST,
        FILLDIRECTION_TO_BOTTOM_CONST,
        FILLDIRECTION_TO_TOP_CONST)
    annotation class FillDirection
}
