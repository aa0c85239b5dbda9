/*
 * Shows one row per chat that has stored media: the chat's title, its media size text and an
 * avatar. changeDataSet swaps in a whole new list, and onBindViewHolder picks the avatar source
 * from the chat's type. Bots and channels use their photo id, entity chats get a placeholder, and
 * chats with one participant use that participant's email. Tapping a row whose media file is a
 * directory opens the clear-cache sheet of the hosting StorageUsageActivity, passing the title,
 * the raw size and the row's size view. If the host is any other activity, the cast throws and the
 * catch swallows it.
 */
package com.zoho.chat.ui.settings

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.domain.Chat
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.messenger.api.BaseChatAPI
import java.io.File

/**
 * cliqUser is handed to every service and image lookup; activity supplies the Glide context and is
 * cast to StorageUsageActivity on tap.
 */
class ChatsMediaAdapter(private val cliqUser: CliqUser, private val activity: Activity) :
    RecyclerView.Adapter<ChatsMediaAdapter.ViewHolder>() {
    /**
     * mediaSizeString is the text the row shows, while mediaSize is only passed on to the
     * clear-cache sheet.
     */
    class ChatMedia(
        val chatTitle: String,
        val mediaSize: Long,
        val mediaSizeString: String,
        val chatdata: Chat,
        val mediaFile: File
    )

    /**
     * changeDataSet keeps the caller's list itself rather than a copy, so later changes made by
     * the caller show on the next bind.
     */
    var dataset: MutableList<ChatMedia> = mutableListOf()
    fun changeDataSet(dataSet: MutableList<ChatMedia>) {
        dataset = dataSet
        /**
         * No diff is computed, so every visible row is rebound.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chatMedia = dataset.get(position)
        val chatData = chatMedia.chatdata
        var chatTitle = chatMedia.chatTitle
        var chatSize = chatMedia.mediaSizeString
        holder.chats_media_title.text = chatTitle
        holder.chats_media_size.text = chatSize

        // This is set only when participants has fewer than two entries: one entry gives its key,
        // and zero entries leave it null so the row falls through to the placeholder branch.
        var single_email: String? = null
        chatData.participants?.let {
           if(it.size < 2){
               for((email,role) in it){
                   single_email = email as String?
               }
           }
        }

        var imageThumbnailUrl: String? = null
        // Only bots and channels have a photo id to look up; every other type keeps it null.
        when(chatData.type){
            BaseChatAPI.handlerType.BOT.numericType ->{
               imageThumbnailUrl = BotServiceUtil.getChatBotPhotoId(cliqUser,chatData.chid)
            }
            BaseChatAPI.handlerType.CHANNEL.numericType ->{
                imageThumbnailUrl = ChannelServiceUtil.getChannelPhotoid(cliqUser,chatData.chid);
            }
            
        }
        if(chatData.type == BaseChatAPI.handlerType.BOT.numericType){
            // A blank photo id counts as no photo id
            imageThumbnailUrl = if(imageThumbnailUrl == null || imageThumbnailUrl.trim().isNotEmpty()){
                    imageThumbnailUrl
                } else null
                // The generic bot URL is the default; the bot type below may replace it.
                var imageUrl = BotServiceUtil.getBotUrl(cliqUser)
                var isBot = false
                chatData.chid?.let {
                    val isMentionsBot = BotServiceUtil.getBotType(cliqUser, it)
                    // Bot type 0 with a photo id builds the URL from that id and marks the load as
                    // a bot image. Types 1 and 2 use their own service URLs, and any other type
                    // keeps the generic URL.
                    if(isMentionsBot == 0 && imageThumbnailUrl != null){
                        imageUrl = CliqImageUrls.get(4,imageThumbnailUrl as String)
                        isBot = true
                    }else if(isMentionsBot == 1){
                            imageUrl = BotServiceUtil.getTazUrl(cliqUser)

                    }else if(isMentionsBot == 2){
                        imageUrl = BotServiceUtil.getZProjectsBotUrl(cliqUser)
                    }
                }
                var finalImageThumbnailUrl: String? = null
                // Without a photo id, the chosen image URL also serves as the key passed to the
                // loader.
                finalImageThumbnailUrl = if(imageThumbnailUrl == null) imageUrl as String else imageThumbnailUrl
                val drawable =
                    MiscHelpers.createPlaceholderDrawable(cliqUser, "getAppColor(cliqUser)", CliqImageUtil, chatTitle, 36)
        CliqImageLoader.loadImage(
            activity,
            cliqUser,
            holder.chats_media_img,
            imageUrl,drawable,finalImageThumbnailUrl!!, isBot)
        }else if(chatData.type == BaseChatAPI.handlerType.CHANNEL.numericType){
            // A blank photo id counts as no photo id
            imageThumbnailUrl = if(imageThumbnailUrl  == null || imageThumbnailUrl.trim().isNotEmpty()){
                imageThumbnailUrl
            } else null
            // Drops the leading "#" when the title starts with one, so "#general"
            // becomes "general". The click listener captures this var, so a channel's clear-cache
            // sheet also gets the shortened title.
            if (chatTitle.startsWith("#")) {
                chatTitle = chatTitle.substring(1)
            }
           val drawable =
                MiscHelpers.createPlaceholderDrawable(cliqUser, "getAppColor(cliqUser)", CliqImageUtil, chatTitle, 36)
            // Clearing Glide first cancels any load still pending on this recycled view, so an
            // earlier row's image cannot replace the placeholder later.
            if (imageThumbnailUrl == null) {
                Glide.with(activity).clear(holder.chats_media_img)
                holder.chats_media_img.setImageDrawable(drawable)
            } else {
                // With a photo id, the channel image is loaded from that id, with the placeholder
                // and the bot flag set.
                val url = CliqImageUrls.get(5, imageThumbnailUrl)

                                CliqImageLoader.loadImage(
                                    activity,
                                    cliqUser,
                                    holder.chats_media_img,
                                    url, drawable, imageThumbnailUrl, true)
                        }
        }else if(chatData.type == BaseChatAPI.handlerType.ENTITYCHAT.numericType){


            val drawable =
                MiscHelpers.createPlaceholderDrawable(cliqUser, "getAppColor(cliqUser)", CliqImageUtil, chatTitle, 36)
            // Entity chats never load a remote image, only the clear-then-placeholder step.
            Glide.with(activity).clear(holder.chats_media_img)
            holder.chats_media_img.setImageDrawable(drawable)
        }else if(single_email != null && single_email!!.trim().isNotEmpty()){
            val drawable =
                MiscHelpers.createPlaceholderDrawable(cliqUser, "getAppColor(cliqUser)", CliqImageUtil, chatTitle, 36)
            // An email containing "$" is treated as an id: the first character is dropped, so
            // "$abc" becomes "abc", and a different URL kind is used.
            if (single_email!!.contains("$")) {
                val localID = single_email!!.substring(1)
                val url = CliqImageUrls.get(3, localID)
                CliqImageLoader.loadImage(
                    activity,
                    cliqUser,
                    holder.chats_media_img,
                    url, drawable, localID, true)

            } else {
                // A plain email is used both to build the URL and as the loader's key.
                val url = CliqImageUrls.get(1, single_email!!)
                CliqImageLoader.loadImage(activity,
                    cliqUser,
                    holder.chats_media_img,
                    url, drawable, single_email!!, true)

            }
        }else{
            val drawable =
                MiscHelpers.createPlaceholderDrawable(cliqUser, "getAppColor(cliqUser)", CliqImageUtil, chatTitle, 36)

            // This is the fallback for group chats and chats with no usable participant email.
            Glide.with(activity).clear(holder.chats_media_img)
            holder.chats_media_img.setImageDrawable(drawable)
        }
        // The listener captures chatTitle as it stands after binding, including the channel
        // trimming.
        holder.itemView.setOnClickListener { view ->
            try {
                val file = chatMedia.mediaFile
                // Rows whose media file is not a directory ignore the tap.
                if(file.isDirectory){
                    (activity as StorageUsageActivity).showClearCacheBottomSheet(arrayOf(file),chatTitle,false,chatMedia.mediaSize,holder.chats_media_size)
                }
            }catch (e: Exception){
                Log.getStackTraceString(e)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chats_media, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the three row views once per inflated row, so rebinding does not search the layout
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val chats_media_img: ImageView = itemView.findViewById(R.id.chats_media_img)
        val chats_media_title : FontTextView = itemView.findViewById(R.id.chats_media_title)
        val chats_media_size: FontTextView = itemView.findViewById(R.id.chats_media_size)
    }

    companion object {
        /**
         * Tap on a chat's row: a chat with stored media (a directory) opens the clear-cache sheet
         * for that chat, titled with the chat name held in titleRef.
         */
        @JvmStatic
        fun onChatMediaClick(chatMedia: ChatMedia, adapter: ChatsMediaAdapter, titleRef: kotlin.jvm.internal.Ref.ObjectRef<*>, holder: ViewHolder, view: View?) {
            try {
                val file = chatMedia.mediaFile
                // Same rule as the inline listener: the title is read from titleRef at tap time,
                // so it reflects whatever value the reference holds then.
                if (file.isDirectory) {
                    (adapter.activity as StorageUsageActivity).showClearCacheBottomSheet(arrayOf(file), titleRef.element as String?, false, chatMedia.mediaSize, holder.chats_media_size)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }
}
