/*
 * Handles a tap on one end-repeat option as a no-argument function, so it can be passed directly
 * as a click callback. Choosing the ends-after option only sets the shared flag that shows the
 * count dialog. Choosing a specific date opens a Material date picker whose confirm button is
 * wired to a listener built from the view model. Any other option does nothing.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.EndRepeatEvent

class EndRepeatEventClickAction(
  private val endRepeatEvent: EndRepeatEvent,
  private val showEndsAfterDialog: MutableState<Boolean>,
  private val viewModel: RepeatEventViewModel,
  private val activityContext: Context
) : () -> Unit {
  override fun invoke() = onClick()

  private fun onClick() {
    when (endRepeatEvent) {
      EndRepeatEvent.EndsAfter -> showEndsAfterDialog.value = true
      EndRepeatEvent.SpecificDate -> {
        // Only dates from now on can be picked as the end date
        val calendarConstraints =
          CalendarConstraints.Builder()
            .setStart(System.currentTimeMillis())
            .setValidator(DateValidatorPointForward.from(System.currentTimeMillis()))
            .build()
        // The picker opens on the last entered end date, so lastEnteredEndRepeatDateStamp must
        // hold a value before this branch runs.
        val datePicker =
          MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.MaterialDatePicker_Theme)
            .setSelection(viewModel.lastEnteredEndRepeatDateStamp.value!!.time)
            .setCalendarConstraints(calendarConstraints)
            .build()

        val actionOnDateSelected =
          RepeatEventDateSelectedListener(viewModel = viewModel)

        datePicker.addOnPositiveButtonClickListener(actionOnDateSelected)
        // activityContext must be an AppCompatActivity, because its support fragment manager hosts
        // the picker dialog.
        datePicker.show(
          (activityContext as AppCompatActivity).supportFragmentManager,
          "DATE_PICKER"
        )
      }
      else -> {}
    }
  }
}
