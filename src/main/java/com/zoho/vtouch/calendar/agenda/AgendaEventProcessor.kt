package com.zoho.vtouch.calendar.agenda

import androidx.recyclerview.widget.DiffUtil
import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.model.LoadedEventList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A callback implementation for calculating the diff of two events(old & new) in the background thread
 */
class AgendaEventProcessor(private val oldList: List<Event>, internal val newListData: LoadedEventList, internal val onCompleteCallBack: DiffCompleteCallback) : DiffUtil.Callback() {

    interface DiffCompleteCallback {
        /**
         * callback for return the diff calculated list
         * @param processedDataResults contains the diff result, list of data for manual handling
         */
        fun onDiffComplete(processedDataResults: Triple<DiffUtil.DiffResult, LoadedEventList, List<Event>>)
    }

    /**
     * Set only inside processDiff before the diff runs, so the size and item callbacks throw if
     * called earlier.
     */
    private lateinit var newList: List<Event>

    /**
     * Function to calculate diff between old and new event list
     */
    fun processDiff() {
        // Gap filling and diffing run off the main thread, and the result is posted back to Main
        // so the callback can touch views.
        CoroutineScope(Dispatchers.Default).launch {
            newList = AgendaUtil.addMissedDaysForMonth(newListData)
            val processedDataResults = DiffUtil.calculateDiff(this@AgendaEventProcessor)
            CoroutineScope(Dispatchers.Main).launch {
                onCompleteCallBack.onDiffComplete(Triple(processedDataResults, newListData, newList))
            }
        }
    }


    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Matching on the date as well keeps rows of one event id on different days distinct.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = (this.oldList[oldItemPosition].eventId == newList[newItemPosition].eventId) && (this.oldList[oldItemPosition].currentDateOfEvent == newList[newItemPosition].currentDateOfEvent)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = this.oldList[oldItemPosition] == newList[newItemPosition]
}
