/*
 * Singleton no-argument function object whose invocation returns immediately with no effect.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

object DropDownPreviewAction12 : () -> Unit {
    override fun invoke() {

    }
}
