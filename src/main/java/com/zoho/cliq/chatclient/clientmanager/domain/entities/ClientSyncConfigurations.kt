/*
 * Gathers user, organisation and service sync settings, plus an untyped module table, into one
 * immutable value, and exposes them as flat getters so callers never walk the nested objects. Most
 * getters forward a single field. A few combine two sources: Cliq access and translation display
 * each also consult the module table, and disabling history needs both the plan and the org
 * policy. The special-mention helpers scan specialMentionHashMap entries in iteration order and
 * fall back to the caller's key when nothing qualifies.
 */
package com.zoho.cliq.chatclient.clientmanager.domain.entities

import java.util.Hashtable

/**
 * moduleConfig is a raw Hashtable, so its entries carry no type checks; only the extension checks
 * called below read it here.
 */
data class ClientSyncConfigurations(
    val userProperties: UserProperties,
    val orgProperties: OrgProperties,
    val serviceConfigs: ServiceConfigs,
    val moduleConfig: Hashtable<*, *>
) {

    companion object {
        /**
         * This is a computed getter, not a stored singleton, so each read builds a new instance
         * with its own empty module table, and changes to one default never reach the next.
         */
        val default: ClientSyncConfigurations
            get() = ClientSyncConfigurations(
                userProperties = UserProperties.default,
                orgProperties = OrgProperties.default,
                serviceConfigs = ServiceConfigs.default,
                Hashtable(Hashtable<Any, Any>())
            )
    }

    fun getAvCliqDomain(): String? = serviceConfigs.avCliqDomain

    fun getBaseImageUrl(): String? = serviceConfigs.imageUrls?.base

    /**
     * Unlike getBaseImageUrl this never returns null, because a string template renders a null
     * part as the text "null"; the same holds for the two URL getters below.
     */
    fun getBotImageUrl(): String = "${serviceConfigs.imageUrls?.base}${serviceConfigs.imageUrls?.bot}"

    fun getTazImageUrl(): String = "${serviceConfigs.imageUrls?.base}${serviceConfigs.imageUrls?.taz}"

    fun getZProjectsBotUrl(): String = "${serviceConfigs.imageUrls?.base}${serviceConfigs.imageUrls?.zProjectsBot}"

    /**
     * Both must hold: a user with cliqAccess still gets false unless the module table check also
     * passes.
     */
    fun getHasCliqAccess(): Boolean = userProperties.cliqAccess && moduleConfig.haveAndroidAppAccess()

    fun isRestrict1To1ChatEnabled(): Boolean = serviceConfigs.restrictOneToOneChatEnabled

    fun isCallHistoryEnabled(): Boolean = serviceConfigs.isCallHistoryEnabled

    fun isLicensedUser(): Boolean = userProperties.licensedUser

    fun isLevel1LogsEnabled(): Boolean = serviceConfigs.cliqLogLevel1

    fun isLevel2LogsEnabled(): Boolean = serviceConfigs.cliqLogLevel2

    fun isLevel3LogsEnabled(): Boolean = serviceConfigs.cliqLogLevel3

    fun isLevel4LogsEnabled(): Boolean = serviceConfigs.cliqLogLevel4

    fun isLevel5LogsEnabled(): Boolean = serviceConfigs.cliqLogLevel5

    fun isTeamChannelAllowed(): Boolean = orgProperties.planDetails.isTeamChannelAllowed

    fun isExternalChannelAllowed(): Boolean = orgProperties.planDetails.isExternalChannelAllowed

    fun isForceTurnEnabled(): Boolean = serviceConfigs.forceTurnEnabled

    fun isOtherOrgChannelAllowed(): Boolean = orgProperties.orgPolicies.allowOtherOrgExternalChannel

    fun isAgendaViewEnabled(): Boolean = serviceConfigs.agendaViewEnabled

    fun isAvWmsMobileEnabled(): Boolean = serviceConfigs.isAvWmsMobileEnabled

    fun isMobilePrivacyEnabled(): Boolean = serviceConfigs.mobilePrivacy

    fun getWmsSubDomain(): String? = serviceConfigs.wmsSubDomain

    fun getWmsCompressionEnabled(): Boolean = serviceConfigs.wmsCompressionEnabled

    fun isPinMessageEnabled(): Boolean = serviceConfigs.stickyMessageEnabled

    fun isReactionsEnabled(): Boolean = serviceConfigs.reactions

    fun getWmsDomain(): String? = serviceConfigs.wmsDomain

    fun getMaxUploadFileSize(): Long = serviceConfigs.maxUploadFileSize

    fun isEventsAndroidEnabled(): Boolean = serviceConfigs.events

    /**
     * Returns true for every configuration and reads no field.
     */
    fun isNewMeetingEnabled(): Boolean = true

    fun isGroupCallRecordingAllowed(): Boolean = orgProperties.planDetails.isGroupCallRecordingAllowed

    fun getUdsDownloadUrl(): String? = serviceConfigs.udsDownloadUrl

    fun getUdsUploadUrl(): String? = serviceConfigs.udsUploadUrl

    fun getAppAccountName(): String? = orgProperties.appAccountName

    /**
     * Goes through getAppAccountId, so a null id and an empty id both count as no app account.
     */
    fun isAppAccountExists(): Boolean = !getAppAccountId().isNullOrEmpty()

    fun getBroadcastAssemblyEnabledForMobile(): Boolean = serviceConfigs.isBroadcastAssemblyEnabledForMobile

    fun isBroadcastRecordingEnabled(): Boolean = serviceConfigs.isBroadcastRecordingEnabled

    fun getAppAccountId(): String? = orgProperties.appAccountId

    fun isChannelAdvancedRuleEnabled(): Boolean = orgProperties.channelAdvancedRuleEnabled

    fun isActiveAppAccount(): Boolean = userProperties.activeAppAccount

    fun getPnsDelay(): Long = serviceConfigs.pushNotificationDelay

    fun isActiveAppAccountUser(): Boolean = userProperties.activeAppAccountUser

    fun isGroupCallGridViewEnabled(): Boolean = serviceConfigs.isGroupCallGridViewEnabled

    fun isGroupCallWhiteBoardEnabled(): Boolean = serviceConfigs.isGroupCallWhiteBoardEnabled

    fun isGroupCallStreamingAllowed(): Boolean = orgProperties.planDetails.isGroupCallStreamingAllowed

    fun isGroupCallAssignHostEnabled(): Boolean = serviceConfigs.groupCallAssignHostEnabled

    fun isPreferUsersNameEnabled(): Boolean = serviceConfigs.preferUsersName

    fun isModifiedMessageSyncV2Enabled(): Boolean = serviceConfigs.modifiedMessageSyncV2

    fun isMobileAppConfigExist(): Boolean = userProperties.isMobileAppConfigExist

    /**
     * Only the exact value -1 counts as first-time; 0 or any other value returns false.
     */
    fun isFirstTimeMobileUser(): Boolean = userProperties.mobileAppAndroidVal == -1

    fun getMessageDeleteTimeFrame(): Long = orgProperties.messageDeleteTimeFrame

    fun getMessageEditTimeFrame(): Long = orgProperties.messageEditTimeFrame

    fun getTranslationMode(): Int = userProperties.translationMode

    fun isHlsPlayerEnabled(): Boolean = serviceConfigs.hlsPlayerEnabled

    fun getThemeDetails(): ThemeDetails? = orgProperties.themeDetails

    fun getLhsOrgLmTimeMobile(): String? = orgProperties.lhsOrgLmTimeMobile

    fun getLhsLmTimeMobile(): String? = userProperties.lhsLmTimeMobile

    fun getChatLetModifyEnabledProducts(): List<String>? = serviceConfigs.chatLetModifyEnabledProducts

    fun getChatLetCbModifyEnabledProducts(): List<String>? = serviceConfigs.chatLetCbModifyEnabledProducts

    fun isGroupCallLogFileEnabled(): Boolean = serviceConfigs.isGroupCallLogFileEnabled

    fun isSpeechDetectionEnabled(): Boolean = serviceConfigs.isSpeechDetectionEnabled

    fun isGroupCallAddDeviceEnabled(): Boolean = serviceConfigs.isGroupCallAddDeviceEnabled

    fun getSheetPreviewEnabled(): Boolean = serviceConfigs.sheetSdkMobileIntegrationEnabled

    fun getDefaultNetwork(): Hashtable<*, *>? = userProperties.defaultNetwork

    fun getHasNetwork(): Boolean = userProperties.hasNetwork

    /**
     * Needs showTranslate strictly above zero (0 or negative fails) and the module table's
     * translation check to pass.
     */
    fun isShowTranslationEnabled(): Boolean = userProperties.showTranslate > 0 && moduleConfig.isMessageTranslationEnabled()

    fun getAdvancedSearchAndroidEnabled(): Boolean = serviceConfigs.advancedSearchAndroid

    fun getLhsCustomizationEnabled(): Boolean = serviceConfigs.lhsCustomizationAndroid

    fun getExcludedTranslationLanguages(): List<String>? = userProperties.excludedTranslationLanguages

    fun getTOtpEnabled(): Boolean = serviceConfigs.tOtpEnabled

    fun isSpecialMentionEnabled(): Boolean = serviceConfigs.specialMentionEnabled

    fun getSpecialMentionDescription(uniqueKey: String): String {
        // The inner return exits the whole function, so the outer elvis only covers a null map. An
        // entry qualifies when its uniqueKey is non-empty and equals the argument and its
        // description is non-empty; the first such entry's description wins. Otherwise the
        // argument comes back unchanged, e.g. "all" with no entry whose description is filled
        // returns "all".
        return serviceConfigs.specialMentionHashMap?.let { map ->
            return map.entries.firstOrNull { (_, mentionInfo) ->
                mentionInfo.uniqueKey.isNullOrEmpty().not() && mentionInfo.uniqueKey.equals(uniqueKey) &&
                        mentionInfo.description.isNullOrEmpty().not()
            }?.value?.description ?: uniqueKey
        } ?: uniqueKey
    }

    fun getSpecialMentionDisplayName(uniqueKey: String): String {
        return serviceConfigs.specialMentionHashMap?.entries?.firstOrNull { (_, value) ->
            value.uniqueKey?.isEmpty()?.not() == true && value.uniqueKey.equals(uniqueKey) &&
                    value.displayName.isNullOrEmpty().not()
        }?.value?.let { info ->
            info.displayName?.let { displayName ->
                if (displayName.isNotEmpty()) {
                    // Drop a leading '@' from the display name
                    val firstChar = displayName[0].toString()
                    // Only the first character is tested, so "@@x" becomes "@x".
                    val newStr = if (firstChar == "@") "" else firstChar
                    // substring(1) keeps everything after the first character; a one-character
                    // name "@" therefore yields an empty string, not the fallback key.
                    newStr + displayName.substring(1)
                } else null
            }
        } ?: uniqueKey
    }

    fun getSpecialMentionDisplayNameToRender(uniqueKey: String): String {
        return serviceConfigs.specialMentionHashMap?.entries?.firstOrNull { (_, value) ->
            value.uniqueKey?.isEmpty()?.not() == true && value.uniqueKey.equals(uniqueKey) &&
                    value.displayName.isNullOrEmpty().not()
        }?.value?.let { info ->
            info.displayName?.let { displayName ->
                if (displayName.contains("@")) displayName else "@$displayName"
            }
        } ?: uniqueKey
    }

    /**
     * Map keys are compared as strings, so intKey 5 matches only the key "5". Returns null when
     * the map is null, no key matches, or the matching entry has an empty or null uniqueKey.
     */
    fun getSpecialMentionUniqueKeyByIntKey(intKey: Int): String? {
        return serviceConfigs.specialMentionHashMap?.entries?.firstOrNull { (key, value) ->
            key == intKey.toString() && value.uniqueKey?.isEmpty()?.not() == true
        }?.value?.uniqueKey
    }

    fun isMessageTranslationEnabled(): Boolean = serviceConfigs.messageTranslation

    /**
     * Uses the same test as getSpecialMentionUniqueKeyByIntKey, so it is true exactly when that
     * lookup returns non-null; a null map gives false.
     */
    fun isSpecialMentionPresent(intKey: Int): Boolean {
        return serviceConfigs.specialMentionHashMap?.entries?.any { (key, value) ->
            key == intKey.toString() && value.uniqueKey?.isEmpty()?.not() == true
        } ?: false
    }

    /**
     * The plan must allow disabling history and the org policy must allow turning chat history
     * off; either one alone gives false.
     */
    fun getDisableHistoryAllowed(): Boolean {
        return orgProperties.planDetails.isDisableHistoryAllowed && orgProperties.orgPolicies.allowTurnOffChatHistory
    }

    fun getPrimeTimeAssemblyAllowed(): Boolean {
        return orgProperties.planDetails.isPrimeTimeAssemblyAllowed
    }

    fun isDeleteMessagesEnabled(): Boolean {
        return userProperties.deleteMessage
    }

    fun isEditMessageEnabled(): Boolean {
        return userProperties.editMessage
    }

    fun isPersonalChannelEnabled(): Boolean {
        return userProperties.isPersonalChannelEnabled
    }
}
