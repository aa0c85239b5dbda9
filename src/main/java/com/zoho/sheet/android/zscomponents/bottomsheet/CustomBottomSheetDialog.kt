package com.zoho.sheet.android.zscomponents.bottomsheet

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.zscomponents.behavior.MultiScrollBehavior

/**
 * The dialog behind BottomSheetDialog: the content is placed in a sheet at the bottom of a
 * full-window CoordinatorLayout, driven by a [MultiScrollBehavior]. Touching outside the sheet
 * cancels the dialog (when cancelable); touching the sheet's empty area takes the focus away
 * from text fields and closes the keyboard. Back presses are first offered to the receivers of
 * the dialog's event (eventType 3); the dialog closes only if none of them handled it.
 */
class CustomBottomSheetDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {

    private var backPressEvent: BottomSheetDialogEvents? = null

    private var cancelableOnTouch = true

    private val coordinator = CoordinatorLayout(context)

    private val sheet = FrameLayout(context)

    private val behavior = MultiScrollBehavior<FrameLayout>()

    init {
        val outside = View(context)
        outside.setOnClickListener(BottomSheetClickListener(this, 0))
        coordinator.addView(outside, CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val sheetParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sheetParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        // as a behaviour inflated from a layout: the peek height follows the screen, so a collapsed sheet shows
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        sheetParams.behavior = behavior
        sheet.setOnClickListener(BottomSheetClickListener(this, 1))
        coordinator.addView(sheet, sheetParams)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    cancel()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStart() {
        super.onStart()
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun setContentView(view: View) {
        sheet.removeAllViews()
        sheet.addView(view)
        super.setContentView(coordinator)
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelableOnTouch = flag
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        cancelableOnTouch = cancel
    }

    fun setBackPressEvent(event: BottomSheetDialogEvents?) {
        backPressEvent = event
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val event = backPressEvent
        val activity = findActivity(context)
        if (event != null && activity != null) {
            event.setDialog(this)
            event.eventType = 3
            event.backPressHandled = false
            UiChannel.postEvent(event, activity.taskId)
            if (event.backPressHandled) {
                return
            }
        }
        super.onBackPressed()
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    companion object {
        /**
         * A touch outside the sheet.
         */
        @JvmStatic
        fun onPrimaryViewClick(dialog: CustomBottomSheetDialog, view: View) {
            if (dialog.cancelableOnTouch && dialog.isShowing) {
                dialog.cancel()
            }
        }

        /**
         * A touch on the sheet's own background.
         */
        @JvmStatic
        fun onSecondaryViewClick(dialog: CustomBottomSheetDialog, view: View) {
            val focused = dialog.currentFocus ?: return
            focused.clearFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focused.windowToken, 0)
        }
    }
}
