/*
 * Supplies the activity's default ViewModelProvider.Factory, read from the activity on each call
 * rather than stored when the provider is built.
 */
package com.zoho.chat.remotework.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RemoteWorkViewModelFactoryProvider(private val activity: ComponentActivity) : ()
-> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
