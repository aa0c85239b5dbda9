/*
 * Two fixed permission levels, each carrying the access string it stands for.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

sealed class ReactionsPermission(val access: String) {
    object Basic : ReactionsPermission("basic")
    object All : ReactionsPermission("all")
}
