/*
 * Keeps a list of feedback attachments in a RecyclerView, one row per attachment with a type icon,
 * file name, file size and a cancel area. Attachments come in through addFeedBackAtt and leave
 * through deleteFeedBackAtt, and both first look the attachment up in the list with contains,
 * which compares uri strings without regard to case. After each change the list view is shown only
 * while it has items, and the add area feedbackAttParent is hidden once the count reaches
 * maxSelections. The constructor runs the same check so the first state matches the list it was
 * given.
 */
package com.zoho.chat.adapter

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.models.FeedBackAttachment
import com.zoho.cliq.chatclient.utils.ZCUtil

/**
 * The attachment list is not copied: the adapter adds to and removes from the caller's list in
 * place, and a null list gives zero rows.
 */
@StabilityInferred(parameters = 0)
class FeedBackAttAdapter(
    private val feedbackAttList: ArrayList<FeedBackAttachment>?,
    feedback_att_parent: LinearLayout?,
    private var maxSelections: Int,
    private val feedback_att_recyclerview: RecyclerView?
) : RecyclerView.Adapter<FeedBackAttAdapter.ViewHolder>() {
    /**
     * getItemViewType returns a ViewTypes value that is used directly as an index here, so each
     * constant must stay a valid position in this array.
     */
    private val icons = intArrayOf(
        R.drawable.ic_form_file_image,
        R.drawable.ic_form_file_audio,
        R.drawable.ic_form_file_video,
        R.drawable.ic_form_file_other
    )
    private val feedbackAttParent: LinearLayout? = feedback_att_parent

    init
    {
        handleClickableParent()
    }

    object ViewTypes {
        const val VIDEO: Int = 2
        const val IMAGE: Int = 0
        const val OTHER: Int = 3
    }
    /**
     * Removes the row at index only when its uri is still found by contains. An index outside the
     * list throws inside the try, the exception is caught and the list stays unchanged.
     */
    private fun deleteFeedBackAtt(index: Int) {
        try {
            var attachment: FeedBackAttachment? = null
            var idx = -1
            if (!feedbackAttList.isNullOrEmpty()) {
                attachment = feedbackAttList[index]
                idx = contains(uri = attachment!!.uri)
                if (idx != -1){
                    if (index < itemCount) {
                        feedbackAttList.removeAt(index)
                        // This is checked after the removal. With three rows, removing index 1
                        // makes it the new last position and triggers a full refresh, while
                        // removing index 2 uses notifyItemRemoved.
                        if (index == itemCount - 1) {
                            notifyDataSetChanged()
                        } else {
                            notifyItemRemoved(index)
                        }
                    }
                    handleClickableParent()
                }
            }

            if(!feedbackAttList.isNullOrEmpty()){
                feedback_att_recyclerview?.visibility = View.VISIBLE
            }else{
                feedback_att_recyclerview?.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
    /**
     * With maxSelections 3, the add area is hidden at three or more attachments and shown at two;
     * a null list always shows it.
     */
    private fun handleClickableParent() {
        if(feedbackAttParent != null){
            if(feedbackAttList != null && feedbackAttList.size >= maxSelections){
                feedbackAttParent.visibility = View.GONE
            }else{
                feedbackAttParent.visibility = View.VISIBLE
            }
        }
    }

    /**
     * An attachment whose uri already matches one in the list is ignored, but the list view's
     * visibility is still refreshed.
     */
    fun addFeedBackAtt(feedBackAttachment: FeedBackAttachment) {
        if (contains(feedBackAttachment.uri) == -1) {
            feedbackAttList?.add(feedBackAttachment)
            feedbackAttList?.indexOf(feedBackAttachment)?.let {
                notifyItemInserted(it)
            }

            handleClickableParent()
        }

        if(!feedbackAttList.isNullOrEmpty()){
            feedback_att_recyclerview?.visibility = View.VISIBLE
        }else{
            feedback_att_recyclerview?.visibility = View.GONE
        }
    }

    /**
     * Returns the position of the first attachment whose uri string equals the given one ignoring
     * case, or -1 when there is none. The list must not be null here.
     */
    fun contains(uri: Uri?): Int {
        for (item in feedbackAttList!!) {
            if (
                ZCUtil.getString(item.uri).equals(ZCUtil.getString(uri), ignoreCase = true)
            ) {
                return feedbackAttList.indexOf(item)
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return feedbackAttList?.let { it.size } ?: 0
    }

    /**
     * The check is a substring match on mimeType. For example "image/png" gives IMAGE, "video/mp4"
     * gives VIDEO, and a null or any other type gives OTHER; -1 is returned only when the list is
     * null.
     */
    override fun getItemViewType(position: Int): Int {
        if (feedbackAttList != null) {
            val feedBackAttachment = feedbackAttList.get(position)

            val mimeType = feedBackAttachment.mimeType
            val matchingCase = if (mimeType != null) {
                if (mimeType.contains("image/")) {
                    ViewTypes.IMAGE
                } else {
                    if (mimeType.contains("video/")) {
                        ViewTypes.VIDEO
                    } else {
                        ViewTypes.OTHER
                    }
                }
            } else {
                ViewTypes.OTHER
            }
            return matchingCase
        }
        return -1
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        try {
            val feedBackAttachment = feedbackAttList!![position]
            val viewType = getItemViewType(position)
            // -1 would be out of range for icons, so in that case the row keeps the icon from its
            // inflated layout.
            if (viewType != -1) {
                viewHolder.fileimage.setImageResource(icons[viewType])
            }
            viewHolder.filename.setText(feedBackAttachment.filename)
            viewHolder.filesize.setText(feedBackAttachment.filesize)
            viewHolder.filecancelparent.setOnClickListener(ClickDispatchListener(this, feedBackAttachment, 4))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_att, parent, false)
        return ViewHolder(view)
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var filename: FontTextView = itemView.findViewById<View>(R.id.filename) as FontTextView
        var filesize: FontTextView = itemView.findViewById<View>(R.id.filesize) as FontTextView
        var fileimage: ImageView = itemView.findViewById<View>(R.id.fileimage) as ImageView
        var filecancelparent: LinearLayout = itemView.findViewById<View>(R.id.filecancelparent) as LinearLayout
    }

    companion object {
        /** The cancel mark of an attachment row removes that attachment. */
        @JvmStatic
        fun onCancelClicked(adapter: FeedBackAttAdapter, feedBackAttachment: FeedBackAttachment, view: View) {
            adapter.feedbackAttList?.let { adapter.deleteFeedBackAtt(it.indexOf(feedBackAttachment)) }
        }
    }
}
