/*
 * Lets a caller start a theme helper call from whichever object it holds, the user or the state to
 * fill, by moving that receiver into AdapterUiHelper's argument order. The user-receiver and
 * state-receiver forms of the same helper end in the same call. Only the forms with a state
 * receiver accept a null user.
 */
package com.zoho.chat.adapter

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.cliq.chatclient.CliqUser

/*
 * Receiver forms of the theme helpers of AdapterUiHelper (user.setThemeNoState(state),
 * state.setThemeNoState(user), modifier.withWhite1Background() ...). They only forward.
 */

fun CliqUser.setThemeNoState(destination: MutableState<Int>) = AdapterUiHelper.setThemeNoState(this, destination)

/**
 * The user is still passed first, as AdapterUiHelper expects, and may be null here, unlike in the
 * form above.
 */
fun MutableState<Int>.setThemeNoState(cliqUser: CliqUser?) = AdapterUiHelper.setThemeNoState(cliqUser, this)

fun CliqUser.setAppFontState(appFontState: MutableState<Boolean>) = AdapterUiHelper.setAppFontState(this, appFontState)

fun MutableState<Boolean>.setAppFontState(cliqUser: CliqUser?) = AdapterUiHelper.setAppFontState(cliqUser, this)

/**
 * This forwards to themeColorValue, whose name differs from this function's.
 */
fun CliqUser.getThemeColorValue(reason: String, color: HexToJetpackColor): Color =
    AdapterUiHelper.themeColorValue(this, reason, color)

/**
 * Passes the MaterialTheme object itself, so this and the explicit-theme overload below reach the
 * same helper call.
 */
@Composable
fun Modifier.withWhite1Background(): Modifier = AdapterUiHelper.withWhite1Background(MaterialTheme, this)

@Composable
fun Modifier.withWhite1Background(theme: MaterialTheme): Modifier = AdapterUiHelper.withWhite1Background(theme, this)

/** Inflates a layout with this group's context (same as AdapterUiHelper's member form). */
fun android.view.ViewGroup.inflateView(resource: Int, root: android.view.ViewGroup?, attachRoot: Boolean): android.view.View =
    android.view.LayoutInflater.from(context).inflate(resource, root, attachRoot)
