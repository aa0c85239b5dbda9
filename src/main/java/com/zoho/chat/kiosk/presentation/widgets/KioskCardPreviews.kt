package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.runtime.Composable

/**
 * Covers three cases: image without description, image with description, and neither image nor
 * description.
 */
val kioskCardLambda1: @Composable () -> Unit = { KioskCard(CommonCardData("Chennai", "img.png", null, false), onClick = {}) }
val kioskCardLambda2: @Composable () -> Unit = { KioskCard(CommonCardData("Chennai", "img.png","This is demo desc", false), onClick = {}) }
val kioskCardLambda3: @Composable () -> Unit = { KioskCard(CommonCardData("Chennai", null, null, false), onClick = {}) }
/**
 * Repeats the same three argument sets as the lambdas above.
 */
val kioskCardLambda4: @Composable () -> Unit = { KioskCard(CommonCardData("Chennai", "img.png", null, false), onClick = {}) }
val kioskCardLambda5: @Composable () -> Unit = { KioskCard(CommonCardData("Chennai", "img.png","This is demo desc", false), onClick = {}) }
val kioskCardLambda6: @Composable () -> Unit = { KioskCard(CommonCardData("Chennai", null, null, false), onClick = {}) }
