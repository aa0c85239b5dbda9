/*
 * Shows the current status as a card that opens the status editor when tapped. Each tap is tracked
 * first. An invisible status stops there and opens nothing. Otherwise the user id and current
 * message are passed to StatusNewActivity, and the edit-animation preference is turned off.
 */
package com.zoho.chat.status.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.status.ui.composables.CurrentStatusCard
import com.zoho.chat.ui.settings.StatusNewActivity
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.status.domain.entities.CurrentStatus
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.utils.AnimationPreferencesUtils
import com.zoho.cliq.chatclient.utils.CommonUtil

@Composable
fun StatusCurrentCard(activity: StatusActivity) {
    // remember keeps one interaction source across recompositions, and indication null means taps
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    CurrentStatusCard(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                ActionsUtils.sourceMainAction(activity.cliqUser, "Status", "Edit status")
                // The tap was already tracked above, but for INVISIBLE the editor is not opened
                // and the animation flag stays as it is.
                if ((activity.statusViewModel.currentStatus.value as CurrentStatus).status == Status.INVISIBLE)
                    return@clickable
                val intent = Intent(activity, StatusNewActivity::class.java)
                val bundle = Bundle()
                // StatusNewActivity receives the zuid under "currentuser" and the message under
                // "smsg".
                bundle.putString("currentuser", activity.cliqUser!!.zuid)
                bundle.putString(
                    "smsg",
                    (activity.statusViewModel.currentStatus.value as CurrentStatus).statusMessage
                )
                intent.putExtras(bundle)
                // The editor's result returns to the activity under request code 56.
                activity.startActivityForResult(intent, 56)
                val prefs = activity.getSharedPreferences(CommonUtil.getNameWithPrefix("ZohoChatAnimation"), Context.MODE_PRIVATE)
                // The flag is read from the prefixed ZohoChatAnimation file and reset only when it
                // is currently true.
                if (prefs.getBoolean("STATUS_EDIT_ANIMATION", false)) {
                    AnimationPreferencesUtils.setPrefFalse("STATUS_EDIT_ANIMATION")
                }
            },
        currentStatus = activity.statusViewModel.currentStatus.value as CurrentStatus
    )
}
