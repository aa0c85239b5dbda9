/*
 * Binds rows of a recent-search cursor into a RecyclerView, where each row shows a title, an icon
 * and a clear button. The TYPE column decides how a row is drawn: type 0 shows the stored search
 * text with a fixed history icon, while other types show the TITLE column and load an avatar found
 * through chat, channel or bot lookups, falling back to a generated placeholder. Tapping the clear
 * icon reports the row's _id to the registered RecentSearchClickListener. deleteRecentSearchRow
 * removes a row through the content provider and swaps in a freshly queried cursor, and
 * delRecentSearch reaches it from a list position.
 */
package com.zoho.chat.adapter.search

import android.app.Activity
import android.database.Cursor
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.CursorRecyclerViewAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.BitmapUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.domain.Chat
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.messenger.api.BaseChatAPI

/**
 * The current user is passed to every lookup, tint and image load below, and the activity serves
 * as the context for inflation, drawables and Glide.
 */
class RecentSearchAdapter(
    private var cliqUser: CliqUser?,
    private val act: Activity,
    c: Cursor?,
    private val longClickListener: View.OnLongClickListener?,
    private val clickListener: View.OnClickListener?,
) : CursorRecyclerViewAdapter<RecentSearchAdapter.RecentSearchesViewHolder>(act, c, 0) {
    /**
     * Assigned only through setRecentSearchClickListener; while it is null, tapping a row's clear
     * icon does nothing.
     */
    private var recentSearchClickListener: RecentSearchClickListener? = null

    /**
     * Rebinds every row because titles' tint, placeholders and image lookups all depend on
     * cliqUser.
     */
    fun changeUser(user: CliqUser?) {
        cliqUser = user
        notifyDataSetChanged()
    }

    /**
     * Holders are recycled, so each bind resets the tag, background, tint, clear listener and
     * icon. The tag holds the cursor position. When c is null, only the tag, background and tint
     * are set.
     */
    override fun onBindViewHolder(searchViewHolder: RecentSearchesViewHolder?, c: Cursor?) {
        if (searchViewHolder != null) {
            searchViewHolder.itemView.tag = c?.position
            searchViewHolder.itemView.background = AppCompatResources.getDrawable(act, R.drawable.ripple_eff_msg)
            val clearIcon = searchViewHolder.clearIcon
            AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_close, clearIcon)
            c?.let {
                // Columns are found by name on each bind. TYPE picks the branch below, and ID is
                // read as a chat, channel or bot key depending on that type.
                val type = c.getInt(c.getColumnIndex("TYPE"))
                val searchStr = c.getString(c.getColumnIndex("SRCHSTR"))
                val zuid = c.getString(c.getColumnIndex("ID"))
                val id1 = c.getInt(c.getColumnIndex("_id"))
                var name = c.getString(c.getColumnIndex("TITLE"))

                // Captures the row's _id at bind time, not its position, so the callback names a
                // database row.
                searchViewHolder.clearIcon.setOnClickListener { recentSearchClickListener?.onClearEntityClicked(id1) }
                // Type 0 shows SRCHSTR. Clearing the Glide request first keeps an earlier load on
                // this recycled ImageView from replacing the fixed 36dp history bitmap.
                if (type == 0) {
                    searchViewHolder.searchMsgTitle.text = ZCUtil.unescapeHtml(searchStr)
                    Glide.with(act).clear(searchViewHolder.searchMsgIcon)
                    searchViewHolder.searchMsgIcon.setImageBitmap(BitmapUtil.getRecentSearchImage(cliqUser, act, ViewUtil.dpToPx(36), ViewUtil.dpToPx(36), R.drawable.ic_recenthistory))
                } else {
                    // The placeholder gets the name without a leading '#', so '#design' gives
                    // 'design'. A null or empty name is passed unchanged, while the title always
                    // shows the full unescaped name.
                    var usernameForProfilePic: String? = name
                    if (name != null && name.isNotEmpty()) {
                        if (name.startsWith("#")) {
                            searchViewHolder.searchMsgTitle.text = ZCUtil.unescapeHtml(name)
                            usernameForProfilePic = name.substring(1, name.length)
                        } else {
                            searchViewHolder.searchMsgTitle.text = ZCUtil.unescapeHtml(name)
                            usernameForProfilePic = name
                        }
                    } else {
                        searchViewHolder.searchMsgTitle.text = ZCUtil.unescapeHtml(name)
                    }
                    // Built once and reused by every branch below, both as the loading image and
                    // as the only image when no photo is found.
                    val placeholder = MiscHelpers.createPlaceholderDrawable(cliqUser, ColorConstants.getAppColor(cliqUser), CliqImageUtil, usernameForProfilePic, 36)
                    when(type) {
                        1 -> {
                            val url = CliqImageUrls.get(1, zuid)
                            CliqImageLoader.loadImage(act, cliqUser!!, searchViewHolder.searchMsgIcon, url, placeholder, zuid, true)
                        }
                        // For type 2, ID is treated as a chat id. The chat's type is checked in
                        // order: bot, channel, entity chat, and otherwise the chat's zuid string.
                        2 -> {
                            var imgId: String? = null
                            val chat: Chat = ChatServiceUtil.getChatObj(cliqUser, zuid)
                            val chatZuids = ChatServiceUtil.getZuidForChat(cliqUser, zuid)
                            var isImageIdImageLoadOnImageIdAvailable: Boolean = false
                            // Starts from the generic bot URL. Only bot type 0 with a non-blank
                            // photo id switches to a photo URL and sets the flag passed to
                            // loadImage. Types 1 and 2 use their own fixed URLs, and the bot type
                            // is skipped when zuid is null.
                            if (chat.type == BaseChatAPI.handlerType.BOT.getNumericType()) {
                                val photoid = BotServiceUtil.getChatBotPhotoId(cliqUser, zuid)
                                // Blank or whitespace-only photo ids become null; for example, ' '
                                // gives null.
                                imgId = photoid?.takeIf { it.trim { ch -> ch <= ' ' }.isNotEmpty() }
                                var url = BotServiceUtil.getBotUrl(cliqUser)
                                if (zuid != null) {
                                    val type1: Int = BotServiceUtil.getBotType(cliqUser, zuid)
                                    when(type1) {
                                        0 -> {
                                            if (imgId != null) {
                                                isImageIdImageLoadOnImageIdAvailable = true
                                                url = CliqImageUrls.get(4, imgId)
                                            }
                                        }
                                        1 -> {
                                            url = BotServiceUtil.getTazUrl(cliqUser)
                                        }
                                        2 -> {
                                            url = BotServiceUtil.getZProjectsBotUrl(cliqUser)
                                        }
                                    }
                                }
                                // With no photo id, the URL doubles as the image key. For example,
                                // bot type 1 with no photo loads getTazUrl with that same URL as
                                // key and the flag false.
                                if (imgId == null) {
                                    imgId = url
                                }
                                CliqImageLoader.loadImage(act, cliqUser!!, searchViewHolder.searchMsgIcon, url, placeholder, imgId, isImageIdImageLoadOnImageIdAvailable)
                            } else if (chat.type == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                                // A channel uses its photo id when non-blank; otherwise Glide is
                                // cleared and only the placeholder is shown.
                                var channelPhotoid: String? = ChannelServiceUtil.getChannelPhotoid(cliqUser, zuid)
                                channelPhotoid = channelPhotoid?.takeIf { it.trim { ch -> ch <= ' ' }.isNotEmpty() }
                                if (channelPhotoid != null) {
                                    val channelPhotoUrl = CliqImageUrls.get(5, channelPhotoid)
                                    CliqImageLoader.loadImage(act, cliqUser!!, searchViewHolder.searchMsgIcon, channelPhotoUrl, placeholder, channelPhotoid, true)
                                } else {
                                    Glide.with(act).clear(searchViewHolder.searchMsgIcon)
                                    searchViewHolder.searchMsgIcon.setImageDrawable(placeholder)
                                }
                            } else if (chat.type == BaseChatAPI.handlerType.ENTITYCHAT.getNumericType()) {
                                Glide.with(act).clear(searchViewHolder.searchMsgIcon)
                                searchViewHolder.searchMsgIcon.setImageDrawable(placeholder)
                            } else if (chatZuids != null && chatZuids.trim { it <= ' ' }.isNotEmpty()) {
                                if(chatZuids.startsWith("$")) {
                                    val guestId = chatZuids.substring(1)
                                    val url = CliqImageUrls.get(3, guestId)
                                    CliqImageLoader.loadImage(act, cliqUser!!, searchViewHolder.searchMsgIcon, url, placeholder, guestId, true)
                                } else {
                                    val url = CliqImageUrls.get(1, chatZuids)
                                    CliqImageLoader.loadImage(act, cliqUser!!, searchViewHolder.searchMsgIcon, url, placeholder, chatZuids, true)
                                }
                            } else {
                                Glide.with(act).clear(searchViewHolder.searchMsgIcon)
                                searchViewHolder.searchMsgIcon.setImageDrawable(placeholder)
                            }
                        }
                        // Type 3 reuses name for the team name and appends it to the title set
                        // above, giving for example 'general : @team'. An empty team name leaves
                        // the title as it was. Its image handling matches the channel case of type
                        // 2.
                        3 -> {
                            name = ChannelServiceUtil.getORGChannelTeamName(cliqUser, zuid)
                            if(!TextUtils.isEmpty(name)) {
                                searchViewHolder.searchMsgTitle.append(" : @$name")
                            }
                            var channelPhotoid: String? = ChannelServiceUtil.getChannelPhotoid(cliqUser, zuid)
                            channelPhotoid = channelPhotoid?.takeIf { it.trim { ch -> ch <= ' ' }.isNotEmpty() }
                            if(channelPhotoid != null) {
                                val channelPhotoUrl = CliqImageUrls.get(5, channelPhotoid)
                                CliqImageLoader.loadImage(act, cliqUser!!, searchViewHolder.searchMsgIcon, channelPhotoUrl, placeholder, channelPhotoid, true)
                            } else {
                                Glide.with(act).clear(searchViewHolder.searchMsgIcon)
                                searchViewHolder.searchMsgIcon.setImageDrawable(placeholder)
                            }
                        }
                        // For type 4, ID is used to read the bot's photo id. The bot type is found
                        // through the bot's chat id; if that is null, the generic bot URL is kept
                        // and the flag stays false. URL choice and fallback then follow the bot
                        // case of type 2.
                        4 -> {
                            var imgId: String? = BotServiceUtil.getBotPhotoId(cliqUser, zuid)?.takeIf { it.trim { ch -> ch <= ' ' }.isNotEmpty() }
                            var isImageIdImageLoadOnImageIdAvailable: Boolean = false
                            var url = BotServiceUtil.getBotUrl(cliqUser)
                            val chatBotChatId = BotServiceUtil.getChatBotChatId(cliqUser, zuid)
                            if (chatBotChatId != null) {
                                val type1: Int = BotServiceUtil.getBotType(cliqUser, chatBotChatId)
                                when (type1) {
                                    0 -> {
                                        if (imgId != null) {
                                            isImageIdImageLoadOnImageIdAvailable = true
                                            url = CliqImageUrls.get(4, imgId)
                                        }
                                    }

                                    1 -> {
                                        url = BotServiceUtil.getTazUrl(cliqUser)
                                    }

                                    2 -> {
                                        url = BotServiceUtil.getZProjectsBotUrl(cliqUser)
                                    }
                                }
                            }
                            if (imgId == null) {
                                imgId = url
                            }
                            CliqImageLoader.loadImage(act, cliqUser!!, searchViewHolder.searchMsgIcon, url, placeholder, imgId, isImageIdImageLoadOnImageIdAvailable)
                        }
                        // Type 5 rows only show the placeholder.
                        5 -> {
                            Glide.with(act).clear(searchViewHolder.searchMsgIcon)
                            searchViewHolder.searchMsgIcon.setImageDrawable(placeholder)
                        }
                    }
                }
                // Applied last so every type, including 0, gets the same title color.
                searchViewHolder.searchMsgTitle.setTextColor(ViewUtil.getAttributeColor(act, R.attr.chat_recenthistorylayout))
            }
        }
    }

    /**
     * Left empty, so a content-change notification triggers no action here.
     */
    override fun onContentChanged() {
    }

    /**
     * The same click and long-click listeners go on every row view, so they can only tell rows
     * apart through the view itself, such as the position tag set in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchesViewHolder {
        val layoutView =
            LayoutInflater.from(parent.context).inflate(R.layout.recenthistorylayout, parent, false)
        layoutView.setOnClickListener(clickListener)
        layoutView.setOnLongClickListener(longClickListener)
        return RecentSearchesViewHolder(layoutView)
    }

    /**
     * Deletes the recent search shown at position (its searchkey row, by _id) and reloads the
     * list from a fresh copy of the same query.
     */
    fun delRecentSearch(position: Int) {
        // Returns quietly with no cursor, a negative position or one past the end. A successful
        // moveToPosition also leaves the cursor on that row for reading _id, and
        // getColumnIndexOrThrow throws if the column is missing.
        val c = cursor ?: return
        if (position < 0 || !c.moveToPosition(position)) return
        val rowId = c.getInt(c.getColumnIndexOrThrow("_id"))
        deleteRecentSearchRow(rowId)
    }

    /** Deletes the searchkey row with this _id (the clear icon's action) and reloads the list. */
    fun deleteRecentSearchRow(rowId: Int) {
        // Nothing is deleted or reloaded without a user.
        val user = cliqUser ?: return
        // Deletes by primary key through the content provider, passing the id as the single string
        // selection argument.
        CursorUtility.INSTANCE.delete(
            user,
            act.contentResolver,
            ZohoChatContract.SearchKeys.CONTENT_URI,
            "_id=?",
            arrayOf(rowId.toString())
        )
        // Re-runs the recent-search query: rows allowed by the user's permission filter, newest
        // SRCHTIME first, at most 10. After deleting one of 10 shown rows, an older eleventh entry
        // can therefore appear.
        val reloaded = CursorUtility.INSTANCE.executeRawQuery(
            user,
            "select * from searchkey where " + ModulePermissionUtil.getRecentPermissionQuery(user) + " order by SRCHTIME desc limit 10"
        )
        // Swapping the cursor and then notifying rebinds all rows from the new result.
        changeCursor(reloaded)
        notifyDataSetChanged()
    }

    fun setRecentSearchClickListener(recentSearchClickListener: RecentSearchClickListener) {
        this.recentSearchClickListener = recentSearchClickListener
    }

    /**
     * Views are looked up once per inflated row and reused on every bind.
     */
    inner class RecentSearchesViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var searchMsgTitle: TitleTextView = v.findViewById(R.id.recentsearchtext)
        var searchMsgIcon: ImageView = v.findViewById(R.id.recentsearchicon)
        var clearIcon: ImageView = v.findViewById(R.id.clear_icon)
    }

    /**
     * Receives the _id of the row whose clear icon was tapped; deleteRecentSearchRow takes the
     * same id.
     */
    interface RecentSearchClickListener {
        fun onClearEntityClicked(pkId: Int)
    }
}
