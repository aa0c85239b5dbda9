/*
 * Holds the agenda text being edited, seeded from the saved-state entry "agenda", together with a
 * flag for the discard menu and a check for whether the text changed.
 */
package com.zoho.chat.calendar.ui.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AddAgendaViewModel @Inject constructor(
    val state: SavedStateHandle
) : ViewModel() {
    /**
     * A missing key gives an empty string, so a new agenda counts as unchanged until text is
     * typed.
     */
    val originalText = state.get<String>("agenda") ?: ""

    val agendaTextFieldValue = mutableStateOf(TextFieldValue(originalText))

    val showDiscardMenu = mutableStateOf(false)

    fun isTextAltered(): Boolean {
        // Only the text is compared, so cursor or selection moves are not changes; typing "ab"
        // then deleting back to the original returns false.
        return originalText != agendaTextFieldValue.value.text
    }
}
