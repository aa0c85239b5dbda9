/*
 * Holds the time zone list and the current selection for the selector screen as Compose state. The
 * selection starts from the "timeZone" entry in the SavedStateHandle. init loads the full list
 * once on the IO dispatcher into timezones, which later searches filter. The initial load and
 * searchTimeZone both post into the same timezoneData state, so the screen shows whichever result
 * was posted last.
 */
package com.zoho.chat.timezone.ui.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.chat.ktx.postValue
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.timezone.data.TimeZoneDataSource
import com.zoho.cliq.chatclient.timezone.data.Timezone
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class TimeZoneViewModel @Inject constructor(
    private val state: SavedStateHandle
) : ViewModel() {

    var searchKey: String? = null

    private val cliqUser = CommonUtil.getCurrentUser()


    private val _timezoneData: MutableState<Result<List<Timezone>>> by lazy {
        mutableStateOf(value = Result.loading(null))
    }
    val timezoneData: State<Result<List<Timezone>>> = _timezoneData


    private var timezones = emptyList<Timezone>()

    /**
     * The !! makes construction throw if the handle has no "timeZone" value, so this screen must
     * be opened with that argument.
     */
    private val _selectedTimezone = mutableStateOf(state.get<Timezone>("timeZone")!!)
    val selectedTimezone: State<Timezone> = _selectedTimezone

    init {
        viewModelScope.launch(context = Dispatchers.IO) {
            _timezoneData.postValue(Result.loading(null))
            // The selection is passed as it stands at construction, so later calls to
            // updateTimezoneSelection do not change what was fetched.
            timezones = TimeZoneDataSource.getTimeZones(cliqUser, _selectedTimezone.value)
            if (timezones.isNotEmpty()) {
                _timezoneData.postValue(Result.success(timezones))
            } else
                _timezoneData.postValue(
                    Result.emptyState(UiText.DynamicString("No timezones found"))
                )

        }
    }


    private var searchTimeZoneJob: Job? = null
    fun searchTimeZone(searchKey: String) {
        // Only the latest search job is kept; any earlier one is cancelled before the new one
        // starts.
        searchTimeZoneJob?.cancel()

        searchTimeZoneJob = viewModelScope.launch(context = Dispatchers.IO) {
            val searchedTimezones = mutableListOf<Timezone>()
            timezones.forEach {
                // Matching ignores case and checks label, offset and id. An empty key matches
                // every zone. A search made before the initial load finishes sees the empty list
                // and posts the no-results state.
                if (it.label.contains(searchKey, true) || it.offset.contains(
                        searchKey,
                        true
                    ) || it.id.contains(searchKey, true)
                ) {
                    searchedTimezones.add(it)
                }
            }

            _timezoneData.postValue(if (searchedTimezones.isNotEmpty()) {
                Result.success(searchedTimezones)
            } else {
                Result.emptyState(
                    UiText.DynamicString("No results found for the search."),
                    true
                )
            })
        }
    }

    fun updateTimezoneSelection(timezone: Timezone) {
        // Only the selection changes; the loaded list and any search results stay as they are.
        _selectedTimezone.value = timezone

    }


}
