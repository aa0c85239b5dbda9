/*
 * Renders a screen where the user picks contacts, searches for more, and sends them invites. All
 * lasting state lives in AddParticipantsScreenViewModel. Its selectedParticipants holds user ids,
 * while contactUsers and searchedUsers hold User objects, so each chip and overflow entry is found
 * by matching its id in contactUsers. On first composition the search state is reset before init
 * receives the NavController. Local state only tracks the users past the chip limit and whether
 * their dialog is open.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.components.Fab
import com.zoho.cliq_meeting.groupcall.ui.components.IconPosition
import com.zoho.cliq_meeting.groupcall.ui.components.MoreListDialog
import com.zoho.cliq_meeting.groupcall.ui.components.ShowMoreChipset
import com.zoho.cliq_meeting.groupcall.ui.m3components.Material3TopAppBar
import com.zoho.cliq_meeting.groupcall.ui.theme.addCoHostScreenBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus2
import com.zoho.cliq_meeting.groupcall.ui.theme.gestureChipSetText
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddParticipantsScreenViewModel
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds a NavController and a StartMeetingViewModel for the preview tool and passes them to
 * AddCoHostScreen.
 */
@Composable
@Preview(showBackground = true)
fun AddParticipantScreenPreview(){
    val navController = rememberNavController()
    val startMeetingViewModel = viewModel<StartMeetingViewModel>()
    AddCoHostScreen(navController, startMeetingViewModel)
}

/**
 * Composes the top bar, the selection chips, the loader or result list, and the floating button
 * inside one Box. It also tracks the state that decides which of these appear.
 */
@Composable
fun AddParticipantsScreen(navController: NavController,addParticipantsScreenViewModel: AddParticipantsScreenViewModel = viewModel()) {
    val searchText = addParticipantsScreenViewModel.searchQuery.collectAsState()
    // Users whose ids fall past the fifth chip; filled by the effect keyed on the selection size.
    val moreListData = remember { mutableStateOf<List<User>>(emptyList()) }
    val openDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once when the screen enters composition. Leftover query text is
    // cleared and the search bar closed before init, so the list starts from contacts instead of
    // stale search hits.
    LaunchedEffect(key1 = Unit, block = {
        if(addParticipantsScreenViewModel.searchQuery.value.isNotEmpty()){
            addParticipantsScreenViewModel.searchQuery.value = ""
            addParticipantsScreenViewModel.searchOpen.value = false
        }
        addParticipantsScreenViewModel.init(navController)
    })

    val systemUiController = rememberSystemUiController()
    // Runs after every successful recomposition, so the system bars are shown again even if
    // something else hid them.
    SideEffect {
        systemUiController.isSystemBarsVisible = true
    }

    // Reruns whenever the number of selected ids changes. With 8 selected, ids at indexes 5 to 7
    // go to the overflow list, while chips show indexes 0 to 4. With exactly 6 selected, all six
    // show as chips and the overflow list is empty.
    LaunchedEffect(key1 = addParticipantsScreenViewModel.selectedParticipants.size, block = {
        if(addParticipantsScreenViewModel.selectedParticipants.size > 6){
            val moreIds = addParticipantsScreenViewModel.selectedParticipants.subList(5,addParticipantsScreenViewModel.selectedParticipants.size)
            val users = ArrayList<User>()
            // Walks contactUsers rather than the ids, so overflow users keep the contact list's
            // order. Any id with no matching contact is dropped.
            addParticipantsScreenViewModel.contactUsers.value.forEach {
                if(moreIds.contains(it.userId)){
                    users.add(it)
                }
            }
            moreListData.value = users
        }else{
            moreListData.value = emptyList()
        }
    })

    // Keyed on whether the view model's moreList is empty, so it fires only when that emptiness
    // flips. The dialog is closed once that list runs out.
    LaunchedEffect(key1 = addParticipantsScreenViewModel.moreList.value.isEmpty(),
        block = {
            if(addParticipantsScreenViewModel.moreList.value.isEmpty()){
                openDialog.value = false
            }
        })

    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground).navigationBarsWithImePadding()
    ) {


            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.onBackground),
                verticalArrangement = Arrangement.Top
            ) {

                // Falls back to 0 if reading the selection size throws, so the subtitle still
                // renders.
                val selectedCount = try {
                    addParticipantsScreenViewModel.selectedParticipants.size
                } catch (e: java.lang.Exception) {
                    0
                }
                Material3TopAppBar(
                    topBarTitle = stringResource(id = R.string.meeting_add_participants_text),
                    isSearchOpen = addParticipantsScreenViewModel.searchOpen,
                    searchQuery = searchText,
                    navigationIcon = Icons.Rounded.ArrowBack,
                    backgroundColor = darkSurfacePlus2,
                    topBarSubTitleSpace = {
                        Spacer(modifier = Modifier.height(4.dp))
                        val subTitle = if(selectedCount > 0){
                            // With 0 selected, the default subtitle is shown. With 1, the singular
                            // string is used. With 3, the text is the number followed by the
                            // plural string, for example "3 " plus that string.
                            if(selectedCount == 1){
                                stringResource(id = R.string.meeting_one_participant_selected_text)
                            }else{
                                "${selectedCount} ${stringResource(id = R.string.meeting_add_cohost_topbar_subtitle_after_selected_text)}"
                            }
                        }else{
                            stringResource(id = R.string.meeting_add_participant_topbar_subtitle_text)
                        }
                        Text(
                            text = subTitle,
                            color = gestureChipSetText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = bodySmall
                        )
                    },
                    navigationClickAction = addParticipantsScreenViewModel::backClickAction,
                    onSearchValueChange = addParticipantsScreenViewModel::onSearchValueChange,
                    actions = {

                        if (!addParticipantsScreenViewModel.searchOpen.value) {
                            // The search button appears only while search is closed and the view
                            // model allows searching.
                            if(addParticipantsScreenViewModel.searchEnabled.value){
                                IconButton(
                                    onClick = {
                                        addParticipantsScreenViewModel.onCloseOrSearchClickAction()
                                    },
                                    modifier = Modifier.size(48.dp)
                                ){
                                    SearchIcon()

                                }
                            }
                        }
                        if(searchText.value.isNotEmpty() && addParticipantsScreenViewModel.searchOpen.value)
                            IconButton(
                                onClick = {
                                    addParticipantsScreenViewModel.onCloseOrSearchClickAction()
                                },
                                modifier = Modifier.size(48.dp)
                            ) {
                                BackIcon()

                            }
                    },
                )

                // The chip area is only composed when at least one id is selected.
                if (addParticipantsScreenViewModel.selectedParticipants.isNotEmpty()){
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(addCoHostScreenBackground)
                            .padding(16.dp),
                        mainAxisSpacing = 8.dp,
                        crossAxisSpacing = 8.dp,
                        content = {
                            addParticipantsScreenViewModel.selectedParticipants.subList(
                                0, if (addParticipantsScreenViewModel.selectedParticipants.size > 6) {
                                    // Past six selections only five chips are drawn, leaving room
                                    // for the show-more chip. This matches the subList(5, size)
                                    // split in the effect above.
                                    5
                                } else {
                                    addParticipantsScreenViewModel.selectedParticipants.size
                                }
                            ).forEach {
                                val us =
                                    addParticipantsScreenViewModel.contactUsers.value.filter { t -> t.userId == it }
                                if (us.isNotEmpty()) {
                                    val user = us[0]
                                    // Removal invokes the lambda that RemoveParticipant returns
                                    // for this id.
                                    Chipset(
                                        user,
                                        onRemove = {
                                            RemoveParticipant(addParticipantsScreenViewModel, it)()
                                        },
                                    )
                                }
                            }

                            if (addParticipantsScreenViewModel.selectedParticipants.size > 6) {
                                // Toggles the overflow dialog, so a second tap closes it.
                                ShowMoreChipset(moreListData.value) {
                                    openDialog.value = !openDialog.value
                                }
                            }


                        }

                    )

                    Spacer(modifier = Modifier.height(8.dp))

                }

                // While a search is loading, a centered spinner fills the column. The result list
                // below is then not composed.
                if (addParticipantsScreenViewModel.searchLoading.value)
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {

                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )

                }
                // SearchEmptyState takes weight 3f in the column and gets empty = true only when a
                // query is typed and no user matched.
                SearchEmptyState(modifier = Modifier
                    .weight(3f)
                    .align(Alignment.CenterHorizontally), empty = searchText.value.isNotEmpty() && addParticipantsScreenViewModel.searchedUsers.value.isEmpty())



                if (!addParticipantsScreenViewModel.searchLoading.value) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(addCoHostScreenBackground)
                    ) {


                        // A non-empty query shows search hits by index, otherwise the contact
                        // list. The item composables receive the view model and an index rather
                        // than a User.
                        if (addParticipantsScreenViewModel.searchQuery.value.isNotEmpty()) {
                            items(addParticipantsScreenViewModel.searchedUsers.value.size) {
                                SearchedUserItem(addParticipantsScreenViewModel, it)
                            }
                        } else {
                            items(addParticipantsScreenViewModel.contactUsers.value.size) {
                                ContactUserItem(addParticipantsScreenViewModel, it)
                            }
                        }
                    }
                }
            }

        // The button is hidden in the same no-results case that shows the empty state.
        if (!(searchText.value.isNotEmpty() && addParticipantsScreenViewModel.searchedUsers.value.isEmpty())){
            Box(modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp)){

                // The first argument is whether any id is selected. The loader flag comes from the
                // view model while invites are being sent.
                Fab( addParticipantsScreenViewModel.selectedParticipants.isNotEmpty(), text = stringResource(id = R.string.meeting_add_to_meeting_button_text), icon = Icons.Rounded.ArrowForward, showLoader = addParticipantsScreenViewModel.showSendParticipantInviteLoader.value, iconPosition = IconPosition.TRAIL) {
                    // The click only acts when viewType is "CONNECTED"; any other value leaves the
                    // click with no effect.
                    if(addParticipantsScreenViewModel.viewType.value == "CONNECTED"){
                        // Sending invites and navigating runs on the IO dispatcher, keeping that
                        // work off the main thread.
                        coroutineScope.launch(Dispatchers.IO) {
                            sendParticipantsInviteAndNavigate(addParticipantsScreenViewModel, navController)
                        }
                    }
                }



            }
        }


            // Needs both the open flag and a non-empty overflow list. After a removal drops the
            // selection to six or fewer, the size effect empties moreListData and the dialog
            // disappears.
            if (openDialog.value && moreListData.value.isNotEmpty()){
                // Dismissing only clears the flag. Removing a user deletes its id from
                // selectedParticipants, which changes the size and reruns the overflow effect
                // above.
                MoreListDialog(moreListData.value, {
                    openDialog.value = false
                },
                    {user ->
                        addParticipantsScreenViewModel.selectedParticipants.remove(user.userId)
                    }
                )
            }


    }


}
