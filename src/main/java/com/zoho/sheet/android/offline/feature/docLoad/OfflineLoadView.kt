/*
 * Opens a spreadsheet in the offline reader screen. It runs a forced-update check, starts a remote
 * or locally parsed workbook load through the view model, and follows the task's progress through
 * one shared LiveData observer. A successful load sets the title, copies the chart page into
 * private storage and, after the next layout pass, sets document state and loads sheet data. A
 * failed local parse falls back to importing the file when a connection is available, and that
 * import may first ask for a password. Error responses are mapped to string resources and shown as
 * dialogs, and event-bus receivers handle their buttons by either retrying a load or removing the
 * workbook from the shared containers and finishing the task.
 */
package com.zoho.sheet.android.offline.feature.docLoad

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.WorkbookUtil
import com.zoho.sheet.android.di.OfflineViewScope
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.integration.SheetReaderMenu
import com.zoho.sheet.android.offline.OfflineReaderActivity
import com.zoho.sheet.android.offline.data.ZSheetOfflineContainer
import com.zoho.sheet.android.offline.dialogevents.OfflineParsingAlertDialog
import com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadView
import com.zoho.sheet.android.offline.feature.toolbar.OfflineToolBarView
import com.zoho.sheet.android.offline.task.ImportRemoteDocTask
import com.zoho.sheet.android.offline.task.LoadRemoteWorkbookOfflineTask
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.data.ZSheetContainer
import com.zoho.sheet.android.reader.feature.dialogevents.alerts.DocStoppedWorkingDialogEvent
import com.zoho.sheet.android.reader.feature.dialogevents.alerts.WorkbookErrorDialogEvent
import com.zoho.sheet.android.reader.feature.dialogevents.confirmationdialog.DocLoadErrorMsgDialog
import com.zoho.sheet.android.reader.feature.dialogevents.confirmationdialog.UnSupportedUrlDialog
import com.zoho.sheet.android.reader.feature.dialogevents.confirmationdialog.WorkbookLoadErrorDialog
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadView
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask
import com.zoho.sheet.android.reader.task.ChartJSDownloadTask
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.newurl.ForcedUpdateCheckTask
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.PreferencesUtil
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.dialog.ConfirmationDialog
import com.zoho.sheet.android.zscomponents.dialog.ImportSheetPasswordDialog
import com.zoho.sheet.android.zscomponents.dialog.TextInputDialog
import com.zoho.sheet.android.zscomponents.dialog.TextInputDialogBackPressEvent
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialog
import com.zoho.sheet.android.zscomponents.eventbus.Receiver

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.sql.Timestamp

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONException
import org.json.JSONObject

/**
 * Task status and the workbook are read from the view model at each use rather than cached here.
 * workbookShown and analyticsMap are the load-related state this object keeps.
 */
@OfflineViewScope
class OfflineLoadView @Inject constructor(
        owner: LifecycleOwner,
        private val viewModel : OfflineLoadViewModel
) : ZSBaseView<OfflineLoadViewModel>(owner,viewModel) {

    /**
     * The document id is a shared mutable buffer under the "rid" name. It is read through toString
     * at each use, so a later change made elsewhere shows up in retries, analytics entries and
     * action-queue lookups.
     */
    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer
    /**
     * Taken from the launching intent's ORIGIN_URL extra in initView; it stays null when the extra
     * is absent.
     */
    var referrer: String? = null
    @Inject
    lateinit var activity: OfflineReaderActivity
    @Inject
    lateinit var gridViewManager: GridViewManager
    @Inject
    lateinit var gridViewPresenter: GridViewPresenter
    /**
     * This view and the other lateinit views below are assigned only in initView, so touching them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var spreadsheetTitle: TextView
    lateinit var spreadsheetLoadingProgressBar: View
    @Inject
    lateinit var sheetLoadView: OfflineSheetLoadView
    @Inject
    lateinit var toolbarView: OfflineToolBarView
    @Inject
    lateinit var documentEditingEnabled: DocumentEditingEnabled
    @Inject
    lateinit var documentState: DocumentState
    @Inject
    lateinit var offlineDocumentStateHandler: OfflineDocumentStateHandler
    lateinit var rootCoordinatorView: View
    /**
     * Holds the application context set in initView; it is used only to resolve button colors for
     * the alert dialogs.
     */
    lateinit var context: Context
    /**
     * Entries build up over the screen's life, and each analytics event sends the whole map so
     * far. Writing a key that is already present overwrites it instead of adding a second entry.
     */
    var analyticsMap = HashMap<String,String>()
    /**
     * Set once the offline parse has shown its workbook, so that the final status-1 report does
     * not call onWorkbookLoaded a second time.
     */
    private var workbookShown = false

    /**
     * One observer serves both online and offline loads, and the workbook's isOffline flag at
     * delivery time picks the branch. Each delivery is posted to the UI thread because the
     * branches touch views and dialogs. Online results act only on status 1. A result code other
     * than 200 goes to onWorkbookLoadError when onError is set, or to handleError when only
     * onErrorMsgReceived is set. Otherwise it goes to onWorkbookLoadError with the empty message,
     * which ends in the generic workbook-error dialog.
     */
    private var remoteWorkbookTaskObserver: Observer<LoadRemoteWorkbookOfflineTask> = Observer { task ->
        activity.runOnUiThread {
            if (!task.taskData.workbook().isOffline) {
                if (task.getTaskStatus() == 1) {
                    val serviceResultCode = task.result.serviceResultCode
                    if (serviceResultCode != 200) {
                        val errorMsg = task.result.onError
                        val invalidConnectionOrDocJsonMsg = task.result.onErrorMsgReceived
                        if (!TextUtils.isEmpty(errorMsg))
                            onWorkbookLoadError(rid.toString(), task.result.taskData!!.documentType()!!, errorMsg, task)
                        else if (!TextUtils.isEmpty(invalidConnectionOrDocJsonMsg))
                            handleError(invalidConnectionOrDocJsonMsg)
                        else
                            onWorkbookLoadError(rid.toString(), task.result.taskData!!.documentType()!!, errorMsg, task)
                    } else {
                        // A 200 result that still carries afterParsingError text is treated as a
                        // failure and goes through handleError.
                        if (!TextUtils.isEmpty(task.result.afterParsingError)) {
                            handleError(task.result.afterParsingError)
                        } else {
                            onWorkbookLoaded(viewModel.workbook)
                        }
                    }
                }
            } else if (task.getTaskStatus() == 2) {
                // On the offline path the workbook is shown as soon as the task reports status 2,
                // without waiting for parsing to end.
                ZSLogger.LOGD("LoadRemoteWorkbookTask", "engine remoteWorkbookTaskObserve started eprkbook loaded  ")
                workbookShown = true
                onWorkbookLoaded(viewModel.workbook)
            } else if (task.getTaskStatus() == 1) {
                val serviceResultCode = task.result.serviceResultCode
                ZSLogger.LOGD("LoadRemoteWorkbookTask", "engine remoteWorkbookTaskObserve completed : $serviceResultCode  ")
                // Offline result codes: -1 leads to the import retry or the parsing alert, 200
                // shows the workbook if needed and refreshes the grid, and any other code is
                // ignored here.
                if (serviceResultCode != -1) {
                    if (serviceResultCode == 200) {
                        // A parse that ends before its first result (status 2) reached this thread
                        // shows its workbook here: the task is one object, so only its last status is seen.
                        if (!workbookShown) {
                            workbookShown = true
                            onWorkbookLoaded(viewModel.workbook)
                        }
                        // The grid is redrawn once parsing reports 200, whether the workbook was
                        // shown just above or earlier on status 2.
                        gridViewManager.updateGridView(false, false)
                    }
                } else {
                    val gridNetworkUtil = ReaderNetworkUtil
                    ZSLogger.LOGD("LoadRemoteWorkbookTask", "error on engine remoteWorkbookTaskObserver ? online : " + gridNetworkUtil.isOnline + "  ${task.taskData.filePath()}")
                    // Offline parsing failed: retry through the import flow when a connection is available
                    if (gridNetworkUtil.isOnline && viewModel.workbook.isOffline) {
                        val taskData: LoadRemoteWorkbookTask.RemoteWorkbookTaskData = task.taskData
                        // The workbook is reset before the import, so the online load that follows
                        // starts from an empty workbook.
                        viewModel.workbook.reset()
                        // Worked example: fileName "report" and extension "xlsx" give
                        // "report.xlsx", and the type passed is whatever
                        // GridUtils.extensionValidation returns for that name. No password is
                        // sent, so a protected file comes back through the import observer asking
                        // for one.
                        importRemoteWorkbook(taskData.filePath()!!, taskData.fileName() + "." + taskData.extension(), GridUtils.extensionValidation(taskData.fileName() + "." + taskData.extension()), null)
                    } else {
                        showParsingExceptionAlert()
                    }
                }
            }
        }
    }

    /**
     * Injected methods run after field injection, so activity and the other injected fields are
     * ready here. The method looks up the views, stores the referrer and sets the task
     * description. It also adds the Share and Copy menus requested by intent extras. With both
     * extras true and no list yet, supportedMenus becomes [SHARE, COPY].
     */
    @Inject
    fun initView() {
        rootCoordinatorView = activity.findViewById<View>(R.id.activity_main)
        spreadsheetTitle = activity.findViewById<View>(R.id.sheetTitleName) as TextView
        spreadsheetLoadingProgressBar = activity.findViewById<View>(R.id.editor_loading_progress_bar)
        context = activity.applicationContext
        referrer = activity.intent.getStringExtra("ORIGIN_URL")
        activity.setTaskDescription(ActivityManager.TaskDescription(activity.getString(R.string.app_name)))
        // Document state starts at 0. onWorkbookLoaded later moves it to 7, or to 2 for a
        // signed-out user with a remote workbook.
        documentState.stateValue = 0
        if (activity.intent.getBooleanExtra("SHOW_SHARE_OPTION", false)) {
            // The list is created on first use and appended to afterwards, so a list the view
            // model already holds keeps its entries and gains this one.
            if (null == viewModel.contextMenuViewModel.supportedMenus) {
                viewModel.contextMenuViewModel.supportedMenus = mutableListOf(SheetReaderMenu.SHARE)
            } else {
                viewModel.contextMenuViewModel.supportedMenus?.add(SheetReaderMenu.SHARE)
            }

        }
        if (activity.intent.getBooleanExtra("SHOW_COPY_OPTION", false)) {
            if (null == viewModel.contextMenuViewModel.supportedMenus) {
                viewModel.contextMenuViewModel.supportedMenus = mutableListOf(SheetReaderMenu.COPY)
            } else {
                viewModel.contextMenuViewModel.supportedMenus?.add(SheetReaderMenu.COPY)
            }
        }

    }

    // Checks for a forced update first, then loads the remote workbook
    fun loadWorkbook(rid: String, documentTitle: String?, documentType: String?) {
        // The progress bar is shown here. The only place this class hides it is onPropertyChanged,
        // during an orientation change.
        spreadsheetLoadingProgressBar.setVisibility(View.VISIBLE)
        toolbarView.refreshToolbar(true, null, null, null, true, true)

        // Only a finished check (status 1) with result code 200 and a non-null body starts the
        // load. The update data is stored first, and then the workbook is flagged online so that
        // remoteWorkbookTaskObserver takes its online branch.
        viewModel.forceupdateTaskObserver.observe(activity, Observer<ForcedUpdateCheckTask?> { task ->
            if (task != null && task.taskStatus == 1 && task.taskResult.serviceResultCode == 200) {
                val response = task.taskResult.response
                if (response != null) {
                    onForcedUpdateCheckResult(response, documentType, rid, documentTitle)
                    viewModel.workbook.isOffline = false
                    viewModel.remoteWorkbookOfflineTaskObserver.observe(activity, remoteWorkbookTaskObserver)
                    viewModel.loadRemoteWorkbook("NON_NATIVE", rid, documentTitle, null, null, null)
                }
            }
        })
        viewModel.checkForForcedUpdate()
    }

    fun setScreenTitle(text: String?) {
        spreadsheetTitle.setText(text)
    }


    /**
     * Both steps happen only when the response has jsFileInfo. The first decides whether to
     * download the chart script, and the second stores the special-character sheet-name flag in
     * preferences and in WorkbookUtil. Bad JSON inside jsFileInfo is caught on its own so the flag
     * is still read, and any other failure is only logged.
     */
    fun onForcedUpdateCheckResult(response: String, documentType: String?, docId: String, documentTitle: String?) {
        try {
            val jobj = JSONObject(response)
            ZSLogger.LOGD("ReaderLoadView", "onComplete $response")
            if (jobj.has("jsFileInfo")) {
                val jsFileInfo = jobj.getString("jsFileInfo")
                try {
                    val fileInfoJson = JSONObject(jsFileInfo)
                    var jsBuildVersion: String? = null
                    if (fileInfoJson.has("jsBuildVersion")) {
                        jsBuildVersion = fileInfoJson.getString("jsBuildVersion")
                    }
                    var jsCompressionPath: String? = null
                    if (fileInfoJson.has("jsCompressionPath")) {
                        jsCompressionPath = fileInfoJson.getString("jsCompressionPath")
                    }
                    val oldVersion = PreferencesUtil.getStaticFilesVersion(activity.applicationContext)
                    // Because && binds tighter than ||, a missing stored version triggers the call
                    // even without a build version or path; otherwise all three conditions must
                    // hold. For example, stored "a" and received "b" with a path downloads, while
                    // stored "a" and received "a" does not. With no stored version and a null
                    // path, downloadChartJS returns without doing anything.
                    if (oldVersion == null || jsBuildVersion != null && oldVersion != jsBuildVersion && jsCompressionPath != null) {
                        // The new version is saved only once the chart script has been written.
                        downloadChartJS(jsCompressionPath, jsBuildVersion)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                if (jobj.has("isSheetNameWithSpecialCharactersReleased")) {
                    val isSheetNameWithSpecialCharactersReleased = jobj.getBoolean("isSheetNameWithSpecialCharactersReleased")
                    PreferencesUtil.setSheetNameWithSpecialCharactersReleased(activity.applicationContext, isSheetNameWithSpecialCharactersReleased)
                    WorkbookUtil.setSheetNameWithSpecialCharactersReleased(isSheetNameWithSpecialCharactersReleased)
                }
            }
        } catch (e: Exception) {
            ZSLogger.LOGD("ReaderLoadView", "onForcedUpdateCheckResult $e")
        }

    }


    /**
     * Writes the fetched script to chart_compressed.js in app-private storage, and MODE_PRIVATE
     * replaces any earlier file. A failed write skips the version update, so the stored version
     * stays old and the next check asks for the script again.
     */
    private fun downloadChartJS(jsCompressionPath: String?, jsBuildVersion: String?) {
        if(jsCompressionPath != null) {
            viewModel.chartJSDownloadTaskObserver.observe(activity, Observer<ChartJSDownloadTask?> { task ->
                if (task != null && task.taskStatus == 1 && task.taskResult.serviceResultCode == 200) {
                    val response = task.taskResult.response
                    if (response != null) {
                        ZSLogger.LOGD("filePath response", "CHARTJS $response")

                        var stream: FileOutputStream? = null
                        try {
                            stream = activity.openFileOutput("chart_compressed.js", Context.MODE_PRIVATE)
                            // toByteArray encodes the response as UTF-8, the Kotlin default.
                            stream!!.write(response.toByteArray())
                            PreferencesUtil.setStaticFilesVersion(activity.applicationContext, jsBuildVersion)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            try {
                                stream?.close()
                            } catch (exception: IOException) {
                                exception.printStackTrace()
                            }
                        }
                    }
                }
            })
            viewModel.downloadChartJS(jsCompressionPath)
        }
    }

    /**
     * The load is recorded in analytics first. Then, only when the workbook has an active sheet,
     * the chart page is copied, the action queue and title are set, and the document is enabled
     * after the next layout pass. Without an active sheet only error events are recorded and the
     * screen is left as it was.
     */
    fun onWorkbookLoaded(workbook: Workbook) {

        analyticsMap.put("onWorkbookLoaded ",rid.toString())
        ZSLogger.LOGD("ReaderLoadView: LoadListenerImpl", "onWorkbookLoaded " + workbook.activeSheet)
        JanalyticsEventUtil.stopTimedEvent("DOCUMENT_LOAD_STATUS", "zsandroid_doclisting", analyticsMap)

        if(workbook.activeSheet != null) {
            readfileFromAsset()
            ZSLogger.LOGD("ReaderLoadView", "performOncompleteOperation $rid")
            // The grid's response queue continues from the executed-action id stored in the
            // workbook.
            UserDataContainer.getGridActions(rid.toString()).responseQueue.setLastExecutedActionId(workbook.executedActionId)
            spreadsheetTitle.rootView.requestFocus()
            setScreenTitle(GridUtils.getDecodedString(workbook.workbookName))
            rootCoordinatorView.requestLayout()
            // The listener removes itself on its first call, so the state changes below run once,
            // after the root view has been laid out with the new title.
            rootCoordinatorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    ZSLogger.LOGD("LoadRemoteWorkbookTask ", "onGlobalLayout ")
                    rootCoordinatorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    offlineDocumentStateHandler.updateViews()
                    workbook.setEnableEdit(true)
                    // The default is state 7 with editing flagged off. A signed-out user viewing a
                    // remote workbook is instead marked as joined to collaboration and moved to
                    // state 2 before the editing status is refreshed.
                    documentState.stateValue = 7
                    documentEditingEnabled.isDocEditEnabled = false
                    if(!IAMOAuthController.getInstance().isUserSignedIn() && workbook.isRemote) {
                        workbook.setCollabJoined(true)
                        documentState.stateValue = 2
                        offlineDocumentStateHandler.updateDocumentEditingStatus()
                    }
                    sheetLoadView.loadSheetData()
                    // This is the property that onPropertyChanged listens for under
                    // BR.onDocLoadingFinished.
                    viewModel.onDocLoadingFinished = true
                }
            })
        } else {
            analyticsMap.put("onWorkbookLoadError ","RID = " + rid + "  TIMESTAMP= " + Timestamp(System.currentTimeMillis()))
            JanalyticsEventUtil.addEvent("DOCUMENT_LOAD_ERROR", "zsandroid_doclisting", analyticsMap)
            JanalyticsEventUtil.addEvent("ACTIVE_SHEET_NULL", "zsandroid_error" ,analyticsMap)
        }
    }

    /**
     * documentType comes from the view model's loadWorkbookTask and is null when that task has no
     * data. Button 1 retries only NON_NATIVE documents, by resetting remoteWorkbookTask's status
     * to 0 and calling loadRemoteWorkbook; for other types it only dismisses. Any other button
     * removes the workbook and the offline container and finishes the task.
     */
    @Receiver
    fun onWorkbookLoadErrorDialogClickEvent(workbookLoadErrorDialog: WorkbookLoadErrorDialog) {
        workbookLoadErrorDialog.dialog.dismiss()
        val loadDocumentTask = viewModel.loadWorkbookTask
        val taskResult = loadDocumentTask.taskResult
        val taskData = taskResult.taskData
        val documentType = taskData?.documentType()
        if (workbookLoadErrorDialog.clickedButton == 1) {
            if (documentType == "NON_NATIVE") {
                viewModel.remoteWorkbookTask.taskStatus = 0
                loadRemoteWorkbook(rid.toString(), null, null, null)
            }
        } else {
            activity.runOnUiThread {
                ZSheetContainer.removeWorkbook(viewModel.workbook.getResourceId())
                ZSheetOfflineContainer.removeOfflineContainer()
                activity.finishAndRemoveTask()
            }
        }
    }

    /**
     * Only button 1 acts: it drops the workbook and the offline container and then finishes the
     * task on the UI thread.
     */
    @Receiver
    fun onImportErrorDialogClickEvent(importDocErrorDialog: UnSupportedUrlDialog) {
        importDocErrorDialog.dialog.dismiss()
        if (importDocErrorDialog.clickedButton == 1) {
            activity.runOnUiThread {
                ZSheetContainer.removeWorkbook(viewModel.workbook.getResourceId())
                ZSheetOfflineContainer.removeOfflineContainer()
                activity.finishAndRemoveTask()
            }
        }
    }

    /**
     * Any back press on a text input dialog, including the password prompt, dismisses it and
     * finishes the task.
     */
    @Receiver
    fun dialogBackPressEvent(event: TextInputDialogBackPressEvent) {
        event.dialogInterface.dismiss()
        activity.finishAndRemoveTask()
    }

    /**
     * Receives clicks from both the parsing alert and the 301 alert. Buttons 1 and 2 clear the
     * containers, dismiss the dialog and finish, and any other value is ignored.
     */
    @Receiver
    fun onClickOfflineParsingExceptionAlertDialog(event: OfflineParsingAlertDialog) {
        activity.runOnUiThread {
            if (event.clickedButton == 2 || event.clickedButton == 1) {
                ZSheetContainer.removeWorkbook(viewModel.workbook.getResourceId())
                ZSheetOfflineContainer.removeOfflineContainer()
                event.dialog.dismiss()
                activity.finishAndRemoveTask()
            }
        }
    }

    /**
     * Button 1 dismisses the dialog and reruns the same task that was handed to the 999 dialog.
     * Button 0 dismisses it and finishes the task.
     */
    @Receiver
    fun onClickDocStoppedWorkingDialog(event: DocStoppedWorkingDialogEvent) {
        if (event.clickedButton == 1) {
            event.dialog.dismiss()
            event.getTask().retry()
        } else if (event.clickedButton == 0) {
            event.dialog.dismiss()
            activity.finishAndRemoveTask()
        }
    }

    /**
     * Button 0, or goBackToDoclisting being true, clears the containers and closes the screen.
     * Otherwise button 1 dismisses and reloads, for NON_NATIVE only. Any other nonzero button
     * leaves the dialog open.
     */
    @Receiver
    fun onClickWorkbookLoadError(event: WorkbookErrorDialogEvent) {
        ZSLogger.LOGD("DocLoadView", "onClickWorkbookLoadError called " + event.documentType)
        if (event.clickedButton != 0 && !event.goBackToDoclisting) {
            if (event.clickedButton == 1) {

                event.dialog.dismiss()

                if (event.documentType == "NON_NATIVE") {
                    viewModel.remoteWorkbookTask.taskStatus = 0
                    loadRemoteWorkbook(rid.toString(), null, null,null)

                }
            }
        } else {
            event.dialog.dismiss()
            activity.runOnUiThread {
                ZSheetContainer.removeWorkbook(viewModel.workbook.getResourceId())
                ZSheetOfflineContainer.removeOfflineContainer()
                activity.finishAndRemoveTask()
            }
        }
    }

    /**
     * The dialog code is computed on the calling thread, and only the show is posted to the UI
     * thread. A code of 0, which comes from a response without an ERROR or WARNING mt, shows
     * nothing after the analytics events are sent.
     */
    fun handleError(response: String?) {
        analyticsMap.put("handleError ","rid = " + rid + "  ErrorMessage: " + response)
        JanalyticsEventUtil.stopTimedEvent("DOCUMENT_LOAD_STATUS","zsandroid_doclisting",analyticsMap)
        JanalyticsEventUtil.addEvent("DOCUMENT_LOAD_ERROR", "zsandroid_doclisting",analyticsMap)
        val errorMsgDialogCode = parseErrorResponse(response).first
        activity.runOnUiThread {
            if (errorMsgDialogCode != 0) {
                val confirmationDialog = ReaderLoadView.getDocLoadErrorMsgDialog(errorMsgDialogCode)
                confirmationDialog.show(activity.supportFragmentManager, "OFFLINE_REQUEST_ACCESS_DIALOG")
            }
        }
    }

    /**
     * The dialog carries no message, so the code is recomputed from the stored afterParsingError
     * just to log whether it was an access denial. Only button 1 closes the screen.
     */
    @Receiver
    fun onDocLoadErrorDialogClickEvent(docLoadErrorMsgDialog: DocLoadErrorMsgDialog) {
        val pair = parseErrorResponse(viewModel.remoteWorkbookOfflineTask.result.afterParsingError)
        val errorMsgDialogCode = pair.first
        val accessDenied : Boolean = (errorMsgDialogCode == R.string.ErrorMsg_Access_Denial)
        if (docLoadErrorMsgDialog.clickedButton == 1) {

            analyticsMap.put("accessDenied ","value = $accessDenied")
            JanalyticsEventUtil.addEvent("PERMISSION_DENIAL","zsandroid_doclisting",analyticsMap)
            activity.runOnUiThread {
                ZSheetContainer.removeWorkbook(viewModel.workbook.getResourceId())
                ZSheetOfflineContainer.removeOfflineContainer()
                activity.finishAndRemoveTask()
            }
        }
    }

    /**
     * Maps a JSON error response to a string resource id plus extra info. Example:
     * {"mt":"error","mk":"ErrorMsg_Resource_Trashed#3","IS_OWNER":false} trims the key at '#' and
     * resolves it by name. Because the user is not the owner, it then switches to
     * ErrorMsg_Shared_Resource_Trashed and returns info {"IS_OWNER":false}. A key with no matching
     * string falls back to ErrorMsg_Spreadsheet_ErrorWhileProcessingRequest, and an mt other than
     * ERROR or WARNING leaves 0.
     */
    private fun parseErrorResponse(response: String?): Pair<Int, JSONObject?>{
        var obj: JSONObject? = null
        var errorMsgDialogCode = 0

        try {
            val responseJson = JSONObject(response)
            if(responseJson.has("mt") && (responseJson.getString("mt").equals("ERROR", ignoreCase = true) || responseJson.getString("mt").equals("WARNING", ignoreCase = true))) {
                var messageKey = ""
                if(responseJson.has("mk")){
                    messageKey = responseJson.getString("mk")
                }

                if(messageKey.contains("#")) {
                    messageKey = messageKey.substring(0, messageKey.indexOf("#"))
                }

                // getIdentifier looks the key up by resource name in this app's package and
                // returns 0 when no string has that name.
                errorMsgDialogCode = activity.resources.getIdentifier(messageKey, "string", activity.packageName)
                if(errorMsgDialogCode == 0)
                    errorMsgDialogCode = R.string.ErrorMsg_Spreadsheet_ErrorWhileProcessingRequest
            }
            if (responseJson.has("errorInfo")) {
                obj = responseJson.getJSONObject("errorInfo")
            }
            // IS_OWNER replaces any errorInfo read just above, so when both keys are present the
            // returned object holds only the owner flag.
            if (responseJson.has("IS_OWNER")) {
                val errorInfo = JSONObject()
                obj = errorInfo
                if (errorMsgDialogCode == R.string.ErrorMsg_Resource_Trashed && !responseJson.getBoolean("IS_OWNER")) {
                    errorMsgDialogCode = R.string.ErrorMsg_Shared_Resource_Trashed
                }
                errorInfo.put("IS_OWNER", responseJson.getBoolean("IS_OWNER"))
            }
        } catch (e: Exception) {
            val map = HashMap<String,String>()
            map.put("handleError onException ","rid = " + rid + "  ErrorMessage: " + response)
            JanalyticsEventUtil.addEvent("DOCUMENT_LOAD_ERROR", "zsandroid_doclisting", map)
        }
        return Pair(errorMsgDialogCode, obj)
    }

    /**
     * Cancels the view model's open-document task before the base class tears down.
     */
    override fun onDestroy() {
        viewModel.cancelOpenDocTask()
        super.onDestroy()
    }

    /**
     * Acts only during an orientation change. It hides the progress bar once loading has finished,
     * and it restores saved document state from the activity's saved bundle when there is one.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        when(propertyId){
            BR.onDocLoadingFinished -> {
                if(activity.isOrientationChange) {
                    if(viewModel.onDocLoadingFinished && spreadsheetLoadingProgressBar.visibility == View.VISIBLE)
                        spreadsheetLoadingProgressBar.visibility = View.GONE
                    val savedInstanceState = activity.savedInstanceState
                    if(null != savedInstanceState) {
                        offlineDocumentStateHandler.restoreState(savedInstanceState)
                    }
                }
            }
        }
    }

    /**
     * Copies the bundled Chart/ChartView.html asset to Chart.html in private storage on every load
     * that has an active sheet. The whole asset is read into one buffer sized by available().
     * Failures are only logged, and the load goes on.
     */
    private fun readfileFromAsset() {
        var fileOutputStream: FileOutputStream? = null
        try {
            val `is` = activity.getAssets().open("Chart/ChartView.html")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            val ChartView = String(buffer, charset("UTF-8"))
            fileOutputStream = activity.openFileOutput("Chart.html", Context.MODE_PRIVATE)
            fileOutputStream.write(ChartView.toByteArray())
        } catch (e: IOException) {
            ZSLogger.LOGD("LoadListenerImpl", "readfileFromAsset " + e)
        } finally {
            try {
                fileOutputStream!!.close()
            } catch (e: Exception) {

                ZSLogger.LOGD("LoadListenerImpl", "readfileFromAsset " + e)
            }
        }
    }

    /**
     * Button 1 reruns the import with the typed password and the file details that askForPassword
     * stored on the event. Button 0 dismisses the input dialog and finishes the task.
     */
    @Receiver
    fun setPasswordDialog(dialog: ImportSheetPasswordDialog) {
        if (dialog.clickedButton == 1) {

            importRemoteWorkbook(dialog.filePath!!, dialog.fileName!!, dialog.type!!, dialog.textInputDialog.getText())

        } else if (dialog.clickedButton == 0) {
            dialog.textInputDialog.dismiss()
            activity.finishAndRemoveTask()
        }
    }

    /**
     * Starts an import of the local file and attaches a one-time observer for its result. A 200
     * with no docId means a password is needed. A 200 with a docId goes through the forced-update
     * check and then to loadRemoteWorkbookOnline with the full file path. Other codes show
     * getImportErrorDialog when errorInt is set.
     */
    fun importRemoteWorkbook(filePath: String, fileName: String, type: String?, password: String?) {


        viewModel.importRemoteDocTaskOberver.observe(activity,object:Observer<ImportRemoteDocTask>{
            override fun onChanged(it: ImportRemoteDocTask) {



                if (it != null && it.getTaskStatus() == 1 && it.result != null) {

                    activity.runOnUiThread {
                        if (it.result.resultCode == 200) {

                            if (it.result.docId == null) {
                                val resource = it.getResource()
                                askForPassword(filePath, resource.fileName(), resource.type(), it.result.isWrongPassword)
                            } else {

                                viewModel.forceupdateTaskObserver.observe(activity, Observer<ForcedUpdateCheckTask?> { forcedUpdateCheckTask ->
                                    if (forcedUpdateCheckTask != null && forcedUpdateCheckTask.taskStatus == 1 && forcedUpdateCheckTask.taskResult.serviceResultCode == 200) {
                                        val response = forcedUpdateCheckTask.taskResult.response
                                        if (response != null) {
                                            onForcedUpdateCheckResult(response, null, it.result.docId!!, fileName)
                                            loadRemoteWorkbookOnline(it.result.docId!!, fileName, filePath + File.separator + fileName)
                                        }
                                    }
                                })
                                viewModel.checkForForcedUpdate()
                            }
                        }
                        else{
                            if (null != it.result.errorInt) {
                                val errorInt = it.result.errorInt!!
                                val confirmationDialog = getImportErrorDialog(errorInt)
                                confirmationDialog.show(activity.supportFragmentManager, "IMPORT_REMOTE_DOC_ERROR")
                            }
                        }
                    }
                    // Marking the handled task as status 2 and removing this observer stops a
                    // later observer, which LiveData hands the latest value when attached, from
                    // treating the same result as finished again.
                    it.taskStatus = 2
                    viewModel.importRemoteDocTaskOberver.removeObserver(this)

                }
            }

        })
        var uri: String? = null
        if (activity.getIntent().getStringExtra("device_docs_uri") == null) {
            try {
                uri = Uri.fromFile(File(filePath + File.separator + fileName)).toString()
            } catch (e: Exception) {
                uri = null
            }

        } else {
            uri = activity.getIntent().getStringExtra("device_docs_uri")
        }
        // A null type falls back to the xlsx MIME type.
        uri?.let { viewModel.importRemoteDoc(it, fileName, if (type != null) type else "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", password) }
    }

    /**
     * Builds a non-cancelable password prompt whose OK button stays disabled on empty input. The
     * ImportSheetPasswordDialog event carries the file details back to setPasswordDialog.
     * isWrongPassword shows the wrong-password hint, and otherwise the error text is cleared.
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state.
     */
    fun askForPassword(filePath: String, fileName: String, type: String, isWrongPassword: Boolean) {
        val dialog = TextInputDialog()
        dialog.setRetainInstance(true)
        dialog.setTitle(activity.getResources().getString(com.zoho.sheet.android.offline.R.string.password_protected_title))
        dialog.setText("")
        dialog.setHint(activity.getResources().getString(com.zoho.sheet.android.offline.R.string.enter_password_hint))
        dialog.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
        dialog.setPasswordTransformation()
        dialog.setMarginTop(activity.getResources().getDimension(com.zoho.sheet.android.offline.R.dimen.zs_dp_20))
        if (isWrongPassword) dialog.setError(activity.getString(com.zoho.sheet.android.offline.R.string.wrong_password_hint)) else dialog.setError("")
        dialog.disablePositiveActionOnEmptyInput(true)
        dialog.setCancelable(false)
        dialog.setPositiveActionLabel(activity.getResources().getString(com.zoho.sheet.android.offline.R.string.ok))
        val positiveButton = dialog.positiveButton
        // The color is applied only when the dialog already exposes its positive button.
        if (null != positiveButton) positiveButton.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        dialog.setNegativeActionLabel(activity.getResources().getString(com.zoho.sheet.android.offline.R.string.cancel))
        val importSheetPasswordDialog = ImportSheetPasswordDialog()
        importSheetPasswordDialog.fileName = fileName
        importSheetPasswordDialog.type = type
        importSheetPasswordDialog.filePath = filePath
        dialog.setButtonClickEventInstance(importSheetPasswordDialog)
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "OfflinePasswordDialog").commitAllowingStateLoss()

    }

    /**
     * Switches the workbook to online and resets the current task's status to 0, when a task
     * exists, so the observer's status checks start fresh. It then loads with the docId and the
     * device_docs_uri extra if one is present.
     */
    fun loadRemoteWorkbookOnline(docId: String, fileName: String?, filePath: String?) {
        // The shared observer is attached already after an offline parse, so it alone reports
        // this load (observing it again changes nothing).
        viewModel.remoteWorkbookOfflineTaskObserver.observe(activity, remoteWorkbookTaskObserver)
        viewModel.workbook.isOffline = false
        val remoteWorkbookTask : LoadRemoteWorkbookOfflineTask? = viewModel.remoteWorkbookOfflineTaskObserver.value as LoadRemoteWorkbookOfflineTask?
        remoteWorkbookTask?.taskStatus = 0
        viewModel.loadRemoteWorkbook("NON_NATIVE", docId, fileName, filePath, null, activity.intent.getStringExtra("device_docs_uri"))

    }

    /**
     * msg is a string resource id, such as ImportRemoteDocTask's errorInt. Clicks go out as an
     * UnSupportedUrlDialog event, which onImportErrorDialogClickEvent receives.
     */
    fun getImportErrorDialog(msg: Int): ConfirmationDialog {
        val confirmationDialog = ConfirmationDialog()
        confirmationDialog.setMessage(msg)
        confirmationDialog.setTitle(R.string.editor_load_failure_title)
        confirmationDialog.setPositiveActionLabel(R.string.close).setCancelable(false)
        confirmationDialog.setOnClickEventInstance(UnSupportedUrlDialog())
        return confirmationDialog
    }

    /**
     * Chooses a dialog by error code string. "301" shows an alert that closes the screen, and
     * "999" offers Reload, which retries the task, or Close. "9991" and every code other than
     * "999" and "401" show the workbook-load error dialog, and "401" shows nothing. A null or
     * empty code falls into the workbook-load error group.
     */
    fun onWorkbookLoadError(rid: String, documentType: String, errorCode: String?, task: AbstractBaseTask<*>) {
        analyticsMap.put("onWorkbookLoadError ", "rid = $rid  errorcode= $errorCode")
        JanalyticsEventUtil.stopTimedEvent("DOCUMENT_LOAD_STATUS", "zsandroid_doclisting", analyticsMap)
        JanalyticsEventUtil.addEvent("DOCUMENT_LOAD_ERROR", "zsandroid_doclisting",analyticsMap)
        if ("301".equals(errorCode, ignoreCase = true)) {
            // Dialogs are not shown while the activity is finishing or destroyed.
            if (!activity.isDestroyed && !activity.isFinishing) {
                val alertDialog = ZSAlertDialog().setTitle(R.string.error)
                        .setMessage(R.string.publish_removed_301_msg)
                alertDialog.setCancelable(false)
                alertDialog.setOnClickEventInstance(OfflineParsingAlertDialog())
                alertDialog.positiveButtonColor = ContextCompat.getColor(context,R.color.zs_green)
                alertDialog.setPositiveActionLabel(R.string.ok)
                        .show(activity, "displayPublicAccessRemovedMessage")
            }
        } else if ("999".equals(errorCode, ignoreCase = true)) {
            if (!activity.isDestroyed && !activity.isFinishing) {

                val confirmationDialog = ZSAlertDialog().setTitle(R.string.error)
                        .setMessage(R.string.reload_document_on_999_msg)
                        .setPositiveActionLabel(R.string.reload)
                        .setOnClickEventInstance(DocStoppedWorkingDialogEvent(task))
                        .setNegativeActionLabel(R.string.close)
                confirmationDialog.setCancelable(false)
                confirmationDialog.negativeButtonColor = Color.GRAY
                confirmationDialog.positiveButtonColor = ContextCompat.getColor(context,R.color.zs_green)
                confirmationDialog.show(activity, "spreadsheetStoppedWorking")
            }
        } else if ("9991".equals(errorCode, ignoreCase = true)) {
            displayWorkbookLoadErrorDialog(false, rid, documentType,gridViewPresenter.sheetLayout)
        } else if ("999" != errorCode && "401" != errorCode) {
            if (gridViewPresenter.sheetLayout != null) {
                displayWorkbookLoadErrorDialog(false, rid, documentType,gridViewPresenter.sheetLayout)
            } else {
                displayWorkbookLoadErrorDialog(false, rid, documentType, null)
            }
        }
    }

    /**
     * Shows a custom-layout dialog with Close and Retry, whose clicks reach
     * onClickWorkbookLoadError as a WorkbookErrorDialogEvent. The close_error_dialog view gets its
     * own listener from ReaderLoadView, tied to the activity's task id. If saveStateCalled is true
     * the method returns at once, and the show is skipped when the activity is going away.
     */
    fun displayWorkbookLoadErrorDialog(saveStateCalled: Boolean, rid: String?, documentType: String, sheetLayout: ViewGroup?) {
        if (saveStateCalled)
            return
        try {
            activity.runOnUiThread {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val builder = LayoutInflater.from(activity)
                    val alertView = builder.inflate(R.layout.zs_workbook_load_error_dialog, null)
                    val alertDialog = ZSAlertDialog()
                    alertDialog.setContentView(alertView)
                    alertDialog.setCancelable(false)
                    alertDialog.setNegativeActionLabel(R.string.close)
                    alertDialog.setPositiveActionLabel(R.string.retry_label)
                    val workbookErrorDialogEvent = WorkbookErrorDialogEvent(documentType)
                    alertDialog.eventInstance = workbookErrorDialogEvent
                    val counterTextView = alertView.findViewById<View>(R.id.close_error_dialog)
                    ReaderLoadView.setWorkbookErrorDialogClickListener(counterTextView, workbookErrorDialogEvent, activity.taskId)
                    alertDialog.show(activity, "workbook_load_error_dialog")
                    alertDialog.negativeButtonColor = Color.GRAY
                    alertDialog.positiveButtonColor = ContextCompat.getColor(activity.baseContext, R.color.zs_green)
                }
            }
        } catch (expection: Exception) {
            ZSLogger.LOGD("OfflineLoadView", "displayWorkbookLoadErrorDialog " + expection.message)
        }

    }

    /**
     * Uses the same guards but shows ReaderLoadView's shared WorkbookLoadErrorDialog, which cannot
     * be canceled by touch or back press.
     */
    fun displayWorkbookLoadErrorDialog(saveStateCalled: Boolean, rid: String?, documentType: String) {
        if (saveStateCalled)
            return
        try {
            activity.runOnUiThread {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val workbookLoadErrorDialog = ReaderLoadView.getWorkbookLoadErrorDialog()
                    workbookLoadErrorDialog.setCancelable(false)
                    val fragmentManager = activity.supportFragmentManager
                    workbookLoadErrorDialog.show(fragmentManager, "DOC_LOAD_ERROR")
                }
            }
        } catch (expection: Exception) {
            ZSLogger.LOGD("OfflineLoadView", "displayWorkbookLoadErrorDialog " + expection.message)
        }

    }

    /**
     * Shows progress and disables the more-options control only when the offline task is at status
     * 0. On an orientation change with the task already at status 1, the loaded workbook is shown
     * again without a new load. Otherwise the intent is tagged NON_NATIVE, the shared observer is
     * attached and the load is started, with extn passed through to the view model.
     */
    fun  loadRemoteWorkbook(docId: String, fileName: String?, filePath: String?, extn: String?) {
        ZSLogger.LOGD("OfflineLoadView", "loadOfflinrRemoteWorkbook  $docId")

        ZSLogger.LOGD("OfflineLoadView NEWIMPORT", "docId :- $docId")
        if (viewModel.remoteWorkbookOfflineTask.taskStatus == 0) {
            spreadsheetLoadingProgressBar.visibility = View.VISIBLE
            activity.findViewById<View>(R.id.more_options_touch)!!.setEnabled(false)
        }
        if (activity.isOrientationChange && viewModel.remoteWorkbookOfflineTask.taskStatus == 1) {
            onWorkbookLoaded(viewModel.workbook)
            return
        }
        activity.getIntent().putExtra("DOCUMENT_TYPE", "NON_NATIVE")
        viewModel.remoteWorkbookOfflineTaskObserver.observe(activity, remoteWorkbookTaskObserver)
        viewModel.loadRemoteWorkbook("NON_NATIVE", docId, fileName, filePath, extn, activity.intent.getStringExtra("device_docs_uri"))

    }

    /**
     * Offers only Close. Its OfflineParsingAlertDialog event makes
     * onClickOfflineParsingExceptionAlertDialog clear the containers and finish for button 1 or 2.
     */
    private fun showParsingExceptionAlert() {
        val confirmationDialog = ZSAlertDialog().setTitle(R.string.error)
                .setMessage(R.string.document_corrupted_or_parsing_exception)
                .setPositiveActionLabel(R.string.close)
                .setOnClickEventInstance(OfflineParsingAlertDialog())

        confirmationDialog.positiveButtonColor = ContextCompat.getColor(context,R.color.zs_green)
        confirmationDialog.setCancelable(false)
        confirmationDialog.show(activity, "OfflineParsingAlertDialog")
    }

}
