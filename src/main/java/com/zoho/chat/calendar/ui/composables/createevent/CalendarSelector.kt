/*
 * Renders a scrollable list of calendars for picking one while creating an event. CalendarSelector
 * walks the list by index and, for each named calendar, draws a CalendarTextLayout row with a
 * colored dot, the name and a radio button. A row counts as selected when its calendarId equals
 * that of selectedCalendar. Tapping a row reports its calendar through onCalendarSelected, and the
 * selector keeps no state, so the caller must pass the new selectedCalendar back in for the radio
 * buttons to change.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.getPrimary1TextColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.StandardThemeRadioButton
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar

@Composable
internal fun CalendarSelector(modifier: Modifier = Modifier,calendarList :List<Calendar>,selectedCalendar:Calendar?,onCalendarSelected: (Calendar) -> Unit) {
    LazyColumn(modifier = modifier) {
        items(calendarList.size){
            val calendarModel = calendarList.get(it)
            val calendarName = calendarModel.calendarName
            // Calendars without a name are not listed
            if(calendarName !=null){
                // When selectedCalendar is null, the right side of the comparison is null, so no
                // row whose id is set shows as selected.
                CalendarTextLayout(selected = calendarModel.calendarId == selectedCalendar?.calendarId ,
                    calendarColor = (HexToJetpackColor.getColor(calendarModel.calendarColorCode)),
                    calendarName = calendarName,
                    onSelected = {
                        onCalendarSelected(calendarModel)
                    })
            }
        }
    }
}

@Composable
private fun CalendarTextLayout(
    modifier: Modifier = Modifier,
    selected : Boolean,
    calendarColor : Color,
    calendarName: String,
    onSelected: () -> Unit
) {
    // clickable is applied before padding, so the whole padded row, not just its content, responds
    // to taps.
    Row(modifier = modifier.clickable { onSelected() }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(12.dp).background(color =  calendarColor,shape = CircleShape))
        AdapterUiHelper.spacerWidth(20f, Modifier)
        // Weight 1 makes the name take all leftover width, which pushes the radio button to the
        // row's end.
        Text(modifier = Modifier.weight(1f),
            text = calendarName,
            color = getPrimary1TextColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal)
        AdapterUiHelper.spacerWidth(20f, Modifier)
        // The radio button reuses onSelected, so tapping it acts the same as tapping the row.
        StandardThemeRadioButton(modifier = Modifier.size(24.dp),
            selected = selected,
            onClick = onSelected)
    }
}
@Preview
@Composable
private fun CalendarTextLayoutPreview(){
    CliqTheme(themeId = 1, isLightTheme = false) {
    }
}
