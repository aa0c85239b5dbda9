/*
 * Restyles a TextView: one helper tints every compound drawable with one colour, the other picks a
 * typeface depending on whether the app font is enabled for the given user. The JvmName lets Java
 * callers reach both as static methods of TextViewUtils.
 */
@file:JvmName("TextViewUtils")

package com.zoho.chat.ktx

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.widget.TextView
import androidx.annotation.ColorInt
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil

fun TextView.changeDrawablesColor(@ColorInt color: Int) {
    this.compoundDrawables.filterNotNull().forEach {
        // SRC_IN keeps each drawable's shape and replaces its colours with the given one. Empty
        // drawable slots are null and are filtered out first.
        it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

fun TextView.setFont(
    typeface: Typeface,
    cliqUser: CliqUser? = CommonUtil.getCurrentUser(),
    style: Int = Typeface.NORMAL,
    applyStyleToAppFont: Boolean = false,
    applyStyleToDeviceFont: Boolean = true
) {
    // Any exception from the theme lookup or setTypeface is swallowed, leaving the current font as
    // it was.
    runCatching {
        if (ThemeUtil.isAppFontEnabled(cliqUser)) {
            if(applyStyleToAppFont)
                this.setTypeface(typeface, style) else this.setTypeface(typeface)
        } else if(applyStyleToDeviceFont){
            this.setTypeface(Typeface.create(Typeface.DEFAULT, style))
        }else{
            this.setTypeface(Typeface.DEFAULT)
        }
    }
}
