/*
 * Joins the open workbook to live collaboration over the messaging (PEX) connection and shows the
 * outcome to the user. Outcomes come from two sources: the HJoinCollabTask result that
 * joinCollaboration observes, and JoinCollabEvents posted on the UiChannel that
 * receiveJoinCollabStatus filters by collab id. Both sources route to the same four handlers
 * (joined, removed, failed, waiting). Each handler updates DocumentState, the context menu, the
 * workbook's isCollabJoined flag and the snackbars, and some notify eventListeners. initViews must
 * run before any handler because the handlers use the lateinit snackbars it creates.
 */
package com.zoho.sheet.android.reader.feature.collaboration

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.zoho.messenger.api.PEXLibrary
import com.zoho.sheet.android.reader.service.web.wms.PexConnectorWebService
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.base.JoinCollabEvents
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.reader.network.ReaderNetworkController
import com.zoho.sheet.android.reader.network.WMSResponseProcessor
import com.zoho.sheet.android.reader.task.wms.HJoinCollabTask
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.ZSFactory
import com.zoho.sheet.android.zscomponents.eventbus.Receiver
import org.json.JSONException
import javax.inject.Inject

@ReaderViewScope
open class CollaborationHandler @Inject constructor(
    owner: LifecycleOwner,
    private val viewModel: CollaborationViewModel
) :
    ZSBaseView<CollaborationViewModel>(owner, viewModel) {

    /**
     * Field injection fills these lateinit members before initViews runs, so initViews and init
     * can use activity directly.
     */
    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    @Inject
    lateinit var toolbarView: ToolbarView

    @Inject
    lateinit var contextMenuPresenter: ContextMenuPresenter

    @Inject
    lateinit var documentState: DocumentState

    @Inject
    lateinit var networkController: ReaderNetworkController

    /**
     * This class never shows this snackbar. The handlers check its isShownOrQueued so that a
     * collaboration snackbar is not stacked on top of it.
     */
    lateinit var networkConnectionLostSnackbar: Snackbar
    lateinit var rootCoordinatorView: View

    /**
     * All three snackbars share one message and one action label and differ only in their action:
     * the lost and waiting snackbars dismiss themselves, while the failed snackbar retries the
     * join.
     */
    lateinit var collabWaitingSnackbar: Snackbar
    lateinit var collabLostSnackbar: Snackbar
    lateinit var collabFailedSnackbar: Snackbar

    /**
     * The handlers notify listeners in insertion order. onCollabJoinedOrWaiting notifies none, and
     * this class never removes a listener.
     */
    val eventListeners = ArrayList<CollaborationHandlerEvents>()

    /**
     * Views are looked up under activity_main, so the activity's layout must already be set when
     * this runs. Each `!!` requires the custom snackbar view to contain action_button, otherwise
     * the call throws.
     */
    @Inject
    fun initViews() {
        rootCoordinatorView = activity.findViewById(R.id.activity_main)
        val sheetLayout = rootCoordinatorView.findViewById<View>(R.id.sheetLayout)

        collabLostSnackbar = ZSFactory.getCustomSnackbar(
            sheetLayout,
            activity.getString(R.string.collab_edit_failed_message),
            activity.getString(R.string.got_it_label)
        )
        collabLostSnackbar.view.findViewById<View>(R.id.action_button)!!.setOnClickListener(this::dismissCollabLostSnackbar)

        collabWaitingSnackbar = ZSFactory.getCustomSnackbar(
            sheetLayout,
            activity.getString(R.string.collab_edit_failed_message),
            activity.getString(R.string.got_it_label)
        )
        collabWaitingSnackbar.view.findViewById<View>(R.id.action_button)!!.setOnClickListener(this::dismissCollabWaitingSnackbar)

        collabFailedSnackbar = ZSFactory.getCustomSnackbar(
            sheetLayout,
            activity.getString(R.string.collab_edit_failed_message),
            activity.getString(R.string.got_it_label)
        )
        collabFailedSnackbar.view.findViewById<View>(R.id.action_button)!!.setOnClickListener(this::retryFailedCollabJoin)


        networkConnectionLostSnackbar = ZSFactory.getSnackbar(
            sheetLayout, R.string.no_network_connection_label,
            0, null, -2
        )
    }

    /**
     * Registers with the task's UiChannel (paired with the unregister in onDestroy), so the collaboration events
     * posted for this task, the messaging channel's messages among them, reach receiveJoinCollabStatus.
     */
    override fun init() {
        UiChannel.register(this, activity.taskId)
    }

    /**
     * Uses the same taskId as init, so only this task's registration is removed.
     */
    override fun onDestroy() {
        UiChannel.unregister(this, activity.taskId)
    }

    /**
     * Calls viewModel.joinCollab directly, skipping the offline and connection checks in
     * joinCollaboration and adding no observer. The outcome reaches this class only through an
     * observer an earlier joinCollaboration call attached, or through a UiChannel event.
     */
    private fun retryFailedCollabJoin(view: View) {
        collabFailedSnackbar.dismiss()
        viewModel.joinCollab()
    }

    private fun dismissCollabLostSnackbar(view: View) {
        collabLostSnackbar.dismiss()
    }

    private fun dismissCollabWaitingSnackbar(view: View) {
        collabWaitingSnackbar.dismiss()
    }

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

    }

    /**
     * Each call that gets past the checks attaches a new observer to HJoinCollabTaskObserver, tied
     * to the activity's lifecycle. Every observer attached so far reacts to every later result.
     */
    fun joinCollaboration() {
        // Treat the document as joined without sending a request when it is offline, already
        // joined, or editable while PEX is disconnected. The PEX connection is the reader's own
        // one (PexConnectorWebService.connectionKey) of the workbook's remote zuid, or of the
        // signed-in user's zuid when that is null.
        if (viewModel.workbook.isOffline || viewModel.workbook.isCollabJoined || (!PEXLibrary.isConnected(PexConnectorWebService.connectionKey(
                viewModel.workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid
            )) && viewModel.workbook.isEditEnabled)
        ) {
            ZSLogger.LOGD(LOG_TAG, "joinCollaboration doc is offline or collab already joined")
            onCollabJoined()
            return
        }

        ZSLogger.LOGD(LOG_TAG, "joinCollaboration called ")

        // The first guard returned whenever PEX was down and editing enabled, so reaching the else
        // branch means PEX is down and editing is disabled. That path only logs: documentState and
        // isCollabJoined stay as they were.
        if (PEXLibrary.isConnected(PexConnectorWebService.connectionKey(
                viewModel.workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid
            ))
        ) {
            ZSLogger.LOGD(LOG_TAG, "joinCollaboration PEX connected attempting Collab join ")
            // The observer is attached before joinCollab is sent. A LiveData observer also
            // receives the value already held, so a result left from an earlier task is handled at
            // once.
            viewModel.HJoinCollabTaskObserver.observe(activity, object : Observer<HJoinCollabTask> {
                override fun onChanged(t: HJoinCollabTask) {
                    // Results whose taskStatus is not 1 are ignored.
                    if (t.taskStatus == 1) {
                        ZSLogger.LOGD(LOG_TAG, "onChanged " + t.result.msgKey)
                        val responseJSON = t.result.responseObj
                        if (t.result.msgKey == JoinCollabEvents.COLLAB_EVENT_MSG_COLLAB_JOINED) {
                            ZSLogger.LOGD(
                                LOG_TAG,
                                "joinCollaboration COLLAB_EVENT_MSG_COLLAB_JOINED collab joined succesfully"
                            )
                            val collabId = t.result.collabId
                            // A result without a collabId keeps the workbook's existing one, which
                            // receiveJoinCollabStatus still matches against.
                            if (collabId != null) {
                                viewModel.workbook.collabId = collabId
                            }
                            onCollabJoined()
                        } else if (t.result.msgKey == JoinCollabEvents.COLLAB_EVENT_MAX_COLLABUSER_EXCEEDED) {
                            // This branch only forwards the response to handleError. It changes
                            // neither documentState nor isCollabJoined, and a JSONException is
                            // only printed.
                            try {
                                ZSLogger.LOGD(
                                    LOG_TAG,
                                    "joinCollaboration COLLAB_EVENT_MAX_COLLABUSER_EXCEEDED"
                                )
                                if (responseJSON != null) {
                                    WMSResponseProcessor.handleError(activity, responseJSON)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (t.result.msgKey == JoinCollabEvents.COLLAB_EVENT_MSG_RELOAD_DOCUMENT) {
                            // Nothing to do for a reload request here.
                        } else if (t.result.msgKey == JoinCollabEvents.COLLAB_EVENT_MSG_COLLAB_TIMEOUT) {
                            ZSLogger.LOGD(
                                LOG_TAG,
                                "joinCollaboration COLLAB_EVENT_MSG_COLLAB_TIMEOUT"
                            )
                            onCollabJoinedOrWaiting()
                        } else if (t.result.msgKey == JoinCollabEvents.COLLAB_EVENT_MSG_JOIN_REQUEST_FAILED) {
                            ZSLogger.LOGD(
                                LOG_TAG,
                                "joinCollaboration COLLAB_EVENT_MSG_JOIN_REQUEST_FAILED"
                            )
                            // For a response such as {"IS_LOCKED":true,"LOCKED_BY":"name"},
                            // isWorkbookLocked becomes true and workbookLockedBy becomes "name".
                            // onCollabJoinFailed then runs without showing the failed snackbar.
                            // Nothing in this class resets the lock flag.
                            if (responseJSON != null) {
                                if (responseJSON.has("IS_LOCKED") && responseJSON.getBoolean("IS_LOCKED")) {
                                    viewModel.workbook.isWorkbookLocked = true
                                    if (responseJSON.has("LOCKED_BY")) {
                                        viewModel.workbook.workbookLockedBy =
                                            responseJSON.getString(
                                                "LOCKED_BY"
                                            )
                                    }
                                }
                            }
                            onCollabJoinFailed()
                        }
                    }
                }
            })
            viewModel.joinCollab()
        } else {
            ZSLogger.LOGD(
                LOG_TAG,
                "joinCollaboration PEX not connected, join collab could not be sent"
            )
        }
    }

    @Receiver
    open fun receiveJoinCollabStatus(event: JoinCollabEvents) {
        ZSLogger.LOGD(LOG_TAG, "receiveJoinCollabStatus " + event.action)
        // An event is handled when its collabId equals either the workbook's resourceId or its
        // collabId. Events for any other id are dropped without a log beyond the first line.
        if (viewModel.workbook.resourceId == event.collabId || viewModel.workbook.collabId == event.collabId) {
            ZSLogger.LOGD(LOG_TAG, "receiveJoinCollabStatus collab id matches ")
            if (event.action == JoinCollabEvents.COLLAB_EVENT_MSG_COLLAB_JOINED) {
                onCollabJoined()
            } else if (event.action == JoinCollabEvents.COLLAB_EVENT_MSG_COLLAB_REMOVED) {
                onCollabRemoved()
            } else if (event.action == JoinCollabEvents.COLLAB_EVENT_MSG_COLLAB_TIMEOUT) {
                onCollabJoinedOrWaiting()
            } else if (event.action == JoinCollabEvents.COLLAB_EVENT_MSG_JOIN_REQUEST_FAILED) {
                onCollabJoinFailed()
            } else if (event.action == JoinCollabEvents.COLLAB_EVENT_MSG_COLLAB_REJOIN) {
                ZSLogger.LOGD("DocLoadView", "receiveJoinCollabStatus " + event.action)
                reloadWorkbook()
            } else if (event.action == JoinCollabEvents.COLLAB_EVENT_MSG_WMS_RESPONSE) {
                // The raw collabMessage is passed on together with the workbook's resourceId and
                // the network controller, so handleMessage can act on this document.
                WMSResponseProcessor.handleMessage(
                    activity,
                    event.collabMessage,
                    viewModel.workbook.resourceId,
                    networkController
                )
            }
        }
    }

    /**
     * Only logs here. It is open, so a subclass can supply the behaviour that
     * COLLAB_EVENT_MSG_COLLAB_REJOIN triggers.
     */
    open fun reloadWorkbook() {
        ZSLogger.LOGD(LOG_TAG, "reloadWorkbook called")

    }

    /**
     * Called from the offline or already-joined shortcut, from a successful task result and from a
     * JOINED event. It dismisses all three collaboration snackbars, so any warning left from an
     * earlier failure or wait disappears.
     */
    open fun onCollabJoined() {

        ZSLogger.LOGD(LOG_TAG, "onCollabJoined called")

        documentState.stateValue = 2
        viewModel.workbook.isCollabJoined = true
        collabWaitingSnackbar.dismiss()
        collabLostSnackbar.dismiss()
        collabFailedSnackbar.dismiss()

        contextMenuPresenter.updateDocumentState(2)

        for(listener in eventListeners) {
            listener.onCollabJoined()
        }
    }

    /**
     * documentState ends at 3 when offline and at 7 when online, yet the context menu always
     * receives 7. For example, offline gives stateValue 3 with menu state 7. The lost snackbar
     * appears only when online, the no-network snackbar is not showing and the workbook is not
     * remote.
     */
    fun onCollabRemoved() {
        ZSLogger.LOGD(LOG_TAG, "onCollabRemoved called")
        documentState.stateValue = 3
        val isNetworkAvailable = ReaderNetworkUtil.isUserOnline(activity.applicationContext)
        if (isNetworkAvailable) {
            if (!(networkConnectionLostSnackbar.isShownOrQueued) && !viewModel.workbook.isRemote) {
                collabLostSnackbar.show()
            }
            documentState.stateValue = 7
        }

        contextMenuPresenter.updateDocumentState(7)
        viewModel.workbook.isCollabJoined = false

        for(listener in eventListeners) {
            listener.onCollabRemoved()
        }
    }

    /**
     * Same shape as onCollabRemoved, with 4 as the offline value. The failed snackbar additionally
     * requires the workbook not to be locked. The waiting snackbar is dismissed first so the two
     * do not both show.
     */
    fun onCollabJoinFailed() {
        ZSLogger.LOGD(LOG_TAG, "onCollabJoinFailed called ")
        documentState.stateValue = 4
        val isNetworkAvailable = ReaderNetworkUtil.isUserOnline(activity.applicationContext)

        if (isNetworkAvailable) {
            documentState.stateValue = 7
            if(!networkConnectionLostSnackbar.isShownOrQueued && !viewModel.workbook.isRemote && !viewModel.workbook.isWorkbookLocked) {
                collabWaitingSnackbar.dismiss()
                collabFailedSnackbar.show()
            }
        }

        contextMenuPresenter.updateDocumentState(7)
        viewModel.workbook.isCollabJoined = false

        for(listener in eventListeners) {
            listener.onCollabJoinFailed()
        }
    }

    /**
     * Unlike the other handlers, this one leaves isCollabJoined unchanged, notifies no listeners,
     * and shows its snackbar even for remote workbooks. documentState ends at 0 when offline and
     * at 7 when online.
     */
    fun onCollabJoinedOrWaiting() {
        ZSLogger.LOGD(LOG_TAG, "onCollabJoinedOrWaiting called ")
        documentState.stateValue = 0
        val isNetworkAvailable = ReaderNetworkUtil.isUserOnline(activity.applicationContext)
        if (isNetworkAvailable) {
            if (!networkConnectionLostSnackbar.isShownOrQueued) {
                collabWaitingSnackbar.show()
            }
            documentState.stateValue = 7
        }
        contextMenuPresenter.updateDocumentState(7)
    }

    /**
     * Every callback has an empty default, so a listener overrides only the ones it needs. There
     * is no callback for the waiting outcome.
     */
    abstract class CollaborationHandlerEvents {
        open fun onCollabJoined() {

        }

        open fun onCollabRemoved() {

        }

        open fun onCollabJoinFailed() {

        }
    }
}
/**
 * The LOG_TAG constant is private to this file and shared by every log call except the one in the
 * REJOIN branch.
 */
private const val LOG_TAG: String = "CollaborationHandler"
