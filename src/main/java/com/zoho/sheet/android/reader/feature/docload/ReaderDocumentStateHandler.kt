/*
 * Coordinates the reader screen's document state: editing and commenting permissions,
 * collaboration alerts, view refreshes and saving or restoring selection state across rotation.
 * The injector builds the handler from the activity, fills the injected fields and then calls
 * attachListener, which wires the loading overlay, collaboration callbacks and the comments
 * button. Collaboration joins, failed joins and removals feed into updateDocumentEditingStatus,
 * which derives the flags that setDocumentEditingEnabled pushes to the toolbar.
 * saveStateOnRotation writes a "state_key" string plus extras into the Bundle, and restoreState
 * reads those same keys back.
 */
package com.zoho.sheet.android.reader.feature.docload

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.range.type.serverclip.RangeServerClip
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.ReaderActivity
import com.zoho.sheet.android.reader.base.DocumentEvents
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler
import com.zoho.sheet.android.reader.feature.comments.CommentsPresenter
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter
import com.zoho.sheet.android.reader.feature.dialogevents.alerts.OfflineParsingAlertDialog
import com.zoho.sheet.android.reader.feature.formulabar.CellContentView
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.ole.OlePresenter
import com.zoho.sheet.android.reader.feature.print.PrintView
import com.zoho.sheet.android.reader.feature.search.AdvancedSearchView
import com.zoho.sheet.android.reader.feature.search.SearchView
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.SheetTabsEnabled
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView
import com.zoho.sheet.android.reader.model.OnParsingCompleteListener
import com.zoho.sheet.android.reader.network.ReaderNetworkController
import com.zoho.sheet.android.utils.PreferencesUtil
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialog
import com.zoho.sheet.android.zscomponents.eventbus.Receiver

import javax.inject.Inject

/**
 * Scoped to the reader view, so the injected presenters and views are shared with the other
 * handlers built in that scope.
 */
@ReaderViewScope
class ReaderDocumentStateHandler @Inject constructor(val activity: ReaderActivity) {

    @Inject
    lateinit var docLoadViewModel: ReaderLoadViewModel

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var sheetListView: SheetListView

    @Inject
    lateinit var gridViewManager: GridViewManager

    @Inject
    lateinit var documentState: DocumentState

    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    @Inject
    lateinit var advancedSearchView: AdvancedSearchView

    @Inject
    lateinit var contextMenuPresenter: ContextMenuPresenter

    @Inject
    lateinit var searchView: SearchView

    @Inject
    lateinit var toolbarView: ToolbarView

    @Inject
    lateinit var editMode: EditMode

    @Inject
    lateinit var networkController: ReaderNetworkController

    @Inject
    lateinit var sheetTabGestureListener: SheetTabGestureListener

    @Inject
    lateinit var gridLayoutCallbackView: GridLayoutCallbackView

    @Inject
    lateinit var collaborationHandler: CollaborationHandler

    @Inject
    lateinit var documentEditingEnabled: DocumentEditingEnabled

    @Inject
    lateinit var commentsPresenter: CommentsPresenter

    @Inject
    lateinit var headersEnabled: HeadersEnabled

    @Inject
    lateinit var olePresenter: OlePresenter

    @Inject
    lateinit var printView: PrintView

    @Inject
    lateinit var selectionView: SelectionView

    @Inject
    lateinit var sheetTabsEnabled: SheetTabsEnabled

    @Inject
    lateinit var collaboratorPresenceView: CollaboratorPresenceView

    @Inject
    lateinit var parsingCompleteListener: OnParsingCompleteListener

    @Inject
    lateinit var cellContentView: CellContentView

    @Inject
    lateinit var fullscreenMode: FullscreenMode

    /**
     * Assigned in attachListener, so it must not be read before injection has finished.
     */
    lateinit var spreadsheetLoadingProgressBar: View

    /**
     * As an injected method, this runs after the fields above are filled, which is why it can use
     * the toolbar, the collaboration handler and the comments presenter directly.
     */
    @Inject
    fun attachListener() {
        this.spreadsheetLoadingProgressBar = activity.findViewById(R.id.editor_loading_progress_bar)
        // Swallow all touches while the spreadsheet is loading
        spreadsheetLoadingProgressBar.setOnTouchListener { _, _ -> true }

        // Each collaboration change re-derives editing permissions from the workbook, so the
        // toolbar follows the current collaboration state.
        collaborationHandler.eventListeners.add(object : CollaborationHandler.CollaborationHandlerEvents() {
            override fun onCollabJoined() {
                super.onCollabJoined()
                updateDocumentEditingStatus()
            }
            override fun onCollabJoinFailed() {
                super.onCollabJoinFailed()
                // After a failed join, permissions are only re-derived while the device reports
                // being online.
                if(ReaderNetworkUtil.isUserOnline(activity.applicationContext))
                    updateDocumentEditingStatus()
            }
            override fun onCollabRemoved() {
                super.onCollabRemoved()
                updateDocumentEditingStatus()
            }
        })

        // The comments item is looked up with a null-safe call, so nothing is wired when the app
        // bar menu has no view with that id.
        toolbarView.appbarMenuView.findViewById<View>(R.id.comments)?.setOnClickListener {
            toolbarView.overflowMenu?.dismiss()
            workbook.discussionDetails
            // The smallest-width-600dp boolean resource chooses the tablet path (show) or the
            // phone path (setVisibility(true)).
            val isTabletMode = activity.resources.getBoolean(R.bool.smallest_width_600dp)
            if (isTabletMode)
                commentsPresenter.show()
            else
                commentsPresenter.setVisibility(true)
        }

    }

    /**
     * The toolbar gets the first chance to handle back, and comments only when the toolbar
     * declines. The method returns false in every case, so callers never see the press as consumed
     * here.
     */
    fun backPressed(): Boolean {
        if (toolbarView.onBackPress()) {
            ZSLogger.LOGD("DocumentStateHandler", "backPressed 1")
        }
        else if (commentsPresenter.isShown()) {
            commentsPresenter.dispatchBackPress(true)
        }
        return false
    }

    /**
     * Called through the event bus. An event applies only when its collabId equals the workbook's
     * resource id or appears in the workbook's collabId. A null collabId passes only if resourceId
     * is also null.
     */
    @Receiver
    fun receiveDocumentAction(event: DocumentEvents) {
        if(workbook.resourceId == event.collabId || event.collabId?.let { workbook.collabId.contains(it) } == true) {
            when (event.action) {
                // Alerts are shown on the UI thread because event delivery may come from another
                // thread.
                DocumentEvents.COLLAB_EVENT_MSG_DOCUMENT_TRASHED -> activity.runOnUiThread { showDocumentActionAlert(R.string.Trash_dialog_dlgMsg) }
                // The unshare alert is skipped when the message carries this user's id: the
                // workbook's remoteZuid, or the signed-in user's zuid when that is null.
                DocumentEvents.COLLAB_EVENT_MSG_DOCUMENT_UNSHARED -> if(event.collabMessage != ( workbook.remoteZuid?: UserDataContainer.getInstance().userZuid )) activity.runOnUiThread { showDocumentActionAlert(R.string.Share_dialog_removeShareMsg) }
            }
        }
    }

    /**
     * Editing state is restored before the saved UI state. The early return below only skips the
     * selection-specific part.
     */
    fun restoreState(savedInstanceState: Bundle) {
        ZSLogger.LOGD("DocumentStateHandler", "restoreState ")
        if(workbook.isEditEnabled) {
            updateDocumentEditingStatus()
            // Both state values are pushed to the context menu in the same order as documentState,
            // so the value 2 replaces 7 whenever the collaboration is already joined.
            documentState.stateValue = 7
            contextMenuPresenter.updateDocumentState(7)
            if (workbook.isCollabJoined) {
                documentState.stateValue = 2
                contextMenuPresenter.updateDocumentState(2)
            }
        }

        // A missing key and a null value are treated alike, which covers the null state that
        // saveStateOnRotation writes when no selection mode applied.
        if(!savedInstanceState.containsKey("state_key") || savedInstanceState.getString("state_key") == null)
            return

        when (savedInstanceState.getString("state_key")) {
            "find_and_replace" -> {
            }
            "selection_copy" -> {
                // The copy box is rebuilt only if it was visible when saved and a clip is still
                // stored for the workbook's remoteZuid.
                if (savedInstanceState.getBoolean("copy_selection_extra") && UserDataContainer.getClipObject(workbook.remoteZuid) != null) {
                    val remoteZuid = workbook.remoteZuid
                    if (UserDataContainer.getClipObject(remoteZuid) is RangeServerClip) {
                        val clip: RangeServerClip = UserDataContainer.getClipObject(remoteZuid) as RangeServerClip
                        // The menu item is recorded as 1 for a copy clip and 0 otherwise, so a
                        // later paste knows which action created the clip.
                        contextMenuPresenter.lastClickedMenuItem = if (clip.isCopy) 1 else 0
                        gridViewManager.addCopyPasteBox(clip)
                    }
                }
            }
            "selection_ole" -> {
                val oleSelectionExtra: Bundle = savedInstanceState.getBundle("ole_selection_extra")!!
                oleSelectionExtra.getInt("OLE_TYPE", -1)
            }
        }
    }

    /**
     * Each check below overwrites state, so later checks win. The precedence is OLE selection,
     * then edit mode, then pending copy, then fill series. For example, an OLE selection while
     * edit mode is visible saves "edit_mode", although the OLE bundle is still written.
     */
    fun saveStateOnRotation(outState: Bundle) {
        var state: String? = null
        if (olePresenter.lastClickedObject != null) {
            val bundle = Bundle()
            val type = olePresenter.lastClickedObject!!.getType()
            bundle.putInt("OLE_TYPE", type)
            // Type 0 is stored with the Image's integer sheet id, and any other type with the
            // ChartData's string chart id, so a reader must check OLE_TYPE before reading OLE_ID.
            if (type == 0) {
                bundle.putInt("OLE_ID",(olePresenter.lastClickedObject as Image).getSheetImageId())
            }
            else {
                bundle.putString("OLE_ID", (olePresenter.lastClickedObject as ChartData).chartId)
            }
            outState.putBundle("ole_selection_extra", bundle)
            state = "selection_ole"
        }

        if (editMode.isVisible) {
            state = "edit_mode"
        }

        if (UserDataContainer.getClipObject(workbook.remoteZuid) != null) {
            if (contextMenuPresenter.isCopyActionPending()) {
                // The flag is true only when the copy-paste box exists and is visible, and false
                // when it is null.
                outState.putBoolean("copy_selection_extra", selectionView.copyPasteBox?.let { selectionView.copyPasteBox!!.visibility == View.VISIBLE } ?: false )
                state = "selection_copy"
            }
        }

        if (gridViewPresenter.getMainSelectionBox().selectionBoxType === "fill_series") {
            state = "selection_fill"
        }

        // Network timers are cleared only when the activity is really stopping, not during a
        // configuration change such as rotation.
        if (!activity.isChangingConfigurations) {
            networkController.clearTimers()
        }

        outState.putString("state_key", state)
    }

    /**
     * Editing needs isEditable == 1 and isEditEnabled together, while commenting depends only on
     * isCommentable == 1. For example, isEditable 1 with editing disabled gives (false,
     * canComment).
     */
    fun updateDocumentEditingStatus() {
        setDocumentEditingEnabled(workbook.isEditable == 1 && workbook.isEditEnabled, workbook.isCommentable == 1)
        ZSLogger.LOGD("DocumentStateHandler", "updateDocumentEditingStatus ")
    }

    /**
     * The toolbar and sheet list are refreshed first, then the grid and selection views are
     * initialised before the grid is invalidated.
     */
    fun updateViews() {
        toolbarView.refreshAppbarMenuStatus()
        toolbarView.setAppbarClickEventListener()
        toolbarView.refreshToolbar(null, null, null, null, true, null)

        sheetListView.refreshSheetListAndPublishResult()
        gridViewPresenter.initViews()
        selectionView.initViews()
        gridViewPresenter.invalidateView()

        // Grid layout callbacks are re-initialised only after an orientation change.
        if (activity.isOrientationChanged()) {
            gridLayoutCallbackView.initViews()
        }
        // The formula bar is refreshed 1500 ms later on the grid layout's handler, after the views
        // above have been set up.
        gridViewManager.gridViewLayout.postDelayed(object : Runnable {
            override fun run() {
                var delay = (500).toLong()
                ZSLogger.LOGD("ReaderDocumentStateHandler", "updateViews updateFormularBarContent " + delay + " delay")
                cellContentView.updateFormularBarContent()
            }
        }, 1500)
    }

    /**
     * The editing flag is stored before any UI changes, so the refresh calls below read the new
     * value.
     */
    fun setDocumentEditingEnabled(shouldEnable: Boolean, canComment: Boolean) {
        ZSLogger.LOGD("DocumentStateHandler", "setDocumentEditingEnabled $shouldEnable")
        documentEditingEnabled.isDocEditEnabled = shouldEnable

        val selectedSheet = workbook.getActiveSheet()
        if (selectedSheet != null) {
            workbook.isLocked(selectedSheet.associatedName!!)
        }
        if (workbook.isPublishedDoc) {
            workbook.isShowFormulas
        }

        if (!shouldEnable) {
            toolbarView.refreshToolbar(null, null, true, canComment, true, true)
            // The double-bang assertion means this throws if the search view's find-and-replace
            // layout is not inflated while editing is disabled.
            val showReplace = searchView.findAndReplaceLayout!!.visibility == View.VISIBLE
            if (showReplace) {
                ZSLogger.LOGD("DocumentStateHandler", "setDocumentEditingEnabled showReplace")
            }
            // With editing disabled, the image resize handle is hidden.
            gridViewPresenter.hideResizeImg()
        } else {
            toolbarView.refreshToolbar(null, null, shouldEnable, canComment, true, true)
        }

        // The app bar menu is refreshed last, after the toolbar refresh in either branch.
        toolbarView.refreshAppbarMenuStatus()
    }

    /**
     * Builds a modal alert with only an OK action that cannot be dismissed by cancelling.
     */
    private fun showDocumentActionAlert(resource: Int) {
        val zsAlertDialog = ZSAlertDialog()
        zsAlertDialog.setMessage(activity.resources.getString(resource))
        zsAlertDialog.setPositiveActionLabel(R.string.ok)
        zsAlertDialog.eventInstance = OfflineParsingAlertDialog()
        zsAlertDialog.show(activity, "DocumentActionHandlerShowMessage")
        // On SDK levels above 28 a single green is used. On older levels the green is picked from
        // the stored dark-theme preference.
        if (Build.VERSION.SDK_INT > 28) {
            zsAlertDialog.positiveButtonColor = ContextCompat.getColor(activity, R.color.zs_green)
        } else {
            if (PreferencesUtil.getDarkThemeModeFlag(activity)) zsAlertDialog.positiveButtonColor = ContextCompat.getColor(activity, R.color.dark_theme_green) else zsAlertDialog.positiveButtonColor = ContextCompat.getColor(activity, R.color.zsgreen)
        }
        zsAlertDialog.alertDialog.setCancelable(false)
    }
}
