/*
 * Declares callbacks a host implements to receive emoji taps and long presses.
 */
package com.zoho.chat.expressions.ui.adapters

import androidx.appcompat.widget.AppCompatTextView

interface EmojiAdapterDelegate {
	fun onEmojiClicked(emojiUnicode: String, baseUniCode: String)

	fun onEmojiLongClicked(emojiView: AppCompatTextView, emojiUnicode: String)
}
