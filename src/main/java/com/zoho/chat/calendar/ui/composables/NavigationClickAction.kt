/*
 * Forwards each call directly to the supplied navigation icon callback.
 */
package com.zoho.chat.calendar.ui.composables

class NavigationClickAction(
    private val onNavigationIconClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigationIconClick.invoke()
    }
}
