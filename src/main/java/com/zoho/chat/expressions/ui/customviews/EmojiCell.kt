/*
 * Builds a zomoji panel cell in code: a text view for the emoji, centred in the cell, and a small
 * variant indicator in the bottom-right corner that starts hidden. Each child gets a generated id,
 * and the cell gets one if it has none, because every constraint refers to the cell's own id.
 */
package com.zoho.chat.expressions.ui.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.ktx.setSelectableBackground
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.ktx.dp

import kotlin.jvm.JvmOverloads

/**
 * Cell view for zomoji in zomoji panel
 */
@StabilityInferred(parameters = 0)
class EmojiCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? =
        null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    val variantIndicator: VariantIndicator
    val emojiTextCell: FontTextView


    init {
        variantIndicator = VariantIndicator(context).apply {
            id = generateViewId()
        }
        emojiTextCell = FontTextView(context).apply {
            id = generateViewId()
        }
        if (id == View.NO_ID) {
            id = generateViewId()
        }
        setSelectableBackground()
        // Tying all four edges to the cell centres the text. The margins are 7dp at the start, 2dp
        // at the top, 6dp at the end and 3dp at the bottom.
        emojiTextCell.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            topToTop = this@EmojiCell.id
            startToStart = this@EmojiCell.id
            bottomToBottom = this@EmojiCell.id
            endToEnd = this@EmojiCell.id
            setMargins(
                MiscHelpers.dpToPx(7), MiscHelpers.dpToPx(2), MiscHelpers.dpToPx(6),
                3.dp.intPx
            )
        }
        // The emoji is drawn at 30dp in black.
        emojiTextCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
        emojiTextCell.setTextColor(Color.BLACK)
        addView(emojiTextCell)
        // The indicator is an 8dp square tied to the right and bottom edges. It stays hidden until
        // a caller makes it visible.
        variantIndicator.visibility = GONE
        variantIndicator.layoutParams =
            LayoutParams(MiscHelpers.dpToPx(8), MiscHelpers.dpToPx(8)).apply {
                rightToRight = this@EmojiCell.id
                bottomToBottom = this@EmojiCell.id
            }
        addView(variantIndicator)
    }
}
