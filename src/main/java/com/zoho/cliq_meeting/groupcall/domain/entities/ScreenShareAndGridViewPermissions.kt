/*
 * Closed set of permission levels, each carrying the string key that identifies it.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

sealed class ScreenShareAndGridViewPermissions (val access :String) {
    object CoHost : ScreenShareAndGridViewPermissions("cohost")
    object SameOrg : ScreenShareAndGridViewPermissions("same_org")
    object ExternalUser : ScreenShareAndGridViewPermissions("external_user")
}
