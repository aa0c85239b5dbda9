/*
 * Binds one chat row inside a pin folder's dialog. bindData works out a single editing flag from
 * the per-bind isEditEnabled value and the holder's fixed isNewFolder value. That flag sets the
 * unread badge, the remove icon and the row tap. Every listener is set again on each bind, so a
 * recycled holder always acts on its current chat.
 */
package com.zoho.chat.chatview.pin.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.chatview.pin.interfaces.PinRemoveListener
import com.zoho.chat.chatview.pin.ui.fragment.PinSelectedListener
import com.zoho.chat.chatview.pin.util.PinImageUtils
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.pin.domain.Chat

/**
 * One chat of a pin folder's dialog: its picture, title and unread count. In edit mode a remove
 * icon shows and the unread badge hides; tapping the row opens the chat unless editing.
 * isNewFolder: the folder was just made, so it starts in edit mode.
 */
class PinDialogViewHolder(
    itemView: View,
    private val pinRemoveListener: PinRemoveListener,
    private val pinSelectedListener: PinSelectedListener,
    private val isNewFolder: Boolean
) : RecyclerView.ViewHolder(itemView) {

    private val pinImage: ImageView = itemView.findViewById(R.id.dialog_pin_image)
    private val pinThreadImage: ImageView = itemView.findViewById(R.id.dialog_pin_image_thread)
    private val pinName: FontTextView = itemView.findViewById(R.id.dialog_pin_name)
    private val pinCount: FontTextView = itemView.findViewById(R.id.dialog_pin_count)
    private val pinCountParent: RelativeLayout = itemView.findViewById(R.id.dialog_pin_count_parent)
    private val removeIcon: ImageView = itemView.findViewById(R.id.dialog_pin_remove_icon)

    /**
     * Either flag turns on edit mode. A new folder is therefore always in edit mode, even when
     * isEditEnabled is false.
     */
    fun bindData(chat: Chat, cliqUser: CliqUser, isEditEnabled: Boolean) {
        val editing = isEditEnabled || isNewFolder
        pinName.text = chat.title
        PinImageUtils.setImage(cliqUser, arrayOf(pinImage), arrayOf(pinThreadImage), listOf(chat))
        // The badge needs both normal mode and a positive count. A count of 0 or below hides it.
        if (!editing && chat.unReadCount > 0) {
            pinCountParent.visibility = View.VISIBLE
            // The count is capped for display: 42 shows "42" and 150 shows "99+".
            pinCount.text = if (chat.unReadCount > 99) "99+" else chat.unReadCount.toString()
            // Muted chats get a gray badge and others get the app color. A layout with no
            // background skips the tint.
            pinCountParent.background?.setTint(
                if (chat.isMuted) Color.GRAY else Color.parseColor(ColorConstants.getAppColor(cliqUser))
            )
        } else {
            pinCountParent.visibility = View.GONE
        }
        removeIcon.visibility = if (editing) View.VISIBLE else View.GONE
        // This is attached even in normal mode, but a GONE icon gets no clicks.
        removeIcon.setOnClickListener { pinRemoveListener.removePin(chat.chatID) }
        // The lambda captures editing as it was at bind time, so a mode change only takes effect
        // after the row is bound again.
        itemView.setOnClickListener {
            if (!editing) {
                // A missing title is passed on as an empty string.
                pinSelectedListener.onPinSelected(chat.chatID, chat.title ?: "")
            }
        }
    }
}
