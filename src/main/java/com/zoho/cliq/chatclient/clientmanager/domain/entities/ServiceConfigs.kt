/*
 * An immutable snapshot of the chat client's service configuration: feature switches, server
 * domains, upload and download URLs, size and delay limits, version numbers and five log-level
 * flags, plus a shared default instance. Being a data class, it compares by value and offers
 * copy(), so callers can build a variant of the default by changing only the fields they need.
 * Nine fields are nullable (the special-mention map, both chat-let product lists, the AV and WMS
 * domains, both UDS URLs and the image URLs), so any reader of those fields must handle null.
 */
package com.zoho.cliq.chatclient.clientmanager.domain.entities

import com.zoho.cliq.chatclient.clientmanager.domain.ClientSyncDefaultValues

/**
 * No constructor parameter has a default value, so every one of the fields must be passed. Adding
 * a field therefore breaks each direct constructor call, including the one in the companion below,
 * until that call supplies it. Field order also fixes the order of componentN() functions, so
 * reordering breaks any positional destructuring of this class.
 */
data class ServiceConfigs(val gifServer:String,
                          val specialMentionHashMap: Map<String, SpecialMentionHash>?,
                          val isBroadcastRecordingEnabled:Boolean,
                          val isSpeechDetectionEnabled:Boolean,
                          val avCliqDomain:String?,
                          val preferUsersName:Boolean,
                          val channelParticipantSearch:Boolean,
                          val events:Boolean,
                          val isGroupCallAddDeviceEnabled:Boolean,
                          val reactions:Boolean,
                          val isCallHistoryEnabled:Boolean,
                          val stickyMessageEnabled:Boolean,
                          val chatLetCbModifyEnabledProducts: List<String>?,
                          val isAvWmsMobileEnabled:Boolean,
                          val advancedSearchAndroid:Boolean,
                          val timeZoneVersion: Int,
                          val modifiedMessageSyncV2: Boolean,
                          val isBroadcastAssemblyEnabledForMobile:Boolean,
                          val isMeetingEnabled:Boolean,
                          val messageTranslation: Boolean,
                          val chatLetModifyEnabledProducts: List<String>?,
                          val isGroupCallRecordingEnabled:Boolean,
                          val pushNotificationDelay:Long,
                          val specialMentionEnabled: Boolean,
                          val hlsPlayerEnabled:Boolean,
                          val lhsCustomizationAndroid:Boolean,
                          val groupCallAssignHostEnabled:Boolean,
                          val wmsCompressionEnabled: Boolean,
                          val udsUploadUrl: String?,
                          val udsDownloadUrl: String?,
                          val languageDetectionVersion: Int,
                          val isGroupCallWhiteBoardEnabled:Boolean,
                          val maxUploadFileSize:Long,
                          val wmsDomain:String?,
                          val wmsSubDomain:String?,
                          val forceTurnEnabled:Boolean,
                          val tOtpEnabled:Boolean,
                          val sheetSdkMobileIntegrationEnabled:Boolean,
                          val imageUrls:ImageUrls?,
                          val mobilePrivacy:Boolean,
                          val restrictOneToOneChatEnabled:Boolean,
                          val isGroupCallLogFileEnabled:Boolean,
                          val avCallHandOffEnabled: Boolean,
                          val isGroupCallGridViewEnabled:Boolean,
                          val isAutoTranslationEnabled:Boolean,
                          val cliqLogLevel1:Boolean,
                          val cliqLogLevel2:Boolean,
                          val cliqLogLevel3:Boolean,
                          val cliqLogLevel4:Boolean,
                          val cliqLogLevel5:Boolean,
                          val agendaViewEnabled:Boolean
) {
    // Holds the one fallback configuration; because it sits in the companion,
    // ServiceConfigs.default is reachable without an instance.
    companion object{
        /**
         * Built once, when the companion is first initialized, so the ClientSyncDefaultValues
         * properties it uses are read only at that moment. Every other field is a literal fixed
         * here. maxUploadFileSize is 1024 × 1024 × 50 = 52,428,800 as a Long.
         * pushNotificationDelay is 0. Both timeZoneVersion and languageDetectionVersion start at
         * -1 rather than 0. The defaults lean both ways: channelParticipantSearch, events,
         * modifiedMessageSyncV2, wmsCompressionEnabled and sheetSdkMobileIntegrationEnabled are
         * among those set true, while all five cliqLogLevel flags are false.
         */
        val default=ServiceConfigs(gifServer = "tenor",specialMentionHashMap = ClientSyncDefaultValues.specialMentionHashMap,
        isBroadcastRecordingEnabled = false,isSpeechDetectionEnabled = false, avCliqDomain = ClientSyncDefaultValues.avCliqDomain,
                preferUsersName = false, channelParticipantSearch = true, events = true, isGroupCallAddDeviceEnabled = true,
                reactions = false, isCallHistoryEnabled = false, stickyMessageEnabled = false,
                chatLetCbModifyEnabledProducts = ClientSyncDefaultValues.chatLetCbModifyEnabledProducts,
                isAvWmsMobileEnabled = false, advancedSearchAndroid = false, timeZoneVersion = -1, modifiedMessageSyncV2 = true,
                isBroadcastAssemblyEnabledForMobile = true, isMeetingEnabled =  false, messageTranslation = false,
                chatLetModifyEnabledProducts = ClientSyncDefaultValues.chatLetModifyEnabledProducts,
                isGroupCallRecordingEnabled = false, pushNotificationDelay = 0, specialMentionEnabled = false,
                hlsPlayerEnabled = false, lhsCustomizationAndroid = true, groupCallAssignHostEnabled = false, wmsCompressionEnabled = true,
                udsUploadUrl = ClientSyncDefaultValues.udsUploadUrl, udsDownloadUrl = ClientSyncDefaultValues.udsDownloadUrl,
                languageDetectionVersion = -1, isGroupCallWhiteBoardEnabled = false, maxUploadFileSize = 1024L*1024L*50L,
                wmsDomain = ClientSyncDefaultValues.wmsDomain, wmsSubDomain = ClientSyncDefaultValues.wmsSubDomain,
                forceTurnEnabled = false, tOtpEnabled = false, sheetSdkMobileIntegrationEnabled = true,
                imageUrls = ClientSyncDefaultValues.imageUrls, mobilePrivacy = false, restrictOneToOneChatEnabled = false, isGroupCallLogFileEnabled = false,
                avCallHandOffEnabled = false, isGroupCallGridViewEnabled = false, isAutoTranslationEnabled = false,
                cliqLogLevel1 = false,cliqLogLevel2 = false,cliqLogLevel3 = false,cliqLogLevel4 = false,cliqLogLevel5 = false, agendaViewEnabled =  false)
    }
}
