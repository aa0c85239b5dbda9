/*
 * Text view styled as it is built with Roboto Medium through the user's font setting, 15.5sp text
 * and a theme color. It can cap its measured width at 70% of the offered width. The flag that
 * turns this on starts false and is changed only through a private setter.
 */
package com.zoho.chat.ui

import android.content.Context
import android.util.AttributeSet
import com.zoho.chat.R
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import kotlin.math.floor

class TitleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTextView(context, attrs, defStyleAttr) {
    init {
        ViewUtil.setFont(CommonUtil.getCurrentUser(), this, FontUtil.getTypeface("Roboto-Medium"))
        this.textSize = 15.5f
        setTextColor(context.attributeColor(R.attr.chat_titletextview))
    }

    private var maxWidthTo70 = false

    private fun setMaxWidthTo70(value: Boolean)
    {
        maxWidthTo70 = value
        invalidate()
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxWidthTo70)
        {
            val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
            // This compares against the width from the last layout, which is 0 on the first pass,
            // so normal measuring runs then. For example, a spec of 400px gives a cap of 280px, so
            // a view 300px wide is measured 280 wide.
            if (width > floor(widthSpecSize * 0.7)) {
                // The height is taken straight from the spec size, not measured from the text.
                setMeasuredDimension(floor(widthSpecSize * 0.7).toInt(), heightSpecSize)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
