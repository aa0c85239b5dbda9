/*
 * Shows and edits the note of the active cell, as a PopupWindow on tablets or a BottomSheetDialog
 * otherwise, driven by the view model's isNoteDialogShown flag. setNoteDialogVisibility or
 * showNote writes the flag, and onPropertyChanged reacts by calling showNoteDialog or
 * dismissNoteDialog. Showing fills the title and text (setNoteView), sets focusability
 * (updateNoteInfoUponSelectionChange), then either positions the popup through getLocation and
 * runWithCoordinates or shows the dialog fragment. viewModel.noteText carries the edited text
 * across re-shows and is reset to null on dismiss. initViews must run before any show, because it
 * inflates noteLayout and creates the popup or dialog.
 */
package com.zoho.sheet.android.reader.feature.note

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import androidx.lifecycle.LifecycleOwner
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeManager
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter
import com.zoho.sheet.android.reader.feature.dialogevents.bottomsheetdialog.NoteDialogEvents
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.utils.JanalyticsEventConstants
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.PreferencesUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.bottomsheet.BottomSheetDialog
import com.zoho.sheet.android.zscomponents.eventbus.Receiver
import com.zoho.sheet.android.zscomponents.textfield.ZSEditText
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.ArrayList
import javax.inject.Inject

@ReaderViewScope
class NoteView @Inject
constructor(owner: LifecycleOwner, private val viewModel: NoteViewModel) : ZSBaseView<NoteViewModel>(owner, viewModel) {

    @Inject
    lateinit var activity:AppCompatActivity

    @Inject
    lateinit var contextMenuPresenter:ContextMenuPresenter

    @Inject
    lateinit var documentEditingEnabled:DocumentEditingEnabled

    @Inject
    lateinit var fullscreenMode:FullscreenMode

    @Inject
    lateinit var gridViewPresenter:GridViewPresenter

    // Created only on the non-tablet path in initViews, so it stays null on tablets.
    var noteDialog: BottomSheetDialog? = null
    lateinit var noteLayout:View
    // Created only when isTablet in initViews, so it stays null on phones.
    var notePopup: PopupWindow? = null

    @Inject
    lateinit var toolbarView:ToolbarView
    lateinit var tvNoteContent:ZSEditText
    lateinit var tvNoteTitle:TextView
    // Notified with onShowNote on every show, and with dismiss and back-press callbacks from
    // onDialogEventReceived.
    val eventListener = ArrayList<NoteEventListener>()

    // Registered in initViews for the context menu item labelled by the show-note string.
    var showNoteClickListener: View.OnClickListener = View.OnClickListener { v -> showNote() }

    // Clears noteText on every path, so the next show loads the cell's stored note instead of
    // stale edited text. On tablets a showing popup is dismissed and the method returns early;
    // otherwise the dialog call is null-safe, so a hidden tablet popup falls through harmlessly.
    private fun dismissNoteDialog() {
        if (isTablet) {
            notePopup?.let {
                if (it.isShowing){
                    it.dismiss()
                    viewModel.noteText = null
                    return
                }
            }
        }
        noteDialog?.dismiss()
        viewModel.noteText = null
    }

    // Returns the popup's screen position in pixels as [x, y], or [0, 0] when the sheet or cell is
    // null. It also stores the given sheet into viewModel.sheet as a side effect. The layout is
    // measured with UNSPECIFIED specs, so its natural size is used for centring.
    private fun getLocation(sheet: Sheet?, activeCell: Range<*>?, isUpdate: Boolean): IntArray {
        var x = 0
        var y = 0
        val metrics = activity!!.resources.displayMetrics
        val widthPixels = metrics.widthPixels.toFloat()
        val heightPixels = metrics.heightPixels.toFloat()

        viewModel!!.sheet = sheet
        noteLayout!!.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val mPopupWidth = noteLayout!!.measuredWidth.toFloat()
        if (viewModel!!.sheet != null && activeCell != null) {
            // Sheet coordinates are scaled by the sheet zoom so they match on-screen pixels.
            val rowTop = GridUtils.multiplyFactor(viewModel!!.sheet!!.getRowTop(activeCell.startRow), viewModel!!.sheet!!.zoom)
            val columnLeft = GridUtils.multiplyFactor(viewModel!!.sheet!!.getColumnLeft(activeCell.startCol), viewModel!!.sheet!!.zoom)
            val columnWidth = GridUtils.multiplyFactor(viewModel!!.sheet!!.getColumnWidth(activeCell.startCol), viewModel!!.sheet!!.zoom)
            val colFreeze = viewModel!!.sheet!!.freezeColumns > 0
            val rowFreeze = viewModel!!.sheet!!.freezeRows > 0
            // True when the active cell lies inside the frozen columns; rowFreezePoint is the same
            // check for frozen rows.
            val colFreezePoint = activeCell.startCol < viewModel!!.sheet!!.freezeColumns
            val rowFreezePoint = activeCell.startRow < viewModel!!.sheet!!.freezeRows
            // The presenter's minimum scroll offset is added only for cells outside the frozen
            // panes of a sheet that has frozen panes; otherwise the offset is zero.
            val horizontalFreezeScroll = GridUtils.multiplyFactor(if (colFreeze && !colFreezePoint) gridViewPresenter!!.getMinHorizontalScroll() else 0f, viewModel!!.sheet!!.zoom)
            val verticalFreezeScroll = GridUtils.multiplyFactor(if (rowFreeze && !rowFreezePoint) gridViewPresenter!!.getMinVerticalScroll() else 0f, viewModel!!.sheet!!.zoom)

            // Cells inside a frozen pane use the frozen-pane scroll, and all other cells use the
            // normal viewport scroll.
            val viewportScrollX = GridUtils.multiplyFactor(if (colFreezePoint) viewModel!!.sheet!!.viewportBoundaries.horizontalFreezeScroll else viewModel!!.sheet!!.viewportBoundaries.horizontalScroll, viewModel!!.sheet!!.zoom).toInt()
            val viewportScrollY = GridUtils.multiplyFactor(if (rowFreezePoint) viewModel!!.sheet!!.viewportBoundaries.verticalFreezeScroll else viewModel!!.sheet!!.viewportBoundaries.verticalScroll, viewModel!!.sheet!!.zoom).toInt()
            // Centres the popup horizontally on the cell's right edge. Example at zoom 1: row
            // header 40, column left 100, width 80, popup 200, no scroll gives 40 + 100 + 80 - 100
            // = 120.
            x = (gridViewPresenter!!.getRowLayoutWidth() + columnLeft + columnWidth +horizontalFreezeScroll - (mPopupWidth / 2) - viewportScrollX).toInt()
            val mPopupHeight = noteLayout!!.measuredHeight
            // Places the popup's bottom edge on the cell's top edge, below the toolbar and column
            // header.
            y = (toolbarView!!.toolbarHeight + gridViewPresenter!!.getColLayoutHeight() + rowTop + verticalFreezeScroll -  viewportScrollY - mPopupHeight).toInt()
            // On first show in the top-left quadrant, y is recomputed using half the popup height,
            // so the popup is centred on the cell's top edge. For a 300 px popup that moves it 150
            // px down. x is recomputed to the same value.
            if (x < widthPixels / 2 && y < heightPixels / 2 && !isUpdate) {
                x = (gridViewPresenter!!.getRowLayoutWidth() + columnLeft + columnWidth +horizontalFreezeScroll - (mPopupWidth / 2) - viewportScrollX).toInt()
                y = (toolbarView!!.toolbarHeight + gridViewPresenter!!.getColLayoutHeight() + rowTop + verticalFreezeScroll - viewportScrollY - noteLayout!!.measuredHeight/2).toInt()
            }
            // Keeps the popup at least 24dp from the top. Otherwise it pushes the popup down by
            // 24dp. Example with 24dp = 48 px: y 10 becomes 48, and y 200 becomes 248.
            if(y < activity!!.resources.getDimension(R.dimen.margin_24dp)){
                y = activity!!.resources.getDimension(R.dimen.margin_24dp).toInt()
            }
            else{
                y += activity!!.resources.getDimension(R.dimen.margin_24dp).toInt()
            }
        }
        return intArrayOf(x, y)
    }

    // The note is URL-decoded as UTF-8, so "%20" and "+" become spaces. If the encoding is
    // unsupported, a fixed message is returned instead.
    private fun getNoteContent(content: CellContent?): String {
        var noteContent = ""
        try {
            noteContent = URLDecoder.decode(content?.getNote(), "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            ZSLogger.LOGD("NoteView", "getNoteContent $e")
            noteContent = "Error while decoding note"
        }
        return noteContent
    }

    // True only when the active sheet's protected ranges intersect the active cell range. It is
    // false when there is no active sheet, range or protected-range manager.
    private val isLockedRange: Boolean
        get() {
            val sheet = viewModel!!.workbook.activeSheet
            val activeCellRange = sheet?.activeInfo?.getActiveCellRange() ?: return false
            val rangeManager: RangeManager<*>? = viewModel!!.workbook.activeSheet?.protectedRanges
            return rangeManager?.isIntersects(activeCellRange) == true
        }

    // Returns early when there is no active cell range. A non-null noteText is kept, so text being
    // edited survives a re-show. Otherwise noteText is loaded from the cell note, or set to "" for
    // a cell without one. The title is the column reference plus the 1-based row: startRow 4 gives
    // row part "5".
    private fun setNoteView() {
        val sheet = viewModel!!.workbook.activeSheet
        val activeCell: Range<*>? = sheet?.activeInfo?.getActiveCellRange() ?: return
        val content = sheet.getCellContent(activeCell!!.startRow, activeCell.startCol)
        val hasNote = content?.hasNote() == true
        if (hasNote) {
            val cellCoordinates = GridUtils.getColumnReference(activeCell.startCol) + (activeCell.startRow + 1)
            val noteContent = getNoteContent(content)
            viewModel!!.noteText = if (viewModel!!.noteText != null) viewModel!!.noteText else noteContent
            setEditNote(cellCoordinates, noteLayout)
        }
        else {
            val cellCoordinates = GridUtils.getColumnReference(activeCell.startCol) + (activeCell.startRow + 1)
            viewModel!!.noteText = if (viewModel!!.noteText == null) "" else viewModel!!.noteText
            setEditNote(cellCoordinates, noteLayout)
        }
    }

    // The position is computed now, but showAtLocation runs in a post on sheetLayout, so it
    // happens after that view's pending layout. If sheetLayout is not found, the popup is not
    // shown. On API P and below, the background follows the stored dark-theme preference; above P,
    // one resource is used for both themes.
    private fun show() {
        val sheet = viewModel!!.workbook.activeSheet
        // The cell is read from viewModel.sheet, while getLocation then stores the workbook's
        // active sheet into viewModel.sheet.
        val activeCell: Range<*>? = viewModel!!.sheet?.activeInfo?.getActiveCellRange()
        val location =  getLocation(sheet, activeCell, false)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ) {
            if (PreferencesUtil.getDarkThemeModeFlag(activity)) {
                noteLayout!!.setBackgroundResource(R.color.bottomsheet_background_dark)
            } else noteLayout!!.setBackgroundResource(R.color.bottomsheet_background_light)
        } else noteLayout!!.setBackgroundResource(R.color.bottomsheet_background)
        notePopup?.contentView = noteLayout
        activity!!.findViewById<View>(R.id.sheetLayout)?.let {
            it.post {
                runWithCoordinates(this, location)
            }
        }
    }

    // Logs the analytics event, records 6 as the last clicked menu item and sets the flag to true.
    // Setting the flag triggers onPropertyChanged and the show. The context menu is then
    // dismissed.
    private fun showNote() {
        JanalyticsEventUtil.addEvent(JanalyticsEventConstants.SHOW_NOTE, "zsandroid_editoractions")
        contextMenuPresenter!!.lastClickedMenuItem = 6
        setNoteDialogVisibility(true, false)
        contextMenuPresenter!!.contextMenu.dismiss()
    }

    // The order matters: listeners and toolbar first, then text and title, then focusability, then
    // the popup or dialog. updateNoteView runs last so the cursor ends up after the text.
    private fun showNoteDialog(accessedFromHomeView: Boolean) {
        eventListener.forEach {
            it.onShowNote()
        }
        toolbarView!!.showToolbar()
        setNoteView()
        updateNoteInfoUponSelectionChange()
        updateVisibleOptionsOnShow()
        if (isTablet) {
            showPopup()
        } else {
            // Shows only when the fragment is not already added, which avoids adding it twice.
            // executePendingTransactions makes the show complete at once, so bottomSheetdialog
            // exists when outside-touch cancelling is enabled.
            if (noteDialog != null && !noteDialog!!.isAdded) {
                if (noteDialog != null) {
                    noteDialog!!.show(activity!!.supportFragmentManager, "VIEW_NOTE")
                }
                activity!!.supportFragmentManager.executePendingTransactions()
                if (noteDialog != null) {
                    noteDialog!!.bottomSheetdialog?.setCanceledOnTouchOutside(true)
                }
                // Events of this type are handled by onDialogEventReceived.
                noteDialog?.setEventInstance(NoteDialogEvents())
            }
        }
        updateNoteView()
    }

    // Made focusable so the note field can receive keyboard input. The popup's size and elevation
    // come from dimension resources before positioning.
    private fun showPopup() {
        notePopup?.isFocusable = true
        notePopup?.width = activity!!.resources.getDimension(R.dimen.note_popup_width).toInt()
        notePopup?.height = activity!!.resources.getDimension(R.dimen.note_popup_height).toInt()
        notePopup?.elevation = activity!!.resources.getDimension(R.dimen.popup_elevation)
        show()
    }

    // Acts only when the active cell has a note. If editing is disabled or the sheet is locked,
    // the field becomes non-focusable. When editing is allowed, only focusableInTouchMode is
    // turned on. defaultNoteView runs only when the field does not have focus.
    private fun updateNoteInfoUponSelectionChange() {
        val sheet = viewModel!!.workbook.activeSheet
        val activeCell: Range<*>? = sheet?.activeInfo?.getActiveCellRange() ?: return
        val workbook = viewModel!!.workbook
        val content = sheet.getCellContent(activeCell!!.startRow, activeCell.startCol)
        if (content != null && content.hasNote()) {
            val cellCoordinates = GridUtils.getColumnReference(activeCell.startCol) + (activeCell.startRow + 1)
            val noteContent = getNoteContent(content)
            tvNoteTitle!!.text = cellCoordinates
            tvNoteContent.setText(if (viewModel!!.noteText != null) viewModel!!.noteText else noteContent)
            val associatedSheetName = viewModel!!.workbook.activeSheet?.associatedName
            val sheetProtected = associatedSheetName != null && workbook.isLocked(associatedSheetName)
            if (!workbook.isEditEnabled || sheetProtected) {
                tvNoteContent.isFocusableInTouchMode = false
                tvNoteContent.isFocusable = false
            } else tvNoteContent.isFocusableInTouchMode = true
            if (!tvNoteContent.hasFocus()) {
                defaultNoteView()
            }
        }
    }

    // Moves the cursor to the end of the text, for example to position 3 for "abc". Nothing
    // happens when noteText is null.
    private fun updateNoteView() {
        val now = tvNoteContent
        if (viewModel!!.noteText != null) {
            now.setText(viewModel!!.noteText)
            now.setSelection(viewModel!!.noteText?.length ?: 0)
        }
    }

    // Empty hook called from showNoteDialog after the content is filled.
    open fun updateVisibleOptionsOnShow() {}

    // Empty hook called when a noted cell's field is not focused.
    open fun defaultNoteView() {}

    // If the flag is already true when the view initializes, the change is replayed so the note is
    // displayed again.
    override fun init() {
        if (viewModel!!.isNoteDialogShown) {
            onPropertyChanged(null, BR.isNoteDialogShown)
        }
    }

    // Runs through method injection, after the constructor and injected fields are set, so
    // activity and the presenters are ready here. The layout is inflated without a parent and
    // shared by both the popup and the dialog.
    @Inject
    fun initViews() {
        contextMenuPresenter!!.contextMenuClickListener.registerClickListener(activity!!.resources.getString(R.string.show_note_label), showNoteClickListener)
        val layout = LayoutInflater.from(activity).inflate(R.layout.zs_view_note_layout, null, false)
        noteLayout = layout
        tvNoteTitle = noteLayout!!.findViewById<View>(R.id.tv_note_title) as TextView
        tvNoteContent = noteLayout!!.findViewById<View>(R.id.tv_note_content) as ZSEditText

        // On M and above the popup gets no background drawable; below M it gets an empty
        // ColorDrawable.
        if (isTablet) {
            notePopup = PopupWindow()
            notePopup!!.isOutsideTouchable = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (notePopup != null) {
                    notePopup!!.setBackgroundDrawable(null)
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (notePopup != null) {
                    notePopup!!.setBackgroundDrawable(ColorDrawable())
                }
            }
            // Dismissing the popup, for example by touching outside it, clears the flag.
            // onPropertyChanged then runs dismissNoteDialog, which clears noteText.
            notePopup!!.setOnDismissListener(PopupWindow.OnDismissListener {
                if (viewModel!!.isNoteDialogShown) viewModel!!.isNoteDialogShown = false
            })
            notePopup!!.elevation = activity!!.resources.getDimension(R.dimen.popup_elevation)
            notePopup!!.animationStyle = R.style.PopupWindowAnim
        } else {
            // The phone dialog is not cancelable, its height is bounded by the min and max
            // dimension resources, and its content is noteLayout.
            noteDialog = BottomSheetDialog()
            noteDialog!!.shouldRetainInstance(false)
            if (noteDialog != null) {
                noteDialog!!.setCancelable(false)
            }
            if (noteDialog != null) {
                noteDialog!!.minHeight = activity!!.resources.getDimension(R.dimen.view_note_layout_height).toInt()
            }
            if (noteDialog != null) {
                noteDialog!!.maxHeight = activity!!.resources.getDimension(R.dimen.view_note_layout_max_height).toInt()
            }
            if (noteDialog != null) {
                noteDialog!!.setContentView(noteLayout)
            }
        }
        // Back inside the field clears focus, hides the keyboard and repositions the tablet popup.
        // Returning true consumes the press.
        tvNoteContent.setBackpressListener(object : ZSEditText.BackpressListener {
            override fun onBackPressed(): Boolean {
                tvNoteContent.clearFocus()
                hideKeyboard(activity, tvNoteContent.windowToken)
                updateTabletPopupWindow()
                return true
            }
        })
    }

    // Reflects only the phone dialog, so it is always false on tablets, where noteDialog is null.
    val isNoteDialogShown: Boolean
        get() = noteDialog != null && noteDialog!!.isAdded

    // Acts only while the dialog is added. Type 1 clears the flag and notifies dismiss with
    // isDeleteNote false. Type 3 notifies a back press and marks it handled. Other types are
    // ignored.
    @Receiver
    fun onDialogEventReceived(event: NoteDialogEvents) {
        if (noteDialog != null && noteDialog!!.isAdded) {
            when (event.eventType) {
                1 -> {
                    viewModel!!.isNoteDialogShown = false
                    eventListener.forEach {
                        it.onNoteDismiss(false, viewModel!!.accessedFromHomeView, fullscreenMode!!)
                    }
                }
                3 -> {
                    eventListener.forEach {
                        it.onNoteBackPress(viewModel!!.accessedFromHomeView)
                    }
                    event.backPressHandled = true
                }
                else -> {}
            }
        }
    }

    // Applies only to tablets with a shown note; the phone dialog is left as it is.
    override fun onPause() {
        if (isTablet && viewModel!!.isNoteDialogShown) {
            // Detach the dismiss listener first so that pausing keeps the shown state
            notePopup?.setOnDismissListener(null)
            notePopup?.dismiss()
        }
    }

    // Only the isNoteDialogShown property is handled; other property IDs are just logged.
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        ZSLogger.LOGD("NoteView", "onPropertyChanged = $propertyId")
        if (propertyId == BR.isNoteDialogShown) {
            if (viewModel!!.isNoteDialogShown) {
                showNoteDialog(viewModel!!.accessedFromHomeView)
            } else {
                dismissNoteDialog()
            }
        }
    }

    // The title is looked up in the layout passed in, not through tvNoteTitle. setNoteView sets
    // noteText to a non-null value before calling this.
    open fun setEditNote(title: String?, noteLayout: View) {
        (noteLayout.findViewById<View>(R.id.tv_note_title) as TextView).text = title
        tvNoteContent.setText(viewModel!!.noteText)
    }

    // accessedFromHomeView is written first, so it is current when the flag change triggers the
    // show or dismiss handlers that read it.
    fun setNoteDialogVisibility(visibility: Boolean, accessedFromHomeview: Boolean) {
        viewModel!!.accessedFromHomeView = accessedFromHomeview
        viewModel!!.isNoteDialogShown = visibility
    }

    // getLocation later overwrites viewModel.sheet with the sheet it is given.
    fun setSheetInfo(sheet: Sheet?, activeCell: Range<*>?) {
        viewModel!!.sheet = sheet
        viewModel!!.activeCell = activeCell
    }

    // In a locked range, Done and Delete are disabled and dimmed to alpha 0.38. Otherwise Done is
    // enabled. Delete is re-enabled only when noteText is non-null, so with null text it keeps its
    // earlier state.
    fun updateProtectedRange() {
        if (isLockedRange) {
            noteLayout!!.findViewById<View>(R.id.note_action_done)!!.isEnabled = false
            noteLayout!!.findViewById<View>(R.id.note_action_done)!!.alpha = .38f
            noteLayout!!.findViewById<View>(R.id.note_action_delete)!!.isEnabled = false
            noteLayout!!.findViewById<View>(R.id.note_action_delete)!!.alpha = .38f
        } else {
            noteLayout!!.findViewById<View>(R.id.note_action_done)!!.isEnabled = true
            noteLayout!!.findViewById<View>(R.id.note_action_done)!!.alpha = 1f
            if (viewModel!!.noteText != null) {
                noteLayout!!.findViewById<View>(R.id.note_action_delete)!!.isEnabled = true
                noteLayout!!.findViewById<View>(R.id.note_action_delete)!!.alpha = 1f
            }
        }
    }

    // After a 200 ms delay on the calling thread's looper, the position is recomputed with
    // isUpdate true. That skips the top-left quadrant adjustment, so the popup stays anchored
    // above the cell. The popup's size is reset from the dimension resources.
    fun updateTabletPopupWindow() {
        if (isTablet) Handler().postDelayed({
            // Reposition the popup over the current active cell
            val sheet = viewModel!!.workbook.activeSheet
            val activeCell: Range<*>? = viewModel!!.sheet?.activeInfo?.getActiveCellRange()
            val location = getLocation(sheet, activeCell, true)
            notePopup?.update(location[0],
                location[1],
                activity!!.resources.getDimension(R.dimen.note_popup_width).toInt(),
                activity!!.resources.getDimension(R.dimen.note_popup_height).toInt())
        }, 200)
    }

    // Every callback has an empty default, so a listener overrides only the events it needs.
    abstract class NoteEventListener{
        open fun onShowNote(){

        }
        open fun onNoteBackPress(accessedFromHomeView:Boolean){
        }
        open fun onNoteDismiss(isDeleteNote:Boolean,accessedFromHomeView: Boolean,fullscreenMode: FullscreenMode){
        }

    }


    companion object {
        /**
         * Shows the note popup at location (x, y) over the sheet layout.
         */
        @JvmStatic
        fun runWithCoordinates(view: NoteView, location: IntArray) {
            // Null-safe on notePopup, so this does nothing on phones. The popup is anchored to
            // sheetLayout with NO_GRAVITY, so x and y are offsets from the top-left.
            view.notePopup?.showAtLocation(
                view.activity.findViewById<View>(R.id.sheetLayout),
                Gravity.NO_GRAVITY,
                location[0],
                location[1])
        }
    }
}
