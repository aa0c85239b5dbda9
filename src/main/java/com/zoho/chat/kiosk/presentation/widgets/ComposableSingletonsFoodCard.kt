/*
 * Keeps three composable lambdas as top-level values: outlined minus and plus icons for the count
 * controls, and a sample FoodCard. The icons have no click handler of their own, so the caller
 * that places them must supply the action.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.runtime.Composable

import com.zoho.chat.ui.composables.CliqColors

/**
 * Minus icon, paired with the plus icon in FoodCardIncreaseIcon. Both use androidBlue so the two controls
 * match.
 */
internal val FoodCardDecreaseIcon: @Composable (() -> Unit) =  {Icon(
    imageVector = Icons.Outlined.Remove,
    contentDescription = "decrease_count",
    tint = CliqColors.androidBlue
)}

/**
 * contentDescription is the text accessibility services read out for this icon.
 */
internal val FoodCardIncreaseIcon: @Composable (() -> Unit) =  {Icon(
    imageVector = Icons.Outlined.Add,
    contentDescription = "increase_count",
    tint = CliqColors.androidBlue
)}

/**
 * Leaves count at its FoodCardData default, with false passed positionally after title.
 */
internal val FoodCardSample: @Composable (() -> Unit) =  {FoodCard(
    foodCardData = FoodCardData(
        title = "Briyani",
        false,
        desc = "Biryani is a mixed rice dish originating among the Muslims of the Indian subcontinent"
    )
)}
