package com.zoho.accounts.oneauth.v2.listener

/**
 * The single button of a message dialog; the dialog is already dismissed when this is called.
 */
interface OneAuthOnClickListener {
    fun onClicked()
}
