/*
 * Backs reaction picking. A lowercase search key drives smileySearchData, which reruns the smiley
 * search on each new key and maps results to loading, empty or success. quickReactionsData exposes
 * the quick reaction list, while changeDominantSmileys and updateFrequents forward user choices to
 * their use cases. Both LiveData properties are lazy, so nothing is queried until the UI first
 * reads them.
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
import com.zoho.cliq.chatclient.expressions.data.datasources.local.Smileys
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.usecases.QuickReactionsUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.SearchSmileysUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.UpdateFrequentsUseCase
import com.zoho.cliq.chatclient.expressions.models.CustomExpressionsData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private const val DEFAULT_SEARCH_VALUE = ""

@HiltViewModel
class ReactionsViewModel @Inject constructor(
    private val searchSmileysUseCase: SearchSmileysUseCase,
    private val updateFrequentsUseCase: UpdateFrequentsUseCase,
    private val quickReactionsUseCase: QuickReactionsUseCase
) : ViewModel() {

    private val searchKey = MutableLiveData("")

    val accept: (UiAction) -> Unit = {
        when (it) {
            is UiAction.Search -> {
                searchKey.postValue(it.query.toString().lowercase(Locale.ROOT))
            }
            is UiAction.Scroll -> {
                if (it.shouldFetchMore) {
                    viewModelScope.launch {
                    }
                }
            }
        }
    }

    /**
     * distinctUntilChanged with switchMap reruns the search only when the key really changes and
     * drops the previous query's source.
     */
    val smileySearchData: LiveData<com.zoho.cliq.chatclient.channel.domain.Result<CustomExpressionsData>> by lazy {
        searchKey.distinctUntilChanged().switchMap { query ->
            liveData<com.zoho.cliq.chatclient.channel.domain.Result<CustomExpressionsData>> {
                // Unlike the sticker screen, no loading value is emitted first, so observers see
                // nothing until the flow produces its first result.
                searchSmileysUseCase.invoke(query, true).map {
                    // An empty list with more to load stays in loading; an empty, finished list
                    // becomes the no-match empty state with the flag set to true.
                    if (it.customExpressionsList.isEmpty()) {
                        if (it.hasMoreToLoad) {
                            com.zoho.cliq.chatclient.channel.domain.Result.loading<CustomExpressionsData>(null)
                        } else {
                            com.zoho.cliq.chatclient.channel.domain.Result.emptyState<CustomExpressionsData>(
                                UiText.StringResource(R.string.no_results_matched_search),
                                true
                            )
                        }
                    } else {
                        com.zoho.cliq.chatclient.channel.domain.Result.success(it)
                    }
                }.asLiveData(context = Dispatchers.IO).apply { emitSource(this) }
            }
        }
    }

    /**
     * The flow is collected on IO, and emitSource forwards each list it produces to observers.
     */
    val quickReactionsData: LiveData<List<BaseExpression>> by lazy {
        liveData {
            quickReactionsUseCase.invoke().asLiveData(context = Dispatchers.IO).apply {
                emitSource(this)
            }
        }
    }

    /**
     * Forwards the choice to the search use case; no LiveData is changed here directly.
     */
    fun changeDominantSmileys(smiley: Smileys) {
        searchSmileysUseCase.changeDominantSmiley(smiley)
    }

    /**
     * Launched in viewModelScope, so the update is cancelled if the ViewModel is cleared before it
     * finishes.
     */
    fun updateFrequents(code: String) {
        viewModelScope.launch {
            updateFrequentsUseCase.invoke(code)
        }
    }
}
