/*
 * Processes server responses to grid actions on one workbook and passes the results to the UI.
 * Responses come in through updateSyncResponse or updateResponse, which read the action id. When
 * the id is the next one expected, executeGridActionResponse runs the response at once. Otherwise
 * the response waits in the shared ResponseQueue, gaps get null placeholders, and a timer later
 * either resumes the queue or asks for a tile refresh. Each outcome is wrapped in a
 * ResponseManagerState and posted on the main thread to responseManagerObservable. The queue,
 * timing values and pending save response live in the UserGridActions entry keyed by remoteZuid,
 * or by resourceId when that is null, so every instance with the same key shares them.
 */
package com.zoho.sheet.android.network.response

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.Container
import com.zoho.sheet.android.data.parser.WorkbookData
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.type.DataValidation
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.PanelScope
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.model.ModelState
import com.zoho.sheet.android.reader.network.model.ResponseQueue
import com.zoho.sheet.android.reader.network.model.UserGridActions
import com.zoho.sheet.android.reader.network.model.clientFirstAction.ClientFirstActionData
import com.zoho.sheet.android.reader.network.model.clientFirstAction.ClientFirstActionHolder
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Panel-scoped. The string form of resourceId is the fallback key for UserGridActions and the only
 * key for the client-first action holder.
 */
@PanelScope
class ResponseManager @Inject constructor(@Named("rid") var resourceId: StringBuffer,
                                          var workbook: Workbook) {

    /**
     * Status codes stored in ResponseManagerState.status, so observers can tell which kind of
     * update a posted state carries.
     */
    companion object {
        const val UPDATE_GRID = 0
        const val REFRESH_TILE = 1
        const val UPDATE_SYNC_RESPONSE = 2
        const val ON_PARSE_COMPLETE = 3
    }

    /**
     * Field-injected, so it is usable only after injection has run. preProcessResponseForDVError
     * uses it to get the ActivityManager.
     */
    @Inject
    lateinit var context: Context
    /**
     * Observers receive every posted ResponseManagerState. The value is set only inside
     * main-thread posts, because LiveData.setValue must run on the main thread.
     */
    var responseManagerObservable = MutableLiveData<ResponseManagerState>()

    /**
     * Timer for responses that arrive out of order. It becomes null after clearResponseManager or
     * clearTimers, and the safe calls then skip it until resumeTimers creates a new one.
     */
    private var unorderedWaiting: TimerImpl? = TimerImpl()

    /**
     * Writes the waiting times from ZSheetConstants into the shared UserGridActions and stamps the
     * receive time. Building another ResponseManager with the same key therefore overwrites these
     * values.
     */
    init {
        val unorderedWaitingTime: Long = ZSheetConstants.RESPONSE_UNORDERED_WAITING_TIME
        var syncRetardTime: Long = ZSheetConstants.RESPONSE_SYNC_RETARD_TIME
        val gridActions: UserGridActions = UserDataContainer.getGridActions(workbook.remoteZuid ?: resourceId.toString())
        gridActions.unOrderedWaitingTime = unorderedWaitingTime
        gridActions.syncRetardTime = syncRetardTime
        gridActions.lastResponseReceivedTime = System.currentTimeMillis()
    }

    /**
     * Posting through the main looper lets worker threads publish states, and observers get them
     * in the order they were posted.
     */
    private fun postToMainThreadQueue(rmState: ResponseManagerState) {
        Handler(Looper.getMainLooper()).post { responseManagerObservable.value = rmState }
    }

    /**
     * Checks a response for a data-validation violation before the normal parse. It follows
     * WORKBOOK, then this resourceId, then SESSION_INFO, and goes on only if MESSAGETYPE there
     * equals 1. It then reads the action id and session id from the data-validation object, takes
     * the first sheet under SHEETS, and reads the row and column to find the validation range. It
     * returns true only for an interrupt-type validation that belongs to this session, and that
     * makes executeGridActionResponse skip parsing.
     */
    @Throws(JSONException::class)
    private fun preProcessResponseForDVError(responseObj: JSONObject, modelState: ModelState): Boolean {
        // Response keys are numeric. These locals name the numbers used in the lookups below, and
        // each is compared as its decimal string.
        val WORKBOOK = 23
        val SHEETS = 77
        val SHEET = 76
        val SHEET_METADATA = 78
        val SHEET_DATAVALIDATION = 3
        val SHEET_DATAVALIDATION_MESSAGETYPE = 75
        val SHEET_DATAVALIDATION_CELL_RO = 8
        val SHEET_DATAVALIDATION_CELL_R = 7
        val SHEET_DATAVALIDATION_ACTION = 95
        val SHEET_DATAVALIDATION_RID = 97
        val SESSION_INFO = 104

        var res = false

        if (responseObj.has(WORKBOOK.toString())) {
            val WORKBOOK_OBJ = responseObj.getJSONObject(WORKBOOK.toString())
            val RESOURCE_OBJECT: JSONObject? = if (WORKBOOK_OBJ.has(workbook.resourceId)) WORKBOOK_OBJ.getJSONObject(workbook.resourceId) else null
            val SESSION_INFO_OBJECT = if ((RESOURCE_OBJECT != null && RESOURCE_OBJECT.has(SESSION_INFO.toString())))
                RESOURCE_OBJECT.getJSONObject(SESSION_INFO.toString()) else null
            if (RESOURCE_OBJECT != null && SESSION_INFO_OBJECT != null && SESSION_INFO_OBJECT.has(SHEET_DATAVALIDATION_MESSAGETYPE.toString())
                    && SESSION_INFO_OBJECT.getInt(SHEET_DATAVALIDATION_MESSAGETYPE.toString()) == 1) {
                if (RESOURCE_OBJECT.has(SHEET_DATAVALIDATION.toString())) {
                    val RESOURCE_DATAVALIDATION_OBJECT: JSONObject = RESOURCE_OBJECT.getJSONObject(SHEET_DATAVALIDATION.toString())
                    if (RESOURCE_DATAVALIDATION_OBJECT != null) {

                        // getLong throws JSONException when the action key is missing, and that
                        // propagates to the caller as declared.
                        val xaid = RESOURCE_DATAVALIDATION_OBJECT.getLong(SHEET_DATAVALIDATION_ACTION.toString())

                        val sessionId: String? =
                                if (RESOURCE_DATAVALIDATION_OBJECT.has(SHEET_DATAVALIDATION_RID.toString()))
                                    RESOURCE_DATAVALIDATION_OBJECT.getString(SHEET_DATAVALIDATION_RID.toString())
                                else
                                    null
                        // the validation belongs to this session when its session id matches this client's
                        var isSession = false
                        // The session id is compared with the raw client id for remoteZuid, or for
                        // the current user's zuid when remoteZuid is null.
                        if (sessionId != null && sessionId == UserDataContainer.getInstance().getRawClientId(workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid)) {
                            isSession = true
                        }

                        // In offline mode every validation counts as this session's own, so the
                        // alerts below can still fire.
                        if (workbook.isOffline) {
                            isSession = true
                        }

                        if (RESOURCE_OBJECT.has(SHEETS.toString())) {

                            val SHEETOBJ = RESOURCE_OBJECT.getJSONObject(SHEETS.toString()) //get sheets
                            // only the first sheet entry is inspected
                            val sheetKeys = SHEETOBJ.keys()
                            // If SHEETS has no entries, the fallback name is not a key in it, so
                            // the has check below ends processing.
                            val sheetName: String = if (sheetKeys.hasNext()) sheetKeys.next() else ""

                            if (SHEETOBJ.has(sheetName)) {

                                val SHEETOBJ1: JSONObject? = SHEETOBJ.getJSONObject(sheetName) //get sheet

                                if (SHEETOBJ1 != null && SHEETOBJ1!!.has(SHEET_METADATA.toString())) {

                                    val sheetMetaObject: JSONObject? = SHEETOBJ1!!.getJSONObject(SHEET_METADATA.toString()) //  get sheet meta obj

                                    if (sheetMetaObject != null && sheetMetaObject!!.has(SHEET.toString())) {

                                        val sheetObject: JSONObject = sheetMetaObject.getJSONObject(SHEET.toString()) // get sheet

                                        // The row is the first element of the first R array. For
                                        // example, R = [[5, 9]] gives row 5.
                                        val roObject = sheetObject!!.getJSONArray(SHEET_DATAVALIDATION_CELL_R.toString())
                                                .getJSONArray(0)

                                        val row: Int = roObject.getInt(0)

                                        // The column is the first element of the first inner array
                                        // under RO's "0" key. For example, RO = {"0": [[2]]} gives
                                        // column 2.
                                        val coObject: JSONArray = sheetObject!!.getJSONObject(SHEET_DATAVALIDATION_CELL_RO.toString())
                                                .getJSONArray("0").getJSONArray(0)

                                        val col: Int = coObject.getInt(0)

                                        val sheet: Sheet? = workbook.getSheet(sheetName)

                                        if (sheet != null) {

                                            val dvRange: Range<DataValidation>? = sheet!!.getDataValidationRange(row, col)

                                            if (dvRange != null) {

                                                val property = dvRange.property
                                                // equals is called on a nullable String, so a null
                                                // property or messageType compares false and neither
                                                // branch fires.
                                                if (isSession && property?.messageType.equals(ZSheetConstants.DATAVALIDATION_INTERRUPT)) { //interrupt

                                                    res = true
                                                    // A one-cell range at the failing row and column. It
                                                    // goes both to the UI events and to the model alert.
                                                    val faultyRange = WRangeImpl<Any>(sheetName,
                                                            row, col, row, col)

                                                    val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

                                                    // Each app task gets its own DVErrorEvent, posted on
                                                    // the main thread to UiChannel under that task's id.
                                                    val taskList: List<ActivityManager.AppTask>? = activityManager.getAppTasks()


                                                    if (!taskList.isNullOrEmpty()) {
                                                        for (task in taskList) {
                                                            val taskId = task.getTaskInfo().id

                                                            // A new event is built per task with the range and
                                                            // action id. refreshUndoRedo keeps its default of
                                                            // true.
                                                            val event = DVErrorEvent()
                                                            event.range = faultyRange
                                                            event.xaid = xaid
                                                            Handler(Looper.getMainLooper()).post { UiChannel.postEvent(event, taskId) }
                                                        }
                                                    }
                                                    // The alert gets the message type and content, plus
                                                    // the faulty range for an interrupt. The warning
                                                    // branch below passes null and leaves res false, so
                                                    // the response is still parsed.
                                                    modelState.showDVAlert(Pair(property?.messageType, if (property != null) property?.messageContent else null), faultyRange)
                                                } else if (property?.messageType.equals(ZSheetConstants.DATAVALIDATION_WARN) && isSession) {
                                                    //warn
                                                    modelState.showDVAlert(Pair(property?.messageType, property?.messageContent), null)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return res
    }

    /**
     * Posts a REFRESH_TILE state and resets the unordered timer if one exists, and always returns
     * true. It is called when a queued response fails, when the queue reaches ten entries, when
     * the timer finds its action still missing, and when updateResponse throws.
     */
    internal fun refreshTile(actionId: Long): Boolean {

        val state = ResponseManager.ResponseManagerState()
        state.status = REFRESH_TILE
        ZSLogger.LOGD("ResponseManager", "refreshTile calling postToMainThreadQueue")
        postToMainThreadQueue(state)

        unorderedWaiting?.reset()
        return true



    }


    /**
     * Runs queued responses in action-id order, starting from lastExecutedActionId + 1. Each
     * successful executeGridActionResponse moves lastExecutedActionId forward and removes its
     * response, so the next pass reads the following id. A null from getResponse ends the loop
     * until that response arrives.
     */
    internal fun resumeResponse() {

        val responseQueue: ResponseQueue = getResponseQueue()
        while (!responseQueue.isEmpty()) {
            var responseId: Long = responseQueue.lastExecutedActionId + 1
            var response = responseQueue.getResponse(responseId)
            if (responseId != -1L && responseQueue.isResponseInOrder(responseId)) {
                if (response == null) {
                    break
                }
                // A failing response is removed and a tile refresh is requested.
                // executeGridActionResponse set lastExecutedActionId near its start, so the loop
                // then moves to the next id.
                try {
                    executeGridActionResponse(response, responseId)

                } catch (e: Exception) {
                    e.printStackTrace()
                    responseQueue.removeResponse(responseId)
                    refreshTile(responseId)
                }
            }
        }
    }

    /**
     * Restarts the unordered timer with the shared unOrderedWaitingTime. When it fires, it asks
     * for a refresh if isActionNotExecuted still reports the expected id, and otherwise resumes
     * the queue if a higher id has been received. Example: with lastExecutedActionId 4 and action
     * 6 queued, the timer watches 5, and if 5 is still missing it refreshes the tiles.
     */
    private fun setUnorderedTimer(executedActionId: Long) {
        val responseQueue: ResponseQueue = getResponseQueue()
        unorderedWaiting?.let {
            it.stopTimer()
            val gridActions: UserGridActions = UserDataContainer.getGridActions(workbook.remoteZuid ?: resourceId.toString())
            it.setTimeOut(gridActions.unOrderedWaitingTime, object : TimerListener {
                override fun listen() {
                    if (responseQueue.isActionNotExecuted(executedActionId)) {
                        refreshTile(executedActionId)
                        return
                    }
                    if (responseQueue.maxRecievedIDByClient > responseQueue.lastExecutedActionId) {
                        resumeResponse()
                    }

                }
            })

        }
    }

    /**
     * Posts an UPDATE_GRID state with the recalc flag, the affected cells and the faulty ranges.
     * The exception is a client-first format operation at or below lastClientActionId: its entry
     * is removed and the update skipped, so each such entry suppresses one grid update.
     */
    private fun updateGrid(executedActionId: Long, pairValue: Pair<Boolean, IntArray>?, faultyRange: List<Range<Any>>?) {

        var skip: Boolean = false
        // This lookup is keyed by resourceId alone, unlike the grid-action lookups, which prefer
        // remoteZuid.
        val clientFirstAction: ClientFirstActionHolder? = UserDataContainer.getClientFirstAction(resourceId.toString())
        if (clientFirstAction != null && executedActionId <= clientFirstAction.lastClientActionId) {
            val clientfirstActionData: ClientFirstActionData? = clientFirstAction.getClientFirstActionData(executedActionId)
            if (clientfirstActionData != null && clientfirstActionData.isFormatOperation) {
                clientFirstAction.removeClientFirstActionData(executedActionId)
                skip = true
                ZSLogger.LOGD("ClientFirst", "skip grid update ")
            }
        }
        if (!skip) {
            val state = ResponseManager.ResponseManagerState()
            state.status = UPDATE_GRID
            state.pairValue = pairValue
            state.faultyRange = faultyRange
            ZSLogger.LOGD("ResponseManager", "updateGrid postToMainThreadQueue")
            postToMainThreadQueue(state)
        }

    }

    /**
     * Stores executedActionId as the queue's requestedActionId.
     */
    private fun updateRequestedActionId(response: JSONObject?, executedActionId: Long) {
        val responseQueue: ResponseQueue = getResponseQueue()
        responseQueue.requestedActionId = executedActionId
        responseQueue.lastExecutedActionId
    }


    /**
     * Applies a pending server-save response once tempServerActionId <= lastExecutedActionId. For
     * example, id 7 waits while lastExecutedActionId is 6 and is applied by the call made after
     * action 7 runs. The parse skips UI updates and leaves the faulty list off, and the result is
     * posted as ON_PARSE_COMPLETE. The pending id and response are then cleared, so the save is
     * applied only once.
     */
    private fun updateSaveServerResponse(workbook: Workbook) {
        val responseQueue: ResponseQueue = getResponseQueue()
        val serverSaveResponse: JSONObject? = UserDataContainer.getGridActions(workbook.remoteZuid ?: resourceId.toString())
                .serverSaveResponse
        if (serverSaveResponse != null &&
                UserDataContainer.getGridActions(workbook.remoteZuid ?: resourceId.toString()).tempServerActionId <= responseQueue.lastExecutedActionId) {
            val state = ResponseManager.ResponseManagerState()
            val updatedModel = ModelState.getInstance()
            updatedModel.setSkipUIUpdate(true)
            updatedModel.setUpdateFaultyList(false)
            // Gives the parser the workbook, the response text, and the client and user ids. wb is
            // lateinit, so it must be assigned before parsing, which happens just below.
            val data: WorkbookData = object : WorkbookData {
                override var parseSheetMeta: Boolean = false
                override lateinit var wb: Workbook
                override var response: String? = null
                override var rsid: String? = null
                override var zuid: String? = null

                init {
                    rsid = UserDataContainer.getInstance().getRawClientId(workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid)
                    zuid = workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid
                }
            }
            data.wb = workbook
            data.response = serverSaveResponse?.toString()
            data.parseSheetMeta = false
            state.status = ON_PARSE_COMPLETE
            state.modelState = Container.parseWorkbookData(data, updatedModel, SpreadsheetHolder.getInstance().iconSetStyleHolder.iconSetStyleStyle) as ModelState
            ZSLogger.LOGD("ResponseManager", "updateSaveServerResponse postToMainThreadQueue")
            postToMainThreadQueue(state)
            UserDataContainer.getGridActions(workbook.remoteZuid ?: resourceId.toString()).tempServerActionId = -1
            UserDataContainer.getGridActions(workbook.remoteZuid ?: resourceId.toString()).serverSaveResponse = null
        }
    }

    /**
     * Looked up on every call rather than cached, from the entry keyed by remoteZuid or, when that
     * is null, by resourceId.
     */
    fun getResponseQueue(): ResponseQueue {
        val gridActions: UserGridActions = UserDataContainer.getGridActions(workbook.remoteZuid ?: resourceId.toString())
        return gridActions.responseQueue
    }

    /**
     * The message posted to observers. Which fields are filled depends on status: UPDATE_GRID uses
     * pairValue and faultyRange, UPDATE_SYNC_RESPONSE uses response, ON_PARSE_COMPLETE uses
     * modelState, and REFRESH_TILE uses none.
     */
    class ResponseManagerState {
        var status: Int = 0
        /**
         * The first value tells whether the grid must recalculate. The second holds the affected
         * cells from the parsed model state.
         */
        var pairValue: Pair<Boolean, IntArray>? = null
        var faultyRange: List<Range<Any>>? = null
        var response: JSONObject? = null
        var modelState: ModelState? = null
    }

    /**
     * Sent through UiChannel for an interrupting data-validation error. xaid is the action id read
     * from the validation object and stays -1 until set.
     */
    class DVErrorEvent {
        var range: WRangeImpl<Any>? = null
        var xaid: Long = -1
        var refreshUndoRedo = true
    }

    /**
     * Resets the shared grid actions and drops the timer reference. resumeTimers creates a new
     * timer when one is needed again.
     */
    fun clearResponseManager() {
        val gridActions: UserGridActions = UserDataContainer.getGridActions(workbook.remoteZuid
                ?: resourceId.toString())

        gridActions.reset()


        //make it null in order to prevent it from trigger
        unorderedWaiting = null
    }

    /**
     * Marks the timer as stopped and halts it before dropping it. Unlike clearResponseManager, it
     * leaves the grid actions unchanged.
     */
    fun clearTimers() {
        if (unorderedWaiting != null) {
            unorderedWaiting!!.setIsStop(true)
            unorderedWaiting!!.stopTimer()
            unorderedWaiting = null
        }
    }

    /**
     * Applies one in-order response. It records the receive time and lastExecutedActionId, runs
     * the data-validation check, parses unless an interrupt was found, and posts
     * ON_PARSE_COMPLETE. A grid update follows unless SHEETS is present but empty. Then any
     * pending save response whose id has now been reached is applied, and the response is removed
     * from the queue last. Exceptions propagate to resumeResponse or updateResponse.
     */
    @Throws(Exception::class)
    fun executeGridActionResponse(responseObj: JSONObject, executedActionId: Long) {
        UserDataContainer.getGridActions(workbook.remoteZuid ?: resourceId.toString()).lastResponseReceivedTime = System.currentTimeMillis()
        val responseQueue: ResponseQueue = getResponseQueue()
        // Set before parsing so that a later failure still moves the queue forward. resumeResponse
        // relies on this to get past a bad response.
        responseQueue.lastExecutedActionId = executedActionId
        val WORKBOOK = 23
        val SHEETS = 77

        val faultyRange = ArrayList<Range<*>>()
        val updatedModel = ModelState.getInstance()
        updatedModel.setSkipUIUpdate(false)
        updatedModel.setUpdateFaultyList(true)
        var state = ResponseManager.ResponseManagerState()
        // On an interrupt the alert has already been raised, so the model state is posted without
        // parsing this response.
        val dvInterrupt = preProcessResponseForDVError(responseObj, updatedModel)
        if (!dvInterrupt)
            state.modelState = Container.parseWorkbookData(object : WorkbookData {
                override var parseSheetMeta: Boolean = false
                override lateinit var wb: Workbook
                override var response: String? = null
                override var rsid: String? = null
                override var zuid: String? = null

                init {
                    wb = workbook
                    response = responseObj.toString()
                    rsid = UserDataContainer.getInstance().getRawClientId(workbook.remoteZuid
                            ?: UserDataContainer.getInstance().userZuid)
                    zuid = workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid
                }
            }, updatedModel, SpreadsheetHolder.getInstance().iconSetStyleHolder.iconSetStyleStyle) as ModelState
        else
            state.modelState = updatedModel



        state.status = ON_PARSE_COMPLETE
        ZSLogger.LOGD("ResponseManager", "executeGridActionResponse calling postToMainThreadQueue")
        postToMainThreadQueue(state)

        // getJSONObject throws if the WORKBOOK or resource entry is missing, and both callers turn
        // that into a tile refresh.
        val wbObject = responseObj.getJSONObject(WORKBOOK.toString())
        val resObject = wbObject.getJSONObject(workbook.resourceId)
        // Example: a response whose SHEETS is {} skips the grid update, while one with no SHEETS
        // key, or with entries, updates the grid.
        if (!resObject.has(SHEETS.toString()) || resObject.getJSONObject(SHEETS.toString()).length() != 0) {

            // Takes the recalc flag and affected cells from the parsed state, and filters null
            // entries out of the faulty ranges.
            val pairValue = Pair(state.modelState!!.isRecalculateGrid(), state.modelState!!.affectedCells) as Pair<Boolean, IntArray>
            updateGrid(executedActionId, pairValue, state.modelState!!.getFaultyRange()?.filterNotNull())
        }
        updateSaveServerResponse(workbook)
        responseQueue.removeResponse(executedActionId)
    }

    /**
     * Parses a response string without touching the action queue and posts the result as
     * ON_PARSE_COMPLETE. The faulty list is updated only when faultyRanges is non-null.
     */
    fun executeResponseAndNotifyCallbacks(workbook: Workbook, responseObj: String?, skipUIUpdate: Boolean, faultyRanges: List<Range<Any>>?) {
        val rmState = ResponseManager.ResponseManagerState()
        val uState = ModelState.getInstance()
        uState.setSkipUIUpdate(skipUIUpdate)
        uState.setUpdateFaultyList(faultyRanges != null)
        val data: WorkbookData = object : WorkbookData {
            override var parseSheetMeta: Boolean = false
            override lateinit var wb: Workbook
            override var response: String? = null
            override var rsid: String? = null
            override var zuid: String? = null

            init {
                rsid = UserDataContainer.getInstance().getRawClientId(workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid)
                zuid = workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid
            }
        }
        data.wb = workbook
        data.response = responseObj.toString()
        data.parseSheetMeta = false
        rmState.status = ON_PARSE_COMPLETE
        rmState.modelState = Container.parseWorkbookData(data, uState, SpreadsheetHolder.getInstance().iconSetStyleHolder.iconSetStyleStyle) as ModelState
        ZSLogger.LOGD("ResponseManager", "executeResponseAndNotifyCallbacks complete " + rmState.modelState!!.isOnCommentResponseReceived())
        postToMainThreadQueue(rmState)
    }

    /**
     * Takes the same path as executeResponseAndNotifyCallbacks, but with parseSheetMeta set to
     * true and the faulty list always off.
     */
    fun executeSheetMetaResponse(workbook: Workbook, responseObj: String?, skipUIUpdate: Boolean) {
        val rmState = ResponseManager.ResponseManagerState()
        val uState = ModelState.getInstance()
        uState.setSkipUIUpdate(skipUIUpdate)
        uState.setUpdateFaultyList(false)
        val data: WorkbookData = object : WorkbookData {
            override var parseSheetMeta: Boolean = false
            override lateinit var wb: Workbook
            override var response: String? = null
            override var rsid: String? = null
            override var zuid: String? = null

            init {
                rsid = UserDataContainer.getInstance().getRawClientId(workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid)
                zuid = workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid
            }
        }
        data.wb = workbook
        data.response = responseObj.toString()
        data.parseSheetMeta = true
        rmState.status = ON_PARSE_COMPLETE
        rmState.modelState = Container.parseWorkbookData(data, uState, SpreadsheetHolder.getInstance().iconSetStyleHolder.iconSetStyleStyle) as ModelState
        ZSLogger.LOGD("ResponseManager", "executeSheetMetaResponse calling postToMainThreadQueue")
        postToMainThreadQueue(rmState)
    }

    /**
     * Clears the shared grid actions, resets the current timer and stamps the receive time again.
     * Unlike clearResponseManager, it keeps the timer object.
     */
    fun resetResponseManager() {
        val gridActions: UserGridActions = UserDataContainer.getGridActions(workbook.remoteZuid ?: resourceId.toString())

        gridActions.reset()

        //reset unordered timer
        unorderedWaiting?.reset()

        UserDataContainer.getGridActions(workbook.remoteZuid ?: resourceId.toString()).lastResponseReceivedTime = System.currentTimeMillis()
    }

    /**
     * Creates a new timer after clearTimers or clearResponseManager dropped the old one. Any timer
     * still present is replaced.
     */
    fun resumeTimers() {
        unorderedWaiting = TimerImpl()
    }

    /**
     * Only logs, and only when actionId is ahead of lastExecutedActionId.
     */
    fun syncRetardTimer(actionId: Long) {

        if (actionId > getResponseQueue().lastExecutedActionId) {
            ZSLogger.LOGD("ResponseManager", "syncRetardTimer called ")
        }


    }

    /**
     * Entry point for a single action response. If the resource's "3" object has both
     * SERVER_ACTION_ID and SAVED, the save is recorded first. Routing then depends on ACTION_ID:
     * an id equal to lastExecutedActionId is ignored, an in-order id runs at once and then resumes
     * the queue, and a later id is queued with null placeholders for the gap. A "3" object without
     * ACTION_ID is parsed and posted directly when the top-level "223" flag is true. Any exception
     * triggers a tile refresh.
     */
    fun updateResponse(response: JSONObject) {
        val WORKBOOK = 23
        val SERVER_ACTION_ID = 94
        val SAVED = 91
        val ACTION_ID = 95

        val responseQueue: ResponseQueue = getResponseQueue()
        try {
            if (workbook != null) {
                if (workbook.isOpen && response.has(WORKBOOK.toString())) {
                    val wbObject: JSONObject = response.getJSONObject(WORKBOOK.toString())
                    val resObject: JSONObject? = if (wbObject.has(workbook.resourceId)) wbObject.getJSONObject(workbook.resourceId) else null
                    if (resObject != null) {
                        if (resObject.has("3")) {
                            val sObject: JSONObject = resObject.getJSONObject("3")
                            if (sObject.has(SERVER_ACTION_ID.toString()) && sObject.has(SAVED.toString())) {
                                UserDataContainer.getGridActions(workbook.remoteZuid ?: resourceId.toString()).tempServerActionId = sObject.getLong(SERVER_ACTION_ID.toString())
                                UserDataContainer.getGridActions(workbook.remoteZuid ?: resourceId.toString()).serverSaveResponse = response
                                // Applied at once if lastExecutedActionId has already reached the
                                // server action id. Otherwise it stays pending until
                                // executeGridActionResponse catches up.
                                updateSaveServerResponse(workbook)
                            }
                            if (sObject.has(ACTION_ID.toString()) || sObject.has("94")) {
                                // If only "94" is present, actionID stays -1, so neither the
                                // execute branch nor the queue branch runs.
                                val actionID: Long = if (sObject.has(ACTION_ID.toString())) sObject.getLong(ACTION_ID.toString()) else -1

                                if (actionID != -1L) {
                                    // Holds the most recently received id. The unordered timer
                                    // compares it with lastExecutedActionId to decide whether to
                                    // resume.
                                    responseQueue.maxRecievedIDByClient = actionID
                                }

                                // A repeat of the last executed action returns early, which also
                                // skips the "223" check below.
                                if (actionID == responseQueue.lastExecutedActionId) {
                                    return
                                }

                                if (actionID != -1L && responseQueue.isResponseInOrder(actionID)) {
                                    executeGridActionResponse(response, actionID)

                                    resumeResponse()
                                }
                                else if (actionID != -1L && responseQueue.isActionNotExecuted(actionID)) {
                                    // reserve empty slots for the actions still missing before this one
                                    if (actionID - responseQueue.lastExecutedActionId > 1) {
                                        // Example: lastExecutedActionId 4 and actionID 8 give
                                        // limit 4, so ids 5, 6 and 7 get null placeholders unless
                                        // already added. Id 8 is then stored with its response.
                                        val limit: Long = actionID - responseQueue.lastExecutedActionId
                                        var diff: Long = 1
                                        while (diff < limit) {
                                            val id = responseQueue.lastExecutedActionId + diff
                                            if (!responseQueue.isResponseAdded(id, null)) {
                                                responseQueue.addResponse(responseQueue.lastExecutedActionId + diff, null)
                                            }
                                            diff++
                                        }
                                    }


                                    responseQueue.addResponse(actionID, response)
                                    // Ten or more queued entries trigger a tile refresh for the
                                    // next expected id instead of waiting longer. The queued
                                    // entries are kept.
                                    if (responseQueue.queueSize >= 10)
                                        refreshTile(responseQueue.lastExecutedActionId + 1);

                                    // Starts the timer on the main thread for the next expected
                                    // id, and only when the timer does not report itself enabled.
                                    if (this.unorderedWaiting != null && !this.unorderedWaiting!!.isUnorderedWaitingTimerEnabled) {
                                        Handler(Looper.getMainLooper()).post { setUnorderedTimer(responseQueue.lastExecutedActionId + 1) }
                                    }
                                }
                            }
                            // Responses without ACTION_ID are applied straight away, but only when
                            // the top-level "223" flag is true. They skip the queue and the
                            // data-validation check.
                            if (!sObject.has(ACTION_ID.toString())) {
                                if (response.has("223")) {
                                    if (response.getBoolean("223")) {
                                        val state = ResponseManager.ResponseManagerState()
                                        val updatedModel = ModelState.getInstance()
                                        updatedModel.setSkipUIUpdate(false)
                                        updatedModel.setUpdateFaultyList(false)
                                        val data: WorkbookData = object : WorkbookData {
                                            override var parseSheetMeta: Boolean = false
                                            override lateinit var wb: Workbook
                                            override var response: String? = null
                                            override var rsid: String? = null
                                            override var zuid: String? = null

                                            init {
                                                rsid = UserDataContainer.getInstance().getRawClientId(workbook.remoteZuid
                                                        ?: UserDataContainer.getInstance().userZuid)
                                                zuid = workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid
                                            }
                                        }
                                        data.wb = workbook
                                        data.response = response.toString()
                                        data.parseSheetMeta = false
                                        state.status = ON_PARSE_COMPLETE
                                        state.modelState = Container.parseWorkbookData(data, updatedModel, SpreadsheetHolder.getInstance().iconSetStyleHolder.iconSetStyleStyle) as ModelState
                                        ZSLogger.LOGD("ResponseManager", "updateResponse calling postToMainThreadQueue")
                                        postToMainThreadQueue(state)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Both handlers log the error and refresh tiles at lastExecutedActionId. If
            // executeGridActionResponse failed, it had already moved that id forward.
            e.printStackTrace()
            refreshTile(responseQueue.lastExecutedActionId)
        } catch (e: Exception) {
            e.printStackTrace()
            refreshTile(responseQueue.lastExecutedActionId)
        }
    }

    /**
     * Always posts the whole response as UPDATE_SYNC_RESPONSE first. It then passes the RESPONSE
     * object, if present, to updateResponse. A JSON error reading that object is only logged,
     * while updateResponse handles its own failures with a refresh.
     */
    fun updateSyncResponse(response: JSONObject) {
        val RESPONSE = 230
        val state = ResponseManager.ResponseManagerState()
        state.status = UPDATE_SYNC_RESPONSE
        state.response = response
        ZSLogger.LOGD("ResponseManager", "updateSyncResponse calling postToMainThreadQueue")
        postToMainThreadQueue(state)
        if (response.has(RESPONSE.toString())) {
            try {
                ZSLogger.LOGD("ResponseManager", "updateSyncResponse received " + response)
                val obj: JSONObject = response.getJSONObject(RESPONSE.toString())
                updateResponse(obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


}
