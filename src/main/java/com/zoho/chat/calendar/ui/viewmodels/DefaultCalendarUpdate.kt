/*
 * Marks the default calendar as resolved by storing it in the view model's calendar state and then
 * raising its fetched flag.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar

/**
 * Applies state update for default calendar.
 */
internal suspend fun applyDefaultCalendar(
    viewModel: EventCreateOrUpdateViewModel,
    calendar: Calendar
) {
    viewModel.calendarState.value = calendar
    viewModel.defaultCalendarFetched.value = true
}
