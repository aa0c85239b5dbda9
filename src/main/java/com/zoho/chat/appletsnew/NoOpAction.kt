/*
 * Click handler that does nothing when invoked.
 */
package com.zoho.chat.appletsnew

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
