/*
 * Draws one lazy-list row through EventBasicDetails: the calendar-month drawable tinted with
 * iconTintColor, the name as its text, and the no-op CalendarEmptyClick as its handler.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zoho.chat.R

internal class CalendarItem(val iconTintColor: Color, val name: String) {
    @Composable
    operator fun invoke(item: LazyItemScope) {

        EventBasicDetails(
            resId= R.drawable.ic_outline_calendar_month_24,
            iconTintColor = iconTintColor,
            textDescription=name,
            onClick= CalendarEmptyClick
        )
    }

}
