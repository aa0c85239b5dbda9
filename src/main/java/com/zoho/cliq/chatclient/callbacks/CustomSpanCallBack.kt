/*
 * Builds styled text spans from Int colors. Quotes and bullets become leading-margin spans that
 * indent paragraphs, and mentions and links become clickable spans tied to a user.
 */
package com.zoho.cliq.chatclient.callbacks

import android.content.Context
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import com.zoho.cliq.chatclient.CliqUser

interface CustomSpanCallBack {
    fun getCustomQuoteSpan(quoteColor: Int): LeadingMarginSpan
    fun getCustomBulletSpan(txtColor: Int): LeadingMarginSpan
    fun getMentionClickableSpan(
        context: Context,
        cliqUser: CliqUser,
        type: Int,
        dName: String,
        id: String,
        txtColor: Int,
        drawLine: Boolean
    ): ClickableSpan
    fun getUrlClickableSpan(cliqUser: CliqUser, httpLink: String, linkColor: Int): ClickableSpan
}
