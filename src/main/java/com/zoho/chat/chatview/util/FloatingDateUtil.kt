/*
 * Shows a floating date label with a slide-and-fade animation, and hides it again after a short
 * pause. showView fades the view in and moves it down by its own height plus 6 dp. If the view has
 * not been laid out yet, it waits for the first layout to learn the height. hideView waits 500 ms
 * in the activity's lifecycle scope, slides the view back to 0 and sets it GONE. The returned Job
 * lets a caller cancel a pending hide.
 */
package com.zoho.chat.chatview.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.utils.ViewUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object FloatingDateUtil {
    fun showView(view: View, fontTextView: FontTextView) {

        // A label with no text is never shown, and the view keeps its current visibility.
        if (fontTextView.text.isEmpty()) return

        view.visibility = View.VISIBLE
        // The view starts transparent, so the alpha animation fades it in.
        view.alpha = 0F
        val top = ViewUtil.dpToPx(6)
        val height = view.height.toFloat()

        if (height == 0F) {
            // Not laid out yet: wait for layout so the real height is known
            view.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener is removed first, so the animation runs once instead of on
                        // every later layout pass.
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        view.animate()
                            .translationY(view.height.toFloat() + top)
                            .alpha(1F)
                            .setListener(null)
                    }
                })
        } else {
            // Calling setListener(null) clears the GONE listener left by hideView on the shared
            // animator, so the view is not hidden again when this animation ends.
            view.animate().translationY(height + top).alpha(1F).setListener(null);
        }
    }
    /**
     * Cancelling the returned Job before the 500 ms delay ends keeps the view shown. The
     * activity's lifecycle scope also cancels it when the activity is destroyed.
     */
    fun hideView(view: View, activity: AppCompatActivity): Job {
        return activity.lifecycleScope.launch {
            delay(500)
            view
                .animate()
                .translationY(0f)
                .alpha(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The view leaves the layout only once the slide back to 0 has finished.
                        view.visibility = View.GONE
                    }
                })
        }

    }
}
