/*
 * Declares, without values, the constants the sheet code reads, as abstract read-only properties:
 * URL and path strings, integer mode codes, zoom floats, timing longs, fill directions and
 * alignments. An implementing class must supply every one, so code holding this interface gets the
 * whole set from one object rather than from literals.
 */
package com.zoho.sheet.android.common

interface ZSheetConstantHandler {
    /* Version Info Constants */
    val VERSION_INFO_PATH_URL: String
    val VERSON_INFO_PARAM_MODE: String
    val VERSION_INFO_PARAM_MODE_VALUE: String
    // Worksheet Mode selected
    val CELL_SELECT : Int
    /**
     * Nothing in the interface forces these codes to differ. Callers that compare modes rely on
     * the implementer picking distinct values.
     */
    val ROW_COLUMN_FREEZED: Int
    val COLUMN_HEADER: Int
    val ROW_HEADER: Int
    val ROW_FREEZED: Int
    val COLUMN_FREEZED: Int
    val SHEET_SELECT: Int
    val HPUBLISH_URL : String
    val PUBLICGRAPH_URL: String
    val PUBLISHRANGE_URL : String
    /**
     * DEFAULTZOOM_600DP is separate from DEFAULTZOOM, and the interface does not require either
     * one to lie between MINSCALE and MAXSCALE.
     */
    val DEFAULTZOOM: Float
    val MINSCALE: Float
    val MAXSCALE: Float
    val DEFAULTZOOM_600DP : Float
    val URL_SCHEME : String
    val URL_SCHEME_UNSECURED: String
    val CONTEXT_PATH: String
    val REMOTE: String
    val WD_REQUEST_HEADER_ACCEPT: String
    val AUTH: String
    val AUTH_REMOTE_WORKBOOK_URL: String
    val AUTH_REMOTE: String
    val LAST_UPDATED_VERSION: String
    val BROADCAST_ACTION_REOPEN_DOCUMENT: String
    val IAM_AUTH_TOKEN: String
    val AUTHENTICATED_REMOTE_URL_PATH: String
    val UNAUTHENTICATED_REMOTE_URL_PATH: String
    val WMS_DOMAIN_FETCH_URL_PATH: String
    val AUTHENTICATED_ACESSS_TYPE: String
    val LOCAL_EXTERNAL_PUBLISH_DOMAIN: String
    val COOKBOOK_URL_PATH: String
    val FORMULA_DESCRIPTION_URL_PATH: String
    val STATIC_SERVER_PATH: String
    val IMAGE_UPLOAD_PATH: String
    val PUBLISH_URL: String
    val PUBLISH_URL_PATH: String
    val DEFAULT_BITMAP_ZOOM : Float
    val IMAGE_CACHE_DIRECTORY: String
    val ROOTED_MESSAGE_SHOWN: String
    val COLLAB_EVENT_BROADCAST_ACTION: String
    val SLIDE_VIEW_ANIMATION_START_DELAY : Int
    val REGISTER_APP_FOR_NOTIFICATION: String
    val COMPRESSED_FILE_PATH: String
    val IDC_EXTERNAL_PUBLISH_DOMAIN : String
    val PRIVACY_DIALOG_SHOWN: String
    val IMPORT_INTENT: String

    val CONTACTS_PHOTO_DOWNLOAD_PATH: String
    /**
     * The implementation and its callers set the unit of these durations; this interface does not.
     */
    val RESPONSE_WAITING_TIME : Long
    val RESPONSE_UNORDERED_WAITING_TIME : Long
    val RESPONSE_SYNC_CHECK_TIME : Long
    val RESPONSE_SYNC_RETARD_TIME : Long
    val CHART_VIEW_ACTION : String
    val DATAVALIDATION_INTERRUPT : String
    val DATAVALIDATION_WARN : String


    val FILLDIRECTION_TO_LEFT : String
    val FILLDIRECTION_TO_RIGHT : String
    val FILLDIRECTION_TO_TOP : String
    val FILLDIRECTION_TO_BOTTOM : String

    /**
     * These nine names cover every pairing of top, center and bottom with left, center and right.
     */
    val CENTER_ALIGN : String
    val CENTER_LEFT_ALIGN : String
    val CENTER_RIGHT_ALIGN : String
    val BOTTOM_LEFT_ALIGN : String
    val BOTTOM_CENTER_ALIGN : String
    val BOTTOM_RIGHT_ALIGN : String
    val TOP_LEFT_ALIGN : String
    val TOP_CENTER_ALIGN : String
    val TOP_RIGHT_ALIGN : String

    val WIDGET_UPDATE_UI : String
    val GET_ACS_API_INSTALLATION_ID : String
    val APP_INDEXING_JOB_ID : Int
    val REMOTE_DOC_SUBMIT_COUNT : String
}
