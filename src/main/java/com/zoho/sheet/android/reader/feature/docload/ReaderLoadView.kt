/*
 * Loads a spreadsheet into the reader screen and turns each load outcome into either a ready grid
 * or an error dialog. loadWorkbook copies intent extras into the view model's workbook, shows the
 * progress bar and starts a forced-update check. The check's observer may fetch a chart script,
 * then starts the native load, whose result goes to loadWorkbookTaskObserver. loadRemoteWorkbook
 * takes a separate path that is observed by remoteWorkbookTaskObserver. Success runs
 * onWorkbookLoaded, which defers its view work to the next global layout; failures go through the
 * error parsing into dialogs, whose @Receiver handlers either retry by resetting a task status to
 * 0 or finish the task. initView binds the views and context that every later step reads, so it
 * must run first.
 */
package com.zoho.sheet.android.reader.feature.docload

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.WorkbookUtil
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.integration.SheetReaderMenu
import com.zoho.sheet.android.reader.EditorConstants
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.ReaderActivity
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.data.ZSheetContainer
import com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler
import com.zoho.sheet.android.reader.feature.dialogevents.alerts.DocStoppedWorkingDialogEvent
import com.zoho.sheet.android.reader.feature.dialogevents.alerts.OfflineParsingAlertDialog
import com.zoho.sheet.android.reader.feature.dialogevents.alerts.WorkbookErrorDialogEvent
import com.zoho.sheet.android.reader.feature.dialogevents.confirmationdialog.DocLoadErrorMsgDialog
import com.zoho.sheet.android.reader.feature.dialogevents.confirmationdialog.WorkbookLoadErrorDialog
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.installzs.InstallBannerView
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadView
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask
import com.zoho.sheet.android.reader.service.web.docload.LoadWorkbookTask
import com.zoho.sheet.android.reader.task.ChartJSDownloadTask
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.newurl.ForcedUpdateCheckTask
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.PreferencesUtil
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.dialog.ConfirmationDialog
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialog
import com.zoho.sheet.android.zscomponents.eventbus.Receiver
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.sql.Timestamp
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONException
import org.json.JSONObject

/**
 * One instance per reader view scope. The constructor's readerActivity is used only for
 * orientation and saved-state checks in onPropertyChanged. The injected activity field serves
 * intents, views, files, dialogs and finishing. Every observer and handler here shares the single
 * viewModel passed to the base view.
 */
@ReaderViewScope
open class ReaderLoadView @Inject constructor(val readerActivity: ReaderActivity,
                                         owner: LifecycleOwner,
                                         private val viewModel: ReaderLoadViewModel
)
    : ZSBaseView<ReaderLoadViewModel>(owner, viewModel){

    /**
     * Lifecycle owner for every LiveData observed here; it is also the source of intent extras,
     * views, private files and dialogs.
     */
    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var selectionView: SelectionView

    @Inject
    lateinit var collaborationHandler: CollaborationHandler

    @Inject
    lateinit var documentEditingEnabled : DocumentEditingEnabled

    @Inject
    lateinit var  readerDocumentStateHandler: ReaderDocumentStateHandler

    @Inject
    lateinit var  sheetLoadView: SheetLoadView

    /**
     * Read with toString() for analytics, as the document id when a remote load is retried, and as
     * the grid-actions key when the workbook has no remoteZuid.
     */
    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer

    @Inject
    lateinit var  gridViewManager: GridViewManager

    @Inject
    lateinit var toolbarView: ToolbarView

    @Inject
    lateinit var  installBannerView: InstallBannerView

    @Inject
    lateinit var  gridViewPresenter: GridViewPresenter

    @Inject
    lateinit var documentState: DocumentState

    @Inject
    lateinit var sheetListView: SheetListView

    @Inject
    lateinit var gridLayoutCallbackView: GridLayoutCallbackView

    /**
     * Application context set in initView; the dialog builders read it for button colours, so a
     * dialog shown before initView throws UninitializedPropertyAccessException.
     */
    lateinit var context : Context

    /**
     * Found by id in initView; onWorkbookLoaded requests a layout on it and waits for its global
     * layout.
     */
    lateinit var rootCoordinatorView : View

    /**
     * Shown by loadWorkbook; hidden in onPropertyChanged only after an orientation change.
     */
    lateinit var spreadsheetLoadingProgressBar :View

    lateinit var spreadsheetTitle : TextView

    /**
     * Set by loadWorkbook and read later, when onForcedUpdateCheckResult starts the actual load.
     */
    var  documentType : String? = null

    /**
     * Taken from the ORIGIN_URL extra in initView and passed to the view model's loadWorkbook.
     */
    var referrer :String? = null

    /**
     * Shared across calls, so each key keeps only its latest value; the whole map, including
     * earlier unrelated keys, goes with every analytics event sent below.
     */
    var analyticsMap = HashMap<String, String>() //Service Name Specific Analytics MAP.

    /**
     * Acts only on status 1 with result code 200 and a non-null response. In this file the
     * workbook load is started only from onForcedUpdateCheckResult, so any other outcome of the
     * check doesn't reach it here.
     */
    private val forcedUpdateCheckTaskObserver : Observer<ForcedUpdateCheckTask> = Observer { task ->
        task?.apply {
            if (taskStatus == 1) {
                if (taskResult.serviceResultCode == 200) {
                    val response = taskResult.response
                    if (response != null) {
                        onForcedUpdateCheckResult(response)
                    }
                }
            }
        }
    }

    /**
     * Only status 1 is handled. For code 200, a non-empty parsing error goes to handleError and
     * anything else counts as loaded. For code -1, a non-empty onError passes the raw error
     * response on. Other codes are ignored.
     */
    private var loadWorkbookTaskObserver = Observer<LoadWorkbookTask> { task ->
        if (task.taskStatus == 1) {
            when (task.result.serviceResultCode) {
                200 -> {
                    ZSLogger.LOGD(
                        "ReaderLoadView",
                        "onChanged AbstractBaseService.ServiceResult.SUCCESS loading workbook " + task.result.afterParsingError + " " + task.result
                    )
                    if (task.result.afterParsingError != null && !TextUtils.isEmpty(task.result.afterParsingError)) {
                        // The error text and the workbook are read from the view model rather than
                        // from the task argument.
                        handleError(viewModel.loadWorkbookTask.result.afterParsingError)
                    } else {
                        onWorkbookLoaded(viewModel.workbook)
                    }
                }
                -1 -> {
                    val afterParsingError=task.result.onError
                    val onErrorMsgReceived=task.result.onErrorMsgReceived
                    val onErrorResponseReceived=task.result.onErrorResponseReceived
                    // The test is on onError, but handleError receives onErrorResponseReceived,
                    // the text that parseErrorResponse parses as JSON.
                    if (!TextUtils.isEmpty(afterParsingError)) {
                        handleError(onErrorResponseReceived)
                    }
                }
            }
        }
    }

    /**
     * Splits first on result.isOffline. Online results follow the pattern of the native observer,
     * except that an onError code goes to onWorkbookLoadError so a dialog can be chosen from it.
     * Offline results treat status 2 as loaded. Status 1 with code 200 only refreshes the grid,
     * and status 1 with code -1 either clears the offline flag or shows the parsing alert.
     */
    var  remoteWorkbookTaskObserver: Observer<LoadRemoteWorkbookTask> = Observer{ task ->
        if(!task.result.isOffline) {
            if (task.taskStatus == 1) {
                when (task.result.serviceResultCode) {
                    200 -> {
                        if (!TextUtils.isEmpty(task.result.afterParsingError)) {
                            handleError(task.result.afterParsingError)
                        } else {
                            onWorkbookLoaded(viewModel.workbook)
                        }
                    }
                    -1 -> {
                        val afterParsingError = task.result.onError
                        val onErrorMsgReceived = task.result.onErrorMsgReceived
                        if (!TextUtils.isEmpty(afterParsingError)) {
                            // The !! assertions require task data and its document type here; a
                            // null throws a NullPointerException.
                            onWorkbookLoadError(rid.toString(), task.result.taskData!!.documentType()!!, afterParsingError, task)
                        } else if (!TextUtils.isEmpty(onErrorMsgReceived)) {
                            handleError(onErrorMsgReceived)

                        }
                    }
                }
            }
        }
        else{
            if(task.taskStatus == 2){
                onWorkbookLoaded(viewModel.workbook)
            }
            else if (task.taskStatus == 1) {
                when (task.result.serviceResultCode) {
                    200 -> {
                        gridViewManager.updateGridView(false, false)
                    }
                    -1 -> {
                        // When the network is up, a failed offline parse only clears the
                        // workbook's offline flag and shows nothing. The alert appears only when
                        // offline.
                        if(ReaderNetworkUtil.isOnline) {
                            if (viewModel.workbook.isOffline) {
                                viewModel.workbook.isOffline = false
                            }
                        }else{
                            showParsingExceptionAlert()
                        }
                    }
                }
            }
        }
    }

    /**
     * A null path makes this a no-op. Otherwise it adds an observer to the view model's
     * chart-script LiveData, with activity as owner, and only then starts the download. Each call
     * adds another observer to the same LiveData.
     */
    private fun downloadChartJS(filePath:String?, jsBuildVersion: String?){
        filePath?.let {
            viewModel.chartJSDownloadTaskObserver.observe(activity, Observer { task: ChartJSDownloadTask? ->
                task?.apply {
                    if (taskStatus == 1) {
                        if (taskResult.serviceResultCode == 200) {
                            val response = taskResult.response
                            if (response != null) {
                                ZSLogger.LOGD("filePath response" , "CHARTJS "+response)
                                var fOut: FileOutputStream? = null
                                try {
                                    // MODE_PRIVATE replaces any earlier chart_compressed.js rather
                                    // than appending to it.
                                    fOut = activity.openFileOutput("chart_compressed.js", Context.MODE_PRIVATE)
                                    fOut!!.write(response.toByteArray())
                                    // The version is stored only after the write succeeds. If the
                                    // write fails, the stored version stays old and the next check
                                    // asks for the script again.
                                    PreferencesUtil.setStaticFilesVersion(activity.applicationContext, jsBuildVersion)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    try {
                                        fOut?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                        }
                    }
                }
            })
            viewModel.downloadChartJS(it)
        }
    }

    /**
     * Refreshes the chart script and a sheet-name feature flag from the check's JSON, then starts
     * the workbook load whatever the parsing outcome. For example, stored "5" with new "6" and a
     * path downloads, while stored "6" with new "6" skips.
     */
    private fun onForcedUpdateCheckResult(response:String){
        try {
            val jsonObject = JSONObject(response)
            ZSLogger.LOGD("ReaderLoadView", "onComplete $response")

            // fetch new chartjs file if changed

            if (jsonObject.has("jsFileInfo")) {
                // The value is read as text and parsed again as its own JSONObject. A failure
                // there is caught separately, so the feature flag below is still read.
                val jsFileInfo = jsonObject.getString("jsFileInfo")
                try {
                    val jsFileInfoIsonObject = JSONObject(jsFileInfo)
                    val jsBuildVersion: String? = if(jsFileInfoIsonObject.has("jsBuildVersion")) jsFileInfoIsonObject.getString("jsBuildVersion") else null
                    val jsCompressionPath = if(jsFileInfoIsonObject.has("jsCompressionPath")) jsFileInfoIsonObject.getString("jsCompressionPath") else null
                    val presentJsBuildVersion: String? = PreferencesUtil.getStaticFilesVersion(activity.applicationContext)
                    // Because && binds tighter than ||, a missing stored version is enough to pass
                    // this test, and a null path then makes downloadChartJS do nothing. Otherwise
                    // the new version and the path must both be present, and the version must
                    // differ from the stored one. The version is stored once the script is written.
                    if (presentJsBuildVersion == null || jsBuildVersion != null && presentJsBuildVersion != jsBuildVersion && jsCompressionPath !=null) {
                        downloadChartJS(jsCompressionPath, jsBuildVersion)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            //fetch updated value of "is sheet name with special characters released" feature for forced update
            if (jsonObject.has("isSheetNameWithSpecialCharactersReleased")) {
                val isSheetNameWithSpecialCharactersReleased: Boolean = jsonObject.getBoolean("isSheetNameWithSpecialCharactersReleased")
                // The flag is written both to preferences and to WorkbookUtil's in-memory setting,
                // so the new value applies to this session as well as later ones.
                PreferencesUtil.setSheetNameWithSpecialCharactersReleased(activity.applicationContext, isSheetNameWithSpecialCharactersReleased)
                WorkbookUtil.setSheetNameWithSpecialCharactersReleased(isSheetNameWithSpecialCharactersReleased)
            }
        }catch (e:Exception){
            // Any failure in the outer parse is only logged; control still falls through to start
            // the load.
            ZSLogger.LOGD("ReaderLoadView", "onForcedUpdateCheckResult $e")
        }
        val taskObserver = viewModel.loadWorkbookTaskObserver
        // The observer is attached before the load starts, so the result of this load goes to
        // loadWorkbookTaskObserver.
        taskObserver.observe(activity, loadWorkbookTaskObserver)
        viewModel.loadWorkbook(documentType, referrer)
    }

    /**
     * Handles clicks on the dialog from spreadsheetStoppedWorking. Button 1 reruns the task
     * carried in the event, button 0 closes the task, and any other value does nothing.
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

    @Receiver
    fun onDocLoadErrorDialogClickEvent(docLoadErrorMsgDialog: DocLoadErrorMsgDialog) {
        // The stored error response is parsed again only to tell whether it was an access denial;
        // the result feeds analytics and not the dialog.
        val (value, _) = parseErrorResponse(viewModel.loadWorkbookTask.taskResult.onErrorResponseReceived)
        val accessDenied : Boolean = value == R.string.ErrorMsg_Access_Denial
        // Only button 1 reacts; other values leave the dialog as it is.
        if (docLoadErrorMsgDialog.clickedButton == 1) {
            analyticsMap.put("accessDenied ","value = $accessDenied")
            JanalyticsEventUtil.addEvent("PERMISSION_DENIAL", "zsandroid_doclisting", analyticsMap)
            activity.runOnUiThread {
                activity.finishAndRemoveTask()
            }
        }
    }

    /**
     * Skipped when the DOCUMENT_TYPE extra is NON_NATIVE or the intent action is the
     * device-document action. Otherwise the WMS domain is requested for the external-link user id,
     * falling back to the workbook's remoteZuid. defaultConnection is true exactly when the intent
     * has no external-link user id.
     */
    fun doPexConnect() {
        val action = activity.intent.action
        val docTypeVal = activity.intent.getStringExtra("DOCUMENT_TYPE")
        if (!(docTypeVal != null && activity.intent.getStringExtra("DOCUMENT_TYPE") == "NON_NATIVE")) {
            if (!("com.zoho.sheet.android.OPEN_DEVICE_DOCUMENT" == action)) {
                val workDriveExternalLink = activity.intent.getBundleExtra(EditorConstants.WORKDRIVE_EXTERNAL_LINK_BUNDLE)
                val userId = workDriveExternalLink?.getString(EditorConstants.WORKDRIVE_EXTERNAL_LINK_USER_ID)
                val defaultConnection = userId == null
                viewModel.getWMSDomain(userId ?: viewModel.workbook.remoteZuid, defaultConnection, null)
            }
        }
    }

    /**
     * Stops the timed load event and records the error, then maps the response to a string
     * resource. A response without an ERROR or WARNING "mt" maps to 0, and no dialog is shown for
     * 0.
     */
    fun handleError(response:String?){
        analyticsMap.put("handleError ", "rid = $rid  ErrorMessage: $response")
        JanalyticsEventUtil.stopTimedEvent("DOCUMENT_LOAD_STATUS","zsandroid_doclisting",analyticsMap)
        JanalyticsEventUtil.addEvent("DOCUMENT_LOAD_ERROR", "zsandroid_doclisting", analyticsMap)
        val (errorMessage, _) = parseErrorResponse(response)
        displayErrorMessageDialog(errorMessage)
    }

    /**
     * Returns a string resource id, or 0, paired with optional extra error info. For example, "mk"
     * of "SomeKey#7" is cut at the first '#' to "SomeKey" and looked up by name among the
     * package's string resources. A name with no match falls back to the generic processing-error
     * message. Any exception, unparseable or null text included, is logged to analytics, and
     * whatever was set before it is returned.
     */
    private fun parseErrorResponse(response: String?): Pair<Int, JSONObject?> {
        var errorMessageInt = 0
        var errorInfo: JSONObject? = null
        try {
            var jsonObject=JSONObject(response)
            if (jsonObject.has("mt") && (jsonObject.getString("mt").equals("ERROR", ignoreCase = true) || jsonObject.getString("mt").equals("WARNING", ignoreCase = true))) {
                // A missing "mk" gives an empty name; getIdentifier then returns 0 and the generic
                // message is used.
                var errorMessage: String = if (jsonObject.has("mk")) jsonObject.getString("mk") else ""
                if (errorMessage.contains("#")) {
                    errorMessage = errorMessage.substring(0, errorMessage.indexOf("#"))
                }
                val stringIdentifier: Int = activity.resources.getIdentifier(errorMessage, "string",
                        activity.packageName)
                errorMessageInt = (if (stringIdentifier == 0) R.string.ErrorMsg_Spreadsheet_ErrorWhileProcessingRequest
                else stringIdentifier)
            }
            if (jsonObject.has("errorInfo")) {
                errorInfo = jsonObject.getJSONObject("errorInfo")
            }
            // IS_OWNER replaces any "errorInfo" read above with an object holding only that flag.
            // A trashed-resource message becomes the shared-resource variant when the user is not
            // the owner.
            if (jsonObject.has("IS_OWNER")) {
                errorInfo = JSONObject()
                if (errorMessageInt == R.string.ErrorMsg_Resource_Trashed && !jsonObject.getBoolean("IS_OWNER")) {
                    errorMessageInt = R.string.ErrorMsg_Shared_Resource_Trashed
                }
                errorInfo.put("IS_OWNER", jsonObject.getBoolean("IS_OWNER"))
            }
        } catch (ex: Exception) {
            val errorMap = HashMap <String, String>()
            errorMap.put( "handleError onException ", "rid = $rid  ErrorMessage: $response")
            JanalyticsEventUtil.addEvent("DOCUMENT_LOAD_ERROR", "zsandroid_doclisting", errorMap)
        }
        return Pair(errorMessageInt, errorInfo)
    }

    /**
     * Picks a dialog from the error code, compared without regard to case. "301" and "999" show
     * their dialogs only while the activity is alive. "9991" and every other code except "401"
     * show the workbook load error dialog, and "401" is only logged. A null code matches none of
     * the literals and so gets the load error dialog.
     */
    fun onWorkbookLoadError(rid:String, documentType:String , errorCode:String?, task : AbstractBaseTask<*>){
        analyticsMap.put("onWorkbookLoadError ", "rid = $rid  errorcode= $errorCode")
        JanalyticsEventUtil.stopTimedEvent("DOCUMENT_LOAD_STATUS","zsandroid_doclisting",analyticsMap)
        JanalyticsEventUtil.addEvent("DOCUMENT_LOAD_ERROR", "zsandroid_doclisting", analyticsMap)
        if ("301".equals(errorCode, ignoreCase = true)) {
            if (!activity.isDestroyed && !activity.isFinishing){
                displayPublicAccessRemovedMessage()
            }
        } else if ("999".equals(errorCode, ignoreCase = true)) {
            if (!activity.isDestroyed && !activity.isFinishing){
                // The task is handed to the dialog's event so the reload button can call retry on
                // it.
                spreadsheetStoppedWorking(task)
            }
        } else if ("9991".equals(errorCode, ignoreCase = true)) {
            displayWorkbookLoadErrorDialog(false, rid, documentType, gridViewPresenter.sheetLayout)
        } else if ("999" != errorCode && "401" != errorCode) {
            if (gridViewPresenter.sheetLayout != null) {
                displayWorkbookLoadErrorDialog(false, rid, documentType, gridViewPresenter.sheetLayout)
            } else {
                displayWorkbookLoadErrorDialog(false, rid , documentType, null)
            }
        }
    }

    /**
     * Handles the custom load-error dialog. Button 0 closes the task. Button 1 resets the matching
     * task status to 0 and reloads by the document type carried in the event. A click on the close
     * view arrives with neither button value and goBackToDoclisting set, which also closes the
     * task.
     */
    @Receiver
    fun onClickWorkbookLoadError(event: WorkbookErrorDialogEvent) {
        ZSLogger.LOGD("DocLoadView", "onClickWorkbookLoadError called " + event.documentType)
        if (event.clickedButton == 0) {
            event.dialog.dismiss()
            activity.finishAndRemoveTask()
        } else if (event.clickedButton == 1) {
            event.dialog.dismiss()
            if (event.documentType == "NON_NATIVE") {
                // Status 0 lets loadRemoteWorkbook show the loading state and disable the options
                // again.
                viewModel.remoteWorkbookTask.taskStatus = 0
                loadRemoteWorkbook(rid.toString(), null, null, null)
            } else {
                viewModel.loadWorkbookTask.taskStatus = 0
                loadWorkbook(event.documentType)
            }
        } else if (event.goBackToDoclisting) {
            ZSLogger.LOGD("DocLoadView", "onClickWorkbookLoadError event.goBackToDoclisting called " + event.goBackToDoclisting)
            event.dialog.dismiss()
            activity.finishAndRemoveTask()
        }
    }

    /**
     * The dialog is dismissed for every click. The document type comes from the native load task's
     * data, so a missing task result gives null and takes the native reload path. Any button other
     * than 1 closes the task.
     */
    @Receiver
    fun onWorkbookLoadErrorDialogClickEvent(workbookLoadErrorDialog: WorkbookLoadErrorDialog) {
        ZSLogger.LOGD("DocLoadView", "onWorkbookLoadErrorDialogClickEvent called ")
        workbookLoadErrorDialog.dialog.dismiss()
        val taskData = viewModel.loadWorkbookTask.taskResult.taskData
        val documentType = taskData?.documentType()
        ZSLogger.LOGD("DocLoadView", "onWorkbookLoadErrorDialogClickEvent documentType=$documentType")
        if (workbookLoadErrorDialog.clickedButton == 1) {
            if (documentType == "NON_NATIVE") {
                viewModel.remoteWorkbookTask.taskStatus = 0
                loadRemoteWorkbook(rid.toString(), null, null, null)
            } else {
                viewModel.loadWorkbookTask.taskStatus = 0
                loadWorkbook(documentType)
            }
        } else {
            activity.finishAndRemoveTask()
        }
    }

    /**
     * Does nothing visible when the workbook has no active sheet; it only logs analytics.
     * Otherwise it prepares the chart page, seeds the grid-action queue with the last executed
     * action id and sets the title. It then defers the remaining setup to the first global layout
     * after requestLayout.
     */
    fun onWorkbookLoaded(workbook: Workbook) {
        analyticsMap.put("onWorkbookLoaded ",rid.toString())
        ZSLogger.LOGD("ReaderLoadView: LoadListenerImpl", "onWorkbookLoaded " + workbook.activeSheet)
        JanalyticsEventUtil.stopTimedEvent("DOCUMENT_LOAD_STATUS","zsandroid_doclisting",analyticsMap)
       if(workbook.activeSheet != null) {
            readfileFromAsset()
            ZSLogger.LOGD("ReaderLoadView","performOncompleteOperation $rid")
            // The queue is keyed by remoteZuid when present, such as for external links set up in
            // loadWorkbook, and by rid otherwise.
            val workbookRId = if(workbook.remoteZuid!=null) workbook.remoteZuid else rid.toString()
                UserDataContainer.getGridActions(workbookRId).getResponseQueue().setLastExecutedActionId(workbook.executedActionId)
            spreadsheetTitle.rootView.requestFocus()
            // The stored workbook name is passed through GridUtils.getDecodedString before it is
            // shown.
            setScreenTitle(GridUtils.getDecodedString(workbook.workbookName))
            ZSLogger.LOGD("ReaderLoadView", "onWorkbookLoaded spreadsheetTitle " + spreadsheetTitle.text)
            rootCoordinatorView.requestLayout()
            rootCoordinatorView.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the setup below runs once even though
                    // global layouts repeat.
                    rootCoordinatorView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    ZSLogger.LOGD("DocLoadView: EditorImpl", "onGlobalLayout ")
                    // Views are updated before sheet data loads and collaboration is joined; the
                    // loading-finished flag is set only after both have been started.
                    readerDocumentStateHandler.updateViews()
                    ZSLogger.LOGD("ReaderLoadView", "onGlobalLayout called ")
                    workbook.setEnableEdit((true))
                    documentState.stateValue = 7
                    documentEditingEnabled.isDocEditEnabled = false
                    // Without a signed-in user, a remote workbook is marked as already joined to
                    // collaboration before joinCollaboration runs.
                    if (!IAMOAuthController.getInstance().isUserSignedIn() && workbook.isRemote) {
                        workbook.isCollabJoined = (true)
                    }
                    sheetLoadView.loadSheetData()
                    collaborationHandler.joinCollaboration()
                    // onPropertyChanged reacts to this property after an orientation change to
                    // hide the progress bar.
                    viewModel.onDocLoadingFinished = true
                    installBannerView.showBannerWithDelay()
                }
            })
        } else {
           analyticsMap.put("onWorkbookLoadError ", "RID = $rid  TIMESTAMP= ${Timestamp(System.currentTimeMillis())}")
           JanalyticsEventUtil.addEvent("DOCUMENT_LOAD_ERROR", "zsandroid_doclisting", analyticsMap)
           JanalyticsEventUtil.addEvent("ACTIVE_SHEET_NULL","zsandroid_error", analyticsMap)
        }
    }

    fun setScreenTitle(text: String?) {
        spreadsheetTitle.text = text
    }

    /**
     * Copies the Chart/ChartView.html asset into the private file Chart.html, decoding it as UTF-8
     * and encoding it again. The buffer is sized from available() and filled by a single read.
     * Read, write and close failures, including a close after a failed open, are only logged.
     */
    private fun readfileFromAsset() {
        var fOut: FileOutputStream? = null
        try {
            val manager = activity.assets
            val foo = manager.open("Chart/ChartView.html")
            val buffer = foo.use { stream -> ByteArray(stream.available()).also { stream.read(it) } }
            val line = String(buffer, Charset.forName("UTF-8"))
            fOut = activity.openFileOutput("Chart.html", Context.MODE_PRIVATE)
            fOut.write(line.toByteArray())
        } catch (e: IOException) {
            ZSLogger.LOGD("LoadListenerImpl", "readfileFromAsset $e")
        } finally {
            try {
                fOut!!.close()
            } catch (e: Exception) {
                ZSLogger.LOGD("LoadListenerImpl", "readfileFromAsset $e")
            }
        }
    }

    /**
     * Needs initView to have run, since it shows the bound progress bar. It copies the
     * external-link user id, the cookie and the auth id from the intent into the workbook. It then
     * starts the forced-update check; the actual load begins in onForcedUpdateCheckResult, which
     * reads the documentType stored here.
     */
    open fun loadWorkbook(documentType: String?) {
        var intent :Intent = activity.getIntent()
        val workDriveExternalLink = intent.getBundleExtra(EditorConstants.WORKDRIVE_EXTERNAL_LINK_BUNDLE)
        workDriveExternalLink?.let {
            viewModel.workbook.remoteZuid = workDriveExternalLink.getString(EditorConstants.WORKDRIVE_EXTERNAL_LINK_USER_ID)
            viewModel.workbook.isExternalShare = true
        }
        // A cookie inside the external-link bundle wins; otherwise a plain string extra with the
        // same key is used, and with neither the workbook's cookie is left unchanged.
        val workDriveCookie: String? = if (activity.getIntent().getBundleExtra(EditorConstants.WORKDRIVE_EXTERNAL_LINK_BUNDLE) != null) activity.getIntent().getBundleExtra(EditorConstants.WORKDRIVE_EXTERNAL_LINK_BUNDLE)!!.getString(EditorConstants.WORKDRIVE_EXTERNAL_LINK_COOKIE) else null
        var workdriveCookie = workDriveCookie ?: activity.getIntent().getStringExtra(EditorConstants.WORKDRIVE_EXTERNAL_LINK_COOKIE)
        workdriveCookie?.let {
            viewModel.workbook.cookie = it
        }
        activity.getIntent().getSerializableExtra("authID")?.let {
            if (it is HashMap<*, *>) {
                // A map without the key gives the text "null" here, because toString on a null
                // value returns that text; that text is then encoded and set as the id.
                var authId = it.get("authID").toString()
                if (authId.length > 0) {
                    try {
                        // URL-encoded as UTF-8, so for example "a b" becomes "a+b"; the unencoded
                        // value is kept if encoding throws.
                        authId = URLEncoder.encode(authId, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {

                    }
                }
                viewModel.workbook.setOAuthId(authId)
            }
        }
        this.documentType = documentType
        spreadsheetLoadingProgressBar.setVisibility(View.VISIBLE)
        toolbarView.refreshToolbar(true, null, null, null, true, true)
        viewModel.forceupdateTaskObserver.observe(activity, forcedUpdateCheckTaskObserver)
        viewModel.checkForForcedUpdate()
    }

    /**
     * When the remote task's status is 0, on the first call or after a retry handler reset it, the
     * loading state is shown and the more-options control is disabled and dimmed to 0.26 alpha.
     * The intent is marked NON_NATIVE so that doPexConnect later skips the domain request for this
     * document.
     */
    fun loadRemoteWorkbook(docId: String, fileName: String?, filePath: String?, extn: String?) {
        ZSLogger.LOGD("DocLoadView", "loadRemoteWorkbook  $docId")
        ZSLogger.LOGD("NEWIMPORT", "docId :- $docId")
        if(viewModel.remoteWorkbookTask.taskStatus == 0) {
            val loadingView: View = activity.findViewById(R.id.editor_loading_progress_bar)
            loadingView.visibility = View.VISIBLE
            val moreOptions: View = activity.findViewById(R.id.more_options_touch)
            moreOptions.isEnabled = false
            moreOptions.findViewById<View>(R.id.more_editor_options)!!.alpha = .26f
        }
        activity.intent.putExtra("DOCUMENT_TYPE", "NON_NATIVE")
        viewModel.remoteWorkbookTaskObserver.observe(activity,remoteWorkbookTaskObserver)
        // The device_docs_uri extra, which may be absent, is passed along with the given name,
        // path and extension.
        viewModel.loadRemoteWorkbook("NON_NATIVE", docId, fileName, filePath, extn, activity.intent.getStringExtra("device_docs_uri"))
    }

    /**
     * Reacts only to onDocLoadingFinished and only when the activity reports an orientation
     * change. It then hides a still-visible progress bar once loading has finished and restores
     * the saved document state if a bundle exists.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        when{
            propertyId == BR.onDocLoadingFinished -> {
                if(readerActivity.isOrientationChanged()) {
                    if(viewModel.onDocLoadingFinished && spreadsheetLoadingProgressBar.visibility == View.VISIBLE)
                        spreadsheetLoadingProgressBar.visibility = View.GONE
                    readerActivity.savedInstanceState?.let {
                        readerDocumentStateHandler.restoreState(it)
                    }
                }
            }
        }
    }

    // Method injection: runs once the injected fields are set.
    @Inject
    fun initView(){
        // These lateinit views and context are read by loading, titles and dialogs, so this
        // binding must happen before any of them.
        rootCoordinatorView = activity.findViewById<View>(R.id.activity_main)
        spreadsheetTitle = activity.findViewById(R.id.sheetTitleName)
        spreadsheetLoadingProgressBar = activity.findViewById(R.id.editor_loading_progress_bar)
        this.context = activity.applicationContext
        referrer = activity.intent.getStringExtra("ORIGIN_URL")
        activity.setTaskDescription(ActivityManager.TaskDescription(activity.getString(R.string.app_name)))
        // Resets the document state to 0 at view set-up; onWorkbookLoaded sets it to 7 once layout
        // has run.
        documentState.stateValue = 0
        // Each flag adds its menu entry, creating the list when none exists yet.
        if(activity.intent.getBooleanExtra("SHOW_SHARE_OPTION", false)){
            if (viewModel.contextMenuViewModel.supportedMenus == null) {
                viewModel.contextMenuViewModel. supportedMenus = mutableListOf(SheetReaderMenu.SHARE)
            } else {
                viewModel.contextMenuViewModel.supportedMenus?.add(SheetReaderMenu.SHARE)
            }
        }
        if(activity.intent.getBooleanExtra("SHOW_COPY_OPTION", false)){
            if (viewModel.contextMenuViewModel.supportedMenus == null) {
                viewModel.contextMenuViewModel. supportedMenus = mutableListOf(SheetReaderMenu.COPY)
            } else {
                viewModel.contextMenuViewModel.supportedMenus?.add(SheetReaderMenu.COPY)
            }
        }
    }

    override fun init() {
        super.init()
    }

    /**
     * Posted to the UI thread because the action dismisses a dialog and finishes the activity.
     */
    @Receiver
    fun onClickOfflineParsingExceptionAlertDialog(event: OfflineParsingAlertDialog) {
        activity.runOnUiThread {
            runOfflineParsingAlertAction(event, this)
        }
    }
    /**
     * A non-cancellable alert with a single close action; its clicks come back as
     * OfflineParsingAlertDialog events to the handler above.
     */
    private fun showParsingExceptionAlert() {
            val alertDialog = ZSAlertDialog()
                .setTitle(R.string.error)
                .setMessage(R.string.document_corrupted_or_parsing_exception)
                .setPositiveActionLabel(R.string.close)
                .setOnClickEventInstance(OfflineParsingAlertDialog())
            alertDialog.positiveButtonColor = ContextCompat.getColor(context, R.color.zs_green)
            alertDialog.setCancelable(false)
            alertDialog.show(activity, "OfflineParsingAlertDialog")
    }
    /**
     * A message of 0, meaning no mapped error, shows nothing.
     */
    fun displayErrorMessageDialog(message: Int) {
        ZSLogger.LOGD("ReaderLoadView", "displayErrorMessageDialog ")
        activity.runOnUiThread {
            if (message != 0) {
                val confirmationDialog = getDocLoadErrorMsgDialog(message)
                confirmationDialog.show(activity.supportFragmentManager, "REQUEST_ACCESS_DIALOG")
            }
        }
    }

    /**
     * Reuses the OfflineParsingAlertDialog event, so its OK click goes through the same handler as
     * the parsing alert.
     */
    fun displayPublicAccessRemovedMessage() {
        val alertDialog = ZSAlertDialog()
            .setTitle(R.string.error)
            .setMessage(R.string.publish_removed_301_msg)
        alertDialog.isCancelable = false
        alertDialog.setOnClickEventInstance(OfflineParsingAlertDialog())
        alertDialog.positiveButtonColor = ContextCompat.getColor(context, R.color.zs_green)
        alertDialog.setPositiveActionLabel(R.string.ok).show(activity, "displayPublicAccessRemovedMessage")
    }

    /**
     * Non-cancellable reload/close alert; the click handler for DocStoppedWorkingDialogEvent acts
     * on it.
     */
    fun spreadsheetStoppedWorking(task: AbstractBaseTask<*>) {
        val alertDialog = ZSAlertDialog()
            .setTitle(R.string.error)
            .setMessage(R.string.reload_document_on_999_msg)
            .setPositiveActionLabel(R.string.reload)
            .setOnClickEventInstance(DocStoppedWorkingDialogEvent(task))
            .setNegativeActionLabel(R.string.close)
        alertDialog.isCancelable = false
        alertDialog.negativeButtonColor = Color.GRAY
        alertDialog.positiveButtonColor = ContextCompat.getColor(context, R.color.zs_green)
        alertDialog.show(activity, "spreadsheetStoppedWorking")
    }

    companion object {
        @JvmStatic
        fun runOfflineParsingAlertAction(event: OfflineParsingAlertDialog, view: ReaderLoadView) {
            if (event.clickedButton == 2 || event.clickedButton == 1) {
                if (view.viewModel.workbook.isExternalShare && UserDataContainer.getInstance()
                        .getExternalShareInfo(view.viewModel.workbook.remoteZuid) != null) {
                    ZSheetContainer.removeWorkbook(UserDataContainer.getInstance()
                        .getExternalShareInfo(view.viewModel.workbook.remoteZuid).linkid)
                } else {
                    ZSheetContainer.removeWorkbook(view.viewModel.workbook.resourceId)
                }
                event.dialog.dismiss()
                view.activity.finishAndRemoveTask()
            }
        }

        /**
         * The title switches to permission denied only for the access-denial message. Its single
         * button and DocLoadErrorMsgDialog event lead to onDocLoadErrorDialogClickEvent.
         */
        fun getDocLoadErrorMsgDialog(message: Int): ConfirmationDialog {
            val isAccessDeniedError = message == R.string.ErrorMsg_Access_Denial
            val confirmationDialog = ConfirmationDialog()
                .setMessage(message)
                .setTitle(if (isAccessDeniedError) R.string.permission_denied else R.string.error)
            confirmationDialog.setPositiveActionLabel(R.string.cancel_label)
            confirmationDialog.setOnClickEventInstance(DocLoadErrorMsgDialog())
            confirmationDialog.isCancelable = false
            return confirmationDialog
        }

        /**
         * Retry and go-back buttons; its WorkbookLoadErrorDialog event is handled by
         * onWorkbookLoadErrorDialogClickEvent.
         */
        fun getWorkbookLoadErrorDialog(): ConfirmationDialog {
            val confirmationDialog = ConfirmationDialog()
                .setMessage(R.string.editor_load_failure_msg)
                .setTitle(R.string.editor_load_failure_title)
                .setPositiveActionLabel(R.string.retry_label)
                .setNegativeActionLabel(R.string.editor_load_failure_dialog_go_back_action)
            confirmationDialog.setOnClickEventInstance(WorkbookLoadErrorDialog())
            confirmationDialog.isCancelable = false
            return confirmationDialog
        }

        /**
         * The close view posts the same event with goBackToDoclisting set, scoped by taskId.
         * onClickWorkbookLoadError therefore handles it through its third branch rather than as
         * button 0 or 1.
         */
        fun setWorkbookErrorDialogClickListener(view: View, event: WorkbookErrorDialogEvent, taskId: Int) {
            view.setOnClickListener {
                event.goBackToDoclisting = true
                UiChannel.postEvent(event, taskId)
            }
        }

    }

    /**
     * Returns at once when saveStateCalled is true. Otherwise it shows the stock retry/go-back
     * confirmation on the UI thread, but only while the activity is neither destroyed nor
     * finishing.
     */
    fun displayWorkbookLoadErrorDialog(saveStateCalled: Boolean, rid: String?, documentType: String) {
        ZSLogger.LOGD("DocLoadView", "displayWorkbookLoadErrorDialog ")
        if (saveStateCalled) {
            return
        }
        try {
            activity.runOnUiThread {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val confirmationDialog = getWorkbookLoadErrorDialog()
                    confirmationDialog.isCancelable = false
                    confirmationDialog.show(activity.supportFragmentManager, "DOC_LOAD_ERROR")
                }
            }
        } catch (e: Exception) {
            ZSLogger.LOGD(javaClass.simpleName, "displayWorkbookLoadErrorDialog " + e.message)
        }
    }

    /**
     * Same guards as the overload above, but it shows the inflated error layout. The
     * WorkbookErrorDialogEvent carries documentType so that a retry chooses between the remote and
     * native load.
     */
    fun displayWorkbookLoadErrorDialog(saveStateCalled: Boolean, rid: String?, documentType: String, sheetLayout: ViewGroup?) {
        ZSLogger.LOGD("DocLoadView", "displayWorkbookLoadErrorDialog ")
        if (saveStateCalled) {
            return
        }
        try {
            activity.runOnUiThread {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val rootView = LayoutInflater.from(activity).inflate(R.layout.zs_workbook_load_error_dialog, null)
                    val alertDialog = ZSAlertDialog()
                    alertDialog.setContentView(rootView)
                    alertDialog.isCancelable = false
                    alertDialog.setNegativeActionLabel(R.string.close)
                    alertDialog.setPositiveActionLabel(R.string.retry_label)
                    val eventInstance = WorkbookErrorDialogEvent(documentType)
                    alertDialog.eventInstance = eventInstance
                    setWorkbookErrorDialogClickListener(rootView.findViewById<View>(R.id.close_error_dialog), eventInstance, activity.taskId)
                    alertDialog.show(activity, "workbook_load_error_dialog")
                    // The button colours are set after show is called.
                    alertDialog.negativeButtonColor = Color.GRAY
                    alertDialog.positiveButtonColor = ContextCompat.getColor(activity.baseContext, R.color.zs_green)
                }
            }
        } catch (e: Exception) {
            ZSLogger.LOGD(javaClass.simpleName, "displayWorkbookLoadErrorDialog " + e.message)
        }
    }
}
