/*
 * Builds a scheduled do-not-disturb settings screen as a column of three cards: quick DND, quiet
 * hours and quiet days. Each card reads its state from a DNDSettingsViewModel value and passes
 * user changes back to that view model's update methods, so the view model holds all the state.
 * Quiet-hours start and end times are edited in a 12-hour Material time picker that opens at the
 * stored time.
 */
package com.zoho.chat.status.ui.composables

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.zoho.chat.R
import com.zoho.chat.status.ui.viewmodels.DNDSettingsViewModel
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.status.domain.entities.QuietHours

@Composable
fun ScheduledDndScreen(
    modifier: Modifier= Modifier,
    dndSettingsViewModel: DNDSettingsViewModel= viewModel()
){
    // Despite its name, this holds the whole cliqColors palette, not a boolean; only its
    // isLightTheme flag and white surface are read below.
    val isNightMode= MaterialTheme.cliqColors

    // All three cards share this background: the palette's white surface in light theme, the fixed
    // charade color otherwise.
    val color=if(isNightMode.isLightTheme){
        isNightMode.surface.white1
    } else{
        CliqColors.charade
    }
    // Each card adds its own padding to this base, so the quick DND card gets 8dp below only and
    // the other two get 8dp above and below.
    val cardModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
    // Used both for the picker title string and, cast to AppCompatActivity, for the fragment
    // manager that shows the picker.
    val context= LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        QuickDNDCard(modifier=cardModifier
            .padding(bottom = 8.dp),
            color,
            quickDNDState = dndSettingsViewModel.quickDNDDetails.value,
            timeText=dndSettingsViewModel.dndDurationLeft.value,
            updateQuickDNDSetting = {
                dndSettingsViewModel.updateQuickDNDStatus(it)
            })

        QuietHoursCard(modifier = cardModifier
            .padding(vertical = 8.dp),
            onTimeSelected = { quietHours ->
                val picker = MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_12H)
                    .setHour(quietHours.getHours())
                    .setMinute(quietHours.getMinutes())
                    .setTitleText(context.getString(R.string.select_time))
                    .build()
                picker.addOnPositiveButtonClickListener {
                    // Only StartTime updates the start; any other QuietHours value is written as
                    // the end time.
                    when(quietHours){
                        is QuietHours.StartTime -> dndSettingsViewModel.updateStartTime(picker.hour,picker.minute)
                        else ->  dndSettingsViewModel.updateEndTime(picker.hour,picker.minute)
                    }
                }
                picker.show((context as AppCompatActivity).supportFragmentManager,"TAGS")
            },
            onCheckedChange={
                dndSettingsViewModel.toggleDNDQuietHours(it)

            },
            cardBackGroundColor=color,
            quietHourDetails=dndSettingsViewModel.quietHoursDetails.value)

        QuietDaysCard(modifier = cardModifier
            .padding(vertical = 8.dp),
            cardBackgroundColor=color,
            dndQuietDayDetails = dndSettingsViewModel.quietDayDetails.value,
            onCheckedChange = {
                dndSettingsViewModel.updateQuietDays(it)
            }
        )
    }


}

/**
 * Calls the screen with its defaults, so the preview gets its view model from viewModel().
 */
@Preview
@Composable
fun ScheduledDndScreenPreview(){
    ScheduledDndScreen()

}
