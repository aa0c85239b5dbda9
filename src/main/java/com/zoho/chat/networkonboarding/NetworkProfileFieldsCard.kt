/*
 * Renders one onboarding profile field as a labelled Compose text field, with
 * NetworkProfileViewModel as the shared state holder. The card reads the view model's option lists
 * to decide whether to draw at all. It shows the field's current value from the caller-supplied
 * FieldValues and reports typing back through updateFieldValueMap. Tapping the field area first
 * loads that field's options into the view model and then opens the caller's modal bottom sheet,
 * so the sheet has to be built from the view model's current options. Styling switches between a
 * muted look and an active look depending on whether the field allows editing.
 */
package com.zoho.chat.networkonboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.chat.ui.composables.getRobotoFontFamily
import com.zoho.cliq.chatclient.networkonboarding.FieldValues
import com.zoho.cliq.chatclient.networkonboarding.NetworkProfileObject
import com.zoho.readreceipt.ReadReceiptManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns both the bottom sheet state and the coroutine scope. useAppFont picks the Roboto
 * family loaded through ReadReceiptManager.context instead of the default font family.
 */
@Composable
fun NetworkProfileFieldsCard(
    modifier: Modifier, mailId: String?, data: NetworkProfileObject, fieldValue: FieldValues?, bottomSheetScaffoldState: ModalBottomSheetState, coroutineScope: CoroutineScope,
    viewModel: NetworkProfileViewModel, useAppFont: Boolean
) {
    // True when the field may not be edited, despite the name. It drives read-only mode plus the
    // muted tertiary text colour and grey underline below.
    val isFieldEnabled = !data.isEditAllowed
    val textFieldTextColor = if (isFieldEnabled) MaterialTheme.cliqColors.text.tertiary else MaterialTheme.cliqColors.text.primary1
    // Only editable fields get the theme colour on the focused underline; the unfocused underline
    // is grey in both cases.
    val textFieldUnderLineColor = if (isFieldEnabled) MaterialTheme.cliqColors.surface.separatorGrey else MaterialTheme.cliqColors.themeColor

    // Option-based fields are hidden while their option list is empty
    val isInvalidateDepartment = (data.uniqueName == "department" && viewModel.departmentList.value.isNullOrEmpty())
    val isInvalidateDesignation = (data.uniqueName == "designation" && viewModel.designationList.value.isNullOrEmpty())
    val isInvalidateReportingTo = (data.uniqueName == "reportingto" && viewModel.reportingList.value.isNullOrEmpty())
    val isInvalidateCountry = (data.uniqueName == "country" && viewModel.countryList.value.isNullOrEmpty())
    // When true the whole card is skipped, section header included. For example, a "country" field
    // with a null or empty countryList renders nothing, while fields with other uniqueNames are
    // never hidden this way.
    val isInvalidate = isInvalidateDepartment || isInvalidateDesignation || isInvalidateReportingTo || isInvalidateCountry
    if (!isInvalidate) {
        // Only these two field types get the arrow icon and are meant to take their value from the
        // bottom sheet.
        val isDropDown = data.fieldType == "drop_down" || data.fieldType == "time_zone"
        // Plain fields are always enabled, while a drop-down is enabled only when editing is not
        // allowed. A disabled TextField takes no focus or typed input, so an editable drop-down
        // can change only through the bottom sheet opened by the clickable Box.
        val isEnabled = !isDropDown || isFieldEnabled
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(verticalArrangement = Arrangement.Top) {
                // The section title appears only above the first field of a section that has a
                // name, so following fields in the same section show just their own label.
                if (data.isFirstFieldOfSection && data.sectionName != null) {
                    Text(
                        text = data.sectionName ?: "",
                        modifier = Modifier.Companion.padding(vertical = 11.dp),
                        color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Left
                    )
                }
                // Without a displayName neither the label nor the input is drawn; at most the
                // section title remains.
                data.displayName?.let {
                    Text(
                        text = it,
                        modifier = Modifier.Companion.padding(top = 22.dp),
                        color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Left
                    )
                    var value = fieldValue?.value
                    // Null and empty both become "", so a field with no FieldValues shows as
                    // blank, because TextField needs a non-null value.
                    value = if (value.isNullOrEmpty()) "" else value
                    // For the email_id field a non-null mailId always wins over the stored value.
                    // Anything typed there is written to the map but not displayed while mailId is
                    // set.
                    val temp =
                        if (data.uniqueName == "email_id" && mailId != null) mailId else value

                    Box(modifier = Modifier.Companion
                        .fillMaxWidth()
                        .align(Alignment.Start)
                        .clickable {
                            // show() suspends, so it runs in the caller's scope. Updating the
                            // options first means the sheet opens with this field's list rather
                            // than the list of the previously tapped field.
                            coroutineScope.launch {
                                viewModel.updateFieldOptions(
                                    data.uniqueName,
                                    data.options
                                )
                                bottomSheetScaffoldState.show()
                            }
                        }) {
                        // The displayed text is the value passed in, not local state. Typed
                        // characters therefore appear only after the caller recomposes with the
                        // new FieldValues from the map. The second FieldValues argument is always
                        // null here.
                        TextField(value = temp, onValueChange = { v ->
                            viewModel.updateFieldValueMap(data.uniqueName, FieldValues(v, null))
                        }, modifier = Modifier.Companion.fillMaxWidth(), enabled = isEnabled, readOnly = isFieldEnabled, textStyle =
                            TextStyle(
                                color = textFieldTextColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontStyle = FontStyle.Normal,
                                fontSynthesis = FontSynthesis.All,
                                fontFamily = if (useAppFont) getRobotoFontFamily(ReadReceiptManager.context) else FontFamily.Default,
                            ), placeholder = {
                        }, trailingIcon = {
                            if (isDropDown) {
                                Icon(
                                    imageVector = Icons.Outlined.KeyboardArrowDown,
                                    contentDescription = "", tint = AdapterUiHelper.getQuaternaryTextColor(
                                        MaterialTheme
                                    )
                                )
                            }
                        }, colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = MaterialTheme.cliqColors.surface.transparent,
                            cursorColor = MaterialTheme.cliqColors.themeColor,
                            focusedIndicatorColor = textFieldUnderLineColor,
                            unfocusedIndicatorColor = MaterialTheme.cliqColors.surface.separatorGrey,
                            placeholderColor = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)

                        )
                        )
                    }
                }
            }
        }
    }
}


@Preview
@Composable
fun textPreview() {
    CliqTheme(CliqColors.androidBlue, 1, true, true) {

    }
}
