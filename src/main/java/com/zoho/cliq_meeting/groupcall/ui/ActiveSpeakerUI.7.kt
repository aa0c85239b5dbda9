package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.zoho.cliq_meeting.groupcall.ui.components.GestureAndSmileyUI
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus2

// The reaction sheet layout draws the gesture and smiley sheet inside a modal bottom sheet.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReactionSheetLayout(
    gestureSmileySheetState: State<ModalBottomSheetState>,
    sheetShape: State<Shape>,
    smileySheetContentBg: State<Color>,
    dismiss: () -> Unit,
) {
    // The sheet fills this box, so even fully expanded its top stays below the status bar plus
    // 64dp.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = 64.dp)
    ) {
        // The sheet state, shape and colour are read through .value here, so a change to any of
        // them recomposes the sheet. The main content is empty and the background transparent, so
        // only the sheet and its scrim draw over the screen behind.
        ModalBottomSheetLayout(
            sheetState = gestureSmileySheetState.value,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            sheetBackgroundColor = darkSurfacePlus2,
            sheetShape = sheetShape.value,
            sheetContent = {
                Column(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 1.dp)
                        .navigationBarsPadding()
                        .background(smileySheetContentBg.value),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // This layout never changes the sheet state itself; closing is left to the
                    // caller's dismiss callback.
                    GestureAndSmileyUI(
                        onDismiss = dismiss,
                    )
                }
            },
            content = {})
    }
}
