/*
 * Lists the permission access keys in a fixed order, CoHost first and ExternalUser last.
 */
@file:JvmName("ScreenShareAndGridViewPermissionsKt")

package com.zoho.cliq_meeting.groupcall.domain.entities

val orderedAccessPermissions = listOf(
    ScreenShareAndGridViewPermissions.CoHost.access,
    ScreenShareAndGridViewPermissions.SameOrg.access,
    ScreenShareAndGridViewPermissions.ExternalUser.access,
)
