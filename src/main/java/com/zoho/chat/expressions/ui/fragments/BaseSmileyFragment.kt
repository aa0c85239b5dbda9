/*
 * Adds a base for smiley fragments that connect a category list, plus an extension mapping each
 * fragment subclass to its Smileys value.
 */
package com.zoho.chat.expressions.ui.fragments

import androidx.recyclerview.widget.RecyclerView
import com.zoho.cliq.chatclient.expressions.data.datasources.local.Smileys

abstract class BaseSmileyFragment : BaseExpressionsFragment() {
    abstract fun connectListWithCategoriesAdapter(categoriesListView: RecyclerView)
}

fun BaseSmileyFragment.getSmiley() : Smileys {
   // Any subclass not matched here, including ZomojiFragment-like ones, falls back to ZOMOJI.
   return when(this) {
        is AnimatedZomojiFragment -> Smileys.ANIMATED_ZOMOJI
        is EmojiFragment -> Smileys.EMOJI
        is CustomEmojiFragment -> Smileys.CUSTOM_EMOJI
        else -> Smileys.ZOMOJI
    }
}
