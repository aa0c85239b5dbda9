/*
 * Shows a list of expressions (zomoji, Unicode emoji, animated zomoji, custom emoji and category
 * headers) in a RecyclerView, with an optional blank spacer row at the end. changeList replaces
 * the backing list. getItemViewType maps each entry's runtime type to a view-type constant,
 * onCreateViewHolder builds the holder for that constant, and onBindViewHolder fills it and routes
 * taps into the selection lambda. Setting includeBottomPadding or skinToneColor rebinds every row,
 * and animated holders call cancelLoad when they are recycled.
 */
package com.zoho.chat.expressions.ui.adapters

import android.content.res.Configuration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers.dpToPx
import com.zoho.chat.expressions.ui.viewholder.AnimatedZomojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.CustomEmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.EmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.HeaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.ZomojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createAnimatedZomojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createCustomEmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createEmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createHeaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.createZomojiViewHolder
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.UnicodeEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.getFormatted
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.expressions.models.Padding
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.emoji.util.EmojiUtil
import kotlinx.coroutines.CoroutineScope

class FrequentSmileysAdapter(
    private val scope: CoroutineScope,
    private val animatedZomojiCellMeasurement: CellMeasurement,
    private val animatedZomojiHeaderTopPadding: Int,
    private val animatedZomojiHeaderBottomPadding: Int,
    private val paddingApplied: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list owned by the adapter; changeList copies the caller's entries into it rather
     * than keeping the caller's list.
     */
    private val frequentSmileysList = mutableListOf<BaseExpression>()

    /**
     * Read once at construction; used both to bind custom emoji and to format their selection.
     */
    private val cliqUser: CliqUser = CommonUtil.getCurrentUser()

    /**
     * Determines whether a bottom padding should be added.
     * Any change in this value notifies data set changes to update the UI.
     */
    var includeBottomPadding: Boolean = false
        set(value) {
            field = value
            // A full refresh is needed because toggling the flag adds or removes the trailing
            // spacer, so the item count changes by one.
            notifyDataSetChanged()
        }

    /**
     * Stores the color used for skin tone adjustment.
     * Any change in this value triggers an UI update.
     */
    var skinToneColor: Int = 0
        set(value) {
            field = value
            // The tone is applied only while binding zomoji and Unicode emoji, so every visible
            // row must rebind to pick it up.
            notifyDataSetChanged()
        }

    /**
     * Lambda for handling user interactions.
     * Default implementation is empty but can be replaced for custom behavior.
     */
    var selection: (ExpressionSelection) -> Unit = {}

    /**
     * View-type constants produced by getItemViewType and consumed by onCreateViewHolder;
     * EMPTY_LAYOUT falls to that method's else branch.
     */
    companion object {
        const val ZOMOJI = 1
        const val EMOJI = 2
        const val ANIMATED_ZOMOJI = 3
        const val CUSTOM_EMOJI = 4
        const val HEADER = 5
        const val EMPTY_LAYOUT = 6
    }

    /**
     * Cell size used for every custom emoji holder: 50 by 44 via dpToPx, with 8 dp horizontal and
     * 5 dp vertical padding.
     */
    private val smileyCellMeasurement = CellMeasurement(
        dpToPx(50),
        dpToPx(44),
        Padding(8.dp.intPx, 5.dp.intPx, 8.dp.intPx, 5.dp.intPx)
    )

    fun changeList(recentSmileysList: List<BaseExpression>) {
        // Clear-then-add replaces the contents in place, and the full refresh that follows redraws
        // every row.
        frequentSmileysList.clear()
        frequentSmileysList.addAll(recentSmileysList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // For example, 10 expressions with includeBottomPadding on give 11 rows; the extra row has
        // no list entry.
        return frequentSmileysList.size + if (includeBottomPadding) {
            1
        } else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The spacer test must come before any list access: with 10 entries and padding on,
        // position 10 is past the list's last index and returns EMPTY_LAYOUT. Any entry that is
        // none of the four expression types, including a CategoriesHeader, maps to HEADER.
        return when {
            (position == itemCount - 1 && includeBottomPadding) -> EMPTY_LAYOUT
            frequentSmileysList[position] is Zomoji -> ZOMOJI
            frequentSmileysList[position] is UnicodeEmoji -> EMOJI
            frequentSmileysList[position] is AnimatedZomoji -> ANIMATED_ZOMOJI
            frequentSmileysList[position] is CustomEmoji -> CUSTOM_EMOJI
            else -> HEADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The spacer row has no backing entry, so it returns here before the list is indexed.
        if (holder is EmptyViewHolder) {
            holder.bind(
                if (holder.itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The value passed scales with the device height: for a height of 2000 it is
                    // 1500 in portrait and 1000 in landscape.
                    DeviceConfig.getDeviceHeight() * 3 / 4
                } else {
                    DeviceConfig.getDeviceHeight() / 2
                }
            )
            return
        }

        val item = frequentSmileysList[position]

        // There is no else branch, so a holder whose type does not match the item's type is left
        // unbound.
        when {
            (holder is HeaderViewHolder && item is CategoriesHeader) -> {
                // The neighbouring entries decide the header's vertical padding, so the gap
                // depends on which kind of cell sits above and below it.
                val prevItem = if (position > 0) {
                    frequentSmileysList[position - 1]
                } else {
                    null
                }
                val nextItem = if (position + 1 < frequentSmileysList.size) {
                    frequentSmileysList[position + 1]
                } else {
                    null
                }

                val paddingStart = if (paddingApplied) 9.dp.intPx else 14.dp.intPx
                val paddingEnd = if (paddingApplied) 9.dp.intPx else 14.dp.intPx

                // Position 0 is checked first and gets an extra 4 dp over the base 9. After an
                // animated zomoji, the caller-supplied value replaces the base entirely instead of
                // adding to it.
                val topPadding = when {
                    position == 0 -> dpToPx(9) + 4.dp.intPx
                    prevItem == null -> dpToPx(9)
                    prevItem is Zomoji -> dpToPx(9) + dpToPx(2)
                    prevItem is AnimatedZomoji -> animatedZomojiHeaderBottomPadding
                    prevItem is UnicodeEmoji -> dpToPx(9) + 4.dp.intPx
                    else -> dpToPx(9)
                }
                // When the header is the last entry, the bottom padding falls back to 9 via
                // dpToPx; otherwise an animated zomoji below uses the caller-supplied top padding.
                val botPadding = nextItem?.let {
                    when (nextItem) {
                        is Zomoji -> dpToPx(8)
                        is AnimatedZomoji -> animatedZomojiHeaderTopPadding
                        is UnicodeEmoji -> dpToPx(8)
                        else -> dpToPx(9)
                    }
                } ?: dpToPx(9)

                holder.bind(item.title, Padding(paddingStart, topPadding, paddingEnd, botPadding))
            }

            (holder is ZomojiViewHolder && item is Zomoji) -> {
                holder.bind(item, skinToneColor) {
                    // The selection carries both the plain zomoji code and the code with the
                    // current skin tone applied.
                    selection(ExpressionSelection.Zomoji(item.zomojiCode, item.getSkinToneAppliedZomojiCode(skinToneColor)))
                }
            }

            (holder is AnimatedZomojiViewHolder && item is AnimatedZomoji) -> {
                holder.bind(item) {
                    selection(ExpressionSelection.AnimatedZomoji(item.code))
                }
            }

            (holder is EmojiViewHolder && item is UnicodeEmoji) -> {
                // The FE0F variant is added before the skin tone, and the selection receives the
                // toned emoji along with the untoned code.
                val code = EmojiUtil.addFE0FVariant(item.code)
                val emoji = EmojiUtil.getSkinToneAppliedColor(code, skinToneColor)
                holder.bind(emoji) {
                    selection(ExpressionSelection.Emoji(emoji, code))
                }
            }

            (holder is CustomEmojiViewHolder && item is CustomEmoji) -> {
                holder.bind(cliqUser, item) {
                    selection(ExpressionSelection.CustomEmoji(item.getFormatted(cliqUser)))
                }
            }
        }
    }

    /**
     * Turns each view-type constant into its holder; any unmatched value, in practice
     * EMPTY_LAYOUT, produces the empty spacer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ZOMOJI -> parent.createZomojiViewHolder()

            // A new full-width, wrap-height measurement is built for each Unicode emoji holder
            // created.
            EMOJI -> parent.createEmojiViewHolder(
                CellMeasurement(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Padding(dpToPx(10), dpToPx(3), dpToPx(9), dpToPx(4))
                )
            )

            ANIMATED_ZOMOJI -> {
                // Animated holders receive the adapter's coroutine scope and the measurement
                // passed to the constructor.
                parent.createAnimatedZomojiViewHolder(
                    scope = scope, cellMeasurement = animatedZomojiCellMeasurement
                )
            }

            CUSTOM_EMOJI -> {
                parent.createCustomEmojiViewHolder(
                    smileyCellMeasurement
                )
            }

            HEADER -> {
                parent.createHeaderViewHolder()
            }

            else -> createEmptyViewHolder(parent.context)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only animated zomoji holders need cleanup here; cancelLoad is called on them before they
        // are reused for another position.
        if (holder is AnimatedZomojiViewHolder) {
            holder.cancelLoad()
        }
    }
}
