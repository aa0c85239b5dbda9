/*
 * Composable helper that reads a plurals string through the composition's current Context, picking
 * the form for quantity and formatting it with formatArgs.
 */
package com.zoho.cliq.chatclient

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun pluralResource(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String {
    val resources = LocalContext.current.resources
    return resources.getQuantityString(id, quantity, *formatArgs)
}
