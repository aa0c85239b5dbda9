/*
 * Sets a Compose state value from any coroutine by first switching to the main dispatcher, so the
 * write happens on the main thread.
 */
package com.zoho.chat.ktx

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> MutableState<T>.postValue(value: T) = withContext(Dispatchers.Main) {
    this@postValue.value = value
}
