/*
 * Navigation options that pop back to the incoming-call screen route, removing that screen as
 * well.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.navigation.NavOptionsBuilder

import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens

internal val NavigateToIncomingScreen: (NavOptionsBuilder.() -> Unit) = {
    popUpTo(GroupCallScreens.IncomingScreen.route, IncomingCallPopUpTo)
}
