/*
 * Shows one text tooltip floating over the activity's content at a given pixel position. The
 * constructor adds an elevated FrameLayout to the window's decor view and inflates the tooltip
 * layout once. addToolTip then moves that same view, sets its text and shows it, and removeToolTip
 * empties the container.
 */
package com.zoho.grid.android.zgridview.grid.resize

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.zoho.grid.android.zgridview.R

class ResizeToolTip constructor(val activity: Activity) {

    private val rootView: ViewGroup = FrameLayout(activity.applicationContext)
    internal var linearLayout: ViewGroup
    private val resizeTextView: View

    init {
        // Elevation is 8 scaled by screen density. At density 2 this gives 16 px, which lifts the
        // tooltip above sibling views.
        rootView.elevation = 8 * activity.resources.displayMetrics.density
        (activity.window.decorView as ViewGroup).addView(rootView)
        linearLayout = LayoutInflater.from(activity).inflate(R.layout.resize_tooltip_layout, null, false) as ViewGroup
        resizeTextView = linearLayout.findViewById(R.id.resize_text)
    }

    internal fun addToolTip(x : Int, y : Int, tooltipText : String){
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = x
        layoutParams.topMargin = y
        linearLayout.layoutParams = layoutParams
        (resizeTextView as TextView).text = tooltipText
        // The tooltip is re-added only when it is not already shown. Repeated calls therefore just
        // update its margins and text.
        if(rootView.indexOfChild(linearLayout) == -1){
            rootView.removeAllViews()
            rootView.addView(linearLayout)
        }
        rootView.bringToFront()
    }

    internal fun removeToolTip(){
         if(rootView.childCount != 0){
             rootView.removeAllViews()
         }
    }
}
