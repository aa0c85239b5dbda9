/*
 * Runs a kiosk-style form as a Compose screen. onCreate builds the item list in KioskViewModel
 * from the "output" extra, registers a local broadcast receiver for attachment uploads, and shows
 * KioskScreen or LocationScreen depending on view model state. Picked files come back through
 * onActivityResult. getFile copies them into app storage, and handleUri schedules them with
 * UploadManager under a pkid of keyname_time_fileName and records them as FormFile entries per
 * keyname in the view model. The receiver later matches the same pkid to mark that FormFile
 * succeeded or failed, keeping returned server ids in fileIds.
 */
package com.zoho.chat.kiosk.presentation.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zoho.chat.ui.composables.CliqTheme
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.kiosk.presentation.KioskComponentType
import com.zoho.chat.kiosk.presentation.KioskFieldValuesData
import com.zoho.chat.kiosk.presentation.KioskItemData
import com.zoho.chat.kiosk.presentation.composables.KioskScreen
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.chat.kiosk.presentation.widgets.LocationScreen
import com.zoho.chat.ktx.activityContext
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.FormFile
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.ManifestPermissionUtil
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.core.UploadManager
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.attachment.AttachmentUploadInfo
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Hashtable
import java.util.Locale

/**
 * Renders one Text that reads Hello followed by the given name.
 */
@Composable
fun Greeting(name: String) {
    Text(text = "Hello $name!")
}

/**
 * Compose tooling preview of Greeting inside CliqTheme with lightTheme false and theme id 1.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    CliqTheme(lightTheme = false, themeId = 1) {
        Greeting("Android")
    }
}

/**
 * Screen state lives in KioskViewModel. The fields below track which keynames have files, each
 * scheduled pkid, and the server ids returned per keyname.
 */
class KioskActivity : BaseThemeActivity() {

    /**
     * Read once when the activity instance is constructed, and used for uploads, theme lookups and
     * storage paths.
     */
    val cliqUser: CliqUser = CommonUtil.getCurrentUser();

    private val kioskViewModel: KioskViewModel by viewModels()
    /**
     * Request codes checked in onActivityResult. 105 and 106 return with nothing done, and any
     * code of 300 or above is treated as a file pick for the current kiosk item.
     */
    private val FORM_NATIVE_SELECT_RESULT = 105
    val FORM_SUBMIT_RESULT = 106
    private val FORM_FILE_SELECT_RESULT = 300
    private val FORM_LOCATION_SELECT_RESULT = 107
    /**
     * Keynames that have had at least one file picked. handleUri adds each keyname once, and the
     * upload receiver searches these for the list holding a pkid.
     */
    var existingFilesKeynames : ArrayList<String> = arrayListOf()
    /**
     * Each pkid handed to UploadManager.schedule in handleUri is appended here.
     */
    private val uploadPkids = ArrayList<String>()
    /**
     * Server file ids per keyname, appended by handleFileUploadResult in the order successful
     * upload broadcasts arrive.
     */
    private val fileIds = Hashtable<String,ArrayList<String>>()

    /**
     * Limits size, type and count toasts to one per pick. It is set after a toast is shown and
     * cleared in onActivityResult before each file-pick result is handled.
     */
    var isToastShowing: Boolean = false
    /**
     * 52428800 bytes is 50 * 1024 * 1024. It is compared against the length reported for the
     * picked uri.
     */
    private val fileSizeLimit = 52428800

    /**
     * For a content uri, the size comes from the OpenableColumns.SIZE column. It is null when the
     * query gives no cursor, no row, no such column or a null value. For any other uri it is
     * File.length of the uri path, which is 0 for a missing file.
     */
    private fun getFileSize(uri: Uri): Long? {
        return if ((uri.toString()).startsWith("content://")) {
            // use closes the cursor even when reading it throws.
            contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) cursor.getLong(index) else null
            }
        } else {
            File(uri.path.toString()).length()
        }
    }

    /**
     * Handles upload_form_attachment broadcasts carrying a pkid, a boolean status and, on success,
     * a serialized result. It maps the pkid back to its keyname and updates that FormFile through
     * setUploadState.
     */
    private val uploadFormAttachmentsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            var keyname:String?=null
            if (bundle != null) {
                // The !! makes a broadcast without a pkid throw here instead of being ignored.
                val pkid = bundle.getString("pkid")!!
                val status = bundle.getBoolean("status")
                val file_id_str = bundle.getString("result")
                // The pkid is built in handleUri as keyname_time_fileName. The keyname is the one
                // whose file list holds a FormFile with this pkid, so a keyname that itself
                // contains "_" is kept whole. When no list holds it, the first "_" segment is
                // used; for example "photo_12345_my_pic.jpg" yields "photo". A pkid with fewer
                // than 3 parts leaves keyname null, and no file state is updated.
                val uploadInfo = pkid.split("_".toRegex()).toTypedArray()
                if (uploadInfo.size >= 3) {
                    keyname = existingFilesKeynames.firstOrNull { name ->
                        (kioskViewModel.formFilesListTable.value.get(name) as ArrayList<FormFile>?)
                            ?.any { it.pkid == pkid } == true
                    } ?: uploadInfo[0]
                }
                // On success the id is read only when a result string arrived and a keyname was
                // found. The FormFile is still marked successful, with a null id, if the result is
                // missing or does not decode to a Hashtable.
                if (status) {
                    var fileid: String? = null
                    if (file_id_str != null && keyname!=null && keyname.isNotEmpty()) {
                        val result = HttpDataWraper.getObject(file_id_str)
                        if(result is Hashtable<*,*>){
                            fileid = handleFileUploadResult(keyname, result)
                        }
                    }
                    if(keyname!=null) {
                        setUploadState(keyname, pkid, fileid, true)
                    }
                } else {
                    // On failure the pkid is dropped from UploadManager's registry if present,
                    // then the FormFile is marked failed. handleUri reschedules a failed FormFile
                    // when the same uri is picked again.
                    if(UploadManager.containsUploadID(pkid)) {
                        UploadManager.removeUploadID(pkid)
                    }
                    if(keyname!=null) {
                        setUploadState(keyname, pkid, null, false)
                    }
                }
            }
        }
    }

    /**
     * Reads the "id" entry from the decoded result. When it is present, the id is appended to the
     * keyname's list in fileIds, and the list is created on first use. Returns that id, or null
     * with fileIds untouched. For example, two successes for keyname photo leave fileIds[photo] =
     * [id1, id2].
     */
    private fun handleFileUploadResult(
        keyname: String,
        result_table: Hashtable<*, *>
    ): String? {
        val fileid = result_table.get("id") as String?
        if (fileid != null) {
            var idArray: ArrayList<String>? = null
            if (fileIds.containsKey(keyname)) {
                idArray = fileIds.get(keyname)
                if (idArray != null) {
                    idArray.add(fileid)
                } else {
                    idArray = arrayListOf(fileid)
                }
            } else {
                idArray = arrayListOf(fileid)
            }
            if(idArray!=null) {
                fileIds.put(keyname, idArray)
            }
        }
        return fileid
    }

    /**
     * Copies the picked uri into local storage via getFile and schedules its upload. With
     * isAlreadyFileExists false, a new one-item list replaces whatever the view model holds for
     * the keyname. With true, the existing list is reused: a uri already in it is rescheduled only
     * if its earlier upload failed, and a new uri is appended. Nothing is scheduled when getFile
     * returns null, or when the flag is true but no list exists for the keyname.
     */
    private fun handleUri(
        cliqUser: CliqUser,
        uri: Uri,
        keyname: String,
        isAlreadyFileExists: Boolean
    ) {
        val formId = kioskViewModel.formId.value
        // The keyname is recorded before the copy, so it stays recorded even when getFile rejects
        // the file.
        if(!isExists(existingFilesKeynames, keyname)) {
            existingFilesKeynames.add(keyname)
        }
            val file: File? = getFile(uri)
            if (file != null) {
                val filePath = file.absolutePath
                val curTime = ChatConstants.getServerTime(cliqUser)
                try {
                    // This pkid is the only link between an upload broadcast and its FormFile. The
                    // receiver recovers the keyname from the list holding this pkid, and
                    // setUploadState matches on the whole string.
                    val pkid = keyname+"_"+curTime+"_"+file.name
                    var formfiles: ArrayList<FormFile>? = null
                    if (isAlreadyFileExists) {
                        formfiles = kioskViewModel.formFilesListTable.value.get(keyname) as ArrayList<FormFile>?
                        if (formfiles != null) {
                            var isFileAlreadyExists = false
                                for (formfile in formfiles) {
                                    // Uri equality decides whether this pick is a repeat of a file
                                    // already in the list.
                                    if (formfile.uri == uri) {
                                        isFileAlreadyExists = true
                                        // A retry keeps the same FormFile but gives it the new
                                        // pkid and clears both flags. The receiver's later
                                        // broadcast for the new pkid then finds it.
                                        if (formfile.isUploadFailed) {
                                            val upInfo = AttachmentUploadInfo(
                                                pkid, null, curTime,
                                                "att", null, filePath, null,
                                                ZCUtil.getLong(curTime), null, false
                                            )
                                            upInfo.setForm_id(formId)
                                            UploadManager.schedule(cliqUser, pkid, upInfo)
                                            uploadPkids.add(pkid)
                                            formfile.pkid = pkid
                                            formfile.isUploadSuccess = false
                                            formfile.isUploadFailed = false
                                            uploadPkids.add(pkid)
                                        }
                                    }
                                }

                                // A uri not yet in the list gets its own upload and a new FormFile
                                // appended to the existing list object.
                                if (!isFileAlreadyExists) {
                                    val upInfo = AttachmentUploadInfo(
                                        pkid, null, curTime,
                                        "att", null, filePath, null,
                                        ZCUtil.getLong(curTime), null, false
                                    )
                                    upInfo.setForm_id(formId)
                                    UploadManager.schedule(cliqUser, pkid, upInfo)
                                    uploadPkids.add(pkid)
                                    val formFile = FormFile(
                                        pkid,
                                        uri,
                                        file,
                                        upInfo,
                                        curTime.toLong()
                                    )
                                    formfiles.add(formFile)
                                }

                        }
                    } else {
                        // A fresh list is pushed even if the view model already had one for this
                        // keyname, so earlier entries for it are dropped.
                        formfiles = ArrayList<FormFile>()
                        val upInfo = AttachmentUploadInfo(
                            pkid, null, curTime,
                            "att", null, filePath, null,
                            ZCUtil.getLong(curTime), null, false
                        )
                        upInfo.setForm_id(kioskViewModel.formId.value)
                        UploadManager.schedule(cliqUser, pkid, upInfo)
                        uploadPkids.add(pkid)
                        val formFile = FormFile(pkid, uri, file, upInfo, curTime.toLong())
                        formfiles.add(formFile)
                    }
                    // The list is written back so the view model holds the same entries that were
                    // just scheduled.
                    if(formfiles!=null) {
                        kioskViewModel.updateFormFileListTable(
                            keyname,
                            formfiles
                        )
                    }
                } catch (e: Exception) {
                    // Errors while building or scheduling are only logged. The caller gets no
                    // signal.
                    Log.e("KioskActivity", Log.getStackTraceString(e))
                }
            }

    }

    /**
     * Linear search using equals. A null keyname never matches, because the list holds only
     * non-null Strings.
     */
    private fun isExists(
        existingFilesKeynames: ArrayList<String>,
        keyname: String?
    ): Boolean {

        for(item in existingFilesKeynames){
            if(item.equals(keyname)){
                return true
            }
        }

        return false
    }

    /**
     * Items with multiple true allow maxSelections files, or 10 when it is null, and all others
     * allow 1. For example, multiple true with maxSelections null gives 10, and multiple null
     * gives 1.
     */
    private fun processMaxSelections(currentItem: KioskItemData): Int {

        return if (currentItem.multiple == true) {
            currentItem.maxSelections ?: 10
        } else 1
    }

    /**
     * Marks every FormFile whose pkid equals pkId as succeeded or failed and stores the server id.
     * It then pushes a new list of the same FormFile objects to the view model. It does nothing
     * when the keyname has no list. The objects are changed in place, and only the list container
     * is new.
     */
    private fun setUploadState(
        keyName: String,
        pkId: String,
        id: String?,
        isSuccess: Boolean
    ) {
        var formFilesList = kioskViewModel.formFilesListTable
            .value
            .get(keyName) as ArrayList<FormFile>?

        val newTableList = ArrayList<FormFile>()
        formFilesList?.let { list ->
            for (formFile in list) {
                if (formFile.pkid.equals(pkId)) {
                    formFile.id = id
                    formFile.isUploadSuccess = isSuccess
                    formFile.isUploadFailed = !isSuccess
                }
                newTableList.add(formFile)
            }
            kioskViewModel.updateFormFileListTable(keyName,
                newTableList
            )
        }
    }

    /**
     * Steps back one kiosk item. At position 0, or the initial -1, it finishes the activity
     * instead.
     */
    fun backPressed() {
        val itemPos = kioskViewModel.currentKioskPosition.value
        if (itemPos > 0)
            kioskViewModel.updateItemPosition(itemPos - 1)
        else
            finish()

    }

    /**
     * Builds a cleaned file name, copies the uri's content into app storage and returns the copy.
     * It returns null when the uri is null, when the size is 0, unknown or over fileSizeLimit, or
     * when any step throws.
     */
    fun getFile(uri: Uri?): File? {
        try {
            if (uri != null) {
                var fileName = FileUtil.getValidFileURL(ChatServiceUtil.getFileName(uri))
                var mime = FileUtil.getMimeType(applicationContext, uri)
                // A name with any non-blank character is cleaned by these steps: parentheses are
                // removed, and spaces and colons become underscores. For example, "My (1):a.png"
                // becomes "My_1_a.png".
                if(fileName!=null && fileName.trim { it <= ' ' }.length>0){
                    fileName = fileName.replace("\\(".toRegex() , "")
                    fileName = fileName.replace("\\)".toRegex() , "")
                    fileName = fileName.replace(" ", "_")
                    fileName = fileName.replace(":", "_")
                }else{
                    // Without a usable name, the last slash segment of the fileName query
                    // parameter is used, with the mime subtype appended as an extension. For
                    // example, fileName=docs/report with mimeType image/png gives report.png. With
                    // no such parameter, the name is file_ plus the current millis.
                    fileName = uri.getQueryParameter("fileName")
                    if(fileName!=null){
                        val split = fileName.split("/".toRegex()).toTypedArray()
                        if(mime==null){
                            mime = uri.getQueryParameter("mimeType")
                        }
                        if(split.size == 1){
                            fileName= split[0]
                        }else if(split.size>1){
                            fileName = split[split.size-1]
                        }
                        if(mime!=null && mime.contains("/") && mime.indexOf("/") < mime.length-1) {
                            val ext = mime.substring(mime.indexOf("/") + 1)
                            fileName +="."+ext
                        }
                    } else {
                        fileName = "file_" + System.currentTimeMillis()
                    }
                }
                val lowerCaseLocale = Locale.getDefault()
                // Mime strings containing img, jpg, jpeg, gif or png go through putImageInSdcard,
                // and all others go through putFileinCache. Both branches accept sizes from 1 byte
                // up to fileSizeLimit.
                if (mime != null && (mime.lowercase(lowerCaseLocale).contains("img") || mime.lowercase(
                        lowerCaseLocale
                    )
                        .contains("jpg") || mime.lowercase(lowerCaseLocale)
                        .contains("jpeg") || mime.lowercase(lowerCaseLocale)
                        .contains("gif") || mime.lowercase(lowerCaseLocale).contains("png"))
                ) {
                    val attStream = getStream(uri)
                    val temp_options2 = BitmapFactory.Options()
                    temp_options2.inJustDecodeBounds = true
                    temp_options2.inPurgeable = true
                    temp_options2.inPreferredConfig = Bitmap.Config.ARGB_4444
                    // The size is the length reported for the uri, or available() when none is
                    // reported. A null or 0 result is reported as an invalid file type rather
                    // than as too large.
                    val size = if (attStream != null) getFileSize(uri) ?: attStream.available().toLong() else null

                    if (size in 1L..fileSizeLimit) {
                        val localpath = ImageUtils.INSTANCE.putImageInSdcard(
                            cliqUser,
                            fileName,
                            attStream
                        )
                        attStream?.close()
                        return File(localpath)
                    } else if (!isToastShowing) {
                        if (size != null && size > 0) {
                            ViewUtil.showToastMessage(
                                this,
                                getString(R.string.consents_form_file_maxsize_exceed)
                            )
                        } else {
                            ViewUtil.showToastMessage(
                                this,
                                getString(R.string.consents_form_file_type_invalid)
                            )
                        }
                        isToastShowing = true
                    }
                    attStream?.close()
                } else {
                    val fileStream = getStream(uri)
                    // Same size rule as the image branch, with available() used when no length is
                    // reported.
                    val actualFileSize = if (fileStream != null) getFileSize(uri) ?: fileStream.available().toLong() else null
                    if (actualFileSize != null && actualFileSize <= fileSizeLimit && actualFileSize > 0) {
                        // The cache copy is given the stream's available() count as its length.
                        val path = ImageUtils.INSTANCE.putFileinCache(cliqUser, fileStream, fileName, fileStream!!.available())
                        fileStream.close()
                        return File(path)
                    } else if (!isToastShowing) {
                        if (actualFileSize != null && actualFileSize > 0) {
                            ViewUtil.showToastMessage(
                                this,
                                getString(R.string.consents_form_file_maxsize_exceed)
                            )
                        } else {
                            ViewUtil.showToastMessage(
                                this,
                                getString(R.string.consents_form_file_type_invalid)
                            )
                        }
                        isToastShowing = true
                    }
                    fileStream?.close()
                }
            }
        } catch (e: Exception) {
            Log.e("KioskActivity", Log.getStackTraceString(e))
        }
        return null
    }

    /**
     * Opens content uris through the ContentResolver and anything else as a plain file path. A
     * missing path throws FileNotFoundException, which getFile catches and logs.
     */
    @Throws(FileNotFoundException::class)
    fun getStream(uri: Uri): InputStream? {
        return if ((uri.toString()).startsWith("content://")) {
            contentResolver.openInputStream(uri)
        } else {
            (FileInputStream(uri.path.toString()))
        }
    }

    /**
     * Only RESULT_OK results reach the file-pick handling. The permission checks further down run
     * for any result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == FORM_NATIVE_SELECT_RESULT || requestCode == FORM_SUBMIT_RESULT) {

                } else if (requestCode >= FORM_FILE_SELECT_RESULT) {
                    // Reset so that each new pick can show one toast.
                    isToastShowing=false
                    val selectFile_position = requestCode - FORM_FILE_SELECT_RESULT
                    if (selectFile_position >= 0) {
                        // The pick always goes to the item currently shown in the view model. The
                        // cast throws if that item is not KioskItemData, and the surrounding catch
                        // absorbs it.
                        val currentItem = kioskViewModel.currentKioskItem.value as KioskItemData
                        val maxSelections = processMaxSelections(currentItem)
                        val keyname = currentItem.name
                        // The single uri uses this value, while each clipData uri checks whether
                        // the view model already holds a list for the keyname. False
                        // makes handleUri start a fresh list for the keyname, while true appends
                        // to the list already in the view model.
                        val isexistingFile = isExists(existingFilesKeynames,keyname)
                        val uris  = ArrayList<Uri>()
                        if(data!=null) {
                            val clipData = data.clipData
                            val singleFileUri = data.data
                            // A single data uri takes precedence over clipData, and clipData is
                            // read only when data.data is null.
                            if (singleFileUri != null) {
                                if (uris.size > maxSelections) {
                                    if (!isToastShowing) {
                                        ViewUtil.showToastMessage(
                                            this,
                                            activityContext().getString(
                                                R.string.consents_form_file_max,
                                                maxSelections
                                            )
                                        )
                                        isToastShowing = true
                                    }
                                } else {
                                    if (keyname != null) {
                                        handleUri(cliqUser, singleFileUri, keyname, isexistingFile)
                                    }
                                }
                            } else if (clipData != null) {
                                // Uris are taken in order until maxSelections have been tried. For
                                // example, with maxSelections 3 and five picked, the first three
                                // go to handleUri and a toast at the fourth ends the loop. If
                                // getFile already showed a toast in this pick, the extra uris are
                                // skipped silently instead.
                                for (i in 0 until clipData.getItemCount()) {
                                    val fileUri = clipData.getItemAt(i).uri
                                    if (fileUri != null) {
                                        if (uris.size >= maxSelections) {
                                            if (!isToastShowing) {
                                                ViewUtil.showToastMessage(
                                                    this,
                                                    getString(
                                                        R.string.consents_form_file_max,
                                                        maxSelections
                                                    )
                                                )
                                                isToastShowing = true
                                                break
                                            }
                                        } else {
                                            if (keyname != null) {
                                                handleUri(cliqUser, fileUri, keyname, kioskViewModel.formFilesListTable.value.get(keyname) != null)
                                            }
                                            // uris counts every attempted uri, including ones
                                            // getFile rejects.
                                            uris.add(fileUri)
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
        // Request codes 200 and 203 re-check a permission on API levels above 22 only, and clear
        // its blocked mark through ManifestPermissionUtil when granted.
        if (requestCode == 200) {
            if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(activityContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ManifestPermissionUtil.clearBlockPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else if (requestCode == 203) {
            if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(activityContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                ManifestPermissionUtil.clearBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

    }

    override fun onBackPressed() {
        backPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themeNoState = mutableStateOf(ColorConstants.getThemeNo(cliqUser))
        // isLightTheme below receives the negation of isDarkTheme.
        val isDarkThemeState = mutableStateOf(!ColorConstants.isDarkTheme(cliqUser))
        val fontstate = mutableStateOf(ThemeUtil.isAppFontEnabled(cliqUser))
       // The theme color is resolved only when a theme exists for the user, and is otherwise null.
       // These states are read once here and not refreshed afterwards.
       val colorState = mutableStateOf(
            if (ThemeUtil.isThemeExist(cliqUser)) AdapterUiHelper.getThemeColorValue(
                cliqUser,
                "getThemeColor(cliqUser)",
                HexToJetpackColor
            ) else null
        )
        // The item list is built from the output extra only while the position is still -1. A view
        // model kept across recreation therefore keeps its items and position.
        val outputMap = intent.getSerializableExtra("output") as HashMap<*,*>?
        if(outputMap!=null && kioskViewModel.currentKioskPosition.value==-1) {
            kioskViewModel.constructKioskItemList(outputMap)
            kioskViewModel.updateItemPosition(0)
            if(outputMap.containsKey("button_label")) {
                kioskViewModel.updateLastButtonLabel(outputMap.get("button_label") as String)
            }
        }
        // Registered here and unregistered in onDestroy, so upload broadcasts are handled only
        // between those two calls.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadFormAttachmentsReceiver,
            IntentFilter("upload_form_attachment"))
        refreshTheme(false)
        setContent {
            CliqTheme(
                themeColor = colorState.value,
                themeId = themeNoState.value,
                isLightTheme = isDarkThemeState.value,
                useAppFont = fontstate.value
            ) {

                // LocationScreen replaces KioskScreen while openLocationScreen is true. A chosen
                // location is stored under the current item's name as a LOCATION field value, and
                // both the close and select paths set the flag back to false.
                if(kioskViewModel.openLocationScreen.value){
                    LocationScreen(
                        location = kioskViewModel.currentLocation.value,
                        onClose = {
                            kioskViewModel.openLocationScreen(false)
                        },
                        onLocationSelected = {
                            val item = kioskViewModel.currentKioskItem.value as KioskItemData
                            val name = item.name
                            if (name != null) {
                                kioskViewModel.updateFieldValueMap(name,  KioskFieldValuesData( KioskComponentType.LOCATION.type, selectedLocation =  it))
                            }
                            kioskViewModel.openLocationScreen(false)
                        }
                    )
                }else {
                    KioskScreen(cliqUser, kioskViewModel,popBack = {
                        backPressed()
                    })
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in onCreate, so no upload result reaches this
        // instance after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadFormAttachmentsReceiver)
    }

    /**
     * Ignores isrecreate and only reapplies the status bar for cliqUser.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        DecorViewUtil.setStatusBar(
            this,
            cliqUser,
            false,
            false
        )
    }

}
