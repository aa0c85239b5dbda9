/*
 * Gives, within the module, the views a suggestion feature needs: the parent view, the message
 * input, a dropdown container with loading and bottom-line views, the suggestions list and the URL
 * unfurl popup. All of them are non-null.
 */
package com.zoho.chat.chatview.listeners

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.chatview.ui.ChatEditText
import com.zoho.chat.ui.RoundedRelativeLayout

internal interface SuggestionsUiDelegate {

    val parentView : View

    val messageEditText : ChatEditText

    val messageDropDownParentView : RoundedRelativeLayout

    val messageDropDownLoading : RelativeLayout

    val messageDropDownBottomLine : View

    val suggestionsRecyclerView : RecyclerView

    val urlUnfurlPopUp : FrameLayout
}
