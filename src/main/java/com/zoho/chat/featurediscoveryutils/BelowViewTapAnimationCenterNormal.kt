/*
 * Builds a full-screen dimmed dialog that shows a bitmap of an on-screen view at that view's
 * position and plays a tap hint below it. Construction places the bitmap, adds a hidden measuring
 * TextView and attaches a fade-in to the container. Each later step starts when the previous
 * animation ends: the fade adds a round marker and a finger and scales the finger in, then the
 * hint bubble (arrow plus title and description) is built and scaled out from the arrow, and then
 * the round is shown and pulses without end. Later steps read views made by earlier ones with !!,
 * so this order must hold. getAnimationsDialog wraps the container in a dialog that closes on a
 * touch reaching it and moves the bitmap by the window insets.
 */
package com.zoho.chat.featurediscoveryutils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.chat.R
import com.zoho.featurediscovery.utils.ConversionUtils
import kotlin.math.sqrt

class BelowViewTapAnimationCenterNormal(
    ActivityContext: Activity, displayWidth: Int, displayHeight: Int, h: Int,
    w: Int, hintTextTitle: String, hintTextDescription: String, bm: Bitmap,
    left: Int, top: Int, width: Int, height: Int, actionBarHeight: Int,
    statusBarHeight: Int, colorConst: String, isClickable: Boolean,
    mToolBarClickListener: View.OnClickListener, mOnTouchListener: View.OnTouchListener?,
    isDarkTheme: Boolean,
) {
    var activityContext: Context = ActivityContext
    /**
     * Finger size in dp; addFingerToBase converts it with DpToPx.
     */
    var fingWidth = 45
    var fingHeight = 70
    /**
     * Parent of every overlay view; init gives it a generated id so objectImage can be constrained
     * to it.
     */
    var containerLayout = ConstraintLayout(ActivityContext)
    var animationDialog: AppCompatDialog? = null
    /**
     * Match-parent params used when the container is added as the dialog's content.
     */
    var rlp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

    //Motion Views
    var objectImage: ImageView? = null
    var finger: ImageView? = null
    var hllp: ConstraintLayout.LayoutParams? = null
    var hintArrow: ImageView? = null
    /**
     * Set in init to the intrinsic size of the up-arrow drawable; used as the arrow view's size
     * and to centre the arrow under the target.
     */
    var w : Int
    var h : Int
    var hintLayout: RelativeLayout? = null
    var hintTextLayout: RelativeLayout? = null
    private var hintTextTitleSize : Int = 0
    private val hintTextDescriptionSize = 14
    var hintTextTitleView: TextView? = null
    var hintTextDescriptionView: TextView? = null
    var hintBackGround: GradientDrawable? = null
    /**
     * Invisible TextView with the description text and size, added in init only to be measured;
     * addHintLayoutToBase reads its width once it has been laid out and then removes it.
     */
    var tempTextView: TextView
    var tempTextViewWidth: Int = 0

    /**
     * Integer math gives 14*3/2 = 21 raw pixels, not dp; text padding uses paddingValue*3/2 = 31
     * pixels.
     */
    private val paddingValue = 14*3/2
    //Motion Values
    private var displayWidth: Int = 0
    private var displayHeight: Int = 0
    var statusBarHeight: Int = 0
    var hintTextTitle: String
    var hintTextDescription: String
    var isClickable: Boolean = false
    var mToolBarClickListener: View.OnClickListener
    var mOnTouchListener: View.OnTouchListener? = null
    var round: View? = null
    var radii: Int = 0
    var roundSize: Int
    var left: Int = 0
    var top: Int = 0
    var width: Int = 0
    var height: Int = 0
    private val extramargin: Int
    private val hintLeftMargin: Int
    var colorConst: String
    private val isDarkTheme: Boolean

    /**
     * Scales the finger from 0 to 1 around its horizontal centre and an absolute y of 1 pixel, so
     * it grows from its top edge. On end the hint layout must come first, because both the arrow
     * and the text are added to it, and the arrow must come before the text, which is placed BELOW
     * the arrow's id.
     */
    private fun animateFinger() {
        val animation = ScaleAnimation(0F, 1F, 0F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.ABSOLUTE, 1f)
        animation.duration = 400
        // Assigning the animation instead of calling startAnimation means it runs when the view is
        // next drawn.
        finger?.animation = animation
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onAnimationEnd(animation: Animation) {
                addHintLayoutToBase()
                addArrowToHintLayout()
                addTextLayoutToHintLayout()
                animateHint()
            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun addArrowToHintLayout() {
        hintArrow = ImageView(activityContext)
        hintArrow?.id = View.generateViewId()
        hintArrow?.setImageResource(R.drawable.fd_ic_arrow_up)
        hintArrow?.setColorFilter(Color.parseColor(colorConst))
        val hlp = RelativeLayout.LayoutParams(w, h)
        // A description wider than the target gets a margin-placed arrow under the target's
        // centre. Example: left 400, width 100, w 24 gives hintLeftMargin 80 and a margin of 320 +
        // 50 - 12 = 358. Otherwise the arrow is simply centred.
        if (tempTextViewWidth > width){
            hlp.leftMargin = (left - hintLeftMargin)+width/2-w/2
        }else{
            hlp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1)
        }
        hintArrow?.layoutParams = hlp
        hintLayout?.addView(hintArrow)
    }

    private fun animateHint(){
        // Posted so that hintLayout and the arrow have been measured before their left and width
        // values are read.
        hintLayout?.post {
            // Calculate pivot point relative to hintLayout
            val pivotX =
                (hintArrow!!.left + hintArrow!!.width / 2).toFloat() / hintLayout!!.width
            val pivotY = 0.0f // Top edge of hintLayout

            val animation: Animation = ScaleAnimation(
                0F, 1F, 0F, 1F,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY
            )
            animation.duration = 400 // Animation duration in milliseconds
            hintLayout?.animation = animation
            hintLayout?.visibility = View.VISIBLE
            animation.start()
            // Reveal the round and start pulsing once the hint is shown
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onAnimationEnd(animation: Animation) {
                    // The round stays invisible from addRoundToBase until the hint has finished
                    // appearing.
                    round?.visibility = View.VISIBLE
                    pulseAnimation(round)
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun addHintLayoutToBase() {
        tempTextViewWidth = tempTextView.width
        containerLayout.removeView(tempTextView)
        hintLayout = RelativeLayout(activityContext)
        hintLayout?.id = View.generateViewId()
        hllp = ConstraintLayout.LayoutParams(objectImage!!.width-ConversionUtils.DpToPx(44), ConstraintLayout.LayoutParams.WRAP_CONTENT)
        hllp!!.startToStart = objectImage!!.id
        hllp!!.endToEnd = objectImage!!.id
        hllp!!.topToBottom = objectImage!!.id
        hllp!!.topMargin = hllp!!.leftMargin
        hllp!!.topMargin = -ConversionUtils.DpToPx(8)
        hllp!!.leftMargin = ConversionUtils.DpToPx(50)
        hllp!!.rightMargin = ConversionUtils.DpToPx(50)
        hintLayout?.layoutParams = hllp
        hintLayout?.elevation = 8f
        // Hidden until animateHint makes it visible as its scale animation starts.
        hintLayout?.visibility = View.INVISIBLE
        containerLayout.addView(hintLayout)
    }

    private fun addTextLayoutToHintLayout() {
        hintTextLayout=  RelativeLayout(activityContext)
        hintTextLayout?.id = View.generateViewId()
        val hlp =  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        hlp.addRule(RelativeLayout.BELOW, hintArrow!!.id)
        hlp.topMargin = -2
        // Mirrors the arrow rule: text that fits within the target width is centred, and wider
        // text stays at the layout's start.
        if (tempTextViewWidth <= width){
            hlp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1)
        }
        hintTextLayout?.layoutParams=hlp
        hintBackGround =  GradientDrawable()
        // radii is 10dp, set in init.
        hintBackGround?.cornerRadius = radii.toFloat()
        hintBackGround?.setColor(Color.parseColor(colorConst))
        hintTextLayout?.background = hintBackGround
        addTitleTextToTextLayout()
        addDescriptionTextToTextLayout()
        hintLayout?.addView(hintTextLayout)
    }


    private fun addTitleTextToTextLayout() {
        hintTextTitleView =  TextView(activityContext)
        hintTextTitleView?.id = View.generateViewId()
        hintTextTitleView?.text = hintTextTitle
        hintTextTitleSize = 16
        hintTextTitleView?.textSize = hintTextTitleSize*1f
        hintTextTitleView?.setTextColor(Color.WHITE)
        // Title padding is 31 raw pixels on both sides, with no vertical padding, because the top
        // margin supplies the gap.
        hintTextTitleView?.setPadding(paddingValue*3/2,0,paddingValue*3/2,0)
        val hlp =  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        hlp.topMargin = paddingValue
        hintTextTitleView?.layoutParams = hlp
        hintTextLayout?.addView(hintTextTitleView)
    }
    private fun addDescriptionTextToTextLayout() {
        hintTextDescriptionView =  TextView(activityContext)
        hintTextDescriptionView?.id = View.generateViewId()
        hintTextDescriptionView?.text = hintTextDescription
        hintTextDescriptionView?.textSize = hintTextDescriptionSize*1f
        hintTextDescriptionView?.setTextColor(Color.WHITE)
        // The description also gets a 31-pixel bottom padding, which closes off the bubble.
        hintTextDescriptionView?.setPadding(paddingValue*3/2,0,paddingValue*3/2,paddingValue*3/2)
        val hlp =  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Needs the title's generated id, so addTitleTextToTextLayout must run first.
        hlp.addRule(RelativeLayout.BELOW, hintTextTitleView!!.id)
        hintTextDescriptionView?.layoutParams = hlp
        hintTextLayout?.addView(hintTextDescriptionView)
    }

    /**
     * Grows the view from 0 to 4 times its size while alpha fades to 0, restarting every 700 ms.
     */
    private fun pulseAnimation(view: View?) {
        val holder_x: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 0f, 4f)
        val holder_y: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 0f, 4f)
        // With a single alpha value, the fade runs from the view's current alpha to 0.
        val holder_a: PropertyValuesHolder = PropertyValuesHolder.ofFloat("alpha", 0.0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, holder_x, holder_y, holder_a)
        animator.duration = 700
        // Repeats while the view is attached; the dialog closing detaches it and cancels the pulse.
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Restarts the pulse if the view is attached again after a detach has cancelled
                // it.
                if (!animator.isStarted) animator.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        })
        animator.start()
    }
    private fun alphaAnimateBase() {
        // Create an AlphaAnimation and set the duration
        val alphaAnimation = AlphaAnimation(0f, 1f) // Starting alpha, ending alpha
        alphaAnimation.duration = 300 // Animation duration in milliseconds

        // The fade starts when the container is first drawn, which happens once the dialog is
        // shown, so the whole chain waits for display.
        containerLayout.animation = alphaAnimation

        // Add animation listener for triggering addRoundToBase() after the animation completes
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onAnimationEnd(animation: Animation) {
                // The round must exist before the finger, because the finger's constraints use
                // round's id.
                addRoundToBase()
                addFingerToBase()
                animateFinger()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun addFingerToBase() {
        finger = ImageView(activityContext)
        finger?.setImageDrawable(activityContext.getDrawable(R.drawable.fd_right_hand))
        finger?.rotation = -30f
        val fingerlp = ConstraintLayout.LayoutParams(ConversionUtils.DpToPx(fingWidth), ConversionUtils.DpToPx(fingHeight))
        // -34 is raw pixels. Half of roundSize puts the finger's start edge at the round's
        // horizontal centre.
        fingerlp.topMargin = -34
        fingerlp.leftMargin = roundSize / 2
        fingerlp.startToStart = round!!.id
        fingerlp.topToTop = round!!.id
        finger?.layoutParams = fingerlp
        finger?.elevation = 7f
        containerLayout.addView(finger)
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun addRoundToBase() {
        round = View(activityContext)
        round?.id = View.generateViewId()
        val roundlp =
            ConstraintLayout.LayoutParams(roundSize, roundSize)
        // Constraining all four sides to objectImage centres the round on the target.
        roundlp.topToTop = objectImage!!.id
        roundlp.bottomToBottom = objectImage!!.id
        roundlp.startToStart = objectImage!!.id
        roundlp.endToEnd = objectImage!!.id
        round?.layoutParams = roundlp
        val roundTv = GradientDrawable()
        // A corner radius far above half the side length makes GradientDrawable draw fully rounded
        // ends, so this square view shows as a circle.
        roundTv.cornerRadius = (roundSize * 5).toFloat()
        roundTv.setColor(Color.parseColor(colorConst))
        round?.background = roundTv
        round?.visibility = View.INVISIBLE
        round?.elevation = 6f
        containerLayout.addView(round)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun addImageToCard(bm: Bitmap) {
        objectImage = ImageView(activityContext)
        objectImage?.id = View.generateViewId()
        val icp = ConstraintLayout.LayoutParams(width, height)
        icp.topMargin = top + statusBarHeight
        icp.startToStart = containerLayout.id
        icp.topToTop = containerLayout.id
        icp.leftMargin = left
        objectImage?.elevation = 5f
        objectImage?.layoutParams = icp
        objectImage?.setImageBitmap(bm)
        containerLayout.addView(objectImage)
    }

    fun getAnimationsDialog(): AppCompatDialog? {
        animationDialog = object : AppCompatDialog(activityContext, R.style.mydialog) {
            // A touch not consumed by a child view closes the dialog and clears the field.
            override fun onTouchEvent(event: MotionEvent): Boolean {
                animationDialog?.dismiss()
                animationDialog = null
                return super.onTouchEvent(event)
            }
        }
        animationDialog?.window?.setLayout(displayWidth, displayHeight)
        val displayMetrics = DisplayMetrics()
        // The context must be an AppCompatActivity or the cast throws. Real metrics include system
        // bar areas.
        val display = (activityContext as AppCompatActivity).windowManager.defaultDisplay
        display.getRealMetrics(displayMetrics)

        // These locals shadow the fields; only these full-display values are applied to the window
        // attributes.
        val displayHeight: Int = displayMetrics.heightPixels
        val displayWidth: Int = displayMetrics.widthPixels
        animationDialog?.window?.attributes?.height = displayHeight
        animationDialog?.window?.attributes?.width = displayWidth
        animationDialog?.window?.decorView?.setOnApplyWindowInsetsListener { _, insets ->
            // Shift the object image by the stable top inset and, in landscape, the cutout on the left
            val deviceRotation = animationDialog?.window?.decorView?.display?.rotation
            // Below API 28 the margins set in addImageToCard stay as they are. Here the top
            // becomes top minus the stable top inset, and the cutout's left inset is subtracted
            // only at ROTATION_90.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val stableInsetTop = insets.stableInsetTop
                var stableInsetLeft = 0
                if (deviceRotation == Surface.ROTATION_90) {
                    stableInsetLeft = insets.displayCutout?.safeInsetLeft ?: 0
                }
                val layoutParams = objectImage?.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = (top - stableInsetTop)
                layoutParams.leftMargin = (left - stableInsetLeft)
                objectImage?.layoutParams = layoutParams
            }
            insets
        }
        // Requests a new inset pass so the listener above runs for this window.
        animationDialog?.window?.decorView?.requestApplyInsets()
        animationDialog?.window?.attributes?.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        animationDialog?.window?.let {
            it.attributes.y = 0
        }
        animationDialog?.addContentView(containerLayout, rlp)

        return animationDialog
    }


    init {
        // The id must be set before addImageToCard, which constrains the image to it.
        containerLayout.id = View.generateViewId()
        // Translucent black that dims the screen behind the highlighted bitmap.
        containerLayout.setBackgroundColor(Color.parseColor("#bb000000"))
        containerLayout.removeAllViews()
        this.displayWidth = displayWidth
        this.displayHeight = displayHeight
        this.statusBarHeight = statusBarHeight
        this.h = activityContext.getDrawable(R.drawable.fd_ic_arrow_up)!!.intrinsicHeight
        this.w = activityContext.getDrawable(R.drawable.fd_ic_arrow_up)!!.intrinsicWidth
        this.hintTextTitle = hintTextTitle
        this.hintTextDescription = hintTextDescription
        this.isClickable = isClickable
        this.mToolBarClickListener = mToolBarClickListener
        this.mOnTouchListener = mOnTouchListener
        radii = ConversionUtils.DpToPx(10)
        // Example: a display width of 1080 gives sqrt 32.86, which truncates to 32, then 32/3 =
        // 10, so roundSize is DpToPx(10).
        val temproundSize = sqrt(displayWidth.toDouble()).toInt()
        roundSize = ConversionUtils.DpToPx(temproundSize/3)
        this.left = left
        this.top = top
        this.width = width
        this.height = height
        extramargin = ConversionUtils.DpToPx(5)
        // Used only when the arrow is placed by margin.
        hintLeftMargin = this.left/5
        this.colorConst = colorConst
        this.isDarkTheme = isDarkTheme
        // Runs after left, top, width, height and statusBarHeight are assigned, because it reads
        // them all.
        addImageToCard(bm)
        tempTextView = TextView(activityContext)
        tempTextView.text = hintTextDescription
        tempTextView.textSize = hintTextDescriptionSize*1f
        // Clicking the highlighted bitmap calls the supplied listener.
        objectImage?.setOnClickListener(mToolBarClickListener)
        tempTextView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        tempTextView.visibility = View.INVISIBLE
        containerLayout.addView(tempTextView)
        // Attached last, so every view the chain needs at its start already exists.
        alphaAnimateBase()
    }
}
