/*
 * Shows expression search results in a RecyclerView, one cell per result. getItemViewType maps
 * each result's runtime class to a view-type constant, and onCreateViewHolder builds the matching
 * holder with a 44 by 50 dp cell and per-type padding. onBindViewHolder then binds the item and
 * wires a tap to the selection callback with the matching ExpressionSelection kind. skinToneColor
 * and cliqUser are read at bind time, while animated zomoji holders get their load cancelled when
 * recycled.
 */
package com.zoho.chat.expressions.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.chatview.viewholder.createLoaderViewHolder
import com.zoho.chat.expressions.ui.viewholder.AnimatedZomojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createAnimatedZomojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.CustomEmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createCustomEmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.EmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createEmojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.ZomojiViewHolder
import com.zoho.chat.expressions.ui.viewholder.createZomojiViewHolder
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.getFormatted
import com.zoho.cliq.chatclient.expressions.domain.entities.UnicodeEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.expressions.models.Padding
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.emoji.util.EmojiUtil
import kotlinx.coroutines.CoroutineScope

/**
 * The scope is passed only to animated zomoji holders when they are created.
 */
class SmileySearchAdapter(private val scope: CoroutineScope): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view-type ids are returned by getItemViewType and matched in onCreateViewHolder; any
     * id not matched there gets a loader cell.
     */
    companion object {

        const val HEADER = 1
        const val ZOMOJI = 2
        const val ANIMATED_ZOMOJI = 3
        const val EMOJI = 4
        const val CUSTOM_EMOJI = 5
        const val LOADER = 6
    }

    private val searchResult = arrayListOf<BaseExpression>()
    /**
     * The user is captured once at construction and is used both to bind custom emojis and to
     * format the selected one.
     */
    private val cliqUser: CliqUser = CommonUtil.getCurrentUser()

    /**
     * The tone is read on every bind of a zomoji or unicode emoji, so rows that are already bound
     * keep their old tone until they are rebound.
     */
    var skinToneColor : Int = 0
    var searchKey: String? = null

    /**
     * The default is a no-op, so taps made before this is assigned do nothing.
     */
    var selection: (ExpressionSelection) -> Unit = {}

    /**
     * The list is cleared and refilled in place, so later changes to the caller's list do not
     * reach the adapter; this method only replaces the backing list.
     */
    fun changeList(searchList: List<BaseExpression>, hasMoreToLoad: Boolean) {
        searchResult.clear()
        searchResult.addAll(searchList)
    }

    override fun getItemCount(): Int {
        return searchResult.size
    }

    override fun getItemViewType(position: Int): Int {
        // The checks run in order: UnicodeEmoji, Zomoji, AnimatedZomoji, CustomEmoji. Any other
        // BaseExpression subtype maps to LOADER.
        return when(searchResult[position]) {
            is UnicodeEmoji -> EMOJI
            is Zomoji -> ZOMOJI
            is AnimatedZomoji -> ANIMATED_ZOMOJI
            is CustomEmoji -> CUSTOM_EMOJI
            else -> LOADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = searchResult[position]
        // Both the holder type and the item type must agree; if they don't, no branch runs and the
        // holder is left unbound.
        if(holder is ZomojiViewHolder && item is Zomoji) {
            holder.bind(item, skinToneColor) {
                // The selection carries both the base zomoji code and the skin-tone-applied code
                // for the current skinToneColor.
                selection(ExpressionSelection.Zomoji(item.zomojiCode, item.getSkinToneAppliedZomojiCode(skinToneColor)))
            }
        } else if(holder is AnimatedZomojiViewHolder && item is AnimatedZomoji) {
            holder.bind(item) {
                selection(ExpressionSelection.AnimatedZomoji(item.code))
            }
        } else if(holder is EmojiViewHolder && item is UnicodeEmoji) {
            // The result of addFE0FVariant is kept as the second selection argument. The
            // tone-applied string is both displayed and sent as the first argument.
            val skinTone = EmojiUtil.addFE0FVariant(item.code)
            val skinToneAppliedEmoji=  EmojiUtil.getSkinToneAppliedColor(skinTone, skinToneColor)
            holder.bind(skinToneAppliedEmoji) {
                selection(ExpressionSelection.Emoji(skinToneAppliedEmoji, skinTone))
            }
        } else if(holder is CustomEmojiViewHolder && item is CustomEmoji) {
            holder.bind(cliqUser, item) {
                // The selection sends the string from getFormatted for this user, not the raw
                // item.
                selection(ExpressionSelection.CustomEmoji(item.getFormatted(cliqUser)))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ZOMOJI -> {
                // Every cell is 44 by 50 dp, and only the padding differs by type. In left, right,
                // top, bottom order: zomoji and custom emoji use 8, 8, 5, 5; emoji uses 10, 9, 3,
                // 4; animated zomoji uses 7, 7, 4, 4.
                val cellMeasurement = CellMeasurement(
                        height = MiscHelpers.dpToPx(44),
                        width = MiscHelpers.dpToPx(50),
                        padding = Padding(
                                left = MiscHelpers.dpToPx(8),
                                right = MiscHelpers.dpToPx(8),
                                top = MiscHelpers.dpToPx(5),
                                bottom = MiscHelpers.dpToPx(5)
                        )
                )
                return parent.createZomojiViewHolder(cellMeasurement)
            }
            EMOJI -> {
                val cellMeasurement = CellMeasurement(
                        height = MiscHelpers.dpToPx(44),
                        width = MiscHelpers.dpToPx(50),
                        padding = Padding(
                                left = MiscHelpers.dpToPx(10),
                                right = MiscHelpers.dpToPx(9),
                                top = MiscHelpers.dpToPx(3),
                                bottom = MiscHelpers.dpToPx(4)
                        )
                )
                return parent.createEmojiViewHolder(cellMeasurement)
            }
            ANIMATED_ZOMOJI -> {
                // Animated zomoji holders are the only ones that receive the coroutine scope.
                val cellMeasurement = CellMeasurement(
                        height = MiscHelpers.dpToPx(44),
                        width = MiscHelpers.dpToPx(50),
                        padding = Padding(
                                left = MiscHelpers.dpToPx(7),
                                right = MiscHelpers.dpToPx(7),
                                top = MiscHelpers.dpToPx(4),
                                bottom = MiscHelpers.dpToPx(4)
                        )
                )
                // The first (boolean) parameter is left at its default value
                return parent.createAnimatedZomojiViewHolder(scope = scope, cellMeasurement = cellMeasurement)
            }
            CUSTOM_EMOJI -> {
                val cellMeasurement = CellMeasurement(
                        height = MiscHelpers.dpToPx(44),
                        width = MiscHelpers.dpToPx(50),
                        padding = Padding(
                                left = MiscHelpers.dpToPx(8),
                                right = MiscHelpers.dpToPx(8),
                                top = MiscHelpers.dpToPx(5),
                                bottom = MiscHelpers.dpToPx(5)
                        )
                )
                return parent.createCustomEmojiViewHolder(cellMeasurement)
            }
            else -> {
                // Any other viewType, including LOADER and HEADER, gets a loader holder.
                return parent.createLoaderViewHolder()
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Only animated zomoji holders get cancelLoad on recycling; other holder types are
        // recycled with no extra step.
        if(holder is AnimatedZomojiViewHolder) {
            holder.cancelLoad()
        }
    }
}
