/*
 * Base for the expressions bottom sheet. It holds the edit text that picked expressions go into
 * and the visibility the user asked for. Subclasses do the showing, expanding, collapsing, inset
 * handling, peek-height changes and hiding.
 */
package com.zoho.chat.expressions.ui

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.zoho.cliq.chatclient.expressions.models.ExpressionsTab

/**
 * Helper for the Expressions bottom-sheet.
 */
abstract class ExpressionsBottomSheetHelper(val activity: FragmentActivity) {

    /**
     * Tab masks are built by OR-ing tab codes. SMILEYS covers frequent, Zomoji, animated Zomoji,
     * emoji and custom emoji, and ALL adds custom stickers and GIFs.
     */
    companion object {
        @JvmField // exposed as `public static final int SMILEYS` in bytecode
        val SMILEYS = ExpressionsTab.FREQUENT_USED.tabCode.or(ExpressionsTab.ZOMOJI.tabCode)
            .or(ExpressionsTab.ANIMATED_ZOMOJI.tabCode)
            .or(ExpressionsTab.EMOJI.tabCode).or(ExpressionsTab.CUSTOM_EMOJI.tabCode)
        @JvmField
        val ALL = ExpressionsTab.FREQUENT_USED.tabCode.or(ExpressionsTab.ZOMOJI.tabCode)
            .or(ExpressionsTab.ANIMATED_ZOMOJI.tabCode)
            .or(ExpressionsTab.EMOJI.tabCode).or(ExpressionsTab.CUSTOM_EMOJI.tabCode)
            .or(ExpressionsTab.CUSTOM_STICKER.tabCode)
            .or(ExpressionsTab.GIF.tabCode)
    }

    /**
     * Null until assigned, for example through setInputEditTextForEmoji.
     */
    var editText: AppCompatEditText? = null

    enum class BottomVisibleState { HIDDEN, VISIBLE }

    /**
     * Starts as HIDDEN; this class never writes it again.
     */
    var userVisibilityState: BottomVisibleState = BottomVisibleState.HIDDEN

    fun setInputEditTextForEmoji(editText: AppCompatEditText) { this.editText = editText }
    /**
     * Reads only userVisibilityState, not the sheet's actual state, which isShowing reports.
     */
    fun isSheetVisible(): Boolean = userVisibilityState == BottomVisibleState.VISIBLE


    abstract fun isShowing(): Boolean
    abstract fun isExpanded(): Boolean
    abstract fun collapse()

    abstract fun toggleVisibilityState()
    abstract fun applyWindowInsets(windowInsetsCompat: WindowInsetsCompat)

    abstract fun adjustPeekHeight(height: Int)

    abstract fun hide()
}
