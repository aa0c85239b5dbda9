package com.zoho.apptics.feedback.ui

import android.graphics.PorterDuff
import android.util.TypedValue
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.zoho.apptics.feedback.R

/**
 *
 * Change colorfilter for ImageView when drawStyleChanged variable is changed.
 */
@BindingAdapter("app:drawStyleChanged")
fun setColorFilterForDrawable(view: ImageView, drawStyleChanged: Int) {
    val value = TypedValue()
    // The tag holds the style number this icon stands for; a missing or non-numeric tag makes
    // toInt throw.
    if (drawStyleChanged == view.tag.toString().toInt()) {
        // The attribute is resolved from the current theme, so the selected and normal colours
        // follow it.
        view.context.theme.resolveAttribute(R.attr.iconFillColorSelected, value, true)
        view.setColorFilter(value.data, PorterDuff.Mode.SRC_ATOP)
    } else {
        view.context.theme.resolveAttribute(R.attr.iconFillColor, value, true)
        view.setColorFilter(value.data, PorterDuff.Mode.SRC_ATOP)
    }
}
