/*
 * Groups four required boolean policy flags with no defaults, so callers must supply each.
 */
package com.zoho.cliq.chatclient.clientmanager.domain.entities

data class OrgPolicies(
    val allowTurnOffChatHistory: Boolean,
    val chatWithNonOrgExternalUsers: Boolean,
    val allowOtherOrgExternalChannel: Boolean,
    val allowExternalOrgUsersToViewFiles: Boolean,
)
