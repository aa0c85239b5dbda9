package com.zoho.chat.kiosk.presentation.widgets

/**
 * No-op callback: invoking it has no effect and returns Unit.
 */
internal object `ComposableSingletons$TapToActionCardKt$1$1` : Function0<Unit> {

    public override fun invoke() { }
}
