/*
 * Shows one food item inside a modal bottom sheet and lets the user add it, set how many, or clear
 * it. FoodBtmSheet owns the sheet state and coroutine scope and hands both to BottomSheet, which
 * draws the item and its order controls. BottomSheet keeps the count and action type in local
 * Compose state, so changes redraw the sheet. Every handler also writes the same values back into
 * the shared FoodCardData and then calls onFoodDataChange, so the caller sees each change. The
 * action type picks the control: an add button, a minus/field/plus row, or a reset button.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.ktx.isNumeric
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws the item's image, title and description, then the control chosen by the action type. scope
 * and state may both be null, as in the previews; then the calls that expand or hide the sheet do
 * nothing and the Next button never shows. Both remember blocks read foodCardData only on the
 * first composition, so later outside changes to it don't reach count or type.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun BottomSheet(scope: CoroutineScope? = null, state: ModalBottomSheetState? = null, foodCardData: FoodCardData, onFoodDataChange: () -> Unit) {
    // The local count starts from foodCardData.count. The handlers below keep the two in step.
    val count = remember { mutableStateOf(foodCardData.count) }
    // Mirrors foodCardData.actionType; only this state value, not the data object, triggers a
    // redraw when the type changes.
    val type = remember { mutableStateOf(foodCardData.actionType) }
    val focusManager = LocalFocusManager.current
    val focusRequester = FocusRequester()
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(modifier = Modifier.fillMaxWidth().background(color = MaterialTheme.getCliqColors().surface.white3)
        .padding(start = 16.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // A small rounded grey bar at the top of the sheet, with 52 dp of space below it before
        // the image.
        Box(
            modifier = Modifier
                .padding(top = 6.dp, bottom = 52.dp)
                .width(32.dp)
                .height(5.dp)
                .background(MaterialTheme.getCliqColors().surface.separatorGrey, RoundedCornerShape(3.dp))
        )

        // The image URL is a fixed string and is not taken from foodCardData.
        KioskImage(url = "https://contacts.example/file?ID=100000001&exp=6000&t=user&fs=original")

        Spacer(modifier = Modifier.height(14.dp))

        FoodTextWidget(Modifier.wrapContentHeight(), Int.MAX_VALUE, foodCardData)
        Spacer(modifier = Modifier.height(8.dp))

        // With a null desc no description is drawn, but the spacers above and below it still
        // apply.
        foodCardData.desc?.let {
            Text(
                text = it,
                style = TextStyle().copy(
                    color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
        }

        Spacer(modifier = Modifier.height(28.dp))

        // The action type chooses the control. ADD shows an add button, COUNT shows the stepper
        // row, and any other value falls to the reset button.
        when (type.value) {
            // Sets the count to 1. If that already reaches maxOrderCount the type becomes ADDED,
            // otherwise COUNT. For example, with maxOrderCount 1 one tap gives ADDED, and with
            // maxOrderCount 5 it gives COUNT with the stepper showing 1.
            FoodBtnActionType.ADD -> {
                OutlinedButton(modifier = Modifier
                    .height(44.dp)
                    .width(162.dp),
                    onClick = {
                        foodCardData.count = 1
                        count.value = 1

                        if (foodCardData.count == foodCardData.maxOrderCount) {
                            foodCardData.actionType = FoodBtnActionType.ADDED
                            type.value = FoodBtnActionType.ADDED
                        } else {
                            foodCardData.actionType = FoodBtnActionType.COUNT
                            type.value = FoodBtnActionType.COUNT
                        }
                        onFoodDataChange()
                    },
                    border = BorderStroke(1.5.dp, CliqColors.androidBlue),
                    content = {
                    },
                    colors = ButtonDefaults
                        .buttonColors(backgroundColor = MaterialTheme.getCliqColors().surface.white3))
            }

            // A minus button, an editable count field and a plus button, each 44 dp high.
            FoodBtnActionType.COUNT -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Lowers the count by one and keeps foodCardData in step. When the count
                    // reaches 0, for example a tap at 1, the type goes back to ADD and the add
                    // button replaces this row. Focus is cleared so an open keyboard edit ends.
                    IconButton(
                        onClick = {
                            count.value -= 1
                            foodCardData.count = count.value

                            if (count.value == 0) {
                                foodCardData.actionType = FoodBtnActionType.ADD
                                type.value = FoodBtnActionType.ADD
                            }

                            onFoodDataChange()
                            focusManager.clearFocus()
                        },
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(44.dp)
                            .background(MaterialTheme.getCliqColors().surface.winterGrey)
                    ) {
                        ComposableSingletonsFoodBtmSheetKt.DecreaseCountIcon()
                    }

                    Spacer(modifier = Modifier.width(22.dp))

                    // A grey rounded 162 dp box that centres the count field.
                    Box(
                        modifier = Modifier
                            .height(44.dp)
                            .width(162.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.getCliqColors().surface.grey)
                            .padding(horizontal = 6.dp)
                    ) {
                    // A typed value, capped at a positive maxOrderCount, is written to count.value
                    // and foodCardData.count, and onFoodDataChange is called.
                    BasicTextField(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .focusRequester(focusRequester)
                            .onFocusEvent { focusState ->
                            if (focusState.isFocused) {
                                // The sheet is expanded only while it sits half expanded. show()
                                // suspends, so it runs in the given scope. With a null state or
                                // scope nothing happens.
                                if (state?.currentValue == ModalBottomSheetValue.HalfExpanded) {
                                    scope?.launch {
                                        // Expand the sheet once the field gains focus (show() is the
                                        // public way to move the sheet up in this Material version)
                                        state?.show()
                                    }
                                }
                            }
                        },
                        value = count.value.toString(),
                        textStyle = TextStyle.Default.copy(
                            color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                        }),
                        singleLine = true,
                        onValueChange = {
                            if (it.isNumeric()) {
                                // Only input for which isNumeric is true gets here. Other input is
                                // dropped, and the field keeps showing count.value.
                                val typed = it.toInt()
                                // A positive maxOrderCount caps the typed value: with
                                // maxOrderCount 5, typing 12 stores 5. A maxOrderCount of 0 or
                                // less leaves the value uncapped.
                                count.value = if (foodCardData.maxOrderCount > 0) typed.coerceAtMost(foodCardData.maxOrderCount) else typed
                                foodCardData.count = count.value
                                onFoodDataChange()
                            }
                        },
                        cursorBrush = SolidColor(MaterialTheme.getCliqColors().themeColor)
                    )
                    }
                    Spacer(modifier = Modifier.width(22.dp))

                    // Adds one unless foodCardData.count already equals maxOrderCount. For
                    // example, with maxOrderCount 3 a count of 2 becomes 3, and later taps change
                    // nothing except clearing focus.
                    IconButton(
                        onClick = {
                            if (foodCardData.count != foodCardData.maxOrderCount) {
                                count.value += 1
                                foodCardData.count = count.value
                                // With maxOrderCount 1, reaching a count of 1 here switches the
                                // control to the ADDED state, the same result the add button
                                // gives.
                                if (foodCardData.maxOrderCount == 1 && count.value == 1) {
                                    foodCardData.actionType = FoodBtnActionType.ADDED
                                    type.value = FoodBtnActionType.ADDED
                                }

                                onFoodDataChange()
                            }
                            focusManager.clearFocus()
                        },
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(44.dp)
                            .background(MaterialTheme.getCliqColors().surface.winterGrey)
                    ) {
                        ComposableSingletonsFoodBtmSheetKt.IncreaseCountIcon()
                    }
                }
            }

            else -> {
                // Any other state offers a reset back to ADD
                OutlinedButton(modifier = Modifier
                    .height(44.dp)
                    .width(162.dp),
                    onClick = {
                        foodCardData.count = 0
                        count.value = 0
                        foodCardData.actionType = FoodBtnActionType.ADD
                        type.value = FoodBtnActionType.ADD
                        onFoodDataChange()
                    },
                    border = BorderStroke(1.5.dp, CliqColors.androidGreen),
                    content = {
                    },
                    colors = ButtonDefaults
                        .buttonColors(backgroundColor = MaterialTheme.getCliqColors().surface.white3))
            }
        }

        // The Next button appears only in the COUNT state while the sheet is fully expanded. It
        // reads state.currentValue during composition, so it follows the sheet's position.
        if(type.value == FoodBtnActionType.COUNT) {

            if (state?.currentValue == ModalBottomSheetValue.Expanded) {

                Spacer(modifier = Modifier.height(40.dp))

                KioskButton(
                    Modifier.padding(horizontal = 85.dp),
                    "Next"
                ) {
                    // Focus is cleared first. After a 100 ms pause the sheet is hidden. hide()
                    // suspends, so both steps run in the coroutine.
                    scope?.launch {
                        focusManager.clearFocus()
                        delay(100)
                        state?.hide()
                    }
                }
            }
        }
        // The weighted spacer takes the Column's leftover height, so the content above stays at
        // the top.
        Spacer(Modifier.weight(1f))
    }
}

@Composable
fun FoodAddedText() {
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FoodBtmSheet(
    modifier: Modifier = Modifier,
    foodCardData: FoodCardData
) {

    // The sheet starts hidden. confirmValueChange refuses HalfExpanded, so the sheet never settles
    // half open.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            it != ModalBottomSheetValue.HalfExpanded
        }
    )

    // The scope is tied to this composable. It runs the suspending hide() and show() calls here
    // and in BottomSheet.
    val scope = rememberCoroutineScope()

    // While the sheet is visible, the back key hides the sheet rather than going to the default
    // back handling. Once the sheet is hidden the handler is off.
    BackHandler(enabled = sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
        }
    }

    Surface {
        // The sheet fills the screen area. It gets the same sheetState and scope, and its
        // onFoodDataChange callback is empty, so changes reach only the shared foodCardData.
        ModalBottomSheetLayout(modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            sheetContent = {
                BottomSheet(scope, sheetState, foodCardData) {

                }
            },
            content = {

            })
    }
}

/**
 * Light-theme preview of the sheet content in the ADD state with maxOrderCount 1, so a tap on the
 * add button goes straight to ADDED. No scope or state is passed.
 */
@Preview(group = "devices", name = "PreviewBottomSheetContentDefault Light")
@Composable
fun PreviewBottomSheetContentDefault() {
    CliqTheme(lightTheme = true, themeId = 1) {
        BottomSheet(scope = null, state = null, foodCardData = FoodCardData(
            title = "Alcohol",
            isVeg = false,
            desc = "Ice cold delicious beer",
            maxOrderCount = 1,
            actionType = FoodBtnActionType.ADD,
        )){}
    }
}

/**
 * Dark-theme preview with the same item data as the light one, so both themes can be compared.
 */
@Preview(group = "devices", name = "PreviewBottomSheetContentDefault Dark")
@Composable
fun PreviewBottomSheetContentDefaultDark() {
    CliqTheme(lightTheme = false, themeId = 1) {
        BottomSheet(scope = null, state = null, foodCardData = FoodCardData(
            title = "Alcohol",
            isVeg = false,
            desc = "Ice cold delicious beer",
            maxOrderCount = 1,
            actionType = FoodBtnActionType.ADD,
        )){}
    }
}
