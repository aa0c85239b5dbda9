/*
 * A composable wrapper that passes a channel image request, for a channel id, to the repository's
 * loadChannelImage. It adds no logic of its own, so it must be called from within a composition
 * like any other composable.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class LoadChannelImageUseCase(var meetingRepository: BaseMeetingRepository?) {

    @Composable
    operator fun invoke(
        channelId: String,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        size: Int,
        colorFilter: ColorFilter?,
        onlyRetrieveFromCache: Boolean
    ) {
        // All eight arguments go through in the order they were declared. If the repository is
        // null the call is skipped, and this composable contributes nothing to the UI.
        meetingRepository?.loadChannelImage(channelId,modifier,alignment,contentScale,alpha,size,colorFilter,onlyRetrieveFromCache)
    }
}
