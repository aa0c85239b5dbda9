/*
 * ForegroundColorSpan subclass that adds no behaviour, only a type of its own.
 */
package com.zoho.chat.chatview.util

import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

class CommandOptionsSpan(@ColorInt color:Int):ForegroundColorSpan(color)
