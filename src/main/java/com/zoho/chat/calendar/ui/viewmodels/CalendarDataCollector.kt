/*
 * Logs each calendar result and publishes its calendar list to the view model's calendar data
 * holder.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.chat.ktx.postValue
import com.zoho.cliq.chatclient.LogMessage
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.channel.domain.Result
import kotlinx.coroutines.flow.FlowCollector

internal class CalendarDataCollector(
    private val viewModel: EventCreateOrUpdateViewModel
) : FlowCollector<Result<List<Calendar>>> {
    override suspend fun emit(value: Result<List<Calendar>>) {
        LogMessage.v("New calendar data:: ${value.data?.joinToString("end")}")
        // Null and empty data both become emptyList(), so observers never receive null.
        val calendarsData = if (value.data.isNullOrEmpty()) emptyList() else value.data!!
        viewModel._calendarsData.postValue(calendarsData)
    }
}
