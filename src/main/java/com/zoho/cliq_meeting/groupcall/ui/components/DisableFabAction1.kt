/*
 * Singleton no-op callback; invoking it runs nothing and returns Unit.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

object DisableFabAction1 : () -> Unit {
    override fun invoke() {}
}
