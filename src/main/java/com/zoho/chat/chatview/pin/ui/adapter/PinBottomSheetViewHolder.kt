/*
 * Fills one pin bottom-sheet row according to its adapter position. Row 0 is unpin or
 * pinned-messages, and the row after the last category adds a new folder. The rows in between show
 * a category's emoji, smiley or folder icon and its title. Every branch wires the inner view to
 * onCategoryClick with an action, a category id and a folder name, which go on to
 * PinBottomSheetListener.onCategorySelected.
 */
package com.zoho.chat.chatview.pin.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.chatview.pin.interfaces.PinBottomSheetListener
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.local.entities.pin.PinCategory
import com.zoho.cliq.chatclient.utils.animojiutil.EmojiUniCodes
import com.zoho.cliq.chatclient.utils.parser.SmileyParser

class PinBottomSheetViewHolder(
    itemView: View,
    private val pinBottomSheetListener: PinBottomSheetListener,
    private val isPin: Boolean
) : RecyclerView.ViewHolder(itemView) {

    private val titleText: FontTextView = itemView.findViewById(R.id.btm_sheet_text)
    private val pinIcon: ImageView = itemView.findViewById(R.id.btm_sheet_icon)
    private val pinEmoji: FontTextView = itemView.findViewById(R.id.pin_emoji)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.btm_add_to_folder_progress)

    /**
     * The new-folder row sends action "new" with category id "-1" and no folder name.
     */
    private fun addToNewFolder() {
        titleText.text = itemView.context.getString(R.string.pins_bottom_sheet_add_new_folder)
        val addToNewFolderIconDrawable =
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_create_new_folder_white_24dp)
        addToNewFolderIconDrawable?.mutate()
        val addToNewFolderIconDrawableNight = ViewUtil.changeDrawableColor(
            addToNewFolderIconDrawable, ViewUtil.getAttributeColor(
                itemView.context, R.attr.text_Tertiary
            )
        )
        pinIcon.setImageDrawable(addToNewFolderIconDrawableNight)
        setOnClickListener("new", "-1", null)
    }

    fun bindData(pinTitleList: List<PinCategory>, itemPosition: Int) {
        // Resets the icon and emoji visibility first, because a recycled holder may still show a
        // category's emoji.
        pinEmoji.visibility = View.GONE
        pinIcon.visibility = View.VISIBLE
        // Both position-0 variants use category id "default". Unpin sends "remove_pin" with no
        // name; pinned-messages sends "default" with its own title as the name.
        if (itemPosition == 0) {
            val pinTitle = itemView.context
            titleText.text = if (isPin) {
                pinIcon.setImageResource(R.drawable.ic_unpin)
                setOnClickListener("remove_pin", "default", null)
                pinTitle.getString(R.string.chat_actions_btmsheet_unpin)
            } else {
                val pinnedMsgTitle = pinTitle.getString(R.string.chat_title_tab_pinnedactivity)
                pinIcon.setImageResource(R.drawable.ic_push_pin)
                setOnClickListener("default", "default", pinnedMsgTitle)
                pinnedMsgTitle
            }
        } else if (itemPosition == (pinTitleList.size + 2)) {
            addToNewFolder()
        } else {
            // An empty list has only positions 0 and 1, and position 1 reaches this branch, so it
            // becomes the new-folder row.
            if (pinTitleList.isEmpty()) {
                addToNewFolder()
            } else {
                // Categories start after the first option and the header
                val title = pinTitleList[itemPosition - 2].symbol
                titleText.text = pinTitleList[itemPosition - 2].title
                if (title != null) {
                    pinIcon.visibility = View.GONE
                    pinEmoji.visibility = View.VISIBLE
                    // Takes the part after ":" (or the whole symbol if there is none), strips "/#"
                    // and prepends "0". Integer.decode then chooses the radix from the prefix, and
                    // input that does not decode throws NumberFormatException.
                    if (title.startsWith("/#")) {
                        val emojiIndex = "0${title.substringAfter(":").removePrefix("/#")}"
                        pinEmoji.text =
                            EmojiUniCodes.getEmojiByUnicode(Integer.decode(emojiIndex).toInt())
                    } else {
                        pinEmoji.text =
                            SmileyParser.getInstance().addSmileySpans(pinEmoji, title, 0)
                    }
                } else {
                    pinEmoji.visibility = View.GONE
                    pinIcon.visibility = View.VISIBLE
                    pinIcon.setImageResource(R.drawable.ic_folder_black_24dp)
                }
                // Hides the progress bar that an earlier "new" tap may have shown on this recycled
                // holder.
                progressBar.visibility = View.GONE
                titleText.text = pinTitleList[itemPosition - 2].title
                // Category rows send "custom" with the category's id and title.
                setOnClickListener(
                    "custom",
                    pinTitleList[itemPosition - 2].id,
                    pinTitleList[itemPosition - 2].title
                )
            }
        }
    }

    private fun setOnClickListener(action: String, categoryID: String?, folderName: String?) {
        // The row's inner view takes the finger's taps (it is clickable), as the other action sheets listen.
        itemView.findViewById<View>(R.id.bottom_sheet_item_view).setOnClickListener { onCategoryClick(action, this, categoryID, folderName, it) }
    }

    companion object {
        /** A tap on a folder row, as setOnClickListener wires it (dispatched through MultiArgClickListener kind 7). */
        @JvmStatic
        fun onCategoryClick(action: String, holder: PinBottomSheetViewHolder, categoryID: String?, folderName: String?, view: View) {
            if (action == "new") {
                holder.progressBar.visibility = View.VISIBLE
            }
            holder.pinBottomSheetListener.onCategorySelected(categoryID, action, folderName)
        }
    }
}
