/*
 * Stores the received list in the view model's mapping for the captured search key, doing nothing
 * when that key is empty.
 */
package com.zoho.chat.ui

private class SearchKeyMappingCallback internal constructor(
        private val srch: String,
        private val searchFragment: SearchFragment
) : Function1<List<String>?, Unit> {


        override fun invoke(res: List<String>?) {
                if (srch.length > 0) {
                        searchFragment.globalSearchViewModel.updateSearchKeyToChatIdMapping(srch, res)
                }
        }
}
