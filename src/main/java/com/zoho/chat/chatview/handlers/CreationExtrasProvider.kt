/*
 * Supplies ViewModel creation extras: the given producer's result when a producer was passed,
 * otherwise the activity's default creation extras.
 */
package com.zoho.chat.chatview.handlers

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: Function0<CreationExtras>?, private val activity: ComponentActivity): Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.let {
            extrasProducer.invoke()
        }?:run {
            activity.defaultViewModelCreationExtras
        }
    }
}
