/*
 * Supplies the CreationExtras for building a ViewModel: the caller's producer is used when one is
 * given, otherwise the activity's default extras.
 */
package com.zoho.chat.remotework.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class RemoteWorkCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
