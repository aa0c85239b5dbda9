/*
 * Returns the activity's ViewModelStore on each invoke, so ViewModels kept there share the
 * activity's lifetime.
 */
package com.zoho.chat.expressions.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultStoreProvider(activity: ComponentActivity) :
    Function0<ViewModelStore> {

    private val activity: ComponentActivity

    init {
        this.activity = activity
    }


    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
