/*
 * Renders a kiosk food tile made of an image, a title with a veg or non-veg marker in front, and
 * an ordering button at the bottom. FoodCard remembers the item's FoodCardData and passes it to
 * FoodTextWidget for the title and to FoodAddBtn for ordering. The button changes count and
 * actionType on that same object and mirrors both values in its own Compose state so that it
 * redraws. It then calls back so the card can re-read actionType and change its background. The
 * button has three modes: ADD shows a tappable label, COUNT shows minus and plus buttons around
 * the count, and every other mode shows a check mark.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.spacerHeight
import com.zoho.chat.adapter.spacerWidth
import com.zoho.chat.adapter.withWhite1Background
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.getCliqColors

/**
 * Each edit is written twice: once to the fields of foodCardData, which the parent reads, and once
 * to local state, which drives this composable's redraw. Every edit ends with onFoodDataChange.
 */
@Composable
fun FoodAddBtn(
    modifier: Modifier = Modifier,
    foodCardData: FoodCardData,
    onFoodDataChange: () -> Unit
) {
    // These values are taken again from foodCardData only when the key changes. Otherwise the
    // local edits carry over from one recomposition to the next.
    var countValue by remember(foodCardData) {
        mutableStateOf(foodCardData.count)
    }
    var actionType by remember(foodCardData) {
        mutableStateOf(foodCardData.actionType)
    }
    // This is recomputed only when actionType changes: green for ADDED and blue for every other
    // mode. For example, going from ADD to COUNT keeps it blue.
    var borderColor by remember(actionType) {
        mutableStateOf(
            if (actionType == FoodBtnActionType.ADDED) CliqColors.androidGreen else CliqColors.androidBlue
        )
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp)
            .clip(RoundedCornerShape(6.dp))
            .withWhite1Background(MaterialTheme)
            .border(BorderStroke(1.5.dp, borderColor), shape = RoundedCornerShape(6.dp))
            .then(
                if (actionType == FoodBtnActionType.ADD) {
                    // A tap in ADD always starts the count at 1. If maxOrderCount is 1 the item
                    // jumps straight to ADDED. With a limit of 5 it goes to COUNT showing 1.
                    Modifier.clickable {
                        foodCardData.count = 1
                        countValue = 1
                        if (foodCardData.count == foodCardData.maxOrderCount) {
                            foodCardData.actionType = FoodBtnActionType.ADDED
                            actionType = FoodBtnActionType.ADDED
                        } else {
                            foodCardData.actionType = FoodBtnActionType.COUNT
                            actionType = FoodBtnActionType.COUNT
                        }
                        onFoodDataChange()
                    }
                } else if (actionType == FoodBtnActionType.ADDED) {
                    // A tap in ADDED works as a remove. It sets the count back to 0 and the mode
                    // back to ADD.
                    Modifier.clickable {
                        foodCardData.count = 0
                        countValue = 0
                        foodCardData.actionType = FoodBtnActionType.ADD
                        actionType = FoodBtnActionType.ADD
                        onFoodDataChange()
                    }
                } else {
                    // In COUNT the row itself is not clickable, so taps reach the inner minus and
                    // plus buttons.
                    Modifier
                }
            )
            .then(modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (actionType) {
            FoodBtnActionType.ADD -> {
                Text(
                    "Add",
                    style = TextStyle.Default.copy(
                        color = CliqColors.androidBlue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }

            FoodBtnActionType.COUNT -> {
                // This decrements the count. Going from 1 to 0 switches the mode back to ADD,
                // which hides these buttons.
                IconButton(onClick = {
                    countValue -= 1
                    foodCardData.count = countValue
                    if (countValue == 0) {
                        foodCardData.actionType = FoodBtnActionType.ADD
                        actionType = FoodBtnActionType.ADD
                    }
                    onFoodDataChange()
                }, modifier = Modifier.padding(4.dp).size(28.dp)) {

                }
                Divider(
                    modifier = Modifier.width(1.dp).fillMaxHeight(),
                    color = getCliqColors(MaterialTheme).surface.separatorGrey
                )
                // The two spacers have equal weight, so the count stays centred between the
                // dividers whatever its width.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                Text(
                    "$countValue",
                    style = TextStyle.Default.copy(
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                Divider(
                    modifier = Modifier.width(1.dp).fillMaxHeight(),
                    color = getCliqColors(MaterialTheme).surface.separatorGrey
                )
                // This increments only while the count is below maxOrderCount. With a limit of 3
                // and a count of 3, a tap changes nothing and sends no callback. The mode becomes
                // ADDED only when the limit is 1 and the count reaches 1. With higher limits the
                // button stays in COUNT at the cap.
                IconButton(
                    onClick = {
                        if (foodCardData.count != foodCardData.maxOrderCount) {
                            countValue += 1
                            foodCardData.count = countValue
                            if (foodCardData.maxOrderCount == 1 && countValue == 1) {
                                foodCardData.actionType = FoodBtnActionType.ADDED
                                actionType = FoodBtnActionType.ADDED
                            }
                            onFoodDataChange()
                        }
                    }, modifier = Modifier.padding(4.dp).size(28.dp)
                ) {

                }
            }

            else -> {
                // This covers ADDED and any other mode. It shows a green check and the label;
                // tapping the row resets the item through the ADDED click handler.
                Icon(
                    Icons.Filled.CheckCircle,
                    contentDescription = "increase_count",
                    modifier = Modifier.size(16.dp),
                    tint = CliqColors.androidGreen
                )
                spacerWidth(4f)
                Text(
                    "Added",
                    style = TextStyle.Default.copy(
                        color = CliqColors.androidGreen,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }

    }
}

/**
 * The card owns the item data for this title and keeps a copy of actionType only to choose its
 * background.
 */
@Composable
fun FoodCard(
    modifier: Modifier = Modifier,
    foodCardData: FoodCardData
) {

    // Keyed on the title so that another item starts from its own data. The same item built
    // again by the caller keeps the instance the button has changed in place.
    var mutFoodCardData by remember(foodCardData.title) { mutableStateOf(foodCardData) }
    // FoodAddBtn changes mutFoodCardData in place without replacing the reference, so this key
    // does not change. The state is refreshed only through the onFoodDataChange callback.
    var actionType by remember(mutFoodCardData) {
        mutableStateOf(mutFoodCardData.actionType)
    }
    // aspectRatio 0.73 sets the height to the width divided by 0.73, so a card 146 dp wide is 200
    // dp tall. The background switches to a fixed tint while the item is ADDED and uses winterGrey
    // otherwise.
    Box(
        modifier = Modifier
            .aspectRatio(0.73f)
            .clip(RoundedCornerShape(14.dp))
            .border(
                BorderStroke(1.dp, getCliqColors(MaterialTheme).surface.lineGrey),
                shape = RoundedCornerShape(14.dp)
            )
            .background(
                if (actionType == FoodBtnActionType.ADDED) Color(
                    0x1A4A90E2
                ) else getCliqColors(MaterialTheme).surface.winterGrey
            )
            .then(modifier)
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            KioskImage(
                url = "https://photos.example/file?ID=100000001&exp=6000&t=user&fs=original"
            )
            spacerHeight(8f)
            FoodTextWidget(
                modifier = Modifier.wrapContentHeight(),
                foodCardData = mutFoodCardData
            )
            // The weighted spacer takes up the leftover height, which keeps the button at the
            // bottom edge however many lines the title uses.
            Spacer(modifier = Modifier.weight(1f))
            // The callback copies the actionType the button has just written, so the card
            // background follows ADDED and un-ADDED changes.
            FoodAddBtn(
                foodCardData = mutFoodCardData,
                onFoodDataChange = {
                    actionType = mutFoodCardData.actionType
                }
            )
        }
    }
}

/**
 * This builds the title as annotated text with an inline slot for the veg or non-veg marker. The
 * text is centred and cut off after maxLine lines.
 */
@Composable
fun FoodTextWidget(modifier: Modifier = Modifier, maxLine: Int = 3, foodCardData : FoodCardData) {
    val text = buildAnnotatedString {
        // The id "imageId" must match the key in the inlineContent map, or the slot is left empty.
        appendInlineContent("imageId")
        withStyle(
            style = SpanStyle(
                color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        ) {
            // This space keeps the title from touching the marker. It also carries the title's
            // span style, so it takes the same font size.
            append(" ")
            append(foodCardData.title)
        }
    }
    // Veg / non-veg marker drawn in front of the title
    val inlineContent = mapOf("imageId" to InlineTextContent(
        Placeholder(
            14.sp, 14.sp,
            PlaceholderVerticalAlign.TextCenter
        )
    ) {
        // Inside the 14 sp square slot, this draws a 2 dp outer border, insets the content by 4
        // dp, and then draws a second border wide enough to fill the inset area. The result is a
        // filled square inside an outlined one, green when isVeg is true and red otherwise.
        Box(Modifier.fillMaxSize().clip(RoundedCornerShape(2.dp))
            .border(BorderStroke(2.dp,
            if(foodCardData.isVeg)
                getCliqColors(MaterialTheme).others.androidGreen
            else  getCliqColors(MaterialTheme).others.androidRed)).padding(4.dp).border(BorderStroke(Int.MAX_VALUE.dp,
            if(foodCardData.isVeg)
                getCliqColors(MaterialTheme).others.androidGreen
            else  getCliqColors(MaterialTheme).others.androidRed)))
    })
    // The marker sits on the first line and counts as part of it. With the default maxLine of 3,
    // any text past the third line ends in an ellipsis.
    Text(text, modifier = Modifier.then(modifier), textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis, maxLines = maxLine,
        inlineContent = inlineContent
        )
}


@Preview("Preview FoodCard")
@Composable
fun PreviewFoodCard() {
    CliqTheme(lightTheme = false, themeId = 1) {
    }
}
