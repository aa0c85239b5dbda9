/*
 * Builds three outlined text field components for the group-call UI on the platform's Compose
 * Material library, plus a preview that shows them on a dark background. TextFieldForMeetingLink
 * shows a read-only link and copies it to the clipboard, with a toast, when the field or its icon
 * is tapped. TextFieldWithDropDown keeps its own open state, selected option and border color, and
 * sizes its menu to the measured width of the field. TextFieldWithWordCount hands each edit to the
 * caller and shows how many of 30 trimmed characters remain. Only the word-count field reports
 * changes out; the other two keep their state inside themselves.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.cliqBlue
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.fieldsLabelText
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.ringButtonDisabledContent

/**
 * Design-time preview only: it stacks one sample of each field, with the link field in both
 * enabled and disabled form, inside a vertically scrolling column so all samples fit.
 */
@Preview(showBackground = true)
@Composable
fun FieldsPreview() {
    val fieldsPrevieTitle = "Title"
    val scrollState = rememberScrollState()
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(darkBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(22.dp))
        Text(
            text = "1. TextField with LetterCount",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // The sample value is 26 characters long, so the counter shows 30 − 26 = 4, rendered as
        // "04" in the error color. onTextChanged is a no-op here, so the shown value never
        // changes.
        TextFieldWithWordCount(modifier = Modifier, labelText = fieldsPrevieTitle, text = TextFieldValue(text="#test_channel- 23 November"), onTextChanged = {})
        Divider(modifier = Modifier.padding(16.dp))
        Text(
            text = "2. TextField For MeetingLink",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "Default state",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        // The same link is shown twice so the enabled and disabled colors can be compared side by
        // side.
        TextFieldForMeetingLink(enabled = true, labelText = "Meeting Link", text = "https://meeting/dweojEjhjYo78uagsygdda")
        Text(
            text = "Disabled state",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        TextFieldForMeetingLink(enabled = false, labelText = "Meeting Link", text = "https://meeting/dweojEjhjYo78uagsygdda")

        Divider(modifier = Modifier.padding(16.dp))
        Text(
            text = "3. TextField With DropDown",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // The placeholder is not among the options, so no menu item carries a check mark until one
        // is picked.
        TextFieldWithDropDown(labelText = "Subtext", placeHolder = "Selected Text", options = listOf("Option 1", "Option 2", "Option 3"))
        Spacer(Modifier.width(22.dp))
    }
}

/**
 * Shows text in a non-editable outlined field. The enabled flag only switches the colors and
 * whether taps copy; the field is passed enabled = false either way.
 */
@Composable
fun TextFieldForMeetingLink(enabled: Boolean, labelText: String, text: String) {
    val context = LocalContext.current
    val localClipboardManager = LocalClipboardManager.current
    // Keyed on text, so the copied link follows the value passed in whenever text changes.
    // onValueChange never fires on this read-only field.
    var meetingLink by remember(text) { mutableStateOf(text) }
    val interactionSource = remember { MutableInteractionSource() }
    val interactionSourceForIcons = remember { MutableInteractionSource() }
    // When disabled, the text and the icon both take the same muted color.
    val textFieldContainerColor = if(enabled)lightOnPrimary else ringButtonDisabledContent
    val iconColor = if(enabled)lightPrimary else ringButtonDisabledContent

    // The text field itself is disabled, so taps fall through to this modifier. Pressing the field
    // copies the link just like the copy icon does, on a completed click. The disabled branch has
    // an empty onClick, so nothing is copied.
    val textFieldClickable = if(enabled)Modifier.clickable(interactionSource = interactionSource, indication = ripple(bounded = true), onClick = {
        localClipboardManager.setText(AnnotatedString(meetingLink))
        Toast.makeText(context,R.string.meeting_copied_to_clipboard_ack_text, Toast.LENGTH_SHORT).show()
    }) else
        Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
    // The copy icon runs the same clipboard-and-toast action as the field, but without a ripple.
    // Both actions copy meetingLink rather than text, and they agree because meetingLink is
    // re-seeded from text.
    val iconClickable = if(enabled)Modifier.clickable(interactionSource = interactionSourceForIcons, indication = null, onClick = {
        localClipboardManager.setText(AnnotatedString(meetingLink))
        Toast.makeText(context,R.string.meeting_copied_to_clipboard_ack_text, Toast.LENGTH_SHORT).show()
    }) else Modifier.clickable(interactionSource = interactionSourceForIcons, indication = null, onClick = {})

    // The displayed value comes straight from the text parameter, not from meetingLink.
    OutlinedTextField(
        value = text,
        onValueChange = {
            meetingLink = it
        },
        leadingIcon = null,
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .then(textFieldClickable),
        enabled = false,
        readOnly = true,
        textStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.15.sp
        ),
        label = {
            Text(labelText,color = fieldsLabelText)
        },
        trailingIcon = {
            Icon(
                imageVector = Icons.Rounded.ContentCopy,
                contentDescription = "expand_icon",
                modifier = Modifier
                    .size(24.dp)
                    .then(iconClickable),
                tint = iconColor
            )
        },
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = textFieldContainerColor,
            disabledTextColor = textFieldContainerColor,
            focusedBorderColor = lightPrimary,
            unfocusedBorderColor = lightOnSurfaceVariant,
            disabledBorderColor = lightOnSurfaceVariant,
            focusedLabelColor = fieldsLabelText,
            disabledLabelColor = fieldsLabelText,
        ),
    )
}



/**
 * Dropdown picker whose value starts as placeHolder and becomes whichever option the user picks.
 * The pick is kept in local state only, with no callback to the caller, and it survives
 * recomposition through remember.
 */
@Composable
fun TextFieldWithDropDown(labelText:String,placeHolder:String,options:List<String>){

    var expanded by remember { mutableStateOf(false) }
    var selectedText by remember { mutableStateOf(placeHolder) }
    // The field is always disabled, so its border is drawn with disabledBorderColor. This state is
    // what turns the border to lightPrimary while the menu is being used and back to
    // lightOnSurfaceVariant on dismiss or selection.
    var borderColor by remember { mutableStateOf(lightOnSurfaceVariant) }
    // Width and height of the field in pixels, measured after layout. It is used to make the menu
    // exactly as wide as the field.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    // Styling of each dropdown item, set while the item is composed
    var dropdownItemIconContentColor: Color
    var dropdownItemIconBackgroundColor: Color
    var dropDownTextColor: Color
    var dropDownTextStyle: TextStyle
    var showDropDownIcon: Boolean
    val interactionSourceForTextField = remember { MutableInteractionSource() }
    // Because the field is disabled, taps on it reach this clickable. Each tap flips expanded and
    // sets the border to the highlight color.
    val textFieldModifier1 = Modifier.clickable(interactionSource = interactionSourceForTextField, indication = null, onClick = {
        expanded = !expanded
        borderColor = lightPrimary
    })
    // The trailing arrow reflects expanded: ExpandLess while the menu is open, ExpandMore while it
    // is closed.
    val icon = if (expanded)
        Icons.Filled.ExpandLess
    else
        Icons.Filled.ExpandMore


    Column(modifier = Modifier.padding(16.dp)) {


        // singleLine is false, so a long selected option wraps instead of scrolling. The trailing
        // icon repeats the field's toggle for taps that land on the icon itself.
        OutlinedTextField(
            value = selectedText,
            onValueChange = { selectedText = it },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    textFieldSize = coordinates.size.toSize()
                }
                .then(textFieldModifier1),
            enabled = false,
            readOnly = true,
            textStyle = bodyLarge,
            label = { Text(labelText,color = fieldsLabelText, style = bodySmall) },
            trailingIcon = {
                Icon(
                    icon,
                    "expand_icon",
                    Modifier
                        .size(24.dp)
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
                            expanded = !expanded
                            borderColor = lightPrimary
                        }),
                    tint = lightPrimary
                )
            },
            singleLine = false,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = lightOnPrimary,
                disabledTextColor = lightOnPrimary,
                disabledBorderColor = borderColor,
            ),
        )

        Spacer(Modifier.height(16.dp))

        // The pixel width is converted with the screen density; for example, 1080 px at density
        // 3.0 gives a 360 dp menu. Before the first layout pass the size is Size.Zero, so the
        // width is 0 dp.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
                borderColor = lightOnSurfaceVariant
            },
            modifier = Modifier
                .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
                .background(darkSurfacePlus3)
        ) {
            // Selecting an option stores it, closes the menu and restores the idle border in one
            // step. Duplicate labels in options would all show as selected together.
            options.forEach { label ->
                DropdownMenuItem(onClick = {
                    selectedText = label
                    expanded = false
                    borderColor = lightOnSurfaceVariant
                }) {
                    // An item counts as selected when its label equals the current text. It then
                    // gets lightPrimary text and a check icon on a transparent background; every
                    // other item gets lightOnPrimary text and no icon.
                    showDropDownIcon = label == selectedText
                    dropdownItemIconContentColor = lightPrimary
                    dropdownItemIconBackgroundColor = Color.Transparent
                    dropDownTextColor = if (showDropDownIcon) lightPrimary else lightOnPrimary
                    dropDownTextStyle = bodyLarge
                    Text(text = label, color = dropDownTextColor, style = dropDownTextStyle)
                    if (showDropDownIcon) {
                        Icon(
                            Icons.Filled.Check,
                            null,
                            Modifier.background(dropdownItemIconBackgroundColor),
                            tint = dropdownItemIconContentColor
                        )
                    }
                    }
                }
            }
        }
}

/**
 * Controlled text field: the caller owns the value and receives every edit through onTextChanged.
 * The modifier parameter is applied to the OutlinedTextField only, not to the surrounding column.
 */
@Composable
fun TextFieldWithWordCount(modifier: Modifier, labelText: String,text:TextFieldValue,onTextChanged:(TextFieldValue)->Unit) {
    // Keyed on text, so the count is recomputed whenever the caller passes a new value. Leading
    // and trailing whitespace are not counted; for example, "  ab " counts as 2.
    var letterCount by remember(text) { mutableStateOf(text.text.trim().length) }
    // Remaining allowance out of 30 characters. Nothing here stops input past 30, so the value can
    // go negative; 33 characters gives −3.
    val balanceCharLeft = 30 - letterCount
    // Only values from 1 to 9 are zero-padded, so 5 shows as "05". Zero shows as "0", negatives
    // keep their sign, such as "-3", and 10 and above print as they are.
    val letterCountText = if(balanceCharLeft in 1..9) "0$balanceCharLeft" else balanceCharLeft.toString()
    val customTextSelectionColors = TextSelectionColors(
        handleColor = lightPrimary,
        backgroundColor = lightPrimary.copy(alpha = 0.4f)
    )

    // Selection handles and highlight use lightPrimary, with the highlight at 40% alpha. They
    // apply only to text fields inside this provider.
    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
    Column(Modifier.padding(16.dp)) {
        // The count is updated from the new value before the caller is notified, so the counter is
        // already correct on the next frame even if the caller is slow to pass the value back.
        OutlinedTextField(value = text, onValueChange = {
            letterCount = it.text.trim().length
            onTextChanged(it)
        }, modifier = modifier, textStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.15.sp
        ), label = {
            Text(labelText, color = fieldsLabelText)
        }, colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = lightOnPrimary,
            cursorColor = lightPrimary,
            focusedBorderColor = lightPrimary,
            unfocusedBorderColor = lightOnSurfaceVariant,
            focusedLabelColor = fieldsLabelText,
            unfocusedLabelColor = fieldsLabelText
        ), singleLine = true, keyboardActions = KeyboardActions(onNext = {}))
        Spacer(Modifier.height(4.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            // The counter sits at the bottom-right under the field. It turns to the error color
            // once 10 or fewer characters remain, which also covers zero and negative counts;
            // above 10 it uses cliqBlue.
            Text(modifier = Modifier.align(Alignment.BottomEnd), text = letterCountText, color = if(balanceCharLeft<=10)lightError else cliqBlue, fontSize = 12.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.4.sp)
        }
    }
    }
}
