/*
 * Streams the zomoji map flow into ZomojiListCollector and passes this scope for logging; a null
 * flow is skipped.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectZomojiList(
    viewModel: ActiveSpeakerViewModel
) {
    viewModel._getZomojiListUseCase()?.collect(
        ZomojiListCollector(this, viewModel)
    )
}
