/*
 * Holds a key generator and a secret key slot, and forwards a sample view click to a private
 * bottom-sheet display helper.
 */
package com.zoho.accounts.oneauth.v2.ui.authenticator

import android.view.View
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class AuthenticatorHandler {

    private lateinit var keyGenerator : KeyGenerator
    private lateinit var secretKey  : SecretKey



    fun onClickSample(view: View) {
        showBottomSheetDialogFragment(view)
    }


    private fun showBottomSheetDialogFragment(view : View) {
    }


}
