/*
 * Feeds a RecyclerView whose adapter positions run: the pins header at 0 when shown, then the
 * chats in list order, then the loader row when on. Every position passes through headerCount, so
 * adapter positions and chatList indexes differ by one exactly when the pins row shows;
 * getItemAtPosition, getPositionByChatId, modifyChatView and setLoaderVisibility all apply that
 * offset. The owner replaces data through changeCursor and updatePinList, toggles rows through
 * showPins, hidePins and setLoaderVisibility, and pushes typing state through modifyChatView.
 * Binding fills a chat row from the entity, the display fields of CommonChatHistory and the
 * typingUsers map.
 */
package com.zoho.chat.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.chatview.pin.interfaces.PinDialogClickListener
import com.zoho.chat.chatview.pin.ui.fragment.PinSelectedListener
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.HistoryitemBinding
import com.zoho.chat.utils.ChatUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.database.entities.CommonChatHistory
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.pin.domain.Pin
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.messenger.api.BaseChatAPI

/**
 * The chat list: optionally a strip of pinned chats on top, then one row per chat (title, last
 * message or draft or "typing", time, mute/pin/failure marks, unread in bold), and a loader row at
 * the end while older chats are fetched. Rows carry their adapter position as tag for the click
 * listeners.
 */
class ChatHistoryAdapter @JvmOverloads constructor(
    private var cliqUser: CliqUser?,
    private var context: Context?,
    chats: List<CommonChatHistory>?,
    private val onLongClickListener: View.OnLongClickListener?,
    private val onClickListener: View.OnClickListener?,
    private val pinDialogClickListener: PinDialogClickListener? = null,
    private val showMuted: Boolean = false,
    private val pinSelectedListener: PinSelectedListener? = null,
    private var pinScrollState: Parcelable? = null,
    private var pinList: List<Pin>? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_PINS = 0
        private const val TYPE_CHAT = 1
        private const val TYPE_LOADER = 2
    }

    /**
     * The adapter's own list, so later changes to the caller's list do not reach the rows until
     * changeCursor is called.
     */
    private val chatList = ArrayList<CommonChatHistory>()
    /**
     * Passed to ChatUtil.parseTitle; every changeCursor call without a map resets it to null.
     */
    private var dNameMap: Map<*, *>? = null
    /**
     * The most recently created pins holder, replaced each time a new one is created; read through
     * getpinsViewHolder.
     */
    private var pinsViewHolder: PinsViewHolder? = null
    private var unreadChecked = false
    private var showChatDp = true

    /** Pins are shown only when a pin strip can be built (the home list) and there are pins. */
    var pinsVisibility = pinSelectedListener != null && pinDialogClickListener != null && !showMuted
        private set

    var isLoaderVisible = false
        private set

    /** Search text of the list; matches in titles are not treated differently, only kept for the owner. */
    var searchstr: String? = null

    init {
        // A null chat list leaves the adapter empty.
        chats?.let { chatList.addAll(it) }
    }

    /**
     * Both the visibility flag and a non-empty pin list are needed; losing either removes the
     * header and shifts every chat up one position.
     */
    private val hasPins: Boolean
        get() = pinsVisibility && !pinList.isNullOrEmpty()

    private val headerCount: Int
        get() = if (hasPins) 1 else 0

    /**
     * With pins shown, 10 chats and the loader on, the count is 1 + 10 + 1 = 12, with the loader
     * at position 11.
     */
    override fun getItemCount(): Int = headerCount + chatList.size + if (isLoaderVisible) 1 else 0

    /**
     * With pins shown, position 5 is chat index 4. Any position past the last chat is the loader,
     * which getItemCount makes reachable only while isLoaderVisible is true.
     */
    override fun getItemViewType(position: Int): Int = when {
        hasPins && position == 0 -> TYPE_PINS
        position - headerCount < chatList.size -> TYPE_CHAT
        else -> TYPE_LOADER
    }

    /**
     * The pins row (index -1) and the loader (index past the end) give null instead of throwing.
     */
    fun getItemAtPosition(position: Int): CommonChatHistory? = chatList.getOrNull(position - headerCount)

    /**
     * Returns the adapter position, not the list index, or -1 when the id is null or absent; if an
     * id repeats, the first match wins.
     */
    fun getPositionByChatId(chatId: String?): Int {
        if (chatId == null) {
            return -1
        }
        val index = chatList.indexOfFirst { it.chatHistoryEntity.chatId == chatId }
        return if (index == -1) -1 else index + headerCount
    }

    /**
     * Replaces the user, the name map and the chats together and rebinds every row; the typing
     * marks in typingUsers are kept.
     */
    @JvmOverloads
    fun changeCursor(cliqUser: CliqUser?, chats: List<CommonChatHistory>?, dNameMap: Map<*, *>? = null) {
        this.cliqUser = cliqUser
        this.dNameMap = dNameMap
        chatList.clear()
        chats?.let { chatList.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * No rebind is requested, so only rows bound afterwards use the new context.
     */
    fun changeContext(context: Context?) {
        this.context = context
    }

    /**
     * The early return keeps RecyclerView from hearing of an insert or removal that did not
     * happen. The loader's slot is computed from headerCount and chatList alone, so it is the
     * position just past the last chat in both directions.
     */
    fun setLoaderVisibility(visible: Boolean) {
        if (visible == isLoaderVisible) {
            return
        }
        isLoaderVisible = visible
        val loaderPosition = headerCount + chatList.size
        if (visible) notifyItemInserted(loaderPosition) else notifyItemRemoved(loaderPosition)
    }

    /** In the unread filter the unread marks are not repeated on every row. */
    fun setUnreadChecked(checked: Boolean) {
        unreadChecked = checked
        notifyDataSetChanged()
    }

    /**
     * No method sets showChatDp back to true, so once hidden the photo column stays hidden for
     * this adapter.
     */
    fun hideChatDp() {
        showChatDp = false
        notifyDataSetChanged()
    }

    /**
     * Requires both pin listeners but does not check showMuted; the strip appears only if pinList
     * is also non-empty.
     */
    fun showPins() {
        if (!pinsVisibility && pinSelectedListener != null && pinDialogClickListener != null) {
            pinsVisibility = true
            notifyDataSetChanged()
        }
    }

    /**
     * When pins are already hidden, nothing is rebound.
     */
    fun hidePins() {
        if (pinsVisibility) {
            pinsVisibility = false
            notifyDataSetChanged()
        }
    }

    fun getpinsViewHolder(): PinsViewHolder? = pinsViewHolder

    /**
     * Remembers the pins row's scroll position so that the next bind (after the chat list changes)
     * puts the row back where the user left it.
     */
    fun updatePinScrollState(state: Parcelable?) {
        pinScrollState = state
    }

    /**
     * Rebinds everything, because the header row may appear or disappear and shift every chat
     * position.
     */
    fun updatePinList(pins: List<Pin>?, state: Parcelable?) {
        pinList = pins
        pinScrollState = state
        notifyDataSetChanged()
    }

    /** Shows or clears the "typing" line of one chat without rebinding the list. */
    fun modifyChatView(chatId: String, typingUserId: String?) {
        // Chats not in the list are ignored and their typing state is not stored. A null
        // typingUserId is stored as an empty string, which bindChat treats as not typing, falling
        // back to the entity's own isTyping.
        val index = chatList.indexOfFirst { it.chatHistoryEntity.chatId == chatId }
        if (index >= 0) {
            typingUsers[chatId] = typingUserId ?: ""
            notifyItemChanged(index + headerCount)
        }
    }

    /**
     * Maps a chat id to a typing user id. Entries are only overwritten, never removed, so the map
     * lives as long as the adapter.
     */
    private val typingUsers = HashMap<String, String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PINS -> {
                val pins = com.zoho.chat.databinding.MyPinsListBinding.inflate(inflater, parent, false)
                val recyclerView: RecyclerView = pins.pinsList
                // The pin strip scrolls sideways inside the vertical chat list.
                recyclerView.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                // The strip's open button shows all pins and folders.
                pins.headerPinOpen.setOnClickListener { v ->
                    v.context.startActivity(android.content.Intent(v.context, com.zoho.chat.chatview.pin.ui.PinsActivity::class.java).putExtra("zuid", cliqUser?.zuid))
                }
                // Kept so the owner can reach the strip through getpinsViewHolder.
                PinsViewHolder(pins.root, recyclerView).also { pinsViewHolder = it }
            }
            TYPE_LOADER -> {
                // The loader row is a bare ProgressBar built in code, full width and 48 dp tall.
                val progress = ProgressBar(parent.context)
                progress.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(48))
                LoaderViewHolder(progress)
            }
            else -> HistoryViewHolder(HistoryitemBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Loader rows carry no data and need no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PinsViewHolder -> holder.bind()
            is HistoryViewHolder -> bindChat(holder, position)
        }
    }

    /**
     * Saves the strip's scroll position as it is recycled, so the next bind can restore it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is PinsViewHolder) {
            pinScrollState = holder.recyclerViewState
        }
    }

    private fun bindChat(holder: HistoryViewHolder, position: Int) {
        // A position that no longer maps to a chat leaves the row as it was.
        val item = getItemAtPosition(position) ?: return
        val chat = item.chatHistoryEntity
        val ctx = context ?: holder.itemView.context
        val b = holder.binding
        // The tag includes the pins offset, so listeners must map it back through
        // getItemAtPosition rather than index chatList directly.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(onClickListener)
        holder.itemView.setOnLongClickListener(onLongClickListener)

        // Type falls back from cType to type to the one-to-one chat type.
        val chatType = chat.cType ?: chat.type ?: BaseChatAPI.handlerType.CHAT.numericType
        val isCustomGroup = chat.isCustomGroup == 1
        val participants = chat.participantsCount ?: 0
        // A title precomputed on the item wins; otherwise it is derived from the chat fields and
        // dNameMap.
        val title = item.dNameForTitle ?: ChatUtil.parseTitle(
            cliqUser, chat.chatId, chat.title, chatType, chat.actPartSenderId, participants, dNameMap, isCustomGroup
        )
        b.historytitletext.text = title

        // typing > draft > last message
        val typing = typingUsers[chat.chatId]?.takeIf { it.isNotEmpty() } ?: chat.isTyping?.takeIf { it.isNotEmpty() }
        when {
            // A non-empty entry in typingUsers overrides the stored isTyping, and an empty string
            // in either place counts as not typing.
            typing != null -> b.historydescription.text = ctx.getString(R.string.chat_history_typing,
                ZCUtil.getDname(cliqUser, typing, null) ?: "")
            // The draft is unescaped for display; if unescapeHtml gives null, the raw draft is
            // shown.
            !chat.draft.isNullOrEmpty() -> b.historydescription.text = ctx.getString(R.string.chat_history_draft, ZCUtil.unescapeHtml(chat.draft) ?: chat.draft)
            else -> ChatUtil.parseDescription(
                cliqUser, ctx, b.historydescription, chat.chatId, chat.title, chat.lmTime ?: 0L, chat.lMsgInfo,
                chatType, participants, isCustomGroup, null
            )
        }

        // A thread-based time takes precedence over the chat's lmTime; zero or a negative value
        // shows no time.
        val lmTime = item.threadBasedLMTime ?: chat.lmTime ?: 0L
        b.historytime.text = if (lmTime > 0) formatTime(ctx, lmTime) else ""

        // A positive unread count tints the time with the app color even in the unread filter;
        // only the bold title and end icon are dropped there.
        val unread = (chat.unRead ?: 0) > 0
        b.historytitletext.setTypeface(null, if (unread && !unreadChecked) Typeface.BOLD else Typeface.NORMAL)
        b.historytime.setTextColor(
            if (unread) android.graphics.Color.parseColor(ColorConstants.getAppColor(cliqUser))
            else ViewUtil.getAttributeColor(ctx, R.attr.chat_subtitletextview)
        )
        b.endicon.visibility = if (unread && !unreadChecked) View.VISIBLE else View.GONE

        val muted = (chat.muteInterval ?: 0L) > 0L
        b.muteicon.visibility = if (muted) View.VISIBLE else View.GONE
        // Pinned is stored as text, and both "1" and "true" count as pinned.
        b.pinnedchaticon.visibility = if (chat.pinned == "1" || chat.pinned == "true") View.VISIBLE else View.GONE
        b.failureimg.visibility = if (item.failureCount > 0) View.VISIBLE else View.GONE
        b.privateicon.visibility = if (chat.isPrivate == 1) View.VISIBLE else View.GONE
        b.guestTextView.visibility = if (chat.isGuestChat == 1) View.VISIBLE else View.GONE
        b.boticon.visibility = if (chatType == BaseChatAPI.handlerType.BOT.numericType) View.VISIBLE else View.GONE
        // A recycled row may carry a visible progress bar, so it is hidden on every bind.
        b.listviewprogress.visibility = View.GONE

        // Thread chats show the thread badge, and show the parent title only when one is known.
        val isThread = chatType == BaseChatAPI.handlerType.THREADCHAT.numericType
        b.historyphotothreads.visibility = if (isThread) View.VISIBLE else View.GONE
        b.parenttitle.visibility = if (isThread && item.parentTitle != null) View.VISIBLE else View.GONE
        b.parenttitle.text = item.parentTitle ?: ""

        // Photos are fetched only while the photo column is shown.
        b.chatimglayout.visibility = if (showChatDp) View.VISIBLE else View.GONE
        if (showChatDp) {
            loadPhoto(ctx, b.historyphoto, item, chatType, title)
        }
    }

    /**
     * Today's times show the clock time; earlier ones show the date with an abbreviated month. The
     * time is in epoch milliseconds, as DateUtils expects.
     */
    private fun formatTime(ctx: Context, time: Long): String {
        return if (DateUtils.isToday(time)) {
            DateUtils.formatDateTime(ctx, time, DateUtils.FORMAT_SHOW_TIME)
        } else {
            DateUtils.formatDateTime(ctx, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
        }
    }

    /** Bots and channels show their own photo, one-to-one chats the other person's, others a letter. */
    private fun loadPhoto(ctx: Context, imageView: ImageView, item: CommonChatHistory, chatType: Int, title: String) {
        val user = cliqUser
        val chat = item.chatHistoryEntity
        // Leading '#' characters are trimmed, so a title "#design" gives the placeholder from
        // "design".
        val placeholder = CliqImageUtil.getPlaceHolder(title.trimStart('#'), 42, ColorConstants.getAppColor(user))
        // Without a user, no image is fetched and only the placeholder is shown.
        if (user == null) {
            imageView.setImageDrawable(placeholder)
            return
        }
        when (chatType) {
            BaseChatAPI.handlerType.BOT.numericType -> {
                // The photo id comes from the item, else from the bot service, and a blank id
                // counts as none. With no id, the bot's url is used, and the url itself then
                // serves as the loader's key, with false as the last argument.
                val photoId = (item.botPhotoId ?: BotServiceUtil.getChatBotPhotoId(user, chat.chatId))?.takeIf { it.isNotBlank() }
                val url = if (photoId != null) CliqImageUrls.get(4, photoId) else BotServiceUtil.getBotUrl(user)
                if (url != null) {
                    CliqImageLoader.loadImage(ctx, user, imageView, url, placeholder, photoId ?: url, photoId != null)
                } else {
                    imageView.setImageDrawable(placeholder)
                }
            }
            BaseChatAPI.handlerType.CHANNEL.numericType -> {
                // Channels have no url fallback; without a photo id they get the placeholder.
                val photoId = (item.channelPhotoId ?: ChannelServiceUtil.getChannelPhotoid(user, chat.chatId))?.takeIf { it.isNotBlank() }
                if (photoId != null) {
                    CliqImageLoader.loadImage(ctx, user, imageView, CliqImageUrls.get(5, photoId), placeholder, photoId, true)
                } else {
                    // Clearing first cancels a load started for this recycled view, so it cannot
                    // later replace the placeholder.
                    Glide.with(ctx).clear(imageView)
                    imageView.setImageDrawable(placeholder)
                }
            }
            else -> {
                // Only one-to-one chats fetch a user photo; other types get the placeholder even
                // when an id exists.
                val userId = (item.photoId ?: chat.actPartSenderId)?.takeIf { it.isNotBlank() }
                if (userId != null && chatType == BaseChatAPI.handlerType.CHAT.numericType) {
                    CliqImageLoader.loadImage(ctx, user, imageView, CliqImageUrls.get(1, userId), placeholder, userId, true)
                } else {
                    Glide.with(ctx).clear(imageView)
                    imageView.setImageDrawable(placeholder)
                }
            }
        }
    }

    class HistoryViewHolder(val binding: HistoryitemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Exposed as a plain field for Java callers.
         */
        @JvmField
        val historyphoto: ImageView = binding.historyphoto
    }

    class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The horizontal strip of pinned chats; its scroll position is kept across rebinds. */
    inner class PinsViewHolder(view: View, private val recyclerView: RecyclerView) : RecyclerView.ViewHolder(view) {

        /**
         * Reading saves the layout manager's state. Writing null is ignored, so with no saved
         * state the current scroll stays.
         */
        var recyclerViewState: Parcelable?
            get() = recyclerView.layoutManager?.onSaveInstanceState()
            set(value) {
                if (value != null) {
                    recyclerView.layoutManager?.onRestoreInstanceState(value)
                }
            }

        /**
         * Without a user or either pin listener, the strip keeps its previous adapter. Otherwise a
         * new PinAdapter is set, and then the saved scroll position is applied to it.
         */
        fun bind() {
            val user = cliqUser ?: return
            val dialogListener = pinDialogClickListener ?: return
            val selectedListener = pinSelectedListener ?: return
            recyclerView.adapter = PinAdapter(pinList, user, dialogListener, selectedListener, false)
            recyclerViewState = pinScrollState
        }
    }
}
