/*
 * Builds the settings home screen in Jetpack Compose from a menu model held by SettingsViewModel.
 * SettingsScreen reads that model and, once it is present, stacks four blocks: a status card, a
 * card of primary menu rows, a card of secondary menu rows and a card with the sign-out row. Each
 * menu row is drawn by SettingsComponent and the status block by CurrentStatusCard. Every tap goes
 * to the single onSettingsMenuClick callback with the AppSettings item that was tapped, so the
 * caller decides what each entry opens.
 */
package com.zoho.chat.settings.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.settings.domain.entities.AppSettings
import com.zoho.chat.settings.domain.entities.BaseSettings
import com.zoho.chat.settings.ui.viewmodels.SettingsViewModel
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.getCliqColors

/**
 * A clickable card with an edit icon, a fixed status title and the given statusText below it. The
 * opt-in is needed because the Material Card overload that takes onClick is experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CurrentStatusCard(statusText: String, onClick: () -> Unit, backGroundColor: Color) {
    Card(
        onClick = onClick,
        backgroundColor = backGroundColor,
        elevation = 4.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 11.dp, vertical = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painterResource(R.drawable.ic_settings_status_edit), null,
                colorFilter = ColorFilter.tint(MaterialTheme.getCliqColors().themeColor)
            )

            // weight(1f) lets the text column fill the width left over after the icon.
            Column(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    stringResource(id = R.string.chat_settings_home_status),
                    color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp
                )

                Text(
                    text = statusText,
                    modifier = Modifier.padding(top = 2.dp),
                    color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }

    }
}

/**
 * One settings row: a tinted icon, a label and an optional trailing slot. Because clickable comes
 * before padding in the modifier chain, the padded 16dp border is also tappable.
 */
@Composable
fun SettingsComponent(
    @DrawableRes drawableRes: Int,
    description: String,
    onClick: () -> Unit,
    endContent: @Composable () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painterResource(drawableRes), null,
            colorFilter = ColorFilter.tint(MaterialTheme.getCliqColors().themeColor)
        )

        // weight(1f) takes all free width in the row, which pushes endContent to the far edge.
        Text(
            text = description,
            modifier = Modifier
                .padding(start = 20.dp)
                .weight(1f),
            color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        )

        // The default endContent is an empty lambda, so rows that do not pass one get no trailing
        // content.
        endContent()


    }
}


/**
 * When no view model is passed, viewModel() supplies the instance scoped to the nearest
 * ViewModelStoreOwner.
 */
@Composable
fun SettingsScreen(
    settingsViewModel : SettingsViewModel = viewModel(),
    onSettingsMenuClick : (menu : AppSettings) -> Unit,
) {
    // While the menu value is null the function draws nothing.
    var settingsMenu = settingsViewModel.settingsMenu.value
    if (settingsMenu != null) {

        // All four cards share this background: the surface white when the theme is light,
        // otherwise CliqColors.charade.
        val backgroundColor =
            if (MaterialTheme.getCliqColors().isLightTheme) MaterialTheme.getCliqColors().surface.white1 else CliqColors.charade

        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
                // A tap on the status card reports settingsMenu.status, not a row item.
                CurrentStatusCard(statusText = settingsMenu.statusMessage, {onSettingsMenuClick(settingsMenu.status)}, backgroundColor)
                Card(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    backgroundColor = backgroundColor,
                    elevation = 4.dp,
                ) {
                    Column(
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Only primary rows fill the trailing slot. A `when` with no else leaves
                        // it empty for any item that matches neither branch.
                        settingsMenu.primaryMenu.forEach { menu ->
                            SettingsComponent(
                                drawableRes = menu.drawableRes,
                                description = stringResource(id = menu.description),
                                onClick = { onSettingsMenuClick(menu) },
                                endContent = {
                                    when {
                                        // The red info icon appears only for the Notifications
                                        // item, and only while isNotificationsEnabled is false.
                                        menu is AppSettings.Notifications && settingsMenu.isNotificationsEnabled.not() -> {
                                            Image(
                                                painterResource(id = R.drawable.ic_info),
                                                contentDescription = null,
                                                modifier = Modifier.size(24.dp),
                                                colorFilter = ColorFilter.tint(MaterialTheme.getCliqColors().others.androidRed)
                                            )
                                        }

                                        // Reading the DND values inside this branch means only the
                                        // ScheduledDND row looks at them.
                                        menu is AppSettings.ScheduledDND -> {
                                            val dndDurationLeft = settingsViewModel.dndDurationLeft.value
                                            // The text is chosen in this order. If dndDurationLeft
                                            // is set, its getDurationLeftText result is used. If
                                            // that is null and the DND settings are scheduled, the
                                            // night-schedule string is used. Otherwise the text is
                                            // null. For example, a null duration with isScheduled
                                            // true gives the night-schedule label. Because `?:`
                                            // also catches a null result from getDurationLeftText,
                                            // that case falls through to the schedule check as
                                            // well.
                                            val dndDurationLeftText =
                                                dndDurationLeft?.getDurationLeftText(LocalContext.current, false)
                                                    ?: if (settingsViewModel.dndSettingsInfo.value?.isScheduled == true) stringResource(
                                                        id = R.string.chat_settings_night_schedule
                                                    ) else null

                                            // The check skips empty strings as well as null, so no
                                            // blank Text is added to the row.
                                            if (!dndDurationLeftText.isNullOrEmpty())
                                            Text(
                                                text = dndDurationLeftText,
                                                color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight.Normal,
                                                lineHeight = 20.sp)
                                        }
                                    }

                                }
                            )
                        }
                    }
                }
                Card(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    backgroundColor = backgroundColor,
                    elevation = 4.dp
                ) {
                    Column(
                        modifier = Modifier
                            .padding(vertical = 4.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Secondary rows pass no endContent, so they show only an icon and a
                        // label.
                        settingsMenu.secondaryMenu.forEach { menu ->
                            SettingsComponent(
                                drawableRes = menu.drawableRes,
                                description = stringResource(id = menu.description),
                                onClick = { onSettingsMenuClick(menu) }
                            )
                        }
                    }
                }
                Card(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    backgroundColor = backgroundColor,
                    elevation = 4.dp
                ) {
                    // The third argument is passed by position as onClick, and it reports the
                    // signOut item.
                    SettingsComponent(
                        drawableRes = settingsMenu.signOut.drawableRes,
                        description = stringResource(id = settingsMenu.signOut.description),
                        { onSettingsMenuClick(settingsMenu.signOut) }
                    )
                }
        }
    }
}
/**
 * Studio preview that supplies a no-op click handler and leaves SettingsScreen to get its view
 * model from the viewModel() default.
 */
@Composable
@Preview
fun SettingsScreenPreview(){
    SettingsScreen(onSettingsMenuClick = {})
}
