/*
 * Drives the comments panel of the reader: it binds the panel views inside the activity layout,
 * animates the panel in and out, and switches one RecyclerView adapter between a filtered list
 * (layout type 2) and a single-discussion detailed view (layout type 3). Visibility goes through
 * the view model: setVisibility writes commentViewVisible, and onPropertyChanged reacts by calling
 * show or hideComments. The injected inflate method must bind the views, animators and adapter
 * before any other method touches those lateinit fields. Filtering, paging and cell navigation all
 * read and write the view model's currentlySelectedType, pagePosition and replyDiscussionDetails.
 * Tablets get a side panel with a popup filter menu, while phones get a bottom sheet resized by
 * animators and a dialog filter.
 */
package com.zoho.sheet.android.reader.feature.comments

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails
import com.zoho.sheet.android.data.workbook.range.validator.RangeValidatorImpl
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.reader.feature.dialogevents.alerts.FilterCommentsDialogEvent
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.ole.OlePresenter
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.PreferencesUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.utils.gone
import com.zoho.sheet.android.utils.isVisible
import com.zoho.sheet.android.utils.visible
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.animation.SimpleAnimatorListener
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialog
import com.zoho.sheet.android.zscomponents.eventbus.Receiver

import javax.inject.Inject
import javax.inject.Named

/**
 * Scoped with ReaderViewScope, so one instance is shared inside that injection scope; most fields
 * are lateinit and only usable after inflate has run.
 */
@ReaderViewScope
open class CommentsPresenter @Inject constructor(
    owner: LifecycleOwner,
    private val viewModel: CommentsViewModel
) :
    ZSBaseView<CommentsViewModel>(owner, viewModel) {


    /**
     * Holds the previous and next buttons used to page through discussions; it is visible only in
     * the detailed view.
     */
    lateinit var commentBottomBar: View
    /**
     * The panel itself, looked up by display_comment_layout in inflate; on phones its layoutParams
     * height is what the animators change frame by frame.
     */
    lateinit var rootView: ConstraintLayout

    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var toolbarView: ToolbarView

    @Inject
    lateinit var sheetListView: SheetListView

    /**
     * Typed as an interface, but the default initializeAdapter casts it to CommentsAdapter when
     * attaching it to the RecyclerView.
     */
    lateinit var commentsAdapter: CommentsAdapterInterface
    lateinit var fadeIn: Animation
    lateinit var commentsUtil: CommentsUtil

    /**
     * slideIn is used both for the tablet panel entry and for the detailed-view entry; the
     * listener set in onCommentClicked stays on the animation, so later tablet entries also hide
     * the list until the slide ends.
     */
    private lateinit var slideIn: Animation
    private lateinit var slideOut: Animation
    lateinit var recyclerView: RecyclerView
    /**
     * Kept so the first visible row can be saved on opening a discussion and scrolled back to on
     * returning to the list.
     */
    private var reccylerViewLayoutManager: LinearLayoutManager? = null
    /**
     * Measured height of activity_main, the target height of full view; it is re-read before each
     * use because it is 0 until the layout has been measured.
     */
    private var parentHeight = 0
    /**
     * Receives the raw touch events of full_view_icon and turns flings into resize or close
     * actions.
     */
    private lateinit var gestureDetector: GestureDetector

    /**
     * Animates the panel between dialog height and full height; it is shared by the upward swipe
     * and the downward fling.
     */
    private val valueAnimator = ValueAnimator()
    /**
     * Grows the phone panel from 0 to the dialog height when it is shown.
     */
    private val pushUp = ValueAnimator()
    /**
     * Shrinks the phone panel to 0 when it is hidden.
     */
    private val pushDown = ValueAnimator()

    /**
     * Only initialised on tablets in initSortByPopup; only the tablet branch of
     * showFilterCommentsDialog reaches showSortByPopupWindow, which uses it.
     */
    private lateinit var popupWindow: PopupWindow

    @Inject
    lateinit var fullScreenMode: FullscreenMode

    @Inject
    lateinit var formulaBarEnabled: FormulaBarEnabled

    @Inject
    lateinit var gridViewManager: GridViewManager

    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    @Inject
    lateinit var rangeSelectorMode: RangeSelectorMode

    /**
     * Shared buffer handed to CommentsUtil and to the adapter.
     */
    @Inject
    @field:Named("rid")
    lateinit var rid: StringBuffer

    @Inject
    lateinit var olePresenter: OlePresenter

    /**
     * Nullable because the close view may be absent from the layout; its click hides the panel
     * through setVisibility.
     */
    private var closeComments: View? = null

    /**
     * Shows the active filter name while the list is displayed.
     */
    private lateinit var commentFilterTypeText: TextView
    /**
     * Shows whether the open discussion is resolved or unresolved while the detailed view is
     * displayed.
     */
    private lateinit var commentFilteredTypeText: TextView
    /**
     * Back arrow of the detailed view, toggled only on tablets.
     */
    private lateinit var backView: View

    /**
     * On tablets this is the popup content whose radio rows carry the filter listeners.
     */
    private var sortByLayout: View? = null

    /**
     * Tint for the filter radio buttons, built at the end of inflate: green when checked, and an
     * API- and theme-dependent colour when unchecked.
     */
    lateinit var myList: ColorStateList
    /**
     * Tablet close path: starts the slide-out on the panel and then marks it gone.
     */
    private fun closeComment() {
        ZSLogger.LOGD("CommentsPresenter", "closeComment called")
        rootView.startAnimation(slideOut)
        rootView.gone()
    }

    /**
     * Does nothing when the panel is already hidden. Tablets clear any edit state and slide out;
     * phones shrink the height to 0 and re-show the sheet tabs. isFullView is reset so the next
     * show grows to dialog height rather than full height.
     */
    private fun hideComments() {
        if (rootView.isVisible()) {
            if (isTablet()) {
                commentsAdapter.disableEditStatus()
                closeComment()
            } else {
                // The animation starts from the current measured height, so it shrinks correctly
                // from either dialog height or full height.
                pushDown.setIntValues(rootView.measuredHeight, 0)
                pushDown.start()
                // The 200 ms delay equals the pushDown duration, so the view goes gone only after
                // the shrink has finished.
                Handler().postDelayed({
                    ZSLogger.LOGD("CommentsPresenter", "hideComments pushdown handler called")
                    rootView.gone()
                }, 200L)
                sheetListView.sheetTabLayout!!.visible()
            }
            viewModel.isFullView = false
        }
    }

    private fun initBottomBarListener() {
    }

    /**
     * Builds the tablet filter popup once; on phones nothing is created and the filter uses a
     * dialog instead.
     */
    private fun initSortByPopup() {
        if (isTablet()) {
            sortByLayout = LayoutInflater.from(activity)
                .inflate(R.layout.zs_sort_by_layout, null)
            popupWindow = PopupWindow(activity)
            popupWindow.isOutsideTouchable = true
            // Before API 23 a white background is set; from API 23 on the background is cleared so
            // the layout's own zs_background_color, set below, shows through.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            } else {
                //clear drawable
                popupWindow.setBackgroundDrawable(null)
            }
            popupWindow.elevation = activity.resources.getDimension(R.dimen.popup_elevation)
            popupWindow.contentView = sortByLayout
            popupWindow.animationStyle = R.style.threedot_menu_dropdown
            popupWindow.isOutsideTouchable = true
            sortByLayout?.elevation = activity.resources.getDimension(R.dimen.popup_elevation)
            sortByLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.zs_background_color
                )
            )
            // The popup size comes from fixed dimensions, not from the measured content.
            popupWindow.width =
                activity.resources.getDimension(R.dimen.sort_by_popup_width).toInt()
            popupWindow.height =
                activity.resources.getDimension(R.dimen.sort_by_popup_height).toInt()
        }
    }

    /**
     * Moves the grid to the cell a discussion is attached to. A null commentedRange or an empty
     * split result does nothing; only the first (sheet name, reference) pair is used. An invalid
     * reference shows an alert instead of moving.
     */
    private fun navigateToCell(info: DiscussionDetails) {

        val splitRange = info.commentedRange?.let { GridUtils.getSplitRange(
            it,
            viewModel.workbook.maxPermittedRows,
            viewModel.workbook.maxPermittedCols
        ) }
        if (!splitRange.isNullOrEmpty()) {
            val sheetName = splitRange[0].first
            // The reference text of the first pair is parsed within the workbook's permitted rows
            // and columns and cast unchecked to Range<Any>.
            val targetCell = GridUtils.convertToRange(
                splitRange[0].second,
                viewModel.workbook.maxPermittedRows,
                viewModel.workbook.maxPermittedCols
            ) as Range<Any>

            // A reference without a sheet name is validated against the active sheet.
            val parentSheetName = sheetName ?: viewModel.workbook.activeSheet?.associatedName

            // Calls the RangeValidatorImpl constructor through a function reference, which is the
            // same as calling the constructor directly.
            val rangeValidator = ::RangeValidatorImpl.invoke(
                parentSheetName,
                viewModel.workbook.sheetList,
                targetCell.toString(),
                viewModel.workbook.maxPermittedRows,
                viewModel.workbook.maxPermittedCols
            )
            if (rangeValidator.isValidRange) {
                // A named sheet is resolved to its id through the workbook, giving null if no
                // sheet has that name; an unnamed reference falls back to the discussion's own
                // sheetId.
                val sheetId = if (sheetName != null) {
                    viewModel.workbook.getSheetByName(sheetName)?.associatedName
                } else {
                    info.sheetId
                }
                gridViewManager.goToRng(sheetId, targetCell, true, false)
            } else {
                showAlertDialog()
            }
        }
    }

    /**
     * Wires the header controls; it relies on backView and gestureDetector already being assigned
     * in inflate.
     */
    private fun registerListener() {
        backView.setOnClickListener {
            // Passing true makes a list-level back press re-show the toolbar after the panel
            // hides.
            dispatchBackPress(true)
        }
        // The list header and the detailed header each have their own filter anchor, and both open
        // the same filter chooser.
        rootView.findViewById<FrameLayout>(R.id.filter_comments)!!.setOnClickListener {
            showFilterCommentsDialog(rootView.findViewById<FrameLayout>(R.id.filter_comments))
        }
        rootView.findViewById<LinearLayout>(R.id.detailed_filter_comments_parent)!!.setOnClickListener {
                showFilterCommentsDialog(rootView.findViewById<LinearLayout>(R.id.detailed_filter_comments_parent))
            }
        closeComments?.setOnClickListener {
            // Only flips the view model flag; the actual hiding happens in onPropertyChanged.
            setVisibility(false)
        }
        // The detector's return value decides whether the touch counts as consumed.
        rootView.findViewById<FrameLayout>(R.id.full_view_icon)?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Stored on the view model, where dispatchBackPress, showBottomBar and updateMapValues read it
     * back.
     */
    private fun setCommentLayoutType(layouttype: Int) {
        viewModel.adapterLayoutType = layouttype
    }

    /**
     * The tag invalid_cell_reference identifies this alert when it is shown.
     */
    private fun showAlertDialog() {
        val alert = ZSAlertDialog()
        alert.setMessage(R.string.invalid_cell_reference)
        alert.setPositiveActionLabel(R.string.ok)
        alert.show(activity, "invalid_cell_reference")
    }

    /**
     * Phones never show this back arrow; they rely on dispatchBackPress instead.
     */
    private fun showBackButton(detailedView: Boolean) {
        if (isTablet()) {
            if (detailedView) {
                backView.visible()
            } else {
                backView.gone()
            }
        }
    }

    /**
     * Swaps the list for the empty-state view, for example when the chosen filter yields zero
     * discussions.
     */
    private fun showEmptyState(isEmptyState: Boolean) {
        if (isEmptyState) {
            recyclerView.gone()
            rootView.findViewById<View>(R.id.comment_empty_state)!!.visible()
        } else {
            recyclerView.visible()
            rootView.findViewById<View>(R.id.comment_empty_state)!!.gone()
        }
    }


    /**
     * The labels are built in filter-index order (0 all, 1 resolved, 2 unresolved), so a chosen
     * index maps straight to currentlySelectedType.
     */
    private fun showFilterCommentsDialog(anchor: View) {

        val filterValues = listOf(
            activity.resources.getString(R.string.all),
            activity.resources.getString(R.string.resolved_comments),
            activity.resources.getString(R.string.unresolved_comments)
        ).toTypedArray()


        if (isTablet()) {

            showSortByPopupWindow(anchor)

        } else {
            // On phones the current filter is preselected in a single-choice dialog; the choice
            // comes back as a FilterCommentsDialogEvent handled by onClickFilterCommentsDialog.
            val currentlySelectedType = viewModel.currentlySelectedType

            val alert = ZSAlertDialog()
            sortByLayout = LayoutInflater.from(activity).inflate(R.layout.zs_sort_by_layout, null, false)
            alert.setTitle(activity.resources.getString(R.string.comments_sort_by_label))
            alert.setOnClickEventInstance(FilterCommentsDialogEvent())
            // The activity's taskId is passed so the posted event can be routed for this task.
            setSingleChoiceItems(alert, filterValues, currentlySelectedType, activity.taskId)
            alert.show(
                activity,
                "showFilterCommentsDialog"
            )
        }
    }

    /**
     * Sets the radio state from the current filter and installs the row listeners; the listeners
     * are set again on every call, replacing the previous ones.
     */
    private fun showSortByPopupWindow(anchor: View) {

        popupWindow.showAsDropDown(anchor)
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0)


        val sortAll = sortByLayout?.findViewById<RadioButton>(R.id.sort_all_button)
        val sortResolved = sortByLayout?.findViewById<RadioButton>(R.id.sort_resolved_button)
        val sortUnResolved = sortByLayout?.findViewById<RadioButton>(R.id.sort_unresolved_button)

        // myList must already exist, which holds because inflate builds it before any click can
        // reach this method.
        sortAll?.setButtonTintList(myList)
        sortResolved?.setButtonTintList(myList)
        sortUnResolved?.setButtonTintList(myList)

        // filter types: 0 = all, 1 = resolved, 2 = unresolved
        when (viewModel.currentlySelectedType) {
            0 -> sortAll?.isChecked = true
            1 -> sortResolved?.isChecked = true
            2 -> sortUnResolved?.isChecked = true
        }

        // Each row listener checks only its own radio button, reloads the list with its filter
        // index, stores that index, refreshes the header title and closes the popup.
        sortByLayout?.findViewById<LinearLayout>(R.id.sort_unresolved_layout)?.setOnClickListener {
            sortAll?.isChecked = false
            sortResolved?.isChecked = false
            sortUnResolved?.isChecked = true
            updateList(2, 2)
            viewModel.currentlySelectedType = 2
            updateTitle(viewModel.currentlySelectedType)
            popupWindow.dismiss()
        }

        sortByLayout?.findViewById<LinearLayout>(R.id.sort_resolved_layout)?.setOnClickListener {
            sortAll?.isChecked = false
            sortResolved?.isChecked = true
            sortUnResolved?.isChecked = false
            updateList(1, 2)
            viewModel.currentlySelectedType = 1
            updateTitle(viewModel.currentlySelectedType)
            popupWindow.dismiss()
        }

        sortByLayout?.findViewById<LinearLayout>(R.id.sort_all_layout)?.setOnClickListener {
            sortAll?.isChecked = true
            sortResolved?.isChecked = false
            sortUnResolved?.isChecked = false
            updateList(0, 2)
            viewModel.currentlySelectedType = 0
            updateTitle(viewModel.currentlySelectedType)
            popupWindow.dismiss()
        }


    }

    /**
     * Expands the panel to the full activity height unless it already has it. For example, with a
     * 400 px panel and a 1800 px parent it animates 400→1800 over 200 ms and sets isFullView.
     */
    private fun swipeToFullView() {
        parentHeight =
            activity.findViewById<RelativeLayout>(R.id.activity_main)!!.measuredHeight
        if (rootView.measuredHeight != parentHeight) {
            JanalyticsEventUtil.addEvent("FULL_VIEW_IN_COMMENT", "zsandroid_comment_actions")
            valueAnimator.setIntValues(rootView.measuredHeight, parentHeight)
            // Each frame writes the animated height into layoutParams and requests a layout so the
            // panel follows the animation.
            valueAnimator.addUpdateListener { animation ->
                val layoutParams =
                    rootView.layoutParams
                layoutParams.height = animation.animatedValue as Int
                rootView.requestLayout()
            }
            valueAnimator.start()
            viewModel.isFullView = true
        }
    }

    /**
     * A null view, such as a missing menu item, is skipped; otherwise the view's enabled state and
     * alpha are set together.
     */
    private fun toggleAppbarElements(view: View?, enable: Boolean, alpha: Float) {
        if (view != null) {
            view.isEnabled = enable
            view.alpha = alpha
        }
    }

    /**
     * viewModel.updateList filters by type and returns the number of matches. The panel is then
     * switched to list layout (type 2) with the list header and no bottom bar. A count of 0 shows
     * the empty state.
     */
    private fun updateList(type: Int, layoutType: Int) {
        val count = viewModel.updateList(type)
        // adapter layout type 2 is the list view
        setCommentLayoutType(2)
        showCommentTitleBar(false)
        commentsAdapter.notifyDataSetChanged()
        showEmptyState(count == 0)
    }

    /**
     * Reloads the comment map first, so the list and title built next reflect the latest
     * discussions under the current filter.
     */
    private fun updateMapValues() {
        viewModel.getUpdatedCommentMap()
        updateList(viewModel.currentlySelectedType, viewModel.adapterLayoutType)
        updateTitle(viewModel.currentlySelectedType)
    }

    /**
     * Expects pagePosition to have already been moved by the previous or next button. The
     * discussion id at that index is looked up; if details exist, the adapter is refreshed, and if
     * updateListValue also accepts the id, the page label and reply target follow the first
     * details entry.
     */
    private fun updateOnNavigation(pageList: ArrayList<String>) {
        val position = viewModel.pagePosition
        if (position != null) {
            val discussionDetailsList = viewModel.getDiscussionInfo(pageList[position])
            if (discussionDetailsList != null) {
                if (viewModel.updateListValue(pageList[position])){
                    updatePageNumber(discussionDetailsList[0], false)
                    viewModel.replyDiscussionDetails =discussionDetailsList[0]
                }
                commentsAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Finds the discussion's index in the current filtered list and shows it 1-based, for example
     * index 2 of 5 gives "3", the of_label text and "5". If the id is not found, pagePosition and
     * the label stay as they were. Restoring skips cell navigation so the grid is not moved.
     */
    private fun updatePageNumber(info: DiscussionDetails, restoreView: Boolean) {
        val discussionID = info.discussionId
        val pageList = viewModel.getCurrentlySelectedList()
        for (index in pageList.indices) {
            if (discussionID == pageList[index]) {
                viewModel.pagePosition = index
                val pagePosition = "${viewModel.pagePosition?.plus(1)} ${activity.resources.getString(
                    R.string.of_label
                )} ${pageList.size}"
                rootView.findViewById<TextView>(R.id.comment_page_number)!!.text =pagePosition
                break
            }
        }
        updateTopAndBottomBarUi(info)

        if (!restoreView) {
            navigateToCell(info)
        }

        // Previous is disabled and dimmed to 0.33 alpha on the first entry.
        if (viewModel.pagePosition == 0) {
            commentBottomBar.findViewById<FrameLayout>(R.id.previous_comment)!!.isEnabled = false
            commentBottomBar.findViewById<FrameLayout>(R.id.previous_comment)!!.isClickable = false
            commentBottomBar.findViewById<FrameLayout>(R.id.previous_comment)!!.alpha = 0.33f

        } else {
            commentBottomBar.findViewById<FrameLayout>(R.id.previous_comment)!!.isEnabled = true
            commentBottomBar.findViewById<FrameLayout>(R.id.previous_comment)!!.isClickable = true
            commentBottomBar.findViewById<FrameLayout>(R.id.previous_comment)!!.alpha = 1f
        }

        // Next is disabled when pagePosition equals the last index of commentsMap.
        if (viewModel.pagePosition == viewModel.commentsMap.size - 1) {
            commentBottomBar.findViewById<FrameLayout>(R.id.next_comment)!!.isEnabled = false
            commentBottomBar.findViewById<FrameLayout>(R.id.next_comment)!!.isClickable = false
            commentBottomBar.findViewById<FrameLayout>(R.id.next_comment)!!.alpha = 0.33f

        } else {
            commentBottomBar.findViewById<FrameLayout>(R.id.next_comment)!!.isEnabled = true
            commentBottomBar.findViewById<FrameLayout>(R.id.next_comment)!!.isClickable = true
            commentBottomBar.findViewById<FrameLayout>(R.id.next_comment)!!.alpha = 1f

        }
    }


    /**
     * Values other than 0, 1 and 2 leave the title text unchanged.
     */
    private fun updateTitle(currentlySelectedType: Int) {
        when (currentlySelectedType) {
            0 -> commentFilterTypeText.text = activity.resources.getString(R.string.all)
            1 ->
                commentFilterTypeText.text =
                    activity.resources.getString(R.string.resolved_comments)
            2 ->
                commentFilterTypeText.text =
                    activity.resources.getString(R.string.unresolved_comments)
        }
    }

    /**
     * Returns true when the panel was shown and consumed the back press, and false otherwise so
     * the caller can handle it. Both paths first update unread status and leave edit mode.
     */
    open fun dispatchBackPress(showToolbar: Boolean): Boolean {
        if (rootView.isShown) {
            viewModel.changeUnreadStatus()
            commentsAdapter.disableEditStatus()
            // adapter layout type 3 is the detailed view
            if (viewModel.adapterLayoutType == 3) {
                // From the detailed view, back returns to the list under the current filter
                // instead of closing the panel.
                updateList(viewModel.currentlySelectedType, 2)
                // The position saved in onCommentClick is restored only when it is positive; -1
                // means no position was saved.
                if (viewModel.scrollPosition != -1 && viewModel.scrollPosition > 0) {
                    reccylerViewLayoutManager?.scrollToPositionWithOffset(
                        viewModel.scrollPosition,
                        0
                    )
                }
                // Clearing the reply target stops onRestoreState from reopening this discussion.
                viewModel.replyDiscussionDetails = null
            } else {
                setVisibility(false)
                if (showToolbar) {
                    // The 200 ms delay matches the hide animation, so the toolbar returns after
                    // the panel has shrunk.
                    Handler().postDelayed({ toolbarView.showToolbar() }, 200L)
                }
            }
            return true
        }
        return false
    }

    /**
     * The sub-header lookup is nullable, so a layout without it makes this a no-op.
     */
    fun hideSubHeader(isHide: Boolean) {
        if (isHide) {
            val subHead =
                rootView.findViewById<RelativeLayout?>(R.id.comment_sub_header)
            subHead?.gone()
        } else {
            val subHead =
                rootView.findViewById<RelativeLayout?>(R.id.comment_sub_header)
            subHead?.visible()
        }
    }
    /**
     * A downward fling at full height shrinks the panel to the dialog height; at exactly the
     * dialog height it closes the panel and restores the toolbar; at any other height it does
     * nothing. An upward fling expands to full view. It always returns false.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // This is the vertical distance of the fling and is only logged.
            val diffX = e2.y - e1.y
            ZSLogger.LOGD("Comments", "onFling = ${e1.y}  ${e2.y}   $diffX")
            if (e2.y > e1.y) {
                if (rootView.isVisible()) {
                    parentHeight =
                        activity.findViewById<RelativeLayout>(R.id.activity_main)!!.measuredHeight
                    // The current height is compared with a freshly measured parent height to tell
                    // whether the panel is in full view.
                    if (rootView.measuredHeight == parentHeight) {
                        valueAnimator.setIntValues(
                            rootView.measuredHeight,
                            activity.resources.getDimension(R.dimen.comments_dialog_height).toInt()
                        )
                        valueAnimator.addUpdateListener { animation ->
                            val layoutParams =
                                rootView.layoutParams
                            layoutParams.height = animation.animatedValue as Int
                            rootView.requestLayout()
                        }
                        valueAnimator.start()
                        viewModel.isFullView = false
                    } else if (rootView.measuredHeight == activity.resources.getDimension(R.dimen.comments_dialog_height)
                            .toInt()
                    ) {
                        toolbarView.showToolbar()
                        setVisibility(false)
                    }
                }
            } else if (rootView.isVisible()) {
                swipeToFullView()
            }
            return false
        }
    }

    /**
     * Run by dependency injection once this object's fields have been injected, and it needs the
     * activity's layout to be present already. The order matters: rootView comes first because
     * every lookup is inside it, initUtil runs before initializeAdapter because the adapter takes
     * commentsUtil, and registerListener runs after backView and gestureDetector are set.
     */
    @Inject
    open fun inflate() {
        rootView = activity.findViewById(R.id.display_comment_layout)
        slideIn = AnimationUtils.loadAnimation(activity, R.anim.zs_slide_right_in)
        slideOut = AnimationUtils.loadAnimation(activity, R.anim.zs_slide_right_out)
        fadeIn = AnimationUtils.loadAnimation(activity, R.anim.zs_fade_in)
        gestureDetector = GestureDetector(activity, GestureListener())
        initUtil()
        // This may still be 0 if the layout has not been measured yet; swipeToFullView and onFling
        // read it again.
        parentHeight = activity.findViewById<RelativeLayout>(R.id.activity_main)!!.measuredHeight
        backView = rootView.findViewById(R.id.detailed_cmt_back)
        commentBottomBar = rootView.findViewById(R.id.comment_bottom_bar)
        commentFilterTypeText = rootView.findViewById(R.id.comment_filter_type_text)
        commentFilteredTypeText = rootView.findViewById(R.id.filtered_type_text)
        closeComments = rootView.findViewById(R.id.comment_close)

        // All three animators last 200 ms, matching the delayed handlers in hideComments and
        // dispatchBackPress.
        valueAnimator.duration = 200L
        pushUp.duration = 200L
        pushDown.duration = 200L
        pushUp.addUpdateListener { animation ->
            rootView.layoutParams.height = animation.animatedValue as Int
            ZSLogger.LOGD("CommentsPresenter","addUpdateListener called ${animation.animatedValue}")
            rootView.requestLayout()
        }
        // When the panel has finished growing, the app bar collapses to 0, or to the input-bar
        // height when the formula bar is on and fullscreen mode is off.
        pushUp.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {

                var appBarHeight = 0
                if (formulaBarEnabled.isVisible && !fullScreenMode.isVisible)
                    appBarHeight = activity.resources.getDimension(R.dimen.toolbar_gone_input_bar_visible).toInt()
                toolbarView.setAppbarHeight(appBarHeight)
                toolbarView.animateAppBar(appBarHeight,true)
                ZSLogger.LOGD("CommentsPresenter","onAnimationEnd animation end called ${rootView.isVisible()} ${rootView.visibility}")
            }

            // The panel is made visible at the start so the growth from height 0 can be seen.
            override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
                super.onAnimationStart(animation, isReverse)
                rootView.visible()

            }
        })
        pushDown.addUpdateListener { animation ->
            val layoutParams =
                rootView.layoutParams
            layoutParams.height = animation.animatedValue as Int
            rootView.requestLayout()
        }
        registerListener()
        recyclerView = rootView.findViewById(R.id.comments_recycler_view)
        // A vertical, non-reversed manager, kept in a field for saving and restoring the scroll
        // position.
        reccylerViewLayoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = reccylerViewLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        val itemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(itemDecoration)
        initializeAdapter()
        // Steps back one discussion unless already at index 0. For example, position 3 becomes 2
        // and the view reloads; position 0 is ignored. A null position stays null, and
        // updateOnNavigation then does nothing.
        commentBottomBar.findViewById<FrameLayout>(R.id.previous_comment)!!.setOnClickListener {
            JanalyticsEventUtil.addEvent("NAVIGATE_COMMENT", "zsandroid_comment_actions")
            if (!(viewModel.pagePosition != null && viewModel.pagePosition?.minus(1) == -1))
            {
                viewModel.pagePosition =
                    if (viewModel.pagePosition != null) viewModel.pagePosition?.minus(1)
                    else null
                updateOnNavigation(viewModel.getCurrentlySelectedList())
            }
        }
        // Steps forward only while the new index is inside the filtered list. For example, with 5
        // entries, position 4 would become 5, which is not below 5, so the click is ignored.
        commentBottomBar.findViewById<FrameLayout>(R.id.next_comment)!!.setOnClickListener {
            JanalyticsEventUtil.addEvent("NAVIGATE_COMMENT", "zsandroid_comment_actions")
            val pageList = viewModel.getCurrentlySelectedList()
            val pagePosition =
                if (viewModel.pagePosition != null) viewModel.pagePosition?.plus(1) else null
            if (pagePosition != null && pagePosition < pageList.size) {
                viewModel.pagePosition =
                    if (viewModel.pagePosition != null) viewModel.pagePosition?.plus(1) else null
                updateOnNavigation(pageList)
            }

        }
        initSortByPopup()
        // Above API 28 the unchecked tint comes from R.color.tint. On older versions it is white
        // for the dark theme and black otherwise. Checked is green in every case.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            )
            val colors = intArrayOf(
                ContextCompat.getColor(activity,R.color.zsgreen),
                ContextCompat.getColor(activity,R.color.tint)
            )
            myList = ColorStateList(states, colors)
        }
        else {
            if (PreferencesUtil.getDarkThemeModeFlag(activity)) {
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                )
                val colors = intArrayOf(
                    ContextCompat.getColor(activity,R.color.zsgreen),
                    ContextCompat.getColor(activity,R.color.white)
                )
                myList = ColorStateList(states, colors)
            } else {
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                )
                val colors = intArrayOf(
                    ContextCompat.getColor(activity,R.color.zsgreen),
                    ContextCompat.getColor(activity,R.color.black)
                )
                myList = ColorStateList(states, colors)
            }
        }
    }


    /**
     * Restores a previously open panel unless range-selector mode is active.
     */
    override fun init() {
        ZSLogger.LOGD(
            "AddComments",
            "init : toolbarView : $toolbarView menu :  ${toolbarView.appbarMenuView}  view : " + toolbarView.appbarMenuView?.findViewById<View>(
                R.id.comments
            )
        )
        if (!rangeSelectorMode.isVisible)
            onRestoreState()
    }


    /**
     * Open so it can be overridden; it must assign commentsUtil before initializeAdapter runs.
     */
    open fun initUtil() {
        commentsUtil = CommentsUtil(rid, activity)
    }

    /**
     * The adapter receives this presenter together with the shared view model, recycler view and
     * panel root.
     */
    open fun initializeAdapter() {
        commentsAdapter = CommentsAdapter(rid, this, activity, viewModel, recyclerView, commentsUtil, rootView)
        recyclerView.adapter = commentsAdapter as CommentsAdapter
    }

    /**
     * Injected so the sheet-list and toolbar listeners are registered with the injected views.
     */
    @Inject
    fun injectListeners() {
        sheetListView.eventListeners.add(object : SheetListView.SheetListEventListener() {
            // On tablets the side panel is hidden before a sheet switch.
            override fun onPreSwitchRequest() {
                if (isTablet()) {
                    setVisibility(false)
                }
            }

            // A rename with a null name is ignored; otherwise discussion ranges referring to the
            // sheet are updated.
            override fun onSheetRenamed(newName: String?, sheetId: String) {
                newName?.let {
                    updateRangeUponSheetRename(
                        newName,
                        sheetId
                    )
                }
            }
        })

        toolbarView.eventListeners.add(object : ToolbarView.ToolbarEventListener() {
            // On the more-options click, the comments menu entry is dimmed to 0.38 and disabled
            // when an embedded object was last clicked and the main selection box exists but is
            // not visible. Otherwise it is fully enabled.
            override fun onToolbarOptionClick(itemId: Int) {
                super.onToolbarOptionClick(itemId)
                if (itemId == R.id.more_options_touch) {
                    val commentsView =
                        toolbarView.appbarMenuView?.findViewById<RelativeLayout?>(R.id.comments)
                    var mainSelectionBox: CustomSelectionBox? = null
                    gridViewPresenter.let {
                        mainSelectionBox = it.getMainSelectionBox()
                    }
                    if (olePresenter.lastClickedObject != null && mainSelectionBox != null && mainSelectionBox?.visibility != View.VISIBLE) toggleAppbarElements(
                        commentsView,
                        false,
                        0.38f
                    )
                    else toggleAppbarElements(commentsView, true, 1f)
                }
            }
        })
    }


    /**
     * Also true while only the flag is set, which covers the 50 ms before the phone panel actually
     * becomes visible.
     */
    fun isShown(): Boolean {
        return rootView.isShown || viewModel.commentViewVisible
    }

    /**
     * Opens the first entry of listValues in the detailed view; an empty list does nothing.
     */
    fun moveToNextPage() {
        if (viewModel.listValues.size != 0) {
            onCommentClick(viewModel.listValues[0])
        }
    }

    fun notifyItemChanged(position: Int) {
        commentsAdapter.notifyItemChanged(position)
    }

    /**
     * Receives filter choices posted from the phone dialog. An index of -1 is ignored. For 0 to 2
     * the list is rebuilt, the type is stored and the dialog is dismissed. After that the title is
     * refreshed and the reply target is cleared.
     */
    @Receiver
    open fun onClickFilterCommentsDialog(event: FilterCommentsDialogEvent) {
        ZSLogger.LOGD("CommentsPresenter", "onClickFilterCommentsDialog listener called ${event.which}")
        if (event.which != -1) {
            JanalyticsEventUtil.addEvent("SORT_BY_COMMENT_TYPE", "zsandroid_comment_actions")
            when (event.which) {
                0 -> {
                    updateList(event.which, 2)
                    viewModel.currentlySelectedType = 0
                    event.dialog.dismiss()
                }
                1 -> {
                    updateList(event.which, 2)
                    viewModel.currentlySelectedType = 1
                    event.dialog.dismiss()
                }
                2 -> {
                    updateList(event.which, 2)
                    viewModel.currentlySelectedType = 2
                    event.dialog.dismiss()
                }
            }
            updateTitle(viewModel.currentlySelectedType)
            viewModel.replyDiscussionDetails = null
        }
    }


    /**
     * The first visible row is saved before switching views so dispatchBackPress can return to it.
     */
    fun onCommentClick(info: DiscussionDetails) {
        reccylerViewLayoutManager?.let {
            viewModel.scrollPosition = it.findFirstVisibleItemPosition()
        }
        JanalyticsEventUtil.addEvent("VIEW_DETAILED_COMMENT", "zsandroid_comment_actions")
        viewModel.replyDiscussionDetails = info
        onCommentClicked(info, false)
    }

    /**
     * Marks the discussion read and switches the adapter to the detailed layout (type 3). The list
     * is hidden during the slide-in and shown again when it ends. discussionId is asserted
     * non-null. With restoreView true the grid is not moved.
     */
    open fun onCommentClicked(info: DiscussionDetails, restoreView: Boolean) {
        commentsAdapter.disableEditStatus()
        info.unread = false
        val discussionID = info.discussionId
        slideIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                recyclerView.visible()
            }

            override fun onAnimationStart(animation: Animation) {
                recyclerView.gone()
            }
        })
        // The page number and cell navigation happen only when the view model accepts this
        // discussion as the current list value.
        if (viewModel.updateListValue(discussionID!!)) {
            updatePageNumber(info, restoreView)
        }
        setCommentLayoutType(3)
        commentsAdapter.notifyDataSetChanged()

        recyclerView.startAnimation(slideIn)
        // The list is scrolled to its top only when it has entries.
        if (viewModel.listValues.size > 0)
            recyclerView.scrollToPosition(0)
        showCommentTitleBar(true)
    }

    /**
     * Only changes to commentViewVisible are handled; every other property is ignored.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        ZSLogger.LOGD("CMTS:", "comments presenter onProperty:$propertyId")
        if (propertyId == BR.commentViewVisible) {
            if (viewModel.commentViewVisible) {
                show()
            } else {
                hideComments()
            }
        }
    }

    /**
     * Passes server responses straight through to the adapter.
     */
    open fun onResponseReceived(which: Int, commentInfo: DiscussionDetails?, position: Int) {
        commentsAdapter.onResponseReceived(which, commentInfo, position)
    }


    /**
     * Re-applies the saved visibility, reopens the saved discussion without moving the grid, and
     * then lets the adapter restore its own state.
     */
    open fun onRestoreState() {
        ZSLogger.LOGD(
            "Comment",
            "DisplayComment-onRestoreState>" + viewModel.commentReplyMode + "  " + viewModel.currentEditCommentPosition
        )
        if (viewModel.commentViewVisible) {
            onPropertyChanged(null, BR.commentViewVisible)
            viewModel.replyDiscussionDetails?.let { onCommentClicked(it,true) }
            commentsAdapter.onRestoreInstanceState()
        }
    }

    /**
     * Only the view model flag is written here; the panel changes when onPropertyChanged sees
     * commentViewVisible.
     */
    fun setVisibility(show: Boolean) {
        ZSLogger.LOGD("CommentsPresenter","setVisibility called $show")
        viewModel.commentViewVisible = show
    }

    /**
     * Always refreshes the data, but animates only when the panel is not yet on screen. Tablets
     * get a fixed-width panel aligned to the end, with elevation, sliding in. On phones, after 50
     * ms the sheet tabs and toolbar hide and the panel either expands to full view or grows from 0
     * to the dialog height.
     */
    open fun show() {
        ZSLogger.LOGD("CommentsPresenter","show called ${!rootView.isShown}")

        updateMapValues()
        if (!rootView.isShown) {
            JanalyticsEventUtil.addEvent("VIEW_COMMENTS_LIST", "zsandroid_comment_actions")
            if (isTablet()) {
                val params =
                    rootView.layoutParams as RelativeLayout.LayoutParams
                params.width =
                    activity.resources.getDimension(R.dimen.comment_dialog_width).toInt()
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
                rootView.elevation = activity.resources.getDimension(R.dimen.popup_elevation)
                rootView.startAnimation(slideIn)
                rootView.visible()
            } else {
                ZSLogger.LOGD("CommentsPresenter","show else block")
                Handler().postDelayed({
                    sheetListView.sheetTabLayout!!.gone()
                    toolbarView.toolbarLayout.gone()
                    if (viewModel.isFullView) {
                        ZSLogger.LOGD("CommentsPresenter","show swipeToFullView")
                        swipeToFullView()
                    }
                    else {
                        ZSLogger.LOGD("CommentsPresenter","show pushup start")
                        pushUp.setIntValues(0, activity.resources.getDimension(R.dimen.comments_dialog_height).toInt())
                        pushUp.start()
                    }
                    rootView.visible()

                }, 50)


            }
        }
    }

    /**
     * The bar is shown only when asked and the adapter is in the detailed layout (type 3); in
     * every other case it is hidden.
     */
    fun showBottomBar(show: Boolean) {
        if (show && viewModel.adapterLayoutType == 3)
            commentBottomBar.visible()
        else
            commentBottomBar.gone()
    }

    /**
     * Swaps the header between the list form (filter name and filter button) and the detailed form
     * (discussion status and its own filter anchor), and shows the paging bar only in the detailed
     * form.
     */
    open fun showCommentTitleBar(isDetailedView: Boolean) {
        if (isDetailedView) {
            commentFilteredTypeText.visible()
            rootView.findViewById<View?>(R.id.detailed_filter_comments_parent)!!.visible()
            commentFilterTypeText.gone()
            rootView.findViewById<View?>(R.id.filter_comments)!!.gone()
            commentBottomBar.visible()
        } else {
            commentFilterTypeText.visible()
            commentFilteredTypeText.gone()
            rootView.findViewById<View?>(R.id.detailed_filter_comments_parent)!!.gone()
            rootView.findViewById<View?>(R.id.filter_comments)!!.visible()
            commentBottomBar.gone()
        }
        showBackButton(isDetailedView)
    }

    /**
     * Rebuilding the list also switches to list layout; a non-null discussion also refreshes the
     * status text.
     */
    fun updateListContent(commentInfo: DiscussionDetails?) {
        updateList(viewModel.currentlySelectedType, 2)
        commentInfo?.let { updateTopAndBottomBarUi(it) }
    }

    /**
     * The adapter is refreshed only when the view model reports that a range changed.
     */
    fun updateRangeUponSheetRename(newSheetName: String, renamedSheetId: String) {
        if (viewModel.updateRangeUponSheetRename(newSheetName, renamedSheetId))
            commentsAdapter.notifyDataSetChanged()
    }

    fun updateTopAndBottomBar(info: DiscussionDetails) {
        updateTopAndBottomBarUi(info)
    }

    /**
     * A discussionType of 1 shows the resolved label, and any other value shows unresolved.
     */
    open fun updateTopAndBottomBarUi(discussionDetails: DiscussionDetails) {
        val discussionType = discussionDetails.discussionType
        if (discussionType == 1)
            commentFilteredTypeText.text = activity.resources.getString(R.string.resolved_comments)
        else
            commentFilteredTypeText.text =
                activity.resources.getString(R.string.unresolved_comments)
    }

    companion object {
        // Posts the chosen filter index as a FilterCommentsDialogEvent on the UI channel
        fun setSingleChoiceItems(
            alert: ZSAlertDialog,
            charArray: Array<String>,
            checkedItem: Int,
            taskId: Int
        ) {
            // Each tap stores the index on the dialog's event and posts it at once. The cast
            // relies on the event instance having been set to a FilterCommentsDialogEvent, as
            // showFilterCommentsDialog does, and the dialog stays open until the receiver
            // dismisses it.
            alert.setSingleChoiceItem(charArray, checkedItem) { _, which ->
                (alert.eventInstance as FilterCommentsDialogEvent).which = which
                UiChannel.postEvent(alert.eventInstance!!, taskId)
            }
        }
    }


}
