/*
 * Holds shared composable lambdas: a KioskScreen preview with a no-op back handler, and an empty
 * bottom sheet body.
 */
package com.zoho.chat.kiosk.presentation.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.cliq.chatclient.utils.CommonUtil

/**
 * Creates a new KioskViewModel each time the lambda runs, outside any ViewModelStore.
 */
val kioskScreenPreviewContent: @Composable () -> Unit = {
    KioskScreen(
        cliqUser = CommonUtil.getCurrentUser(),
        kioskViewModel = KioskViewModel(),
        popBack = {}
    )
}

// Bottom sheet content left empty
val emptySheetContent: @Composable ColumnScope.() -> Unit = {
}
