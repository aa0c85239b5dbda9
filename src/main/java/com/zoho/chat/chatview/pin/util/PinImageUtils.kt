/*
 * Fills a row of circular chat avatars for pinned chats. setImage walks the avatar views together
 * with the thread badge views and the chat list by index, tints each avatar's circle, and then
 * shows a thread badge or loads the chat's own image. A chat image comes from CliqImageLoader with
 * a drawable built from the title as fallback, or is only that drawable when there is no URL. The
 * object holds no state.
 */
package com.zoho.chat.chatview.pin.util

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.pin.domain.Chat

internal object PinImageUtils {
    /**
     * With a null or empty URL only the title-based drawable is set; otherwise the URL is loaded
     * with a fallback drawable, keyed by imageID or chatID when imageID is null.
     */
    private fun loadImageIntoView(imageView: ImageView, cliqUser: CliqUser, chat: Chat) {
        if (chat.imageURL.isNullOrEmpty()) {
            val userDrawable =
                MiscHelpers.createPlaceholderDrawable(cliqUser, ColorConstants.getAppColor(cliqUser), CliqImageUtil, chat.title, 42)

            // Clears any Glide request still bound to the view, so a load started for an earlier
            // chat cannot replace the drawable set next.
            Glide.with(imageView.context).clear(imageView)
            imageView.setImageDrawable(userDrawable)
        } else {
            // Channels get a "#" fallback drawable instead of one built from their title.
            val image = if (chat.type == "channel") {
                "#"
            } else {
                chat.title
            }
            CliqImageLoader.loadImage(
                imageView.context, cliqUser, imageView, chat.imageURL ?: "",
                MiscHelpers.createPlaceholderDrawable(cliqUser, ColorConstants.getAppColor(cliqUser), CliqImageUtil, image, 42),
                chat.imageID ?: chat.chatID, true
            )
        }
    }

    /**
     * Styles the thread badge as a white circle tinted in the app colour with the thread icon on
     * top.
     */
    private fun loadThreadImage(cliqUser: CliqUser, imageView: ImageView) {
        imageView.background =
            AppCompatResources.getDrawable(imageView.context, R.drawable.circle_bg_white)
        imageView.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        imageView.setImageResource(R.drawable.ic_thread_chat_scroll)
        // Alpha is set in both branches so a reused view never keeps a dimmed value from an
        // earlier call.
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            imageView.alpha = 0.7f
        } else {
            imageView.alpha = 1f
        }
    }

    // function to set image
    fun setImage(
        cliqUser: CliqUser,
        imageViewArray: Array<ImageView>,
        threadImageViewArray: Array<ImageView>,
        chat: List<Chat>
    ) {
        // index pairs each avatar with the same position in threadImageViewArray and chat, so both
        // must be at least as long as imageViewArray or the lookup throws
        // IndexOutOfBoundsException; extra chats are ignored.
        var index = 0
        for (imageView in imageViewArray) {
            // Both views are emptied first so a reused view shows nothing from its previous chat.
            imageView.setImageDrawable(null)
            threadImageViewArray[index].setImageDrawable(null)
            val currentChat = chat[index]
            imageViewArray[index].background =
                AppCompatResources.getDrawable(imageView.context, R.drawable.circle_bg_white)
            // For a thread the avatar gets no image, only its app-colour circle, and the thread
            // icon goes into the badge view.
            if (currentChat.type == "thread") {
                threadImageViewArray[index].visibility = View.VISIBLE
                imageViewArray[index].backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                loadThreadImage(cliqUser, threadImageViewArray[index])

            } else {
                threadImageViewArray[index].visibility = View.GONE
                imageViewArray[index].backgroundTintList = ColorStateList.valueOf(
                    ViewUtil.getAttributeColor(
                        imageView.context,
                        R.attr.surface_White4
                    )
                )
                loadImageIntoView(imageView, cliqUser, currentChat)
            }
            index++
        }
    }
}
