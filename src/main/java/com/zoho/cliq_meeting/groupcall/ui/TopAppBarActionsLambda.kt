/*
 * Supplies app-bar action content: a 48dp icon button showing the given audio source icon. Tapping
 * it launches a coroutine on the passed scope that shows the audio selection bottom sheet.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Audio source button that opens the audio selection sheet.
@OptIn(ExperimentalMaterialApi::class)
internal class TopAppBarActionsLambda(
    private val scope: CoroutineScope,
    private val selectAudioSheetState: ModalBottomSheetState,
    private val audioSourceIcon: ImageVector
) {
    @Composable
    fun invoke(topAppBar: RowScope) {
        IconButton(
            onClick = {
                scope.launch {
                    // show() is a suspending call that animates the sheet open, so it runs inside
                    // the launched coroutine and the click handler returns at once.
                    selectAudioSheetState.show()
                }
            },
            modifier = Modifier.size(48.dp)
        ) {
            // The 24dp icon sits inside the 48dp button, which keeps the larger touch area.
            Icon(audioSourceIcon, "audio_icon", Modifier.size(24.dp), lightOnPrimary)
        }
    }
}
