/*
 * Builds a bottom bar for the expressions picker: a 42dp button pinned to the left edge, another
 * pinned to the right edge with a small 6dp dot over its top-right corner, and a horizontal
 * RecyclerView stretched between them. The host supplies a Listener and drives visibility and
 * icons through the public show, hide and image setters. The right button works in two modes
 * chosen by enableRightActionContinualTouchEvents: a plain click, or a press-and-hold mode. In the
 * hold mode, onTouchEvent and a handler-posted repeatBackspace loop call onRightActionClicked
 * again and again while the finger stays down. The two backspace flags are the state that the
 * touch handler and that loop share.
 */
package com.zoho.chat.expressions.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.MyApplication
import com.zoho.chat.adapter.SwitchClickListener
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.adjustCornerRadius
import com.zoho.chat.ktx.changeDrawableColor
import com.zoho.chat.ktx.setSelectableBackground
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlin.math.max

@SuppressLint("ClickableViewAccessibility")
class ExpressionsBottomTabStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var leftMostActionView: ImageView
    private lateinit var rightMostActionView: AppCompatImageView
    private lateinit var rightMostActionViewDot: View
    /**
     * Exposed so the host can attach an adapter; only this class can replace it, and it is set
     * once init has run.
     */
    lateinit var categoriesListView: RecyclerView
        private set

    private var listener: Listener? = null

    /**
     * True from ACTION_DOWN in continual mode until ACTION_UP or ACTION_CANCEL; repeatBackspace
     * ends its chain as soon as it reads false.
     */
    private var rightActionBackspacePressed = false
    /**
     * Set once the hold loop has fired during the current press, so the release adds no extra
     * event; every continual-mode ACTION_DOWN resets it.
     */
    private var rightActionBackspaceOnce = false

    init {
        // Order matters: the categories list is constrained to the ids of both corner buttons, so
        // those buttons must exist before includeCategoriesListView runs.
        constructCornerActionsView()
        includeCategoriesListView()
        // The right button gets a click listener only when enableRightActionContinualTouchEvents
        // is assigned.
        leftMostActionView.setOnClickListener(TabStripClickListener(this, 0))
    }


    private fun constructCornerActionsView() {
        leftMostActionView = ImageView(context).apply {
            id = View.generateViewId()
            setSelectableBackground()
            // 8dp padding on every side leaves a 26dp icon area inside the 42dp square.
            8.dp.intPx.let { setPadding(it, it, it, it) }
            layoutParams = ConstraintLayout.LayoutParams(MiscHelpers.dpToPx(42), MiscHelpers.dpToPx(42)).apply {
                this.topToTop = this@ExpressionsBottomTabStrip.id
                this.bottomToBottom = this@ExpressionsBottomTabStrip.id
                this.leftToLeft = this@ExpressionsBottomTabStrip.id
            }
            addView(this)
        }
        rightMostActionView = object : AppCompatImageView(context) {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouchEvent(event: MotionEvent?): Boolean {
                // Hold mode starts here: the first repeat is scheduled 350ms after the finger goes
                // down.
                if (event?.action == MotionEvent.ACTION_DOWN && enableRightActionContinualTouchEvents) {
                    rightActionBackspacePressed = true
                    rightActionBackspaceOnce = false
                    postBackspaceRunnable(350)
                } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                    rightActionBackspacePressed = false
                    // A release before the first repeat counts as a single tap, so exactly one
                    // event is sent; after a hold has fired, the release sends nothing more.
                    if (event.action == MotionEvent.ACTION_UP && enableRightActionContinualTouchEvents && !rightActionBackspaceOnce) {
                        listener?.onRightActionClicked()
                    }
                }
                // Super still runs so the pressed state and any click listener behave as usual;
                // returning true keeps the rest of the gesture coming to this view.
                super.onTouchEvent(event)
                return true
            }

        }.apply {
            setSelectableBackground()
            id = View.generateViewId()
            setSelectableBackground()
            8.dp.intPx.let { setPadding(it, it, it, it) }
            layoutParams = ConstraintLayout.LayoutParams(MiscHelpers.dpToPx(42), MiscHelpers.dpToPx(42)).apply {
                this.topToTop = this@ExpressionsBottomTabStrip.id
                this.bottomToBottom = this@ExpressionsBottomTabStrip.id
                this.rightToRight = this@ExpressionsBottomTabStrip.id
            }
            addView(this)
        }
        // Unread-style dot: a 6dp square placed 8dp in from the right button's top-right corner
        // and filled with the current user's app color.
        View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(MiscHelpers.dpToPx(6), MiscHelpers.dpToPx(6)).apply {
                topToTop = rightMostActionView.id
                rightToRight = rightMostActionView.id
                topMargin = MiscHelpers.dpToPx(8)
                rightMargin = MiscHelpers.dpToPx(8)
            }
            setBackgroundColor(
                Color.parseColor(
                    ColorConstants.getAppColor(CommonUtil.getCurrentUser(context))
                )
            )
            rightMostActionViewDot = this
            // Rounds the dot with 3dp values, half its 6dp side, using the same app color as the
            // background set above.
            rightMostActionViewDot.adjustCornerRadius(
                3.dp.floatPx,
                3.dp.floatPx,
                Color.parseColor(
                    ColorConstants.getAppColor(
                        CommonUtil.getCurrentUser(
                            rightMostActionViewDot.context
                        )
                    )
                )
            )
            // Starts hidden; hideRightAction and hideRightActionDot hide it again.
            visibility = View.GONE
            this@ExpressionsBottomTabStrip.addView(this)
        }
    }

    private fun includeCategoriesListView() {
        categoriesListView = RecyclerView(context).apply {
            // Zero width with start and end constraints makes the list fill the space between the
            // two corner buttons, less 8dp on each side.
            layoutParams = ConstraintLayout.LayoutParams(MiscHelpers.dpToPx(0), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToTop = this@ExpressionsBottomTabStrip.id
                bottomToBottom = this@ExpressionsBottomTabStrip.id
                startToEnd = leftMostActionView.id
                endToStart = rightMostActionView.id
                leftMargin = MiscHelpers.dpToPx(8)
                rightMargin = MiscHelpers.dpToPx(8)
            }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this@ExpressionsBottomTabStrip.addView(this)
        }
    }

    fun translateHide() {
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun enableLeftAction() {
        leftMostActionView.visibility = View.VISIBLE
    }

    fun hideLeftAction() {
        leftMostActionView.visibility = View.GONE
    }

    fun enableRightAction() {
        rightMostActionView.visibility = View.VISIBLE
    }

    fun hideRightAction() {
        rightMostActionView.visibility = View.GONE
        // Hides the dot along with its button; enableRightAction does not show the dot again.
        rightMostActionViewDot.visibility = View.GONE
    }

    fun setRightActionImageResource(@DrawableRes resId: Int, color: Int) {
        rightMostActionView.setImageDrawable(context.changeDrawableColor(resId, color))
    }

    fun setLeftActionImageResource(@DrawableRes resId: Int, color: Int) {
        leftMostActionView.setImageDrawable(context.changeDrawableColor(resId, color))
    }

    fun showCategoriesList() {
        categoriesListView.visibility = View.VISIBLE
    }

    fun hideCategoriesList() {
        categoriesListView.visibility = View.GONE
    }

    /**
     * Switches the right button between the two modes by replacing its click listener; in
     * continual mode, events come from onTouchEvent and the repeat loop instead of from a click.
     */
    var enableRightActionContinualTouchEvents: Boolean = false
        set(value) {
            field = value
            if (value) rightMostActionView.setOnClickListener(SwitchClickListener(7))
            else rightMostActionView.setOnClickListener(TabStripClickListener(this, 1))
        }

    fun hideRightActionDot() {
        if (rightMostActionViewDot.visibility == View.VISIBLE) {
            rightMostActionViewDot.visibility = View.GONE
        }
    }

    // Repeats the right action while it stays pressed, speeding up each time
    private fun repeatBackspace(delay: Long) {
        // Ends the chain once the finger is lifted, so the post that finds the flag false
        // schedules nothing further.
        if (!rightActionBackspacePressed) {
            return
        }
        if (enableRightActionContinualTouchEvents) {
            listener?.onRightActionClicked()
        }
        rightActionBackspaceOnce = true
        // Each repeat cuts the gap by 100ms down to a 50ms floor: a hold fires at 350ms, then
        // after 250, 150, 50, 50 ms and so on.
        postBackspaceRunnable(max(50L, delay - 100))
    }

    private fun postBackspaceRunnable(delay: Long) {
        // Each post captures its own delay, which repeatBackspace shortens before scheduling the
        // next one.
        MyApplication.getAppContext().handler.postDelayed(
            {
                repeatBackspace(delay)
            }, delay
        )
    }

    private fun dispatchRightActionClick(view: View?) {
        // Does nothing when no listener is set.
        listener?.onRightActionClicked() ?: return
    }


    /**
     * Implemented by the host to react to the two corner buttons; in continual mode,
     * onRightActionClicked can fire many times during one press.
     */
    interface Listener {
        fun onLeftActionClicked()
        fun onRightActionClicked()
    }

    companion object {
        @JvmStatic
        fun handlePrimaryClick(strip: ExpressionsBottomTabStrip, view: View?) {
            strip.listener?.onLeftActionClicked()
        }

        @JvmStatic
        fun handleSecondaryClick(strip: ExpressionsBottomTabStrip, view: View?) {
            strip.dispatchRightActionClick(view)
        }

        /** Clicks on the right action while it sends continual events are handled by touch instead. */
        @JvmStatic
        fun ignoreClick(view: View?) {
        }
    }

}
