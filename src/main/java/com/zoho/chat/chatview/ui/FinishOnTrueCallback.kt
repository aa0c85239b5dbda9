/*
 * A Boolean callback that closes the forward activity only when it receives true.
 */
package com.zoho.chat.chatview.ui

class FinishOnTrueCallback(private val activity: ForwardActivity) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            activity.finish()
        }
    }

}
