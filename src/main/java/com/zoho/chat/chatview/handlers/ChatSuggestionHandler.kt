/*
 * Drives the dropdown above the composer and the link preview popup from what the user types.
 * onTextChanged is the entry point. It cancels both pending delayed checks and lists matching
 * stored commands at once while the text is a single "/" word. Otherwise it schedules unfurlCheck
 * and, for text starting with "/", commandSuggestCheck after a 700 ms pause. The dropdown's
 * RecyclerView is shared by the command adapter and the text suggestion adapter, and the attached
 * adapter tells onTextChanged which list is on screen. Replies come back through handleSuggestion
 * and handleUnfurlPopup, with currentLink tying the preview to the link last checked.
 */
package com.zoho.chat.chatview.handlers

import android.animation.ValueAnimator
import android.app.Activity
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.chatview.Command
import com.zoho.chat.chatview.adapter.CommandSuggestionAdapter
import com.zoho.chat.chatview.listeners.ChatSuggestionInterface
import com.zoho.chat.chatview.listeners.SuggestionsUiDelegate
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.ChatEditText
import com.zoho.chat.chatview.viewholder.ChatViewHolder
import com.zoho.chat.ui.RoundedRelativeLayout
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.ChatCache
import com.zoho.cliq.chatclient.chats.Suggestions
import com.zoho.cliq.chatclient.local.queries.CommandQueries
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.chat.CommandsUtil
import com.zoho.cliq.chatclient.utils.chat.GetCommandSuggestUtil
import com.zoho.cliq.chatclient.utils.remote.GetCommands
import java.util.Hashtable

/**
 * Suggestions above the chat composer: the user's commands while a "/" word is typed, command
 * suggestions answered by the "commands" broadcast, and the link preview popup of the first link
 * typed (fetched once per link, after the user pauses typing, and hidden for a link the user closed).
 */
class ChatSuggestionHandler(
    @JvmField val currentuser: CliqUser?,
    @JvmField val chatSuggestionInterface: ChatSuggestionInterface,
    viewHolder: ChatViewHolder
) {

    /**
     * Collects the holder's views once at construction; every method reaches the views through
     * this object, and the handler keeps no reference to the holder itself.
     */
    internal val suggestionsUiDelegate: SuggestionsUiDelegate = object : SuggestionsUiDelegate {
        override val parentView: View = viewHolder.parentview
        override val messageEditText: ChatEditText = viewHolder.msgEditText
        override val messageDropDownParentView: RoundedRelativeLayout = viewHolder.msgdropdownparent
        override val messageDropDownLoading: RelativeLayout = viewHolder.msgdropdownloading
        override val messageDropDownBottomLine: View = viewHolder.msgdropdownbottomline
        override val suggestionsRecyclerView: RecyclerView = viewHolder.msgdropdownrecyclerview
        override val urlUnfurlPopUp: FrameLayout = viewHolder.urlunfurlpopup
    }

    /**
     * Link whose preview was last requested or shown, or null when the composer holds no link;
     * handleUnfurlPopup drops replies while it is null, and the close button is given its value.
     */
    private var currentLink: String? = null

    /** Height the suggestion list was last animated to; -1 until the first list is shown. */
    var previoussuggestionparent: Int = -1

    /** Grows or shrinks the suggestion list to height px over 150 ms. */
    fun handleAnimation(height: Int) {
        val list = suggestionsUiDelegate.suggestionsRecyclerView
        // Without layout params there is nothing to resize, so the call does nothing.
        val params = list.layoutParams ?: return
        // Starts from the current height, or from 0 before the list has been laid out; for
        // example, a list 300 px high asked for 120 px animates from 300 down to 120.
        val start = if (list.height > 0) list.height else 0
        ValueAnimator.ofInt(start, height).apply {
            duration = 150
            addUpdateListener {
                params.height = it.animatedValue as Int
                // Reassigning layoutParams on each frame makes the view lay out again at the new
                // height.
                list.layoutParams = params
            }
            start()
        }
    }
    private val suggestionAdapter = TextSuggestionAdapter { text ->
        // A picked suggestion is the argument of the command typed before it.
        val typed = suggestionsUiDelegate.messageEditText.text?.toString() ?: ""
        // Example: with "/weather lon" typed and "London" picked, the text becomes "/weather
        // London"; with plain text, or "/weather" without a space, the pick replaces the whole
        // text.
        suggestionsUiDelegate.messageEditText.setText(if (typed.startsWith("/") && typed.contains(" ")) typed.substringBefore(' ') + " " + text else text)
        // Puts the cursor at the end so typing continues after the inserted text.
        suggestionsUiDelegate.messageEditText.setSelection(suggestionsUiDelegate.messageEditText.length())
        hideSuggestions()
    }

    init {
        suggestionsUiDelegate.suggestionsRecyclerView.layoutManager = LinearLayoutManager(suggestionsUiDelegate.parentView.context)
        // The list starts on the text suggestion adapter; showDropDown swaps adapters later.
        suggestionsUiDelegate.suggestionsRecyclerView.adapter = suggestionAdapter
        suggestionsUiDelegate.suggestionsRecyclerView.addOnChildAttachStateChangeListener(SuggestionChildAttachListener(this))
    }

    /** Called for every composer change; the link check waits until typing pauses. */
    fun onTextChanged(text: String) {
        val view = suggestionsUiDelegate.messageEditText
        // Both checks are cancelled on every change, so each runs only after the text has stayed
        // unchanged for 700 ms; a keystroke every 500 ms keeps postponing them.
        view.removeCallbacks(unfurlCheck)
        view.removeCallbacks(commandSuggestCheck)
        // Empty or whitespace-only text closes the dropdown and the preview and schedules nothing.
        if (text.isBlank()) {
            hideSuggestions()
            hideUnFurlDialog()
            return
        }
        // A lone "/" word such as "/wea" lists commands starting with "wea" right away, with no
        // delay and no link check; "/" alone queries with an empty string.
        if (text.startsWith("/") && !text.contains(" ")) {
            showCommands(text.substring(1))
            return
        }
        // Once a space follows or the text is not a command, the command list is closed, but only
        // when it is the attached adapter, so text suggestions from a broadcast stay visible.
        if (suggestionsUiDelegate.suggestionsRecyclerView.adapter === commandAdapter) {
            hideSuggestions()
        }
        // "/weather lon" also schedules the suggestion check; every non-blank text that gets this
        // far, commands included, schedules the link check.
        if (text.startsWith("/")) {
            view.postDelayed(commandSuggestCheck, UNFURL_DELAY)
        }
        view.postDelayed(unfurlCheck, UNFURL_DELAY)
    }

    /**
     * Set by the first showCommands call that has a user, so the command fetch runs at most once
     * per handler.
     */
    private var commandsFetched = false

    /** Picking a command puts "/name " in the composer; sending runs it. */
    private val commandAdapter: CommandSuggestionAdapter? = currentuser?.let { user ->
        CommandSuggestionAdapter(user, null).apply {
            setClickListener(object : CommandSuggestionAdapter.OnItemClickListener {
                override fun onClick(data: Suggestions) {
                    // data.title already starts with "/" (see showCommands), and the trailing
                    // space means the text no longer matches the single-word command branch of
                    // onTextChanged.
                    suggestionsUiDelegate.messageEditText.setText(data.title + " ")
                    suggestionsUiDelegate.messageEditText.setSelection(suggestionsUiDelegate.messageEditText.length())
                    hideSuggestions()
                }
            })
        }
    }

    /** Lists the stored commands whose names start with query; the first "/" fetches the user's commands. */
    private fun showCommands(query: String) {
        val user = currentuser ?: return
        // The adapter exists only when there is a user, so either return leaves the dropdown as it
        // was.
        val adapter = commandAdapter ?: return
        if (!commandsFetched) {
            commandsFetched = true
            val view = suggestionsUiDelegate.messageEditText
            // The fetch runs off the main thread; afterwards the current composer text is fed back
            // through onTextChanged on the view's thread, so the list is queried again if the user
            // is still on a "/" word.
            Thread {
                GetCommands(user).run()
                view.post { onTextChanged(view.text?.toString() ?: "") }
            }.start()
        }
        val commands = ArrayList<Suggestions>()
        // The list is built from what is already stored, which may be empty on the first call; use
        // closes the cursor even if reading throws, and a missing ID, NAME or HINT column throws.
        CommandQueries.getCommandIDtoSuggest(user, query)?.use { c ->
            while (c.moveToNext()) {
                commands.add(Suggestions(c.getString(c.getColumnIndexOrThrow("ID")), "/" + c.getString(c.getColumnIndexOrThrow("NAME")), null, c.getString(c.getColumnIndexOrThrow("HINT"))))
            }
        }
        // No match hides the dropdown rather than showing an empty list.
        if (commands.isEmpty()) {
            hideSuggestions()
            return
        }
        adapter.changeCursor(commands)
        showDropDown(adapter)
    }

    private fun showDropDown(adapter: RecyclerView.Adapter<*>) {
        // The adapter attached here is what onTextChanged checks to tell which list is showing.
        suggestionsUiDelegate.suggestionsRecyclerView.adapter = adapter
        suggestionsUiDelegate.messageDropDownParentView.visibility = View.VISIBLE
        suggestionsUiDelegate.messageDropDownBottomLine.visibility = View.VISIBLE
    }

    private val unfurlCheck = ViewDispatchRunnable(this, 3)

    /**
     * Once typing pauses on a command's argument, a command that offers suggestions is asked for them; they come
     * back in the "commands" broadcast.
     */
    private val commandSuggestCheck = Runnable {
        val user = currentuser ?: return@Runnable
        val text = suggestionsUiDelegate.messageEditText.text?.toString() ?: return@Runnable
        // The check ends silently when there is no user or text, or when the host is not a
        // ChatActivity with chat data.
        val chid = (chatSuggestionInterface as? ChatActivity)?.chatdata?.chid ?: return@Runnable
        // The command name is the text between the "/" and the first space, e.g. "weather" from
        // "/weather lon", while the whole text goes with the request.
        val command = Command(user, CommandsUtil.getCommandID(user, text.substring(1).substringBefore(' ')))
        if (command.hasSuggestion()) {
            GetCommandSuggestUtil(user, chid, text, command.id, null).execute()
        }
    }

    /** Shows the command suggestions of a "commands" broadcast, or the error text. */
    fun handleSuggestion(success: Boolean, suggestions: ArrayList<*>?, msg: String?) {
        // The loading row is hidden for every reply, successful or not.
        suggestionsUiDelegate.messageDropDownLoading.visibility = View.GONE
        val labels = ArrayList<String>()
        if (success && suggestions != null) {
            for (item in suggestions) {
                // Map items use "title", falling back to "text" when title is absent; other items
                // are converted directly, and any item for which ZCUtil.getString gives null is
                // skipped.
                val label = if (item is Hashtable<*, *>) ZCUtil.getString(item["title"] ?: item["text"]) else ZCUtil.getString(item)
                if (label != null) {
                    labels.add(label)
                }
            }
        } else if (msg != null) {
            // A failed reply shows its message as the only row, and tapping that row inserts it
            // like any suggestion.
            labels.add(msg)
        }
        // Success with no usable items, or failure without a message, closes the dropdown.
        if (labels.isEmpty()) {
            hideSuggestions()
            return
        }
        suggestionAdapter.setItems(labels)
        showDropDown(suggestionAdapter)
    }

    fun hideSuggestions() {
        // Only visibility changes; the attached adapter stays, so onTextChanged can still find the
        // command adapter after hiding.
        suggestionsUiDelegate.messageDropDownParentView.visibility = View.GONE
        suggestionsUiDelegate.messageDropDownBottomLine.visibility = View.GONE
    }

    /** Shows the preview of a link typed in the composer (title and description). */
    fun handleUnfurlPopup(cliqUser: CliqUser?, success: Boolean, data: Hashtable<*, *>?, msg: String?) {
        val popup = suggestionsUiDelegate.urlUnfurlPopUp
        // A reply that arrives after the composer lost its link, while currentLink is null, is
        // dropped and the popup hidden.
        if (!success || data == null || currentLink == null) {
            popup.visibility = View.GONE
            return
        }
        // Old preview views are removed first so the popup never holds two previews.
        popup.removeAllViews()
        val view = LayoutInflater.from(popup.context).inflate(R.layout.item_unfurl_preview, popup, false)
        view.findViewById<TextView>(R.id.unfurl_preview_title).text = ZCUtil.getString(data["title"])
        view.findViewById<TextView>(R.id.unfurl_preview_desc).text = ZCUtil.getString(data["description"])
        view.findViewById<View>(R.id.unfurl_preview_close).setOnClickListener(SuggestionClickListener(this, currentLink, 3))
        popup.addView(view)
        popup.visibility = View.VISIBLE
    }

    fun hideUnFurlDialog() {
        suggestionsUiDelegate.urlUnfurlPopUp.visibility = View.GONE
        suggestionsUiDelegate.urlUnfurlPopUp.removeAllViews()
    }

    private fun hidePreviewFor(link: String?) {
        if (link != null) {
            // The closed link is recorded in the chat cache, which checkForUrl consults through
            // isShowUnfurlData; with no cache the popup is only hidden.
            chatSuggestionInterface.chatCacheData?.setHideUnfurlUrl(link)
        }
        hideUnFurlDialog()
    }

    /** Shows the cached preview of the first link of the composer, or asks for it. */
    private fun checkForUrl() {
        val text = suggestionsUiDelegate.messageEditText.text?.toString() ?: return
        // Only the first web address found is used; in "see example.com and test.org" the preview
        // is for example.com.
        val matcher = Patterns.WEB_URL.matcher(text)
        // Text without a link forgets the current link and closes the popup.
        if (!matcher.find()) {
            currentLink = null
            hideUnFurlDialog()
            return
        }
        val link = matcher.group()
        val cache: ChatCache? = chatSuggestionInterface.chatCacheData
        // A link the cache marks as not to be shown stops here, leaving currentLink and the popup
        // untouched.
        if (cache != null && !cache.isShowUnfurlData(link)) {
            return
        }
        // A preview already visible for the same link is kept, so later pauses in typing do not
        // fetch it again.
        if (link == currentLink && suggestionsUiDelegate.urlUnfurlPopUp.visibility == View.VISIBLE) {
            return
        }
        currentLink = link
        // Cached preview data is shown at once; only an uncached link leads to a request.
        val cached = ChatCache.getUnfurlData(link)
        if (cached != null) {
            handleUnfurlPopup(currentuser, true, cached, text)
            return
        }
        val user = currentuser ?: return
        (chatSuggestionInterface as Activity).window.decorView.post(MultiTaskRunnable(this, user, link, text))
    }

    companion object {
        /**
         * Pause in milliseconds that both delayed checks wait for.
         */
        private const val UNFURL_DELAY = 700L

        @JvmStatic
        fun runUrlUnfurlCheck(handler: ChatSuggestionHandler) {
            handler.checkForUrl()
        }

        @JvmStatic
        fun requestUnfurlToken(handler: ChatSuggestionHandler, cliqUser: CliqUser, link: String, message: String) {
            IAMOAUTH2Util.getToken(cliqUser, UnfurlAuthListener(cliqUser, handler, link, message))
        }

        /**
         * The four hide functions below behave the same: each hides the preview for the link and
         * ignores the view.
         */
        @JvmStatic
        fun hideUnfurlPreviewOne(handler: ChatSuggestionHandler, link: String?, view: View?) {
            handler.hidePreviewFor(link)
        }

        @JvmStatic
        fun hideUnfurlPreviewTwo(handler: ChatSuggestionHandler, link: String?, view: View?) {
            handler.hidePreviewFor(link)
        }

        @JvmStatic
        fun hideUnfurlPreviewThree(handler: ChatSuggestionHandler, link: String?, view: View?) {
            handler.hidePreviewFor(link)
        }

        @JvmStatic
        fun hideUnfurlPreviewFour(handler: ChatSuggestionHandler, link: String?, view: View?) {
            handler.hidePreviewFor(link)
        }
    }

    /** One line per suggestion; a tap puts it into the composer. */
    private class TextSuggestionAdapter(private val onPick: (String) -> Unit) : RecyclerView.Adapter<TextSuggestionAdapter.Holder>() {
        private var items: List<String> = emptyList()

        fun setItems(list: List<String>) {
            items = list
            // The whole list is replaced at once, so every row is redrawn.
            notifyDataSetChanged()
        }

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_suggestion, parent, false) as TextView
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.text.text = item
            // The listener is set on each bind because a recycled holder shows a different item.
            holder.text.setOnClickListener { onPick(item) }
        }

        override fun getItemCount(): Int = items.size
    }
}
