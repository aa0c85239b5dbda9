/*
 * Hosts the offline spreadsheet reader: onCreate builds the view-model container from the panel's
 * components, injects this activity through a view component, then reads the launching intent and
 * picks an open path. Native documents and id-only requests go through openDocument. Non-native
 * files given as a file path or a content or file URI are split into directory, name and extension
 * before openRemoteWorkbook starts the load. Both open paths keep one task per resource through
 * ZSheetContainer: if another task already holds the id, that task is brought forward and this one
 * is finished. Key, back, result and permission events are passed on to the registered
 * ActivityEventObserver list.
 */
package com.zoho.sheet.android.offline

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import com.zoho.sheet.android.base.ActivityEventObserver
import com.zoho.sheet.android.base.ActivityEventOwner
import com.zoho.sheet.android.common.LibBaseActivity
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.DaggerOfflineViewComponent
import com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler
import com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.data.ZSheetContainer
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.zscomponents.panel.PanelLifeCycleCallback
import java.io.File
import java.net.URI
import javax.inject.Inject
import javax.inject.Named

class OfflineReaderActivity : LibBaseActivity(), ActivityEventOwner, PanelLifeCycleCallback<OfflinePanel> {
    override fun addObserver(observer: ActivityEventObserver) {
        // Observers are kept in the order they are added. Duplicates are not filtered, so an
        // observer added twice is notified twice.
        activityObservers.add(observer)
    }

    @Inject
    lateinit var context: Context
    /**
     * onCreate reads this before any injection, so onPanelCreated must have run before onCreate or
     * the lateinit access throws.
     */
    lateinit var panel:OfflinePanel
    @Inject
    @Named("rid")
    lateinit var resourceId: StringBuffer
    private val activityObservers = ArrayList<ActivityEventObserver>()

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var docLoadView:OfflineLoadView

    @Inject
    lateinit var offlineDocumentStateHandler: OfflineDocumentStateHandler
    var savedInstanceState: Bundle? = null
    /**
     * Set to true only when the activity is recreated from saved state with a non-empty resource
     * id.
     */
    var isOrientationChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zoho.sheet.android.viewer.R.layout.zs_activity_main)
        val application = application
        val offlinePanelComponent = panel.offlinePanelComponent
        val offlineAppComponent = panel.offlineAppComponent
        val offlineViewModelContainerFactory = OfflineViewModelContainerFactory(application,offlinePanelComponent,offlineAppComponent)
        // The provider returns the same container for this viewModelStore across recreation, so
        // the factory only builds a new one the first time.
        val viewModel = ViewModelProvider(viewModelStore, offlineViewModelContainerFactory).get(OfflineViewModelContainer::class.java)
        // Injection has to come after the view model is obtained, because the view component is
        // built on viewModel.viewModelComponent. It must also finish before workbook, docLoadView
        // or the state handler are used below.
        DaggerOfflineViewComponent
            .builder()
            .offlineActivity(this)
            .activity(this)
            .viewModelComponent(viewModel.viewModelComponent)
            .build()
            .inject(this)
        // Paired with the unregister call in onDestroy, which uses the same taskId.
        UiChannel.register(this, taskId)

        val deviceDensity = SpreadsheetHolder.getInstance().deviceDensity
        // The density is written only while the holder still has its unset value, so the first
        // activity sets it and later ones keep it.
        if(deviceDensity==SpreadsheetHolder.device_density_null) {
            val deviceDensity1 = this.resources.displayMetrics.density
            SpreadsheetHolder.getInstance().deviceDensity = deviceDensity1
        }
        // On a fresh start the buffer is refilled from the RESOURCE_ID extra, or emptied if the
        // extra is absent. After recreation the buffer keeps whatever it already holds.
        if (savedInstanceState == null) {
            val rid = intent.getStringExtra("RESOURCE_ID")
            val docId= if(rid != null) rid else ""
            resourceId.delete(0, resourceId.length)
            resourceId.append(docId)
        }

        this.savedInstanceState = savedInstanceState
        val intent = intent
        val action = intent.action
        val service_type: String? = intent.getStringExtra("SERVICE_TYPE")
        val isAppLink = intent.getBooleanExtra("KEY_IS_APPLINK", false)
        val rid = intent.getStringExtra("RESOURCE_ID")
        val resource_id = if(rid != null) rid else ""
        val document_title = intent.getStringExtra("KEY_DOCUMENT_TITLE")
        val folder_id = intent.getStringExtra("FOLDER_ID")
        val document_type = intent.getStringExtra("DOCUMENT_TYPE")
        val file_path = getIntent().getStringExtra("FILE_PATH")
        val device_uri = getIntent().getStringExtra("device_docs_uri")
        ZSLogger.LOGD("OFFLINE ","OfflineReaderActivity opening >>>>  "+ file_path)
        // On recreation the title comes from the injected workbook, not from the intent. In the
        // NON_NATIVE branch a URI is used only when FILE_PATH is absent. For example, FILE_PATH ""
        // with a device URI fails both file checks and falls through to openDocument with the
        // resource id.
        if (savedInstanceState != null && !TextUtils.isEmpty(resource_id)) {
            val title = workbook.getWorkbookName()
            isOrientationChange = true
            if(document_type == "NON_NATIVE") {
                ZSLogger.LOGD("OFFLINE ","OfflineReaderActivity rid already available DOCUMENT_TYPE_NON_NATIVE  "+ file_path+" ; "+device_uri)
                if(device_uri != null && file_path == null)
                    openRemoteWorkbookOfflineWithUri(resource_id, device_uri)
                else if(file_path != null && file_path.length>0)
                    openRemoteWorkbookOfflineWithFilePath(resource_id, file_path)
                else if(resource_id.isNotEmpty())
                    openDocument(resource_id, "", "", "NON_NATIVE", service_type,isAppLink)
            }
            else if(resource_id.isNotEmpty())
                openDocument(resource_id, title, "", "NATIVE", service_type,isAppLink)
        }else{
            // An explicit open action passes the intent's title, folder and type through
            // unchanged.
            if (action == "com.zoho.sheet.android.OPEN_DOCUMENT") {
                openDocument(resource_id, document_title, folder_id, document_type, service_type, isAppLink)
            } else {
                if (document_type == "NON_NATIVE") {
                    val parameters = HashMap<String, String>()
                    ZSLogger.LOGD("OFFLINE ","OfflineReaderActivity opening for first time DOCUMENT_TYPE_NON_NATIVE  "+ file_path+" ; "+device_uri)
                    if(device_uri != null && file_path == null)
                        openRemoteWorkbookOfflineWithUri(resource_id, device_uri)
                    else if(file_path != null && file_path.length>0)
                        openRemoteWorkbookOfflineWithFilePath(resource_id, file_path)
                    else if(resource_id.isNotEmpty())
                        openDocument(resource_id, "", "", "NON_NATIVE", service_type,isAppLink)
                } else if (resource_id.isNotEmpty()) {
                    openDocument(resource_id, document_title, "", "NATIVE", service_type,isAppLink)
                }
            }
        }
    }
    override fun onPanelCreated(panel: OfflinePanel) {
        this.panel = panel
    }
    /**
     * Only tasks whose persistentId matches are moved. If none matches, nothing is brought
     * forward.
     */
    fun bringTaskToFront(taskId: Int){
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val appTasks = activityManager.appTasks
        for (task in appTasks) {
            if(task.taskInfo.persistentId==taskId)
                task.moveToFront()
        }
    }
    /**
     * If another task already shows this resource, that task is moved forward and this one is
     * finished. Otherwise this task is recorded for the resource and the load is started.
     */
    private fun openDocument( resourceId: String, documentTitle: String?, folderId: String?, documentType:String?, serviceType:String?, appLink:Boolean) {
        ZSLogger.LOGD("OfflineReaderActivity", "openDocument " + resourceId)
        val existingTaskId = ZSheetContainer.getTaskId(resourceId)
        if (existingTaskId != null) {
            // When the mapping already points to this task, as after recreation, the code falls
            // through and the load runs again in place.
            if (existingTaskId.toInt() != taskId) {
                bringTaskToFront(existingTaskId)
                finishAndRemoveTask()
                return
            }
        }
        // The task is recorded before the load starts, so a later open of the same id finds this
        // task.
        ZSheetContainer.addTask(resourceId,taskId)
        docLoadView.setScreenTitle(documentTitle)
        ZSLogger.LOGD("EditorActivity","load "+resourceId)
        docLoadView.loadWorkbook(resourceId, documentTitle, documentType)
    }
    /**
     * Uses the same one-task-per-resource check as openDocument. The title is set only when it is
     * non-null, and a null id reaches the loader as an empty string.
     */
    private fun openRemoteWorkbook(resourceId: String?, documentTitle: String?,  filePath : String, extn : String?) {
        ZSLogger.LOGD("OfflineReaderActivity", "openRemoteWorkbook called  "+resourceId+"  "+ZSheetContainer.getTaskId(resourceId))
        val existingTaskId = ZSheetContainer.getTaskId(resourceId)
        if (existingTaskId != null) {
            if (existingTaskId.toInt() != taskId) {
                bringTaskToFront(existingTaskId)
                finishAndRemoveTask()
                return
            }
        }
        ZSheetContainer.addTask(resourceId,taskId)
        documentTitle?.let { docLoadView.setScreenTitle(it) }
        docLoadView.loadRemoteWorkbook(resourceId?:"", documentTitle, filePath,extn)
    }
    /**
     * Worked example: filePath "/a/b/report.xlsx" with fileName "report.xlsx" gives path "/a/b",
     * docExtn "xlsx" and file_name "report". A name with no dot, or a null path, returns without
     * loading and without a dialog.
     */
    private fun openRemoteWorkbookOffline(resourceId: String, fileName: String, filePath: String?){
        var file_name = fileName
        var path = filePath
        if(path!=null) {
            // Directory part of the path, without the file name
            path = path.substring(0,path.lastIndexOf(File.separator))
            val extnIndex = file_name.lastIndexOf(".")

            ZSLogger.LOGD("OFFLINE ","OfflineReaderActivity openRemoteDocOffline  path    "+filePath+" extnIndex "+extnIndex+" docName "+file_name)

            if (extnIndex != -1) {
                val docExtn = file_name.substring(extnIndex + 1)
                file_name = file_name.substring(0, extnIndex)
                // The offline flags are set before the extension check, so they stay set even when
                // the unsupported-format dialog is shown.
                ZSheetContainer.setIsOffline(resourceId, true)
                workbook.setOffline(true)
                ZSLogger.LOGD("OFFLINE ","OfflineReaderActivity openRemoteDocOffline  extn       "+docExtn+" rid  "+resourceId)
                val parameters = HashMap<String, String>()
                parameters["offline file details : "] = "docname = $file_name,rid = $resourceId"
                // Validation runs on the original name with its extension, while
                // openRemoteWorkbook receives the stripped name plus the separate extension.
                val extension = GridUtils.extensionValidation(fileName)
                if(extension == null ){
                    val dialog = docLoadView.getImportErrorDialog(R.string.unsupported_file_format_message)
                    dialog.show(supportFragmentManager, "REMOTE_DOC_unsupported_file_format_message")
                    return
                }
                openRemoteWorkbook(resourceId, file_name, path, docExtn)
            }
        }
    }
    /**
     * The name is the text after the last separator, for example "data.csv" from "/x/data.csv". A
     * path with no separator is ignored and no dialog is shown.
     */
    private fun openRemoteWorkbookOfflineWithFilePath(resourceId: String, filePath: String){
        val index = filePath.lastIndexOf(File.separator)
        ZSLogger.LOGD("OFFLINE ","openRemoteWorkbookOffline >>>>  "+ index)
        if(index != -1){
            val file_name = filePath.substring(index + 1)
            openRemoteWorkbookOffline(resourceId, file_name, filePath)
        }
    }
    private fun contentUriFilename(uri:Uri):String{
        var fileName = contentUriFilename(uri,OpenableColumns.DISPLAY_NAME)
        fileName = contentUriFilename(uri,OpenableColumns.DISPLAY_NAME)
        return contentUriFilename(uri,OpenableColumns.DISPLAY_NAME)
    }
    /**
     * A null cursor, an empty cursor or a missing column all throw inside the try. The exception
     * is swallowed and the initial empty name is returned.
     */
    private fun contentUriFilename(uri:Uri, columnName:String):String{
        var name = ""
        try {
            val cursor: Cursor = context.contentResolver.query(uri, arrayOf(columnName), null, null, null)!!
            cursor.use {
                cursor.moveToFirst()
                name = (cursor.getString(cursor.getColumnIndexOrThrow(columnName)))
            }
        }catch (e:Exception){}
        return name
    }
    private fun parseFileName(data: Uri): Pair<String?, String?> {
        var file_path: String? = null
        var file_name: String? = null
        if (data.toString().startsWith("content://")) {

            file_name = contentUriFilename(data)
            var cursor: Cursor? = null
            val contentResolver = contentResolver
            try {
                cursor = contentResolver.query(
                    data, arrayOf(MediaStore.Files.FileColumns.DATA),
                    null, null, null
                )
                // This URI-derived path is only a first guess; the first non-null DATA row found
                // below replaces it. If building the URI or running the query throws, the path
                // stays null and the Download fallback below applies.
                file_path = File(URI(data.toString()).path).absolutePath
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val data_row = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                        if(data_row != null){
                            file_path = data_row
                            break
                        }
                    } while (cursor.moveToNext())
                }
            }catch (e:Exception){
            } finally {
                cursor?.close()
            }

            // No path could be resolved; assume the file sits in the Download folder
            if(file_path == null){
               file_path = "/storage/emulated/0/Download/" + file_name
            }

        } else if (data.toString().startsWith("file:///")){
            file_name = data.lastPathSegment
            file_path = data.path
        }

        return Pair(file_name, file_path)
    }
    private fun openRemoteWorkbookOfflineWithUri(resourceId: String, dataUri : String){
        val uri = Uri.parse(dataUri)
        val pair = parseFileName(uri)
        ZSLogger.LOGD("OFFLINE ","OfflineReaderActivity openRemoteWorkbookOfflineWithUri  rid  "+resourceId+" ; docName "+pair+" ")
        // Loading needs both a non-empty name and a non-null path. Anything else shows the
        // corrupted-or-parsing error dialog instead.
        if(!pair.first.isNullOrEmpty() && pair.second!= null )
            openRemoteWorkbookOffline(resourceId, pair.first!!, pair.second)
        else {
            val dialog = docLoadView.getImportErrorDialog(R.string.document_corrupted_or_parsing_exception)
            dialog.show(supportFragmentManager, "REMOTE_DOC_OFFLINE_FILENAME_PARSE_ERROR")
        }
    }
    override fun removeObserver(observer: ActivityEventObserver) {
        activityObservers.remove(observer)
    }

    /**
     * The task mapping for the id the shared buffer holds at this point is removed only while it
     * still points to this task.
     */
    override fun onDestroy() {
        UiChannel.unregister(this, taskId)
        super.onDestroy()
        // The mapping is removed only if it still names this task, so another task that opened the
        // same id keeps its entry.
        if (ZSheetContainer.getTaskId(resourceId.toString()) == taskId)
            ZSheetContainer.removeTask(resourceId.toString())
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The first observer that returns true consumes the event, and later observers are not
        // asked.
        activityObservers.forEach { observer ->  if(observer.dispatchKeyEvent(event)) return true }
        return super.dispatchKeyEvent(event!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every observer receives each result, after the superclass has handled it.
        activityObservers.forEach { observer ->  observer.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The superclass method is not called here; only the observers receive the result.
        activityObservers.forEach { observer ->  observer.onRequestPermissionResult(requestCode, permissions, grantResults) }
    }

    /**
     * Every observer is notified before the state handler decides. super.onBackPressed is never
     * called, so a back press that neither an observer (Find closing) nor the state handler takes
     * ends the whole task.
     */
    override fun onBackPressed() {
        var handled = false
        activityObservers.forEach { observer -> if (observer.onBackPress()) handled = true }
        if(!handled && !offlineDocumentStateHandler.backPressed()) {
            ZSLogger.LOGD("ReaderActivity","onBackPressed super")
            finishAndRemoveTask()
        }
    }
    override fun finishAndRemoveTask() {
        // When the activity was started for a result, finishing reports a cancelled result. This
        // also covers finishing because another task already shows the document.
        if (intent.getBooleanExtra("START_FOR_RESULT", false)) {
            setResult(Activity.RESULT_CANCELED)
        }
        super.finishAndRemoveTask()
    }

    override fun finish() {
        if (intent.getBooleanExtra("START_FOR_RESULT", false)) {
            setResult(Activity.RESULT_CANCELED)
        }
        super.finish()
    }

    companion object {
        val START_FOR_RESULT_REQUEST_CODE = 5695
    }
}
