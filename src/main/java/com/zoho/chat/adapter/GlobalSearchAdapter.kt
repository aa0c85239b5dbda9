/*
 * Keeps one GlobalSearchConstants per section, each holding that type's result list and its
 * view-more flags. updateCursor2 fills those lists, and refreshCursor flattens them in section
 * order into items, swapping the list on the main thread. Rows are then inflated and bound by each
 * item's gsType. The header and view-more checks look for the first and last row of a type in
 * items, so they rely on each type's rows sitting together, which flattening one section after
 * another gives. While showProgressBar is set, one extra row past the last item shows the loader,
 * and searchText drives the highlighting of names and message text.
 */
package com.zoho.chat.adapter

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.adapter.search.SearchTypeItems
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.BotsrchlayoutBinding
import com.zoho.chat.databinding.ChannelsrchlayoutBinding
import com.zoho.chat.databinding.ChatsearchlayoutBinding
import com.zoho.chat.databinding.DepartmentsearchlayoutBinding
import com.zoho.chat.databinding.MessagesrchbtmloaderBinding
import com.zoho.chat.databinding.MessagesrchlayoutBinding
import com.zoho.chat.databinding.SearchViewMoreBinding
import com.zoho.chat.databinding.UsersearchlayoutBinding
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.utils.ChatUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.SearchType
import com.zoho.cliq.chatclient.constants.GlobalSearchConstants
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.models.search.GlobalSearchBotObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchChannelObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchChatObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchDepartmentObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchMessageObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchObject
import com.zoho.cliq.chatclient.models.search.GlobalSearchUserObject
import com.zoho.cliq.chatclient.utils.ZCUtil

/**
 * Results of the global search, grouped in sections (users, channels, chats, departments, bots,
 * messages) in the order of the sections given. The first row of a section carries its header and
 * the last one its "view more" link while the section has more results than shown. The message
 * section can end in a loader row while further pages load.
 */
class GlobalSearchAdapter(
    private val cliqUser: CliqUser,
    private val activity: Activity,
    sections: ArrayList<GlobalSearchConstants>,
    private val onClickListener: View.OnClickListener?,
    private val onLongClickListener: View.OnLongClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Returned for positions past the last item, which is the loader row; an enum ordinal is
         * never negative, so -1 cannot clash with a result type.
         */
        private const val TYPE_LOADER = -1
    }

    /** Own copy: callers reuse and clear the list they pass for the next adapter. */
    private var searchItems = ArrayList(sections)
    /**
     * Flat row list. It is replaced only inside the main-thread block of refreshCursor, and every
     * position lookup reads it.
     */
    private var items: List<GlobalSearchObject> = emptyList()
    private var searchText: String? = null
    private var showProgressBar = false
    private var selectionList: ArrayList<*>? = null

    /** True once every result of a single-section list has been loaded (no more pages). */
    var isAllDataFetched = false
        /**
         * Written only through updateAllDataFetched.
         */
        private set

    /**
     * Parsed again from the user's app color string on each read; Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private val appColor: Int
        get() = Color.parseColor(ColorConstants.getAppColor(cliqUser))

    /**
     * For example, 12 results with the loader shown gives 13 rows, and the loader sits at index
     * 12.
     */
    override fun getItemCount(): Int = items.size + if (showProgressBar) 1 else 0

    /**
     * getOrNull gives null past the end of items, so that position maps to TYPE_LOADER.
     */
    override fun getItemViewType(position: Int): Int = items.getOrNull(position)?.gsType ?: TYPE_LOADER

    /**
     * Returns null for the loader position.
     */
    fun getItem(position: Int): GlobalSearchObject? = items.getOrNull(position)

    /** Clears every section, for a new search. */
    fun setDefaultTab() {
        // Resets each section's list and both view-more flags.
        for (section in searchItems) {
            section.changeGlobalSearchList(ArrayList())
            section.updateViewMoreVisibility(false)
            section.updateViewMoreClick(false)
        }
        // items is emptied and notified directly here rather than posted, so this must be called
        // on the main thread.
        items = emptyList()
        notifyDataSetChanged()
    }

    /**
     * Puts new results into their sections; returns how many results there are in all. May be
     * called off the main thread: the list is swapped on the main thread.
     */
    fun updateCursor2(results: ArrayList<SearchTypeItems>?, isAll: Boolean): Int {
        var count = 0
        // Results whose type matches no section are skipped. A null result list becomes an empty
        // one, which clears that section. For example, 3 users plus 2 channels returns 5.
        results?.forEach { result ->
            val section = searchItems.firstOrNull { it.type == result.type } ?: return@forEach
            val list = result.globalSearchItems ?: ArrayList()
            section.changeGlobalSearchList(list)
            count += list.size
        }
        // Runs even when results is null, so the rows always match the sections afterwards.
        refreshCursor()
        return count
    }

    /** Replaces the sections (used when the owner rebuilt them). */
    fun changeItem(sections: ArrayList<GlobalSearchConstants>) {
        // Only swaps the sections; the rows change only after the next refreshCursor.
        searchItems = ArrayList(sections)
    }

    /** Rebuilds the flat row list from the sections, on the main thread. */
    fun refreshCursor() {
        // The flat list is built on the calling thread, then swapped and notified together on the
        // UI thread, so the row count and the notification always agree. For example, users [u1,
        // u2] and messages [m1] give [u1, u2, m1].
        val flat = ArrayList<GlobalSearchObject>()
        for (section in searchItems) {
            section.globalSearchList?.let { flat.addAll(it) }
        }
        activity.runOnUiThread {
            items = flat
            notifyDataSetChanged()
        }
    }

    fun updateViewMore(type: Int, visible: Boolean) {
        // The flag is set on every section of that type. A full redraw follows because
        // bindSectionEdges is the only place that reads the flag.
        searchItems.filter { it.type == type }.forEach { it.updateViewMoreVisibility(visible) }
        refreshView()
    }

    fun updateViewMoreClicked(type: Int, clicked: Boolean) {
        // Once a section's view-more has been clicked, bindSectionEdges stops showing its link.
        searchItems.filter { it.type == type }.forEach { it.updateViewMoreClick(clicked) }
        refreshView()
    }

    fun updateAllDataFetched(fetched: Boolean) {
        // Only stored here; callers read it back through isAllDataFetched.
        isAllDataFetched = fetched
    }

    /** Text to highlight in the results. */
    fun updateSearch(text: String?) {
        // The visible rows are rebound so highlight picks up the new text.
        searchText = text
        refreshView()
    }

    fun updateContactSelectionList(list: ArrayList<*>?) {
        selectionList = list
    }

    fun addProgressBar() {
        // The guard keeps a second loader row from being added. The row is inserted at items.size,
        // just after the last result.
        if (!showProgressBar) {
            showProgressBar = true
            activity.runOnUiThread { notifyItemInserted(items.size) }
        }
    }

    fun removeProgressBar() {
        // The row is removed from the same index, items.size, where addProgressBar inserted it.
        if (showProgressBar) {
            showProgressBar = false
            activity.runOnUiThread { notifyItemRemoved(items.size) }
        }
    }

    private fun refreshView() {
        // The notify is posted because callers such as updateViewMore may run off the main thread.
        activity.runOnUiThread { notifyDataSetChanged() }
    }

    /**
     * Returns -1 when no row has the type, so no position matches and no header is shown.
     */
    private fun headerPosition(type: Int): Int = items.indexOfFirst { it.gsType == type }

    /**
     * Last row of the type; this is where the view-more link can appear.
     */
    private fun footerPosition(type: Int): Int = items.indexOfLast { it.gsType == type }

    private fun section(type: Int): GlobalSearchConstants? = searchItems.firstOrNull { it.type == type }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Thread chats share the chat layout. Any other view type, including TYPE_LOADER, gets the
        // loader holder.
        return when (viewType) {
            SearchType.USER.ordinal -> UserHolder(UsersearchlayoutBinding.inflate(inflater, parent, false))
            SearchType.CHANNEL.ordinal -> ChannelHolder(ChannelsrchlayoutBinding.inflate(inflater, parent, false))
            SearchType.CHAT.ordinal, SearchType.THREADCHAT.ordinal -> ChatHolder(ChatsearchlayoutBinding.inflate(inflater, parent, false))
            SearchType.DEPARTMENT.ordinal -> DepartmentHolder(DepartmentsearchlayoutBinding.inflate(inflater, parent, false))
            SearchType.BOT.ordinal -> BotHolder(BotsrchlayoutBinding.inflate(inflater, parent, false))
            SearchType.MESSAGE.ordinal -> MessageHolder(MessagesrchlayoutBinding.inflate(inflater, parent, false))
            else -> LoaderHolder(MessagesrchbtmloaderBinding.inflate(inflater, parent, false).root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loader row has no item, so nothing is bound for it.
        val item = items.getOrNull(position) ?: return
        // The position tag lets the shared click listeners find the row's item through getItem.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(onClickListener)
        holder.itemView.setOnLongClickListener(onLongClickListener)
        // Both the holder class and the item class must match; if they don't, the row is left
        // unbound.
        when {
            holder is UserHolder && item is GlobalSearchUserObject -> bindUser(holder, item, position)
            holder is ChannelHolder && item is GlobalSearchChannelObject -> bindChannel(holder, item, position)
            holder is ChatHolder && item is GlobalSearchChatObject -> bindChat(holder, item, position)
            holder is DepartmentHolder && item is GlobalSearchDepartmentObject -> bindDepartment(holder, item, position)
            holder is BotHolder && item is GlobalSearchBotObject -> bindBot(holder, item, position)
            holder is MessageHolder && item is GlobalSearchMessageObject -> bindMessage(holder, item, position)
        }
    }

    /** Header on the first row of the section, "view more" on its last while more results exist. */
    private fun bindSectionEdges(type: Int, position: Int, header: TextView, viewMore: SearchViewMoreBinding, title: Int) {
        // The header shows only on the first row of the type. Its text is still set when it is
        // hidden.
        header.visibility = if (headerPosition(type) == position) View.VISIBLE else View.GONE
        header.setText(title)
        val section = section(type)
        // Example: a section flagged visible and not clicked, with its rows at 3 to 5, shows the
        // link only at row 5.
        val showMore = section != null && section.isviewmorevisible() && !section.isviewmoreclicked() && footerPosition(type) == position
        viewMore.root.visibility = if (showMore) View.VISIBLE else View.GONE
        viewMore.viewmore.setTextColor(appColor)
        viewMore.viewmoreimg.imageTintList = ColorStateList.valueOf(appColor)
        viewMore.root.setOnClickListener { openSectionTab(type) }
    }

    /** "View more" switches the search pages to the tab of that section. */
    private fun openSectionTab(type: Int) {
        // Maps a type to its tab name. Any other type, such as THREADCHAT, which bindChat passes
        // as its own gsType, returns without switching tabs.
        val tab = when (type) {
            SearchType.USER.ordinal -> "Users"
            SearchType.CHANNEL.ordinal -> "Channels"
            SearchType.CHAT.ordinal -> "Chats"
            SearchType.BOT.ordinal -> "Bots"
            SearchType.DEPARTMENT.ordinal -> "Departments"
            SearchType.MESSAGE.ordinal -> "Messages"
            else -> return
        }
        // Needs a MyBaseActivity with a search fragment and a pager adapter. A negative tab
        // position is ignored.
        val fragment = (activity as? MyBaseActivity)?.searchFragment ?: return
        val position = fragment.searchPagerAdapter?.getTabPositionByType(tab) ?: return
        if (position >= 0) {
            fragment.searchViewPager.currentItem = position
        }
    }

    /**
     * Without a search text, the text is returned unstyled, and null text becomes an empty string.
     */
    private fun highlight(text: CharSequence?): CharSequence {
        val value = text ?: return ""
        val query = searchText?.trim()
        if (query.isNullOrEmpty()) {
            return value
        }
        val builder = SpannableStringBuilder(value)
        // Lowercasing one char at a time keeps the length unchanged, so indexes found in lower
        // line up with the original text, where String.lowercase could change the length.
        val lower = value.toString().map { it.lowercaseChar() }.joinToString("")
        // Only the first match of each word gets the color and bold spans. For example, the query
        // "jo sm" on "John Smith" marks 0 to 2 and 5 to 7.
        for (word in query.split(" ").filter { it.isNotEmpty() }) {
            val start = lower.indexOf(word.map { it.lowercaseChar() }.joinToString(""))
            if (start >= 0) {
                builder.setSpan(ForegroundColorSpan(appColor), start, start + word.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(StyleSpan(Typeface.BOLD), start, start + word.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    /**
     * Leading '#' characters are stripped from the name before the placeholder is built.
     */
    private fun placeholder(name: String?, size: Int = 40) =
        CliqImageUtil.getPlaceHolder(name?.trimStart('#'), size, ColorConstants.getAppColor(cliqUser))

    private fun load(imageView: ImageView, url: String?, key: String?, name: String?) {
        val ph = placeholder(name)
        // With no url or no key, the placeholder is shown and no load is started.
        if (url.isNullOrEmpty() || key.isNullOrEmpty()) {
            imageView.setImageDrawable(ph)
        } else {
            CliqImageLoader.loadImage(activity, cliqUser, imageView, url, ph, key, true)
        }
    }

    private fun bindUser(h: UserHolder, o: GlobalSearchUserObject, position: Int) {
        bindSectionEdges(SearchType.USER.ordinal, position, h.b.usersrchtextview, h.b.usersrchviewmore, R.string.chat_search_section_users)
        val item = h.b.srchcontactitem
        // The signed-in user's own row shows the "you" string instead of a name.
        val isSelf = o.zuId == cliqUser.zuid
        item.srchcontactname.text = if (isSelf) activity.getString(R.string.chat_sender_you) else highlight(o.dName)
        // The status message is shown when present; otherwise the email.
        item.srchcontactsmsg.text = highlight(o.statusmsg ?: o.email)
        item.contactcheckboxparent.visibility = View.GONE
        item.srchcontactstatusparent.visibility = View.GONE
        // Without a zuid both the url and the key are null, so only the placeholder shows.
        load(item.srchcontactphoto, o.zuId?.let { CliqImageUrls.get(1, it) }, o.zuId, o.dName)
    }

    private fun bindChannel(h: ChannelHolder, o: GlobalSearchChannelObject, position: Int) {
        bindSectionEdges(SearchType.CHANNEL.ordinal, position, h.b.channelsrchtextview, h.b.channelsrchviewmore, R.string.chat_search_section_channels)
        val item = h.b.channelsrchitem
        // Example: name "design" with scName "team" shows "design : @team".
        val name = if (o.scName != null) "${o.name} : @${o.scName}" else o.name
        item.channelsrchname.text = highlight(name)
        item.channelsrchdescription.text = ZCUtil.unescapeHtml(o.desc) ?: ""
        item.channelcheckboxparent.visibility = View.GONE
        // A blank photo id is treated as missing.
        val photoId = o.photoId?.takeIf { it.isNotBlank() }
        load(item.channelsrchphoto, photoId?.let { CliqImageUrls.get(5, it) }, photoId, o.name)
    }

    private fun bindChat(h: ChatHolder, o: GlobalSearchChatObject, position: Int) {
        // Passing the item's own gsType gives chat and thread-chat rows separate headers and
        // view-more positions.
        bindSectionEdges(o.gsType, position, h.b.chatsrchtextview, h.b.chatsrchviewmore, R.string.chat_search_section_chats)
        val item = h.b.srchhistoryitem
        var title = ChatUtil.parseTitle(cliqUser, o.chatId, o.title, o.cType, o.actPartSenderId, o.participantsCount, null, o.isCustomGroup)
        // The channel's team name is appended in the same "title : @team" form used for channels.
        if (o.channelTeamName != null) {
            title = "$title : @${o.channelTeamName}"
        }
        item.srchhistorytitle.text = highlight(title)
        // The row position is also tagged on the description view before that view goes to
        // parseDescription.
        item.srchhistorydescription.tag = position
        ChatUtil.parseDescription(cliqUser, activity, item.srchhistorydescription, o.chatId, o.title, o.lmTime, o.lMsgInfo,
            o.cType, o.participantsCount, o.isCustomGroup, null)
        item.chatcheckboxparent.visibility = View.GONE
        item.srchchanneliconparent.visibility = View.GONE
        // The thread icon shows for THREADCHAT rows and for any row with a parent title; the
        // parent title line shows only when one exists.
        val thread = o.gsType == SearchType.THREADCHAT.ordinal || o.parentTitle != null
        item.searchhistoryphotothreads.visibility = if (thread) View.VISIBLE else View.GONE
        item.parenttitle.visibility = if (thread && o.parentTitle != null) View.VISIBLE else View.GONE
        item.parenttitle.text = o.parentTitle ?: ""
        // The key follows the same order as the url: channel photo, then bot photo, then bot url,
        // then the sender's id.
        val photoId = o.channelPhotoId ?: o.botPhotoId ?: o.botUrl ?: o.actPartSenderId
        val url = when {
            o.channelPhotoId != null -> CliqImageUrls.get(5, o.channelPhotoId)
            o.botPhotoId != null -> CliqImageUrls.get(4, o.botPhotoId)
            o.botUrl != null -> o.botUrl
            // A blank sender id gives no url, so the placeholder shows.
            !o.actPartSenderId.isNullOrBlank() -> CliqImageUrls.get(1, o.actPartSenderId)
            else -> null
        }
        load(item.srchhistoryphoto, url, photoId, title)
    }

    private fun bindDepartment(h: DepartmentHolder, o: GlobalSearchDepartmentObject, position: Int) {
        bindSectionEdges(SearchType.DEPARTMENT.ordinal, position, h.b.departmentsrchtextview, h.b.departmentsrchviewmore, R.string.chat_search_section_departments)
        val item = h.b.departmentsrchitem
        item.departmentitemname.text = highlight(o.name)
        // The member count picks the plural form and also fills its number.
        item.departmentitemdesc.text = activity.resources.getQuantityString(R.plurals.multimembers, o.count, o.count)
        // Department rows have no photo, so they always show the placeholder.
        item.departmentitemphoto.setImageDrawable(placeholder(o.name))
    }

    private fun bindBot(h: BotHolder, o: GlobalSearchBotObject, position: Int) {
        bindSectionEdges(SearchType.BOT.ordinal, position, h.b.botsrchtextview, h.b.botsrchviewmore, R.string.chat_search_section_bots)
        val item = h.b.botitemlayout
        item.botname.text = highlight(o.name)
        item.botdesc.text = ZCUtil.unescapeHtml(o.desc) ?: ""
        item.botcheckboxparent.visibility = View.GONE
        val photoId = o.photoId?.takeIf { it.isNotBlank() }
        // The bot's photo id is used when present; otherwise the bot url serves as both the url
        // and the key.
        load(item.botphoto, photoId?.let { CliqImageUrls.get(4, it) } ?: o.botUrl, photoId ?: o.botUrl, o.name)
    }

    private fun bindMessage(h: MessageHolder, o: GlobalSearchMessageObject, position: Int) {
        bindSectionEdges(SearchType.MESSAGE.ordinal, position, h.b.messagesrchtextview, h.b.messagesrchviewmore, R.string.chat_search_section_messages)
        val item = h.b.srchmessageitem
        val title = if (o.scName != null) "${o.title} : @${o.scName}" else o.title
        item.srchmsgtitle.text = title ?: ""
        // The user's own messages show the "you" string; other senders are named through
        // ZCUtil.getDname.
        val sender = if (o.sender == cliqUser.zuid) activity.getString(R.string.chat_sender_you)
        else ZCUtil.getDname(cliqUser, o.sender, o.dName) ?: ""
        // Body fallback order: message, then the file comment, then the file name.
        val body = o.msg ?: o.fComment ?: o.fName ?: ""
        // The whole "sender: body" string is highlighted, so a query can match the sender name
        // too. A null from unescapeHtml falls back to the raw body.
        item.srchmsgdesc.text = highlight("$sender: ${ZCUtil.unescapeHtml(body) ?: body}")
        // A time of zero or less leaves the time blank.
        item.searchMsgTime.text = if (o.time > 0) DateUtils.getRelativeTimeSpanString(o.time) else ""
        item.searchMsgTime.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_subtitletextview))
    }

    /**
     * Each holder wraps the binding of its section's layout.
     */
    class UserHolder(val b: UsersearchlayoutBinding) : RecyclerView.ViewHolder(b.root)
    class ChannelHolder(val b: ChannelsrchlayoutBinding) : RecyclerView.ViewHolder(b.root)
    class ChatHolder(val b: ChatsearchlayoutBinding) : RecyclerView.ViewHolder(b.root)
    class DepartmentHolder(val b: DepartmentsearchlayoutBinding) : RecyclerView.ViewHolder(b.root)
    class BotHolder(val b: BotsrchlayoutBinding) : RecyclerView.ViewHolder(b.root)
    class MessageHolder(val b: MessagesrchlayoutBinding) : RecyclerView.ViewHolder(b.root)
    /**
     * The loader row needs only its root view; onBindViewHolder never binds it.
     */
    class LoaderHolder(view: View) : RecyclerView.ViewHolder(view)
}
