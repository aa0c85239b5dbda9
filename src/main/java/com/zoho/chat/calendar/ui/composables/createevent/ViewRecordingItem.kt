/*
 * Renders a lazy-list row whose description comes from the view model's recording-view state flow;
 * tapping it sets the shared sheet selector and opens a modal bottom sheet, as ChatTypeStartItem
 * does.
 */
package com.zoho.chat.calendar.ui.composables.createevent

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewRecordingItem(
    private val viewModel: MeetingConfigurationsViewModel,
    private val sheetContent: MutableState<Int>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Collected for as long as the row is composed, so each new state value recomposes the row
        // with fresh description text.
        val state = viewModel.viewMeetingRecordingsState.collectAsState()
        TitleDescriptionWithEndNavigationIcon(
            icon = Icons.Default.ChevronRight,
            title = stringResource(R.string.view_recording),
            description = state.value.text.asString()
        ) {
            // Selects the bottom sheet content shown for this item
            sheetContent.value = 3
            // show() suspends, so it is launched in the shared scope after the selector is set.
            scope.launch {
                sheetState.show()
            }
        }
    }
}
