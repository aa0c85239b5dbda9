/*
 * Logs each zomoji map keyed by string and stores it in the view model when it is non-empty.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ZomojiListCollector(
    private val scope: CoroutineScope,
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<Map<String, List<ZomojiData>>> {

    override suspend fun emit(value: Map<String, List<ZomojiData>>) {
        scope.meetingLogD("zomoji list $value")
        // An empty map is logged but skipped, so earlier zomoji data is kept instead of being
        // cleared.
        if (value.isNotEmpty()) {
            viewModel.zomojiListData.value = value
        }
    }
}
