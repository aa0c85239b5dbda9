/*
 * Creates a ZohoAppletDetailsViewModel from the stored user, application and parameter for any
 * requested class, cast unchecked to T.
 */
package com.zoho.chat.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.cliq.chatclient.CliqUser

class ZohoAppletDetailsViewModelFactory(private val mcliqUser: CliqUser?, application: Application, private val mParam: String?) : ViewModelProvider.Factory {
    private val mApplication: Application


    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return ZohoAppletDetailsViewModel(mcliqUser, mApplication, mParam) as T
    }

    init {
        mApplication = application
    }
}
