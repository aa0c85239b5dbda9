/*
 * Renders a lazy-list row that shows the meeting's current chat type as its description; tapping
 * it sets the shared sheet selector and opens a modal bottom sheet. The chat type comes from the
 * view model, while the selector, scope and sheet state are shared with whatever hosts the sheet.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.ChatType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatTypeStartItem(
    private val viewModel: MeetingConfigurationsViewModel,
    private val context: Context,
    private val sheetContent: MutableState<Int>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Keyed on the chat type, so the string is looked up again only when it changes;
        // ContinueInChannel gets its own text and every other value falls to the new-thread text.
        val chatTypeText = remember(viewModel.chatType.value) {
            if (viewModel.chatType.value == ChatType.ContinueInChannel) {
                context.getString(R.string.continue_in_the_channel)
            } else {
                context.getString(R.string.create_a_new_thread)
            }
        }
        TitleDescriptionWithEndNavigationIcon(
            icon = Icons.Default.ChevronRight,
            title = stringResource(R.string.meeting_configuration_start_chat_for_meeting),
            description = chatTypeText
        ) {
            // Selects the bottom sheet content shown for this item
            sheetContent.value = 4
            // show() suspends, so it runs in the passed scope; the selector is written first so
            // the sheet opens on this item's content.
            scope.launch {
                sheetState.show()
            }
        }
    }
}
