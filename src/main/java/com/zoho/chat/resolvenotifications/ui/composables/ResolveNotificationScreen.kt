/*
 * Builds a Compose screen that lists the reasons chat notifications may not arrive and links each
 * one to the settings screen that changes it. A view model supplies boolean flags, and each
 * composition reads them to choose between a single resolved card or an issues card followed by a
 * grouped card of fix items, plus optional do-not-disturb and device-specific cards. Tapping an
 * item starts an activity: the app's own notification settings, the system notification page, zen
 * mode settings or a troubleshooting screen. The battery optimization item instead sets a local
 * flag that shows a confirmation dialog, and only that dialog's confirm button sends the system
 * exemption request.
 */
package com.zoho.chat.resolvenotifications.ui.composables

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.CheckCircleOutline
import androidx.compose.material.icons.outlined.NotificationsNone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.startActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.resolvenotifications.ui.viewmodel.ResolveNotificationViewModel
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.chat.ui.composables.getRobotoFontFamily
import com.zoho.chat.ui.settings.NotificationActivity
import com.zoho.chat.ui.settings.TroubleShootActivity
import com.zoho.cliq.chatclient.utils.CommonUtil

/**
 * The caller's modifier is applied only to the outer column, and each card builds its own.
 * useAppFont affects only the dialog texts: true picks getRobotoFontFamily(context), false picks
 * FontFamily.Default.
 */
@Composable
fun ResolveNotificationScreen(
    modifier: Modifier = Modifier,
    model: ResolveNotificationViewModel = viewModel(),
    useAppFont: Boolean = false
) {
    // Tracks whether the battery optimization dialog is shown. Only the battery item's click sets
    // it true, while confirm, cancel and outside dismissal all set it false. It is held with
    // remember, so it starts false each time the screen enters composition.
    val openDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Captured outside the dialog so that each dialog slot can restore the screen's ambient text
    // style in place of the styles the Material AlertDialog gives its title and text slots.
    val textStyle = LocalTextStyle.current


    // The dialog exists only while the flag is true, so resetting the flag on any exit path
    // removes it on the next recomposition.
    if (openDialog.value) {
        var shape = RoundedCornerShape(
            4.dp
        )
        var backgrpundcolor = MaterialTheme.cliqColors.surface.white4

        // On confirm, the flag is cleared before ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS is
        // sent with a package: URI naming this app. The system prompt then appears with this
        // dialog already gone.
        AlertDialog(
            onDismissRequest = {
                // Dismiss the dialog when the user clicks outside the dialog or on the back
                // button.
                openDialog.value = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        openDialog.value = false
                        val intent = Intent()
                        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        intent.data = Uri.parse("package:" + context.packageName)
                        startActivity(context, intent, null)
                    }
                ) {
                    // Restores the screen's style. The color, size, weight and font given on the
                    // Text below still override the matching fields of that style.
                    ProvideTextStyle(textStyle) {
                        Text(
                            text = stringResource(id = R.string.chat_resolve_allow),
                            color = MaterialTheme.cliqColors.themeColor,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = if(useAppFont) {
                                // The same font choice is repeated in all four dialog texts, so
                                // useAppFont = true gives every one of them the Roboto family, not
                                // just this button.
                                getRobotoFontFamily(context)
                            } else {
                                FontFamily.Default
                            }
                        )
                    }
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        openDialog.value = false
                    }
                ) {
                    // Cancel only clears the flag and sends no intent, so battery optimization
                    // stays as it was.
                    ProvideTextStyle(textStyle) {
                        Text(
                            text = stringResource(id = R.string.cancel),
                            color = MaterialTheme.cliqColors.themeColor,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = if(useAppFont) {
                                getRobotoFontFamily(context)
                            } else {
                                FontFamily.Default
                            }
                        )
                    }
                }
            },
            title = {
                ProvideTextStyle(textStyle) {
                    // Title uses the primary text color at 20sp, while the body below uses the
                    // tertiary color at 16sp.
                    Text(
                        text = stringResource(id = R.string.chat_resolve_battery_optimization_dialog_title),
                        color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = if(useAppFont) {
                            getRobotoFontFamily(context)
                        } else {
                            FontFamily.Default
                        }
                    )
                }
            },
            text = {
                ProvideTextStyle(textStyle) {
                    // A 24sp line height on 16sp text gives 1.5 times line spacing to the wrapped
                    // description.
                    Text(
                        text = stringResource(id = R.string.chat_resolve_battery_optimization_dialog_desc),
                        color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = if(useAppFont) {
                            getRobotoFontFamily(context)
                        } else {
                            FontFamily.Default
                        },
                        lineHeight = 24.sp
                    )
                }
            },
            shape = shape,
            backgroundColor = backgrpundcolor
        )
    }

    // Stacks the cards top to bottom, left aligned, in the order they are declared below.
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shared inset for every card. Each card's chain is
        // fillMaxWidth().then(cardModifier).padding(bottom = 16.dp), so a card spans the width
        // minus 20dp on each side and leaves a 16dp gap before the next card.
        val cardModifier = Modifier
            .then(Modifier.padding(horizontal = 20.dp))

        // Light themes use the white1 surface for cards, and dark themes use the fixed charade
        // color.
        val cardColor : Color = if(MaterialTheme.cliqColors.isLightTheme)
        {
            MaterialTheme.cliqColors.surface.white1
        }
        else{
            CliqColors.charade
        }

        // When every issue is resolved, only the green check card is shown and all fix cards are
        // skipped. Otherwise, the issues card appears along with whichever fix items have their
        // flag set.
        if(model.allNotificationIssuesResolved.value){
            ResolveNotificationMainCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(cardModifier)
                    .padding(bottom = 16.dp),
                cardBackGroundColor = cardColor,
                title = stringResource(id = R.string.chat_resolve_notification_resolved),
                description = stringResource(id = R.string.chat_resolve_notification_resolved_desc),
                icon = Icons.Outlined.CheckCircleOutline,
                iconColor = MaterialTheme.cliqColors.others.androidGreen
            )
        }
        else{
            ResolveNotificationMainCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(cardModifier)
                    .padding(bottom = 16.dp),
                cardBackGroundColor = cardColor,
                title = stringResource(id = R.string.chat_resolve_notification_issues),
                description = stringResource(id = R.string.chat_resolve_notification_desc),
                icon = Icons.Outlined.NotificationsNone,
                iconColor = MaterialTheme.cliqColors.themeColor
            )

            // Groups up to three fix items in one elevated card. Dividers are drawn only between
            // two visible items and never after the last one.
            Card (
                modifier = Modifier
                    .fillMaxWidth()
                    .then(cardModifier)
                    .padding(bottom = 16.dp),
                backgroundColor = cardColor,
                elevation = 4.dp
            ){
                Column (
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    // Starts as the plain Modifier and gains clickable only inside the block.
                    // Because clickable comes before padding, the whole padded row takes the tap,
                    // not just its content.
                    var appNotificationModifier: Modifier = Modifier
                    if(model.isAppNotificationDisabled.value) {
                            appNotificationModifier = appNotificationModifier
                                .clickable {
                                    // Opens the app's own NotificationActivity, passing the
                                    // current user's zuid under "currentuser" and using the enter
                                    // and idle animation resources. Any exception is logged and
                                    // the tap has no other effect.
                                    try {
                                        val intent =
                                            Intent(context, NotificationActivity::class.java)
                                        intent.putExtra(
                                            "currentuser",
                                            CommonUtil.getCurrentUser().zuid
                                        )
                                        val options = ActivityOptions.makeCustomAnimation(
                                            context,
                                            R.anim.enter,
                                            R.anim.idle
                                        )
                                        ContextCompat.startActivity(
                                            context,
                                            intent,
                                            options.toBundle()
                                        )
                                    } catch (e: Exception) {
                                        Log.e("ResolveNotification", "Unable to open app notification settings", e)
                                    }
                                }
                        EnableNotificationCardItem(
                            modifier = appNotificationModifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            title = stringResource(id = R.string.chat_resolve_app_notification),
                            description = stringResource(id = R.string.chat_resolve_app_notification_desc),
                            icon = Icons.Filled.Settings,
                            iconColor = MaterialTheme.cliqColors.themeColor
                        )

                        // Draws a divider below the app item only when a system or battery item
                        // follows it. For example, with app notifications disabled, system
                        // notifications enabled and battery optimization on, the card shows the
                        // app item, a divider, then the battery item.
                        if(model.isBatteryOptimizationEnabled.value || model.isSystemNotificationDisabled.value){
                            Divider(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                                color =MaterialTheme.cliqColors.surface.lineGrey,
                                thickness = 1.dp
                            )
                        }
                        }

                    // Follows the same pattern as the app item: clickable is added only when
                    // system notifications are disabled, and the row is shown only in that case.
                    var systemNotificationModifier: Modifier = Modifier
                    if(model.isSystemNotificationDisabled.value) {
                            systemNotificationModifier = systemNotificationModifier
                                .clickable {
                                    try {
                                        // FLAG_ACTIVITY_NEW_TASK lets the system settings activity
                                        // start from whatever context LocalContext supplies.
                                        val intent =
                                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        // The package name goes in under two keys and the uid
                                        // under a third. This lets a settings screen that reads
                                        // either the plain string keys or
                                        // Settings.EXTRA_APP_PACKAGE find this app.
                                        intent.putExtra(
                                            "app_package",
                                            context.packageName
                                        )
                                        intent.putExtra("app_uid", context.applicationInfo.uid)
                                        intent.putExtra(
                                            "android.provider.extra.APP_PACKAGE",
                                            context.packageName
                                        )
                                        // Any exception from building or starting the intent is
                                        // caught below and only logged.
                                        startActivity(context, intent, null)
                                    } catch (e: Exception) {
                                        Log.e("ResolveNotification", "Unable to open system notification settings", e)
                                    }
                                }

                        EnableNotificationCardItem(
                            modifier = systemNotificationModifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            title = stringResource(id = R.string.chat_resolve_system_notification),
                            description = stringResource(id = R.string.chat_resolve_system_notification_desc),
                            icon = Icons.Filled.Settings,
                            iconColor = MaterialTheme.cliqColors.themeColor
                        )

                        // Draws a divider below the system item only when the battery item follows
                        // it.
                        if(model.isBatteryOptimizationEnabled.value) {
                            Divider(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                                color =MaterialTheme.cliqColors.surface.lineGrey,
                                thickness = 1.dp
                            )
                        }
                    }

                    // Unlike the other two items, tapping this one opens the local dialog rather
                    // than a settings screen. It shows a chevron in the quaternary text color
                    // instead of the gear icon.
                    if(model.isBatteryOptimizationEnabled.value) {
                        EnableNotificationCardItem(
                            modifier = Modifier
                                .clickable {
                                    openDialog.value = true

                                }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            title = stringResource(id = R.string.chat_resolve_battery_optimization),
                            description = stringResource(id = R.string.chat_resolve_battery_optimization_desc),
                            icon = Icons.Default.ChevronRight,
                            iconColor = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
                        )
                    }
                }
            }

            // Shown after the grouped card when the model reports do-not-disturb as on. The
            // animation options are built from the application context, while the activity starts
            // from the composition context.
            if(model.isDNDEnabled.value){
                DNDEnabledCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(cardModifier)
                        .padding(bottom = 16.dp),
                    cardBackGroundColor = cardColor,
                    onClick = {
                        try {
                            val options = ActivityOptions.makeCustomAnimation(
                                MyApplication.getAppContext(),
                                R.anim.enter,
                                R.anim.idle
                            )
                            val intent = Intent(Settings.ACTION_ZEN_MODE_SETTINGS)
                            startActivity(context, intent, options.toBundle())
                        } catch (ex: ActivityNotFoundException) {
                            // Only ActivityNotFoundException is caught here, which covers devices
                            // that have no zen mode settings screen.
                            Log.e("ResolveNotification", "Unable to open zen mode settings", ex)
                        }
                    }
                )
            }

            // Shown when the model reports device-specific troubleshooting as available. It opens
            // TroubleShootActivity with the same "currentuser" zuid extra and the same animation
            // pair as the app notification item.
            if(model.isTroubleShootAvailable.value){
                DeviceSpecificSettingsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(cardModifier)
                        .padding(bottom = 16.dp),
                    cardBackGroundColor = cardColor,
                    onClick = {
                        val intent = Intent(context, TroubleShootActivity::class.java)
                        intent.putExtra("currentuser", CommonUtil.getCurrentUser().getZuid())
                        val options = ActivityOptions.makeCustomAnimation(
                            MyApplication.getAppContext(),
                            R.anim.enter,
                            R.anim.idle
                        )
                        ContextCompat.startActivity(
                            context,
                            intent,
                            options.toBundle()
                        )
                    }
                )
            }
        }
    }
}


/**
 * Renders the screen with default arguments, so the model comes from viewModel() and the dialog
 * uses the default font.
 */
@Composable
@Preview
fun ResolveNotificationScreenPreview() {
    ResolveNotificationScreen()
}
