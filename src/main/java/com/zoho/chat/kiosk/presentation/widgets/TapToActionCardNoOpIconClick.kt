/*
 * Provides one shared () -> Unit callback whose invoke does nothing.
 */
package com.zoho.chat.kiosk.presentation.widgets

internal object TapToActionCardNoOpIconClick : Function0<Unit> {

    public override fun invoke() { }
}
