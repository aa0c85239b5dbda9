/*
 * Provides the Compose screens for building a custom repeat rule for a calendar event, reading and
 * writing the rule through CustomRepeatEventViewModel. CustomRepeatEventSelectorScreen wraps
 * CustomRepeatEventBase in a Scaffold: a toolbar whose elevation follows the list's scroll
 * position, the list itself, and a bottom text summarising the view model's current rule.
 * CustomRepeatEventBase lays out the frequency options and the per-frequency options in a
 * LazyColumn. It also owns the two flags that open the day-of-month and nth-weekday dialogs, which
 * write their choice back through updateMonYearlyOccurrence. The Daily, Weekly, Monthly and Yearly
 * selectors take current values as parameters, keep only their own dialog-visibility flags, and
 * report every change through callbacks. IntervalSelector is the shared clickable row that shows a
 * label, the current value and a chevron.
 */
package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.adapter.getQuaternaryTextColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.chat.R
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getSecondaryTextColor
import com.zoho.chat.adapter.getWhite2SurfaceColor
import com.zoho.chat.calendar.domain.entities.getMonthText
import com.zoho.chat.calendar.domain.entities.Month
import com.zoho.chat.calendar.domain.entities.stringValue
import com.zoho.chat.calendar.ui.composables.createevent.DaySelectorDialog
import com.zoho.chat.calendar.ui.composables.createevent.MonthSelectorDialog
import com.zoho.chat.calendar.ui.composables.createevent.NthWeekDaySelectorDialog
import com.zoho.chat.calendar.ui.composables.createevent.TextWithRadioButton
import com.zoho.chat.calendar.ui.composables.createevent.TextWithThemeSwitch
import com.zoho.chat.calendar.ui.model.MonYearlyOccurrence
import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel
import com.zoho.chat.ktx.activityContext
import com.zoho.chat.ui.composables.DayChip
import com.zoho.chat.ui.composables.DayChipType
import com.zoho.chat.ui.composables.TextEditorDialog
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.ToolbarDivider
import com.zoho.chat.ui.composables.flexbox.FlowRow
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.getStringValue
import com.zoho.cliq.chatclient.calendar.domain.entities.getDefaultWeekDays
import com.zoho.cliq.chatclient.calendar.rrule.RRuleUtil
import com.zoho.cliq.chatclient.calendar.rrule.Weekday
import com.zoho.cliq.chatclient.calendar.rrule.getRRuleFrequencyOptions
import com.zoho.cliq.chatclient.calendar.rrule.getWeekDayStringValue
import com.zoho.cliq.chatclient.ktx.capitalizeFirstLetter

/**
 * Owns the visibility flags for the day-of-month and nth-weekday dialogs and hands them to
 * RecurrenceDialogOptions inside the list. The dialogs themselves are drawn after the LazyColumn,
 * so whatever inside the list flips a flag causes a dialog to appear here. The frequency is read
 * from the view model once per composition and given both to the options row and to the recurrence
 * options, so the two always show the same frequency.
 */
@Composable
internal fun CustomRepeatEventBase(
    modifier: Modifier = Modifier,
    state: LazyListState,
    viewModel: CustomRepeatEventViewModel = viewModel(),
) {
    val selectedFrequency = viewModel.getSelectedFrequency().value
    // Built once and kept for the life of this composable; recomposition does not rebuild the
    // option list.
    val frequencyOptions = remember {
        getRRuleFrequencyOptions()
    }
    val showDayDialog = remember {
        mutableStateOf(false)
    }
    val showNthOccurrenceDayDialog = remember {
        mutableStateOf(false)
    }
    // The list state comes from the caller so the screen's toolbar can watch the same scroll
    // position it uses for elevation.
    LazyColumn(
        modifier = modifier,
        state = state,
    ) {
        // Leading 8dp gap above the first row of the list.
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        item {
            FrequencyOptions(
                options = frequencyOptions,
                selectedFrequency = selectedFrequency,
                model = viewModel,
            )
        }
        item {
            RecurrenceDialogOptions(
                model = viewModel,
                frequency = selectedFrequency,
                showMonthDaySelectorState = showDayDialog,
                showNthWeekDaySelectionDialog = showNthOccurrenceDayDialog,
            )
        }
    }
    // Preselects the current by-month-day value converted with toInt. On selection the flag is
    // cleared first and only then is an OnDay occurrence stored, so the dialog leaves composition
    // on the same recomposition that shows the new day; dismissing only clears the flag and
    // changes nothing in the view model.
    if (showDayDialog.value) {
        DaySelectorDialog(
            selectedDay = viewModel.getByMonthDayState().value.toInt(),
            onDaySelected = { date ->
                showDayDialog.value = false
                viewModel.updateMonYearlyOccurrence(MonYearlyOccurrence.OnDay(date))
            },
            onDismissed = {
                showDayDialog.value = false
            },
        )
    }
    // Preselects the current by-day weekday and set position. The callback delivers (weekDay,
    // bySetPosition), but OnNthWeekDay is built with the position first and the weekday second.
    if (showNthOccurrenceDayDialog.value) {
        NthWeekDaySelectorDialog(
            weekday = viewModel.getByDayState().value,
            bySetPosition = viewModel.getBySetPos().value,
            onValueSelected = { weekDay, bySetPosition ->
                showNthOccurrenceDayDialog.value = false
                viewModel.updateMonYearlyOccurrence(MonYearlyOccurrence.OnNthWeekDay(bySetPosition, weekDay))
            },
            onDismissed = {
                showNthOccurrenceDayDialog.value = false
            },
        )
    }
}

/**
 * Top-level screen. onCustomRecurrenceSelected is used only by the toolbar actions built by
 * ToolbarActionsBuilder together with the view model; onNavigationIconClicked goes straight to the
 * toolbar's navigation icon.
 */
@Composable
fun CustomRepeatEventSelectorScreen(
    viewModel: CustomRepeatEventViewModel = viewModel(),
    onCustomRecurrenceSelected: (String) -> Unit,
    onNavigationIconClicked: () -> Unit
) {
    val context = LocalContext.current
    val lazyListState = rememberLazyListState()
    // True only when the first item is visible and not scrolled at all. For example, index 0 with
    // offset 0 gives true, while index 0 with offset 12, or index 1 with any offset, gives false.
    val positionOnTop = derivedStateOf {
        lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset <= 0
    }
    Scaffold(
        topBar = {
            Box {
                // Elevation is 0dp while the list is at its top and 4dp once it scrolls, so a
                // shadow separates the toolbar from content that has moved under it.
                ToolBar(
                    title = stringResource(R.string.custom_repeat),
                    titleTextColor = getPrimary1TextColor(),
                    backgroundColor = getWhite2SurfaceColor(),
                    elevation = if(positionOnTop.value) 0.dp else 4.dp,
                    actions = ToolbarActionsBuilder(onCustomRecurrenceSelected, viewModel),
                    onNavigationIconClick = onNavigationIconClicked
                )
                // Drawn in the same Box after the toolbar and aligned to its bottom centre, so the
                // divider sits over the toolbar's bottom edge.
                ToolbarDivider(modifier = Modifier.align(Alignment.BottomCenter))
            }
        },
        bottomBar = {
            val tip = remember(viewModel.rRuleState.value) {
                // Runs only when the rule value changes, because the enclosing remember is keyed
                // on it. A null rule, or null content returned by getRecurringDetailsContent,
                // falls back to UiText.nothing, so the bottom text always has a UiText to render.
                val rRuleState=viewModel.rRuleState.value
                (if(rRuleState!=null) RRuleUtil.getRecurringDetailsContent(
                    rRule = rRuleState,
                    context = context,
                    includeRepeatEndContent = true,
                ) else null) ?: UiText.nothing
            }
            Text(
                text = tip.asString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = getSecondaryTextColor(),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        },
        backgroundColor = getWhite2SurfaceColor()
    ) { paddingValues ->
        CustomRepeatEventBase(
            modifier = Modifier.padding(paddingValues),
            state = lazyListState,
            viewModel = viewModel
        )
    }
}

/**
 * Daily options: an interval row plus a weekdays-only switch. When weekDaysOnly is true the
 * interval row is only drawn at half alpha; its click handler stays attached. The switch's new
 * value is passed unchanged to onIncludeWeekendsChanged.
 */
@Composable
internal fun DailyFrequencySelector(
    modifier: Modifier = Modifier,
    intervalCount: Int = 1,
    weekDaysOnly: Boolean,
    onIncludeWeekendsChanged: (Boolean) -> Unit,
    onIntervalChanged: (Int) -> Unit
) {

    val context = LocalContext.current
    val showRepeatEveryDayDialog = remember {
        mutableStateOf(false)
    }

    // Recomputed only when the count changes. A count of 1 gives the singular day string; 3 gives
    // "3 " followed by the plural day string in lower case.
    val intervalText = remember(intervalCount) {
        if (intervalCount == 1)
            context.getString(R.string.chat_measurement_day)
        else "$intervalCount ${
            context.getString(R.string.chat_measurement_days).lowercase()
        }"
    }

    Column(modifier = modifier) {
        // primaryText and secondaryText are passed by position here, right after the named
        // modifier.
        IntervalSelector(
            modifier = Modifier.then(if(weekDaysOnly) Modifier.alpha(0.5f) else Modifier),
            stringResource(R.string.repeats_every),
            intervalText,
            onClick = { showRepeatEveryDayDialog.value = true }
        )
        TextWithThemeSwitch(
            title = stringResource(R.string.weekdays_only),
            isChecked = weekDaysOnly,
            onCheckChanged = onIncludeWeekendsChanged
        )
    }
    // A value is applied only when it is non-empty and shorter than 3 characters: "12" calls
    // onIntervalChanged(12), while "" or "123" is ignored. The dialog closes in both cases. The
    // validator handed to the dialog is true only for text made entirely of digits, so the toInt
    // call receives digits only as far as that check is enforced.
    if (showRepeatEveryDayDialog.value) {
        TextEditorDialog(
            title = stringResource(R.string.repeats_every),
            textValue = intervalCount.toString(),
            placeHolder = stringResource(R.string.enter_interval),
            onTextEntered = { value ->
                if (value.isNotEmpty() && value.length < 3)
                    onIntervalChanged(value.toInt())
                showRepeatEveryDayDialog.value = false
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            optionalDescription = "${stringResource(R.string.maximum)} 99",
            validateOnTextChanged = { text -> text.all { it.isDigit() } },
            onDismissRequest = { showRepeatEveryDayDialog.value = false }
        )
    }
}

/**
 * Reusable row: label on the left, value and chevron on the right. clickable comes before padding
 * in the modifier chain, so the padded area is part of the touch target.
 */
@Composable
fun IntervalSelector(
    modifier: Modifier = Modifier,
    primaryText: String,
    secondaryText: String,
    paddingValues: PaddingValues = PaddingValues(
        start = 16.dp,
        top = 8.dp,
        end = 12.dp,
        bottom = 8.dp
    ),
    onClick: () -> Unit
) {

    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(paddingValues),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f makes the label take all the width the value and icon leave, which pushes them
        // to the row's end.
        Text(
            text = primaryText,
            modifier = Modifier
                .weight(1f),
            color = getSecondaryTextColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
        // Fixed 4dp gaps keep the label, value and chevron from touching when the label fills its
        // weighted space.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = secondaryText,
            color = MaterialTheme.getCliqColors().themeColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Decorative chevron with no content description; the row's click action carries the
        // meaning.
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = null,
            tint = getQuaternaryTextColor()
        )
    }
}

/**
 * Monthly options: the interval row and two radio rows, "specific date" and "specific day". Which
 * radio is selected depends only on the runtime type of selectedMonYearlyOccurrence. Clicking a
 * radio only invokes its callback; the occurrence is not changed here.
 */
@Composable
internal fun MonthlyFrequencySelector(
    modifier: Modifier = Modifier,
    intervalCount: Int = 1,
    selectedMonYearlyOccurrence: MonYearlyOccurrence,
    onIntervalChanged: (Int) -> Unit,
    onDayOptionClicked: () -> Unit,
    onNthWeekDayOptionClicked: () -> Unit,
) {

    val context = LocalContext.current
    val showRepeatEveryMonthDialog = remember {
        mutableStateOf(false)
    }
    // A count of 1 gives the month string with its first letter capitalised; 4 gives "4 " plus the
    // plural months string, used as is and not lower-cased, unlike the daily and weekly versions.
    val intervalText = remember(intervalCount) {
        if (intervalCount == 1)
            context.getString(R.string.month).capitalizeFirstLetter()
        else "$intervalCount ${context.getString(R.string.months)}"
    }

    Column(modifier = modifier) {
        IntervalSelector(
            primaryText = stringResource(R.string.repeats_every),
            secondaryText = intervalText,
            onClick = { showRepeatEveryMonthDialog.value = true }
        )
        // For an OnDay occurrence the label gets a theme-coloured suffix: a space, then the day
        // string and the day number in parentheses. For example, day 15 appends " (<day string>
        // 15)". Otherwise the plain label is shown.
        val dayText = buildAnnotatedString {
            append(stringResource(R.string.specific_date))
            if (selectedMonYearlyOccurrence is MonYearlyOccurrence.OnDay) {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.getCliqColors().themeColor
                    )
                ) {
                    append(" (${stringResource(R.string.chat_measurement_day)} ${selectedMonYearlyOccurrence.day})")
                }
            }
        }
        TextWithRadioButton(
            annotatedString = dayText,
            selected = selectedMonYearlyOccurrence is MonYearlyOccurrence.OnDay,
            onSelectionChanged = onDayOptionClicked
        )
        val weekDayText = buildAnnotatedString {
            append(stringResource(R.string.specific_day))
            if (selectedMonYearlyOccurrence is MonYearlyOccurrence.OnNthWeekDay) {
                val weekDay = selectedMonYearlyOccurrence.weekDay
                val setPos = selectedMonYearlyOccurrence.setPos
                // Remembered per weekday and set position. It starts with two spaces, and the
                // append below adds a third before the parenthesis. The text is the set position's
                // string with its first letter capitalised, followed by the weekday name from
                // getWeekDayStringValue called with the raw value and false.
                val occurrenceText = remember(weekDay, setPos) {
                    "  (${
                        selectedMonYearlyOccurrence.setPos.stringValue().getStringValue(context).capitalizeFirstLetter()
                    } ${getWeekDayStringValue(selectedMonYearlyOccurrence.weekDay.rawValue, false)})"
                }
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.getCliqColors().themeColor
                    )
                ) {
                    append(" $occurrenceText")
                }
            }
        }

        TextWithRadioButton(
            annotatedString = weekDayText,
            selected = selectedMonYearlyOccurrence is MonYearlyOccurrence.OnNthWeekDay,
            onSelectionChanged = onNthWeekDayOptionClicked
        )
    }
    // Same interval dialog and rules as the daily selector: only one- or two-character entries
    // reach onIntervalChanged, and the dialog closes on any entry.
    if (showRepeatEveryMonthDialog.value) {
        TextEditorDialog(
            title = stringResource(R.string.repeats_every),
            textValue = intervalCount.toString(),
            placeHolder = stringResource(R.string.enter_interval),
            onTextEntered = { value ->
                if (value.isNotEmpty() && value.length < 3)
                    onIntervalChanged(value.toInt())
                showRepeatEveryMonthDialog.value = false
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            optionalDescription = "${stringResource(R.string.maximum)} 99",
            validateOnTextChanged = { text -> text.all { it.isDigit() } },
            onDismissRequest = { showRepeatEveryMonthDialog.value = false }
        )
    }
}

/**
 * Weekly options: an interval row and a wrapping row of day chips. Each chip is selected when its
 * day is in selectedWeekdays. A click calls the remove callback for a selected day and the add
 * callback otherwise; the set itself is owned by the caller.
 */
@Composable
fun WeeklyFrequencySelector(
    modifier: Modifier = Modifier,
    intervalCount: Int = 1,
    selectedWeekdays: Set<Weekday>,
    onIntervalChanged: (Int) -> Unit,
    onAddWeekDaySelected: (Weekday)->Unit,
    onRemoveWeekdaySelected: (Weekday)->Unit
) {
    val context = LocalContext.current
    val showRepeatEveryWeekDialog = remember {
        mutableStateOf(false)
    }
    // Same wording rule as the daily selector, using the week strings: 1 gives the singular week
    // string, 2 gives "2 " plus the plural in lower case.
    val intervalText = remember(intervalCount) {
        if (intervalCount == 1)
            context.getString(R.string.chat_measurement_week)
        else "$intervalCount ${
            context.getString(R.string.chat_measurement_weeks).lowercase()
        }"
    }

    // The default weekday list is fetched once and reused; only selection state varies between
    // recompositions.
    val weekDaysList = remember {
        getDefaultWeekDays()
    }


    Column(modifier = modifier) {
        IntervalSelector(
            primaryText = stringResource(R.string.repeats_every),
            secondaryText = intervalText,
            onClick = { showRepeatEveryWeekDialog.value = true }
        )
        // FlowRow wraps chips onto further lines when they do not fit, with 12dp between chips
        // along and across lines.
        FlowRow(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            mainAxisSpacing = 12.dp,
            crossAxisSpacing = 12.dp
        ) {
            weekDaysList.forEach { weekDayItem ->
                val isSelected = weekDayItem.day in selectedWeekdays

                // isSelected is captured when the chip is composed, so the click decides between
                // add and remove from the selection as of the last recomposition.
                DayChip(
                    selected = isSelected,
                    weekDayItem = weekDayItem,
                    dayChipType = DayChipType.Type2,
                    onClick = {
                        if (isSelected) onRemoveWeekdaySelected(weekDayItem.day)
                        else onAddWeekDaySelected(weekDayItem.day)
                    }
                )
            }
        }
    }
    // Same interval dialog and rules as the daily and monthly selectors.
    if (showRepeatEveryWeekDialog.value) {
        TextEditorDialog(
            title = stringResource(R.string.repeats_every),
            textValue = intervalCount.toString(),
            placeHolder = stringResource(R.string.enter_interval),
            onTextEntered = { value ->
                if (value.isNotEmpty() && value.length < 3)
                    onIntervalChanged(value.toInt())
                showRepeatEveryWeekDialog.value = false
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            optionalDescription = "${stringResource(R.string.maximum)} 99",
            validateOnTextChanged = { text -> text.all { it.isDigit() } },
            onDismissRequest = { showRepeatEveryWeekDialog.value = false }
        )
    }
}

/**
 * Yearly options: the "repeats every" row shows the chosen month name rather than a count and
 * opens a month picker. The date and nth-weekday radio rows match the monthly selector. The month
 * picker's visibility flag is local, while the month itself comes from and goes back to the
 * caller.
 */
@Composable
fun YearlyFrequencySelector(
    modifier: Modifier = Modifier,
    month: Month,
    selectedMonYearlyOccurrence: MonYearlyOccurrence,
    onMonthSelected: (Month)->Unit,
    onDayOptionClicked: () -> Unit,
    onNthWeekDayOptionClicked: () -> Unit,
) {
    // This context is the one used below to resolve the set position's display string.
    val activity = LocalContext.current.activityContext()
    val showRepeatsEveryMonthDialog = remember {
        mutableStateOf(false)
    }

    Column(modifier= modifier) {
        val selectedMonth = remember(month) {
            // Recomputed only when the month changes; the non-null assertion throws
            // NullPointerException if getMonthText returns null for the given month.
            month.getMonthText()!!
        }
        IntervalSelector(
            primaryText = stringResource(R.string.repeats_every),
            secondaryText = selectedMonth,
            onClick = {
                showRepeatsEveryMonthDialog.value = true
            }
        )
        val dayText = buildAnnotatedString {
            append(stringResource(R.string.specific_date))
            if (selectedMonYearlyOccurrence is MonYearlyOccurrence.OnDay) {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.getCliqColors().themeColor
                    )
                ) {
                    // Same suffix as the monthly selector: the day string and the day number in
                    // parentheses, coloured with the theme colour.
                    append(" (${stringResource(R.string.chat_measurement_day)} ${selectedMonYearlyOccurrence.day})")
                }
            }
        }
        TextWithRadioButton(
            annotatedString = dayText,
            selected = selectedMonYearlyOccurrence is MonYearlyOccurrence.OnDay,
            onSelectionChanged = onDayOptionClicked
        )
        val weekDayText = buildAnnotatedString {
            append(stringResource(R.string.specific_day))
            if (selectedMonYearlyOccurrence is MonYearlyOccurrence.OnNthWeekDay) {
                val weekDay = selectedMonYearlyOccurrence.weekDay
                val setPos = selectedMonYearlyOccurrence.setPos
                // Same text as the monthly version, including the two leading spaces, but the set
                // position string is resolved with the activity context.
                val occurrenceText = remember(weekDay, setPos) {
                    "  (${
                        selectedMonYearlyOccurrence.setPos.stringValue().getStringValue(activity).capitalizeFirstLetter()
                    } ${getWeekDayStringValue(selectedMonYearlyOccurrence.weekDay.rawValue, false)})"
                }
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.getCliqColors().themeColor
                    )
                ) {
                    append(" $occurrenceText")
                }
            }
        }

        TextWithRadioButton(
            annotatedString = weekDayText,
            selected = selectedMonYearlyOccurrence is MonYearlyOccurrence.OnNthWeekDay,
            onSelectionChanged = onNthWeekDayOptionClicked
        )
        // Unlike the other selectors, this dialog is drawn inside the Column. A chosen month first
        // closes the dialog and then goes to onMonthSelected; dismissing only closes it.
        if(showRepeatsEveryMonthDialog.value){
            MonthSelectorDialog(
                selectedMonth = month,
                onMonthSelected = { selectedMonth->
                    showRepeatsEveryMonthDialog.value=false
                    onMonthSelected(selectedMonth)
                },
                onDismissed = {
                    showRepeatsEveryMonthDialog.value=false
                }
            )
        }
    }
}
