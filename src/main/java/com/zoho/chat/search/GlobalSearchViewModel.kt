/*
 * Caches chat ID lists per search query in memory for the ViewModel's lifetime, keyed by the
 * lowercased query so lookups and updates ignore case.
 */
package com.zoho.chat.search

import androidx.lifecycle.ViewModel

class GlobalSearchViewModel: ViewModel() {
    private val searchKeyToChatIdMapping : HashMap<String, List<String>> by lazy{
        HashMap()
    }
    fun getSearchKeyToChatIdMappingList(query:String) : List<String>?{
        return searchKeyToChatIdMapping[query.lowercase()]
    }
    fun updateSearchKeyToChatIdMapping(query:String,chatIdsList:List<String>?){
        // A null or empty list removes the key instead of storing it, so a later lookup returns
        // null.
        if(chatIdsList.isNullOrEmpty()){
            searchKeyToChatIdMapping.remove(query.lowercase())
        }else{
            searchKeyToChatIdMapping[query.lowercase()] = chatIdsList
        }
    }
}
