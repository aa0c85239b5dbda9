/*
 * Supplies CreationExtras for building a ViewModel; the caller's producer is tried first, and the
 * activity's default extras are the fallback.
 */
package com.zoho.chat.expressions.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProvider(
    extrasProducer: (() -> CreationExtras?)?,
    activity: ComponentActivity
) : Function0<CreationExtras> {

    private val extrasProducer: (() -> CreationExtras?)?
    private val activity: ComponentActivity

    init {
        this.extrasProducer = extrasProducer
        this.activity = activity
    }

    override fun invoke(): CreationExtras {
        // If the producer is null or returns null, the activity's defaults are returned.
        val factoryPromise = extrasProducer?.invoke()
        factoryPromise?.let {
            return it
        }
        return activity.defaultViewModelCreationExtras
    }

}
