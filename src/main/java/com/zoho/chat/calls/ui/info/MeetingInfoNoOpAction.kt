/*
 * A stateless zero-argument action that returns immediately and does nothing.
 */
package com.zoho.chat.calls.ui.info

internal object MeetingInfoNoOpAction: kotlin.jvm.functions.Function0<kotlin.Unit>{
    override fun invoke() {
        return
    }
}
