/*
 * A singleton Boolean callback whose invoke ignores the checked value.
 */
package com.zoho.chat.calendar.ui.composables.createevent

internal object ComposableSingletonsTextWithThemeSwitchLambda :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
    }
}
