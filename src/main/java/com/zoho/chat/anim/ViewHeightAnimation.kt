/*
 * Animates a view's layout height from its current layoutParams height to a target height,
 * interpolating linearly and requesting a new layout on every frame.
 */
package com.zoho.chat.anim

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ViewHeightAnimation(view:View,newh:Int):Animation() {
    lateinit var view:View
    var startH:Int=0
    var endH:Int=0
    var diff:Int=0
    init {
        this.view=view
        this.startH=view.layoutParams.height
        this.endH=newh
        this.diff=endH-startH
    }
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // For example, going from 100 to 300 at interpolatedTime 0.5 sets the height to 200.
        view.layoutParams.height=startH+(diff*interpolatedTime).toInt()
        view.requestLayout()
    }
    override fun willChangeBounds():Boolean {
        return true
    }
}
