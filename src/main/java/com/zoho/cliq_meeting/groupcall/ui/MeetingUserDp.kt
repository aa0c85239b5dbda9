/*
 * Two composable overloads that show a profile picture by handing every argument to
 * LoadUserImageUseCase, built on the shared CliqMeeting.meetingRepository. One overload takes a
 * User and passes its userId and userName; the other takes the id and name directly.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.usecases.LoadUserImageUseCase

@Composable
fun MeetingUserDp(
    contact: User,
    modifier: Modifier,
    alignment: Alignment,
    contentScale: ContentScale,
    isChannelProfile: Boolean = false,
    alpha: Float,
    size: Int,
    colorFilter: ColorFilter?,
    onlyRetrieveFromCache: Boolean
) {

    val loadImageUser = LoadUserImageUseCase(CliqMeeting.meetingRepository)

    // Styling, size and cache flags pass through unchanged; only the User is split into its id and
    // name.
    loadImageUser.invoke(contact.userId,contact.userName, modifier, alignment, contentScale, isChannelProfile, alpha, size, colorFilter, onlyRetrieveFromCache)

}


@Composable
fun MeetingUserDp(
    profileId: String,
    profileName: String,
    modifier: Modifier,
    alignment: Alignment,
    contentScale: ContentScale,
    isChannelProfile: Boolean,
    alpha: Float,
    size: Int,
    colorFilter: ColorFilter?,
    onlyRetrieveFromCache: Boolean
) {

    val loadImageUser = LoadUserImageUseCase(CliqMeeting.meetingRepository)

    loadImageUser.invoke(profileId,profileName, modifier, alignment, contentScale, isChannelProfile, alpha, size, colorFilter, onlyRetrieveFromCache)

}
