/*
 * Routes the launch intent of the offline import screen either to the offline reader or to an
 * error dialog. initView may request storage permissions first. Either initView or the permission
 * callback then calls resolveIntent, which picks a local file path, a URL resource id, or a
 * content or file uri, and checks the file type. Every successful branch ends in
 * startReaderActivity. Depending on the START_FOR_RESULT extra, that method either waits for the
 * reader's result or launches the reader and removes this task. Failures go through importError to
 * a non-cancelable dialog, and pressing OK on it closes the screen.
 */
package com.zoho.sheet.android.offline.feature.docimport

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.offline.OfflineReaderActivity
import com.zoho.sheet.android.offline.R
import com.zoho.sheet.android.offline.task.ImportUrlTask
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.zscomponents.dialog.UnsupportImportDialogEvent
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialog
import com.zoho.sheet.android.zscomponents.eventbus.Receiver
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.HashMap

class OfflineImportView(val activity: OfflineImportActivity, lifecycleOwner: LifecycleOwner, val viewModel: OfflineImportViewModel) : ZSBaseView<OfflineImportViewModel>(lifecycleOwner, viewModel) {

    /**
     * Captured once at construction, so every extra read below comes from the intent that first
     * launched the activity.
     */
    private val intent = activity.intent

    private var savedInstanceState: Bundle? = null

    companion object {


        /**
         * The title is set only for the unsupported-format message; other messages show without
         * one. Setting isDialogVisible and showing are skipped when the activity is already
         * finishing or destroyed. The dialog cannot be cancelled, so the user has to press the
         * button. That click produces an UnsupportImportDialogEvent, the type handled by
         * onClickUnsupportedImportDialog.
         */
        private fun showImportErrorDialog(errorMessage: Int, offlineImportView: OfflineImportView) {
            var zsAlertDialog: ZSAlertDialog = ZSAlertDialog()
            zsAlertDialog.setMessage(errorMessage)
            if (errorMessage == R.string.unsupported_file_format_message) {
                zsAlertDialog.setTitle(R.string.unsupported_file_format_title)
            }

            zsAlertDialog.setPositiveActionLabel(R.string.ok)
            zsAlertDialog.setOnClickEventInstance(UnsupportImportDialogEvent())
            zsAlertDialog.setCancelable(false)
            if (!offlineImportView.activity.isDestroyed && !offlineImportView.activity.isFinishing) {
                offlineImportView.viewModel.isDialogVisible = true
                zsAlertDialog.show(offlineImportView.activity, "offline_unsupported_file_format_message")
                zsAlertDialog.positiveButtonColor = ContextCompat.getColor(offlineImportView.activity,R.color.zs_green)
            }
        }

        /**
         * Opens the reader with the docId returned by the URL import as its resource id.
         */
        private fun openReaderForImportedDoc(offlineImportView: OfflineImportView, importUrlTask: ImportUrlTask) {
            offlineImportView.startReaderActivity(null, null, importUrlTask.result.docId)
        }

    }

    /**
     * Request code 200 must match the check in onRequestPermissionResult, which continues
     * resolution only if the first result is granted.
     */
    private fun askPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET)
            activity.requestPermissions(permissions, 200)
        }
    }


    /**
     * Reads the named column from the first row. Any exception yields "". This covers a null
     * cursor hitting the !!, an empty result where getString fails, and a missing column.
     */
    private fun contentUriFilename(uri: Uri, columnName: String): String? {
        var fileName: String? = ""
        var cursor: Cursor? = null
        try {
            cursor = activity.getContentResolver().query(uri, arrayOf(columnName), null, null, null)
            cursor!!.moveToFirst()
            val columnIndex = cursor!!.getColumnIndexOrThrow(columnName)
            fileName = cursor.getString(columnIndex)
            // always close your cursor when you're done with it
            cursor!!.close()
        } catch (e: Exception) {
            fileName = ""
            cursor?.close()
        }
        return fileName
    }

    /**
     * Only the MediaStore DISPLAY_NAME lookup decides the returned name.
     */
    private fun contentUriFilename(uri: Uri): String? {
        contentUriFilename(uri, OpenableColumns.DISPLAY_NAME)
        contentUriFilename(uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME)
        return contentUriFilename(uri, MediaStore.MediaColumns.DISPLAY_NAME)
    }

    /**
     * True when START_FOR_RESULT is absent or false, so callers use !dontStartForResult() for the
     * for-result mode.
     */
    private fun dontStartForResult(): Boolean {
        return !intent.getBooleanExtra("START_FOR_RESULT", false)
    }

    /**
     * Posted to the UI thread because callers include the import task observer as well as
     * UI-thread code.
     */
    fun importError(errorMap: Map<String, String>, errorMessage: Int) {
        ZSLogger.LOGD("import", "importError show alert :  ")
        activity.runOnUiThread() {
            showImportErrorDialog(errorMessage, this@OfflineImportView)
        }
    }

    private fun openAppLink() {
        val uri = intent.data
        if (uri != null && ReaderNetworkUtil.isAppLink(activity, uri)) {
            try {
                startReaderActivity(null, null, ReaderNetworkUtil.getRidFromUri(uri))
            } catch (e: Exception) {
                ZSLogger.LOGD("OfflineImportView", "url exception getting rid : error :$e")
                val errorMap = HashMap<String, String>()
                errorMap.put("data", uri.toString())
                importError(errorMap, R.string.failure_in_opening_app_link)
            }
        } else {
            ZSLogger.LOGD("OfflineImportView", "data null ")
            val errorMap = HashMap<String, String>()
            errorMap.put("data", uri.toString())
            importError(errorMap, R.string.failure_in_opening_app_link)
        }
    }

    /**
     * A KEY_DEEP_LINK_URI extra wins over the uri passed in. An IOException from startUriImport
     * returns result code -2 with the exception message.
     */
    private fun openDeepLinkURI(pUri: Uri) {
        val uri: Uri = intent.getParcelableExtra<Uri>("KEY_DEEP_LINK_URI") ?: pUri
        try {
            startUriImport(uri)
        } catch (e: IOException) {
            setResultThenFinish(-2, e.message ?: "")
        }
    }

    private fun openFilePath(filePath: String) {
        // The name is whatever follows the last "//". For example, "/a/b//c.csv" gives "c.csv",
        // and a path with no "//" is used whole as the name.
        val filePathSegments: Array<String> = filePath.split("//").toTypedArray()
        val fileName = filePathSegments[filePathSegments.size - 1]
        val fileUri: Uri = Uri.fromFile(File(filePath))
        if (GridUtils.extensionValidation(fileName) != null) {
            startReaderActivity(filePath, fileUri, null)
        } else {
            val errorMap = HashMap<String, String>()
            errorMap["fileName"] = fileName
            errorMap.put("filePath", filePath)
            importError(errorMap, R.string.unsupported_file_format_message)
        }
    }

    private fun openUrl(resourceId: String) {
        ZSLogger.LOGD("import", "openUrl : $resourceId ")
        if (validateURL(resourceId)) {
            // The observer is attached before importUrl dispatches the task, so the result cannot
            // be missed. It reacts only once taskStatus is 1, then detaches itself.
            viewModel.importURLTaskObserver.observe(activity, object : Observer<ImportUrlTask> {
                override fun onChanged(importURLTask: ImportUrlTask) {
                    if (importURLTask != null && importURLTask.taskStatus == 1) {
                        // A finished task without a docId is reported as an import error.
                        if (importURLTask.result.docId == null) {
                            var errorMap = HashMap<String, String>()
                            errorMap.put("url", resourceId)
                            errorMap.put("error", "${importURLTask.result.error}")
                            importError(errorMap, R.string.error_during_import_spreadsheet)
                        } else {
                            activity.runOnUiThread {
                                openReaderForImportedDoc(this@OfflineImportView, importURLTask)
                            }
                        }
                        viewModel.importURLTaskObserver.removeObserver(this)

                    }
                }

            })
            viewModel.importUrl(resourceId, activity)
        } else {
            var errorMap = HashMap<String, String>()
            errorMap.put("URL", resourceId)
            importError(errorMap, R.string.unsupported_file_format_message)
        }
    }

    /**
     * Priority order: FILE_PATH extra, then a non-empty RESOURCE_ID, then a deep-link uri. Once
     * startReaderActivity sets viewModel.resolved, later calls return at once.
     */
    private fun resolveIntent(pintent: Intent) {
        if (viewModel.resolved) {
            return
        }
        ZSLogger.LOGD("import", "resolveIntent ")
        if (!TextUtils.isEmpty(pintent.getStringExtra("FILE_PATH"))) {
            val filePath = pintent.getStringExtra("FILE_PATH")
            openFilePath(filePath!!)
        } else if (pintent.getStringExtra("RESOURCE_ID") != null && pintent.getStringExtra("RESOURCE_ID")!!.length > 0) {
            val resourceId = pintent.getStringExtra("RESOURCE_ID")
            openUrl(resourceId!!)
        } else {
            var deepLinkUri = pintent.getParcelableExtra<Uri>("KEY_DEEP_LINK_URI")
            // Without the extra, the data of an ACTION_VIEW intent is used as the uri.
            if (deepLinkUri == null && Intent.ACTION_VIEW == pintent.getAction()) {
                deepLinkUri = pintent.getData()
            }
            if (deepLinkUri != null) {
                openDeepLinkURI(deepLinkUri)
            } else {
                // No usable input at all shows the unsupported-format dialog.
                importError(HashMap(), R.string.unsupported_file_format_message)
            }
        }
    }

    /**
     * The reply carries the message under "message" and finishes only this activity.
     */
    private fun setResultThenFinish(responseCode: Int, message: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("message", message)
        activity.setResult(responseCode, returnIntent)
        activity.finish()
    }

    private fun shouldAskPermissions(): Boolean {
        // The storage permissions are runtime ones from API 23 and are never granted from API 33 on.
        return Build.VERSION.SDK_INT in 23..32
    }

    /**
     * Below API 24 the reader is never started; an error dialog is shown instead. resolved is set
     * first so a later resolveIntent does nothing.
     */
    fun startReaderActivity(filePath: String?, uri: Uri?, resourceId: String?) {
        ZSLogger.LOGD("import", "StartActivity called } ")
        if (Build.VERSION.SDK_INT < 24) {
            importError(HashMap(), R.string.offline_not_supported_document_type)
            return
        }
        viewModel.resolved = true
        viewModel.isImporting = false
        val startActivityIntent: Intent = Intent(activity, OfflineReaderActivity::class.java)
        startActivityIntent.putExtra("DOCUMENT_TYPE", "NON_NATIVE")
        startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        if (filePath != null) {
            startActivityIntent.putExtra("FILE_PATH", filePath)
        }
        if (uri != null) {
            startActivityIntent.putExtra("device_docs_uri", uri.toString())
        }
        // A generated id is used when no resource id is given, as for local files and uris.
        startActivityIntent.putExtra("RESOURCE_ID", resourceId ?: GridUtils.generateResourceId())
        startActivityIntent.putExtra("START_FOR_RESULT", !dontStartForResult())
        ZSLogger.LOGD("import", "StartActivity : " + dontStartForResult() + " ")
        // In for-result mode the reader's answer comes back through onActivityResult. Otherwise
        // this screen removes its task right after launching the reader.
        if (!dontStartForResult()) {
            activity.startActivityForResult(startActivityIntent, OfflineReaderActivity.START_FOR_RESULT_REQUEST_CODE)
        } else {
            activity.startActivity(startActivityIntent)
            activity.finishAndRemoveTask()
        }
    }

    private fun startUriImport(uri: Uri) {
        // Resolves a local file path and name for content:// and file:/// uris, then opens the reader
        try {
            var fileName: String? = null
            val uriString: String = uri.toString()
            var path: String? = null
            // For content uris, path starts as the uri's own path. It is replaced by the first
            // non-null DATA column value the provider returns.
            if (uriString.startsWith("content://")) {
                var file: File? = null

                fileName = contentUriFilename(uri)
                var cursor: Cursor?
                val contResolverResult: ContentResolver = activity.getContentResolver()
                try {
                    cursor = contResolverResult.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
                    file = File(URI(uri.toString()).path)
                    path = file.absolutePath
                    if (cursor != null) {
                        if (cursor!!.moveToFirst()) {
                            var column_index = -1
                            do {
                                column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                                val dataPath = cursor!!.getString(column_index)
                                if (dataPath != null) {
                                    path = dataPath
                                    break
                                }
                            } while (cursor!!.moveToNext())
                        }

                    }
                    cursor?.close()

                } catch (e: Exception) {
                    setResultThenFinish(-2, e.message ?: "")
                }
                if (path == null) {
                    path = "/storage/emulated/0/Download/$fileName"
                }
            } else if (uri.toString().startsWith("file:///")) {
                fileName = uri.getLastPathSegment()
                path = uri.path
            }
            // A missing path, API below 23, or a true parsing_issue extra all end in the
            // unsupported-format dialog.
            if (path == null || Build.VERSION.SDK_INT < 23 || intent.getBooleanExtra("parsing_issue", false)) {
                val errorMap = HashMap<String, String>()
                errorMap.put("fileName", fileName ?: "")
                importError(errorMap, R.string.unsupported_file_format_message)
            } else {
                // The display name is checked when known; otherwise the path itself is checked for
                // a valid extension.
                if (GridUtils.extensionValidation(fileName ?: path) != null) {
                    startReaderActivity(path, uri, null)
                } else {
                    val errorMap = HashMap<String, String>()
                    errorMap["fileName"] = fileName ?: ""
                    errorMap["content-type"] = ""
                    importError(errorMap, R.string.unsupported_file_format_message)
                }
            }
        } catch (e: Exception) {
            val errorMap = HashMap<String, String>()
            errorMap.put("URI", uri.toString())
            importError(errorMap, R.string.unsupported_file_format_message)
        }
    }

    private fun validateURL(url: String?): Boolean {
        ZSLogger.LOGD("import", "validateURL : $url ")
        val urlRegex = "((http|https)://)".toRegex()
        url?.let {
            return if (urlRegex.containsMatchIn(it)) {
                // The extension is everything from the first '.' onward, so the whole remainder is
                // searched for a supported suffix. A URL with no '.' gives "" and fails.
                val extensionAt = it.indexOf('.', 0)
                val ext = if (extensionAt < 0) "" else it.substring(extensionAt)
                isSupportedFileFormat(ext)
            } else {
                false
            }
        } ?: return false

    }

    /**
     * With permissions to ask, resolution is deferred to onRequestPermissionResult. Otherwise the
     * intent is resolved right away.
     */
    fun initView(pSavedInstanceState: Bundle?) {
        savedInstanceState = pSavedInstanceState
        if (intent.getStringExtra("document_name")!=null) {
            val documentName = intent.getStringExtra("document_name")
            val openingDocumentText = activity.getString(R.string.opening_device_document, documentName)
            val textview = activity.findViewById<TextView>(R.id.import_text_message)
            // Replaces the default message with one naming the document being opened.
            textview!!.text = openingDocumentText
        }
        if (shouldAskPermissions()) {
            askPermissions()
        } else {
            resolveIntent(intent)
        }
    }

    /**
     * The matches are case-insensitive substring matches, and ".xls" alone already matches ".xlsx"
     * and ".xlsm". For example, ".XLSX" passes.
     */
    fun isSupportedFileFormat(ext: String): Boolean {
        ZSLogger.LOGD("import", "isSupportedFileFormat : $ext ")
        return ext.contains(".csv", true) || ext.contains(".xls", true) || ext.contains(".ods", true) || ext.contains(".xlsx", true) || ext.contains(".xlsm", true) || ext.contains(".tsv", true)
    }
    /**
     * A return from the reader started for result hands "SUCCESS" back to this activity's caller.
     * Any other request code just closes the task.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ZSLogger.LOGD("import", "onActivityResult : $requestCode")
        if (requestCode == OfflineReaderActivity.START_FOR_RESULT_REQUEST_CODE) {
            setResultThenFinish(requestCode, "SUCCESS")
        } else {
            activity.finishAndRemoveTask()
        }
    }

    @Receiver()
    fun onClickUnsupportedImportDialog(zsAlertDialogEvent: UnsupportImportDialogEvent) {
        // Only clickedButton 1 closes the screen. In for-result mode the caller receives
        // RESULT_CANCELED with "UNSUPPORTED_FILE_FORMAT".
        if (zsAlertDialogEvent.clickedButton == 1) {
            viewModel.isDialogVisible = false
            if (!dontStartForResult()) {
                setResultThenFinish(Activity.RESULT_CANCELED, "UNSUPPORTED_FILE_FORMAT")
            } else {
                activity.finishAndRemoveTask()
            }
        }
    }

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

    }

    override fun onRequestPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 200) {
            // Only the first grant result is checked. A denial shows a toast and closes the task
            // without resolving the intent.
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                resolveIntent(intent)
            } else {
                Toast.makeText(activity, R.string.permissions_notgranted_message, Toast.LENGTH_LONG).show()
                activity.finishAndRemoveTask()
            }
        }
    }

}
