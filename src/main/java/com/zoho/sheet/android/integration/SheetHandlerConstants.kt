/*
 * Holds the shared actions and extra keys for launching the sheet app by intent and for passing
 * document, user, share-link and file details in its extras.
 */
package com.zoho.sheet.android.integration

interface SheetHandlerConstants {
    companion object {
        const val ACTION_NEW_DOCUMENT = "com.zoho.sheet.android.NEW_DOCUMENT"
        const val ACTION_OPEN_DOCUMENT = "com.zoho.sheet.android.OPEN_DOCUMENT"
        const val ZOHO_SHEET_PACKAGE_NAME = "com.zoho.sheet.android"
        /**
         * Built from ZOHO_SHEET_PACKAGE_NAME at compile time, so changing the package name also
         * changes this store link.
         */
        const val ZOHO_SHEET_PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=$ZOHO_SHEET_PACKAGE_NAME"
        const val KEY_RESID = "RESOURCE_ID"
        const val KEY_ZUID = "Z_USERID"
        const val DOCS_INTENT_TYPE = "text/plain"
        const val KEY_SERVICE_TYPE = "SERVICE_TYPE"
        const val SERVICE_ZOHO_SEARCH = "SERVICE_ZOHO_SEARCH"
        const val KEY_DEEP_LINK_URI = "KEY_DEEP_LINK_URI"
        /**
         * Name and value keep the same spelling, and any change must be made on both the sending
         * and receiving sides, because extras are matched by the exact key string.
         */
        const val KEY_CALLING_PACAKGE = "KEY_CALLING_PACAKGE"
        /**
         * DOCUMENT_TYPE_NATIVE and DOCUMENT_TYPE_NON_NATIVE are the values carried under
         * KEY_DOCUMENT_TYPE.
         */
        const val DOCUMENT_TYPE_NATIVE = "NATIVE"
        const val KEY_DOCUMENT_TYPE = "DOCUMENT_TYPE"
        const val DOCUMENT_TYPE_NON_NATIVE = "NON_NATIVE"
        const val SHOW_SHARE_OPTION = "SHOW_SHARE_OPTION"
        /**
         * Each share-link key uses its own name as its value, which keeps the keys in this group
         * distinct.
         */
        const val WORKDRIVE_EXTERNAL_SHARE_LINK_NAME = "WORKDRIVE_EXTERNAL_SHARE_LINK_NAME"
        const val WORKDRIVE_EXTERNAL_SHARE_LINK_PHONE = "WORKDRIVE_EXTERNAL_SHARE_LINK_PHONE"
        const val WORKDRIVE_EXTERNAL_SHARE_LINK_EMAIL = "WORKDRIVE_EXTERNAL_SHARE_LINK_EMAIL"
        const val WORKDRIVE_EXTERNAL_SHARE_LINK_USERNAME = "WORKDRIVE_EXTERNAL_SHARE_LINK_USERNAME"
        const val WORKDRIVE_EXTERNAL_SHARE_LINK_USERID = "WORKDRIVE_EXTERNAL_SHARE_LINK_USERID"
        const val WORKDRIVE_EXTERNAL_SHARE_LINK_DOWNLOAD_URL =
            "WORKDRIVE_EXTERNAL_SHARE_LINK_DOWNLOAD_URL"
        const val WORKDRIVE_EXTERNAL_SHARE_LINK_LINKID = "WORKDRIVE_EXTERNAL_SHARE_LINK_LINKID"
        const val SHOW_COPY_OPTION = "SHOW_COPY_OPTION"
        const val KEY_FILE_NAME_WITH_EXT = "FILE_NAME_WITH_EXT"
        const val KEY_FOLDER_ID = "FOLDER_ID"
        const val KEY_FILE_PATH = "FILE_PATH"
        const val KEY_SP_BUNDLE = "SPREADSHEET_PROPERTIES_BUNDLE"
    }
}
