/*
 * Holds two observable values for the catalogue screen: whether it has any items, and the latest
 * item count change.
 */
package com.zoho.chat.catalogue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CatalogueViewModel : ViewModel() {

    // Whether the catalogue has any items
    private val _hasCatalogueItems : MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }
    val hasCatalogueItems : LiveData<Boolean> by lazy {
        _hasCatalogueItems
    }

    fun updateHasData(hasData: Boolean) {
        _hasCatalogueItems.value = hasData
    }

    /**
     * Starts as a count of "0". Each updateMap replaces the whole value, so observers see only the
     * latest change. Setting value this way has to happen on the main thread.
     */
    private val _itemsCountMap : MutableLiveData<CatalogueItemCount> by lazy {
        MutableLiveData(CatalogueItemCount(count = "0"))
    }

    val itemsCountMap : LiveData<CatalogueItemCount> by lazy {
        _itemsCountMap
    }

    // Publishes the count for the item at the given position
    fun updateMap(position: Int, value:String, count: String) {
        _itemsCountMap.value = CatalogueItemCount(position, value, count)
    }
}
