package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * A class for showing the bottom sheet.
 * @param bottomSheetState the state of the bottom sheet
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ShowSheetAction(private val bottomSheetState: ModalBottomSheetState){
   /**
    * Suspends until the sheet is shown; ToggleSheetAction launches this in its scope.
    */
   suspend operator fun invoke() {
        bottomSheetState.show()
    }
}
