/*
 * Shows the meeting's pending participant requests as a grouped, searchable list and lets the host
 * approve or admit each one. RequestListUI gets RequestListUIViewModel, calls init once, and reads
 * its requestsData map. Each map key is a request type, and its value is the list of requests of
 * that type. Every entry becomes a sticky header from RequestListHeaders, followed by one
 * RequestCard row per request. Search state lives in the view model's searchOpen and searchQuery
 * values, and each change to the query is followed by searchRequests. The screen navigates back by
 * itself whenever requestCount becomes zero.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingRequest
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.components.GhostButton
import com.zoho.cliq_meeting.groupcall.ui.m3components.Material3TopAppBar
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus2
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.RequestListUIViewModel

@Composable
fun RequestCard(requestData: MeetingRequest, clickAction:()->Unit, loading: Boolean)
{
    // KNOCK requests get the admit label, and every other request type gets the approve label.
    val admitText = stringResource(if(requestData.requestType == ParticipantRequestType.KNOCK) R.string.meeting_admit_text else R.string.meeting_approve_text)
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(68.dp)
        .background(darkSurfacePlus1)
        .padding(start = 16.dp,
            top = 14.dp,
            end = 16.dp,
            bottom = 14.dp),
        verticalAlignment =Alignment.CenterVertically) {
        // A User is built here, with an empty description, only to hand the request's id and name
        // to the avatar loader.
        MeetingUserDp(contact = User(userId = requestData.id, userName = requestData.name, description = ""), modifier = Modifier
            .size(size = 40.dp)
            .clip(CircleShape), alignment = Alignment.Center, contentScale = ContentScale.Crop,
            alpha = 1.0f, size = 40, colorFilter = null, onlyRetrieveFromCache = false)
        Spacer(modifier = Modifier.width(12.dp))
        // The weight makes the name take the width left between the avatar and the trailing
        // control, so a long name is ellipsized instead of pushing the button out of the row.
        Text(text = requestData.name, modifier = Modifier.weight(2f), color = lightOnPrimary, fontSize = 16.sp, overflow = TextOverflow.Ellipsis)
        Spacer(modifier = Modifier.width(8.dp))
        // While loading is true, the button is replaced by a spinner, so this row offers nothing
        // to tap until loading turns false again.
        if(loading)
            Box(modifier = Modifier.padding(8.dp),contentAlignment = Alignment.Center)
            {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), Color.White, strokeWidth = 2.dp)
            }
        else
        {
            GhostButton(Modifier.height(36.dp),lightOnPrimary,admitText, onClickAction = clickAction)
        }
    }
}
@Composable
fun RequestListHeaders(headerTitle:String)
{
    Row(modifier = Modifier
        .height(44.dp)
        .fillMaxWidth()
        .background(darkSurfacePlus1)
        .padding(start = 16.dp,
            top = 8.dp,
            end = 8.dp),
        verticalAlignment =Alignment.CenterVertically) {
        // Header text is drawn in semi-transparent white on the same surface colour the cards use.
        Text(text = headerTitle, modifier = Modifier.weight(2f), color = Color(0x66FFFFFF), fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
@OptIn(ExperimentalFoundationApi::class)
@ExperimentalAnimationApi
@Composable
fun RequestListUI(navController: NavHostController) {
    val model: RequestListUIViewModel = viewModel()
    // Keying on Unit runs init once, when the screen first enters composition, and not again on
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        model.init()
    })
    val listState = rememberLazyListState()
    BackHandler(enabled = true)
    {
        // When search is open, back first closes it, clears the query and reruns searchRequests so
        // the list is recomputed for an empty query. Only when search is already closed does back
        // leave the screen.
        if(model.searchOpen.value)
        {
            model.searchOpen.value = false
            model.searchQuery.value =""
            model.searchRequests()

        }
        else navController.navigateUp()
    }
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the system bars are set visible again
    // each time this screen recomposes.
    SideEffect {
        systemUiController.isSystemBarsVisible = true
    }

    // This is keyed on requestCount, so it reruns whenever the count changes, including at first
    // composition. Once the count reaches 0, the screen pops itself, for example right after the
    // last request is handled.
    LaunchedEffect(model.requestCount.value, block = {
        if (model.requestCount.value == 0) navController.navigateUp()
    })

    val coroutineScope = rememberCoroutineScope()
    // The context is read during composition because the click lambdas that pass it to
    // approveRequest cannot read LocalContext themselves.
    val context = LocalContext.current
    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.onBackground)
        .padding(paddingValues = rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.navigationBars,
            applyTop = false,
            applyBottom = true
        )), verticalArrangement = Arrangement.Top)
    {
        // The singular title is chosen only when requestsData holds exactly one request across all groups.
        Material3TopAppBar(topBarTitle = stringResource(if(model.requestsData.values.sumOf { it.size } == 1) R.string.meeting_request_text else R.string.meeting_requests_text), backgroundColor = darkSurfacePlus2, isSearchOpen = model.searchOpen,
            searchQuery = model.searchQuery, navigationIcon = Icons.Rounded.ArrowBack, navigationClickAction = { if(model.searchOpen.value) {model.searchOpen.value = false
                // This repeats the back handler's close-search sequence, so the top bar's arrow
                // and the system back button behave the same way.
                model.searchQuery.value =""
                model.searchRequests()}
        else navController.navigateUp()}, onSearchValueChange = {model.searchQuery.value = it
            model.searchRequests()},
            actions = {
                if(!model.searchOpen.value && model.searchEnabled.value)
                    IconButton(onClick = {model.searchOpen.value = true
                    },modifier = Modifier.size(48.dp)
                        , content =
                        { Icon(imageVector = Icons.Rounded.Search, contentDescription = "", tint = lightOnPrimary)})
                if(model.searchQuery.value.isNotEmpty() && model.searchOpen.value)
                    IconButton(onClick = {if(model.searchQuery.value.isNotEmpty())
                    {model.searchQuery.value =""
                        // The close icon appears only while search is open and the query is
                        // non-empty. It clears the query and refreshes the list but leaves the
                        // search field open.
                        model.searchRequests()
                    }
                    },modifier = Modifier.size(48.dp)
                        , content =
                        { Icon(imageVector = Icons.Rounded.Close, contentDescription = "", tint = lightOnPrimary)})
            })
        // Inside the Column, the weight gives the list all the height left below the top bar.
        LazyColumn(state = listState,
                modifier = Modifier
                    .weight(2f)) {
            // Iteration order of requestsData sets the section order on screen, and each map entry
            // emits one sticky header plus its rows.
            model.requestsData.forEach { eachGroup ->
                stickyHeader {
                    // For WHITEBOARD, SCREENSHARE and EDIT_WHITEBOARD, a group of 1 uses the
                    // singular string and a group of 3 uses the plural one, with the count passed
                    // as text. KNOCK always uses the lobby string whatever the count. Any other
                    // type falls back to the audience string.
                    val audienceText = when (eachGroup.key) {
                        ParticipantRequestType.KNOCK -> stringResource(
                            R.string.meeting_waiting_in_lobby_text, eachGroup.value.size.toString()
                        )
                        ParticipantRequestType.WHITEBOARD -> if(eachGroup.value.size == 1) stringResource(
                            R.string.meeting_whiteboard_request_text, eachGroup.value.size.toString()
                        ) else stringResource(R.string.meeting_whiteboard_requests_text,eachGroup.value.size.toString())
                        ParticipantRequestType.SCREENSHARE -> if(eachGroup.value.size == 1)stringResource(
                            R.string.meeting_screenshare_request_text, eachGroup.value.size.toString())
                                else stringResource(R.string.meeting_screenshare_requests_text, eachGroup.value.size.toString())
                        ParticipantRequestType.EDIT_WHITEBOARD -> if (eachGroup.value.size == 1) stringResource(
                            R.string.meeting_whiteboard_edit_request_text, eachGroup.value.size.toString()) else
                                stringResource(R.string.meeting_whiteboard_edit_requests_text, eachGroup.value.size.toString())
                        else -> stringResource(
                            R.string.meeting_from_audience_text, eachGroup.value.size.toString())
                    }
                    RequestListHeaders(headerTitle = audienceText)
                }
                items(eachGroup.value) { item ->
                    var loading by remember {
                        mutableStateOf(false)
                    }
                    // The click sets loading to true at once. approveRequest's callback then
                    // assigns the status it reports to loading, so true keeps the spinner and
                    // false brings the button back.
                    RequestCard(requestData = item, clickAction = {
                        loading = true
                        model.approveRequest(item.id,item.requestType,context){
                                status -> loading = status
                        }
                    },loading)
                }
            }
        }
    }
           // This Box sits outside the Column and fills the whole screen, so it is drawn over the
           // list. The navigation-bar and IME padding keep the centred empty state clear of the
           // nav bar and keyboard.
           Box(
               modifier = Modifier
                   .fillMaxSize()
                   .navigationBarsWithImePadding()
           ) {

                // The empty state is flagged only when a query has been typed and no groups
                // remain. With an empty query, an empty map does not set the flag.
                SearchEmptyState(modifier = Modifier.align(Alignment.Center), empty = model.searchQuery.value.isNotEmpty() && model.requestsData.isEmpty())
        }

}
