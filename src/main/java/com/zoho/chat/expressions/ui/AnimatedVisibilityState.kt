/*
 * Sealed set of three singleton states: shown, hidden, or mid-animation.
 */
package com.zoho.chat.expressions.ui

sealed class AnimatedVisibilityState {
    object Shown: AnimatedVisibilityState()

    object Hidden: AnimatedVisibilityState()

    object Animating: AnimatedVisibilityState()
}
