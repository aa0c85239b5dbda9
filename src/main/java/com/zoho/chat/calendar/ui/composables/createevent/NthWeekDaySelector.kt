/*
 * Builds a dialog in which the user picks an occurrence position (a BySetPosition) and a weekday
 * from two snapping wheel lists, each a CenterSnapRecyclerView hosted in Compose through
 * AndroidView. The dialog seeds two remembered states from its arguments. Each wheel reports a
 * scroll as a list index, which is turned back into a value and written into those states. Only
 * the confirm button passes both values on through onValueSelected. Each wheel scrolls to its
 * starting item once, on its first layout, and a pair of divider lines is drawn over its centre.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.domain.entities.BySetPosition
import com.zoho.chat.calendar.domain.entities.stringValue
import com.zoho.chat.calendar.ui.adapter.SnapTextAdapter
import com.zoho.chat.calendar.ui.composables.CliqAlertDialog
import com.zoho.chat.calendar.ui.views.CenterSnapRecyclerView
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.getStringValue
import com.zoho.cliq.chatclient.calendar.rrule.Weekday
import com.zoho.cliq.chatclient.calendar.rrule.getWeekDayStringValue
import com.zoho.cliq.chatclient.ktx.capitalizeFirstLetter

/**
 * Wheel of BySetPosition values, reporting each settled item through onValueChanged. Because
 * update is empty, bySetPosition only sets the starting item; a later recomposition with a
 * different value does not scroll the view.
 */
@Composable
fun NthOccurrenceSelector(
    modifier: Modifier = Modifier,
    bySetPosition: BySetPosition,
    onValueChanged: (BySetPosition) -> Unit,
) {
    // Read here because the adapter's label lambda runs outside composition, where LocalContext
    // cannot be read.
    val context = LocalContext.current
    Box(modifier, contentAlignment = Alignment.Center) {
        // Remembered so the adapter's items and the listener's index lookup use the same list
        // across recompositions; an index from the view is only meaningful against this list.
        val bySetPositionList = remember { BySetPosition.getBySetPositionList() }
        val adapter = remember {
            SnapTextAdapter<BySetPosition> {
                // The label resolves the position's string resource and capitalises its first
                // letter.
                it.stringValue().getStringValue(context).capitalizeFirstLetter()
            }
        }
        // The factory runs once when the view is created, so everything needed for the first
        // display is set up here.
        AndroidView(
            factory = {
                CenterSnapRecyclerView(it).apply {
                    layoutManager = LinearLayoutManager(it)
                    this.adapter = adapter
                    this.isVerticalFadingEdgeEnabled = true
                    // The items are loaded before the selection listener is attached; the
                    // listener's index is a position in bySetPositionList.
                    adapter.changeItems(bySetPositionList)
                    this.onSelectionChangeListener {
                        onValueChanged(bySetPositionList[it])
                    }
                    // The initial scroll waits for the first layout, when the view has a measured
                    // height; the listener removes itself at once so later layouts do not reset
                    // the user's choice.
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            v?.removeOnLayoutChangeListener(this)
                            // Half the height makes each fading edge reach the centre; a
                            // 360-pixel-tall view gets 180-pixel fades. Numbered positions map to
                            // index value − 1, so value 3 lands on index 2.
                            fadingEdgeLength = v!!.measuredHeight / 2
                            // LAST sits after the four numbered positions in the list
                            updateSelectedItem(if (bySetPosition == BySetPosition.LAST) 4 else bySetPosition.value - 1, false)
                        }
                    })
                }
            },
            update = {

            },
            modifier = modifier
        )
        // Overlay centred on the wheel: two 1.5dp lines with a 47.5dp gap, 50.5dp tall in all,
        // bracketing the centred item.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
        ) {
            Divider(
                Modifier
                    .height(1.5.dp)
                    .width(74.dp),
                color = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
            )
            Spacer(modifier = Modifier.height(47.5.dp))
            Divider(
                Modifier
                    .height(1.5.dp)
                    .width(74.dp),
                color = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
            )
        }
    }
}

/**
 * Holds both choices in local state until confirm; cancel and outside dismissal call only
 * onDismissed, so the caller's values stay unchanged.
 */
@Composable
fun NthWeekDaySelectorDialog(
    modifier: Modifier = Modifier,
    weekday: Weekday,
    bySetPosition: BySetPosition,
    onValueSelected: (Weekday, BySetPosition) -> Unit,
    onDismissed: () -> Unit,
) {
    // remember has no keys, so these states take the arguments only on first composition and
    // ignore later arguments while the dialog stays shown.
    val selectedWeekday = remember {
        mutableStateOf(weekday)
    }
    val selectedBySetPosition = remember {
        mutableStateOf(bySetPosition)
    }
    CliqAlertDialog(
        title = stringResource(id = R.string.specific_day),
        onDismissed = onDismissed,
        descriptionContent = {
            Row(
                modifier = modifier
                    .height(180.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally)
            ) {
                // Given the original argument rather than the state, which is enough because the
                // wheel reads it only for its starting item.
                NthOccurrenceSelector(
                    bySetPosition = bySetPosition,
                    onValueChanged = {
                        selectedBySetPosition.value = it
                    }
                )
                // The state value passed here is read only in the wheel's first-layout listener,
                // so later state writes do not move the wheel.
                WeekdaySelector(
                    selectedWeekday = selectedWeekday.value,
                    onValueChanged = {
                        selectedWeekday.value = it
                    }
                )
            }
        },
        confirmButtonText = stringResource(id = R.string.chat_chatactions_title_save).uppercase(),
        dismissButtonText = stringResource(id = R.string.cancel),
        confirmButtonTextColor = getCliqColors(MaterialTheme).themeColor,
        onConfirmButtonClicked = {
            onValueSelected(selectedWeekday.value, selectedBySetPosition.value)
        },
        onDismissButtonClicked = onDismissed
    )
}

/**
 * Same wheel mechanism as NthOccurrenceSelector, over Weekday.weekDays; the Box takes the maximum
 * intrinsic width of its children.
 */
@Composable
fun WeekdaySelector(
    modifier: Modifier = Modifier,
    selectedWeekday : Weekday,
    onValueChanged : (Weekday) -> Unit,
) {
    Box(modifier.width(IntrinsicSize.Max), contentAlignment = Alignment.Center){
        val weekdayList = remember { Weekday.weekDays }
        // Remembered with the list so an index from the view always maps back through the same
        // weekday list.
        val adapter = remember {
            SnapTextAdapter<Weekday> {
                getWeekDayStringValue(it.rawValue, true)
            }
        }
        AndroidView(
            factory = { context: Context ->
                CenterSnapRecyclerView(context).apply {
                    layoutManager = LinearLayoutManager(context)
                    isVerticalFadingEdgeEnabled = true
                    this.adapter = adapter
                    adapter.changeItems(weekdayList)
                    this.onSelectionChangeListener {
                        onValueChanged(weekdayList[it])
                    }
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // Runs once, for the same reason as in NthOccurrenceSelector: the
                            // height and start position need a completed layout.
                            v?.removeOnLayoutChangeListener(this)

                            fadingEdgeLength = v!!.measuredHeight / 2
                            // Maps rawValue n to position n − 1, so rawValue 1 opens on the first
                            // item; this holds only while weekDays is ordered by rawValue starting
                            // at 1.
                            updateSelectedItem(selectedWeekday.rawValue - 1, false)
                        }
                    })
                }
            },
            modifier = Modifier.fillMaxWidth(),
            update = {

            })
        // Same two-line overlay as the occurrence wheel, keeping both wheels' selection bands the
        // same size.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
        ) {
            Divider(
                Modifier
                    .height(1.5.dp)
                    .width(74.dp),
                color = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
            )
            Spacer(modifier = Modifier.height(47.5.dp))
            Divider(
                Modifier
                    .height(1.5.dp)
                    .width(74.dp),
                color = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
            )
        }
    }
}
