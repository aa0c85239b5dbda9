/*
 * Wraps a click handler as a class and forwards each invocation unchanged.
 */
package com.zoho.chat.calendar.ui.composables.createevent

internal class NavigationIconCallback(private val onNavigationIconClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onNavigationIconClicked.invoke()
    }
}
