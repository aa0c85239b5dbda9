/*
 * Hosts a caller-supplied content view inside a bottom sheet dialog and reports the dialog's
 * lifecycle to listeners through UiChannel. Callers configure it with the chained setters before
 * showing it. setupDialog then attaches the view, finds its MultiScrollBehavior and sizes the
 * sheet. Fullscreen mode, dimming and tablet floating-window layouts then adjust the window in
 * onStart and onResume. A single BottomSheetDialogEvents object is reused for every posted event.
 * Its eventType and dialog are overwritten before each post.
 */
package com.zoho.sheet.android.zscomponents.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.behavior.MultiScrollBehavior

/**
 * <div>
 * <b>Note:</b><br/>
 * Make sure the root layout of the file you've provided to create a Bottom Sheet dialog will have the following <br/>
 * "android:layout_behavior=" com.zoho.sheet.android.zscomponents.behavior.MultiScrollBehavior" "<br/>
 * </div>
 * <br/>
 * <div>
 * Bottom sheet dialog has to handle multiple dialogs and actions upon it like dismiss, show etc. All these events and action
 * happens on the Bottom sheet. Whereas the user interaction using touch events occurs on the concrete file used by the
 * Bottom sheet dialog. So, to give an effective communication between the bottom sheet and the user interaction layer
 * the events are posted through [UiChannel] with these event types:
 * 0 - created, 1 - dismissed, 2 - cancelled, 4 - child fragment attached.
 * </div>
 */
class BottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in setupDialog. Until then it is null, so onStart does nothing to the window and
     * onAttachFragment's non-null assertion fails.
     */
    var bottomSheetdialog: Dialog? = null
    /**
     * Must be set before the dialog is shown. setupDialog dismisses at once when it is null, and
     * it detaches the view from any earlier parent so the same view can be shown again.
     */
    var contentView: View? = null
    /**
     * Read from the content view's parent layout params in setupDialog. Until that runs it is
     * null, so setPeakHeight called earlier has no effect.
     */
    private var multiScrollBehavior: MultiScrollBehavior<*>? = null
    /**
     * The same instance is mutated and reposted for the created, cancelled, dismissed and
     * child-attached events. A listener that keeps it will see later events overwrite its fields.
     */
    private var dialogEventInstance: BottomSheetDialogEvents? = null
    /**
     * Applied to retainInstance in onCreateDialog, so a value set by shouldRetainInstance holds
     * even if the framework resets retainInstance in between.
     */
    private var toRetainInstance = false

    /**
     * If true the dialog will take up the full screen height even when peek height is defined
     */
    private var fullscreen = false

    /**
     * if the application wants to maintain a minimum and maximum view height for concrete dialog views
     */
    var minHeight = -1
    /**
     * Clamping only happens when both bounds are set. With min 200, max 600 and a measured height
     * of 150, the height becomes 200. A measured 800 becomes 600, and a measured 400 is kept.
     */
    var maxHeight = -1

    /**
     * if the bottom sheet might require a callback to perform a specific operation when BottomSheet slides.
     * In such states, when an instance of Bottom Sheet - Bottomsheetcallback is set, the BottomSheet internal
     * callback on slide method is ignored. However, it will redirect the parameters to the set user callback object.
     */
    private var bottomSheetCallback : MultiScrollBehavior.BottomSheetCallback? = null

    /**
     * Only consulted on the non-fullscreen path when min/max clamping is off. It then sets the
     * peek height to bottom_sheet_swipe_up_min_height.
     */
    var swipeUpOnFullScreen = false
    /**
     * When false, onStart removes the dim behind the dialog, the same as fullscreen does.
     */
    var dimBackground = true
    /**
     * Feeds setCancelable and the behavior's swipe-down switch in setupDialog. fullscreenCallback
     * also reads it at event time, so changing it later still decides whether collapsing
     * dismisses.
     */
    var swipeDownToDismiss = true

    /**
     * On tablets, the known tags turn the sheet into a fixed-size floating window that dims what
     * is behind it. Those tags also switch off swipe dismissal and set fullscreen. Because this
     * runs on every resume, each resume reapplies these settings. The ADD_COMMENT check below
     * applies on any device.
     */
    private fun setTabletView() {
        // Null when the fragment has no activity, and null is treated as a phone.
        val isTablet: Boolean? = activity?.resources?.getBoolean(R.bool.smallest_width_600dp)
        if (isTablet == true) {
            if (tag != null) {
                if (dialog?.window != null) {
                    // Tablet dialogs with any tag ignore taps outside by default. Only FILE_PATH
                    // and SortOptions switch that back on.
                    dialog?.setCanceledOnTouchOutside(false)
                    when (tag) {
                        "FILE_PATH", "SortOptions" -> {
                            dialog?.setCanceledOnTouchOutside(true)
                        }
                        "CUSTOM_SORT_DIALOG" -> {
                            // The window size comes from dimension resources, so each tag's
                            // floating size can be changed there without touching this code.
                            dialog?.window?.setLayout(
                                resources.getDimension(R.dimen.floating_window_width).toInt(),
                                resources.getDimension(R.dimen.floating_window_height).toInt()
                            )
                            dialog?.window?.setFlags(
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND
                            )
                            // The content height is matched to the window height so the sheet
                            // fills the floating window. CLEAR, PASTE and INSERT_DELETE leave the
                            // content height unchanged.
                            contentView?.layoutParams?.height =
                                resources.getDimension(R.dimen.floating_window_height).toInt()
                            swipeDownToDismiss = false
                            fullscreen = true
                        }
                        "CLEAR_MENU_DIALOG" -> {
                            dialog?.window?.setLayout(
                                resources.getDimension(R.dimen.clear_floating_window_width)
                                    .toInt(),
                                resources.getDimension(R.dimen.clear_floating_window_height).toInt()
                            )
                            dialog?.window?.setFlags(
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND
                            )
                            swipeDownToDismiss = false
                            fullscreen = true
                        }
                        "PASTE_MENU_DIALOG" -> {
                            dialog?.window?.setLayout(
                                resources.getDimension(R.dimen.paste_floating_window_width)
                                    .toInt(),
                                resources.getDimension(R.dimen.paste_floating_window_height).toInt()
                            )
                            dialog?.window?.setFlags(
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND
                            )
                            swipeDownToDismiss = false
                            fullscreen = true
                        }
                        "INSERT_DELETE_MENU_DIALOG" -> {
                            dialog?.window?.setLayout(
                                resources.getDimension(R.dimen.insert_delete_floating_window_width)
                                    .toInt(),
                                resources.getDimension(R.dimen.insert_delete_floating_window_height)
                                    .toInt()
                            )
                            dialog?.window?.setFlags(
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND
                            )
                            swipeDownToDismiss = false
                            fullscreen = true
                        }
                        "hyperlink_action" -> {
                            dialog?.window?.setLayout(
                                resources.getDimension(R.dimen.floating_window_width).toInt(),
                                resources.getDimension(R.dimen.floating_window_height).toInt()
                            )
                            dialog?.window?.setFlags(
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND
                            )
                            contentView?.layoutParams?.height =
                                resources.getDimension(R.dimen.floating_window_height).toInt()
                            swipeDownToDismiss = false
                            fullscreen = true
                        }
                        "CF_MANAGE_RULES" -> {
                            dialog?.window?.setLayout(
                                resources.getDimension(R.dimen.floating_window_width).toInt(),
                                resources.getDimension(R.dimen.floating_window_height).toInt()
                            )
                            dialog?.window?.setFlags(
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND
                            )
                            contentView?.layoutParams?.height =
                                resources.getDimension(R.dimen.floating_window_height).toInt()
                            swipeDownToDismiss = false
                            fullscreen = true
                        }
                    }
                }
            }
        }
        // Resizes the window when the soft keyboard opens, so comment input stays visible.
        if (tag != null && dialog != null) {
            if (dialog?.window != null && tag == "ADD_COMMENT") {
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    /**
     * Requires setupDialog to have run and the fragment to be attached, because bottomSheetdialog
     * and activity are asserted non-null here.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (dialogEventInstance != null) {
            dialogEventInstance!!.setDialog(bottomSheetdialog!!)
            dialogEventInstance!!.eventType = 4
            UiChannel.postEvent(dialogEventInstance!!, activity!!.taskId)
        }
    }

    /**
     * The event is posted before super.onCancel. Because a cancelled dialog is also dismissed,
     * listeners get the cancelled event and then a dismissed one.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (dialogEventInstance != null) {
            dialogEventInstance!!.setDialog(dialog)
            dialogEventInstance!!.eventType = 2
            UiChannel.postEvent(dialogEventInstance!!, activity!!.taskId)
        }
        super.onCancel(dialog)
    }

    /**
     * CustomBottomSheetDialog receives the event instance so a back press can be reported through
     * it. If no instance was set, null is passed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        retainInstance = toRetainInstance
        val dialog= CustomBottomSheetDialog(context!!, theme)
        dialog.setBackPressEvent(dialogEventInstance)
        return dialog
    }

    /**
     * For a retained fragment, the dismiss listener is cleared first. Tearing down the view then
     * does not reach onDismiss and post a dismissed event while the dialog itself survives.
     */
    override fun onDestroyView() {
        if (dialog != null && retainInstance) {
            dialog?.setOnDismissListener(null)
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (dialogEventInstance != null) {
            dialogEventInstance!!.setDialog(dialog)
            dialogEventInstance!!.eventType = 1
            UiChannel.postEvent(dialogEventInstance!!, activity!!.taskId)
        }
        super.onDismiss(dialog)
    }

    /**
     * setTabletView runs before super.onResume, so the window layout is set before the fragment
     * reports itself resumed.
     */
    override fun onResume() {
        setTabletView()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        ZSLogger.LOGD(BottomSheetDialog::class.java.simpleName, "onStart $contentView")
        // Clearing the dim, making the status bar translucent and dropping the window background
        // leave only the sheet's own content drawn. This is needed for fullscreen and for undimmed
        // sheets.
        if(fullscreen || !dimBackground) {
            bottomSheetdialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            bottomSheetdialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            bottomSheetdialog?.window?.setBackgroundDrawable(null)
        }
    }

    /**
     * Builder-style setter, chained with the others before show.
     */
    fun setEventInstance(event: BottomSheetDialogEvents): BottomSheetDialog {
        dialogEventInstance = event
        return this
    }

    /**
     * Only takes effect once setupDialog has found the behavior. In fullscreen mode the peek
     * height is overwritten with the screen height anyway.
     */
    fun setPeakHeight(peakHeight: Int): BottomSheetDialog {
        multiScrollBehavior?.setPeekHeight(peakHeight)
        return this
    }

    /**
     * Order matters here. The view is attached first, so its parent and behavior exist. Sizing
     * follows, and the created event is posted last, so listeners see a configured dialog.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        ZSLogger.LOGD(BottomSheetDialog::class.java.simpleName, "setupDialog $contentView")
        bottomSheetdialog = dialog
        if (contentView == null) {
            // With nothing to show, the dialog is closed and no created event is posted.
            dismiss()
            return
        }
        // A view that still has a parent cannot be added to another one, so any parent from an
        // earlier showing is removed first.
        if (contentView?.parent != null) {
            (contentView?.parent as ViewGroup).removeView(contentView)
        }

        dialog.setContentView(contentView!!)
        // Back presses and outside taps follow the same flag as swiping down.
        setCancelable(swipeDownToDismiss)
        // The cast requires the parent's layout params to be CoordinatorLayout.LayoutParams. A
        // behavior of some other type would fail the cast, while no behavior gives null and skips
        // all sizing below.
        multiScrollBehavior = ((contentView?.parent as ViewGroup)
            .layoutParams as CoordinatorLayout.LayoutParams).behavior as MultiScrollBehavior<*>?
        if (multiScrollBehavior != null) {
            multiScrollBehavior?.setSwipeDownEnabled(swipeDownToDismiss)
            // In fullscreen mode, the peek height and the content height are both set to the
            // display height, so even the collapsed sheet covers the screen. The elevation is
            // zeroed so no shadow shows.
            if (fullscreen) {
                (contentView?.parent as View).elevation = 0F

                // The internal callback is installed instead of the user's. It forwards every
                // slide and state change to bottomSheetCallback.
                multiScrollBehavior?.setBottomSheetCallback(fullscreenCallback)
                val displaymetrics = DisplayMetrics()
                activity?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
                multiScrollBehavior?.setPeekHeight(displaymetrics.heightPixels)
                contentView?.layoutParams?.height = displaymetrics.heightPixels
                contentView?.requestLayout()
            } else {
                // In the normal path, the user callback, if any, is installed directly.
                bottomSheetCallback?.let { multiScrollBehavior?.setBottomSheetCallback(it) }

                // Measuring with UNSPECIFIED in both directions gives the view's natural height,
                // which the clamping below uses.
                contentView?.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                ZSLogger.LOGD(BottomSheetDialog::class.java.simpleName, "setupDialog ${contentView?.measuredHeight} $minHeight $maxHeight")
                if(minHeight != -1 && maxHeight != -1) {
                    if(contentView?.measuredHeight!! < minHeight) {
                        contentView?.layoutParams?.height = minHeight
                    } else if(contentView?.measuredHeight!! > maxHeight) {
                        contentView?.layoutParams?.height = maxHeight
                    } else {
                        contentView?.layoutParams?.height = contentView?.measuredHeight!!
                    }
                } else {
                    // Both branches wrap the content. Only swipeUpOnFullScreen also lowers the
                    // peek height, so the sheet first shows partly and can be dragged up.
                    if(swipeUpOnFullScreen) {
                        multiScrollBehavior?.setPeekHeight(
                            resources.getDimension(R.dimen.bottom_sheet_swipe_up_min_height).toInt()
                        )
                        contentView?.layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
                    } else {
                        contentView?.layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
                    }
                }
                contentView?.requestLayout()
                // Lets the non-fullscreen sheet be dragged fully out of view.
                multiScrollBehavior?.setHideable(true)
            }
        }

        // Requires an attached activity, because its taskId is used when posting.
        if (dialogEventInstance != null) {
            dialogEventInstance!!.setDialog(dialog)
            dialogEventInstance!!.eventType = 0
            UiChannel.postEvent(dialogEventInstance!!, activity!!.taskId)
        }
    }

    fun shouldRetainInstance(retain: Boolean): BottomSheetDialog {
        toRetainInstance = retain
        super.setRetainInstance(retain)
        return this
    }

    /**
     * Only delegates to the superclass, adding no behavior of its own.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    /**
     * Must be called before show, since setupDialog and onStart read the flag.
     */
    fun showFullscreen(fullscreen: Boolean) : BottomSheetDialog {
        this.fullscreen = fullscreen
        return this
    }

    fun setContentView(contentView: View?): BottomSheetDialog {
        this.contentView = contentView
        return this
    }

    /**
     * Used only in fullscreen mode. It turns collapse or hide into a dismissal and passes every
     * call on to the user callback.
     */
    private val fullscreenCallback : MultiScrollBehavior.BottomSheetCallback =
        object : MultiScrollBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bottomSheetCallback?.onSlide(bottomSheet, slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 4 and 5 are the collapsed and hidden states
                if (newState == 4 || newState == 5) {
                    ZSLogger.LOGD(BottomSheetDialog::class.java.simpleName, "onStateChanged ")
                    // With swipeDownToDismiss false, the sheet is left in the collapsed or hidden
                    // state instead of closing.
                    if(swipeDownToDismiss) {
                        dismiss()
                    }
                }
                // Forwarded after dismissal handling, so a user callback sees the state even when
                // dismiss has already been requested.
                bottomSheetCallback?.onStateChanged(bottomSheet, newState)
            }
        }
}
