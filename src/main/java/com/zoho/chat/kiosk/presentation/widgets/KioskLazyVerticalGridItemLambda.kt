/*
 * A Boolean callback that holds a size; invoking it has no effect.
 */
package com.zoho.chat.kiosk.presentation.widgets

internal class KioskLazyVerticalGridItemLambda(val size: Int) : Function1<Boolean, Unit> {
    // Intentionally does nothing
    override fun invoke(value: Boolean) {

    }
}
