/*
 * Callback contract for expression features: implementers receive availability changes,
 * selections, scroll offsets, sticker and search state, and supply a peek height.
 */
package com.zoho.cliq.chatclient.expressions

import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection

interface ExpressionsDelegate {

    fun onCustomEmojiAvailabilityChange(available: Boolean)

    fun onGifAvailabilityChange(available: Boolean)

    fun onExpressionSelected(expressionSelection: ExpressionSelection)

    fun getPeekHeight(): Int

    fun onClearComposePressed()

    fun onScrollChanged(dy: Int, dx: Int, firstCompletelyVisiblePosition : Int)

    fun onExitEmojiSearch()

    fun onStickersAvailable()

    fun showExpressionsTab()

    fun onStickerEmptyState()

    fun onAnimatedZomojiAvailabilityChange(available: Boolean)
}
