/*
 * Filters the long-press action list as the search text changes. The text is trimmed and passed to
 * the fragment to build a new data set for the adapter; the list or the empty-state view is shown
 * depending on whether any items remain.
 */
package com.zoho.chat.chatview.ui

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.adapter.BottomSheetAdapter

class LaunchMainActionQueryListener(private val adapter: BottomSheetAdapter, private val fragment: MoreOptionDialogFragment, private val longPressRecyclerView: RecyclerView, private val longPressEmptyState: LinearLayout): SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.isNotEmpty()) {
            // Trim characters <= ' ' from both ends
            var start = 0
            var end = newText.length - 1
            var startFound = false
            while (start <= end) {
                if (if (!startFound) newText[start] <= ' ' else newText[end] <= ' ') {
                    if (startFound) {
                        end--
                    } else {
                        start++
                    }
                } else {
                    if (startFound) {
                        break
                    }
                    startFound = true
                }
            }
            adapter.changeDataSet(fragment.getDataSet(newText.subSequence(start, end + 1).toString()))
        } else {
            adapter.changeDataSet(fragment.getDataSet(null))
        }
        if(adapter.itemCount == 0) {
            longPressRecyclerView.visibility = View.GONE
            longPressEmptyState.visibility = View.VISIBLE
        } else {
            longPressRecyclerView.visibility = View.VISIBLE
            longPressEmptyState.visibility = View.GONE
        }
        // Returning false leaves SearchView's own handling of the change in place.
        return false
    }
}
