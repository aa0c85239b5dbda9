/*
 * Renders one lazy-list row for the access grid view setting. The title is a fixed string
 * resource, and the description is whatever viewModel.accessGridViewContent currently holds.
 * Tapping the row writes 2 into the shared sheetContent state and then opens the modal bottom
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

internal class AccessGridItemContent(
    private val viewModel: MeetingConfigurationsViewModel,
    private val sheetContent: MutableState<Int>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
): ComposableFunctionBridge.Of1(), @Composable (LazyItemScope) -> Unit{
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Until the flow emits, the description uses the initial UiText.nothing; each later
        // emission recomposes the row with the new text.
        val title = viewModel.accessGridViewContent.collectAsState(UiText.nothing)
        TitleDescriptionWithEndNavigationIcon(
            icon = Icons.Default.ChevronRight,
            title = stringResource(R.string.access_grid_view),
            description = title.value.asString()
        ){
            // The value is written before the coroutine starts, so it is already 2 when the sheet
            // begins to show.
            sheetContent.value = 2
            // show() is a suspend call, so it has to run inside the caller-owned scope rather than
            // in the click callback itself.
            scope.launch {
                sheetState.show()
            }
        }
    }
}
