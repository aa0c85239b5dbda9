/*
 * Singleton no-argument function object; its invoke body is empty, so nothing happens.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

object DropDownPreviewAction11 : () -> Unit{
    override fun invoke() {

    }
}
