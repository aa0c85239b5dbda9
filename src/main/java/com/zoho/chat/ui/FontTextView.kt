/*
 * A text view that sets a Roboto typeface at construction, chosen from the font_style attribute,
 * through the shared ViewUtil.setFont helper for the current user.
 */
package com.zoho.chat.ui

import android.content.Context
import android.util.AttributeSet
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

open class FontTextView : BaseTextView {

    constructor(context: Context) : super(context) {
        initStyle(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initStyle(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initStyle(context, attrs)
    }

    private fun initStyle(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFontStyle)
        // If the attribute is missing or attrs is null, the value is 0 (Regular), and 1 gives
        // Medium. Any other value leaves the typeface BaseTextView set.
        when (ta.getInteger(R.styleable.CustomFontStyle_font_style, 0)) {
            0 -> ViewUtil.setFont(CommonUtil.getCurrentUser(), this, FontUtil.getTypeface("Roboto-Regular"))
            1 -> ViewUtil.setFont(CommonUtil.getCurrentUser(), this, FontUtil.getTypeface("Roboto-Medium"))
        }
        // The TypedArray must be recycled once read. It is recycled after the when, so every
        // branch releases it.
        ta.recycle()
    }
}
