/*
 * Singleton Boolean callback that ignores its argument and does nothing.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

object ButtonPreviewToggle3 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
