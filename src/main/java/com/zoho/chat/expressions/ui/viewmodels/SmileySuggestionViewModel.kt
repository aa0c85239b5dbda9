/*
 * Turns search text from the UI into a LiveData of smiley suggestions. Search actions post a
 * lowercased key to _searchKey. smileySuggestionData ignores repeated keys and, for each new key,
 * switches to the use case's flow, collected on Dispatchers.IO. Each emitted page is mapped to
 * success, loading or an empty state. Because switchMap drops the previous source, observers only
 * see results for the latest key.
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
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetSmileySuggestionUseCase
import com.zoho.cliq.chatclient.expressions.models.CustomExpressionsData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class SmileySuggestionViewModel @Inject constructor(
    private val smileySuggestionUseCase: GetSmileySuggestionUseCase
) : ViewModel() {

    companion object {
        private const val DEFAULT_SEARCH_VALUE = ""
    }

    /**
     * Seeded with DEFAULT_SEARCH_VALUE, so the first observer triggers a query before any Search
     * action arrives.
     */
    private val _searchKey = MutableLiveData(DEFAULT_SEARCH_VALUE)
    /**
     * Because Search posts with postValue, this read can briefly return the previous key until the
     * main thread applies the new one.
     */
    val searchKey get() = _searchKey.value

    /**
     * Lazy, so the chain is built on first access.
     */
    val smileySuggestionData: LiveData<Result<CustomExpressionsData>> by lazy {
        // Keys are already lowercased, so typing "Smile" after "smile" gives the same key and
        // starts no new query.
        _searchKey.distinctUntilChanged().switchMap { key ->
            liveData {
                emitSource(
                    smileySuggestionUseCase(key).map {
                        // An empty page stays loading while more can be fetched, otherwise shows the empty state
                        when {
                            it.customExpressionsList.isEmpty() -> {
                                if (it.hasMoreToLoad) Result.loading<CustomExpressionsData>(null) else
                                    Result.emptyState<CustomExpressionsData>(
                                        UiText.StringResource(R.string.no_emojis_found),
                                        false
                                    )
                            }

                            else -> Result.success(it)
                        }
                    }.asLiveData(Dispatchers.IO)
                )

            }
        }
    }


    /**
     * The single entry point for UI actions; it is assigned in init.
     */
    val accept: (UiAction) -> Unit

    init {
        accept = {
            when (it) {
                is UiAction.Search -> {
                    // postValue allows calls from any thread.
                    _searchKey.postValue(it.query.toString().lowercase())
                }

                is UiAction.Scroll -> {
                    if (it.shouldFetchMore) {
                        viewModelScope.launch {

                        }
                    }
                }
            }
        }
    }
}
