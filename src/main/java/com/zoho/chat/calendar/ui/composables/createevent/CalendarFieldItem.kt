/*
 * Builds the calendar row of the event create-or-update list with no end content. A click shows a
 * not-found toast when the view model holds no calendars. Otherwise it calls onCalendarSelected
 * outside edit mode and does nothing in edit mode.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ktx.toastMessage

internal class CalendarFieldItem(
    private val viewModel: EventCreateOrUpdateViewModel,
    private val context: Context,
    private val onCalendarSelected: () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The 0.5 alpha is applied in every state. The row is never disabled, so clicks still
        // reach onClick, even in edit mode.
        DefaultEventField(
            modifier = Modifier
                .alpha(0.5f),
            drawableResId = R.drawable.ic_outline_calendar_month_24,
            text = stringResource(R.string.calendar),
            endContent = {},
            onClick = {
                if (viewModel.calendarsData.value.isEmpty()) {
                    // Toast: no calendar found.
                    context.toastMessage(context.getString(R.string.calendar_not_found_error))
                } else {
                    if (!viewModel.isEditMode()) { // Only in creation mode.
                        onCalendarSelected()
                    }
                }
            }
        )
    }
}
