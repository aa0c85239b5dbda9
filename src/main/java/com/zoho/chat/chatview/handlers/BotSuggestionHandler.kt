/*
 * Shows bot reply suggestions in a PopupWindow anchored to the bottom of a ChatActivity, sized to
 * the keyboard height, and sends a tapped suggestion as a chat message. init must run first: it
 * stores the user, activity, spacer layout and delegate, and builds the popup, the list and its
 * adapter. requestBotSuggestionUI then grows the spacer, hides the keyboard, loads the list and
 * posts the showing step to the parent view. hideSuggestion shrinks the spacer back to 0 and tells
 * the delegate.
 */
package com.zoho.chat.chatview.handlers

import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.chatview.adapter.BotSuggestionAdapter
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.viewholder.ChatViewHolder
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.ZCUtil

class BotSuggestionHandler {

    var cliqUser: CliqUser? = null
    var activity: ChatActivity? = null
    var suggestionAdapter: BotSuggestionAdapter? = null
    var suggestionWindow: PopupWindow? = null
    var recyclerView: RecyclerView? = null
    var botSuggestionView: View? = null
    var isKeyboardOpen: Boolean = false
    var botTempLayout: View? = null

    fun init(cliqUser: CliqUser?,
             activity: ChatActivity,
             botTempLayout: View?,
             delegate: BotSuggestionDelegate? = null) {
        this.cliqUser = cliqUser
        this.activity = activity
        this.botTempLayout = botTempLayout
        this.botSuggestionDelegate = delegate
        botSuggestionView = LayoutInflater.from(activity).inflate(R.layout.botsuggestionview, null)
        recyclerView = botSuggestionView?.findViewById(R.id.bot_sugg_view)
        recyclerView?.layoutManager = LinearLayoutManager(activity)

        // cliqUser!! throws if init is called with a null user.
        suggestionAdapter = BotSuggestionAdapter(cliqUser!!, activity, null)
        suggestionAdapter?.setOnSuggestionClickListener(object : BotSuggestionAdapter.OnSuggestionClickListener {
            override fun onSuggestionClick(msg: String?) {
                // Taps are ignored unless the popup is showing; a send also hides the popup and
                // brings the keyboard back.
                if (isShowing()) {
                    activity.sendMessage(SpannableStringBuilder(msg), false, null, false)
                   hideSuggestion()
                    ZCUtil.showKeyboard()
                }
            }
        })


        recyclerView?.adapter = suggestionAdapter
        recyclerView?.setHasFixedSize(true)

        suggestionWindow = PopupWindow(activity)
        suggestionWindow?.contentView = botSuggestionView
        suggestionWindow?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)))


    }

    /**
     * Set only through init; while it is null, nothing is told when suggestions hide.
     */
    private var botSuggestionDelegate: BotSuggestionDelegate? = null

    fun isShowing(): Boolean {
        return suggestionWindow?.isShowing ?: false
    }


    fun requestBotSuggestionUI(
        suggestionsList: ArrayList<Any>?,
        isForceOpen: Boolean,
        viewHolder: ChatViewHolder,
        onSuccess: () -> Unit
    ) {
        // Nothing happens unless the list has items, init has created the window and isForceOpen
        // is true; in every other case onSuccess is skipped too.
        if (!suggestionsList.isNullOrEmpty()) {

            if (suggestionWindow != null) {
                if (isForceOpen) {
                    // Gives the spacer the same height as the popup through
                    // ConstraintLayout.LayoutParams, so botTempLayout must be non-null and have a
                    // ConstraintLayout parent.
                    botTempLayout!!.layoutParams.apply {
                        (this as ConstraintLayout.LayoutParams).height = ViewUtil.getkeyBoardHeight(cliqUser, activity)
                        botTempLayout!!.layoutParams = this
                    }

                    viewHolder.hideBotActions()

                    // When hideSoftKeyboard returns false, focus is cleared from the message field
                    // instead.
                    if (!ViewUtil.hideSoftKeyboard(activity)) {
                        viewHolder.msgEditText.clearFocus()
                    }

                    suggestionWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    suggestionWindow?.height = ViewUtil.getkeyBoardHeight(cliqUser, activity)
                    // The runnable is queued on the parent view, so it runs after this method
                    // returns. By then the adapter already has the new data and onSuccess has run.
                    try {
                        activity?.findViewById<View>(R.id.parentview)?.apply {
                            post(ViewDispatchRunnable(this@BotSuggestionHandler, 1))
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }

                    suggestionAdapter?.changeData(suggestionsList)

                    onSuccess()
                }
            }
        }
    }

    /**
     * PopupWindow applies a new height to a window that is already showing only on its next show
     * or update().
     */
    fun setPopupHeight(height: Int) {
        suggestionWindow?.height = height
    }

    fun onKeyBoardChange(show: Boolean) {
        if (show) {
            isKeyboardOpen = true
        } else {
            isKeyboardOpen = false
        }
    }

    fun hideSuggestion() {
        botTempLayout?.layoutParams?.apply {
            height = 0
            botTempLayout?.layoutParams = this
        }
        // onBotSuggestionHidden fires on every call, whether or not the window was showing.
        if (suggestionWindow != null && suggestionWindow!!.isShowing) {
            suggestionWindow?.dismiss()
            botSuggestionDelegate?.onBotSuggestionHidden()
        }else {
            botSuggestionDelegate?.onBotSuggestionHidden()
        }
    }

    interface BotSuggestionDelegate {
        fun onBotSuggestionHidden()
    }

    companion object {
        /** Shows the suggestion popup at the bottom of the chat screen (posted once it is laid out). */
        @JvmStatic
        fun showSuggestionPopup(handler: BotSuggestionHandler) {
            // handler.activity!! throws if init never ran; a null window skips the show.
            handler.suggestionWindow?.showAtLocation(handler.activity!!.findViewById<View>(R.id.parentview), Gravity.BOTTOM, 0, 0)
        }
    }
}
