/*
 * Wraps a back-navigation callback and runs it on each invoke.
 */
package com.zoho.chat.kiosk.presentation.composables

internal class KioskPopBackLambda(
    private val popBack: () -> Unit
) : () -> Unit {

    override fun invoke() {
        popBack.invoke()
    }

}
