/*
 * Singleton no-argument function object; invoke runs no code when it is called.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

object DropDownPreviewAction7 : () -> Unit {
    override fun invoke() {

    }
}
