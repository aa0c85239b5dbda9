/*
 * A composable wrapper that forwards a profile image request (id, name, layout and cache flag) to
 * the repository's loadUserImage. It must run inside a composition.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class LoadUserImageUseCase(var meetingRepository: BaseMeetingRepository?) {

    @Composable
     operator fun invoke(
        profileId: String,
        profileName: String,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        isChannelProfile: Boolean,
        alpha: Float,
        size: Int,
        colorFilter: ColorFilter?,
        onlyRetrieveFromCache: Boolean) {
        // The parameter order differs here: isChannelProfile is sixth in invoke but comes after
        // size in the repository call. Keep that mapping if either signature changes. A null
        // repository skips the call.
        meetingRepository?.loadUserImage(profileId,profileName,modifier,alignment,contentScale,alpha,size,isChannelProfile,colorFilter,onlyRetrieveFromCache)
    }
}
