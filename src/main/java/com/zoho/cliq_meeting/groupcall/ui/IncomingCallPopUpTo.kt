/*
 * Marks the popUpTo target inclusive, so that destination is popped too.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.navigation.PopUpToBuilder

internal val IncomingCallPopUpTo: ((PopUpToBuilder) -> Unit) = {
    it.inclusive= true
}
