/*
 * Text view that styles itself as it is built: it passes the current user and a Roboto Regular
 * typeface to ViewUtil.setFont, then sets a 15sp size and a theme-attribute text color.
 */
package com.zoho.chat.ui

import android.content.Context
import android.util.AttributeSet
import com.zoho.chat.R
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

class SubTitleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTextView(context, attrs, defStyleAttr) {

    init {
        ViewUtil.setFont(CommonUtil.getCurrentUser(), this, FontUtil.getTypeface("Roboto-Regular"))
        this.textSize = 15f
        // The color is read from the theme of the view's context, so the same layout follows
        // whichever theme it is inflated under.
        setTextColor(context.attributeColor(R.attr.chat_subtitletextview))
    }

}
