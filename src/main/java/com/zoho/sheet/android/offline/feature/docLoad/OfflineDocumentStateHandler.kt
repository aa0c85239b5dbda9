/*
 * Coordinates the offline reader's screen state. It locates the loading indicator at construction,
 * restores editing status and saved UI state, and refreshes the toolbar, sheet list, grid and
 * selection views. The injected views and presenters share state through the Workbook,
 * DocumentEditingEnabled and DocumentState objects. restoreState reads a "state_key" entry from
 * the saved Bundle and, for a saved copy selection, redraws the copy box from the clip stored for
 * the workbook. updateViews initialises the views in a fixed order and refreshes the formula bar
 * after a delay.
 */
package com.zoho.sheet.android.offline.feature.docLoad

import android.os.Bundle
import android.view.View

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.serverclip.RangeServerClip
import com.zoho.sheet.android.di.OfflineViewScope
import com.zoho.sheet.android.offline.OfflineReaderActivity
import com.zoho.sheet.android.offline.feature.find.OfflineSearchView
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListView
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetTabGestureListener
import com.zoho.sheet.android.offline.feature.toolbar.OfflineToolBarView
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter
import com.zoho.sheet.android.reader.feature.formulabar.CellContentView
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

import javax.inject.Inject

/**
 * The init block uses only the constructor's activity, because the lateinit injected fields are
 * set only after the constructor has run.
 */
@OfflineViewScope
class OfflineDocumentStateHandler @Inject constructor(activity: OfflineReaderActivity) {
    val activity: OfflineReaderActivity

    // Inject components
    @Inject
    lateinit var sheetListView: OfflineSheetListView

    @Inject
    lateinit var sheetTabGestureListener: OfflineSheetTabGestureListener

    @Inject
    lateinit var toolbarView: OfflineToolBarView

    @Inject
    lateinit var docLoadViewModel: OfflineLoadViewModel

    @Inject
    lateinit var documentEditingEnabled: DocumentEditingEnabled

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    @Inject
    lateinit var offlineSearchView: OfflineSearchView

    @Inject
    lateinit var selectionView: SelectionView

    @Inject
    lateinit var cellContentView: CellContentView

    @Inject
    lateinit var gridLayoutCallbackView: GridLayoutCallbackView

    @Inject
    lateinit var gridViewManager: GridViewManager

    /**
     * Not injected; it is looked up in the activity's layout during init, so that layout must
     * already be set when this handler is built.
     */
    lateinit var spreadsheetLoadingProgressBar: View

    @Inject
    lateinit var documentState: DocumentState

    @Inject
    lateinit var contextMenuPresenter: ContextMenuPresenter

    init {
        this.activity = activity
        spreadsheetLoadingProgressBar =
            activity.findViewById(R.id.editor_loading_progress_bar)
        // Consume all touches on the loading indicator
        spreadsheetLoadingProgressBar.setOnTouchListener { _, _ -> true }
    }

    /**
     * True when the toolbar handles the back press.
     */
    fun backPressed(): Boolean {
        // The decision rests entirely with the toolbar, and the log line runs only when the
        // toolbar consumed the press.
        if (toolbarView.onBackPress()) {
            ZSLogger.LOGD("DocumentStateHandler", "backPressed 1")
            return true
        }
        return false
    }

    fun restoreState(savedInstanceState: Bundle) {
        ZSLogger.LOGD("DocumentStateHandler", "restoreState ")
        // Editing state is restored only when the workbook has editing enabled; otherwise
        // documentState and the context menu keep their current values.
        if (workbook.isEditEnabled) {
            // Only an isEditable value of exactly 1 counts as editable, and
            // updateDocumentEditingStatus then applies the same test together with isEditEnabled,
            // which is true in this branch.
            documentEditingEnabled.isDocEditEnabled = workbook.isEditable == 1
            updateDocumentEditingStatus()
            // State 7 is applied first and is replaced by 2 when the workbook has joined
            // collaboration, so a joined workbook ends at 2. Each value is pushed to both
            // documentState and the context menu.
            documentState.stateValue = 7
            contextMenuPresenter.updateDocumentState(7)
            if (workbook.isCollabJoined) {
                documentState.stateValue = 2
                contextMenuPresenter.updateDocumentState(2)
            }
        }
        // A key that is present but holds null is skipped the same way as a missing key.
        if (savedInstanceState.containsKey("state_key") && savedInstanceState.getString(
                "state_key"
            ) != null
        ) {
            val key = savedInstanceState.getString("state_key")
            // Clips are looked up under the workbook's remoteZuid.
            val resourceId = workbook.remoteZuid
            if (key != null) {
                when (key) {
                    "find_and_replace" -> {
                    }
                    "selection_ole" -> {
                        val state = savedInstanceState
                            .getBundle("ole_selection_extra")
                        val oleType =
                            state!!.getInt("OLE_TYPE", -1)
                    }
                    "selection_copy" -> {
                        // The copy box is restored only when the saved flag is true and the stored
                        // clip is a RangeServerClip; no clip, or any other clip type, leaves the
                        // grid unchanged.
                        val result =
                            savedInstanceState.getBoolean("copy_selection_extra")
                        if (result && UserDataContainer.getClipObject(workbook.remoteZuid) != null && (UserDataContainer
                                .getClipObject(resourceId) is RangeServerClip)
                        ) {
                            val rangeServerClip =
                                UserDataContainer.getClipObject(resourceId) as RangeServerClip
                            // The value is set to 1 when the clip is a copy and to 0 otherwise.
                            contextMenuPresenter.lastClickedMenuItem =
                                if (rangeServerClip.isCopy) 1 else 0
                            gridViewManager.addCopyPasteBox(rangeServerClip)
                        }
                    }
                }
            }
        }
    }

    /**
     * Editing needs both isEditable == 1 and isEditEnabled, while commenting depends only on
     * isCommentable == 1. For example, isEditable 1, isEditEnabled false and isCommentable 1 give
     * editable false and commentable true.
     */
    fun updateDocumentEditingStatus() {
        setDocumentEditingEnabled(
            workbook.isEditable == 1 && workbook.isEditEnabled,
            workbook.isCommentable == 1
        )
        ZSLogger.LOGD("DocumentStateHandler", "updateDocumentEditingStatus ")
    }

    /**
     * The toolbar menu and listeners are set before the grid. The grid and selection views are
     * initialised before invalidateView redraws them.
     */
    fun updateViews() {
        toolbarView.refreshAppbarMenuStatus()
        toolbarView.setAppbarClickEventListener()
        toolbarView.refreshToolbar(null, null, null, null, true, null)
        sheetListView.refreshSheetListAndPublishResult()
        gridViewPresenter.initViews()
        selectionView.initViews()
        gridViewPresenter.invalidateView()
        // The layout callback views are re-initialised only after an orientation change.
        if (activity.isOrientationChange) {
            gridLayoutCallbackView.initViews()
        }
        // The formula bar refresh is posted to the grid layout's queue and runs on the UI thread
        // 1500 ms later, after the views above have been set up.
        gridViewManager.gridViewLayout
            .postDelayed(
                Runnable {
                    ZSLogger.LOGD("ReaderDocumentStateHandler", "updateViews updateFormularBarContent 500 delay")
                    cellContentView.updateFormularBarContent()
                },
                1500L
            )
    }

    /**
     * Both branches pass true as the third toolbar argument, either as a literal or as editable,
     * which is true there. They differ only in hiding the resize handle when editing is off. The
     * app bar menu is refreshed last, after isDocEditEnabled has been updated.
     */
    private fun setDocumentEditingEnabled(editable: Boolean, commentable: Boolean) {
        ZSLogger.LOGD("DocumentStateHandler", "setDocumentEditingEnabled $editable")
        documentEditingEnabled.isDocEditEnabled = editable
        if (!editable) {
            toolbarView.refreshToolbar(null, null, true, commentable, true, true)
            gridViewPresenter.hideResizeImg()
        } else {
            toolbarView.refreshToolbar(null, null, editable, commentable, true, true)
        }
        toolbarView.refreshAppbarMenuStatus()
    }
}
