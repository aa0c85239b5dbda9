/*
 * Shows a snapping, vertically scrolling list of months and a dialog that wraps it. MonthSelector
 * builds a native RecyclerView once inside an AndroidView and fills it with every Month through
 * SnapTextAdapter. After the first layout it scrolls to the starting month and sets the fade
 * length. From then on, each snapped position is mapped back to a Month and passed to the caller.
 * MonthSelectorDialog keeps the latest reported month in remembered state and hands it out only
 * when the confirm button is pressed.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.domain.entities.Month
import com.zoho.chat.calendar.domain.entities.getMonthText
import com.zoho.chat.calendar.ui.adapter.SnapTextAdapter
import com.zoho.chat.calendar.ui.composables.CliqAlertDialog
import com.zoho.chat.calendar.ui.views.CenterSnapRecyclerView
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.cliqColors

@Composable
fun MonthSelector(
    modifier: Modifier = Modifier,
    selectedMonth: Month = Month.JANUARY,
    onMonthSelectionChanged : (Month) -> Unit,
) {

    // The adapter gets this same list, so its order matches the adapter's order and a snapped
    // position indexes straight into it in onSelect.
    val months = remember{
       Month.values().toList()
    }

    // Remembered so that recompositions keep the adapter the factory attached. The text is forced
    // non-null, so a null from getMonthText throws.
    val adapter = remember {
        SnapTextAdapter<Month>(
            obtainText = {
                it.getMonthText()!!
            },
        )
    }

    // No update block is given and the factory runs once per view. selectedMonth and
    // onMonthSelectionChanged are therefore read only from the composition that created the view.
    AndroidView(
        factory = {
            val centerSnapRecyclerView = CenterSnapRecyclerView(it)

            centerSnapRecyclerView.layoutManager = LinearLayoutManager(it)
            centerSnapRecyclerView.adapter = adapter

            centerSnapRecyclerView.isVerticalFadingEdgeEnabled = true

            adapter.changeItems(months)

            centerSnapRecyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself so the initial scroll runs only after the first
                    // layout. Later layouts then cannot pull the list back to the starting month.
                    v.removeOnLayoutChangeListener(this)
                    // The measured height is known only after layout. A view measured at 180 px
                    // gets a 90 px fade at each edge, so rows dim toward the ends.
                    centerSnapRecyclerView.setFadingEdgeLength(v.measuredHeight.div(2))
                    // Selection is made by the month's code rather than by its list position.
                    centerSnapRecyclerView.updateSelectedItem(selectCode = selectedMonth.code, false)
                }

            })

            centerSnapRecyclerView.onSelectionChangeListener(object : CenterSnapRecyclerView.OnSelectionChangeListener{
                override fun onSelect(pos: Int) {
                    // Assumes pos lies within the twelve-entry months list built from
                    // Month.values().
                    onMonthSelectionChanged.invoke(months[pos])
                }

            })

            centerSnapRecyclerView
        },
        modifier = modifier
    )
}

@Composable
fun MonthSelectorDialog(
    modifier: Modifier = Modifier,
    selectedMonth: Month,
    onMonthSelected : (Month) -> Unit,
    onDismissed : () -> Unit
) {

    // Holds the pending choice. It has no key, so it starts from the first selectedMonth and keeps
    // every later change reported by MonthSelector.
    val monthSelected = remember {
        mutableStateOf(selectedMonth)
    }

    // Only the confirm button delivers monthSelected. Cancel and outside dismissal both call
    // onDismissed and drop the pending choice.
    CliqAlertDialog(
        modifier = modifier,
        title = stringResource(id = R.string.repeats_every),
        descriptionContent = {
            Box(modifier = Modifier.height(180.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {
                MonthSelector(modifier = Modifier.fillMaxWidth(), selectedMonth = selectedMonth, onMonthSelectionChanged = {
                    monthSelected.value = it
                })

                // Lines above and below the centered item mark the current selection
                Column(modifier = Modifier.align(Alignment.Center), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){
                    // The two 74 dp lines are drawn over the centered area of the list.
                    Divider(
                        modifier = Modifier
                            .height(1.5.dp)
                            .width(74.dp),
                        color = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
                    )
                    // Together with the two 1.5 dp dividers, this gap makes the marker 50.5 dp
                    // tall, framing the centered row.
                    Spacer(modifier = Modifier.height(47.5.dp))
                    Divider(
                        modifier = Modifier
                            .height(1.5.dp)
                            .width(74.dp),
                        color = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
                    )
                }

            }
        },
        confirmButtonText = stringResource(id = R.string.ok),
        dismissButtonText = stringResource(id = R.string.cancel),
        confirmButtonTextColor = MaterialTheme.cliqColors.themeColor,
        onConfirmButtonClicked = {
            onMonthSelected.invoke(monthSelected.value)
        },
        onDismissButtonClicked = onDismissed,
        onDismissed = onDismissed
    )
}


@Preview
@Composable
fun MonthSelectorPreview() {
    // Renders the bare selector with its default JANUARY selection and a callback that does
    // nothing.
    CliqTheme(themeId = 1) {
        MonthSelector(
            onMonthSelectionChanged = {

            }
        )
    }
}
