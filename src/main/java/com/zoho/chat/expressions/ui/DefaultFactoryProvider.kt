/*
 * Hands out the activity's default ViewModelProvider.Factory, read on each invoke rather than
 * stored at construction.
 */
package com.zoho.chat.expressions.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    private val activity: ComponentActivity

    init {
        this.activity = activity
    }

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
