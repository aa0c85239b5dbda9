/*
 * Searches smileys and returns a stream of one flat result list, with the categories ordered by
 * whichever smiley type is currently dominant. invoke combines three flows: the repository's
 * search results for the key, the emoji skin-tone stream, and the dominant-smiley state held by
 * this instance. changeDominantSmiley writes that shared state, so every flow already returned by
 * invoke re-emits with the new category order without searching again. The list building runs on
 * Dispatchers.IO.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.expressions.data.datasources.local.Smileys
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import com.zoho.cliq.chatclient.expressions.models.CustomExpressionsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class SearchSmileysUseCase(private val smileyRepository: SmileyRepository) {


    /**
     * Shared by every flow this instance returns. It starts as ZOMOJI, which takes the else branch
     * order in invoke.
     */
    private val _dominantSmiley:MutableStateFlow<Smileys> by lazy {
        MutableStateFlow<Smileys>(Smileys.ZOMOJI)
    }
    /**
     * Adds nothing for an empty category, not even its header. For example, with addHeaders true
     * and two emojis, three items are added: the header and then both emojis.
     */
    private fun checkAndIncludeHeaders(
        parentList: MutableList<BaseExpression>,
        addHeaders: Boolean,
        title: String,
        childList: List<BaseExpression>
    ) {
        if (childList.isNotEmpty()) {
            if (addHeaders) {
                val categoryHeader = CategoriesHeader(title)
                parentList.add(categoryHeader)
            }
            parentList.addAll(childList)
        }
    }

    /**
     * Returns true only when the value actually changes, and only then do collectors get a
     * re-ordered list. Setting the current value again returns false and emits nothing.
     */
    fun changeDominantSmiley(smiley: Smileys):Boolean{
        if (_dominantSmiley.value==smiley){
            return false
        }else{
            _dominantSmiley.value=smiley
            return true
        }
    }

    /**
     * Each call asks the repository for a new search flow for searchKey. The dominant-smiley flow
     * is shared, so it is not tied to this one call.
     */
    suspend operator fun invoke(
        searchKey: String,
        addHeaders: Boolean
    ): Flow<CustomExpressionsData> {

        val searchFlow = smileyRepository.getSearchResults(searchKey)
        val stream = smileyRepository.getEmojiSkinToneColorStream()


        // combine emits only after each of the three flows has emitted at least once. After that,
        // a new value from any of them rebuilds the whole list from the latest values of all
        // three.
        return combine(
            searchFlow,
            stream,
            _dominantSmiley
        ) { searchResults, emojiColor,dominantSmiley ->

            val searchList= mutableListOf<BaseExpression>()

            // The dominant category comes first. For example, EMOJI gives emojis, zomojis, live
            // zomojis, then custom emojis. Headers come from app string resources, so they follow
            // the device language.
            when(dominantSmiley){
                Smileys.EMOJI -> {
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.emojis), searchResults.emojis)
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.zomojis), searchResults.zomojis)
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.live_zomojis), searchResults.animatedZomojis)
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.custom_emojis), searchResults.customEmojis)
                }
                Smileys.ANIMATED_ZOMOJI -> {
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.live_zomojis), searchResults.animatedZomojis)
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.zomojis), searchResults.zomojis)
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.emojis), searchResults.emojis)
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.custom_emojis), searchResults.customEmojis)
                }
                Smileys.CUSTOM_EMOJI -> {
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.custom_emojis), searchResults.customEmojis)
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.zomojis), searchResults.zomojis)
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.live_zomojis), searchResults.animatedZomojis)
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.emojis), searchResults.emojis)
                }
                else ->{
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.zomojis), searchResults.zomojis)
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.live_zomojis), searchResults.animatedZomojis)
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.emojis), searchResults.emojis)
                    checkAndIncludeHeaders(searchList, addHeaders, CliqSdk.getAppContext().getString(R.string.custom_emojis), searchResults.customEmojis)
                }
            }
            // hasMoreEmojisToLoad is passed through as it is; the category order does not change
            // it.
            CustomExpressionsData(
                emojiColor,
                searchList,
                searchResults.hasMoreEmojisToLoad
            )
        }.flowOn(Dispatchers.IO)
    }
}
