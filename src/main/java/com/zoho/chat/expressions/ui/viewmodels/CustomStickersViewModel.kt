/*
 * Drives a custom-stickers screen. A search key feeds stickersData, which restarts the sticker
 * query whenever the key changes and maps each result to loading, empty or success; accept turns
 * UI search and scroll actions into key updates or further org-sticker fetches. Adding a sticker
 * reports its outcome through toastData, which the UI clears with resetToast after showing it.
 * startOrgStickersFetch starts the first remote fetch at most once per ViewModel.
 */
package com.zoho.chat.expressions.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.zoho.chat.R
import com.zoho.chat.expressions.ui.model.UiAction
import com.zoho.chat.expressions.ui.model.shouldFetchMore
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.expressions.CustomSticker
import com.zoho.cliq.chatclient.expressions.domain.usecases.AddStickerToCollectionUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.CheckForStickerAvailabilityUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.FetchOrgStickersUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetStickersUseCase
import com.zoho.cliq.chatclient.expressions.models.CustomExpressionsData
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.map

private const val DEFAULT_SEARCH_VALUE = ""

@HiltViewModel
class CustomStickersViewModel @Inject constructor(
    private val getStickerUseCase: GetStickersUseCase,
    private val addStickersToCollectionUseCase: AddStickerToCollectionUseCase,
    private val fetchOrgStickersUseCase: FetchOrgStickersUseCase,
    private val checkForStickerAvailabilityUseCase: CheckForStickerAvailabilityUseCase
) : ViewModel() {

    private val searchKey = MutableLiveData("")

    /**
     * Guards startOrgStickersFetch so it launches a fetch only once for the ViewModel's lifetime.
     */
    private var isFetchCalled: Boolean = false

    /**
     * distinctUntilChanged drops repeated keys, so posting the same query twice does not restart
     * the query; switchMap drops the previous source when a new key arrives.
     */
    val stickersData: LiveData<Result<CustomExpressionsData>> = searchKey.distinctUntilChanged().switchMap { searchTerm ->
        liveData {
            // Emits loading first so the UI shows progress before the flow's first value.
            emit(Result.loading(null))
            getStickerUseCase(searchTerm).map {

                if(it.customExpressionsList.isEmpty()) {

                    // An empty list that still has more to load stays in loading rather than
                    // showing an empty state, since a later fetch may fill it.
                    if(it.hasMoreToLoad) {
                        Result.loading<CustomExpressionsData>(null)
                    } else {

                        // An empty search means there are no stickers at all, while a non-empty
                        // one means nothing matched; the flag passed is false for the first and
                        // true for the second.
                        if(searchTerm.isNullOrEmpty()) {
                            Result.emptyState<CustomExpressionsData>(UiText.StringResource(R.string.custom_stickers_empty_state), false)
                        } else {
                            Result.emptyState<CustomExpressionsData>(UiText.StringResource(R.string.no_results_matched_search), true)
                        }
                    }

                } else {
                    Result.success(it)
                }

            }.asLiveData(Dispatchers.IO).also {
                emitSource(it)
            }
        }
    }

    /**
     * Process the incoming Ui actions passed to this ViewModel from the UI layer.
     */
    val accept: (UiAction) -> Unit = { action ->

        when(action) {
            is UiAction.Search -> {
                // Lowercased with the device's default locale; postValue lets this run from any
                // thread.
                searchKey.postValue(action.query.toString().lowercase())
            }

            is UiAction.Scroll -> {

                // Fetches more org stickers for the current search key only when the scroll action
                // says more are needed.
                if(action.shouldFetchMore) {
                    viewModelScope.launch {
                        fetchOrgStickersUseCase(searchKey.value)
                    }
                }

            }

            else -> {}
        }

    }

    private val _toastData: MutableLiveData<UiText?> by lazy {
        MutableLiveData(null)
    }

    val toastData: LiveData<UiText?> = _toastData

    init {
        searchKey.postValue("")
    }

    fun addStickerToCollection(customSticker: CustomSticker) {

        viewModelScope.launch {

            // The sticker is identified by its stickerKey; success posts a fixed message, failure
            // posts the use case's own error text, and any other result posts nothing.
            addStickersToCollectionUseCase(customSticker.stickerKey).let {

                when(it) {

                    is OneShotResult.Success -> {
                        _toastData.postValue(UiText.StringResource(R.string.add_to_my_stickers_success))
                    }

                    is OneShotResult.Failure -> {
                        _toastData.postValue(it.errorMessage)
                    }
                    else -> {}

                }

            }

        }

    }

    /**
     * Runs the availability check on IO and calls onResult on the main thread with the negated
     * result, so onResult gets true only when the check returned false.
     */
    fun canShowAddStickersPopUp(key: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = checkForStickerAvailabilityUseCase(key)
            withContext(Dispatchers.Main) {
                onResult(!result)
            }
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; setting null keeps an observer from
     * showing the same toast again when it resubscribes.
     */
    fun resetToast() {
        _toastData.value = null
    }

    /**
     * Fetches with an empty key, the same value as the default search.
     */
    fun startOrgStickersFetch() {
        if(!isFetchCalled) {
            isFetchCalled = true
            viewModelScope.launch {
                fetchOrgStickersUseCase("")
            }
        }
    }

}
