/*
 * Offline-capable entry point that forwards every SheetReaderHandler method unchanged to
 * SheetReader. It adds ways to open device-local spreadsheets in OfflineReaderActivity, either by
 * content URI or by file path, and a way to import a URL through OfflineImportActivity. Each
 * local-open method builds a "NON_NATIVE" intent with a resource ID from
 * GridUtils.generateResourceId() and the caller's menu options. It then either starts the intent
 * or starts it for a result, using OfflineReaderActivity's request code. It also exposes the
 * supported extension and MIME-type arrays from OfflineSheetHandlerConstants.
 */
package com.zoho.sheet.android.integration

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.NonNull
import com.zoho.sheet.android.iam.IAMOAuthSDKListener
import com.zoho.sheet.android.offline.OfflineReaderActivity
import com.zoho.sheet.android.offline.feature.docimport.OfflineImportActivity
import com.zoho.sheet.android.reader.GridUtils

object SheetReaderOffline : SheetReaderHandler {
    /**
     * Typed as the interface, so every forwarded call reaches SheetReader's implementation,
     * including its forceLaunchLib and install checks.
     */
    private val delegate: SheetReaderHandler = SheetReader
    override fun createNewDocument(activity: Activity, folderID: String?, zuID: String?) {
        delegate.createNewDocument(activity, folderID, zuID)
    }

    override fun gotoPlayStoreListing(applicationContext: Context) {
        delegate.gotoPlayStoreListing(applicationContext)
    }

    override fun init(application: Application, iamListener: IAMOAuthSDKListener) {
        delegate.init(application, iamListener)
    }

    override fun openDocument(
        activity: Activity,
        resID: String,
        documentType: String,
        folderID: String?,
        zuID: String,
        authId: HashMap<String, String>?,
        launchSheetApp: Boolean,
        supportedOptions: List<SheetReaderMenu>,
    ) {
        return delegate.openDocument(activity, resID, documentType, folderID, zuID, authId, launchSheetApp, supportedOptions)
    }

    override fun openExternalShareLink(
        activity: Activity,
        resID: String,
        cookie: String,
        accessLevel: Int,
        downloadUrl: String?,
        userName: String,
        @NonNull host: String,
        @NonNull userId: String,
        @NonNull linkId: String,
    ) {
        return delegate.openExternalShareLink(activity, resID, cookie, accessLevel, downloadUrl, userName, host, userId, linkId)
    }

    /**
     * The intent always targets the bundled OfflineReaderActivity, whatever the external app's
     * install state.
     */
    fun openDeepLinkUri(
        activity: Activity,
        uri: Uri,
        startForResult: Boolean,
        supportedOptions: List<SheetReaderMenu> = listOf(SheetReaderMenu.SHARE, SheetReaderMenu.COPY)
    ) {
        val intent = Intent(activity, OfflineReaderActivity::class.java).apply {
            putExtra("DOCUMENT_TYPE", "NON_NATIVE")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            // The resource ID comes from GridUtils rather than from the caller, because a local
            // file has no server-side ID.
            putExtra("RESOURCE_ID", GridUtils.generateResourceId())
            // The URI travels as a string extra under device_docs_uri, not as the intent's data.
            putExtra("device_docs_uri", uri.toString())
            putExtra("SERVICE_TYPE", "ZOHO_ANDROID")
            putExtra("KEY_CALLING_PACAKGE", activity.getPackageName())
            setPackage("com.zoho.sheet.android")

            // The same rule as SheetReader.openDocument applies: an empty list adds neither flag,
            // while [SHARE] gives SHOW_SHARE_OPTION=true and SHOW_COPY_OPTION=false.
            if (supportedOptions.isNotEmpty()) {
                putExtra("SHOW_SHARE_OPTION", supportedOptions.contains(SheetReaderMenu.SHARE))
                putExtra("SHOW_COPY_OPTION", supportedOptions.contains(SheetReaderMenu.COPY))
            }
        }
        // The START_FOR_RESULT extra tells the reader that a result is expected. The fixed request
        // code lets the caller's onActivityResult recognise the reply.
        if (startForResult) {
            intent.putExtra("START_FOR_RESULT", true)
            activity.startActivityForResult(intent, OfflineReaderActivity.START_FOR_RESULT_REQUEST_CODE)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * Same flow as openDeepLinkUri, except that a filesystem path is sent under FILE_PATH instead
     * of a URI.
     */
    fun openFilePath(
        activity: Activity,
        path: String,
        startForResult: Boolean,
        supportedOptions: List<SheetReaderMenu> = listOf(SheetReaderMenu.SHARE, SheetReaderMenu.COPY),
    ) {
        val intent = Intent(activity, OfflineReaderActivity::class.java).apply {
            putExtra("DOCUMENT_TYPE", "NON_NATIVE")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            putExtra("RESOURCE_ID", GridUtils.generateResourceId())
            putExtra("FILE_PATH", path)
            putExtra("SERVICE_TYPE", "ZOHO_ANDROID")
            putExtra("KEY_CALLING_PACAKGE", activity.getPackageName())
            setPackage("com.zoho.sheet.android")

            if (supportedOptions.isNotEmpty()) {
                putExtra("SHOW_SHARE_OPTION", supportedOptions.contains(SheetReaderMenu.SHARE))
                putExtra("SHOW_COPY_OPTION", supportedOptions.contains(SheetReaderMenu.COPY))
            }
        }

        if (startForResult) {
            intent.putExtra("START_FOR_RESULT", true)
            activity.startActivityForResult(intent, OfflineReaderActivity.START_FOR_RESULT_REQUEST_CODE)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * The URL itself is sent as RESOURCE_ID. No task flags or menu options are set, so the import
     * activity opens in the caller's task.
     */
    fun openUrl(activity: Activity, url: String) {
        val intent = Intent(activity, OfflineImportActivity::class.java).apply {
            putExtra("RESOURCE_ID", url)
            putExtra("SERVICE_TYPE", "ZOHO_ANDROID")
            putExtra("KEY_CALLING_PACAKGE", activity.getPackageName())
            setPackage("com.zoho.sheet.android")
        }

        activity.startActivity(intent)
    }

    /**
     * Returns the constant array itself, and the "ONLINE_" names are used as they stand.
     */
    fun supportedFileExtension(): Array<String> = OfflineSheetHandlerConstants.ONLINE_SUPPORTED_FILE_EXTENSION

    fun supportedFileMimeTypes(): Array<String> = OfflineSheetHandlerConstants.ONLINE_SUPPORTED_FILE_MIMI_TYPE

}
