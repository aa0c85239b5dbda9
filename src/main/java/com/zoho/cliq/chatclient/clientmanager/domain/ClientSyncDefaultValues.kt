/*
 * Holds fixed default values for client sync settings in one singleton object. Each const val is a
 * compile-time constant copied into every place that uses it, so changing one needs those callers
 * recompiled. The other vals are nullable and start as null, so anything reading them must handle
 * absence. No member can be reassigned.
 */
package com.zoho.cliq.chatclient.clientmanager.domain

import com.zoho.cliq.chatclient.clientmanager.domain.entities.ImageUrls
import com.zoho.cliq.chatclient.clientmanager.domain.entities.SpecialMentionHash
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ThemeDetails
import java.util.Hashtable

object ClientSyncDefaultValues {

    /**
     * Typed as a nullable MutableList, yet the val is fixed at null, so this default never holds a
     * list.
     */
    val chatLetModifyEnabledProducts : MutableList<String>? = null

    val chatLetCbModifyEnabledProducts : MutableList<String>? = null

    /**
     * 52428800 equals 50 × 1024 × 1024, which is 50 MiB when the value is counted in bytes; the L
     * suffix makes it a Long.
     */
    const val maxUploadFileSize  = 52428800L

    const val cliqAccess = true

    const val deleteMessage = false

    const val editMessage = false

    const val isDisableHistoryAllowed = false

    val chatDraftsLmTime : String? = null

    val baseImageUrl : String? = null

    val botImageUrl: String? = null

    val tazImageUrl: String? = null

    val zProjectBotImageUrl: String? = null

    const val preferUsersName = false

    val appAccountName : String? = null

    val appAccountId : String? = null

    const val activeAppAccount = true

    const val activeAppAccountUser = true

    const val mobilePrivacy = false

    const val reactions = false

    const val showTranslate = 1

    const val stickyMessageEnabled = false


    const val isExternalChannelAllowed = false
    const val isTeamChannelAllowed = false
    const val channelAdvancedRuleEnabled = false
    const val restrictOneToOneChatEnabled = false
    const val allowExternalOrgUsersToViewFiles = true
    const val allowOtherOrgExternalChannel = true
    const val chatWithNonOrgExternalUsers = true
    const val isPersonalChannelEnabled = false
    const val tOtpEnabled = false

    const val isAdmin = false

    /**
     * Default GIF server, named by the plain string tenor.
     */
    const val gifServer = "tenor"

    val layoutLmTime : String? = null

    const val events = true

    const val isLicensedUser = true
    const val mobileAppAndroidVal = 0
    const val isMobileAppConfigExist = true
    /**
     * Five separate log level flags, all off by default, rather than a single level number.
     */
    const val cliqLogLevel1 = false
    const val cliqLogLevel2 = false
    const val cliqLogLevel3 = false
    const val cliqLogLevel4 = false
    const val cliqLogLevel5 = false
    /**
     * Star-projected Hashtable, so entries come out with unknown key and value types and need
     * casting before use.
     */
    val defaultNetwork : Hashtable<*, *>? = null
    val themeDetails : ThemeDetails? = null
    const val lhsCustomizationAndroid = true
    val udsUploadUrl : String? = null
    val udsDownloadUrl : String? = null
    val avCliqDomain : String ? = null
    val lhsOrgTimeMobile : String ? = null
    val lhsLmTimeMobile : String ? = null
    const val advancedSearchAndroid = false
    /**
     * Read-only Map from a String key to SpecialMentionHash, defaulting to null rather than an
     * empty map.
     */
    val specialMentionHashMap : Map<String, SpecialMentionHash>? = null
    val imageUrls : ImageUrls? = null
    const val groupCallAssignHostEnabled = false
    const val emojiSkinTone = 0
    const val sheetSdkMobileIntegrationEnabled = true
    const val allowTurnOffChatHistory = false
    const val pushNotificationDelay = 0L
    const val agendaViewEnabled = false
    const val isPrimeTimeAssemblyAllowed = false
    const val isBroadcastAssemblyEnabledForMobile = true
    const val isSpeechDetectionEnabled = false
    const val isAutoTranslationEnabled = false
    const val translationMode = 1
    const val isBroadcastRecordingEnabled = false

    const val isGroupCallRecordingEnabled = false
    const val isCallHistoryEnabled = false
    const val isAvWmsMobileEnabled = false
    const val isGroupCallRecordingAllowed = false
    const val isGroupCallStreamingAllowed = false
    const val isGroupCallWhiteBoardEnabled = false
    /**
     * Integer limit that defaults to zero, not to a positive cap.
     */
    const val groupCallParticipantLimit = 0
    const val isGroupCallGridViewEnabled = false
    const val specialMentionEnabled = false
    const val wmsCompressionEnabled = true
    val wmsDomain : String? = null
    val wmsSubDomain : String? = null
    const val hlsPlayerEnabled = false
    const val isMeetingEnabled = false
    const val isGroupCallAddDeviceEnabled = true
    /**
     * Both message time frames default to Long zero, as does pushNotificationDelay above.
     */
    const val messageEditTimeFrame = 0L
    const val messageDeleteTimeFrame = 0L
    const val messageTranslation = false
    /**
     * Both version defaults are -1, a value that no non-negative version can equal.
     */
    const val languageDetectionVersion = -1
    const val timeZonesVersion = -1

    const val channelParticipantSearch = true

    const val modifiedMessageSyncV2 = true

    val  userFieldsLmTime : String? = null

    /**
     * Read-only List, null rather than empty, so a missing list and an empty one stay
     * distinguishable.
     */
    val excludedTranslationLanguages: List<String>? = null

    const val avCallHandOffEnabled = false

    const val hasNetwork = false

    const val isGroupCallLogFileEnabled = false

    const val forceTurnEnabled = false

}
