/*
 * Copies the view model's ticker data into shared state and sets the availability flag from it.
 */
package com.zoho.chat.appletsnew

import androidx.compose.runtime.MutableState
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModel
import java.util.Hashtable
import java.util.TreeMap

// Loads ticker data from the ViewModel and computes availability state.
class TickerDataLoader(
    private val viewModel: ZohoAppletDetailsViewModel,
    private val isTickerAvailable: MutableState<Boolean>,
    private val tickerDelegate: MutableState<TreeMap<Long, Hashtable<*, *>>?>
) {
    operator fun invoke() {
        // Availability is true only for a non-null, non-empty map; null and empty data both give
        // false.
        tickerDelegate.value = viewModel.tickerData.value as TreeMap<Long, Hashtable<*, *>>?

        isTickerAvailable.value = !tickerDelegate.value.isNullOrEmpty()
    }
}
