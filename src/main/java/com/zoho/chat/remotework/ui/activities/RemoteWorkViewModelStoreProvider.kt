/*
 * Returns the activity's ViewModelStore on each call, so ViewModels obtained through it are scoped
 * to that activity.
 */
package com.zoho.chat.remotework.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class RemoteWorkViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
