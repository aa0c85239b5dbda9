/*
 * Renders the single-line input for the kiosk item the view model currently points at, and keeps
 * its text in step with the view model's field-value map. KioskTextField holds the local
 * TextFieldValue, sends each accepted edit to updateFieldValueMap under the item's name, and hands
 * the IME Next action to moveToNext. Date and date-time items cannot be typed into:
 * dateTimeClickable opens a picker and writes the formatted result into the local text through a
 * callback and into the same map. TrailingIcon picks a password toggle, a calendar button or a
 * clear button, and getKeyboardType maps the item's type and text format to a keyboard.
 */
package com.zoho.chat.kiosk.presentation.widgets

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EditCalendar
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.chat.R
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getQuaternaryTextColor
import com.zoho.chat.kiosk.presentation.KioskComponentType
import com.zoho.chat.kiosk.presentation.KioskFieldValuesData
import com.zoho.chat.kiosk.presentation.KioskItemData
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.activityContext
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.utils.DateTimeDialogUtils
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the current item on every recomposition, so when the view model switches items this field
 * redraws for the new one. The text state is keyed by the item name, so a new name starts from the
 * value already stored in the map for it, or from empty text when none is stored. Edits, picker
 * results and the clear button each update both the local text and the map. The counter below the
 * row appears only when the item defines max.
 */
@Composable
fun KioskTextField(
    kioskViewModel: KioskViewModel,
    modifier: Modifier = Modifier,
    cliqUser: CliqUser
) {

    // dateTimeClickable later casts this context to AppCompatActivity to show the date picker, so
    // it must resolve to such an activity.
    val context = LocalContext.activityContext()
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    val currentKioskItemData = kioskViewModel.currentKioskItem.value
    val type = currentKioskItemData.itemType
    val name = currentKioskItemData.name
    val kioskFieldValuesMap = kioskViewModel.fieldValuesMap
    // Keyed by name, so moving to another item rebuilds the state. The cursor is put at the end of
    // the restored text: a stored "Alex" gives the selection TextRange(4).
    var textFieldValue by remember(name) {
        mutableStateOf(
            kioskFieldValuesMap[name]?.itemValue
                ?.let { TextFieldValue(it, TextRange(it.length)) }
                ?: TextFieldValue("")
        )
    }

    // Also keyed by name, because the derived state must read the textFieldValue delegate created
    // for the current item. It drives both the placeholder and whether the clear button appears.
    val isTextEmpty by remember(name) { derivedStateOf { textFieldValue.text.isEmpty() } }

    // A NUMBER type wins over the text format. A NUMBER item gets the numeric keyboard even if its
    // format is "password", and then it shows no masking and no eye toggle.
    val keyboardType = getKeyboardType(type, currentKioskItemData.textFormat)
    var placeHolder: String? = currentKioskItemData.placeHolder

    // Only DATE items get this default hint. DATE_TIME items without a placeholder show none.
    if(type == KioskComponentType.DATE.type && (placeHolder == null || placeHolder.isEmpty())) {
        placeHolder = "DD/MM/YYYY"
    }

    // Whether the password text is shown in plain form
    var showPassword by remember { mutableStateOf(false) }


    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(getCliqColors(MaterialTheme).surface.grey)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 6.dp)
            ) {
                // When the type is null there is no text field, no focus effect and no trailing
                // icon. Only the placeholder and the counter can appear.
                if (type != null) {

                    val customTextSelectionColors = TextSelectionColors(
                        handleColor = getCliqColors(MaterialTheme).themeColor,
                        backgroundColor = getCliqColors(MaterialTheme).themeColor.copy(.4f)
                    )

                    CompositionLocalProvider(
                        LocalTextSelectionColors provides customTextSelectionColors
                    ) {
                        // The field is disabled for DATE and DATE_TIME items, so their text
                        // changes only through the picker callbacks. The IME Next action asks the
                        // view model to advance, passing true as the third argument.
                        BasicTextField(
                            value = textFieldValue,
                            onValueChange = { value ->

                                var valueLengthText = value.text

                                currentKioskItemData.max?.let {
                                    // An edit whose full text would exceed max is dropped as a
                                    // whole, not cut down. With max 5 and "abcd" shown, pasting
                                    // "xyz" gives "abcdxyz", length 7, so the field keeps "abcd".
                                    // Because textFieldValue is left unchanged, the field shows
                                    // the previous value again.
                                    if (valueLengthText.length > it.toInt()) {
                                        return@BasicTextField
                                    }
                                }

                                textFieldValue = value

                                name?.let {
                                    // The map is written only for named items. An item with a null
                                    // name still shows the typed text, but nothing is stored for
                                    // it.
                                    kioskViewModel.updateFieldValueMap(name, KioskFieldValuesData(type, value.text))
                                }

                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // A tap reuses the same picker path as the calendar icon. This
                                    // callback sets only the local text, because dateTimeClickable
                                    // writes the map itself.
                                    dateTimeClickable(kioskViewModel, context) {
                                        textFieldValue =
                                            TextFieldValue(it, TextRange(it.length))
                                    }
                                }
                                .padding(vertical = 14.dp)
                                .focusRequester(focusRequester),
                            enabled = type != KioskComponentType.DATE.type &&
                                    type != KioskComponentType.DATE_TIME.type,
                            textStyle = TextStyle.Default.copy(
                                color = getPrimary1TextColor(
                                    MaterialTheme
                                ),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            ),
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Sentences,
                                keyboardType = keyboardType,
                                imeAction = ImeAction.Next
                            ),
                            keyboardActions = KeyboardActions(
                                onNext = {
                                    kioskViewModel.moveToNext(cliqUser, context, true)
                                }
                            ),
                            singleLine = true,
                            visualTransformation = if (keyboardType == KeyboardType.Password && !showPassword)
                                PasswordVisualTransformation()
                            else VisualTransformation.None
                            ,
                            cursorBrush = SolidColor(
                                getCliqColors(MaterialTheme).themeColor
                            ) // cursor color
                        )
                    }

                    SideEffect {
                        // This gets called every time a recomposition happens
                        focusRequester.requestFocus()
                    }

                    // Keyed by Unit, so focus is cleared only when this field leaves the
                    // composition, not on item changes. The true argument forces focus off even if
                    // a focused node would hold on to it.
                    DisposableEffect(Unit) {
                        onDispose {
                            focusManager.clearFocus(true)
                        }
                    }
                }

                // The placeholder is drawn in the same Box as the field and sits over it while the
                // text is empty. It disappears at the first character and comes back after a
                // clear.
                if (isTextEmpty && !placeHolder.isNullOrEmpty()) {
                    Text(
                        text = placeHolder,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterStart),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle.Default.copy(
                            color = getQuaternaryTextColor(MaterialTheme),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }

            }

            // The callbacks, in order: the eye toggle sets showPassword, the calendar button runs
            // the same picker as tapping the field, and the clear button passes "".
            if(type != null){
                TrailingIcon(
                    (keyboardType == KeyboardType.Password),
                    type,
                    showPassword,
                    isTextEmpty,
                    {
                        showPassword = it
                    },
                    {
                        dateTimeClickable(kioskViewModel, context) {
                            textFieldValue =
                                TextFieldValue(it, TextRange(it.length))
                        }
                    },{
                        // A clear writes "" to both the local text and the map. For a null name
                        // the button changes nothing.
                        if (name != null) {
                            textFieldValue =
                                TextFieldValue(it, TextRange(it.length))
                            kioskViewModel.updateFieldValueMap(name, KioskFieldValuesData(type, it))
                        }
                    }
                )
            }
        }

        // Counts the characters of the current text against max, for example "3/10". Since longer
        // edits are rejected, the first number stays at or below max for typed input.
        if (currentKioskItemData.max != null) {
            Text(
                text = "${textFieldValue.text.length}" + "/" + "${currentKioskItemData.max}",
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                style = TextStyle.Default.copy(
                    color = getQuaternaryTextColor(
                        MaterialTheme
                    ),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }

}


@Preview(
    name = "Preview Light",
    showBackground = true
)
@Composable
fun KioskTextFieldPreview() {
    // The two previews differ only in the third CliqTheme argument. Both get the view model from
    // Hilt and the current user from CommonUtil.
    CliqTheme(null, 1, true, false) {

        KioskTextField(
            kioskViewModel = hiltViewModel(),
            cliqUser = CommonUtil.getCurrentUser()
        )
    }
}

@Preview(
    name = "Preview Dark",
    showBackground = true
)
@Composable
fun KioskTextFieldPreviewDark() {
    CliqTheme(null, 1, false, false) {

        KioskTextField(
            kioskViewModel = hiltViewModel(),
            cliqUser = CommonUtil.getCurrentUser()
        )
    }
}

/**
 * Shows at most one icon, chosen in this order: a password toggle for password keyboards, a
 * calendar button for DATE and DATE_TIME, otherwise a clear button while text is present. It keeps
 * no state of its own. showPassword belongs to the caller and changes only through
 * showPwdListener.
 */
@Composable
private fun TrailingIcon(
    isPasswordField: Boolean,
    type: String?,
    showPassword: Boolean,
    isTextEmpty: Boolean,
    showPwdListener: (Boolean) -> Unit,
    dateTimeClicked: () -> Unit,
    txtChange: (String) -> Unit
) {
    if (isPasswordField) {
        IconButton(
            modifier = Modifier.size(24.dp),
            onClick = {
                showPwdListener(showPassword.not())
            }
        ) {
            // While the password is visible, the eye-off icon is shown, since a tap will then hide
            // it.
            Icon(
                imageVector = if (showPassword) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
                contentDescription = "show/hide_password",
                tint = getQuaternaryTextColor(
                    MaterialTheme
                )
            )
        }
    } else {
        if (type == KioskComponentType.DATE.type || type == KioskComponentType.DATE_TIME.type) {

            IconButton(
                modifier = Modifier.size(24.dp),
                onClick = {
                    dateTimeClicked()
                }
            ) {
                Icon(
                    imageVector = Icons.Outlined.EditCalendar,
                    contentDescription = "select_date",
                    tint = getQuaternaryTextColor(
                        MaterialTheme
                    )
                )
            }

        } else if (isTextEmpty.not()) {

            IconButton(
                modifier = Modifier.size(24.dp),
                onClick = {
                    txtChange("")
                }
            ) {
                Icon(
                    imageVector = ImageVector
                        .vectorResource(id = com.zoho.cliq.ui.core.resources.R.drawable.close_line),
                    contentDescription = "clear_text",
                    tint = getQuaternaryTextColor(
                        MaterialTheme
                    )
                )
            }
        }
    }
}

/**
 * Looks up the current item itself instead of taking it as a parameter, so it must be called while
 * the view model still points at the item being edited. For any type other than DATE and DATE_TIME
 * it returns without effect. A picked result is formatted as dd/MM/yyyy, passed to
 * textFieldValueChanged, and then stored in the map under the item's name.
 */
fun dateTimeClickable(
    kioskViewModel: KioskViewModel,
    activityContext: Context,
    textFieldValueChanged: (String) -> Unit
) {
    val currentKioskItemData = kioskViewModel.currentKioskItem.value
    val type = currentKioskItemData.itemType
    val name = currentKioskItemData.name

    if (type == KioskComponentType.DATE_TIME.type) {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so this is 10 March 2023 in the default time zone. It is
        // passed to the dialog together with the current time.
        calendar.set(2023, 2, 10)
        DateTimeDialogUtils.showDateAndTimeDialog(
            CommonUtil.getCurrentUser(),
            activityContext,
            System.currentTimeMillis(),
            calendar.timeInMillis,
            { l ->
                val mFormatter = SimpleDateFormat("dd/MM/yyyy")
                val msgText: String

                // No time zone is set, so the picked millis are formatted in the device zone, and
                // only the date part is kept.
                msgText = mFormatter.format(Date(l))

                // updating to model
                if(name != null){
                    // The local text and the stored value are updated together.
                    textFieldValueChanged(msgText)
                    kioskViewModel.updateFieldValueMap(name, KioskFieldValuesData(type, msgText))
                }

            },
            { })
    } else if (type == KioskComponentType.DATE.type) {
        // The picker opens on today. MaterialDatePicker reports each chosen day as a UTC-midnight
        // timestamp.
        val selection = System.currentTimeMillis()

        val builder =
            MaterialDatePicker.Builder.datePicker()
                .setTheme(R.style.MaterialDatePicker_Theme)
                .setSelection(selection)

        // Without a dateFilter this builder stays empty and every day can be selected.
        val calendarConstraints = CalendarConstraints.Builder()

        // Restricts the selectable dates to the optional min/max range of the item
        currentKioskItemData.dateFilter?.let { dateFilter ->
            var constraintDateValidator = CompositeDateValidator.allOf(buildList {
                // allOf requires a day to pass every validator in the list, so with both bounds
                // set only the days between them pass. A null bound adds no validator, and an
                // empty list rejects nothing.
                val dates = dateFilter
                val minDate = dates.first
                val maxDate = dates.second

                val dateFormat = SimpleDateFormat("yyyy-MM-dd",  Locale.getDefault())
                // Parsing in UTC matches the picker's UTC-midnight day timestamps. A min of
                // "2024-05-01" becomes exactly that day's timestamp, which the forward validator
                // accepts.
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")

                if(minDate != null){
                    val minDateCal = Calendar.getInstance()
                    // The bound must be in yyyy-MM-dd form, or parse throws. It is read as
                    // midnight in UTC.
                    minDateCal.time = dateFormat.parse(minDate) as Date
                    add(DateValidatorPointForward.from(minDateCal.timeInMillis))
                }

                if(maxDate != null){
                    val maxDateCal = Calendar.getInstance()
                    // A max of "2024-05-31" parses to 2024-05-31T00:00Z. Adding 86,400,000 ms
                    // moves the bound to 2024-06-01T00:00Z.
                    maxDateCal.time = dateFormat.parse(maxDate) as Date
                    // The max date itself stays selectable
                    add(DateValidatorPointBackward.before(maxDateCal.timeInMillis + (24 * 60 * 60 * 1000)))
                }
            })
            calendarConstraints.setValidator(constraintDateValidator)
        }
        builder.setCalendarConstraints(calendarConstraints.build())

        val datePicker = builder.build()

        datePicker.addOnPositiveButtonClickListener { timeStamp ->
            val mFormatter = SimpleDateFormat("dd/MM/yyyy")
            // UTC is needed here too. In a zone west of UTC, formatting 2024-05-01T00:00Z in local
            // time would give 30/04/2024.
            mFormatter.timeZone = TimeZone.getTimeZone("UTC")
            val msgText = mFormatter.format(Date(timeStamp))

            if(name != null){
                textFieldValueChanged(msgText)

                kioskViewModel.updateFieldValueMap(name, KioskFieldValuesData(type, msgText))
            }
        }

        // The context must be an AppCompatActivity, or this cast throws ClassCastException. The
        // tag names the picker fragment in that manager.
        datePicker.show((activityContext as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
    }
}

/**
 * For example, a "text" type with the format "tel" gives Phone. Any other format, or a null one,
 * gives Text.
 */
private fun getKeyboardType(type: String?, format: String?): KeyboardType {
    return when {
        type != null && type == KioskComponentType.NUMBER.type -> KeyboardType.Number
        format != null -> when (format) {
            "password" -> KeyboardType.Password
            "tel" -> KeyboardType.Phone
            else -> KeyboardType.Text
        }
        else -> KeyboardType.Text
    }
}



private fun manageLength(input: String, maxLength: BigInteger?): String {
    var input = input
    if (maxLength != null) {
        val inputBigInt = BigInteger.valueOf(input.length.toLong())
        if (inputBigInt > maxLength) {
            input = input.substring(0, maxLength.toInt())
        }
    }
    return input
}
