/*
 * Clickable text span holding a mutable url; clicking it does nothing here.
 */
package com.zoho.chat.chatview.ui

import android.text.style.ClickableSpan
import android.view.View

open class UrlClickableSpan(var url : String) : ClickableSpan() {


    override fun onClick(widget: View) {
    }
}
