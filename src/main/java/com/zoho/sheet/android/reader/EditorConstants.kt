/*
 * Holds the string constants shared through the companion object: the keys for passing document,
 * account and cloud-drive details, the values for service and document types, and the action names
 * for opening or creating documents. Callers refer to them as EditorConstants.KEY_… without
 * implementing the interface.
 */
package com.zoho.sheet.android.reader

interface EditorConstants {
    companion object {
        const val KEY_ZUID = "Z_USERID"
        const val AUTH_TOKEN = "authID"
        const val KEY_FOLDER_ID = "FOLDER_ID"
        const val KEY_SERVICE_TYPE = "SERVICE_TYPE"
        /**
         * Each value is matched as an exact string, so changing one stops it matching any value
         * already stored under the old text.
         */
        const val SERVICE_ZS_LISTING = "ZS_DOC_LISTING"
        const val SERVICE_ZOHO_DOCS = "SERVICE_ZOHO_DOCS"
        const val SERVICE_ZS_WIDGET = "ZS_APP_WIDGET"
        const val SERVICE_ZOHO_PROJECTS = "SERVICE_ZOHO_PROJECTS"
        const val SERVICE_ZOHO_SEARCH = "SERVICE_ZOHO_SEARCH"
        const val KEY_DOCUMENT_TYPE = "DOCUMENT_TYPE"
        const val DOCUMENT_TYPE_NATIVE = "NATIVE"
        const val SERVICE_QUICK_ACTION_TILE = "QUICK_ACTION_TILE"
        const val SERVICE_ZOHO_ANDROID = "ZOHO_ANDROID"
        const val SERVICE_NON_NATIVE_DEEP_LINK = "SERVICE_NON_NATIVE_DOCUMENT"
        const val SERVICE_APP_LINK = "SERVICE_APP_LINK"
        const val SERVICE_APP_SHORTCUT = "ZS_APP_SHORTCUT"

        const val KEY_RESID = "RESOURCE_ID"
        const val KEY_CLOUD_ACCOUNT_ID = "CLOUD_ACCOUNT_ID"
        const val KEY_DEVICE_DOC_PATH="device_docs_path_uri"
        const val KEY_DEVICE_DOC_URI = "device_docs_uri"
        const val KEY_SP_BUNDLE = "SPREADSHEET_PROPERTIES_BUNDLE"
        /**
         * This is a plain val, not const, so it is read from the companion at runtime instead of
         * being inlined at each use.
         */
        @Deprecated("")
        val KEY_SP_OBJECT = "SPREADSHEET_PROPERTIES_PARCELABLE"
        const val KEY_DEVICE_DOCUMENT_CREATED_TIME = "device_docs_created_time"
        const val KEY_HTML_DATA = "JSON_ARRAY"
        const val KEY_PRODUCT_TYPE = "product_type"
        const val KEY_ORIGIN_URL = "ORIGIN_URL"
        /**
         * A MIME type string rather than a key.
         */
        const val DOCS_INTENT_TYPE = "text/plain"


        const val KEY_DOCUMENT_TITLE = "KEY_DOCUMENT_TITLE"
        const val DOCUMENT_FORMAT = "DOCUMENT_FORMAT"
        const val DOCUMENT_TYPE_NON_NATIVE = "NON_NATIVE"

        const val KEY_IS_APPLINK = "KEY_IS_APPLINK"
        /**
         * These action strings carry the package prefix, which is the usual Android way to keep
         * custom intent actions distinct from other apps' actions.
         */
        const val ACTION_NEW_DOCUMENT_OFFLINE = "com.zoho.sheet.android.NEW_DOCUMENT_OFFLINE"
        const val ACTION_NEW_DOCUMENT = "com.zoho.sheet.android.NEW_DOCUMENT"
        const val ACTION_OPEN_DOCUMENT = "com.zoho.sheet.android.OPEN_DOCUMENT"
        const val ACTION_OPEN_DEVICE_DOCUMENT = "com.zoho.sheet.android.OPEN_DEVICE_DOCUMENT"
        const val ACTION_OPEN_CLOUD_DRIVE_DOCUMENT = "com.zoho.sheet.android.OPEN_CLOUD_DRIVE_DOCUMENT"

        //External link
        var WORKDRIVE_EXTERNAL_LINK = "WORKDRIVE_EXTERNAL"
        /**
         * Unlike the const entries, these are mutable vars, so any code can reassign a key at
         * runtime and later readers will see the new value.
         */
        var WORKDRIVE_EXTERNAL_LINK_BUNDLE = "WORKDRIVE_EXTERNAL_LINK_BUNDLE"
        var WORKDRIVE_EXTERNAL_LINK_LINKID = "WORKDRIVE_EXTERNAL_LINK_LINKID"
        var WORKDRIVE_EXTERNAL_LINK_COOKIE = "WORKDRIVE_EXTERNAL_LINK_COOKIE"
        var WORKDRIVE_EXTERNAL_LINK_HOST = "WORKDRIVE_EXTERNAL_LINK_HOST"
        var WORKDRIVE_EXTERNAL_LINK_USERNAME = "WORKDRIVE_EXTERNAL_LINK_USERNAME"
        var WORKDRIVE_EXTERNAL_LINK_DOWNLOAD_URL = "WORKDRIVE_EXTERNAL_LINK_DOWNLOAD_URL"
        var WORKDRIVE_EXTERNAL_LINK_USER_ID = "WORKDRIVE_EXTERNAL_LINK_USER_ID"
        var WORKDRIVE_EXTERNAL_LINK_ACCESS = "WORKDRIVE_EXTERNAL_LINK_ACCESS"

        /**
         * The stored value repeats the name's spelling, so correcting the spelling would stop it
         * matching entries written under the current text.
         */
        const val KEY_CALLING_PACAKGE = "KEY_CALLING_PACAKGE"
        const val KEY_CLOUD_DRIVE_FILE_ID = "CLOUD_DRIVE_FILE_ID"
        const val KEY_CLOUD_DRIVE_NAME = "CLOUD_DRIVE_NAME"
        const val KEY_CLOUD_DRIVE_FILE_NAME = "CLOUD_DRIVE_FILE_NAME"
    }
}
