/*
 * Activity and View extensions for laying out call screens around the system bars. They measure
 * status and action bar heights in pixels, let content draw behind a tinted status bar, and
 * replace a view's margins.
 */
package com.zoho.zohocalls.library.groupcall.ui

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

fun Activity.getStatusBarHeight(): Int {


    // Looks the platform dimension up by name; an id of 0 means it was not found, so the height
    // falls back to 0.
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")


    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

fun Activity.getToolBarHeight(): Int {
    val tv = TypedValue()
    // Resolves the theme's actionBarSize and converts the dimension to pixels with the display
    // metrics; returns 0 when the theme does not define it.
    return if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        TypedValue.complexToDimensionPixelSize(
                tv.data,
                resources.displayMetrics
        )
    } else {
        0
    }
}

/**
 * The flags are changed before the color is set because statusBarColor only takes effect with
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and translucent status cleared; LAYOUT_FULLSCREEN lets
 * content extend under the status bar.
 */
fun  Activity.makeStatusBarTransparent() {
    val window: Window = window

// clear FLAG_TRANSLUCENT_STATUS flag:
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

// finally change the color
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.statusBarColor = Color.parseColor("#33000000")

}

/**
 * Zeroes every other margin, not just the bottom, and needs the view to already have
 * MarginLayoutParams; reassigning layoutParams makes the change take effect.
 */
fun View.setMarginBottom(marginBottom: Int) {
    val menuLayoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    menuLayoutParams.setMargins(0, 0, 0, marginBottom)
    this.layoutParams = menuLayoutParams
}

/**
 * Like setMarginBottom, this clears the other three margins, so the two helpers cannot be combined
 * to keep both a top and a bottom margin.
 */
fun View.setMarginTop(marginTop: Int) {
    val menuLayoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    menuLayoutParams.setMargins(0, marginTop, 0, 0)
    this.layoutParams = menuLayoutParams
}
