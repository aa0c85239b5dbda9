/*
 * Builds a Compose meeting info screen: a toolbar above a scrolling list with a header item and a
 * details item, plus a round button overlaid at the bottom end. The list's scroll state is shared
 * with the toolbar so its elevation follows scrolling. ChatButton is a clickable Box with an
 * unbounded ripple that dims its content's alpha when disabled.
 */
package com.zoho.chat.calls.ui.info

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.CliqUser

@Composable
fun ChatButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    // The ripple radius 56.div(2) gives 28 dp, which is half of the 56 dp size MeetingInfoScreen
    // gives this button.
    Box(
        modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = 56.div(2).dp),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,

            ),
        contentAlignment = Alignment.Center
    ) {
        // When disabled, the content alpha is forced to ContentAlpha.disabled. Otherwise the
        // surrounding alpha is passed through unchanged, so nested content reads it from
        // LocalContentAlpha.
        val alpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
        CompositionLocalProvider(LocalContentAlpha provides alpha, content)
    }
}

@Composable
fun MeetingInfoScreen(currentUser: CliqUser,meetingTitle:String, participantsCount:Int, chatId:String, navController: NavController,type:String,onClick:(chatId:String,meetingTitle:String)->Unit,endTime:Long,whiteBoard:Boolean,notes:Boolean,recording:Boolean,meetingStartTime:Long,onNavigationIconClick:() -> Unit){

    // The Box after this Column is a sibling emitted after it, not a child inside it.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.getCliqColors().surface.white1), verticalArrangement = Arrangement.Top) {
        val context = LocalContext.current
        val state = rememberLazyListState()
        // This is true only while item 0 is first with no scroll offset. derivedStateOf recomposes
        // readers only when the boolean flips, not on every scrolled pixel. Keying remember on
        // state rebuilds it if the list state changes.
        val positionOnTop by remember(state) {
            derivedStateOf { state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset <= 0 }
        }
        // Elevation is 0 dp at the top of the list and 4 dp once scrolled. For example, index 0
        // with offset 10 gives 4 dp.
        ToolBar(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = R.string.cliq_info),
            titleTextColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
            onNavigationIconClick = onNavigationIconClick,
            navigationIcon = painterResource(id = R.drawable.ic_arrow_back),
            navigationIconTintColor =  AdapterUiHelper.getPrimary1TextColor(MaterialTheme) ,
            backgroundColor = MaterialTheme.getCliqColors().surface.white1,
            elevation = ( if(positionOnTop)0 else 4).dp
        )
        // This list uses the same state object as positionOnTop, so scrolling it drives the
        // toolbar elevation.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state
        ) {
            item {
                meetingInfoHeader(currentUser,chatId,meetingTitle,context,participantsCount)
            }
            item {
                meetingInfoDetails(recording,whiteBoard, notes,meetingStartTime,type,endTime,navController)
            }
        }
    }
    // The button is added only when chatId is not equal to the empty string.
    if(chatId!="") {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Padding comes first in the chain, so the 20 dp bottom and 16 dp end gaps lie outside
            // the 56 dp circular background. The click lambda passes the current chatId and
            // meetingTitle to the caller's onClick.
            ChatButton(
                onClick = { onClick(chatId,meetingTitle) },
                modifier = Modifier
                    .padding(top = 0.dp, bottom = 20.dp, start = 0.dp, end = 16.dp)
                    .background(MaterialTheme.getCliqColors().themeColor, CircleShape)
                    .size(56.dp)
                    .clip(CircleShape)
            ) {
            }
        }
    }
}
