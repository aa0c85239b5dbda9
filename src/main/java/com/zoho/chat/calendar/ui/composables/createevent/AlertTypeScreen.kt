/*
 * Shows a full-screen picker for an event alert duration: a scaffold whose toolbar gains a shadow
 * once the list scrolls, above a lazy list of single-choice rows. The list holds a NONE row, then
 * one row per supplied option labelled from its length in milliseconds, then a row that stands for
 * a null duration, then a custom row with a plus icon. A row reports a pick through
 * onAlertDurationSelected only when it differs from selectedAlertDuration, so the caller owns the
 * choice and must pass the new value back for the radio marks to move.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.ui.composables.cliqColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.ToolbarDivider
import com.zoho.cliq.chatclient.calendar.domain.entities.AlertDuration
import com.zoho.cliq.chatclient.calendar.domain.entities.inMillis
import com.zoho.cliq.chatclient.utils.CalendarUtility

/**
 * The opt-in is needed because the Material ListItem used for the custom row is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AlertTypeScreen(
    modifier: Modifier = Modifier,
    options: List<AlertDuration>? = null,
    selectedAlertDuration: AlertDuration? = null,
    onNavigationIconClicked: () -> Unit,
    onAlertDurationSelected: (AlertDuration?) -> Unit
) {
    val context = LocalContext.current
    val lazyListState = rememberLazyListState()
    // True only while the first item is at index 0 with no scroll offset; scrolling 10 px into
    // that item makes it false, which lifts the toolbar to 4 dp elevation. Reading its value
    // inside the top bar makes the toolbar recompose when this flips.
    val positionOnTop = derivedStateOf { lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset <= 0 }
    // The same surface colour fills the scaffold and the toolbar, so only the elevation and the
    // divider set the bar apart from the list.
    val backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme)
    Scaffold(
        topBar = {
            Box(modifier = Modifier) {
                ToolBar(
                    title = stringResource(R.string.alert_type),
                    titleTextColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
                    elevation = if (!positionOnTop.value) 4.dp else 0.dp,
                    onNavigationIconClick = onNavigationIconClicked
                )
                // The divider is aligned to the bottom of the Box so it sits under the toolbar.
                ToolbarDivider(modifier = Modifier.align(Alignment.BottomCenter))
            }

        },
        backgroundColor = backgroundColor
    ) {
        // The scaffold's inner padding keeps the first row from being drawn under the toolbar; the
        // caller's modifier is applied to the list, not to the scaffold.
        LazyColumn(modifier = modifier.padding(it), state = lazyListState) {
            item {
                Spacer(modifier = Modifier.height(4.dp))
                TextWithRadioButton(
                    text = stringResource(R.string.none),
                    selected = selectedAlertDuration == AlertDuration.NONE,
                    onSelectionChanged = {
                        if (selectedAlertDuration != AlertDuration.NONE) {
                            // The guard stops a tap on the already selected row from reporting the
                            // same value again.
                            onAlertDurationSelected(AlertDuration.NONE)
                        }
                    }
                )
            }
            // When options is null, no middle rows are added and the list shows only the NONE,
            // null and custom rows.
            options?.let { options ->
                items(
                    items = options
                ) {
                    // The label is keyed on the option, so the duration text is built once per
                    // option rather than on every recomposition.
                    val text = remember(it) {
                        CalendarUtility.getRoundedDurationText(
                            context,
                            it.inMillis(),
                            fromAllDayEvent = false,
                            inTitleCase = true
                        )
                    }
                    // Selection is decided by equality with selectedAlertDuration, so an option
                    // equal to the current value shows as checked even when it is a different
                    // instance.
                    TextWithRadioButton(
                        text = text,
                        selected = selectedAlertDuration == it,
                        onSelectionChanged = {
                            if (selectedAlertDuration != it) {
                                onAlertDurationSelected(it)
                            }
                        }
                    )
                }
            }
            // A null selection is kept separate from AlertDuration.NONE; because
            // selectedAlertDuration defaults to null, this row is the one checked when the caller
            // passes nothing.
            item {
                TextWithRadioButton(
                    text = stringResource(R.string.include_zia),
                    selected = selectedAlertDuration == null,
                    onSelectionChanged = {
                        if (selectedAlertDuration != null) {
                            onAlertDurationSelected(null)
                        }
                    }
                )
            }
            item {
                // The fixed 55 dp height, together with the 24 dp top padding on the label, sets
                // where the custom label sits within the row.
                Box(modifier = Modifier.height(55.dp)) {
                    ListItem(
                        modifier = Modifier
                            .padding(start = 8.dp),
                        icon = {
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = 8.dp, top = 24.dp),
                                text = stringResource(R.string.custom),
                                textAlign = TextAlign.Left,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.body1,
                                color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme)
                            )
                        },
                        trailing = {
                            Row(modifier = Modifier.wrapContentWidth()) {
                                // The plus icon is tinted with the theme's primary2 text colour,
                                // so it follows the active colour scheme.
                                Image(
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .size(20.dp),
                                    painter = painterResource(R.drawable.ic_plus_22),
                                    contentDescription = "Addicon",
                                    contentScale = ContentScale.FillBounds,
                                    colorFilter = ColorFilter.tint(MaterialTheme.cliqColors.text.primary2)
                                )
                                Spacer(modifier = Modifier.width(16.dp))
                            }
                        }
                    ) {
                    }
                }
            }
            item {
                // This spacer takes the height of the navigation bar inset, so the custom row can
                // scroll clear of the system bar.
                Spacer(modifier = Modifier.navigationBarsPadding())
            }
        }
    }
}
