/*
 * Drawable-backed emoji whose code also yields its readable display name.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

import androidx.annotation.DrawableRes

open class Zomoji(
    @DrawableRes val drawableResId: Int,
    val zomojiCode: String,
) : BaseExpression() {

    @Suppress("MemberVisibilityCanBePrivate")
    val displayName: String
        get() {
            // The code needs at least two characters or substring throws, and ":abc:" displays as
            // "Abc".
            val name = zomojiCode.substring(1, zomojiCode.length - 1) // drops the first and last character of the code
            return if (name.isNotEmpty()) {
                name[0].uppercase() + name.substring(1)
            } else name
        }

    /**
     * The tone is ignored here; the method is open so subclasses can return a toned code.
     */
    open fun getSkinToneAppliedZomojiCode(skinToneColor: Int): String = zomojiCode
}
