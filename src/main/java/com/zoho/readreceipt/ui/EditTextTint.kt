package com.zoho.readreceipt.ui

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

/**
 * Tints an edit text's cursor, selection handles and underline with one colour.
 */
object EditTextTint {

    @JvmStatic
    fun applyColor(editText: EditText, @ColorInt color: Int) {
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color))
        editText.highlightColor = (color and 0x00FFFFFF) or 0x66000000
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val filter = BlendModeColorFilter(color, BlendMode.SRC_IN)
            editText.textCursorDrawable?.colorFilter = filter
            editText.textSelectHandle?.colorFilter = filter
            editText.textSelectHandleLeft?.colorFilter = filter
            editText.textSelectHandleRight?.colorFilter = filter
        } else {
            editText.background?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
