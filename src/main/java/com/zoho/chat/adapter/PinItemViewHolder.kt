/*
 * Binds a Pin into whichever pin layout this holder's view uses. A "default" pin with at least one
 * chat is shown as that one chat; any other pin is shown as a folder. The image views are
 * collected once, by id, in a fixed order, and chats fill them by index, so a layout with fewer
 * image views shows fewer chats. bindData sets the title, the unread badge, the images and all
 * listeners on every bind, and bindDummyData clears the same views. The companion's static methods
 * are the handlers for the remove tap, the chat tap, the long press and the folder tap.
 */
package com.zoho.chat.adapter

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.chatview.pin.interfaces.PinDialogClickListener
import com.zoho.chat.chatview.pin.interfaces.PinRemoveListener
import com.zoho.chat.chatview.pin.ui.fragment.PinSelectedListener
import com.zoho.chat.chatview.pin.util.PinUiUtils
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.pin.domain.Chat
import com.zoho.cliq.chatclient.pin.domain.Pin

/**
 * One entry of the pin strip: a single pinned chat, or a folder showing up to four of its chats.
 * The views are looked up by id, since the one-chat and folder layouts share the title, unread
 * badge and remove icon ids.
 */
class PinItemViewHolder @JvmOverloads constructor(
    view: View,
    private val cliqUser: CliqUser,
    private val isPinActivity: Boolean,
    private val adapter: PinAdapter? = null
) : RecyclerView.ViewHolder(view) {

    /**
     * Nullable because a layout may lack any of these views; each use is null-safe.
     */
    private val pinName: TextView? = view.findViewById(R.id.pin_name)
    private val countParent: View? = view.findViewById(R.id.pin_count_parent)
    private val countText: TextView? = view.findViewById(R.id.pin_dialog_fab_count)
    private val removeIcon: View? = view.findViewById(R.id.pin_remove_icon)
    private val folderCount: TextView? = view.findViewById(R.id.pin_folder_pin_count)

    /** Image views of the chats shown, in the order the folder layouts place them. */
    private val images: List<ImageView> = listOf(
        R.id.pin_image, R.id.collage_2_image_leftmost, R.id.collage_2_image_rightmost,
        R.id.collage_3_image_leftmost, R.id.collage_3_image_rightmost, R.id.collage_3_image_topmost,
        R.id.collage_4_image_leftmost, R.id.collage_4_image_rightmost, R.id.collage_4_image_topmost
    ).mapNotNull { view.findViewById(it) }

    /** Empty slot after the real pins in the pins screen. */
    fun bindDummyData() {
        pinName?.text = ""
        countParent?.visibility = View.GONE
        removeIcon?.visibility = View.GONE
        // Images and listeners are cleared so a recycled holder shows nothing and ignores taps.
        images.forEach { it.setImageDrawable(null) }
        itemView.setOnClickListener(null)
        itemView.setOnLongClickListener(null)
    }

    fun bindData(
        pinList: List<Pin>?, position: Int, pinDialogClickListener: PinDialogClickListener,
        pinSelectedListener: PinSelectedListener, pinRemoveListener: PinRemoveListener?, isEditEnabled: Boolean
    ) {
        // A missing list or an out-of-range position leaves the holder as it was.
        val pin = pinList?.getOrNull(position) ?: return
        val chats = pin.pinChatList
        val single = pin.pinType == "default" && chats.isNotEmpty()
        // In single mode the chat's title is used, falling back to the pin title when the chat has
        // none.
        pinName?.text = if (single) chats[0].title ?: pin.pinTitle else pin.pinTitle
        folderCount?.text = chats.size.toString()

        // Example: 150 unread shows "99+". A count of zero or edit mode hides the badge.
        val unread = if (single) chats[0].unReadCount else pin.totalUnreadCount
        countParent?.visibility = if (unread > 0 && !isEditEnabled) View.VISIBLE else View.GONE
        countText?.text = if (unread > 99) "99+" else unread.toString()

        // Slots past the end of the chat list are cleared, and chats beyond the last slot are not
        // shown.
        images.forEachIndexed { i, imageView -> loadChatImage(imageView, chats.getOrNull(i)) }

        // The remove icon shows only in edit mode with a remove listener. Its tap listener is
        // attached whenever the listener exists.
        removeIcon?.visibility = if (isEditEnabled && pinRemoveListener != null) View.VISIBLE else View.GONE
        if (pinRemoveListener != null) {
            removeIcon?.setOnClickListener(ClickDispatchListener(pinRemoveListener, pin, 6))
        }
        // A single chat opens through the selected-chat listener; a folder goes to the dialog
        // listener, with a mode that depends on isPinActivity.
        if (single) {
            itemView.setOnClickListener(ClickDispatchListener(pinSelectedListener, chats[0], 7))
        } else {
            itemView.setOnClickListener(PinClickListener(pinDialogClickListener, pin, if (isPinActivity) 1 else 0))
        }
        itemView.setOnLongClickListener(LongClickDispatcher(pinDialogClickListener, 0, pin, this))
    }

    private fun loadChatImage(imageView: ImageView, chat: Chat?) {
        // An empty slot is cleared so it does not keep an earlier chat's image.
        if (chat == null) {
            imageView.setImageDrawable(null)
            return
        }
        val placeholder = CliqImageUtil.getPlaceHolder(chat.title?.trimStart('#'), 36, ColorConstants.getAppColor(cliqUser))
        val url = chat.imageURL
        if (!url.isNullOrEmpty()) {
            // The key is the chat's image id, or its chat id when there is none.
            CliqImageLoader.loadImage(imageView.context, cliqUser, imageView, url, placeholder, chat.imageID ?: chat.chatID, true)
        } else {
            // Clearing cancels any Glide request on this view before the placeholder is set.
            Glide.with(imageView.context).clear(imageView)
            imageView.setImageDrawable(placeholder)
        }
    }

    companion object {
        @JvmStatic
        fun onPinRemoveClick(listener: PinRemoveListener, pin: Pin, view: View) {
            // Removes by the first chat's id, or by the pin id when the folder holds no chats.
            val chatId = pin.pinChatList.firstOrNull()?.chatID ?: pin.pinID
            listener.removePin(chatId)
        }

        @JvmStatic
        fun onChatSelectedClick(listener: PinSelectedListener, chat: Chat, view: View) {
            // A chat with no title is passed an empty string.
            listener.onPinSelected(chat.chatID, chat.title ?: "")
        }

        /** Long press opens the pin's action menu; the event is consumed when the menu shows. */
        @JvmStatic
        fun onPinLongClick(listener: PinDialogClickListener, pin: Pin, holder: PinItemViewHolder, view: View): Boolean {
            // The fragment manager comes from the listener when it is a fragment or an activity,
            // otherwise from the view's context. With none found, false is returned and the press
            // is not consumed.
            val fragmentManager = when (listener) {
                is Fragment -> listener.parentFragmentManager
                is AppCompatActivity -> listener.supportFragmentManager
                else -> (view.context as? AppCompatActivity)?.supportFragmentManager
            } ?: return false
            return PinUiUtils.handleLongClick(holder.itemView, view, pin, holder.cliqUser.zuid, fragmentManager, null)
        }

        @JvmStatic
        fun handlePinCategoryClickWithHaptic(listener: PinDialogClickListener, pin: Pin, view: View) {
            // Gives haptic feedback first, then the same category click as handlePinCategoryClick.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            listener.onPinCategoryClick(pin)
        }

        @JvmStatic
        fun handlePinCategoryClick(listener: PinDialogClickListener, pin: Pin, view: View) {
            listener.onPinCategoryClick(pin)
        }
    }
}
