/*
 * Runs the reader side of one task: onCreate records the task id, registers the panel on
 * UiChannel, builds the Dagger components that fill the injected fields, and wraps the join task
 * in an observer. When the panel is destroyed, closeWorkbook clears network and shared state,
 * notifies the server when the workbook is neither remote nor offline, and removes container
 * entries keyed by rid, link id or remote zuid. A join-collab event dispatches the injected task.
 * Its observer then stores the collab id and posts a joined or reload event back through UiChannel
 * for the same task id on the main thread.
 */
package com.zoho.sheet.android.reader

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Observer

import com.zoho.messenger.api.PEXLibrary
import com.zoho.sheet.android.reader.service.web.wms.PexConnectorWebService
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.reader.DaggerReaderAppComponent
import com.zoho.sheet.android.di.reader.DaggerReaderPanelComponent
import com.zoho.sheet.android.di.reader.ReaderAppComponent
import com.zoho.sheet.android.di.reader.ReaderPanelComponent
import com.zoho.sheet.android.httpclient.NetworkClient
import com.zoho.sheet.android.pex.PexConnectionListeners
import com.zoho.sheet.android.reader.base.CollaborationEvents
import com.zoho.sheet.android.reader.base.JoinCollabEvents
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.data.ZSheetContainer
import com.zoho.sheet.android.reader.model.user.CollaboratorHolder
import com.zoho.sheet.android.reader.service.web.CloseWorkbookWebService
import com.zoho.sheet.android.reader.service.web.wms.QuitCollabWebService
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.wms.HJoinCollabTask
import com.zoho.sheet.android.utils.ZSLogger.LOGD
import com.zoho.sheet.android.zscomponents.eventbus.Receiver
import com.zoho.sheet.android.zscomponents.panel.BasePanel

import javax.inject.Inject
import javax.inject.Named

/**
 * The injected lateinit fields exist only after initComponent has run, so any member reached
 * before onCreate throws UninitializedPropertyAccessException.
 */
open class ReaderPanel : BasePanel() {

    @Inject
    lateinit var joinCollabTask: HJoinCollabTask

    @Inject
    lateinit var closeWorkbookWebService: CloseWorkbookWebService

    @Inject
    lateinit var quitCollabWebService: QuitCollabWebService

    @Inject
    lateinit var workbook: Workbook

    /**
     * This buffer is shared through the named binding and read with toString at each use, so each
     * call sees whatever value it holds at that moment.
     */
    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer

    /**
     * Holds 0 until onCreate sets it. It keys the UiChannel registration, the panel component and
     * the task-ownership checks in closeWorkbook.
     */
    var taskId: Int = 0

    lateinit var readerAppComponent: ReaderAppComponent

    lateinit var readerPanelComponent: ReaderPanelComponent

    /**
     * Created in onCreate from the injected task. Each join-collab event adds another observer to
     * it.
     */
    lateinit var joincollabTaskObserver: TaskObserver<HJoinCollabTask>

    open fun initComponent() {
        readerAppComponent = DaggerReaderAppComponent
            .factory()
            .create(getApplication())
        readerPanelComponent = DaggerReaderPanelComponent
            .builder()
            .appComponent(readerAppComponent)
            .taskId(taskId)
            .build()
        readerPanelComponent.inject(this)
    }

    /**
     * The order matters here. taskId is set before the registration and the component build that
     * read it, and the observer is created last because joinCollabTask is only injected by
     * initComponent.
     */
    override fun onCreate(taskId: Int) {
        LOGD("ReaderPanel","onCreate called ")
        this.taskId = taskId
        UiChannel.register(this, taskId)
        initComponent()
        joincollabTaskObserver = TaskObserver(joinCollabTask)
    }


    /**
     * super.onDestroy runs before the workbook is closed, and closeWorkbook still reads this
     * panel's injected fields and taskId.
     */
    override fun onDestroy() {
        super.onDestroy()
        LOGD("ReaderPanel","onDestroy called closing workbook")
        closeWorkbook()
    }

    /**
     * Everything in the try block may fail partway. Any exception is logged and swallowed, and the
     * finally block still removes container entries and the PEX connection.
     */
    fun closeWorkbook() {
        LOGD("ReaderPanel","closeSpreadsheet <"+rid+"> has been closed")
        try {

            // The cookies and OkHttp client are stored per rid, so they are dropped before any
            // other cleanup.
            NetworkClient.clearCookies(rid.toString());
            NetworkClient.removeOkhttpClient(rid.toString())
            workbook.setUnreadCommentsCount(0)
            // A remote workbook only has its action count cleared and sends no server request. An
            // offline workbook skips this whole block.
            if (workbook.isRemote()) {
                ZSheetContainer.clearActionCount(workbook.resourceId)
            } else if (!workbook.isOffline) {
                // The quit-collab and close requests are fire-and-forget here, and their results
                // are only logged.
                quitCollabWebService.create(object : QuitCollabWebService.QuitCollabServiceResource() {
                    override fun context(): Context {
                        return getApplication()
                    }

                    override fun rid(): String {
                        return rid.toString()
                    }

                }).subscribe(object : QuitCollabWebService.QuitCollabSubscription() {
                    override fun onComplete(serviceResult: QuitCollabWebService.QuitCollabServiceResult) {
                        LOGD("ReaderPanel","onComplete QuitCollabWebService done")
                    }
                })
                // The close request sends the active sheet's freeze counts, scroll offsets and
                // active cell. With no active sheet, the sheet id is null and every number is 0.
                closeWorkbookWebService.create(object :
                    CloseWorkbookWebService.CloseWorkbookServiceResource() {
                    override fun context(): Context {
                        return getApplication()
                    }

                    override fun rid(): String {
                        return rid.toString()
                    }

                    override fun sheetId(): String? {
                        return workbook.activeSheet?.associatedName
                    }

                    override fun freezeRows(): Int {
                        return workbook.activeSheet?.freezeRows ?: 0
                    }

                    override fun freezeCols(): Int {
                        return workbook.activeSheet?.freezeColumns ?: 0
                    }

                    override fun positionTop(): Float {
                        return workbook.activeSheet?.viewportBoundaries?.verticalScroll ?: 0f
                    }

                    override fun positionLeft(): Float {
                        return workbook.activeSheet?.viewportBoundaries?.horizontalScroll ?: 0f
                    }

                    override fun freezedPositionTop(): Float {
                        return workbook.activeSheet?.viewportBoundaries?.verticalFreezeScroll ?: 0f
                    }

                    override fun freezedPositionLeft(): Float {
                        return workbook.activeSheet?.viewportBoundaries?.horizontalFreezeScroll ?: 0f
                    }

                    override fun activeRowIndex(): Int {
                        return workbook.activeSheet?.activeInfo?.getActiveRow() ?: 0
                    }

                    override fun activeColIndex(): Int {
                        return workbook.activeSheet?.activeInfo?.getActiveCol() ?: 0
                    }

                }).subscribe(object : CloseWorkbookWebService.CloseWorkbookSubscription() {
                    override fun onComplete(serviceResult: CloseWorkbookWebService.CloseWorkbookServiceResult?) {
                        LOGD("ReaderPanel","onComplete CloseWorkbookWebService complete")
                    }

                })
                // The container key is chosen in this order: a published doc with a remote zuid
                // uses that zuid, an external share with stored info uses its link id, and
                // anything else uses rid.
                if (workbook.isPublishedDoc() && workbook.getRemoteZuid() != null) {
                    ZSheetContainer.remove(workbook.remoteZuid)
                } else if (workbook.isExternalShare && UserDataContainer.getInstance()
                        .getExternalShareInfo(workbook.getRemoteZuid()) != null
                ) {
                    ZSheetContainer.remove(
                        UserDataContainer.getInstance()
                        .getExternalShareInfo(workbook.getRemoteZuid()).linkid
                    )
                } else {
                    ZSheetContainer.remove(rid.toString())
                }
            }

            // Both holders are reset for every workbook type, whether remote, offline or online.
            CollaboratorHolder.instance.reset()
            SpreadsheetHolder.getInstance().reset()

            // Clears the clip object under the remote zuid, or under the user's own zuid when the
            // remote zuid is null.
            UserDataContainer.setClipObject(
                workbook.getRemoteZuid() ?: UserDataContainer.getInstance()
                    .userZuid,
                null
            )


        } catch (e:Exception) {
            // The exception is logged but not rethrown, so onDestroy always returns normally.
            LOGD("ReaderPanel","closeWorkbook "+e)
        } finally {
            // Only the first matching branch runs: external share with stored info, then published
            // doc, then online, then offline.
            if (workbook.isExternalShare() && UserDataContainer.getInstance()
                    .getExternalShareInfo(workbook.getRemoteZuid()) != null
            ) {
                val linkId: String? = UserDataContainer.getInstance()
                    .getExternalShareInfo(workbook.getRemoteZuid()).linkid
                val taskId: Int = this.taskId
                // The link's task entry is removed only when it belongs to this panel. For
                // example, with taskId 3 and a stored task id of 5, the entry is kept for the
                // other task.
                val externalShareTaskId: Int? = ZSheetContainer.getTaskId(linkId)
                if (externalShareTaskId != null && taskId == externalShareTaskId) {
                    ZSheetContainer.removeTask(linkId)
                    ZSheetContainer.removeWorkbook(linkId)
                }
                // The share info is removed even when the task entry was kept.
                UserDataContainer.getInstance()
                    .removeExternalShareInfo(workbook.getRemoteZuid())
            } else if (workbook.isPublishedDoc()) {
                ZSheetContainer.removeWorkbook(workbook.getRemoteZuid())
                ZSheetContainer.removePublishDocTask(rid.toString())
            } else if (!workbook.isOffline()) {
                ZSheetContainer.removeWorkbook(rid.toString())
                // This uses the same ownership check, so a rid reopened under another task keeps
                // its task entry.
                if (ZSheetContainer.getTaskId(rid.toString()) == taskId) ZSheetContainer.removeTask(rid.toString())
            } else {
                if (ZSheetContainer.getTaskId(rid.toString()) == taskId) ZSheetContainer.removeTask(rid.toString())
            }
            // This also runs when the remote zuid is null and the user zuid is not. The PEX
            // connection for that zuid is then disconnected and its client id dropped.
            if (workbook.getRemoteZuid() != UserDataContainer.getInstance().userZuid) {
                PEXLibrary.disconnect(PexConnectorWebService.connectionKey(workbook.getRemoteZuid()))
                UserDataContainer.getInstance()
                    .removeClientId(workbook.getRemoteZuid())
            }
        }
    }

    /**
     * Called through the event bus. Nothing happens unless the event asks to join and the workbook
     * is open.
     */
    @Receiver
    open fun onJoinCollabEventReceived(event: PexConnectionListeners.JoinCollabEvent) {
        LOGD("ReaderPanel","onJoinCollabEventReceived joining colllab = "+(event.joinCollab && workbook.isOpen))
        if (event.joinCollab && workbook.isOpen) {
            LOGD("ReaderPanel","onJoinCollabEventReceived starting join collab service")
            // The observer is attached before dispatch so that the task's result is not missed. It
            // removes itself only when taskStatus is 1, so other statuses leave it waiting.
            joincollabTaskObserver.observeForever(object : Observer<HJoinCollabTask> {
                override fun onChanged(t: HJoinCollabTask) {
                    if (t.taskStatus == 1) {
                        joincollabTaskObserver.removeObserver(this)
                        LOGD("ReaderPanel",
                            "onJoinCollabEventReceived onChanged " + t.result.msgKey)
                        val msgKey: String? = t.result.msgKey
                        // Any message key other than joined or reload is ignored after the
                        // observer has been removed.
                        if (JoinCollabEvents.COLLAB_EVENT_MSG_COLLAB_JOINED == msgKey) {
                            LOGD("ReaderPanel",
                                "onChanged COLLAB_EVENT_MSG_COLLAB_JOINED " + t.result.collabId)
                            val collabId: String? = t.result.collabId
                            if (collabId != null) {
                                // A null collab id leaves the workbook's existing value unchanged.
                                workbook.setCollabId(collabId)
                            }
                            // Posting to the main looper makes the UI event go out on the main
                            // thread, whichever thread onChanged runs on.
                            Handler(Looper.getMainLooper()).post {
                                this@ReaderPanel.postCollabJoinedEvent()
                            }
                        } else if (JoinCollabEvents.COLLAB_EVENT_MSG_RELOAD_DOCUMENT == t.result.msgKey) {
                            LOGD("ReaderPanel","onChanged COLLAB_EVENT_MSG_RELOAD_DOCUMENT posting event to DocLoadView")
                            Handler(Looper.getMainLooper()).post {
                                this@ReaderPanel.postReloadDocumentEvent()
                            }
                        }
                    }
                }
            })
            // The task reads the rid from workbook.resourceId rather than from the rid buffer.
            // Because processOffline returns false, the task never runs in offline mode.
            joinCollabTask.prepare(object : HJoinCollabTask.JoinCollabTaskData() {
                override fun context(): Context {
                    return getApplication()
                }

                override fun rid(): String {
                    return workbook.resourceId
                }

                override fun activeSheetId(): String? {
                    return workbook.activeSheet?.associatedName
                }

                override fun processOffline(): Boolean {
                    return false
                }

            }).dispatch()
        }
    }
}

/**
 * Wraps the joined action in a JoinCollabEvents and posts it on UiChannel under this panel's
 * taskId, which is where onCreate registered the panel.
 */
internal fun ReaderPanel.postCollabJoinedEvent() {
    val events: CollaborationEvents = JoinCollabEvents()
    events.action = JoinCollabEvents.COLLAB_EVENT_MSG_COLLAB_JOINED
    UiChannel.postEvent(events, taskId)
}

/**
 * Does the same as the joined event, but with the reload action.
 */
internal fun ReaderPanel.postReloadDocumentEvent() {
    val events: CollaborationEvents = JoinCollabEvents()
    events.action = JoinCollabEvents.COLLAB_EVENT_MSG_RELOAD_DOCUMENT
    UiChannel.postEvent(events, taskId)
}
