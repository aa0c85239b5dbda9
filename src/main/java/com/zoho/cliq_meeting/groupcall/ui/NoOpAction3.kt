/*
 * A single shared no-argument action whose invoke body is empty.
 */
package com.zoho.cliq_meeting.groupcall.ui

internal object NoOpAction3 : ()->Unit{
    override fun invoke() {

    }
}
