/*
 * Returns the current Context from a CompositionLocal, unwrapping Hilt's fragment context wrapper
 * to its base context; any other context is returned unchanged.
 */
package com.zoho.chat.ui.composables

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import dagger.hilt.android.internal.managers.ViewComponentManager

@Composable
fun CompositionLocal<Context>.activityContext(): Context {
   return when (this.current) {
        is ViewComponentManager.FragmentContextWrapper -> (this.current as ViewComponentManager.FragmentContextWrapper).baseContext
        else -> this.current
    }
}
