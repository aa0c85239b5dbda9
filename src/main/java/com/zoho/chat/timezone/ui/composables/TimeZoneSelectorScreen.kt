/*
 * Renders a time zone picker. TimeZoneSelectorScreen reads the list result and the current
 * selection from TimeZoneViewModel and passes them to TimeZoneBaseScreen, which draws a spinner,
 * an empty state or a list of TimeZoneSelector rows. A tap on a row or on its checkbox goes back
 * up through onTimeZoneSelected, which updates the view model first and then notifies the caller.
 * Search text from the toolbar goes to the view model. A single LazyListState is shared by the
 * list and the toolbar, whose elevation follows the scroll position.
 */
package com.zoho.chat.timezone.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.timezone.ui.viewmodels.TimeZoneViewModel
import com.zoho.chat.ui.composables.RoundCheckBox
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.ToolbarDivider
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.ui.composables.searchAction
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.timezone.data.Timezone

@Composable
fun TimeZoneBaseScreen(
    modifier : Modifier = Modifier,
    timeZonesResult: Result<List<Timezone>>,
    state : LazyListState,
    selectedTimezone: Timezone,
    onTimeZoneSelected: (Timezone) -> Unit
){
    // The branches are checked in order, so loading wins over empty state; a result that is
    // neither is treated as loaded data.
    when {
        timeZonesResult.isLoading -> {
            Box(
                modifier = modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(36.dp),
                    color = MaterialTheme.getCliqColors().themeColor
                )
            }

        }
        // The empty-state branch expects uiText to be set, because it is forced non-null below.
        timeZonesResult.isEmptyState -> {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                   painter = painterResource(R.drawable.vector_empty_state_search),
                   contentDescription = null,
                    modifier = Modifier.size(51.dp , 67.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = timeZonesResult.uiText!!.asString(),
                    color = MaterialTheme.getCliqColors().text.primary2,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
        else -> {
            // The data branch expects non-null data, since any result that is not loading and not
            // empty state ends up here.
            val timezones = timeZonesResult.data!!
            LazyColumn(
                modifier = modifier,
                state = state
            ) {
                // Leading item above the list of time zones
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                items(timezones.size){ index ->
                    val currentTimeZone = timezones[index]

                    // The label is keyed on the zone id, so it is rebuilt only when a different
                    // zone occupies this index. For example, offset "+05:30" and label "Chennai"
                    // give "(+05:30) Chennai".
                    val text = remember(currentTimeZone.id) {
                        "(${currentTimeZone.offset}) ${currentTimeZone.label}"
                    }

                    // Selection is matched by id rather than by object identity, so an equal zone
                    // from a fresh or filtered list still shows as selected.
                    TimeZoneSelector(
                        text = text,
                        selected = currentTimeZone.id == selectedTimezone.id
                    ){
                        onTimeZoneSelected(currentTimeZone)
                    }
                }
            }
        }
    }
}
/**
 * Draws one row: the label on the left and, on the right, a checkbox or an empty slot of the same
 * kind of size. Both the row and the checkbox call the same onClicked.
 */
@Composable
private fun TimeZoneSelector(
    modifier : Modifier = Modifier,
    text : String,
    selected : Boolean,
    onClicked : () -> Unit
){
    // clickable comes before padding, so the 16 dp padding lies inside the tap area.
    Row(
        modifier = modifier
            .clickable { onClicked.invoke() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
       // A weight of 1f gives the text all the width the trailing parts leave, and long labels end
       // in an ellipsis on a single line.
       Text(
           modifier = Modifier.weight(1f),
           text = text,
           fontSize = 16.sp,
           fontWeight = FontWeight.Medium,
           color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
           overflow = TextOverflow.Ellipsis,
           maxLines = 1
       )
        AdapterUiHelper.spacerWidth(16F , Modifier)
        // The checkbox is always drawn checked, because it appears only on the selected row.
        if (selected){
            RoundCheckBox(
                checked = true,
                onCheckedChange = {
                    onClicked.invoke()
                }
            )
        }else{
            // On rows that are not selected, a 26 dp spacer fills the slot where the checkbox
            // would be.
            Spacer(modifier = Modifier.size(26.dp))
        }
    }
}
@Composable
fun TimeZoneSelectorScreen(
    modifier: Modifier = Modifier,
    timeZoneViewModel : TimeZoneViewModel = viewModel(),
    onSelected: (timezone : Timezone) -> Unit,
    onNavigationIconClicked: () -> Unit
){
    // The context is used only to resolve the search placeholder string.
    val context = LocalContext.current
    val lazyListState = rememberLazyListState()
    // True while item 0 is the first visible item and is scrolled by zero pixels or less. The
    // toolbar then drops its elevation, and gains 4 dp once content scrolls under it.
    val scrolledList = remember {
        // derivedStateOf makes readers recompose only when this boolean flips, not on every pixel
        // of scrolling.
        derivedStateOf { lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset <= 0 }
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            Box {
                // The elevation reads scrolledList, so the toolbar shadow changes as the shared
                // lazyListState scrolls.
                ToolBar(
                    title= "Timezone",
                    titleTextColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    navigationIcon = painterResource(R.drawable.ic_baseline_close_24),
                    backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
                    elevation = if (scrolledList.value) 0.dp else 4.dp,
                    actions = {
                        searchAction(
                            placeholder = context.getString(R.string.chat_search_widget_hint),
                            onQueryChange = { textChanged ->
                                timeZoneViewModel.searchTimeZone(textChanged)
                            }
                        )
                    },
                    onNavigationIconClick = onNavigationIconClicked
                )
                // Drawn after the toolbar in the same Box and aligned to the bottom, so the
                // divider sits over the toolbar's lower edge.
                ToolbarDivider(
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }

        },
        backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme)
    ) {
        // The Scaffold's content padding is passed on so the list starts below the top bar. The
        // view model's state values are cast to the types the base screen expects.
        TimeZoneBaseScreen(
            modifier = Modifier.padding(it),
            timeZonesResult = timeZoneViewModel.timezoneData.value as Result<List<Timezone>>,
            state = lazyListState,
            selectedTimezone = timeZoneViewModel.selectedTimezone.value as Timezone ,
            onTimeZoneSelected = { timezone ->
                timeZoneViewModel.updateTimezoneSelection(timezone)
                onSelected(timezone)
            }
        )
    }
}
