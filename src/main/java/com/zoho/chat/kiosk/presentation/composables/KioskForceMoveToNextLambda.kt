/*
 * Callback that advances the kiosk flow to the next step with no check first, passing true as the
 * third argument of moveToNext.
 */
package com.zoho.chat.kiosk.presentation.composables

import android.content.Context
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.cliq.chatclient.CliqUser

internal class KioskForceMoveToNextLambda(
    private val kioskViewModel: KioskViewModel,
    private val cliqUser: CliqUser,
    private val applicationContext: Context
) : () -> Unit {

    override fun invoke() {
        kioskViewModel.moveToNext(cliqUser, applicationContext, true)
    }

}
