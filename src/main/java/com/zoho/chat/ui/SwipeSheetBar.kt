/*
 * Plain view that shows itself as a rounded bar by replacing its background with a rectangle
 * filled with the theme's separator grey and slightly rounded corners.
 */
package com.zoho.chat.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.zoho.chat.R
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.ktx.dp

class SwipeSheetBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var rect = RectF()
    val p = Paint()

    init {
        setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.surface_SeparatorGrey))
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(context.attributeColor(R.attr.surface_SeparatorGrey))
        // The radius is 2.5dp turned into pixels by the dp extension, so it keeps the same
        // physical size across screen densities.
        gradientDrawable.cornerRadius = 2.5.dp.floatPx.toFloat()
        // Assigning this drawable replaces the flat color set at the start of init, so the rounded
        // rectangle is what gets drawn.
        background = gradientDrawable
    }
}
