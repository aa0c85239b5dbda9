/*
 * Wraps a lambda as a LiveData Observer that passes each change to it, with equality and hashing
 * based on that lambda.
 */
package com.zoho.chat.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ChatHistoryObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any other observer that is also a FunctionAdapter with an equal delegate counts as
        // equal.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
