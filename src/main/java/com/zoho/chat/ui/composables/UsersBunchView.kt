/*
 * Declares a parameterless composable whose body emits no UI elements.
 */
package com.zoho.chat.ui.composables

import androidx.compose.runtime.Composable

@Composable
fun UsersBunchView() {

}
