/*
 * A text view that starts with the platform sans-serif typeface and keeps its text colour tied to
 * its enabled state. When it is inflated with attributes, it replaces the styled colour with one
 * chosen by API level. On API 28 and below, that choice also depends on the dark-theme preference
 * flag. Above API 28, a single colour resource is used. It also exposes a hook that runs after
 * each layout pass.
 */
package com.zoho.sheet.android.zscomponents.textfield

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.utils.PreferencesUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

class RobotoTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        setInbuilt()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setInbuilt()
        // This records the colour that came from the attributes or style before the lines below
        // overwrite it. It has to run in the constructor body because the property initializer has
        // already set it to 0.
        default_color = getCurrentTextColor()

        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P) {
            if (PreferencesUtil.getDarkThemeModeFlag(context)) {
                setTextColor(ContextCompat.getColor(getContext(), R.color.zs_white_color));
            } else {
                setTextColor(ContextCompat.getColor(getContext(), R.color.zs_black_text_color));
            }
        } else {
            setTextColor(ContextCompat.getColor(getContext(), R.color.zs_text_color))
        }
        // isEnabled reflects the enabled attribute read during inflation. The block above always
        // applies the enabled colour, so a view declared as disabled needs setEnabled(false) to
        // switch to the disabled colour.
        if (!isEnabled) {
            setEnabled(false)
        }
    }

    private fun setFont(context: Context, fontName: String?) {
        var roboto: Typeface? = null
        if (!isInEditMode) {
            try {
                roboto = Typeface.createFromAsset(context.assets, fontName)
            } catch (e: Exception) {
                ZSLogger.LOGD("RobotoTextView", "No font file in assert : setFont >> fontName: $fontName ")
                roboto = SpreadsheetHolder.getInstance().getFont("Roboto-Regular")
            }
            setTypeface(roboto)
        }
    }

    fun setInbuilt() {
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL))
    }

    private var layoutListener: OnLayout? = null
    /**
     * The listener runs after super has positioned the children. It fires on every layout pass,
     * even when changed is false.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (layoutListener != null) {
            layoutListener!!.onLayout()
        }
    }

    /**
     * This is resolved once per instance from the view's context, and only setEnabled reads it
     * above API 28.
     */
    private val text_disabled_color = ContextCompat.getColor(context, R.color.text_disabled)
    private var default_color = 0

    /**
     * Every call overwrites the text colour. For example, on API 28 with the dark flag set,
     * setEnabled(true) applies fab_material_white and discards any colour a caller set earlier.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        ZSLogger.LOGD("ROBOTO", "setEnabled $enabled")
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.P) {
            if (PreferencesUtil.getDarkThemeModeFlag(context)) {
                setTextColor(if (enabled) ContextCompat.getColor(context, R.color.fab_material_white) else Color.parseColor("#61ffffff"))
            } else {
                setTextColor(if (enabled) ContextCompat.getColor(context, R.color.black) else Color.parseColor("#61000000"))
            }
        } else {
            setTextColor(if (enabled) ContextCompat.getColor(context, R.color.zs_text_color) else text_disabled_color)
        }
    }

    /**
     * Passing null detaches the listener, and onLayout then does nothing extra.
     */
    fun setOnLayoutListener(listener: OnLayout?) {
        layoutListener = listener
    }

    interface OnLayout {
        fun onLayout()
    }
}
