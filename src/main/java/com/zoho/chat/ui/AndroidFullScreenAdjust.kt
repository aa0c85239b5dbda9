package com.zoho.chat.ui

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import com.zoho.chat.MyApplication

/**
 * Keyboard detection for screens drawn under the system bars (where adjustResize does not resize
 * the content): the visible frame of the activity's content is compared with the screen on every
 * layout pass, and a listener hears when the keyboard appears or goes, with its height. The
 * companion gives the size of the navigation bar (x: its width when it sits at the side, y: its
 * height when it sits at the bottom).
 */
class AndroidFullScreenAdjust(activity: Activity) {

    /** Keyboard shown or hidden; keyboardheight is 0 when hidden. */
    fun interface OnkeyboardFocusChangeListener {
        fun onKeyboardChange(isShowing: Boolean, keyboardheight: Int): Boolean
    }

    private val contentView: View? = activity.findViewById(android.R.id.content)
    private var listener: OnkeyboardFocusChangeListener? = null
    var isKeyboardShown = false
        private set
    private var lastKeyboardHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboard() }

    init {
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun setonKeyboardFocusChangeListener(listener: OnkeyboardFocusChangeListener?) {
        this.listener = listener
    }

    /** As above; with reportNow the listener hears the current keyboard state right away. */
    fun setonKeyboardFocusChangeListener(listener: OnkeyboardFocusChangeListener?, reportNow: Boolean) {
        this.listener = listener
        if (reportNow) {
            resetView()
        }
    }

    /**
     * Forgets the last reported state and checks again, so the listener hears the keyboard state
     * as it is now (e.g. when the screen comes back after another one closed the keyboard).
     */
    fun resetView() {
        isKeyboardShown = false
        lastKeyboardHeight = 0
        checkKeyboard()
        if (!isKeyboardShown) {
            listener?.onKeyboardChange(false, 0)
        }
    }

    /** Stops listening (call when the screen is destroyed). */
    fun release() {
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        listener = null
    }

    private fun checkKeyboard() {
        val view = contentView ?: return
        val visible = Rect()
        view.getWindowVisibleDisplayFrame(visible)
        val screenHeight = view.rootView.height
        if (screenHeight <= 0) return
        val hidden = screenHeight - visible.bottom
        val shown = hidden > screenHeight * KEYBOARD_MIN_SHARE
        val keyboardHeight = if (shown) maxOf(0, hidden - getNavigationBarSize().y) else 0
        if (shown != isKeyboardShown || (shown && keyboardHeight != lastKeyboardHeight)) {
            isKeyboardShown = shown
            lastKeyboardHeight = keyboardHeight
            listener?.onKeyboardChange(shown, keyboardHeight)
        }
    }

    companion object {
        /** A visible-frame loss above this share of the screen is taken as the keyboard. */
        private const val KEYBOARD_MIN_SHARE = 0.15f

        /** Same as [getNavigationBarSize], in property form. */
        @get:JvmName("navigationBarSizeValue")
        val navigationBarSize: Point
            get() = getNavigationBarSize()

        /**
         * Size of the navigation bar: x is its width when it is at the side of the screen, y its
         * height when it is at the bottom; (0, 0) without one.
         */
        @JvmStatic
        fun getNavigationBarSize(): Point {
            val context = MyApplication.getAppContext()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return Point()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insets = windowManager.currentWindowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
                return Point(insets.left + insets.right, insets.bottom)
            }
            @Suppress("DEPRECATION")
            val display = windowManager.defaultDisplay
            val app = Point()
            @Suppress("DEPRECATION")
            display.getSize(app)
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            display.getRealMetrics(metrics)
            return when {
                app.x < metrics.widthPixels -> Point(metrics.widthPixels - app.x, 0)
                app.y < metrics.heightPixels -> Point(0, metrics.heightPixels - app.y)
                else -> Point()
            }
        }
    }
}
