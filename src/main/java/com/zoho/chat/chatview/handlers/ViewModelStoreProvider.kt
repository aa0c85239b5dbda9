/*
 * Returns the activity's ViewModelStore, read from the activity on every invocation.
 */
package com.zoho.chat.chatview.handlers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity): Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore  = activity.viewModelStore
}
