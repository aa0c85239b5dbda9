/*
 * Offers the theme helpers and fixed-size spacers as plain top-level functions. The forwarders
 * keep AdapterUiHelper's argument order and add nothing of their own. The spacer composables each
 * emit one Spacer whose width or height is the given number in dp, starting from an empty
 * modifier. Float and Int overloads exist so callers need no conversion.
 */
package com.zoho.chat.adapter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.cliq.chatclient.CliqUser

/*
 * Top-level forms of the theme helpers of AdapterUiHelper, for the screens that call them without
 * the class name. They only forward.
 */

fun setThemeNoState(cliqUser: CliqUser, destination: MutableState<Int>) =
    AdapterUiHelper.setThemeNoState(cliqUser, destination)

fun setAppFontState(cliqUser: CliqUser, appFontState: MutableState<Boolean>) =
    AdapterUiHelper.setAppFontState(cliqUser, appFontState)

/**
 * This forwards to themeColorValue, whose name differs from this function's.
 */
fun getThemeColorValue(cliqUser: CliqUser, reason: String, color: HexToJetpackColor): Color =
    AdapterUiHelper.themeColorValue(cliqUser, reason, color)

/**
 * Short form; the overload below also hands a snapshot mutation policy, a mask and a marker
 * straight through unchanged.
 */
fun mutableAppColorState(colorId: Int, name: String, color: HexToJetpackColor): MutableState<Color?> =
    AdapterUiHelper.mutableAppColorState(colorId, name, color)

fun mutableAppColorState(
    colorId: Int, name: String, color: HexToJetpackColor, policy: SnapshotMutationPolicy<Color?>?, defaultsMask: Int, marker: Any?
): MutableState<Color?> = AdapterUiHelper.mutableAppColorState(colorId, name, color, policy, defaultsMask, marker)

/**
 * spacerWidth(8f) emits a Spacer 8.dp wide and of no set height.
 */
@Composable
fun spacerWidth(width: Float) = Spacer(Modifier.width(width.dp))

/**
 * Modifier.Companion is the empty Modifier itself, so the companion overloads size the spacer
 * exactly as the form above does.
 */
@Composable
fun spacerWidth(width: Float, companion: Modifier.Companion) = Spacer(companion.width(width.dp))

/**
 * Int.dp and Float.dp give the same size, so spacerWidth(8, Modifier) equals spacerWidth(8f).
 */
@Composable
fun spacerWidth(width: Int, companion: Modifier.Companion) = Spacer(companion.width(width.dp))

/**
 * spacerHeight(12f) emits a Spacer 12.dp tall and of no set width.
 */
@Composable
fun spacerHeight(height: Float) = Spacer(Modifier.height(height.dp))

@Composable
fun spacerHeight(height: Float, companion: Modifier.Companion) = Spacer(companion.height(height.dp))

@Composable
fun spacerHeight(height: Int, companion: Modifier.Companion) = Spacer(companion.height(height.dp))

/** The modifier with the theme's white1 surface behind it. */
@Composable
fun MaterialTheme.withWhite1Background(modifier: Modifier): Modifier =
    AdapterUiHelper.withWhite1Background(this, modifier)
