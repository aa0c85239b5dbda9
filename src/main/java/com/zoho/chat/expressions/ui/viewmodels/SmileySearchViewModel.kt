/*
 * Turns typed search text into a live stream of smiley search results for the UI. A Search action
 * lowercases the query and posts it into searchKey. smileySearchData skips repeated keys and
 * starts a fresh liveData block for each new key. Each emission from the use case's flow becomes a
 * loading, empty-state or success result.
 */
package com.zoho.chat.expressions.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.zoho.chat.R
import com.zoho.chat.expressions.ui.model.UiAction
import com.zoho.chat.expressions.ui.model.shouldFetchMore
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.expressions.data.datasources.local.Smileys
import com.zoho.cliq.chatclient.expressions.domain.usecases.SearchSmileysUseCase
import com.zoho.cliq.chatclient.expressions.models.CustomExpressionsData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private const val DEFAULT_SEARCH_VALUE = ""

@HiltViewModel
class SmileySearchViewModel @Inject constructor(internal val searchSmileysUseCase: SearchSmileysUseCase) :
    ViewModel() {

    val searchKey: MutableLiveData<String> = MutableLiveData(DEFAULT_SEARCH_VALUE)

    val accept: (UiAction) -> Unit = { action ->
        when (action) {
            is UiAction.Search -> {
                val searchValue = action.query.toString().lowercase()
                // postValue lets accept run from any thread; if several posts arrive before
                // delivery, only the last one reaches observers.
                searchKey.postValue(searchValue)
            }
            is UiAction.Scroll -> {
                val shouldFetch = action.shouldFetchMore
                if (shouldFetch) {
                    viewModelScope.launch {
                        // Paging is not handled for smiley search
                    }
                }
            }
            else -> {}
        }
    }

    val smileySearchData: LiveData<Result<CustomExpressionsData>> by lazy {
        // switchMap drops the source for the previous key, so results from an older query stop
        // reaching observers once a new key arrives.
        searchKey.distinctUntilChanged().switchMap {
            liveData {
                val data: Flow<Result<CustomExpressionsData>> = searchSmileysUseCase.invoke(it, false).map {
                    // An empty list that still has more to load means results are pending, so it
                    // maps to loading rather than the empty state.
                    if(it.customExpressionsList.isEmpty()) {
                        if(it.hasMoreToLoad) {
                            Result.loading(null)
                        }
                        else
                            Result.emptyState(UiText.StringResource(R.string.no_stickers_found), false)
                    } else {
                        Result.success(it)
                    }
                }
                // Collects the mapped flow on the IO dispatcher and forwards each result to
                // observers.
                emitSource(data.asLiveData(Dispatchers.IO))
            }
        }
    }

    fun changeDominantSmileys(smiley: Smileys): Boolean {
        // Passes the use case's Boolean result back unchanged.
        return searchSmileysUseCase.changeDominantSmiley(smiley)
    }
}
