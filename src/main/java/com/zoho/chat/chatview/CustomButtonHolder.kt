/*
 * Tracks the views of one message button, or only a span for a non-button entry, and switches them
 * between idle, loading and done states. The secondary constructors choose the mode: the span
 * constructor sets isButton false, and the view constructor sets it true and stores label, tick
 * and progress views. showButtonLoader swaps the label for the progress view, showTick replaces
 * progress with a popping tick and then fades the label back in, and stopButtonLoader restores the
 * label without animation. When isAppletOverFlowButton is true, the label's visibility is never
 * changed by any of these methods.
 */
package com.zoho.chat.chatview

import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.chat.MyApplication
import com.zoho.chat.ui.RoundedBackgroundSpan

@StabilityInferred(parameters = 0)
class CustomButtonHolder private constructor(
    var tag: String,
    var isButton: Boolean,
    var isAppletOverFlowButton: Boolean
) {
    internal var customMsgButton1Text: View? = null
    internal var customMsgButtonTick: View? = null
    internal var customMsgButtonProgress: View? = null

    var span:RoundedBackgroundSpan? = null

    /**
     * Span-only holder: isButton and isAppletOverFlowButton are false and all three view fields
     * stay null, so the loader and tick methods have no visible effect.
     */
    constructor(tag: String, span: RoundedBackgroundSpan?) : this(tag, false, false) {
        this.span = span
    }

    constructor(
        tag: String, buttonText: View?, buttonTick: View?,
        buttonProgress: View?, isAppletOverFlowButton: Boolean
    ) : this(tag, true, isAppletOverFlowButton) {
        customMsgButton1Text = buttonText
        customMsgButtonTick = buttonTick
        customMsgButtonProgress = buttonProgress
    }

    fun getIsButton(): Boolean {
        return isButton
    }

    /**
     * A holder without a progress view always reports false, so span-only holders never count as
     * loading.
     */
    fun isLoaderVisible(): Boolean {
        customMsgButtonProgress?.let {
            return it.visibility == View.VISIBLE
        }
        return false
    }

    /**
     * Every change sits inside the let, so with no progress view the tick and label keep their
     * current visibility.
     */
    fun showButtonLoader() {
        customMsgButtonProgress?.let {
            it.visibility = View.VISIBLE
            customMsgButtonTick?.visibility = View.GONE
            if (!isAppletOverFlowButton) {
                customMsgButton1Text?.visibility = View.GONE
            }
        }
    }

    fun showTick() {
        // The work is posted to the main looper, so this may be called off the UI thread, but
        // visibility has not changed yet when showTick returns.
        Handler(MyApplication.getAppContext().mainLooper)
            .post {

                try {
                    customMsgButtonTick?.let {
                        it.visibility = View.VISIBLE
                    }
                    customMsgButtonProgress?.visibility = View.GONE
                    val scaleAnimation1: Animation = ScaleAnimation(
                        0.01f, 1.1f,
                        0.01f, 1.1f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f
                    )
                    // Each stage lasts 300 / 2 = 150 ms, and the second starts at a 150 ms offset,
                    // so the two scale steps run back to back for 300 ms in total.
                    scaleAnimation1.duration = 300L / 2
                    val scaleAnimation2: Animation = ScaleAnimation(
                        1.1f, 0.9f,
                        1.1f, 0.9f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f
                    )
                    scaleAnimation2.duration = 300L / 2
                    scaleAnimation2.startOffset = 300L / 2

                    val s = AnimationSet(true)
                    s.interpolator = LinearInterpolator()
                    // The scale is not kept after the set ends, and the end listener hides the
                    // tick anyway.
                    s.fillAfter = false
                    s.addAnimation(scaleAnimation1)
                    s.addAnimation(scaleAnimation2)
                    customMsgButtonTick?.startAnimation(s)
                    s.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation) {
                            try {
                                // Runs once the 300 ms set finishes, so the tick is only seen
                                // during the pop animation.
                                customMsgButtonProgress?.visibility = View.GONE
                                customMsgButtonTick?.visibility = View.GONE
                                if (!isAppletOverFlowButton) {
                                    customMsgButton1Text?.let {
                                        // The alpha drops to 0 at once, so the label, hidden by
                                        // showButtonLoader, can be made visible and then faded
                                        // from 0 to 1 over 300 ms.
                                        it.animate()?.alpha(0f)?.setDuration(0)?.setInterpolator(
                                            DecelerateInterpolator()
                                        )?.withEndAction {
                                            try {
                                                customMsgButton1Text?.visibility = View.VISIBLE
                                                customMsgButton1Text?.animate()?.alpha(1f)?.setDuration(300L)
                                                    ?.setInterpolator(AccelerateInterpolator())?.start()
                                            } catch (e:Exception) {
                                                Log.getStackTraceString(e)
                                            }
                                        }?.start()
                                    }
                                }

                            } catch (e:Exception) {
                                Log.getStackTraceString(e)
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }

                        override fun onAnimationStart(animation: Animation) {
                        }
                    })
                }catch (e:Exception) {
                    Log.getStackTraceString(e)
                }


            }
    }

    /**
     * Nothing happens when there is no progress view, matching showButtonLoader, which also needs
     * one to change anything.
     */
    fun stopButtonLoader() {
        if (customMsgButtonProgress != null) {
            if (!isAppletOverFlowButton) {
                customMsgButton1Text?.visibility = View.VISIBLE
            }
            customMsgButtonProgress?.visibility = View.GONE
            customMsgButtonTick?.visibility = View.GONE
        }
    }

}
