/*
 * Renders one lazy-list row for the screen share setting. The title is a fixed string resource,
 * and the description follows viewModel.screenShareContent. Tapping the row writes 1 into the
 * shared sheetContent state, where the access grid row writes 2, and then opens the modal bottom
 * sheet from the given scope.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.cliq_meeting.groupcall.ui.ComposableFunctionBridge
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel
import com.zoho.cliq.chatclient.UiText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScreenShareItemContent(
    private val viewModel: MeetingConfigurationsViewModel,
    private val sheetContent: MutableState<Int>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
): ComposableFunctionBridge.Of1(), @Composable (LazyItemScope) -> Unit{
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Until the flow emits, the description uses the initial UiText.nothing; each later
        // emission recomposes the row.
        val title = viewModel.screenShareContent.collectAsState(UiText.nothing)
        TitleDescriptionWithEndNavigationIcon(
            icon =Icons.Default.ChevronRight,
            title = stringResource(R.string.start_screen_share),
            description = title.value.asString(),
        ){
            // This is set before show() is launched, so the sheet content value is already 1 when
            // the sheet starts to open.
            sheetContent.value = 1
            // show() suspends, so it is launched in the caller-owned scope instead of running in
            // the click handler.
            scope.launch {
                sheetState.show()
            }
        }
    }
}
