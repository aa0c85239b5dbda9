package com.zoho.chat.calls.ui.info

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqImage
import com.zoho.chat.ui.composables.CliqImagePlaceHolder
import com.zoho.chat.ui.composables.UserProfileImage
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.domain.entities.CallsData
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import kotlin.jvm.internal.Ref

/**
 * Top of the call details list: the other user's profile picture, centred.
 */
@Composable
fun LazyItemScope.CallsInfoHeader(
    callList: State<Map<String, List<CallsData>>>,
    userName: String,
    currentUser: CliqUser,
    userId: String
) {
    Column(
        modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        UserProfileImage(currentUser, userId, userName, size = 80.dp)
    }
}

/**
 * Name, department (or email) and the call/chat buttons of the call details list.
 */
@Composable
fun LazyItemScope.DepartmentInfo(
    departmentAndDesignation: String,
    userId: String,
    userName: String,
    onClick: (ButtonType, String, String) -> Unit
) {
    val department = Ref.ObjectRef<String>()
    department.element = departmentAndDesignation
    with(CallsInfoScreenHeaderItem(department, userId, userName, onClick)) { invoke() }
}

/**
 * Date heading above each day's calls.
 */
@Composable
fun LazyItemScope.CallsDateHeader(date: String) {
    with(CallDateItem(date)) { invoke() }
}

/**
 * Top of the meeting details list: the chat's picture, the meeting title and the number of
 * participants.
 */
@Composable
fun LazyItemScope.meetingInfoHeader(
    currentUser: CliqUser,
    chatId: String,
    meetingTitle: String,
    context: Context,
    participantsCount: Int
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 12.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The chat's photo id is used when the chat has one; otherwise the title's initials show.
        val photoId = ChannelServiceUtil.getChannelPhotoid(currentUser, chatId)
        CliqImage(
            currentUser,
            photoId ?: chatId,
            CliqImagePlaceHolder.Text(meetingTitle),
            sizeDp = 80.dp,
            imageUrlType = 5,
            circleCrop = true
        )
        Text(
            meetingTitle,
            color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
            fontSize = 18.0.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier.padding(top = 12.dp)
        )
        Text(
            context.getString(com.zoho.chat.R.string.meeting_info_participants_count, participantsCount),
            color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
            fontSize = 14.0.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}

/**
 * Date, duration, recordings, members, whiteboard and notes of a meeting.
 */
@Composable
fun LazyItemScope.meetingInfoDetails(
    recording: Boolean,
    whiteBoard: Boolean,
    notes: Boolean,
    meetingStartTime: Long,
    type: String,
    endTime: Long,
    navController: NavController
) {
    MeetingInfoStickyHeader(recording, whiteBoard, notes, meetingStartTime, type, endTime, navController)
}

/**
 * Gives the name in the call details header a fixed spoken description.
 */
internal object HeaderNameSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "header name"
    }
}

/**
 * Gives the department line in the call details header a fixed spoken description.
 */
internal object DepartmentSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "department"
    }
}
