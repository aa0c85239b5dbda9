/*
 * Builds the repeat-event picker: a scaffold whose toolbar elevation follows the list's scroll
 * position, above a lazy list of repeat options backed by RepeatEventViewModel. RepeatEventScreen
 * owns the list state and passes it, with the view model's custom rule, to
 * RepeatEventScreenContent. That function reads the selected frequency and end-repeat value from
 * the view model and adds rows through the LazyListScope helpers at the bottom. The end-repeat
 * section appears only once a preset frequency or a custom rule is set. Its rows share a flag that
 * shows a count dialog, and a valid count is written back to the view model.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.TextEditorDialog
import com.zoho.chat.ui.composables.ToolbarDivider
import com.zoho.chat.ui.composables.activityContext
import com.zoho.cliq.chatclient.calendar.model.EndRepeatEventValue
import com.zoho.cliq.chatclient.calendar.rrule.RRule
import com.zoho.cliq.chatclient.calendar.rrule.Frequency
import com.zoho.cliq.chatclient.calendar.domain.entities.EndRepeatEvent

/**
 * The custom-option tap handler is built by CustomRepeatEventSelectedAction from the callback and
 * the view model, so the content here always gets a non-null handler and shows the custom rows.
 */
@Composable
fun RepeatEventScreen(
    repeatEventViewModel: RepeatEventViewModel = viewModel(),
    onCustomRepeatEventSelected: (String?, Long) -> Unit,
    onNavigationIconClicked: () -> Unit
) {
    // The list state is created here, not in the content, so the toolbar and the list read the
    // same scroll position.
    val lazyListState = rememberLazyListState()
    // The derived state changes only when the list leaves or returns to its top. The toolbar stays flat
    // at the top and gets 4dp elevation once the list scrolls.
    val isListAtTop by derivedStateOf {
        lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset <= 0
    }
    
    // The scaffold background uses the same color as the toolbar, so the toolbar blends into the
    // page while it has no elevation.
    val surfaceColor= AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme)
    Scaffold(
        topBar = {
            val title = stringResource(id = R.string.repeat_event)
            Box(modifier = Modifier){
                ToolBar(
                    title = title,
                    titleTextColor =AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
                    elevation = if(isListAtTop){0.dp}else{4.dp},
                    onNavigationIconClick = onNavigationIconClicked)
                // Aligned to the bottom of the Box, the divider is drawn over the toolbar's lower
                // edge.
                ToolbarDivider(modifier = Modifier.align(Alignment.BottomCenter))
            }
        }, backgroundColor =  surfaceColor, content = { paddings ->
            RepeatEventScreenContent(
                modifier = Modifier.padding(paddings),
                state = lazyListState,
                viewModel = repeatEventViewModel,
                customRRule = repeatEventViewModel.customRRuleSelection.value,
                onCustomOptionSelected = CustomRepeatEventSelectedAction(
                    onCustomRepeatEventSelected,
                    repeatEventViewModel
                )
            )
        })
}

/**
 * With no custom handler, the custom option and its description are left out. A selected preset
 * frequency still brings up the end-repeat section.
 */
@Composable
fun RepeatEventScreenContent(
    modifier: Modifier = Modifier,
    state: LazyListState,
    viewModel: RepeatEventViewModel = viewModel(),
    customRRule: RRule?,
    onCustomOptionSelected: (() -> Unit)? = null
) {
    val context = LocalContext.activityContext()
    val selectedFrequency = viewModel.selectedFrequencyState.value
    val endRepeatEventValue = viewModel.endRepeatValueState.value
    // Both option lists are built once and kept across recompositions rather than rebuilt on each
    // pass.
    val rRuleFrequencyList = rememberSaveable {
        RRuleFrequencyList()
    }
    val endRepeatEventItems = rememberSaveable {
        EndRepeatEventOptionsProvider()
    }
    // This uses plain remember rather than rememberSaveable, so the dialog starts hidden again
    // whenever this composable enters the composition anew.
    val showEndsAfterDialog = remember {
        mutableStateOf(false)
    }
    LazyColumn(
        modifier = modifier,
        state = state
    ) {
        // The call order sets the row order: the never option, the presets, the custom rows, then
        // the end-repeat section.
        repeatEventHeader(customRRule, selectedFrequency,viewModel)
        repeatEventFrequencyItem(rRuleFrequencyList, customRRule, selectedFrequency,viewModel)
        // The custom option and its description are added together, and only when a handler is
        // given.
        onCustomOptionSelected?.let { onclick ->
            repeatEventCustomOption(customRRule, onclick)
            repeatEventCustomOptionDetails(customRRule, context)
        }
        // When both the frequency and the custom rule are null, meaning the event never repeats,
        // there is nothing to end, so the whole end-repeat section is dropped.
        if (selectedFrequency != null ||
            customRRule != null
        ) {
            repeatEventSectionSeparator()
            repeatEventEndRepeat(endRepeatEventValue,viewModel)
            repeatEventEndOptionItem(
                endRepeatEventItems = endRepeatEventItems,
                endRepeatEventValue = endRepeatEventValue,
                context = context,
                showEndsAfterDialog = showEndsAfterDialog, viewModel = viewModel
            )
        }
    }
    if (showEndsAfterDialog.value) {
        val title = stringResource(id = R.string.ends_after)
        // The last entered count is shown only as a placeholder, because the field itself starts
        // empty (textValue is "").
        val initialInputText = "${viewModel.lastEnteredEndRepeatCount.value}"
        val inputOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            autoCorrect = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        )
        // The stated maximum of 99 matches the upper bound checked in onConfirmText.
        val label =
            "${stringResource(id = R.string.maximum)} 99"
        // Text that is empty or outside 1..99 leaves the dialog open and the view model unchanged.
        // For example, "0" or "100" is ignored, while "12" stores EndsAfter(count = 12) and hides
        // the dialog.
        val onConfirmText: (String) -> Unit = { text ->
            if (text.isNotEmpty() && (text.toInt() in 1..99)) {
                viewModel.updateEndRepeatEventValue(
                    endRepeatEventValue = EndRepeatEventValue.EndsAfter(
                        count = text.toInt()
                    )
                )
                showEndsAfterDialog.value = false
            }
        }
        // Dismissing the dialog only hides it. The stored end-repeat value stays as it was.
        TextEditorDialog(
            title = title,
            placeHolder = initialInputText,
            optionalDescription = label,
            textValue = "",
            onTextEntered = onConfirmText,
            keyboardOptions = inputOptions,
            validateOnTextChanged = RepeatEventCountValidator,
            onDismissRequest = {
                showEndsAfterDialog.value = false
            }
        )
    }
}

/** The "Never" option, which clears both the preset frequency and any custom rule. */
private fun LazyListScope.repeatEventHeader(
    customRRule: RRule?,
    selectedFrequency: Frequency?,
    viewModel: RepeatEventViewModel
) {
    item { NeverRepeatOptionItem(customRRule, selectedFrequency, viewModel).invoke(this) }
}

/** One row per preset frequency. */
private fun LazyListScope.repeatEventFrequencyItem(
    items: List<Frequency>,
    customRRule: RRule?,
    selectedFrequency: Frequency?,
    viewModel: RepeatEventViewModel
) {
    val itemContent = RepeatFrequencyItem(items, customRRule, selectedFrequency, viewModel)
    // The row content is built once, outside items, and each row calls it with its index. The row
    // count equals the number of preset frequencies.
    items(items.size) { index -> itemContent.invoke(this, index) }
}

/** The "Custom" option row. */
private fun LazyListScope.repeatEventCustomOption(customRRule: RRule?, onCustomOptionSelected: () -> Unit) {
    item { CustomRepeatOptionItem(customRRule, onCustomOptionSelected).invoke(this) }
}

/** The description of the custom rule under its option. */
private fun LazyListScope.repeatEventCustomOptionDetails(customRRule: RRule?, activityContext: Context) {
    item { CustomRepeatDescriptionItem(customRRule, activityContext).invoke(this) }
}

/** The gap and the "End repeat" title that open the end-repeat section. */
private fun LazyListScope.repeatEventSectionSeparator() {
    // The separator's content takes no parameters, so it is the same whatever the selection.
    item(content = ComposableSingletonsRepeatEventScreenKt.lambda1)
}

/** The "Never" end-repeat option. */
private fun LazyListScope.repeatEventEndRepeat(
    selectedEndRepeatEvent: EndRepeatEventValue?,
    viewModel: RepeatEventViewModel
) {
    item { EndRepeatNeverItem(selectedEndRepeatEvent, viewModel).invoke(this) }
}

/** One row per end-repeat option (until a date, after a count). */
private fun LazyListScope.repeatEventEndOptionItem(
    endRepeatEventItems: List<EndRepeatEvent>,
    endRepeatEventValue: EndRepeatEventValue?,
    context: Context,
    showEndsAfterDialog: MutableState<Boolean>,
    viewModel: RepeatEventViewModel
) {
    val itemContent = EndRepeatEventItem(endRepeatEventItems, endRepeatEventValue, context, showEndsAfterDialog, viewModel)
    // Each row gets its index into endRepeatEventItems together with the shared dialog flag, so a
    // row can set that flag to bring up the count dialog drawn by RepeatEventScreenContent.
    items(endRepeatEventItems.size) { index -> itemContent.invoke(this, index) }
}
