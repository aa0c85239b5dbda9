/*
 * Models the animated zomoji screen as either loading, with a message and a progress number, or
 * loaded with categorized data.
 */
package com.zoho.cliq.chatclient.expressions.models

import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeaderWithIcon

/**
 * Sealed, so a when over it must cover exactly these two states.
 */
sealed class AnimatedZomojiState {
    class LoadingWithProgress(val progressIndicatingText: UiText, val progress: Int) : AnimatedZomojiState()
    class Success(val data: CategorizedModel<CategoriesHeaderWithIcon, BaseExpression>) : AnimatedZomojiState()
}
