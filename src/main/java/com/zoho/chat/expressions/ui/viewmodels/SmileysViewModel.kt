/*
 * Backs an expression picker by loading standard emojis, zomojis, animated zomojis, custom org
 * emojis, frequently used smileys and the skin tone into LiveData for the UI to observe. The init
 * block starts independent coroutines, mostly on the IO dispatcher, and each one posts its own
 * result, so they can finish in any order. Category header lists are copied aside as data arrives
 * so that list positions can later be mapped to tab indices. Actions started by the user add a
 * custom emoji to a collection, check whether the add pop-up applies, or request another org emoji
 * fetch, with messages reported through toastData.
 */
package com.zoho.chat.expressions.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.zoho.chat.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isCustomEmojisEnabled
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeaderWithIcon
import com.zoho.cliq.chatclient.expressions.domain.entities.ExpressionsResult
import com.zoho.cliq.chatclient.expressions.domain.usecases.AddCustomEmojiToCollectionUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.CheckForEmojiAvailabilityUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.FetchOrgEmojisUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetAnimatedZomojiUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetCustomEmojisUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetEmojisUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetFrequentSmileysUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetSkinToneUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetZomojiUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.UpdateFrequentsUseCase
import com.zoho.cliq.chatclient.expressions.models.AnimatedZomojiState
import com.zoho.cliq.chatclient.expressions.models.CategorizedModel
import com.zoho.cliq.chatclient.expressions.models.CustomExpressionsData
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.utils.CommonUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.map

@HiltViewModel
class SmileysViewModel @Inject constructor(
    private val getEmojisUseCase: GetEmojisUseCase,
    private val getZomojiUseCase: GetZomojiUseCase,
    private val getAnimatedZomojiUseCase: GetAnimatedZomojiUseCase,
    private val getCustomEmojisUseCase: GetCustomEmojisUseCase,
    private val fetchOrgEmojisUseCase: FetchOrgEmojisUseCase,
    private val frequentSmileysUseCase: GetFrequentSmileysUseCase,
    private val skinToneUseCase: GetSkinToneUseCase,
    private val updateFrequentsUseCase: UpdateFrequentsUseCase,
    private val addCustomEmojiToCollectionUseCase: AddCustomEmojiToCollectionUseCase,
    private val checkForEmojiAvailabilityUseCase: CheckForEmojiAvailabilityUseCase
) : ViewModel() {

    /**
     * Starts as loading so observers can show progress until the init job posts the emoji arrays.
     */
    private val _emojiData: MutableLiveData<Result<Array<Array<String>>>> = MutableLiveData(Result.loading(null))
    /**
     * Read once at construction and used only to find the sync configuration that decides whether
     * custom emojis are loaded.
     */
    private val cliqUser = CommonUtil.getCurrentUser()
    val emojiData: LiveData<Result<Array<Array<String>>>> = _emojiData
    /**
     * This placeholder state is replaced by the first state that getAnimatedZomojiUseCase emits.
     */
    private val _animatedZomojiData: MutableLiveData<AnimatedZomojiState> =
        MutableLiveData(AnimatedZomojiState.LoadingWithProgress(UiText.DynamicString(""), -1))
    val animatedZomojiData: LiveData<AnimatedZomojiState> = _animatedZomojiData
    private val _zomojiData: MutableLiveData<Result<CategorizedModel<CategoriesHeader, BaseExpression>>> =
        MutableLiveData(Result.loading(null))
    val zomojiData: LiveData<Result<CategorizedModel<CategoriesHeader, BaseExpression>>> = _zomojiData
    private val _customEmojiData: MutableLiveData<Result<CustomExpressionsData?>> =
        MutableLiveData(Result.loading(null))
    val customEmojiData: LiveData<Result<CustomExpressionsData?>> = _customEmojiData
    /**
     * Filled by init from the zomoji headers and read by getZomojiTabPosition; it stays empty
     * until that load finishes.
     */
    val zomojiCategories: MutableList<CategoriesHeader> by lazy { mutableListOf() }
    val animatedZomojiCategories: MutableList<CategoriesHeaderWithIcon> by lazy { mutableListOf() }
    private val _skinTone: MutableLiveData<Int> by lazy { MutableLiveData(0) }
    val skinToneColor: LiveData<Int> by lazy { _skinTone }
    /**
     * Lazy, so the frequents flow is collected only once this is first accessed. It emits loading
     * first, then maps each emission: an empty expressions list becomes emptyState and anything
     * else becomes success.
     */
    val frequentlyUsedSmileys: LiveData<Result<ExpressionsResult>> by lazy{
        liveData{
            emit(Result.loading())
            emitSource(frequentSmileysUseCase().map { expressionsResult ->
                if (expressionsResult.expressionsList.isEmpty()) {
                    Result.emptyState(UiText.DynamicString(""))
                } else {
                    Result.success(expressionsResult)
                }
            }.asLiveData(Dispatchers.IO))
        }
    }
    /**
     * Holds null until addEmojiToCollection posts a message.
     */
    private val _toastData by lazy { MutableLiveData<UiText?>(null) }

    val toastData: LiveData<UiText?> = _toastData


    init {
        // Clears before adding so the list holds exactly the headers of the model that is posted
        // just after.
        viewModelScope.launch(Dispatchers.IO) {
            val zomojiCategorizedModel = getZomojiUseCase()
            zomojiCategories.clear()
            zomojiCategories.addAll(zomojiCategorizedModel.headersList)
            _zomojiData.postValue(Result.success(zomojiCategorizedModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Each state is posted unchanged. The header list is rebuilt on the main dispatcher
            // for every state and left empty for any state that isn't Success, so
            // getAnimatedZomojiTabPosition returns -1 until data arrives.
            getAnimatedZomojiUseCase().collect { state ->
                _animatedZomojiData.postValue(state)
                withContext(Dispatchers.Main) {
                    animatedZomojiCategories.clear()
                    if (state is AnimatedZomojiState.Success) {
                        animatedZomojiCategories.addAll(state.data.headersList)
                    }
                }
            }
        }
        // When the module config disables custom emojis, neither job below starts and
        // customEmojiData stays in its initial loading state.
        if(ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isCustomEmojisEnabled()){
            // The org emoji fetch runs in parallel with the collection below.
            viewModelScope.launch(Dispatchers.IO) { fetchOrgEmojisUseCase(null) }
            viewModelScope.launch(Dispatchers.IO) {
                getCustomEmojisUseCase().collect {
                   // An empty list still shows loading while hasMoreToLoad is true, so a page that
                   // is still pending isn't shown as empty. The empty state with its string
                   // resource appears only when nothing more is left to load.
                   val state: Result<CustomExpressionsData?> = if(it.customExpressionsList.isEmpty()){
                        if(it.hasMoreToLoad) Result.loading(null) else Result.emptyState(
                            UiText.StringResource(
                                R.string.custom_emojis_empty_state
                            ))
                   } else {
                       Result.success(it)
                   }
                    _customEmojiData.postValue(state)
                }
            }
        }
        // The emoji arrays are posted once, with no failure state.
        viewModelScope.launch(Dispatchers.IO) {
            val emojis = getEmojisUseCase()
            _emojiData.postValue(Result.success(emojis))
        }

        // Runs on viewModelScope's default dispatcher and posts every skin tone value the flow
        // emits.
        viewModelScope.launch {
            skinToneUseCase().collect {
                _skinTone.postValue(it)
            }
        }
    }

    /**
     * Turns the one-shot result into a toast: a failure shows its own error message, and a success
     * shows the fixed success string.
     */
    fun addEmojiToCollection(key: String){
        viewModelScope.launch {
            when(val resource = addCustomEmojiToCollectionUseCase(key)){
                is OneShotResult.Failure -> {
                    _toastData.postValue(resource.errorMessage)
                }
                is OneShotResult.Success -> {
                   _toastData.postValue(UiText.StringResource(R.string.add_to_my_stickers_success))

                }
            }
        }
    }

    /**
     * The callback gets the negation of the availability check. A use case result of false means
     * the pop-up can show, so onResult receives true, and it is called on the main thread.
     */
    fun canShowAddEmojiPopUp(key: String, onResult: (Boolean) -> Unit){
        viewModelScope.launch(Dispatchers.IO) {
            val canShow = checkForEmojiAvailabilityUseCase(key)
            withContext(Dispatchers.Main){
                onResult(!canShow)
            }
        }
    }

    /**
     * Scans the headers in order and returns the categoryIndex of the first one whose inclusive
     * start-to-end range holds listIndex. For example, with a header spanning 10 to 24 with
     * categoryIndex 1, positions 10 and 24 both return 1. It returns -1 when no header matches.
     */
    fun getAnimatedZomojiTabPosition(listIndex: Int): Int {
        animatedZomojiCategories.forEach {
            if (it.startIndex <= listIndex && listIndex <= it.endIndex) return it.categoryIndex
        }
        return -1
    }


    /**
     * Works the same inclusive range lookup as getAnimatedZomojiTabPosition, over the static
     * zomoji headers.
     */
    fun getZomojiTabPosition(listIndex: Int): Int {
        zomojiCategories.forEach {
            if (it.startIndex <= listIndex && listIndex <= it.endIndex) return it.categoryIndex
        }
        return -1
    }

    /**
     * Makes the same null-argument fetch as init, but runs whether or not custom emojis are
     * enabled.
     */
    fun onCustomEmojiPageChanged(){
        viewModelScope.launch {
            fetchOrgEmojisUseCase(null)
        }
    }


}
