/*
 * Computes offsets and builds the container views for popups anchored to a view.
 * getPopupContentView works out how far the pointer icon must shift to stay under the anchor when
 * the popup meets the right screen edge, inflates the pointer layout, tints and places the icon by
 * theme and direction, then moves rootLayout into it. The margin helpers return how far a view
 * would overflow the screen.
 */
package com.zoho.sheet.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialog

object PopupWindowUtil {

    @JvmStatic
    fun getMarginTop(context: Context, viewHt: Int, anchorTop: Int, screenHt: Float) : Int {
        val margin = context.resources.getDimension(R.dimen.popup_window_margin_start).toInt()
        return if (((viewHt + anchorTop).toFloat() > screenHt)) {
            val delta = (viewHt + anchorTop) - screenHt
            margin + delta.toInt() + context.resources.getDimension(R.dimen.margin_8dp).toInt()
        } else {
            margin
        }
    }

    @JvmStatic
    fun setAlertWidth(dialog: ZSAlertDialog, context: Context) {
        val res = context.resources
        // Only configurations flagged as smallest width 600dp get the fixed alert width; others
        // keep the dialog's own width.
        if (res.getBoolean(R.bool.smallest_width_600dp)) {
            dialog.alertWidth = res.getDimension(R.dimen.alert_width).toInt()
        }
    }

    fun getMarginStart(context: Context, viewWidth: Int, view: View) : Int {
        val margin = 0
        val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
        // Overflow past the right screen edge measured from view.left; e.g. left 900, width 300,
        // screen 1080 gives 120, otherwise 0.
        return if (((view.left + viewWidth).toFloat()) > screenWidth) {
            val delta = (view.left + viewWidth) - screenWidth
            margin + delta.toInt()
        } else {
            margin
        }
    }

    /**
     * Wraps rootLayout in an elevated white vertical container; rootLayout must not already have a
     * parent, since addView throws for a view attached elsewhere.
     */
    @SuppressLint("InflateParams")
    fun getPopupBottomContentView(context: Context, rootLayout: View?): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(rootLayout)
            elevation = context.resources.getDimension(R.dimen.popup_elevation)
            setBackgroundColor(ContextCompat.getColor(context, R.color.fab_material_white))
        }
    }

    @SuppressLint("ResourceAsColor")
    fun getPopupContentView(
        context: Context,
        rootLayout: View?,
        viewWidth: Int,
        view: View,
        scrollX: Int,
        screenWidth: Int,
        containsHeader: Boolean,
        doShowToolTipIconAtBottom: Boolean
    ): LinearLayout {

        val margin = 0
        // A negative screenWidth means the display width is used.
        val finalScreenWidth = if(screenWidth < 0) context.resources.displayMetrics.widthPixels else screenWidth
        // The pointer shift: in bottom mode from the anchor's on-screen x, e.g. x 800, width 400,
        // screen 1080 gives 120; otherwise from view.left minus scrollX, plus 8dp when it
        // overflows.
        val position = if (doShowToolTipIconAtBottom){
            val loc = IntArray(2)
            view.getLocationOnScreen(loc)
            if ((loc[0] + viewWidth) >= finalScreenWidth){
                ((loc[0] + viewWidth) - finalScreenWidth) + margin
            }
            else {
                margin
            }
        } else
            if ((view.left - scrollX + viewWidth) > finalScreenWidth) {
                (view.left) + viewWidth - finalScreenWidth + margin - scrollX + context.resources.getDimension(R.dimen.zs_dp_8).toInt()
            } else {
                margin
            }
        val dropdown = LayoutInflater.from(context).inflate(R.layout.zs_popup_layout, null, false) as LinearLayout
        val linearParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val dropDownDrawable = dropdown.findViewById<ImageView>(R.id.popup_dropdown_icon)
        if (containsHeader) {
            // Dark theme comes from the app preference up to Android P and from the system night
            // mode after it; with a header the icon is tinted in both themes.
            if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && PreferencesUtil.getDarkThemeModeFlag(context)) || (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES))){
                dropDownDrawable!!.setColorFilter(ContextCompat.getColor(context,R.color.popup_header))
            } else {
                dropDownDrawable!!.setColorFilter(ContextCompat.getColor(context, R.color.bottomsheet_header_bg_light))
            }
        } else {
            // Without a header the icon is tinted only in dark theme, so light theme keeps the
            // drawable's own colour.
            if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && PreferencesUtil.getDarkThemeModeFlag(context)) || (Build.VERSION.SDK_INT > Build.VERSION_CODES.P&& (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES))){
                dropDownDrawable!!.setColorFilter(ContextCompat.getColor(context,R.color.tab_popup_bg))
            }
        }
        dropdown.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        dropdown.layoutParams = linearParams
        dropdown.orientation = LinearLayout.VERTICAL
        // Top mode shifts the pointer right by the computed amount; bottom mode adds a third of
        // the anchor's measured width and uses a -4dp top margin instead.
        if (!doShowToolTipIconAtBottom) {
            val params3 = dropDownDrawable!!.layoutParams as FrameLayout.LayoutParams
            params3.setMargins(position, 0, 0,
                -context.resources.getDimension(R.dimen.margin_6dp).toInt())
            dropDownDrawable!!.layoutParams = params3
        } else {
            val params3 = dropDownDrawable!!.layoutParams as FrameLayout.LayoutParams
            ZSLogger.LOGD("PopUpWindowUtil", "view measured width : ${view.measuredWidth} view width : ${view.width} pointer measured width :${dropDownDrawable!!.measuredWidth} pointer width : ${dropDownDrawable!!.width}")
            params3.setMargins(position + (view.measuredWidth / 3), (-context.resources.getDimension(R.dimen.margin_4dp)).toInt(), 0, 0)
            dropDownDrawable!!.layoutParams = params3
        }

        if (doShowToolTipIconAtBottom)
            // The 180 degree turn makes the pointer face the other way for the bottom position.
            dropDownDrawable!!.rotation = 180f
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dropdown.findViewById<View>(R.id.dropdown_indicator)!!.visibility = View.GONE
        }
        // A view can have only one parent, so rootLayout is detached before it is added here.
        rootLayout?.takeIf { it.parent != null }
                ?.run { (parent as ViewGroup).removeView(this) }
        // Index 1 puts the content after the inflated layout's first child; index 0 puts it before
        // everything.
        dropdown.addView(rootLayout, if (!doShowToolTipIconAtBottom) 1 else 0)
        if (!doShowToolTipIconAtBottom) {
            // In top mode rootLayout must be non-null; the indicator's z of 99 keeps it drawn
            // above the elevated content.
            dropdown.findViewById<View>(R.id.dropdown_indicator)!!.z = 99f
            rootLayout!!.elevation = context.resources.getDimension(R.dimen.popup_elevation)
            rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.bottomsheet_background_new))
        }
        return dropdown
    }
}
