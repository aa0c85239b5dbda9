/*
 * Keeps a composable lambda that emits nothing when composed.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable

internal val ParticipantsListLambda9: @Composable () -> Unit = {
}
