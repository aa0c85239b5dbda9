package com.zoho.chat.adapter

import android.view.View
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.ItemBasicChatDetailBinding
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.data.ChannelChat
import com.zoho.cliq.chatclient.data.Chat
import com.zoho.cliq.chatclient.data.DirectMessageChat
import com.zoho.cliq.chatclient.data.ThreadChat
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.ktx.dp
import java.util.Hashtable

/**
 * A RecyclerView adapter for displaying chat items with checkbox selection.
 *
 * @param T The type of chat object (must extend Chat)
 * @param cliqUser The Cliq user
 * @param onChatSelected Callback when a chat is selected
 * @param onChatUnselected Callback when a chat is unselected
 * @param isChatSelected Function to check if a chat is currently selected
 * @param isDisabledChat Function to check if a chat should be disabled
 */
class ChatsAdapter<T : Chat>(
    val cliqUser: CliqUser,
    val onChatSelected: (T) -> Unit,
    val onChatUnselected: (T) -> Unit,
    val isChatSelected: (T) -> Boolean,
    val isDisabledChat: (T) -> Boolean
) : RecyclerView.Adapter<ChatsAdapter<T>.ChatViewHolder>() {

    private val chatsList: MutableList<T> = mutableListOf()
    private val dNameCache: Hashtable<String, String> by lazy { Hashtable() }

    // Round background in the app color, used behind thread chat icons
    private val roundThemeColorDrawable: Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        // Parsed once when the adapter is built and shared by every thread row; parseColor throws
        // on a string it can't read.
        setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
    }

    /**
     * Updates the chat list with new data.
     *
     * @param chatList The list of chats to display
     * @param dNameTable Optional hashtable for display name caching
     */
    fun changeDataSet(chatList: List<T>?, dNameTable: Hashtable<String, String>?) {
        // Both stores are emptied first; a null list or table leaves that store empty rather than
        // keeping old entries.
        chatsList.clear()
        dNameCache.clear()

        dNameTable?.let { dNameCache.putAll(it) }
        // Items are copied, so later changes to the caller's list or table aren't seen until the
        // next call.
        chatList?.let { chatsList.addAll(it) }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = chatsList.size

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val chat = chatsList[position]
        holder.bind(chat)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val binding = ItemBasicChatDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChatViewHolder(binding)
    }

    /**
     * ViewHolder for chat items with checkbox and image loading support.
     */
    inner class ChatViewHolder(
        private val binding: ItemBasicChatDetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.chatTitle.textSize = 16f
            binding.root.setOnClickListener(ClickDispatchListener(this@ChatsAdapter, this, 2))
        }

        internal fun onClicked() {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val chat = chatsList[position]

            // The checkbox still shows the state from the last bind, so a checked box means
            // this tap unselects.
            if (binding.checkBox.isChecked) {
                onChatUnselected(chat)
            } else {
                onChatSelected(chat)
            }

            // Rebinds every row so each checkbox and dimmed state re-reads isChatSelected and
            // isDisabledChat after the callback has changed the selection.
            notifyDataSetChanged()
        }

        /**
         * Loads an appropriate image/icon for the chat based on its type.
         *
         * @param chat The chat whose image should be loaded
         */
        private fun loadImage(chat: T) {
            // Holders are recycled and thread rows add padding and a round background, so both are
            // reset before any chat type is drawn.
            binding.chatImage.setPadding(0, 0, 0, 0)
            binding.chatImage.background = null

            when (chat) {
                is ChannelChat -> {
                    var title: String? = chat.title
                    val channelPhotoId: String? = chat.channelPhotoId

                    // The placeholder is built from the name without its leading '#', e.g.
                    // "#general" becomes "general".
                    if (title != null && title.startsWith("#")) {
                        title = title.substring(1)
                    }

                    title?.let {
                        val placeHolder = CliqImageUtil.getPlaceHolder(
                            it,
                            42,
                            ColorConstants.getAppColor(cliqUser)
                        )

                        if (channelPhotoId != null) {
                            val chatPhotoUrl = CliqImageUrls.get(5, channelPhotoId)
                            CliqImageLoader.loadImage(
                                itemView.context,
                                cliqUser,
                                binding.chatImage,
                                chatPhotoUrl,
                                placeHolder,
                                channelPhotoId,
                                true
                            )
                        } else {
                            // Clears any earlier Glide request on this recycled view, so a late
                            // async load can't replace the placeholder set below.
                            Glide.with(itemView.context).clear(binding.chatImage)
                            binding.chatImage.setImageDrawable(placeHolder)
                        }
                    }
                }

                is ThreadChat -> {
                    Glide.with(itemView.context)
                        .load(R.drawable.ic_thread_chat_scroll)
                        .into(binding.chatImage)

                    // The 10dp inset shrinks the thread icon inside the round background.
                    val padding = 10.dp.intPx
                    binding.chatImage.setPadding(padding, padding, padding, padding)
                    binding.chatImage.background = roundThemeColorDrawable
                }

                is DirectMessageChat -> {
                    val zuid = chat.zuid
                    val chatPhotoUrl = CliqImageUrls.get(1, zuid)
                    // A name from the cache passed to changeDataSet wins over the chat's own title
                    // for the placeholder.
                    val title = dNameCache[zuid] ?: chat.title
                    val placeHolder = CliqImageUtil.getPlaceHolder(
                        title,
                        42,
                        ColorConstants.getAppColor(cliqUser)
                    )

                    CliqImageLoader.loadImage(
                        itemView.context,
                        cliqUser,
                        binding.chatImage,
                        chatPhotoUrl,
                        placeHolder,
                        zuid,
                        true,
                        true
                    )
                }

                else -> {
                    val placeHolder = CliqImageUtil.getPlaceHolder(
                        chat.title,
                        42,
                        ColorConstants.getAppColor(cliqUser)
                    )
                    Glide.with(itemView.context).clear(binding.chatImage)
                    binding.chatImage.setImageDrawable(placeHolder)
                }
            }
        }

        /**
         * Binds a chat object to this ViewHolder.
         *
         * @param chat The chat to bind
         */
        fun bind(chat: T) {
            binding.chatTitle.text = chat.title
            // Set on every bind because a recycled holder keeps the previous chat's checkbox
            // state.
            binding.checkBox.isChecked = isChatSelected(chat)

            // Alpha is set in both branches because a recycled row keeps the last value.
            if (isDisabledChat(chat)) {
                itemView.alpha = 0.5f
            } else {
                itemView.alpha = 1f
            }

            loadImage(chat)
        }
    }

    companion object {
        /** A tap on a chat row toggles its selection. */
        @JvmStatic
        fun onChatClicked(adapter: ChatsAdapter<*>, holder: ChatsAdapter<*>.ChatViewHolder, view: View) {
            holder.onClicked()
        }
    }
}
