/*
 * Builds the selection menu's views in code, using dimension fields shared by this object.
 * initDimens converts the dp sizes for the given context and must run before any option is
 * created, because createMenuOption and createIconOption copy the current padding and minimum
 * height into each view; views built earlier keep the old values. The containers all wrap their
 * content, and the option rows and icon buttons share the theme's selectable item background.
 */
package com.zoho.sheet.selectionmenu

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Builds the views of the selection context menu in code: the holder, the primary row, the
 * secondary column in its scroll view, the option rows and the more/back buttons.
 */
object UiBuilder {

    /**
     * Pixel values written by initDimens, and 0 until it runs.
     */
    var firstItemPaddingStart = 0
    var paddingStart = 0
    var paddingTop = 0
    var paddingEnd = 0
    var paddingBottom = 0
    private var minOptionHeight = 0

    /**
     * Converts dp to pixels with the context's display metrics, or with the system's when the
     * context is null; for example, 12 dp at density 1.5 gives 18f.
     */
    fun dptopx(context: Context?, dp: Int): Float {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)
    }

    fun initDimens(context: Context) {
        // toInt truncates, so at density 1.33, 16 dp (21.28) becomes 21.
        firstItemPaddingStart = dptopx(context, 16).toInt()
        paddingStart = dptopx(context, 12).toInt()
        paddingTop = dptopx(context, 12).toInt()
        paddingEnd = dptopx(context, 12).toInt()
        paddingBottom = dptopx(context, 12).toInt()
        // 48 dp serves as the minimum height of text options and as the minimum width and height
        // of icon buttons.
        minOptionHeight = dptopx(context, 48).toInt()
    }

    // Positioned inside the overlay through its gravity and margins.
    fun getMenuHolder(context: Context): ViewGroup {
        val holder = FrameLayout(context)
        holder.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return holder
    }

    // Holds the secondary scroll view and the back option, one above the other.
    fun getContextMenuSecParentView(context: Context): ViewGroup {
        val view = LinearLayout(context)
        view.orientation = LinearLayout.VERTICAL
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.sm_zs_background_color))
        return view
    }

    fun getPrimaryMenuLayout(context: Context): ViewGroup {
        val view = LinearLayout(context)
        view.orientation = LinearLayout.HORIZONTAL
        view.gravity = Gravity.CENTER_VERTICAL
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    fun getSecondaryLayout(context: Context): ViewGroup {
        val view = LinearLayout(context)
        view.orientation = LinearLayout.VERTICAL
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    fun getSecondaryScrollView(context: Context): ViewGroup {
        val view = ScrollView(context)
        view.isVerticalScrollBarEnabled = false
        // Built with LinearLayout params, which a LinearLayout parent uses as they are.
        view.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    // The label is found by its tag "label".
    fun createMenuOption(context: Context): View {
        val option = TextView(context)
        option.tag = "label"
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // Labels stay on a single line, and the minimum height keeps each row at least 48 dp tall
        // once initDimens has run.
        option.setSingleLine(true)
        option.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        option.minHeight = minOptionHeight
        option.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        option.setBackgroundResource(selectableBackground(context))
        return option
    }

    fun createMoreOption(context: Context): View {
        return createIconOption(context, R.drawable.sm_ic_more, R.string.sm_context_menu_more)
    }

    // Found in the secondary parent view by its tag "context_menu_back".
    fun createBackOption(context: Context): View {
        val back = createIconOption(context, R.drawable.sm_ic_back, R.string.sm_context_menu_back)
        // The tag is set after createIconOption returns, so only the back button carries it and
        // the more button does not.
        back.tag = "context_menu_back"
        return back
    }

    private fun createIconOption(context: Context, icon: Int, description: Int): View {
        val view = ImageView(context)
        view.setImageResource(icon)
        view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sm_zs_text_color))
        view.contentDescription = context.getString(description)
        // CENTER draws the icon at its own size, unscaled, in the middle of the button, which is
        // at least square.
        view.scaleType = ImageView.ScaleType.CENTER
        view.minimumWidth = minOptionHeight
        view.minimumHeight = minOptionHeight
        view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        view.setBackgroundResource(selectableBackground(context))
        return view
    }

    private fun selectableBackground(context: Context): Int {
        val outValue = TypedValue()
        // With resolveRefs true, theme references are followed to the drawable's resource id; if
        // the theme lacks the attribute, resourceId stays 0 and setBackgroundResource(0) leaves
        // the option with no background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        return outValue.resourceId
    }
}
