/*
 * Callback that advances to the next step only while a shared flag allows it.
 */
package com.zoho.chat.kiosk.presentation.composables

import android.content.Context
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.cliq.chatclient.CliqUser
import kotlin.jvm.internal.Ref

internal class KioskMoveToNextLambda(
    private val canMoveToNext: Ref.BooleanRef,
    private val kioskViewModel: KioskViewModel,
    private val cliqUser: CliqUser,
    private val applicationContext: Context
) : () -> Unit {

    override fun invoke() {
        // The flag is read at call time, so changes made to the shared holder after construction
        // count; when it is false the call does nothing.
        if (canMoveToNext.element) {
            kioskViewModel.moveToNext(cliqUser, applicationContext, true)
        }
    }

}
