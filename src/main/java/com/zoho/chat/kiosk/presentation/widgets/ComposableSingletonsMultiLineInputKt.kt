/*
 * Keeps one shared composable lambda that renders MultiLineInput as a sample.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel

object MultiLineInputSingletons {

    internal val MultiLineInputSample: @Composable () -> Unit = composableLambdaInstance(377869026, false, @Composable {

        // A new KioskViewModel is constructed each time this block runs, because the call is not
        // wrapped in remember.
        MultiLineInput(kioskViewModel = KioskViewModel())
    }) as (@Composable () -> Unit)
}
