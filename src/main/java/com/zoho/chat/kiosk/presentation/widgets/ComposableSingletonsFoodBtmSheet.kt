/*
 * Holds composable lambdas as top-level values, so they can be passed as content slots or rendered
 * as samples; the JvmName annotation sets the name of the JVM class that holds them. One row
 * lambda draws a green check icon, a 4 dp spacer and a medium-weight "Added" label. The two sample
 * lambdas build the same title and description into FoodCardData and hand it to FoodBtmSheet and
 * BottomSheet.
 */
@file:JvmName("ComposableSingletonsFoodBtmSheetLambdas")

package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqColors

/**
 * The RowScope receiver means it can only run inside a Row, which lays out icon, spacer and text
 * side by side; icon and text share androidGreen so they read as one label.
 */
internal val AddedLabelRow: @Composable (RowScope.() -> Unit) = { Icon(
    imageVector = Icons.Filled.CheckCircle,
    contentDescription = "increase_count",
    modifier = Modifier.size(20.dp),
    tint = CliqColors.androidGreen
)
    AdapterUiHelper.spacerWidth(4, Modifier)
    Text(
        text = "Added",
        style = TextStyle.Default.copy(
            color = CliqColors.androidGreen,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    ) }

/**
 * Sample sheet with count set to -1. BottomSheetSample instead leaves count at the FoodCardData default.
 */
internal val FoodBtmSheetSample: @Composable (() -> Unit) = { FoodBtmSheet(
    foodCardData = FoodCardData(
        title = "Black Pepper Chicken",
        false,
        desc = "Biryani is a mixed rice dish originating among the Muslims of the Indian subcontinent",
        count = -1
    )
) }

/**
 * The false argument is positional, so its meaning follows FoodCardData's parameter order;
 * onFoodDataChange is empty, so any change made in the sheet is dropped.
 */
internal val BottomSheetSample: @Composable (() -> Unit) = { BottomSheet(
    foodCardData = FoodCardData(
        title = "Black Pepper Chicken",
        false,
        desc = "Biryani is a mixed rice dish originating among the Muslims of the Indian subcontinent"
    ),
    onFoodDataChange = { }
) }
