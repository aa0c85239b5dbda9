package com.zoho.chat.calendar.ui.composables.createevent

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/**
 * Adapter class to convert a lambda to a [MaterialPickerOnPositiveButtonClickListener]
 * Ex: Used for the positive button click listener in date pickers.
 *
 * @property function Lambda function to be invoked when positive button is clicked.
 */
internal class PositiveButtonClickListenerAdapter(private val function: (Any?)->Unit)
    : MaterialPickerOnPositiveButtonClickListener<Any> {
    /**
     * The selection arrives untyped and may be null, so the lambda must cast it to the picker's
     * real selection type.
     */
    override fun onPositiveButtonClick(selection: Any?) {
        function(selection)
    }
}
