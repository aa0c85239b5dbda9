/*
 * Holds Compose-readable state for a contacts screen; the title can be read through screenTitle
 * but is only changed through updateTitle.
 */
package com.zoho.chat.contacts.ui.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ContactsViewModel @Inject constructor() : ViewModel() {

    /**
     * This is a plain field, not Compose state, so changing it does not trigger recomposition.
     */
    var searchQuery = ""
    val isFirstItemCompletelyVisible: MutableState<Boolean> = mutableStateOf(true)

    private val _screenTitle = mutableStateOf("")
    val screenTitle: State<String> = _screenTitle

    fun updateTitle(title: String) {
        _screenTitle.value = title
    }
}
