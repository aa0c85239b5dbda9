/*
 * Shows the start and end time selector of the event form as a lazy list item, placed after
 * spacerHeight(18). The selector shows whatever startTimeState and endTimeState hold. Edits go to
 * the view model through StartTimeUpdater and EndTimeUpdater. A picked time therefore shows up
 * only after those states change.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel

internal class EventTimeItem(
    private val horizontalPadding: Dp,
    private val viewModel: EventCreateOrUpdateViewModel,
    private val startTimeState: State<Long>,
    private val endTimeState: State<Long>
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        AdapterUiHelper.spacerHeight(18, Modifier)
        // .value is read here, during composition, so a change in either state recomposes this
        // item with the new time.
        EventStartAndEndTimeSelector(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            cliqUser = viewModel.cliqUser,
            startTime = startTimeState.value,
            endTime = endTimeState.value,
            onStartTimeChanged = StartTimeUpdater(viewModel),
            onEndTimeChanged = EndTimeUpdater(viewModel),
        )
    }
}
