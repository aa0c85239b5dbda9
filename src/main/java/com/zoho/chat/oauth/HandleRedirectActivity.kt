/*
 * When created, this activity gets the IAMOAuth2SDK instance for itself and hands itself to
 * handleRedirection, leaving the incoming redirect to the SDK.
 */
package com.zoho.chat.oauth

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK

class HandleRedirectActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var iamOAuth2SDK: IAMOAuth2SDK? = null
        iamOAuth2SDK = IAMOAuth2SDK.getInstance(this)
        iamOAuth2SDK.handleRedirection(this);
    }
}
