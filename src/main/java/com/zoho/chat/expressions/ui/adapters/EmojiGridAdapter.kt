/*
 * Lays out emojis in a RecyclerView as an optional recent-emojis block followed by one block per
 * category, each block starting with a header row. An optional blank padding row can end the list.
 * refreshData builds the position maps and row count that getItemViewType and onBindViewHolder
 * rely on, so it must run after recentEmojis is set and whenever the data changes. Binding walks
 * the category arrays to turn a flat position back into a category and an index, then applies
 * skinToneColor. On tap it hands both the toned and the untoned emoji to the selection callback.
 */
package com.zoho.chat.expressions.ui.adapters

import android.content.res.Configuration
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.expressions.ui.viewholder.EmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.HeaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.createEmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createHeaderViewHolder
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.expressions.models.Padding
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.emoji.util.EmojiUtil

class EmojiGridAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var emojiDataSet: Array<Array<String>> = emptyArray()
        private set

    val emojiTitles = arrayOf(
        MyApplication.getAppContext().getString(R.string.Emoji_Category_1),
        MyApplication.getAppContext().getString(R.string.Emoji_Category_2),
        MyApplication.getAppContext().getString(R.string.Emoji_Category_3),
        MyApplication.getAppContext().getString(R.string.Emoji_Category_4),
        MyApplication.getAppContext().getString(R.string.Emoji_Category_5),
        MyApplication.getAppContext().getString(R.string.Emoji_Category_6),
        MyApplication.getAppContext().getString(R.string.Emoji_Category_7),
        MyApplication.getAppContext().getString(R.string.Emoji_Category_8)
    )

    /**
     * Maps each category header's position to its section number, and sectionToPosition does the
     * reverse. Sections are numbered from 1 when recent emojis are present, because section 0 is
     * then the recent block.
     */
    val positionToSection = SparseIntArray()
    val sectionToPosition = SparseIntArray()
    /**
     * Row count computed by refreshData, not counting the padding row.
     */
    private var itemCount = 0
    private var isRecentEmojisPresent: Boolean = false

    var selection: (ExpressionSelection.Emoji) -> Unit = { _ -> }

    var skinToneColor = 0
    var recentEmojis = mutableListOf<String>()


    override fun getItemCount(): Int {
        return itemCount + if(includePaddingBottom) 1 else 0
    }
    /**
     * Ids equal positions, so a row's id changes whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    var includePaddingBottom = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // A row is a header when it is position 0 of the recent block or any stored category
        // header position; the && binds before the ||. Position itemCount is the padding row only
        // while padding is on.
        return if(includePaddingBottom && position == itemCount) 2 else if (isRecentEmojisPresent && position == 0 || positionToSection.indexOfKey(position) >= 0) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> parent.createEmojiViewHolder(CellMeasurement(-1, -2, Padding(MiscHelpers.dpToPx(10), MiscHelpers.dpToPx(3), MiscHelpers.dpToPx(9), MiscHelpers.dpToPx(4))))

            2 -> EmptyViewHolder(View(parent.context))

            else -> parent.createHeaderViewHolder()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyViewHolder -> {
                holder.bind(
                    if (holder.itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) DeviceConfig.getDeviceHeight().times(3).div(4)
                    else DeviceConfig.getDeviceHeight().div(2)
                )
            }

            is HeaderViewHolder -> {
                val title = if (position == 0 && isRecentEmojisPresent) {
                    // Recent Emojis Section
                    ""
                } else {
                    // Turns the section number back into an emojiTitles index by dropping the
                    // recent section, so only eight categories have titles.
                    emojiTitles[positionToSection.get(position) - if (isRecentEmojisPresent) 1 else 0]
                }
                holder.bind(title, Padding(MiscHelpers.dpToPx(9), MiscHelpers.dpToPx(9) + 4.dp.intPx, MiscHelpers.dpToPx(9), MiscHelpers.dpToPx(8)))
            }

            is EmojiViewHolder -> {
                var emoji: String?
                var emojiUnicode: String?

                val recentEmojisCount = recentEmojis.size
                // Removes the recent header so that recent emojis start at 0.
                val normalizedPosition = if (isRecentEmojisPresent) position - 1 else position

                if (normalizedPosition < recentEmojisCount) {
                    // Recent Emojis Section
                    emoji = recentEmojis[normalizedPosition]
                    emojiUnicode = EmojiUtil.getSkinToneAppliedColor(emoji, skinToneColor)
                } else {
                    // Each category range spans its header plus its emojis, so index subtracts one
                    // for the header. With 3 recents and categories of 5 and 4, position 11
                    // normalizes to 10, misses 3..<9, falls in 9..<14, and gives index 0 of the
                    // second category.
                    var count = recentEmojisCount
                    emojiUnicode = null
                    emoji = null
                    for (emojiDataSublist in emojiDataSet) {
                        val sectionStartIndex = count
                        val sectionEndIndex = count + emojiDataSublist.size + 1
                        if (normalizedPosition in sectionStartIndex..<sectionEndIndex) {
                            val index = normalizedPosition - count - 1
                            val originalEmoji = EmojiUtil.addFE0FVariant(emojiDataSublist[index])
                            emoji = originalEmoji
                            emojiUnicode = EmojiUtil.getSkinToneAppliedColor(originalEmoji, skinToneColor)
                            break
                        }
                        count = sectionEndIndex
                    }
                }

                // The tap passes the skin-toned code and the untoned emoji; for categories, the
                // untoned value is the form returned by addFE0FVariant.
                holder.bind(emojiUnicode!!) { selection(ExpressionSelection.Emoji(emojiUnicode, emoji!!)) }
            }
        }
    }

    /**
     * Reads recentEmojis at call time, so assign recentEmojis first; this method does not call
     * notifyDataSetChanged itself.
     */
    fun refreshData(emojiData: Array<Array<String>>) {
        emojiDataSet = emojiData
        positionToSection.clear()
        sectionToPosition.clear()
        isRecentEmojisPresent = recentEmojis.isNotEmpty()
        // With 3 recents and categories of 5 and 4, the count starts at 4, headers land at 4 and
        // 10, and itemCount ends at 15.
        itemCount = recentEmojis.size + if (isRecentEmojisPresent) 1 else 0

        emojiData.forEachIndexed { index, emojiDataSublist ->
            val sectionIndex = index + if (isRecentEmojisPresent) 1 else 0
            positionToSection.put(itemCount, sectionIndex)
            sectionToPosition.put(sectionIndex, itemCount)
            itemCount += 1 + emojiDataSublist.size
        }
    }

}
