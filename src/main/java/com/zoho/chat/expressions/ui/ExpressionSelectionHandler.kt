/*
 * Inserts a picked expression into the edit text held by the bottom-sheet helper. Each kind of
 * selection maps to one insert extension: Zomoji by its skin-tone-applied code, animated Zomoji
 * and custom emoji by code, and emoji as unicode.
 */
package com.zoho.chat.expressions.ui

import com.zoho.chat.ktx.insertAnimojiOrCustomEmoji
import com.zoho.chat.ktx.insertUnicode
import com.zoho.chat.ktx.insertZomoji
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection

internal class ExpressionSelectionHandler(impl: ExpressionsBottomSheetHelperImpl) :
    Function1<ExpressionSelection, Unit> {

    private val impl = impl

    override fun invoke(selection: ExpressionSelection) {
        // Selection kinds not matched below are ignored.
        when (selection) {
            is ExpressionSelection.Zomoji -> {
                // While impl.editText is null the selection is dropped and nothing is inserted.
                impl.editText?.let {
                    it.insertZomoji(
                        selection.skinToneAppliedCode
                    )
                }
            }

            is ExpressionSelection.AnimatedZomoji -> {
                impl.editText?.let {
                    // Animated Zomoji and custom emoji use the same insert path.
                    it.insertAnimojiOrCustomEmoji(
                        selection.code
                    )
                }
            }

            is ExpressionSelection.Emoji -> {
                impl.editText?.let {
                    it.insertUnicode(
                        selection.unicode
                    )
                }
            }

            is ExpressionSelection.CustomEmoji -> {
                impl.editText?.let {
                    it.insertAnimojiOrCustomEmoji(
                        selection.code
                    )
                }
            }

            else -> {}
        }
    }
}
