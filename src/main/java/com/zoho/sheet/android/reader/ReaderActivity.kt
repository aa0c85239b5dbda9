/*
 * Hosts the reader screen: it reads which document to open from the launching intent, builds its
 * Dagger graph on top of a ReaderViewModelContainer, and hands loading to the injected
 * ReaderLoadView. Each document it opens goes through openDocument or openRemoteWorkbook. These
 * use ZSheetContainer as a map from document key to task, so one document or external share link
 * stays in a single task. Registered ActivityEventObservers receive network, permission, key, back
 * and activity-result events in registration order. The panel must arrive through onPanelCreated
 * before onCreate builds the view model, and onDestroy drops the task mapping only while it still
 * points at this task.
 */
package com.zoho.sheet.android.reader

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import com.zoho.sheet.android.base.ActivityEventObserver
import com.zoho.sheet.android.base.ActivityEventOwner
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.reader.DaggerReaderViewComponent
import com.zoho.sheet.android.pex.PexConnectionActivity
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.data.ZSheetContainer
import com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadView
import com.zoho.sheet.android.reader.model.externalshare.WDShareUtil
import com.zoho.sheet.android.reader.network.ReaderNetworkController
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.panel.PanelLifeCycleCallback
import java.io.File
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Named

open class ReaderActivity :PexConnectionActivity(),ActivityEventOwner, PanelLifeCycleCallback<ReaderPanel> {
    /**
     * Kept from onCreate so isOrientationChanged can tell a recreated instance from a fresh
     * launch.
     */
    var savedInstanceState: Bundle?=null
    /**
     * Events are dispatched in registration order; the list allows duplicates, and removeObserver
     * drops only the first match.
     */
    private val activityObservers= arrayListOf<ActivityEventObserver>()

    @Inject
    lateinit var docLoadView: ReaderLoadView
    @Inject
    lateinit var workbook: Workbook
    @Inject
    lateinit var networkController: ReaderNetworkController

    /**
     * Filled in place rather than reassigned; onDestroy reads it as the task-map key for documents
     * that are not external shares.
     */
    @Named("rid")
    @Inject
    lateinit var resourceId:StringBuffer

    @Inject
    lateinit var documentStateHandler:ReaderDocumentStateHandler
    /**
     * Set by onPanelCreated and read by onCreate to build the view model factory, so reading it
     * before that callback throws UninitializedPropertyAccessException.
     */
    lateinit var readerPanel:ReaderPanel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zs_activity_main)
        // Can run before injection because it only reads intent extras and writes to
        // UserDataContainer.
        setExternalShareLinkInfo()
        this.savedInstanceState=savedInstanceState
        // The container returned here is reused across configuration changes, so its component,
        // and anything scoped to it, outlives a rotation.
        val factory=ReaderViewModelFactory(application,readerPanel)
        val zsViewModel=ViewModelProvider(this,factory).get(ReaderViewModelContainer::class.java)
        // Injected fields such as docLoadView, workbook and resourceId are usable only after this
        // call.
        DaggerReaderViewComponent
            .builder()
            .activity(this)
            .readerActivity(this)
            .viewModelComponent(zsViewModel.viewModelComponent)
            .build()
            .inject(this)

        UiChannel.register(this,taskId)

        // Density is recorded once, only while the holder still reports its null sentinel.
        if(SpreadsheetHolder.getInstance().getDeviceDensity()== SpreadsheetHolder.device_density_null) {
            SpreadsheetHolder.getInstance().setDeviceDensity(resources.displayMetrics.density)
        }

        // Only a fresh launch resets the buffer to the intent's id, or to empty if the extra is
        // absent; a recreated instance keeps the existing content.
        if (savedInstanceState == null) {
            resourceId.delete(0, resourceId.length)
            resourceId.append(intent.getStringExtra("RESOURCE_ID") ?: "")
        }

        val map: HashMap<String, String> = HashMap<String, String>()
        val intent = intent
        val action = intent.action
        val serviceType = intent.getStringExtra("SERVICE_TYPE")
        val isAppLink = intent.getBooleanExtra("KEY_IS_APPLINK", false)
        val rid = intent.getStringExtra("RESOURCE_ID") ?: ""
        val documentTitle = intent.getStringExtra("KEY_DOCUMENT_TITLE")
        val folderid = intent.getStringExtra("FOLDER_ID")
        val documentType = intent.getStringExtra("DOCUMENT_TYPE")
        val devicePath = intent.getStringExtra("device_docs_path_uri")



        // Recreation with a known id reopens the same document, titled from the loaded workbook's
        // name. NON_NATIVE documents with a device path reopen offline and other NON_NATIVE ones
        // reopen remotely. Everything else reopens as NATIVE with an empty folder id.
        if ((savedInstanceState != null) && !TextUtils.isEmpty(rid)) {
            val title = workbook.getWorkbookName() ?: ""
            if (documentType != null && documentType == "NON_NATIVE") {
                ZSLogger.LOGD(
                    "OFFLINE ",
                    "EditorActivity rid already available DOCUMENT_TYPE_NON_NATIVE  $devicePath"
                )
                if (devicePath != null && devicePath.length != 0) {
                    openRemoteWorkbookOffline(rid, devicePath)
                } else {
                    openRemoteWorkbook(rid, title, null, null)
                }
            } else {
                openDocument(rid, title, "", "NATIVE", serviceType, isAppLink)
            }
        } else if ("com.zoho.sheet.android.OPEN_DOCUMENT" == action) {
            openDocument(rid, documentTitle, folderid, documentType, serviceType, isAppLink)
        }
        else if ("com.zoho.sheet.android.OPEN_DEVICE_DOCUMENT" == action) {
            val mapdata = HashMap<String, String>()
            mapdata["rid "] = rid
            ZSLogger.LOGD(
                "OFFLINE ",
                "EditorActivity opening for first time DOCUMENT_TYPE_NON_NATIVE  $devicePath"
            )
            if (devicePath != null && devicePath.length != 0) {
                openRemoteWorkbookOffline(rid, devicePath)
            } else {
                openRemoteWorkbook(rid, documentTitle, null, null)
            }
        }


       // Runs on every path, including when no branch matched the action and when an open call has
       // already asked to finish this task.
       docLoadView.doPexConnect()


    }
    override fun addObserver(observer: ActivityEventObserver) {
        activityObservers.add(observer)
    }

    /**
     * Stores share details only when the link bundle extra is present, keyed by the bundle's user
     * id, which may be null. The link id comes from the top-level intent extras and is kept only
     * when non-empty.
     */
    private fun setExternalShareLinkInfo() {
        val bundle = intent
        val linkid =
            bundle.getStringExtra(EditorConstants.WORKDRIVE_EXTERNAL_LINK_LINKID)
        val bundleData = this@ReaderActivity.intent
            .getBundleExtra(EditorConstants.WORKDRIVE_EXTERNAL_LINK_BUNDLE)
        if (bundleData != null) {
            val userId: String? =
                bundleData.getString(EditorConstants.WORKDRIVE_EXTERNAL_LINK_USER_ID)
            val wdShareUtil = WDShareUtil()
            wdShareUtil
                .host = bundleData.getString(EditorConstants.WORKDRIVE_EXTERNAL_LINK_HOST)
            wdShareUtil.accessLevel =
                bundleData.getInt(EditorConstants.WORKDRIVE_EXTERNAL_LINK_ACCESS)
            wdShareUtil.downloadUrl =
                bundleData.getString(EditorConstants.WORKDRIVE_EXTERNAL_LINK_DOWNLOAD_URL)
            wdShareUtil
                .userName =
                    bundleData.getString(EditorConstants.WORKDRIVE_EXTERNAL_LINK_USERNAME)

            if (linkid != null && linkid.isNotEmpty()) {

                wdShareUtil.linkid = linkid
            }
            UserDataContainer.getInstance().setExternalShareInfo(userId, wdShareUtil)
        }
    }

    override fun removeObserver(observer: ActivityEventObserver) {
        activityObservers.remove(observer)
    }
    override fun onNetworkConnected() {
        super.onNetworkConnected()
        // Each observer is notified after the base class has handled the change.
        activityObservers.forEach {
            it.onNetworkConnected()
        }
    }
    override fun onNetworkDisconnected() {
        super.onNetworkDisconnected()
        activityObservers.forEach {
            it.onNetworkDisconnected()
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Every observer receives the result, in registration order.
        activityObservers.forEach {
            it.onRequestPermissionResult(requestCode, permissions, grantResults)
        }
    }
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The first observer returning true consumes the event; later observers and the default
        // handling are skipped.
        for (listener in activityObservers) {
            if (listener.dispatchKeyEvent(event)) {
                return true
            }
        }
        return super.dispatchKeyEvent(event!!)
    }



    /**
     * Every observer is told first. The task is closed only if neither an observer (Find closing)
     * nor the state handler took the back press.
     */
    override fun onBackPressed() {
        ZSLogger.LOGD("ReaderActivity", "backpress called observers list : ${activityObservers.size}")
        var handled = false
        activityObservers.forEach {
            if (it.onBackPress()) handled = true
        }
        // The state handler is asked only when no observer handled the press, because && stops at
        // the first false operand.
        if (!handled && !documentStateHandler.backPressed()) {
            ZSLogger.LOGD("ReaderActivity", "onBackPressed super")
            finishAndRemoveTask()
        }
    }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
       super.onActivityResult(requestCode, resultCode, data)
       ZSLogger.LOGD("ReaderActivity", "onActivityResult ")
       // All observers see every result, whatever its requestCode.
       activityObservers.forEach {
           it.onActivityResult(requestCode,resultCode,data)
       }


   }

    /*
         For opening document within one task
     */
    open fun openDocument(rid: String, documentTitle: String?, folderid: String?, documentType: String?, serviceType: String?, isAppLink: Boolean) {
        ZSLogger.LOGD("EditorActivity", "openDocument " + rid)
        // checking whether rid is tag id or linkid
        val linkid: String? = intent.getStringExtra(EditorConstants.WORKDRIVE_EXTERNAL_LINK_LINKID)

        // The share link id, when the intent carries one, is the map key instead of the rid.
        // Example: key L maps to task 5 and this is task 7. For a plain document, task 5 moves to
        // front and task 7 finishes. For a share link, task 5 is finished and loading continues
        // here.
        val taskID: Int? = ZSheetContainer.getTaskId(linkid ?: rid)
        if (taskID != null && taskID != this@ReaderActivity.taskId) {
            if (linkid == null) {
                bringTaskToFront(taskID)
                finishAndRemoveTask()
                return
            } else {
                removeOldESLinkTask(taskID, linkid)
            }
        }
        // Registered before loading, so a later request for the same key finds this task.
        ZSheetContainer.addTask(linkid ?: rid, taskId)

        docLoadView.setScreenTitle(documentTitle)
        ZSLogger.LOGD("EditorActivity", "load $rid")

        docLoadView.loadWorkbook(documentType)
    }
    /**
     * Matches on persistentId, compared with the task id stored in ZSheetContainer; nothing moves
     * if no task matches.
     */
    fun bringTaskToFront(taskId: Int) {
        ZSLogger.LOGD("ReaderActivity", "bringTaskToFront ")
        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).appTasks.forEach { task ->

            if (task.taskInfo.persistentId == taskId) task.moveToFront()
        }
    }
    /**
     * Finishes every app task whose persistentId equals taskId.
     */
    private fun removeOldESLinkTask(taskId: Int, linkId: String) {
        ZSLogger.LOGD("ReaderActivity", "remove background external share link task")
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (appTask in manager.appTasks) {
            if (appTask.taskInfo.persistentId == taskId) {
                appTask.finishAndRemoveTask()
            }
        }
    }
    /**
     * True whenever onCreate got a saved state, for any kind of recreation and not only a
     * rotation.
     */
    fun isOrientationChanged(): Boolean {
        return savedInstanceState != null
    }

    open fun openRemoteWorkbook(rid: String, documentTitle: String?, filePath: String?, extn: String?) {
        ZSLogger.LOGD(
            "EditorActivity",
            "openRemoteWorkbook called  " + rid + "  " + ZSheetContainer.getTaskId(rid)
        )
        // Same duplicate check as openDocument but keyed only by rid, and an existing task always
        // wins.
        val taskID: Int? = ZSheetContainer.getTaskId(rid)
        if (taskID != null && taskID != this@ReaderActivity.taskId) {
            bringTaskToFront(taskID)
            finishAndRemoveTask()
            return
        }
        ZSheetContainer.addTask(rid, taskId)
        docLoadView.setScreenTitle(documentTitle)
        docLoadView.loadRemoteWorkbook(rid, documentTitle, filePath, extn)

    }

    /**
     * Splits the path at the last separator and then at the last dot. "/docs/Budget.xlsx" gives
     * dirPath "/docs", title "Budget" and extension "xlsx"; "/d/report.tar.gz" gives title
     * "report.tar" and extension "gz". With no separator or no dot, nothing is opened.
     */
    fun openRemoteWorkbookOffline(resourceId: String, filePath: String) {
        val mapdata = HashMap<String, String>()
        val lastindex: Int = filePath.lastIndexOf(File.separator)
        if (lastindex != -1) {
            val docName = filePath.substring(lastindex + 1)
            val dirPath = filePath.substring(0, lastindex)
            val extnIndex: Int = docName.lastIndexOf(".")
            ZSLogger.LOGD(
                "OFFLINE ", "EditorActivity openRemoteDocOffline  path    " + dirPath + " extnIndex " + extnIndex
                    .toString() + " docName " + docName
            )
            if (extnIndex != -1) {
                val extn = docName.substring(extnIndex + 1)
                val documentTitle = docName.substring(0, extnIndex)

                // The offline flags are set before the remote load is started.
                ZSheetContainer.setIsOffline(resourceId, true)
                workbook.setOffline(true)
                ZSLogger.LOGD(
                    "OFFLINE ",
                    "EditorActivity openRemoteDocOffline  extn       "
                            + extn + " rid  " + resourceId
                )
                openRemoteWorkbook(resourceId, documentTitle, dirPath, extn)
            }
        }
    }

    override fun onDestroy() {
        UiChannel.unregister(this,taskId)
        super.onDestroy()
        // Timers are cleared only when the activity is really going away, not on a configuration
        // change.
        if (!isChangingConfigurations) {
            networkController.clearTimers()
        }
        // Removes the mapping only if it still points at this task. After openDocument replaced an
        // old share-link task, the old task's onDestroy sees the new task id and leaves the key
        // alone. This also runs on configuration changes; the recreated instance registers again
        // through onCreate's restored-state branch when it has an id.
        if (workbook.isExternalShare && UserDataContainer.getInstance()
                .getExternalShareInfo(workbook.remoteZuid) != null) {
            val linkId: String? =
                UserDataContainer.getInstance().getExternalShareInfo(workbook.remoteZuid)
                    .linkid
            val taskId: Int = this@ReaderActivity.taskId
            val existingOpenTaskId: Int? = ZSheetContainer.getTaskId(linkId)
            if (existingOpenTaskId != null && taskId == existingOpenTaskId) {
                ZSheetContainer.removeTask(linkId)
            }
        } else if (ZSheetContainer.getTaskId(resourceId.toString()) == this@ReaderActivity.taskId) {
            ZSheetContainer.removeTask(resourceId.toString())
        }
    }
    /**
     * Must run before onCreate reaches the view model factory, which reads readerPanel.
     */
    override fun onPanelCreated(panel: ReaderPanel) {
        this.readerPanel=panel
    }
}
