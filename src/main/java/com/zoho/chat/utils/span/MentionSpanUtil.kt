/*
 * Gives the chat client, through one CustomSpanCallBack object, the app's span implementations.
 * Quote bars and bullets are leading-margin spans with dp sizes converted to pixels, mentions go
 * to MentionClickableSpan, and links open through CommonUtil and are painted in the caller's
 * colour.
 */
package com.zoho.chat.utils.span

import android.content.Context
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.text.style.QuoteSpan
import android.view.View
import com.zoho.chat.chatview.ui.UrlClickableSpan
import com.zoho.chat.chatview.util.MentionClickableSpan
import com.zoho.chat.utils.CommonUtil
import com.zoho.chat.utils.CustomBulletSpan
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.callbacks.CustomSpanCallBack

/**
 * The app's spans for the chat client's markdown: quote bars, bullets, tappable mentions and
 * links (links open in the app when it handles them).
 */
object MentionSpanUtil {

    @JvmField
    val customSpanCallBack: CustomSpanCallBack = object : CustomSpanCallBack {
        // QuoteSpan's three-argument form takes colour, stripe width and gap, so the bar is 3dp
        // wide with 8dp before the text.
        override fun getCustomQuoteSpan(quoteColor: Int): LeadingMarginSpan =
            QuoteSpan(quoteColor, ViewUtil.dpToPx(3), ViewUtil.dpToPx(8))

        override fun getCustomBulletSpan(txtColor: Int): LeadingMarginSpan =
            CustomBulletSpan(ViewUtil.dpToPx(8), ViewUtil.dpToPx(3), txtColor)

        override fun getMentionClickableSpan(
            context: Context, cliqUser: CliqUser, type: Int, dName: String, id: String, txtColor: Int, drawLine: Boolean
        ): ClickableSpan = MentionClickableSpan(cliqUser, context, type, dName, id, txtColor, drawLine)

        override fun getUrlClickableSpan(cliqUser: CliqUser, httpLink: String, linkColor: Int): ClickableSpan =
            object : UrlClickableSpan(httpLink) {
                override fun onClick(widget: View) {
                    CommonUtil.openLink(widget.context, url)
                }

                override fun updateDrawState(ds: android.text.TextPaint) {
                    // The base paint state comes first so the colour set next wins over whatever
                    // the superclass applied; swapping the two lines would lose linkColor.
                    super.updateDrawState(ds)
                    ds.color = linkColor
                }
            }
    }
}
