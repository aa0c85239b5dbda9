/*
 * Trims each emitted grid player list to its first entries and publishes that copy to the view
 * model.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.entities.GridPlayer

import kotlinx.coroutines.flow.FlowCollector

class GridVideosCollector(private val viewModel: ActiveSpeakerViewModel) : FlowCollector<List<GridPlayer>> {
    override suspend fun emit(value: List<GridPlayer>) {
        // Only the first nine players are shown in the grid
        val indexedList: MutableList<GridPlayer> =   value.filterIndexed { index, gridPlayer ->
            index <= 8
        }.toMutableList()
        // Indices 0 through 8 pass the filter, so twelve players publish nine and four players
        // publish all four.
        viewModel.gridVideoList.value = indexedList
    }

}
