/*
 * Outlines a strip 1dp high along the bottom edge of the view.
 */
package com.zoho.chat.expressions.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.zoho.cliq.chatclient.ktx.dp

class TopDividerOutlineProvider: ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (view != null) {
            outline?.setRect(0,0, view.width, 1.dp.intPx)
            // setRect places the strip at the top, so this offset moves it down to the last 1dp.
            outline?.offset(0, view.height - 1.dp.intPx)
        }
    }
}
