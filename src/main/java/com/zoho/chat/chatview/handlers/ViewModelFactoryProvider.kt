/*
 * Returns the activity's default ViewModel factory, reading it from the activity on every
 * invocation.
 */
package com.zoho.chat.chatview.handlers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity): Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
