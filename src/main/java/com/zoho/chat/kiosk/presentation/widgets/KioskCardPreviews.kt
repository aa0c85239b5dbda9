/*
 * Defines six composable lambdas that each render one KioskCard with a no-op selection callback.
 * They vary which CommonCardData values are null: only the third argument, neither, or both the
 * second and third.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.runtime.Composable

val kioskCardLambda1: @Composable () -> Unit = { KioskCard(CommonCardData("Chennai", "img.png", null, false), selectedLambda = {}) }
val kioskCardLambda2: @Composable () -> Unit = { KioskCard(CommonCardData("Chennai", "img.png","This is demo desc", false), selectedLambda = {}) }
val kioskCardLambda3: @Composable () -> Unit = { KioskCard(CommonCardData("Chennai", null, null, false), selectedLambda = {}) }
/**
 * Lambdas four to six pass the same arguments as one to three.
 */
val kioskCardLambda4: @Composable () -> Unit = { KioskCard(CommonCardData("Chennai", "img.png", null, false), selectedLambda = {}) }
val kioskCardLambda5: @Composable () -> Unit = { KioskCard(CommonCardData("Chennai", "img.png","This is demo desc", false), selectedLambda = {}) }
val kioskCardLambda6: @Composable () -> Unit = { KioskCard(CommonCardData("Chennai", null, null, false), selectedLambda = {}) }
