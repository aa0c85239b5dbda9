package com.zoho.cliq.chatclient

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Text for the UI that is either a plain string or a string resource with format arguments, so
 * view models can hand text to screens without holding a Context.
 */
sealed class UiText {

    data class DynamicString(val value: String) : UiText()

    class StringResource(@StringRes val resId: Int, vararg val args: Any?) : UiText()

    fun asString(context: Context): String {
        return when (this) {
            is DynamicString -> value
            is StringResource -> if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
        }
    }

    @Composable
    fun asString(): String {
        return asString(LocalContext.current)
    }

    companion object {
        /** Empty text, for results that carry no message. */
        @JvmField
        val nothing: UiText = DynamicString("")
    }
}

/** The text of the UiText, resolved with the context. */
fun UiText.getStringValue(context: Context): String = asString(context)
