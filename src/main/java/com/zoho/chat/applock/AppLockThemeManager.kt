/*
 * Supplies app lock styling: normal and error label colours, primary and accent colours, a theme
 * id and an optional typeface.
 */
package com.zoho.chat.applock

import android.graphics.Typeface
import androidx.annotation.ColorInt

interface AppLockThemeManager {

    @ColorInt
    fun getDefaultLabelColor(): Int

    @ColorInt fun getErrorLabelColor(): Int

    fun getPrimaryColor(): Int

    fun getAccentColor(): Int

    fun getThemeId(): Int

    fun getTextTypeface(): Typeface?
}
