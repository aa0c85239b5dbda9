/*
 * Reads the view model's zomoji state on every call, so each caller gets the map that is current
 * at that moment, not one captured at construction.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class ZomojiListLambda(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel
) : (() -> Map<String, List<ZomojiData>>) {
    override fun invoke(): Map<String, List<ZomojiData>> {
        return activeSpeakersViewModel.zomojiListData.value
    }
}
