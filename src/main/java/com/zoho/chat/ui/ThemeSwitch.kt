/*
 * Material switch that tints its thumb and track to match its state. Every setChecked call goes to
 * the base class first and then recolors using the current user. When the switch is checked, both
 * parts take that user's app color string. When it is unchecked, they take two fixed color
 * resources.
 */
package com.zoho.chat.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil

class ThemeSwitch : SwitchMaterial {

    /**
     * Each constructor forces the nullable context with !!, so a null context throws
     * NullPointerException before the view exists.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    fun changeColor(cliqUser: CliqUser?, isChecked: Boolean) {
        val thumbColor: Int
        val trackColor: Int

        if (isChecked) {
            // parseColor accepts strings like #RRGGBB and throws IllegalArgumentException for
            // anything else, and the try below does not catch that.
            thumbColor = Color.parseColor(ColorConstants.getAppColor(cliqUser))
            trackColor = Color.parseColor(ColorConstants.getAppColor(cliqUser))
        } else {
            thumbColor = ContextCompat.getColor(context, R.color.chat_themeswitch_thumbcolor)
            trackColor = ContextCompat.getColor(context, R.color.chat_themeswitch_trackcolor)
        }
        try {
            if (thumbDrawable != null) {
                // MULTIPLY scales the drawable's own pixels by the color, so white areas take the
                // full tint and transparent areas stay transparent.
                thumbDrawable.colorFilter = PorterDuffColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY)
                trackDrawable.colorFilter = PorterDuffColorFilter(trackColor, PorterDuff.Mode.MULTIPLY)
            }
        } catch (e: NullPointerException) {
            Log.getStackTraceString(e)
        }
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Recoloring after super means the tint always follows the state that was just stored.
        changeColor(CommonUtil.getCurrentUser(), checked)
    }

}
