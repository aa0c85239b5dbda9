/*
 * Binds rows of a search-history cursor into a RecyclerView, showing either a chat row or a
 * quantifier row at each position. getItemViewType reads the TYPE column, but while a quantifier
 * string is set every row becomes type 1. onCreateViewHolder inflates the layout that matches the
 * type, and onBindViewHolder fills it from the cursor's columns. Chat rows pick their avatar
 * source by chat type, and in add mode they show a checkbox whose state comes from the selection
 * map passed to setIsAdd. setQuantifier redraws the whole list, while setClickable and setIsAdd
 * take effect only when rows are next bound.
 */
package com.zoho.chat.adapter.search

import com.zoho.chat.adapter.inflateView
import android.app.Activity
import android.database.Cursor
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.CursorRecyclerViewAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.CustomCheckBox
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.FormsNativeSelectActivity
import com.zoho.chat.ui.SubTitleTextView
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ChatUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.MultiSelectionObject
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.messenger.api.BaseChatAPI
import kotlin.text.Regex

/**
 * Every inflated item view gets both listeners, and onBindViewHolder stores the cursor position in
 * itemView.tag, so a listener can read the tag to find which row it belongs to.
 */
class SearchHistoryAdapter(
    private val cliqUser: CliqUser,
    private val cxt: Activity,
    c: Cursor?,
    private val list: View.OnLongClickListener,
    private val clickListener: View.OnClickListener
) :
    CursorRecyclerViewAdapter<RecyclerView.ViewHolder?>(cxt, c, 0) {

    /**
     * When false, each row bound afterwards is drawn at half opacity and disabled.
     */
    private var isClickable = true
    /**
     * When true, chat rows show a checkbox, and the map chosen by isFromForm must be non-null or
     * the !! in onBindViewHolder throws.
     */
    private var isAdd = false
    /**
     * Chooses selectionFormsObjectHashMap instead of selectionObjectHashMap when the checkbox
     * state is looked up.
     */
    private var isFromForm = false
    /**
     * While this is non-null it forces view type 1 for every position and is the text shown in
     * each quantifier row's title.
     */
    private var quantifier: String? = null
    /**
     * Keyed by chat id. Only whether a key is present matters: it decides whether a row's checkbox
     * is ticked.
     */
    private var selectionObjectHashMap: HashMap<String, MultiSelectionObject?>? = null
    private var selectionFormsObjectHashMap: HashMap<String, FormsNativeSelectActivity.MultiSelectionObject?>? =
        null

    /**
     * TYPE values 0 and 2 both map to 0, so they share the chat layout, and any other value passes
     * through. For example TYPE 2 gives 0, and TYPE 3 gives 3, which onCreateViewHolder inflates
     * as a quantifier row because it treats every non-zero type that way.
     */
    override fun getItemViewType(position: Int): Int {
        val cursor = getItem(position)
        val type = cursor.getInt(cursor.getColumnIndexOrThrow("TYPE"))
        return if (quantifier != null) {
            1
        } else {
            if (type == 0 || type == 2) {
                0
            } else {
                type
            }
        }
    }

    /**
     * Recomputes the view type with the same rule as getItemViewType, so the cast below matches
     * the holder that onCreateViewHolder built for this position.
     */
    override fun onBindViewHolder(hold: RecyclerView.ViewHolder?, cursor: Cursor) {
        if (hold != null) {
            hold.itemView.tag = cursor.position
        }
        val viewType = getItemViewType(cursor.position)
        if (viewType == 0) {
            val holder = hold as ViewHolder
            val chatId = cursor.getString(cursor.getColumnIndexOrThrow("CHATID"))
            var title = cursor.getString(cursor.getColumnIndexOrThrow("TITLE"))
            val chatType = cursor.getInt(cursor.getColumnIndexOrThrow("CTYPE"))
            val actPartSenderId = cursor.getString(cursor.getColumnIndexOrThrow("ACTPARTSENDERID"))
            val participantsCount = cursor.getInt(cursor.getColumnIndexOrThrow("PARTICIPANTSCOUNT"))
            val lmsgInfo = cursor.getString(cursor.getColumnIndexOrThrow("LMSGINFO"))
            val lMtime = cursor.getLong(cursor.getColumnIndexOrThrow("LMTIME"))
            var isCustomGroup = false
            // Only the value 1 counts as a custom group. Any other value leaves the flag false.
            if (cursor.getInt(cursor.getColumnIndexOrThrow("IS_CUSTOM_GROUP")) == 1) {
                isCustomGroup = true
            }
            // Holders are recycled, so the text colors are set again on every bind instead of once
            // at creation.
            holder.historyName.setTextColor(cxt.attributeColor(R.attr.chat_titletextview))
            holder.historyDescription.setTextColor(
                cxt.attributeColor(
                    R.attr.chat_subtitletextview
                )
            )
            val checkBoxParent = holder.chatCheckBoxParent
            val checkBox = holder.chatCheckBox
            if (isAdd) {
                checkBoxParent.visibility = View.VISIBLE
                if (isFromForm) {
                    // The checkbox is ticked when the chat id is a key in the chosen map. The !!
                    // throws if add mode was turned on without a map.
                    checkBox.isChecked = selectionFormsObjectHashMap!!.containsKey(chatId)
                } else {
                    checkBox.isChecked = selectionObjectHashMap!!.containsKey(chatId)
                }
                checkBox.invalidate()
            } else {
                checkBoxParent.visibility = View.GONE
            }
            val chatName = holder.historyName
            chatName.text =
                ChatUtil.parseTitle(
                    cliqUser,
                    chatId,
                    title,
                    chatType,
                    actPartSenderId,
                    participantsCount,
                    null,
                    isCustomGroup
                )
            // For channels the team name is appended to the parsed title, so a title "design" with
            // team "ops" is shown as "design : @ops". Without a team name the title is left as
            // parsed.
            if (chatType == BaseChatAPI.handlerType.CHANNEL.numericType) {
                val teamName = ChannelServiceUtil.getORGChannelTeamName(
                    cliqUser, chatId
                )
                if (teamName != null) {
                    chatName.text = chatName.text.toString() + " : " + "@" + teamName
                }
            }
            holder.historyDescription.setTag(cursor.position)
            ChatUtil.parseDescription(
                cliqUser,
                mContext,
                holder.historyDescription,
                chatId,
                title,
                lMtime,
                lmsgInfo,
                chatType,
                participantsCount,
                isCustomGroup,
                null
            )
            holder.channelIconParent.visibility = View.GONE
            var chatPhotoId: String? = null
            // A stored photo id is looked up only for bots and channels. Every other chat type
            // takes its avatar from actPartSenderId further down.
            if (chatType == BaseChatAPI.handlerType.BOT.numericType) {
                chatPhotoId =
                    BotServiceUtil.getChatBotPhotoId(cliqUser, chatId)
            } else if (chatType == BaseChatAPI.handlerType.CHANNEL.numericType) {
                chatPhotoId =
                    ChannelServiceUtil.getChannelPhotoid(cliqUser, chatId)
            }
            if (chatType == BaseChatAPI.handlerType.BOT.numericType) {
                var photoId: String?
                photoId = chatPhotoId
                // a photo id made only of blanks counts as missing
                if (chatPhotoId != null && chatPhotoId.trim { it <= ' ' }.isEmpty()) {
                    photoId = null
                }
                // The default bot URL is replaced according to getBotType. Type 0 with a usable
                // photo id switches to the photo URL and sets override, type 1 and type 2 each
                // take their own URL, and any other type keeps the default.
                var botURL = BotServiceUtil.getBotUrl(cliqUser)
                var override = false
                if (chatId != null) {
                    val type = BotServiceUtil.getBotType(cliqUser, chatId)
                    if (type == 0 && photoId != null) {
                        override = true
                        botURL = CliqImageUrls.get(4, photoId)
                    } else if (type == 1) {
                        botURL = BotServiceUtil.getTazUrl(cliqUser)
                    } else if (type == 2) {
                        botURL = BotServiceUtil.getZProjectsBotUrl(cliqUser)
                    }
                }
                // If no usable photo id exists, the chosen URL itself is passed as the loader's id
                // argument.
                if (photoId == null) {
                    photoId = botURL
                }
                // This placeholder, built from the title in the app color, is what loadImage shows
                // until the image loads.
                val placeholderDrawable = MiscHelpers.createPlaceholderDrawable(
                    cliqUser,
                    ColorConstants.getAppColor(cliqUser),
                    CliqImageUtil, title, 42
                )
                CliqImageLoader.loadImage(
                    cxt, cliqUser, holder.historyPhoto, botURL!!,
                    placeholderDrawable, photoId!!, override
                )
            } else if (chatType == BaseChatAPI.handlerType.CHANNEL.numericType) {
                var override = false
                var photoId: String?
                photoId = chatPhotoId
                // override is set only when the channel has a non-blank photo id. Otherwise the
                // row falls back to the placeholder alone.
                if (chatPhotoId == null || chatPhotoId.trim { it <= ' ' }.isEmpty()) {
                    photoId = null
                } else {
                    override = true
                }
                // Strips a leading "#", so the placeholder is built from "general" rather than
                // "#general".
                if (title != null) {
                    if (title.startsWith("#")) {
                        title = title.substring(1)
                    }
                }
                val placeholderDrawable = MiscHelpers.createPlaceholderDrawable(
                    cliqUser,
                    ColorConstants.getAppColor(cliqUser),
                    CliqImageUtil, title, 42
                )
                if (photoId != null) {
                    val photoURl = CliqImageUrls.get(5, photoId)
                    CliqImageLoader.loadImage(
                        cxt, cliqUser, holder.historyPhoto, photoURl,
                        placeholderDrawable, photoId, override
                    )
                } else {
                    // Clearing Glide first cancels any pending load for this recycled ImageView,
                    // so an older request cannot replace the placeholder after it is set.
                    Glide.with(cxt).clear(holder.historyPhoto)
                    holder.historyPhoto.setImageDrawable(placeholderDrawable)
                }
            } else if (chatType == BaseChatAPI.handlerType.ENTITYCHAT.numericType) {
                val placeholderDrawable = MiscHelpers.createPlaceholderDrawable(
                    cliqUser,
                    ColorConstants.getAppColor(cliqUser),
                    CliqImageUtil, title, 42
                )
                Glide.with(cxt).clear(holder.historyPhoto)
                holder.historyPhoto.setImageDrawable(placeholderDrawable)
            } else {
                // For all remaining chat types the avatar comes from actPartSenderId. When that id
                // is usable, the title is also swapped for the display name from getDname before
                // the placeholder is built.
                var photoId: String?
                photoId = actPartSenderId
                // A null or blank sender id skips the image load and shows only the placeholder.
                if (photoId?.trim { it <= ' ' }?.isNotEmpty() == true) {
                    title = ZCUtil.getDname(cliqUser, photoId, title)
                    val photoURL = CliqImageUrls.get(1, photoId)
                    var placeholderDrawable = MiscHelpers.createPlaceholderDrawable(
                        cliqUser,
                        ColorConstants.getAppColor(cliqUser),
                        CliqImageUtil, title, 42
                    )
                    CliqImageLoader.loadImage(
                        cxt,
                        cliqUser,
                        holder.historyPhoto,
                        photoURL,
                        placeholderDrawable,
                        photoId,
                        true
                    )
                } else {
                    var placeholderDrawable = MiscHelpers.createPlaceholderDrawable(
                        cliqUser,
                        ColorConstants.getAppColor(cliqUser),
                        CliqImageUtil, title, 42
                    )
                    Glide.with(cxt).clear(holder.historyPhoto)
                    holder.historyPhoto.setImageDrawable(placeholderDrawable)
                }
            }
            // Thread chats show a thread badge and the parent title. Both are hidden for every
            // other type, so a recycled row does not keep them.
            if (chatType == BaseChatAPI.handlerType.THREADCHAT.numericType) {
                holder.searchHistoryPhotoThreads.visibility =
                    View.VISIBLE
                holder.parentTitle.visibility = View.VISIBLE
            } else {
                holder.searchHistoryPhotoThreads.visibility =
                    View.GONE
                holder.parentTitle.visibility = View.GONE
            }
        } else {
            // In a quantifier row, the title shows the quantifier string and the description shows
            // the row's TITLE with HTML entities decoded.
            val holder = hold as QuantifierViewHolder
            holder.title.text = quantifier
            val title = cursor.getString(cursor.getColumnIndexOrThrow("TITLE"))
            val chatType = cursor.getInt(cursor.getColumnIndexOrThrow("CTYPE"))
            // Entities are decoded one pass each, with "&amp;" after the named ones. That way
            // "&amp;lt;" becomes "&lt;" rather than "<".
            var timeDesc = MiscHelpers.regexReplace("&lt;", title, "<")
            timeDesc = MiscHelpers.regexReplace("&gt;", timeDesc, ">")
            timeDesc = MiscHelpers.regexReplace("&quot;", timeDesc, "\"")
            timeDesc = MiscHelpers.regexReplace("&apos;", timeDesc, "'")
            timeDesc = timeDesc.replace(Regex("&amp;"), "&")
            timeDesc = timeDesc.replace(Regex("&#39;"), "'")
            // Channel names get a "#" prefix unless they already have one, so "general" becomes
            // "#general" and "#general" stays unchanged.
            if (chatType == BaseChatAPI.handlerType.CHANNEL.numericType && !timeDesc.startsWith("#")) {
                timeDesc = "#$timeDesc"
            }
            holder.description.text = timeDesc
        }
        // This runs for both holder kinds, so isClickable dims and disables quantifier rows as
        // well as chat rows.
        if (!isClickable) {
            hold!!.itemView.alpha = 0.5f
            hold.itemView.isEnabled = false
        } else {
            hold!!.itemView.alpha = 1.0f
            hold.itemView.isEnabled = true
        }
    }

    /**
     * Content-change callbacks are ignored here. Visible rows are refreshed only through
     * rebinding, for example by setQuantifier.
     */
    override fun onContentChanged() {

    }

    /**
     * Looks up the chat row's views once when the holder is created, and wires the click and
     * long-click listeners to the whole item view.
     */
    inner class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        var historyName: TitleTextView
        var historyDescription: SubTitleTextView
        @JvmField
        var historyPhoto: ImageView
        var parentTitle: FontTextView
        var searchHistoryPhotoThreads: ImageView
        var channelIconParent: RelativeLayout
        var channelIcon: FloatingActionButton
        var channelType: Int
        var chatCheckBox: CustomCheckBox
        var chatCheckBoxParent: RelativeLayout

        init {
            historyName = view.findViewById(R.id.srchhistorytitle)
            historyDescription =
                view.findViewById(R.id.srchhistorydescription)
            historyPhoto = view.findViewById(R.id.srchhistoryphoto)
            channelIconParent = view.findViewById(R.id.srchchanneliconparent)
            channelIcon = view.findViewById(R.id.srchchannelicon)
            chatCheckBoxParent = view.findViewById(R.id.chatcheckboxparent)
            chatCheckBox = chatCheckBoxParent.findViewById(R.id.chatcheckbox)
            searchHistoryPhotoThreads = view.findViewById(R.id.searchhistoryphotothreads)
            parentTitle = view.findViewById(R.id.parenttitle)
            // Reads the row that the adapter's cursor points to when the holder is created. It is
            // not refreshed when the holder is later bound to a different row.
            channelType = ChannelServiceUtil.getChannelType(
                cliqUser,
                cursor!!.getString(cursor!!.getColumnIndexOrThrow("CHATID"))
            )
            view.setOnClickListener(clickListener)
            view.setOnLongClickListener(list)
        }
    }

    /**
     * Only view type 0 gets the chat layout. Every other value, including a TYPE passed through
     * from getItemViewType, gets the quantifier layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val view = AdapterUiHelper.inflateView(
                parent,
                R.layout.srchhistoryitem,
                parent,
                false
            )
            holder = ViewHolder(view)
        } else {
            val view = AdapterUiHelper.inflateView(
                parent,
                R.layout.item_srchquantifier,
                parent,
                false
            )
            holder = QuantifierViewHolder(view)
            // Listeners for quantifier rows are attached here because QuantifierViewHolder does
            // not attach them itself.
            view.setOnClickListener(clickListener)
            view.setOnLongClickListener(list)
        }
        return holder
    }

    fun setClickable(isClickable: Boolean) {
        this.isClickable = isClickable
    }

    /**
     * Stores the flag and the map but does not redraw anything. Rows already on screen change only
     * after the caller notifies the adapter or they are rebound.
     */
    fun setIsAdd(isAdd: Boolean, selectionObjectHashMap: HashMap<String, MultiSelectionObject?>?) {
        this.isAdd = isAdd
        this.selectionObjectHashMap = selectionObjectHashMap
    }

    /**
     * Passing null brings back the TYPE-based view types. Both directions call
     * notifyDataSetChanged, so every row is rebuilt with the right holder.
     */
    fun setQuantifier(quantifier: String?) {
        this.quantifier = quantifier
        notifyDataSetChanged()
    }

    /**
     * The title's app color and medium font are set once at creation, because they do not change
     * from one bound row to the next.
     */
    inner class QuantifierViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var title: TextView
        var description: TextView

        init {
            title = v.findViewById(R.id.srchquantitle)
            description = v.findViewById(R.id.srchquandesc)
            title.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            ViewUtil.setFont(cliqUser, title, FontUtil.getTypeface("Roboto-Medium"))
        }
    }

    /**
     * Names for the two view types, 0 and 1, that getItemViewType returns.
     */
    companion object {
        private const val TYPE_CHAT = 0
        private const val TYPE_QUANTIFIER = 1
    }
}
