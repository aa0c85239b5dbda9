/*
 * Wraps a lambda as a LiveData Observer that passes each changed value straight to it.
 */
package com.zoho.chat.remotework.ui.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class RemoteWorkObserverAdapter<T : Any?>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash follow the wrapped function, so two wrappers made from the same lambda
     * count as the same observer.
     */
    override fun equals(other: Any?): Boolean
            = other is Observer<*> && other is FunctionAdapter
            && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

}
