package com.zoho.accounts.oneauth.v2.listener

/**
 * The two buttons of a confirm dialog; the dialog is already dismissed when either is called.
 */
interface AlertPositiveNegativeListener {
    fun onPositiveClicked()
    fun onNegativeClicked()
}
