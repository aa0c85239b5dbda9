/*
 * Lays out a full-screen choice between two ways of using this device in a meeting, each shown as
 * a card built by AddDeviceConsentCard whose click runs a lambda against StartMeetingViewModel and
 * the NavHostController. The first card sets the view model's viewType and navigates to the step-2
 * route. The second card checks microphone permission and either adds this device through the view
 * model or requests the permission. A refused request leaves a rationale in the view model's
 * showRationale, which ShowRationaleDialog observes. Both the system back gesture and the
 * on-screen back button close the meeting service and finish the host activity.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.Manifest
import android.app.Activity
import androidx.activity.compose.BackHandler
import com.google.accompanist.insets.systemBarsPadding
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.PhoneCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.cliqBlue
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.headLineSmall
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.titleSmall
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

/**
 * Draws a bordered row with a leading blue icon, a heading over a dimmed subheading, and a
 * trailing arrow. The whole row is the touch target, so tapping anywhere runs clickAction.
 */
@Composable
fun AddDeviceConsentCard(
    icon: ImageVector,
    heading:String,
    subHeading:String,
    clickAction: () -> Unit
) {
    // Modifier order matters here. The first padding comes before clickable and border, so the
    // 16dp side margins sit outside both the touch area and the outline. The last padding is
    // applied inside the border, spacing the content away from it.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .clickable(onClick=clickAction)
            .border(1.dp, darkSurfaceVariant, shape = RoundedCornerShape(8.dp))
            .padding(start = 16.dp, end = 16.dp, top=12.dp, bottom=12.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        Icon(
            imageVector = icon,
            contentDescription = "icon",
            modifier = Modifier.size(24.dp),
            tint = cliqBlue
        )
        Spacer(modifier = Modifier.width(12.dp))
        // This column is the row's only weighted child. It therefore takes all width left after
        // the two 24dp icons and the 12dp spacer, which pushes the arrow to the far end; the 2f
        // value only matters relative to other weights.
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = heading,
                color = lightOnPrimary,
                style = titleSmall
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = subHeading,
                modifier = Modifier.alpha(0.6f),
                color = darkOnSurfaceVariant,
                style = bodySmall
            )
        }
        Icon(
            imageVector = Icons.Rounded.KeyboardArrowRight,
            contentDescription = "proceed icon",
            modifier = Modifier
                .size(24.dp)
                .alpha(0.4f),
            tint = darkOnSurfaceVariant
        )
    }
}


/**
 * Builds the screen and wires each option to the view model. The microphone check happens at click
 * time, not when the screen opens.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AddDeviceConsentScreen(
    navController: NavHostController,
    startMeetingViewModel: StartMeetingViewModel
){
    // The permission state is remembered across recompositions, so the click handler below reads
    // the current grant status each time it runs.
    val audioPermissionState = com.google.accompanist.permissions.rememberPermissionState(Manifest.permission.RECORD_AUDIO)
    // The cast requires LocalContext to be an Activity; any other context type throws
    // ClassCastException when this composes.
    val activity= LocalContext.current as Activity
    // With enabled set to true, every back press is intercepted, so back never pops the navigation
    // stack from this screen. It performs the same close-then-finish sequence as the on-screen
    // button.
    BackHandler(enabled = true) {
        startMeetingViewModel.closeMeetingService()
        activity.finish()
    }
    Column (
        modifier = Modifier
            .background(darkBackground)
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ){
        // Transparent circular button with no elevation, so only the back icon is visible inside a
        // 48dp touch area.
        Button(
            onClick = {
                startMeetingViewModel.closeMeetingService()
                activity.finish()
            },
            modifier = Modifier
                .padding(start=4.dp,top=8.dp)
                .size(48.dp),
            elevation = null,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            contentPadding = PaddingValues(12.dp),
        ){
            Icon(
                painter = painterResource(R.drawable.back_btn),
                contentDescription = "back icon",
                tint = lightOnPrimary
            )
        }
        Spacer(Modifier.height(36.dp))
        Text(
            text = stringResource(R.string.meeting_join_meeting_from_this_device_text),
            modifier = Modifier
                .padding(start=24.dp, end=24.dp)
                .fillMaxWidth(),
            color = lightOnPrimary,
            style = headLineSmall,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.meeting_other_device_wont_disconnect_text),
            modifier = Modifier
                .padding(start=24.dp, end=24.dp)
                .alpha(0.6f)
                .fillMaxWidth(),
            color = darkOnSurfaceVariant,
            style = bodyMedium,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(32.dp))
        // viewType is assigned before navigate, so the value is already in the view model when the
        // step-2 route is entered.
        AddDeviceConsentCard(
            icon = Icons.Rounded.PhoneCallback,
            heading = stringResource(R.string.meeting_transfer_meeting_to_device_text),
            subHeading = stringResource(R.string.meeting_transfer_meeting_to_device_content_text),
            clickAction = {
                startMeetingViewModel.viewType = "JOIN"
                navController.navigate(GroupCallScreens.StartMeetingStep2Screen.route)
            }
        )
        Spacer(Modifier.height(20.dp))
        AddDeviceConsentCard(
            icon = Icons.Rounded.Mic,
            heading = stringResource(R.string.meeting_use_as_audio_device_text),
            subHeading = stringResource(R.string.meeting_use_as_audio_device_content_text),
            clickAction = {
                if (audioPermissionState.status.isGranted) {
                    // Reached only when RECORD_AUDIO is already granted; the nav controller is
                    // passed in so the view model can handle navigation itself.
                    startMeetingViewModel.addAsDevice(navController)
                } else {
                    // The callback receives a PermissionsRationale value and stores it in
                    // showRationale. That is how the dialog at the end of this screen is
                    // triggered.
                    requestForSinglePermission(audioPermissionState) { rationale ->
                        startMeetingViewModel.showRationale.value = rationale
                    }
                }
            }
        )
        // This weighted spacer absorbs all remaining height in the column, pinning the info text
        // and the final 16dp spacer to the bottom of the screen.
        Spacer(Modifier.weight(2f))
        Text(
            text = stringResource(R.string.meeting_add_device_info_text),
            modifier = Modifier
                .alpha(0.6f)
                .fillMaxWidth(),
            color = darkOnSurfaceVariant,
            style = bodySmall,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
    }
    // The dialog is composed outside the Column so it is not laid out among the content.
    // Dismissing it resets the state to NONE, which keeps it from reappearing on the next
    // recomposition.
    ShowRationaleDialog(
        permissionRationale=startMeetingViewModel.showRationale,
        dismissAction = {startMeetingViewModel.showRationale.value= PermissionsRationale.NONE}
    )
}
