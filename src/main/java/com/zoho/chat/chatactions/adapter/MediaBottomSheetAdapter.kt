/*
 * Supplies the rows of a media options bottom sheet, one per action for a single MediaGalleryData
 * item, and sends each row's tap to the matching OnMediaClickListener method. The action list is
 * computed once at construction from the item's messageType and isFileDownloaded, so it stays
 * fixed for the adapter's lifetime, and a later download would not add the share row. Each row
 * pairs a string, an icon resource and a MediaActionType, and the type alone picks the callback.
 */
package com.zoho.chat.chatactions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.MediaOptionDialogFragment
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.MediaTypes
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData
import com.zoho.cliq.chatclient.utils.FontUtil

@StabilityInferred(parameters = 0)
class MediaBottomSheetAdapter(
    private val cliqUser: CliqUser?,
    private val context: Context,
    private val mediaObj: MediaGalleryData,
    private val clickListener: MediaOptionDialogFragment.OnMediaClickListener?
) : RecyclerView.Adapter<MediaBottomSheetAdapter.MediaActionViewHolder>() {

    private val actionsList: ArrayList<MediaAction> = prepareActionsList()

    /**
     * The order is fixed: view message, forward, one type-specific action, then share when
     * allowed. A downloaded image gives 4 rows (view, forward, cliq_image_save, share); a link
     * gives 3 (view, forward, copy link); a document that is not downloaded gives 3, ending with
     * cliq_att_save.
     */
    private fun prepareActionsList(): ArrayList<MediaAction> {
        val list = ArrayList<MediaAction>()
        list.add(MediaAction(context.getString(R.string.chat_media_viewmsg), R.drawable.ic_visibility, MediaActionType.GO_TO_MESSAGE))
        list.add(MediaAction(context.getString(R.string.chat_forward_title), R.drawable.vector_forward, MediaActionType.FORWARD_MESSAGE))
        // messageType is compared against MediaTypes ordinals, so these checks depend on the
        // enum's declaration order.
        if(mediaObj.messageType == MediaTypes.IMAGES.ordinal || mediaObj.messageType == MediaTypes.VIDEO.ordinal){
            list.add(MediaAction(context.getString(R.string.cliq_image_save), R.drawable.ic_file_down_ext, MediaActionType.SAVE_LOCAL))
        }
        else if(mediaObj.messageType == MediaTypes.LINKS.ordinal) {
            list.add(MediaAction(context.getString(R.string.chat_action_bottomsheet_copylink), R.drawable.vector_copy, MediaActionType.COPY_LINK))
        }
        else{
            list.add(MediaAction(context.getString(R.string.cliq_att_save), R.drawable.ic_file_down_ext, MediaActionType.SAVE_LOCAL))
        }

        // Links never get a share row, even when isFileDownloaded is true.
        if (mediaObj.messageType != MediaTypes.LINKS.ordinal && mediaObj.isFileDownloaded){
            list.add(MediaAction(context.getString(R.string.chat_actions_sharecontact_share), R.drawable.ic_vector_share, MediaActionType.SHARE_EXTERNAL))
        }
        return list
    }

    override fun getItemCount(): Int {
        return actionsList.size
    }

    override fun onBindViewHolder(holder: MediaActionViewHolder, position: Int) {
        val action = actionsList[position]
        // The icon is tinted with the theme's chat_fragment_more color on every bind.
        val drawable = ViewUtil.changeDrawableColor(action.mediaActionIconResId, ViewUtil.getAttributeColor(context,R.attr.chat_fragment_more))
        holder.btmSheetActionIcon.setImageDrawable(drawable)
        holder.btmSheetActionText.text = action.mediaActionText
        // The listener is replaced on each bind and captures the action at this position; with a
        // null clickListener the tap does nothing.
        holder.itemView.setOnClickListener {
            when (action.actionType) {
                MediaActionType.GO_TO_MESSAGE -> {
                    clickListener?.onContentSelected(mediaObj)
                }
                MediaActionType.FORWARD_MESSAGE -> {
                    clickListener?.onForwardSelected(mediaObj.msgUid)
                }
                MediaActionType.SAVE_LOCAL -> {
                    clickListener?.onSaveToLocalSelected(mediaObj)
                }
                MediaActionType.COPY_LINK -> {
                    clickListener?.onCopyLinkSelected(mediaObj.url)
                }
                MediaActionType.SHARE_EXTERNAL -> {
                    clickListener?.onShareExternal(mediaObj)
                }
                else -> {
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaActionViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_media_action, parent, false)
        return MediaActionViewHolder(cliqUser, v)
    }

    class MediaActionViewHolder(cliqUser: CliqUser?, v: View) : RecyclerView.ViewHolder(v) {
        var btmSheetActionIcon: ImageView = v.findViewById(R.id.btmsheet_action_icon)
        var btmSheetActionText: FontTextView = v.findViewById(R.id.btmsheet_action_text)

        /**
         * The font is applied once per holder when it is created, not on each bind.
         */
        init {
            FontUtil.getTypeface("Roboto-Regular").let {
                ViewUtil.setFont(cliqUser, btmSheetActionText, it)
            }
        }
    }

    class MediaAction(val mediaActionText: String, val mediaActionIconResId: Int, val actionType: MediaActionType) {
    }

    enum class MediaActionType {
        GO_TO_MESSAGE, FORWARD_MESSAGE, SAVE_LOCAL, COPY_LINK, SHARE_EXTERNAL
    }
}
