/*
 * Keeps the state of the custom color panel tied to a ColorView. It records the tablet flag from a
 * resource at construction and reports whether its layout is showing.
 */
package com.zoho.sheet.android.zscomponents.palette

import android.app.Activity
import android.view.View
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.animation.SlideViewAnimation

class CustomColorView(var activity: Activity, var root: View?, private var colorView: ColorView, var viewType: String) {

    var isTabletView = false
    private var customColorView: CustomColorView? = null

    init {

        isTabletView = activity.resources.getBoolean(R.bool.smallest_width_600dp)
    }

    private var colorBack: View? = null
    private var colorheader: View? = null

    var selectedColor: String? = null
    var customColorLayout: View? = null
    @JvmField
    var visible = false
    /**
     * False whenever customColorLayout is null, even if visible is true.
     */
    val visibility: Boolean
        get() = customColorLayout != null && visible
    var apply: View? = null
    private var apply_at_bottom: View? = null
    var title: View? = null
    var animation: SlideViewAnimation? = null


    private fun initViews() {

    }
    fun show() {
    }

    fun hide(animate: Boolean) {
    }

    fun dispatchBackPress(): Boolean {
        return false
    }

    fun setColorSelected(selectedColor: String) {}

}
