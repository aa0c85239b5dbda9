/*
 * Renders the call-details screen for one contact: a toolbar, a header, a department or email
 * line, and the call history grouped under date headers. CallsInfoScreen builds a LazyColumn whose
 * first two items are CallsInfoHeader and DepartmentInfo. It then walks the callList map, emitting
 * a CallsDateHeader for each key and a CallsList row for each call under that key. CallInfoBar and
 * CallInfoBarArrangement lay out the Chat, AudioCall, VideoCall and ProfileInfo buttons, and each
 * button passes its ButtonType, userId and userName to the shared onClick callback. Private
 * mappers turn ButtonType and CallStatus values into drawable and string resource ids.
 */
package com.zoho.chat.calls.ui.info

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.domain.entities.CallStatus
import com.zoho.cliq.chatclient.calls.domain.entities.CallStatusType
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.calls.domain.entities.CallTypes
import com.zoho.cliq.chatclient.calls.domain.entities.CallsData
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.utils.CalendarUtility
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

/**
 * Centres the four action buttons horizontally with 16dp side padding and 8dp bottom padding, the
 * fourth positional argument of padding being bottom. It then hands every argument unchanged to
 * CallInfoBarArrangement.
 */
@Composable
fun CallInfoBar(
    userId:String,
    userName:String,
    onClick: (buttonType: ButtonType, userId:String, userName: String) -> Unit
){
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        CallInfoBarArrangement(userId, userName,onClick)
    }
}

@Composable
fun CallInfoBarArrangement(
    userId: String,
    userName: String,
    onClick: (ButtonType, String, String) -> Unit
) {
    // Starts at 1, the portrait value of Configuration.orientation, and keeps that value until the
    // flow below emits the real one.
    var orientation by remember { mutableStateOf(1) }
    // rememberUpdatedState returns the same State object on every recomposition, so keying
    // LaunchedEffect on it launches the collector only once. snapshotFlow then emits whenever the
    // orientation read inside it changes.
    val configuration = rememberUpdatedState(LocalConfiguration.current)
    LaunchedEffect(configuration) {
        snapshotFlow { configuration.value.orientation }
            .collect { orientation = it }
    }
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            if (orientation == 2) {
                68.dp
            } else {
                30.dp
            }
        ),
        verticalAlignment = Alignment.Top,
    ) {
        // The call order fixes the left-to-right order of the buttons, and each receives the same
        // ids and callback.
        CallInfoButton(ButtonType.Chat, userId, userName, onClick)
        CallInfoButton(ButtonType.AudioCall, userId, userName, onClick)
        CallInfoButton(ButtonType.VideoCall, userId, userName, onClick)
        CallInfoButton(ButtonType.ProfileInfo, userId, userName, onClick)
    }
}

/**
 * Draws one round icon button with a text label under it; tapping it reports this button's type
 * together with userId and userName.
 */
@Composable
private fun CallInfoButton(
    type: ButtonType,
    userId: String,
    userName: String,
    onClick: (ButtonType, String, String) -> Unit
){
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Only the Chat button can be disabled, and only when userId begins with '$'. userId must
        // be non-empty, because reading index 0 of an empty string throws.
        val enabled = !(userId[0].toString() == "$" && type == ButtonType.Chat)
        val disabledColor = AdapterUiHelper.getTertiaryTextColor(MaterialTheme)
        val enabledColor = getCliqColors(MaterialTheme).themeColor
        // requiredHeight and requiredWidth pin the button to 36 by 52dp even if the parent offers
        // other constraints. The semantics description carries the enum name, for example "caller
        // button AudioCall".
        Button(
            onClick = {
                onClick.invoke(type, userId, userName)
            },
            modifier = Modifier
                .padding(top = 11.dp, bottom = 6.dp)
                .requiredHeight(36.dp)
                .requiredWidth(52.dp)
                .semantics { contentDescription = "caller button ${type.name}" },
            enabled = enabled,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = getCliqColors(MaterialTheme).themeColor,
            ),
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, 8.dp)
        ) {
            // The icon's content description reuses the label string, so screen readers announce
            // the same word shown under the button.
            Icon(
                painter = painterResource(id = getButtonIcon(type)),
                contentDescription = stringResource(id = getButtonString(type)),
                modifier = Modifier.size(20.dp),
                tint = getCliqColors(MaterialTheme).text.primaryWhite
            )
        }
        // The label repeats the enabled test from above, so a disabled Chat button also shows its
        // caption in the tertiary colour instead of the theme colour.
        Text(
            text = stringResource(id = getButtonString(type)),
            modifier = Modifier
                .padding(bottom = 7.dp),
            color = if (userId[0].toString() == "$" && type == ButtonType.Chat) disabledColor else enabledColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center

        )
    }
}


@Composable
fun CallsInfoScreen(
    currentUser: CliqUser,
    callList: State<Map<String, List<CallsData>>>,
    userName:String,
    userId:String,
    tabType: CallTabType,
    onClick: (buttonType: ButtonType, userId:String, userName: String) -> Unit,
    onNavigationIconClick:() -> Unit
){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getCliqColors(MaterialTheme).surface.white1),
        verticalArrangement = Arrangement.Top
    ) {

        // The list state is created outside the LazyColumn so that the toolbar can read the scroll
        // position through positionOnTop.
        val state = rememberLazyListState()
        // derivedStateOf recomposes readers only when the boolean flips, not on every scroll
        // pixel. The toolbar is flat while the first item is at the top with zero offset and
        // elevated otherwise.
        val positionOnTop by remember {
            derivedStateOf {
                state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset <= 0
            }
        }

        // remember has no keys, so this lookup runs once while the composable stays in the
        // composition, and a later change to currentUser or userId does not re-run it. A null
        // result becomes an empty string.
        val department: String = remember {
             ChatServiceUtil.getDepartmentAndDesignation(currentUser,userId) ?: ""
        }

        // Falls back to the contact's email only when no department was found and the module
        // config allows email visibility. This check is not remembered, so it runs on every
        // recomposition.
        val departmentString = if(department.isEmpty() && ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()){
            ChatServiceUtil.getEmailIDFromZuid(currentUser,userId) ?: ""
        }else{
            department
        }
        ToolBar(
            modifier = Modifier
                .fillMaxWidth(),
            title = stringResource(id = com.zoho.chat.R.string.call_history_call_details),
            titleTextColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
            navigationIcon = painterResource(id = com.zoho.chat.R.drawable.ic_arrow_back),
            navigationIconTintColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
            backgroundColor = getCliqColors(MaterialTheme).surface.white1,
            elevation = if(positionOnTop) 0.dp else 4.dp,
            onNavigationIconClick = onNavigationIconClick
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state
        ) {
            item {
                CallsInfoHeader(callList, userName, currentUser, userId)
            }
            item {
                DepartmentInfo(departmentString, userId, userName, onClick)
            }
            // Sections follow the map's key iteration order, so the caller decides the order of
            // the dates. Each key yields one date header item followed by one row for each call in
            // its list, taken by position.
            callList.value.keys.forEach {
                item {
                    CallsDateHeader(it)
                }
                items(callList.value[it]!!.size){ index ->
                    CallsList(call = callList.value[it]!![index])
                }
            }
        }
    }

}


@Composable
fun CallsList(
    call: CallsData,
){
    // Lays out one call as a status icon, a title with an optional duration line in a weighted
    // middle column, and the start time on the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val status: CallStatus = call.callStatus
        Icon(
            painter = painterResource(id = getCallStatusIcon(status)),
            contentDescription = "call status icon",
            modifier = Modifier
                .size(24.dp)
                .semantics {  },
            tint = when(status){
                // Missed, canceled and declined calls, incoming or outgoing, are tinted with the
                // busy colour; every other status uses the secondary text colour.
                CallStatus.IncomingMissed,CallStatus.IncomingCallCanceled,
                CallStatus.IncomingCallDeclined,CallStatus.OutgoingCallDeclined,
                CallStatus.OutgoingCallCanceled -> colorResource(id = com.zoho.chat.R.color.busy)
                else -> AdapterUiHelper.getSecondaryTextColor(MaterialTheme)
            }
        )

        Column(modifier = Modifier
            .padding(start = 20.dp)
            .weight(2f)
        ) {
            val callType = call.type
            val duration = call.callDuration
            // A null or empty duration counts as absent.
            val isDurationVisible = duration.isNullOrEmpty().not()
            // When a duration line follows, the title's bottom padding drops from 20dp to 2dp so
            // the two lines sit together. For example, duration "02:15" with any status code other
            // than MissedOnBusy gives 20dp above, 2dp between and 11dp below. A null call type is
            // read as audio when choosing the title string.
            Text(
                modifier = Modifier
                    .padding(
                        top = 20.dp,
                        bottom = if (isDurationVisible && call.statusCode != CallStatusType.MissedOnBusy.type) 2.dp else 20.dp
                    )
                    .semantics {  },
                text = stringResource(
                    id = getCallStatusString(
                        status,
                        callType ?: CallTypes.AudioCall.type
                    )
                ),
                color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )


            // Uses the same condition as the padding above, so a missed-on-busy call hides its
            // duration even when one is recorded.
            if (isDurationVisible && call.statusCode != CallStatusType.MissedOnBusy.type) {
                Text(
                    modifier = Modifier
                        .padding(bottom = 11.dp)
                        .semantics {  },
                    text = "${duration}",
                    color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // Shows the call's start time in 12-hour form in the tertiary colour. It sits outside the
        // weighted column, so it keeps its natural width.
        Text(
            modifier = Modifier
                .semantics { },
            text = CalendarUtility.getTimeIn12HrsFormat(call.startTime),
            color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}


/**
 * ButtonType.Chat reaches the else branch, as would any other value not named here.
 */
@DrawableRes
private fun getButtonIcon(buttonType: ButtonType): Int {
    return when(buttonType){
        ButtonType.AudioCall -> com.zoho.chat.R.drawable.ic_baseline_call_24
        ButtonType.VideoCall -> com.zoho.chat.R.drawable.ic_baseline_videocam_24
        ButtonType.ProfileInfo -> com.zoho.chat.R.drawable.ic_baseline_info_24
        else -> com.zoho.chat.R.drawable.ic_baseline_chat_24
    }
}

/**
 * Mirrors getButtonIcon: Chat takes the else branch, and the result is used both as the visible
 * label and as the icon's content description.
 */
@StringRes
private fun getButtonString(buttonType: ButtonType): Int {
    return when(buttonType){
        ButtonType.AudioCall -> com.zoho.chat.R.string.cliq_media_audio
        ButtonType.VideoCall -> com.zoho.chat.R.string.cliq_media_video
        ButtonType.ProfileInfo -> com.zoho.chat.R.string.cliq_info
        else -> com.zoho.chat.R.string.cliq_chat
    }
}

/**
 * Incoming canceled and declined share one icon, and outgoing canceled and declined share another.
 * Outgoing and every status not listed fall to the call-made icon.
 */
private fun getCallStatusIcon(status: CallStatus): Int{
    return when(status){
        CallStatus.Received -> com.zoho.chat.R.drawable.ic_outline_call_received_24
        CallStatus.IncomingMissed -> com.zoho.chat.R.drawable.ic_baseline_call_missed_24
        CallStatus.IncomingCallCanceled, CallStatus.IncomingCallDeclined -> com.zoho.chat.R.drawable.ic_outline_call_declined_24
        CallStatus.OutgoingCallCanceled, CallStatus.OutgoingCallDeclined -> com.zoho.chat.R.drawable.ic_baseline_call_canceled_24
        else -> com.zoho.chat.R.drawable.ic_baseline_call_made_24
    }
}

/**
 * Each branch picks among three strings by call type: audio, screen share, and everything else, so
 * an unrecognised type string gets the video wording. For example, Outgoing with
 * CallTypes.ScreenShare.type yields outgoing_screen_share. Canceled and declined use the same
 * wording for both directions, and any status not listed gets the unanswered-outgoing strings.
 */
private fun getCallStatusString(status: CallStatus, callType: String): Int {
    return when(status) {
        CallStatus.Outgoing -> if (callType == CallTypes.AudioCall.type) com.zoho.chat.R.string.outgoing_call else if (callType == CallTypes.ScreenShare.type) com.zoho.chat.R.string.outgoing_screen_share else com.zoho.chat.R.string.outgoing_call_video
        CallStatus.Received -> if (callType == CallTypes.AudioCall.type) com.zoho.chat.R.string.incoming_call else if (callType == CallTypes.ScreenShare.type) com.zoho.chat.R.string.incoming_screen_share else com.zoho.chat.R.string.incoming_call_video
        CallStatus.IncomingMissed -> if (callType == CallTypes.AudioCall.type) com.zoho.chat.R.string.missed else if (callType == CallTypes.ScreenShare.type) com.zoho.chat.R.string.missed_screen_share  else com.zoho.chat.R.string.missed_video
        CallStatus.IncomingCallCanceled, CallStatus.OutgoingCallCanceled -> if (callType == CallTypes.AudioCall.type) com.zoho.chat.R.string.call_canceled else if (callType == CallTypes.ScreenShare.type) com.zoho.chat.R.string.call_canceled_screen_share   else com.zoho.chat.R.string.call_canceled_video
        CallStatus.IncomingCallDeclined, CallStatus.OutgoingCallDeclined -> if (callType == CallTypes.AudioCall.type) com.zoho.chat.R.string.declined_call else if (callType == CallTypes.ScreenShare.type) com.zoho.chat.R.string.declined_call_screen_share  else com.zoho.chat.R.string.declined_call_video
        else ->  if(callType == CallTypes.AudioCall.type) com.zoho.chat.R.string.unanswered_outgoing_call else if (callType == CallTypes.ScreenShare.type) com.zoho.chat.R.string.unanswered_outgoing_screen_share  else com.zoho.chat.R.string.unanswered_outgoing_call_video
    }
}
