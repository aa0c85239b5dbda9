/*
 * A text view that sets the platform's medium-weight sans-serif typeface as soon as it is built,
 * so it renders the same whether it is created from code or inflated from a layout.
 */
package com.zoho.sheet.android.zscomponents.textfield

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.utils.ZSLogger

class RobotoMediumTextView : AppCompatTextView {

    /**
     * JvmOverloads also generates a context-only constructor for Java callers, and both forms call
     * setInbuilt once the super constructor has finished.
     */
    @kotlin.jvm.JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        setInbuilt()
    }

    private fun setFont(context: Context, fontName: String?) {
        var font: Typeface? = null
        if (!isInEditMode) {
            try {
                font = Typeface.createFromAsset(context.assets, fontName)
            } catch (e: Exception) {
                ZSLogger.LOGD("RobotoMediumTextView", "No font file in assert : setFont >> fontName: $fontName ")
                font = SpreadsheetHolder.getInstance().getFont("Roboto-Medium")
            }
            setTypeface(font)
        }
    }

    /**
     * This is public, so callers can restore the medium typeface after some other code has
     * replaced it.
     */
    fun setInbuilt() { setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL)) }
}
