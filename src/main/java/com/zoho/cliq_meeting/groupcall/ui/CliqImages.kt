package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material.icons.rounded.CallEnd
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the incoming-call controls. */
internal object CliqImages {
    /** Accept (hold the current call and answer). */
    val call_hold_answer_controls_start_v2: ImageVector
        get() = Icons.Rounded.Call

    /** Decline. */
    val call_hold_answer_controls_decline_v2: ImageVector
        get() = Icons.Rounded.CallEnd
}
