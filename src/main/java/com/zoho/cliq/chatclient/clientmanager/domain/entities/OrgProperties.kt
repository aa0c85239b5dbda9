/*
 * Bundles organization-level settings, nested policies, plan details and theme details into one
 * immutable value. Its companion supplies a fallback instance built from ClientSyncDefaultValues
 * and fixed literals.
 */
package com.zoho.cliq.chatclient.clientmanager.domain.entities

import com.zoho.cliq.chatclient.clientmanager.domain.ClientSyncDefaultValues

/**
 * The nullable String fields and themeDetails may be absent, but orgPolicies and planDetails are
 * required, so partial data must be completed before construction.
 */
data class OrgProperties(
    val layoutLmTime: String?,
    val lhsOrgLmTimeMobile: String?,
    val channelAdvancedRuleEnabled: Boolean,
    val userFieldsLmTime: String?,
    val appAccountName: String?,
    val orgPolicies: OrgPolicies,
    val messageDeleteTimeFrame: Long,
    val appAccountId: String?,
    val messageEditTimeFrame: Long,
    val planDetails: PlanDetails,
    val themeDetails: ThemeDetails?
) {

    companion object {
        /**
         * Built once when the companion initializes and then shared. Both time frames default to
         * zero and every PlanDetails boolean to false; those arguments are positional, so they
         * must follow the PlanDetails constructor order.
         */
        val default = OrgProperties(
            layoutLmTime = ClientSyncDefaultValues.layoutLmTime,
            lhsOrgLmTimeMobile = ClientSyncDefaultValues.lhsOrgTimeMobile,
            channelAdvancedRuleEnabled = false,
            userFieldsLmTime = ClientSyncDefaultValues.userFieldsLmTime,
            appAccountName = ClientSyncDefaultValues.appAccountName,
            orgPolicies = OrgPolicies(
                allowTurnOffChatHistory = false,
                chatWithNonOrgExternalUsers = true,
                allowOtherOrgExternalChannel = true,
                allowExternalOrgUsersToViewFiles = true,
            ),
            messageDeleteTimeFrame = 0,
            appAccountId = ClientSyncDefaultValues.appAccountId,
            messageEditTimeFrame = 0,
            planDetails = PlanDetails(
                0,
                false,
                false,
                false,
                false,
                false,
                false,
            ),
            themeDetails = ClientSyncDefaultValues.themeDetails
        )
    }
}
