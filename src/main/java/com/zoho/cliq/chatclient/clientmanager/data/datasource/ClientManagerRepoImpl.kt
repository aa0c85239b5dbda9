/*
 * Turns cached client-sync payloads into a ClientSyncConfigurations value and runs the client-sync
 * request that refreshes those payloads. On the read side, getClientSyncConfiguration first tries
 * the newer cache of three blobs (user, org and service properties), which the get*Properties and
 * getServiceConfig parsers map field by field. It then tries the older cache (base config, module
 * config, features), whose *FromOld parsers also pull some values from the local data sources. If
 * neither cache is present it returns the defaults. On the write side, makeClientSync sends the
 * last stored sync time, saves the returned blobs, and compares wrapped per-field values with
 * local state to start follow-up work such as time-zone, draft, user-field, layout and
 * module-config syncs. A 403 response clears the stored configuration and the field and layout
 * times.
 */
package com.zoho.cliq.chatclient.clientmanager.data.datasource

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.clientmanager.data.datasource.local.ClientManagerLocalDataSource
import com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.ClientManagerRemoteDataSource
import com.zoho.cliq.chatclient.clientmanager.domain.ClientManagerRepository
import com.zoho.cliq.chatclient.clientmanager.domain.ClientSyncDefaultValues
import com.zoho.cliq.chatclient.clientmanager.domain.InvalidClientException
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ImageUrls
import com.zoho.cliq.chatclient.clientmanager.domain.entities.OrgPolicies
import com.zoho.cliq.chatclient.clientmanager.domain.entities.OrgProperties
import com.zoho.cliq.chatclient.clientmanager.domain.entities.PlanDetails
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ServiceConfigs
import com.zoho.cliq.chatclient.clientmanager.domain.entities.SpecialMentionHash
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ThemeDetails
import com.zoho.cliq.chatclient.clientmanager.domain.entities.UserProperties
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import com.zoho.cliq.chatclient.contacts.UserLocalDataSource
import com.zoho.cliq.chatclient.contacts.data.datasources.remote.ContactsRemoteDataSource
import com.zoho.cliq.chatclient.ktx.asyncLaunch
import com.zoho.cliq.chatclient.ktx.getBooleanFromValue
import com.zoho.cliq.chatclient.ktx.getHashtableFromValue
import com.zoho.cliq.chatclient.ktx.getIntFromValue
import com.zoho.cliq.chatclient.ktx.getListFromValue
import com.zoho.cliq.chatclient.ktx.getLongFromValue
import com.zoho.cliq.chatclient.ktx.getStringFromValue
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.timezone.data.TimeZoneDataSource
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.remote.MessageActionUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository over two pairs of data sources, one for client-manager data and one for contacts,
 * each with a local and a remote side. The parsers keep no state of their own, so every read
 * rebuilds the configuration from whatever the local stores hold at that moment.
 */
class ClientManagerRepoImpl(
    private val clientManagerRemoteDataSource: ClientManagerRemoteDataSource,
    private val clientManagerLocalDataSource: ClientManagerLocalDataSource,
    internal val contactsLocalDataSource: ContactLocalDataSource,
    private val contactsRemoteDataSource: ContactsRemoteDataSource
) : ClientManagerRepository {
    /**
     * Builds a configuration from the older cache layout. Org lmtimes, the AV domain, the
     * language-detection version and the WMS domain pair come from the local stores rather than
     * from baseConfig. moduleConfig is wrapped in a new Hashtable, so later changes to the
     * returned map do not reach the table that was passed in.
     */
    private fun getClientSyncOldConfiguration(
        cliqUser: CliqUser,
        baseConfig: Hashtable<String, Any?>,
        moduleConfig: Hashtable<String, Any?>,
        features: Hashtable<String, Any?>
    ): ClientSyncConfigurations {
        // The WMS pair is read once and unpacked into both arguments, so the domain and subdomain
        // come from the same stored pair.
        return ClientSyncConfigurations(
            userProperties = getUserPropertiesFromOld(
                baseConfig = baseConfig,
                features = features
            ),
            orgProperties = getOrgPropertiesFromOld(
                baseConfig = baseConfig,
                userFieldsLmTime = contactsLocalDataSource.getUserFieldsLmTime(cliqUser),
                layoutLmTime = contactsLocalDataSource.getUserLayoutLmTime(cliqUser)
            ),
            serviceConfigs = clientManagerLocalDataSource.getWMSDomainSubDomainOld(cliqUser).let { wmsDomainSubDomain ->
                getServiceConfigFromOld(
                    baseConfig = baseConfig,
                    features = features,
                    avCliqDomain = clientManagerLocalDataSource.getAvDomainOld(cliqUser),
                    languageDetectionVersion = clientManagerLocalDataSource.getLanguageDetectionVersion(cliqUser),
                    wmsDomain = wmsDomainSubDomain.first,
                    wmsSubDomain = wmsDomainSubDomain.second
                )
            },
            moduleConfig = Hashtable(moduleConfig)
        )
    }

    /**
     * Maps the newer org-properties blob. Each key is read with a getXFromValue helper whose
     * second argument is the fallback, so a missing key yields that fallback instead of an
     * exception. messageEditTimeFrame is the one field read without an explicit fallback.
     */
    private fun getOrgProperties(orgProperties: Hashtable<String, Any?>): OrgProperties {
        // channelAdvancedRuleEnabled falls back to false and messageDeleteTimeFrame to 0, while
        // the string times fall back to ClientSyncDefaultValues.
        return OrgProperties(
            layoutLmTime = getStringFromValue(
                orgProperties["layout_lmtime"], ClientSyncDefaultValues.layoutLmTime
            ),
            lhsOrgLmTimeMobile = getStringFromValue(
                orgProperties["lhs_org_lmtime_mobile"], ClientSyncDefaultValues.lhsOrgTimeMobile
            ),
            channelAdvancedRuleEnabled = getBooleanFromValue(
                orgProperties["channel_advanced_rule_enabled"], false
            ),
            userFieldsLmTime = getStringFromValue(
                orgProperties["userfields_lmtime"], ClientSyncDefaultValues.userFieldsLmTime
            ),
            appAccountName = getStringFromValue(
                orgProperties["appaccountname"], ClientSyncDefaultValues.appAccountName
            ),
            orgPolicies = getHashtableFromValue(orgProperties["orgpolicies"]).run {
                // A missing orgpolicies table leaves this null, so every lookup gets its fallback:
                // chat-history turn-off is denied, and the three external-sharing policies are
                // allowed.
                OrgPolicies(
                    allowTurnOffChatHistory = ZCUtil.getBoolean(this?.get("allow_turn_off_chat_history"), false),
                    chatWithNonOrgExternalUsers = ZCUtil.getBoolean(this?.get("chat_with_non_org_users"), true),
                    allowOtherOrgExternalChannel = ZCUtil.getBoolean(this?.get("allow_otherorg_external_channel"), true),
                    allowExternalOrgUsersToViewFiles = ZCUtil.getBoolean(this?.get("allow_external_orgusers_to_view_files"), true)
                )
            },
            messageDeleteTimeFrame = getLongFromValue(
                orgProperties["message_delete_timeframe"], 0L
            ),
            appAccountId = getStringFromValue(
                orgProperties["appaccountid"], ClientSyncDefaultValues.appAccountId
            ),
            messageEditTimeFrame = getLongFromValue(orgProperties["message_edit_timeframe"]),
            planDetails = getHashtableFromValue(orgProperties["plandetails"]).run {
                // The group-call limit sits one level deeper, under limits.groupCall. For example,
                // {"limits":{"groupCall":25}} gives 25, and a missing table at either level gives
                // 0. Every plan flag falls back to false.
                PlanDetails(
                    groupCallParticipantLimit = ZCUtil.getInteger(
                        getHashtableFromValue(this?.get("limits"))?.get("groupCall"),
                        0
                    ),
                    isGroupCallStreamingAllowed = ZCUtil.getBoolean(
                        this?.get("isGroupCallStreamingAllowed"),
                        false
                    ),
                    isExternalChannelAllowed = ZCUtil.getBoolean(
                        this?.get("isExternalChannelAllowed"),
                        false
                    ),
                    isGroupCallRecordingAllowed = ZCUtil.getBoolean(
                        this?.get("isGroupCallRecordingAllowed"),
                        false
                    ),
                    isPrimeTimeAssemblyAllowed = ZCUtil.getBoolean(
                        this?.get("isPrimeTimeAssemblyAllowed"),
                        false
                    ),
                    isTeamChannelAllowed = ZCUtil.getBoolean(
                        this?.get("isTeamChannelAllowed"),
                        false
                    ),
                    isDisableHistoryAllowed = ZCUtil.getBoolean(
                        this?.get("isDisableHistoryAllowed"),
                        false
                    )
                )
            },
            themeDetails = getHashtableFromValue(orgProperties["theme_details"]).run {
                // A theme table that is null or has no entries maps to the shared default theme
                // rather than to a ThemeDetails with two nulls.
                if (this.isNullOrEmpty()) {
                    ClientSyncDefaultValues.themeDetails
                } else {
                    // Either key can still be absent here, and then that field is null because the
                    // fallback passed is null.
                    ThemeDetails(
                        color = ZCUtil.getString(this["primary_color"], null),
                        themeName = ZCUtil.getString(this["theme_name"], null)
                    )
                }
            }
        )
    }

    /**
     * Same mapping as getOrgProperties, but for the older base config. Layout and user-field
     * lmtimes are supplied by the caller from the contacts store, not read from baseConfig.
     * messageEditTimeFrame falls back to 0 here.
     */
    private fun getOrgPropertiesFromOld(
        baseConfig: Hashtable<String, Any?>,
        userFieldsLmTime: String?,
        layoutLmTime: String?
    ): OrgProperties {
        return OrgProperties(
            layoutLmTime = layoutLmTime,
            lhsOrgLmTimeMobile = ZCUtil.getString(baseConfig["lhs_org_lmtime_mobile"], ClientSyncDefaultValues.lhsOrgTimeMobile),
            channelAdvancedRuleEnabled = ZCUtil.getBoolean(
                baseConfig["channel_advanced_rule_enabled"], false
            ),
            userFieldsLmTime = userFieldsLmTime,
            appAccountName = ZCUtil.getString(baseConfig["appaccountname"], ClientSyncDefaultValues.appAccountName),
            orgPolicies = try {
                // A nullable cast: a missing key gives null, and a value of another type throws
                // ClassCastException, which is caught below so the policies still get their
                // fallbacks.
                baseConfig["orgpolicies"] as Hashtable<*, *>?
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                // Either null case leads into the same fallback OrgPolicies as the newer path.
                null
            }.run {
                // The policy fallbacks match getOrgProperties: history turn-off is false, and the
                // three external-sharing policies are true.
                OrgPolicies(
                    allowTurnOffChatHistory = ZCUtil.getBoolean(this?.get("allow_turn_off_chat_history"), false),
                    chatWithNonOrgExternalUsers = ZCUtil.getBoolean(this?.get("chat_with_non_org_users"), true),
                    allowOtherOrgExternalChannel = ZCUtil.getBoolean(this?.get("allow_otherorg_external_channel"), true),
                    allowExternalOrgUsersToViewFiles = ZCUtil.getBoolean(this?.get("allow_external_orgusers_to_view_files"), true)
                )
            },
            messageDeleteTimeFrame = ZCUtil.getLong(baseConfig["message_delete_timeframe"], 0L),
            appAccountId = ZCUtil.getString(baseConfig["appaccountid"], ClientSyncDefaultValues.appAccountId),
            messageEditTimeFrame = ZCUtil.getLong(baseConfig["message_edit_timeframe"], 0L),
            planDetails = try {
                // Same nullable-cast pattern as orgpolicies. A missing or mistyped plandetails
                // entry leaves the group-call limit at 0 and every plan flag at false.
                baseConfig["plandetails"] as Hashtable<*, *>?
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                null
            }.run {
                PlanDetails(
                    groupCallParticipantLimit = ZCUtil.getInteger(
                        getHashtableFromValue(this?.get("limits"))?.get("groupCall"),
                        0
                    ),
                    isGroupCallStreamingAllowed = ZCUtil.getBoolean(
                        this?.get("isGroupCallStreamingAllowed"),
                        false
                    ),
                    isExternalChannelAllowed = ZCUtil.getBoolean(
                        this?.get("isExternalChannelAllowed"),
                        false
                    ),
                    isGroupCallRecordingAllowed = ZCUtil.getBoolean(
                        this?.get("isGroupCallRecordingAllowed"),
                        false
                    ),
                    isPrimeTimeAssemblyAllowed = ZCUtil.getBoolean(
                        this?.get("isPrimeTimeAssemblyAllowed"),
                        false
                    ),
                    isTeamChannelAllowed = ZCUtil.getBoolean(
                        this?.get("isTeamChannelAllowed"),
                        false
                    ),
                    isDisableHistoryAllowed = ZCUtil.getBoolean(
                        this?.get("isDisableHistoryAllowed"),
                        false
                    )
                )
            },
            themeDetails = try {
                // A theme_details value that is not a Hashtable is caught and treated as missing.
                baseConfig["theme_details"] as Hashtable<*, *>?
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                null
            }.run {
                // Null or empty goes to the default theme, as in the newer parser. The
                // ZCUtil.getString calls below take no fallback argument.
                if (this == null || this.isEmpty()) {
                    ClientSyncDefaultValues.themeDetails
                } else {
                    ThemeDetails(
                        color = ZCUtil.getString(this["primary_color"]),
                        themeName = ZCUtil.getString(this["theme_name"])
                    )
                }
            }
        )
    }

    /**
     * Maps the newer user-properties blob. Booleans for access and licensing fall back to true,
     * and edit/delete/admin fall back to false. Both translation ints fall back to 1.
     */
    private fun getUserProperties(userProperties: Hashtable<String, Any?>): UserProperties {
        // isMobileAppConfigExist depends only on the key being present, while mobileAppAndroidVal
        // gives 0 when the key is absent. A present key holding 0 therefore reads as existing with
        // value 0.
        return UserProperties(
            hasNetwork = getBooleanFromValue(userProperties["hasNetwork"], false),
            lhsLmTimeMobile = getStringFromValue(
                userProperties["lhs_lmtime_mobile"], ClientSyncDefaultValues.lhsLmTimeMobile
            ),
            editMessage = getBooleanFromValue(userProperties["editmessage"], false),
            activeAppAccount = getBooleanFromValue(userProperties["active_appaccount"], true),
            cliqAccess = getBooleanFromValue(userProperties["cliqaccess"], true),
            deleteMessage = getBooleanFromValue(userProperties["deletemessage"], false),
            licensedUser = getBooleanFromValue(userProperties["licenseduser"], true),
            isAdmin = getBooleanFromValue(userProperties["admin"], false),
            isMobileAppConfigExist = userProperties.containsKey("mobileapp-android"),
            mobileAppAndroidVal = getIntFromValue(userProperties["mobileapp-android"], 0),
            emojiSkinTone = getIntFromValue(userProperties["emojiskintone"], 0),
            activeAppAccountUser = getBooleanFromValue(userProperties["activeappaccountuser"], true),
            isPersonalChannelEnabled = getBooleanFromValue(
                userProperties["isPersonalChannelEnabled"],
                false
            ),
            chatsDraftLmTime = getStringFromValue(
                userProperties["chatdraft_lmtime"], ClientSyncDefaultValues.chatDraftsLmTime
            ),
            defaultNetwork = getHashtableFromValue(userProperties["defaultNetwork"])
                ?: ClientSyncDefaultValues.defaultNetwork,
            excludedTranslationLanguages = try {
                // Splits on commas with no trimming. "fr,de" gives ["fr","de"], "fr, de" gives
                // ["fr"," de"], and an empty string gives [""]. A null string falls to the default
                // list.
                getStringFromValue(userProperties["excluded_translation_languages"], null)?.split(",")
                    ?: ClientSyncDefaultValues.excludedTranslationLanguages
            } catch (e: Exception) {
                // Any exception while reading or splitting falls back to the default
                // excluded-language list.
                ClientSyncDefaultValues.excludedTranslationLanguages
            },
            translationMode = getIntFromValue(
                userProperties["translation_mode"],
                1
            ),
            showTranslate = getIntFromValue(
                userProperties["show_translate"],
                1
            )
        )
    }

    /**
     * Older-layout user properties. Most come from baseConfig, but editmessage and deletemessage
     * come from the features table. The show-translate value is read from show_translate_option,
     * whereas the newer parser reads show_translate.
     */
    private fun getUserPropertiesFromOld(
        baseConfig: Hashtable<String, Any?>,
        features: Hashtable<String, Any?>
    ): UserProperties {
        // The fallbacks match getUserProperties key by key, so both layouts give the same defaults
        // for a blob with missing keys.
        return UserProperties(
            hasNetwork = ZCUtil.getBoolean(baseConfig["hasNetwork"], false),
            lhsLmTimeMobile = ZCUtil.getString(baseConfig["lhs_lmtime_mobile"], ClientSyncDefaultValues.lhsLmTimeMobile),
            editMessage = ZCUtil.getBoolean(features["editmessage"], false),
            activeAppAccount = ZCUtil.getBoolean(baseConfig["active_appaccount"], true),
            cliqAccess = ZCUtil.getBoolean(baseConfig["cliqaccess"], true),
            deleteMessage = ZCUtil.getBoolean(features["deletemessage"], false),
            licensedUser = ZCUtil.getBoolean(baseConfig["licenseduser"], true),
            isAdmin = ZCUtil.getBoolean(baseConfig["admin"], false),
            isMobileAppConfigExist = baseConfig.containsKey("mobileapp-android"),
            mobileAppAndroidVal = ZCUtil.getInteger(baseConfig["mobileapp-android"], 0),
            emojiSkinTone = ZCUtil.getInteger(baseConfig["emojiskintone"], 0),
            activeAppAccountUser = ZCUtil.getBoolean(baseConfig["activeappaccountuser"], true),
            isPersonalChannelEnabled = ZCUtil.getBoolean(baseConfig["isPersonalChannelEnabled"], false),
            chatsDraftLmTime = ZCUtil.getString(baseConfig["chatdraft_lmtime"], ClientSyncDefaultValues.chatDraftsLmTime),
            defaultNetwork = try {
                (baseConfig["defaultNetwork"] as Hashtable<Any, Any>)
            } catch (e: Exception) {
                // The cast above is to a non-null type, so a missing key throws as well as a wrong
                // type. Both cases end up with the default network.
                ClientSyncDefaultValues.defaultNetwork
            },
            excludedTranslationLanguages = try {
                // Same comma split as the newer parser, with the same untrimmed pieces.
                ZCUtil.getString(baseConfig["excluded_translation_languages"])?.split(",")
                    ?: ClientSyncDefaultValues.excludedTranslationLanguages
            } catch (e: Exception) {
                ClientSyncDefaultValues.excludedTranslationLanguages
            },
            translationMode = ZCUtil.getInteger(baseConfig["translation_mode"], 1),
            showTranslate = ZCUtil.getInteger(baseConfig["show_translate_option"], 1)
        )
    }

    /**
     * Maps the newer service-config blob. The three nested tables are pulled out first so that the
     * domain and upload-URL fields below can read inner keys. A missing nested table makes those
     * fields fall back to ClientSyncDefaultValues.
     */
    private fun getServiceConfig(serviceConfig: Hashtable<String, Any?>): ServiceConfigs {
        val avDetails = getHashtableFromValue(serviceConfig["av_domain"])
        val udsConfigs = getHashtableFromValue(serviceConfig["uds_configs"])
        val wmsDetails = getHashtableFromValue(serviceConfig["wms_domain"])
        // gifServer is guarded twice: the helper's fallback and the elvis both give "tenor" when
        // the key is missing or yields null.
        return ServiceConfigs(
            gifServer = getStringFromValue(serviceConfig["gif_server"], "tenor") ?: "tenor",
            specialMentionHashMap = mutableMapOf<String, SpecialMentionHash>().apply {
                // Builds the mention map from an optional table. If specialmention_hash is absent,
                // the map stays empty rather than taking
                // ClientSyncDefaultValues.specialMentionHashMap as the older parser does.
                getHashtableFromValue(serviceConfig["specialmention_hash"])?.let { specialMentionHash ->
                    specialMentionHash.forEach { (key, value) ->
                        val keyInt = ZCUtil.getString(key)
                        // Entries are skipped when the key turns into a null or empty string or
                        // the value is not a nested table. The !! below is reached only after that
                        // check.
                        if (keyInt.isNullOrEmpty().not() && value is Hashtable<*, *>) {
                            this[keyInt!!] = value.run {
                                // Missing text fields inside an entry become empty strings, so
                                // every stored SpecialMentionHash has non-null fields.
                                SpecialMentionHash(
                                    displayName = ZCUtil.getString(this["display_name"]) ?: "",
                                    uniqueKey = ZCUtil.getString(this["unique_key"]) ?: "",
                                    description = ZCUtil.getString(this["desc"]) ?: "",
                                    threadDescription = ZCUtil.getString(this["thread_desc"]) ?: "",
                                )
                            }
                        }
                    }
                }
            },
            specialMentionEnabled = getBooleanFromValue(
                serviceConfig["specialmention_enabled"],
                false
            ),
            stickyMessageEnabled = getBooleanFromValue(
                serviceConfig["stickymessage_enabled"],
                false
            ),
            chatLetCbModifyEnabledProducts = getListFromValue(serviceConfig["chatlet_cb_modify_enabled_prds"]) ?: ClientSyncDefaultValues.chatLetCbModifyEnabledProducts,
            chatLetModifyEnabledProducts = getListFromValue(serviceConfig["chatlet_modify_enabled_prds"]) ?: ClientSyncDefaultValues.chatLetModifyEnabledProducts,
            lhsCustomizationAndroid = getBooleanFromValue(serviceConfig["lhs_customization_in_android"], true),
            isBroadcastAssemblyEnabledForMobile = getBooleanFromValue(serviceConfig["isPrimeTimeAssemblyEnabledForMobile"], true),
            isAvWmsMobileEnabled = getBooleanFromValue(serviceConfig["av_wms_mobile_enabled_ids"], false),
            advancedSearchAndroid = getBooleanFromValue(serviceConfig["advanced_search_android"], false),
            timeZoneVersion = getIntFromValue(serviceConfig["timezones_version"], -1),
            modifiedMessageSyncV2 = getBooleanFromValue(serviceConfig["modified_message_sync_v2"], true),
            preferUsersName = getBooleanFromValue(serviceConfig["preferUsersName"], false),
            isMeetingEnabled = getBooleanFromValue(serviceConfig["create_events"], true),
            agendaViewEnabled = ClientSyncDefaultValues.agendaViewEnabled,
            channelParticipantSearch = getBooleanFromValue(serviceConfig["channel_participants_search"], true),
            messageTranslation = getBooleanFromValue(serviceConfig["messagetranslation"], false),
            isCallHistoryEnabled = getBooleanFromValue(serviceConfig["isCallHistoryEnabled"], false),
            reactions = getBooleanFromValue(serviceConfig["reactions"], false),
            isGroupCallLogFileEnabled = getBooleanFromValue(serviceConfig["isGroupCallLogFileEnabled"], false),
            isGroupCallGridViewEnabled = getBooleanFromValue(serviceConfig["isGroupCallNewFlowEnabled"], false),
            isGroupCallRecordingEnabled = getBooleanFromValue(serviceConfig["isGroupCallRecordingEnabled"], false),
            pushNotificationDelay = getLongFromValue(serviceConfig["push_notification_delay"], 0L),
            isGroupCallWhiteBoardEnabled = getBooleanFromValue(serviceConfig["isGroupCallWhiteBoardEnabled"], false),
            groupCallAssignHostEnabled = getBooleanFromValue(serviceConfig["isGroupCallAssignHostEnabled"], false),
            isGroupCallAddDeviceEnabled = getBooleanFromValue(serviceConfig["isGroupCallAddDeviceEnabled"], true),
            isBroadcastRecordingEnabled = getBooleanFromValue(serviceConfig["isBroadcastRecordingEnabled"], false),
            isSpeechDetectionEnabled = getBooleanFromValue(serviceConfig["isSpeechDetectionEnabled"], false),
            hlsPlayerEnabled = getBooleanFromValue(serviceConfig["isHlsPlayerEnabled"], false),
            wmsCompressionEnabled = getBooleanFromValue(serviceConfig["compression_in_ws"], true),
            forceTurnEnabled = getBooleanFromValue(serviceConfig["force_turn_enabled_ids"], false),
            avCliqDomain = ZCUtil.getString(avDetails?.get("avcliqdomain")) ?: ClientSyncDefaultValues.avCliqDomain,
            udsUploadUrl = ZCUtil.getString(udsConfigs?.get("UPLOADSERVERURL")) ?: ClientSyncDefaultValues.udsUploadUrl,
            udsDownloadUrl = ZCUtil.getString(udsConfigs?.get("DOWNLOADSERVERURL")) ?: ClientSyncDefaultValues.udsDownloadUrl,
            languageDetectionVersion = getIntFromValue(serviceConfig["language_detection_version"], -1),
            maxUploadFileSize = getLongFromValue(serviceConfig["max_upload_file_size"], 52428800L), //50MB
            wmsSubDomain = ZCUtil.getString(wmsDetails?.get("wmssubdomain")) ?: ClientSyncDefaultValues.wmsSubDomain,
            wmsDomain = ZCUtil.getString(wmsDetails?.get("wmsdomain")) ?: ClientSyncDefaultValues.wmsDomain,
            tOtpEnabled = getBooleanFromValue(serviceConfig["totp_mobile"], false),
            sheetSdkMobileIntegrationEnabled = getBooleanFromValue(serviceConfig["sheet_sdk_integration_mobile_enabled"],true),
            imageUrls = getHashtableFromValue(serviceConfig["defaultimages"]).run {
                // relativeurls lives inside defaultimages. Either table being absent or of another
                // type leaves the relative image paths at their defaults.
                val relativeUrl = try {
                    this?.get("relativeurls") as Hashtable<*, *>?
                } catch (e: Exception) {
                    null
                }

                // The base URL and each relative path fall back separately, so a payload with only
                // baseurl still gets the default bot, zprojectsbot and taz paths.
                ImageUrls(
                    base = ZCUtil.getString(
                        this?.get("baseurl"), ClientSyncDefaultValues.baseImageUrl
                    ),
                    bot = ZCUtil.getString(
                        relativeUrl?.get("bot"), ClientSyncDefaultValues.botImageUrl
                    ),
                    zProjectsBot = ZCUtil.getString(
                        relativeUrl?.get("zprojectsbot"), ClientSyncDefaultValues.zProjectBotImageUrl
                    ),
                    taz = ZCUtil.getString(
                        relativeUrl?.get("taz"), ClientSyncDefaultValues.tazImageUrl
                    )
                )
            },
            mobilePrivacy = getBooleanFromValue(serviceConfig["mobile_privacy"], false),
            restrictOneToOneChatEnabled = getBooleanFromValue(serviceConfig["restrict_1_to_1_chat_enabled"], false),
            avCallHandOffEnabled =  getBooleanFromValue(serviceConfig["av_call_handoff_enabled_ids"], false),
            isAutoTranslationEnabled = getBooleanFromValue(serviceConfig["auto_translation"],false),
            cliqLogLevel1 = getBooleanFromValue(serviceConfig["cliq_log_level1"], false),
            cliqLogLevel2 = getBooleanFromValue(serviceConfig["cliq_log_level2"], false),
            cliqLogLevel3 = getBooleanFromValue(serviceConfig["cliq_log_level3"], false),
            cliqLogLevel4 = getBooleanFromValue(serviceConfig["cliq_log_level4"], false),
            cliqLogLevel5 = getBooleanFromValue(serviceConfig["cliq_log_level5"], false),
            events = getBooleanFromValue(serviceConfig["events_in_android"], false)
        )
    }

    /**
     * Older-layout service configs. Flags are split between baseConfig and features, and the
     * domain, language version and WMS pair come in as arguments read from local stores. The five
     * log levels and events are fixed to false in this path. isBroadcastAssemblyEnabledForMobile
     * falls back to false here but to true in getServiceConfig.
     */
    private fun getServiceConfigFromOld(
        baseConfig: Hashtable<String, Any?>,
        features: Hashtable<String, Any?>,
        avCliqDomain: String?,
        languageDetectionVersion: Int,
        wmsDomain: String?,
        wmsSubDomain: String?
    ): ServiceConfigs {
        // Unlike the newer parser, only the elvis supplies "tenor".
        return ServiceConfigs(
            gifServer = ZCUtil.getString(baseConfig["gif_server"]) ?: "tenor",
            specialMentionHashMap = mutableMapOf<String, SpecialMentionHash>().apply {
                // The cast is non-null, so a missing or mistyped specialmention_hash throws and
                // the catch substitutes the default mention map. That default is then iterated by
                // the same loop as real data.
                try {
                    baseConfig["specialmention_hash"] as Hashtable<String, Any>
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    ClientSyncDefaultValues.specialMentionHashMap
                }?.forEach { (key, value) ->
                    val keyInt = key
                    // Keys are used as they stand, with no empty-key check. Only entries whose
                    // value is a nested table are kept.
                    if (value is Hashtable<*, *>) {
                        this[keyInt] = value.run {
                            SpecialMentionHash(
                                displayName = ZCUtil.getString(this["display_name"]) ?: "",
                                uniqueKey = ZCUtil.getString(this["unique_key"]) ?: "",
                                description = ZCUtil.getString(this["desc"]) ?: "",
                                threadDescription = ZCUtil.getString(this["thread_desc"]) ?: "",
                            )
                        }
                    }
                }
            },
            specialMentionEnabled = ZCUtil.getBoolean(baseConfig["specialmention_enabled"], false),
            stickyMessageEnabled = getBooleanFromValue(baseConfig["stickymessage_enabled"], false),
            chatLetCbModifyEnabledProducts = try {
                (baseConfig["chatlet_cb_modify_enabled_prds"] as List<String>?)
            } catch (e: Exception) {
                // Nullable cast: a missing key gives null, not this default. Only a value of
                // another type lands here. The element type is not checked at runtime.
                ClientSyncDefaultValues.chatLetCbModifyEnabledProducts
            },
            chatLetModifyEnabledProducts = try {
                (baseConfig["chatlet_modify_enabled_prds"] as List<String>?)
            } catch (e: Exception) {
                // Same rule as the cb list: null when the key is missing, the default only when
                // the cast fails.
                ClientSyncDefaultValues.chatLetModifyEnabledProducts
            },
            lhsCustomizationAndroid = ZCUtil.getBoolean(features["lhs_customization_in_android"], true),
            isBroadcastAssemblyEnabledForMobile = ZCUtil.getBoolean(features["isPrimeTimeAssemblyEnabledForMobile"], false),
            isAvWmsMobileEnabled = ZCUtil.getBoolean(baseConfig["av_wms_mobile_enabled_ids"], false),
            advancedSearchAndroid = ZCUtil.getBoolean(features["advanced_search_android"], false),
            timeZoneVersion = ZCUtil.getInteger(baseConfig["timezones_version"], -1),
            modifiedMessageSyncV2 = ZCUtil.getBoolean(baseConfig["modified_message_sync_v2"], true),
            preferUsersName = ZCUtil.getBoolean(baseConfig["preferUsersName"], false),
            isMeetingEnabled = ZCUtil.getBoolean(baseConfig["create_events"], true),
            agendaViewEnabled = ClientSyncDefaultValues.agendaViewEnabled,
            channelParticipantSearch = ZCUtil.getBoolean(features["channel_participants_search"], true),
            messageTranslation = ZCUtil.getBoolean(features["messagetranslation"], false),
            isCallHistoryEnabled = ZCUtil.getBoolean(features["isCallHistoryEnabled"], false),
            reactions = ZCUtil.getBoolean(features["reactions"], false),
            isGroupCallLogFileEnabled = ZCUtil.getBoolean(features["isGroupCallLogFileEnabled"], false),
            isGroupCallGridViewEnabled = ZCUtil.getBoolean(features["isGroupCallNewFlowEnabled"], false),
            isGroupCallRecordingEnabled = ZCUtil.getBoolean(features["isGroupCallRecordingEnabled"], false),
            pushNotificationDelay = ZCUtil.getLong(baseConfig["push_notification_delay"], 0L),
            isGroupCallWhiteBoardEnabled = ZCUtil.getBoolean(features["isGroupCallWhiteBoardEnabled"], false),
            groupCallAssignHostEnabled = ZCUtil.getBoolean(features["isGroupCallAssignHostEnabled"], false),
            isGroupCallAddDeviceEnabled = ZCUtil.getBoolean(features["isGroupCallAddDeviceEnabled"], true),
            isBroadcastRecordingEnabled = ZCUtil.getBoolean(features["isBroadcastRecordingEnabled"], false),
            isSpeechDetectionEnabled = ZCUtil.getBoolean(features["isSpeechDetectionEnabled"], false),
            hlsPlayerEnabled = ZCUtil.getBoolean(features["isHlsPlayerEnabled"], false),
            wmsCompressionEnabled = ZCUtil.getBoolean(features["compression_in_ws"], true),
            udsUploadUrl = ZCUtil.getString(features["UPLOADSERVERURL"], ClientSyncDefaultValues.udsUploadUrl),
            udsDownloadUrl = ZCUtil.getString(features["DOWNLOADSERVERURL"], ClientSyncDefaultValues.udsDownloadUrl),
            forceTurnEnabled = ZCUtil.getBoolean(baseConfig["force_turn_enabled_ids"], false),
            maxUploadFileSize = ZCUtil.getLong(baseConfig["max_upload_file_size"], 52428800L), //50MB
            avCliqDomain = avCliqDomain,
            languageDetectionVersion = languageDetectionVersion,
            // The caller passes the stored subdomain as wmsDomain and the stored domain as
            // wmsSubDomain (getWMSDomainSubDomainOld pairs them that way), so the names cross here.
            wmsSubDomain = wmsDomain ?: ClientSyncDefaultValues.wmsDomain,
            wmsDomain = wmsSubDomain ?: ClientSyncDefaultValues.wmsSubDomain,
            tOtpEnabled = ZCUtil.getBoolean(features["totp_mobile"], false),
            sheetSdkMobileIntegrationEnabled = ZCUtil.getBoolean(features["sheet_sdk_integration_mobile_enabled"],true),
            imageUrls = try {
                // A missing or mistyped defaultimages gives null, and all image URLs then take
                // their defaults.
                baseConfig["defaultimages"] as Hashtable<*, *>?
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                null
            }.run {
                // relativeurls is read only if the outer table exists. A failed cast leaves the
                // relative paths at their defaults.
                val relativeUrl = try {
                    this?.get("relativeurls") as Hashtable<*, *>?
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    null
                }

                // The base URL gets the default twice, once through the fallback argument and once
                // through the elvis, so it is never null here.
                ImageUrls(
                    base = ZCUtil.getString(
                        this?.get("baseurl"), ClientSyncDefaultValues.baseImageUrl
                    ) ?: ClientSyncDefaultValues.baseImageUrl,
                    bot = ZCUtil.getString(
                        relativeUrl?.get("bot"), ClientSyncDefaultValues.botImageUrl
                    ),
                    zProjectsBot = ZCUtil.getString(
                        relativeUrl?.get("zprojectsbot"), ClientSyncDefaultValues.zProjectBotImageUrl
                    ),
                    taz = ZCUtil.getString(
                        relativeUrl?.get("taz"), ClientSyncDefaultValues.tazImageUrl
                    )
                )
            },
            mobilePrivacy = ZCUtil.getBoolean(baseConfig["mobile_privacy"], false),
            restrictOneToOneChatEnabled = ZCUtil.getBoolean(baseConfig["restrict_1_to_1_chat_enabled"], false),
            avCallHandOffEnabled = ZCUtil.getBoolean(baseConfig["av_call_handoff_enabled_ids"], false),
            isAutoTranslationEnabled = ZCUtil.getBoolean(features["auto_translation"],false),
            cliqLogLevel1 = false,
            cliqLogLevel2 = false,
            cliqLogLevel3 = false,
            cliqLogLevel4 = false,
            cliqLogLevel5 = false,
            events = false
        )
    }

    /**
     * Assembles the newer-layout configuration. moduleconfig is taken from the org-properties blob
     * and copied into a new Hashtable, with an empty table when the key is missing or not a table.
     */
    private fun getClientSyncConfiguration(
        orgProperties: Hashtable<String, Any?>,
        userProperties: Hashtable<String, Any?>,
        serviceConfig: Hashtable<String, Any?>
    ): ClientSyncConfigurations {
        return ClientSyncConfigurations(
            userProperties = getUserProperties(userProperties),
            orgProperties = getOrgProperties(orgProperties),
            serviceConfigs = getServiceConfig(serviceConfig),
            moduleConfig = Hashtable(getHashtableFromValue(orgProperties["moduleconfig"]) ?: Hashtable<String, Any>())
        )
    }

    /**
     * Tries the newer cache, then the older one, then the defaults, and returns the first that
     * exists. The casts are unchecked, so a stored blob that does not decode to a Hashtable throws
     * out of this method instead of falling through.
     */
    override suspend fun getClientSyncConfiguration(cliqUser: CliqUser): ClientSyncConfigurations {
        // The newer cache is ordered as service config, user properties, org properties, which is
        // the reverse of how they are passed on below.
        clientManagerLocalDataSource.getClientSyncCachedData(cliqUser)?.let {
            val orgProperties = HttpDataWraper.getObject(it.third) as Hashtable<String, Any?>
            val userProperties = HttpDataWraper.getObject(it.second) as Hashtable<String, Any?>
            val serviceConfig = HttpDataWraper.getObject(it.first) as Hashtable<String, Any?>
            return getClientSyncConfiguration(
                orgProperties, userProperties, serviceConfig
            )
        }

        // The older cache is ordered as base config, module config, features.
        clientManagerLocalDataSource.getOldClientSyncCachedData(cliqUser)?.let {
            return getClientSyncOldConfiguration(
                cliqUser,
                baseConfig = HttpDataWraper.getObject(it.first) as Hashtable<String, Any?>,
                moduleConfig = HttpDataWraper.getObject(it.second) as Hashtable<String, Any?>,
                features = HttpDataWraper.getObject(it.third) as Hashtable<String, Any?>
            )
        }
        // Reached only when neither cache is present.
        return ClientSyncConfigurations.default
    }

    /**
     * Fetches the user-field definitions on the IO dispatcher and stores them keyed by
     * unique_name. If two entries share a unique_name, the later one overwrites the earlier. The
     * casts assume a list under "list", and a response of another shape throws here rather than
     * returning Failure.
     */
    override suspend fun getUserFields(cliqUser: CliqUser): OneShotResult {
        return withContext(Dispatchers.IO) {
            val result = contactsRemoteDataSource.getUserFields(cliqUser)
            if (result.isSuccessFul()) {
                val response = HttpDataWraper.getObject(result.data as String?) as Hashtable<String, Any>
                val data = response["list"] as ArrayList<Hashtable<String, Any>>
                val newHt = Hashtable<String, Hashtable<String, Any>>()
                data.forEach {
                    newHt[it["unique_name"] as String] = it
                }
                // An empty list clears the stored contact data instead of writing an empty field
                // table.
                if (newHt.isEmpty()) {
                    ChatServiceUtil.clearUserContactData(cliqUser)
                } else {
                    // The field table is encoded back to a string for storage, and the field
                    // mapping is cleared after the write, so that mapping is rebuilt from the new
                    // fields.
                    contactsLocalDataSource.updateFieldColumns(
                        cliqUser,
                        HttpDataWraper.getString(newHt)
                    )
                    ChatServiceUtil.clearUserFieldMapping(cliqUser)
                }
                OneShotResult.Success
            } else {
                // Any non-successful result gives a Failure carrying UiText.nothing, with no error
                // detail passed on.
                OneShotResult.Failure(UiText.nothing)
            }
        }
    }

    /**
     * Fetches the user layout on the IO dispatcher and stores, for each unique_name, its sections
     * list. A duplicate name keeps the last sections seen. There is no special case for an empty
     * list, so an empty table is stored.
     */
    override suspend fun getUsersLayout(cliqUser: CliqUser): OneShotResult {
        return withContext(Dispatchers.IO) {
            val result = contactsRemoteDataSource.getUsersLayout(cliqUser)
            if (result.isSuccessFul()) {
                val response = HttpDataWraper.getObject(result.data as String?) as Hashtable<String, Any>
                val data = response["data"] as ArrayList<Hashtable<String, Any>>
                val fieldLayoutHt = Hashtable<String, ArrayList<Any>>()
                data.forEach {
                    fieldLayoutHt[it["unique_name"] as String] =
                        it["sections"] as ArrayList<Any>
                }
                contactsLocalDataSource.updateFieldLayout(
                    cliqUser,
                    HttpDataWraper.getString(fieldLayoutHt)
                )
                // Success is returned once the layout is written. makeClientSync saves the layout
                // lmtime only on this result.
                OneShotResult.Success
            } else {
                OneShotResult.Failure(UiText.nothing)
            }
        }
    }

    /**
     * Delegates to the local store. It does not check whether any cached blob can be parsed.
     */
    override fun isClientSyncedAtLeastOnce(cliqUser: CliqUser): Boolean {
        return clientManagerLocalDataSource.isClientSyncedAtLeastOnce(cliqUser)
    }

    /**
     * Runs one client sync on the IO dispatcher. It sends the stored last-modified time, saves the
     * new time from the X-ZCOperation header, stores the three blobs, and then compares wrapped
     * field values with local state to decide on follow-up work. A successful response always
     * gives Result.success(true), even when the body cannot be parsed.
     */
    override suspend fun makeClientSync(cliqUser: CliqUser): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            val clientSyncLastModifiedTime =
                clientManagerLocalDataSource.getClientSyncLastModifiedTime(cliqUser)
            val result =
                clientManagerRemoteDataSource.getClientSync(cliqUser, clientSyncLastModifiedTime)
            if (result.isSuccessFul()) {
                // The header is parsed as a long and stored only when it is greater than 0, so a
                // missing, blank, zero or unparsable header keeps the previous time for the next
                // request.
                result.responseHeaders?.get("X-ZCOperation")?.let {
                    it.trim().let { processedValue ->
                        if (processedValue.isEmpty().not()) {
                            val value = ZCUtil.getLong(it)
                            if (value > 0) {
                                clientManagerLocalDataSource.updateClientSyncLastModifiedTime(
                                    cliqUser, value
                                )
                            }
                        }
                    }
                }

                // -5 marks "timezones_version not in this response". The time-zone sync below runs
                // only when the value was replaced and differs from the stored version.
                var clientSyncTimeZoneVersion = -5
                var clientSyncHrValue: String? = null
                var clientSyncUserFieldsLmTime: String? = null
                var clientSyncLayoutLmTime: String? = null
                var clientSyncPreferUserName = false
                var clientSyncChatDraftLmTime: String? = null

                var modComponents: Hashtable<String, Any?>? = null

                // Safe casts give null for any part missing or of another type, so a response
                // without data skips every comparison block below and still stores null blobs.
                val response = HttpDataWraper.getObject(result.data) as? Hashtable<String, Any?>
                val data = (response?.get("data") as? Hashtable<String, Any?>)
                // The three blobs are encoded back to strings for storage, while the same parts
                // are also read as tables for the per-field checks.
                val userProperties = data?.let { HttpDataWraper.getString(it["userprops"]) }
                val orgProperties = data?.let { HttpDataWraper.getString(it["orgprops"]) }
                val serviceConfig = data?.let { HttpDataWraper.getString(it["serviceconfigs"]) }
                val orgPropertiesHashtable = (data?.get("orgprops") as? Hashtable<String, Any?>)
                val userPropertiesHashtable = (data?.get("userprops") as? Hashtable<String, Any?>)
                val serviceConfigHashtable =
                    (data?.get("serviceconfigs") as? Hashtable<String, Any?>)

                // Fields in this response are wrapped. For example,
                // {"chatdraft_lmtime":{"value":"123"}} yields "123".
                userPropertiesHashtable?.let {
                    (it["chatdraft_lmtime"] as? Hashtable<String, Any?>)?.let { lmTime ->
                        clientSyncChatDraftLmTime = ZCUtil.getString(lmTime["value"])
                    }
                }

                // If org_state.value.modified_fields is, for example, "email,phone", then those
                // two field names are cleared from the local user data. An org_state without a
                // value table leaves the let through the labelled return.
                orgPropertiesHashtable?.let {
                    (it["org_state"] as? Hashtable<String, Any?>)?.let { orgState ->
                        val orgStateValues =
                            orgState["value"] as? Hashtable<String, Any?> ?: return@let
                        if (orgStateValues.size > 0) {
                            ZCUtil.getString(orgStateValues["modified_fields"])?.let { modifiedFieldsString ->
                                if (modifiedFieldsString.isEmpty().not()) {
                                    val modifiedFieldSet =
                                        modifiedFieldsString.split(",").toTypedArray()
                                    UserLocalDataSource.clearUserDataFields(
                                        cliqUser,
                                        modifiedFieldSet
                                    )
                                }
                            }
                        }
                    }
                    (it["layout_lmtime"] as? Hashtable<String, Any?>)?.let { layoutLmTime ->
                        clientSyncLayoutLmTime =
                            ZCUtil.getString(layoutLmTime["value"])
                    }

                    (it["userfields_lmtime"] as? Hashtable<String, Any?>)?.let { userField ->
                        clientSyncUserFieldsLmTime =
                            ZCUtil.getString(userField["value"])
                    }

                    (it["hr_system"] as? Hashtable<String, Any?>)?.let { hrValue ->
                        clientSyncHrValue = ZCUtil.getString(hrValue["value"])
                    }
                }

                // The preferUsersName flag stays false when the key is missing, so a sync without
                // it turns off a locally enabled setting in the check below.
                serviceConfigHashtable?.let {
                    (it["timezones_version"] as? Hashtable<String, Any?>)?.let { timezoneVer ->
                        clientSyncTimeZoneVersion = ZCUtil.getInteger(timezoneVer["value"])
                    }

                    (it["preferUsersName"] as? Hashtable<String, Any?>)?.let { preferUserName ->
                        clientSyncPreferUserName = ZCUtil.getBoolean(preferUserName["value"])
                    }

                    (it["moduleconfig"] as? Hashtable<String, Any?>)?.let { modConfig ->
                        modComponents = Hashtable(modConfig)
                    }
                }

                // Read before updateClientSyncConfigurations runs below, so the value handed to
                // handleModuleConfigChange is the one held before this sync writes anything.
                val clientSyncModuleConfig =
                    clientManagerLocalDataSource.getModuleConfig(cliqUser)

                // Stores the three blobs, possibly null, which getClientSyncConfiguration later
                // decodes.
                clientManagerLocalDataSource.updateClientSyncConfigurations(
                    cliqUser, userProperties, orgProperties, serviceConfig
                )

                UserLocalDataSource.run {
                    // Writes only when the value changed, which avoids a write on every sync.
                    if (isPreferUserNameEnabled(cliqUser) != clientSyncPreferUserName) {
                        updatePreferUsersName(cliqUser, clientSyncPreferUserName)
                    }
                }

                // For example, if the stored version is 3 and the response carries {"value":4}, a
                // time-zone sync to 4 is handed to asyncLaunch. A response without the key leaves
                // -5 and nothing runs.
                if (clientSyncTimeZoneVersion != -5 && TimeZoneDataSource.getTimeZoneVersion(
                        cliqUser
                    ) != clientSyncTimeZoneVersion
                ) {
                    asyncLaunch {
                        TimeZoneDataSource.syncTimeZones(cliqUser, clientSyncTimeZoneVersion)
                    }
                }

                // A draft sync starts only when the response carries a non-empty time that differs
                // from the stored one.
                if (clientSyncChatDraftLmTime.isNullOrEmpty().not()
                    && clientSyncChatDraftLmTime != clientManagerLocalDataSource.getChatDraftLmTime(
                        cliqUser
                    )
                ) {
                    asyncLaunch {
                        ChatServiceUtil.syncChatDrafts(cliqUser)
                    }
                    // The draft time is stored right away, without waiting for the launched sync.
                    // A failed draft sync therefore does not run again until the server time
                    // changes.
                    clientManagerLocalDataSource.updateChatDraftLmTime(
                        cliqUser, clientSyncChatDraftLmTime
                    )
                }

                // Only a non-empty HR value from the server is acted on. A missing one leaves both
                // the contact data and the stored value untouched.
                if (clientSyncHrValue.isNullOrEmpty().not()) {
                    // Contact data is cleared when no HR value was stored before, or when a
                    // non-empty stored value differs from the new one. A stored value that is
                    // empty is replaced without clearing.
                    contactsLocalDataSource.getHrSystemValue(cliqUser).let { (exist, value) ->
                        if (exist) {
                            if (value.isNullOrEmpty().not() && clientSyncHrValue != value) {
                                ChatServiceUtil.clearUserContactData(cliqUser)
                            }
                        } else {
                            ChatServiceUtil.clearUserContactData(cliqUser)
                        }
                    }
                    // Stored in every branch, so the next sync compares against this value.
                    contactsLocalDataSource.updateHrSystemValue(cliqUser, clientSyncHrValue)
                }

                if (clientSyncUserFieldsLmTime.isNullOrEmpty().not()) {
                    val lastUpdatedUserFieldsLmTime =
                        contactsLocalDataSource.getUserFieldsLmTime(cliqUser)
                    // The user fields are fetched again when no time is stored or the stored time
                    // differs from the server's.
                    if (lastUpdatedUserFieldsLmTime.isNullOrEmpty()
                        || lastUpdatedUserFieldsLmTime != clientSyncUserFieldsLmTime
                    ) {
                        asyncLaunch {
                            // The new lmtime is saved only after a Success, so a failed fetch
                            // keeps the old time and is tried again on the next sync.
                            if (getUserFields(cliqUser) is OneShotResult.Success) {
                                contactsLocalDataSource.updateUserFieldsLmTime(cliqUser, clientSyncUserFieldsLmTime)
                            }
                        }
                    }
                }

                if (clientSyncLayoutLmTime.isNullOrEmpty().not()) {
                    val lastUpdatedUserFieldsLmTime =
                        contactsLocalDataSource.getUserLayoutLmTime(cliqUser)
                    // Same rule as user fields: refetch when the stored layout time is empty or
                    // differs.
                    if (lastUpdatedUserFieldsLmTime.isNullOrEmpty()
                        || lastUpdatedUserFieldsLmTime != clientSyncLayoutLmTime
                    ) {
                        asyncLaunch {
                            // As with user fields, the layout time is written only on Success.
                            if (getUsersLayout(cliqUser) is OneShotResult.Success) {
                                contactsLocalDataSource.updateUserLayoutLmTime(cliqUser, clientSyncLayoutLmTime)
                            }
                        }
                    }
                }

                // Launched on every successful sync, even when the response had no moduleconfig
                // and modComponents is null.
                asyncLaunch {
                    ChatServiceUtil.handleModuleConfigChange(clientSyncModuleConfig, modComponents)
                }

                // The message actions (offered on a message's long-press) are fetched in the
                // background, from the sync token of the last fetch.
                MessageActionUtil(cliqUser).start()

                Result.success(true)
            } else {
                // A 403 resets the stored sync configurations and nulls both contact lmtimes, so
                // the next successful sync fetches fields and layout again.
                if (result.responseCode == 403) {
                    clientManagerLocalDataSource.resetClientSyncConfigurations(cliqUser)
                    contactsLocalDataSource.updateUserFieldsLmTime(cliqUser, null)
                    contactsLocalDataSource.updateUserLayoutLmTime(cliqUser, null)
                    Result.failure(
                        InvalidClientException(
                            HttpDataWraper.getObject(result.error).run {
                                // The exception message is the error's "code" when the error
                                // decodes to a table, the decoded string when it decodes to a
                                // string, and otherwise the raw error text.
                                when (this) {
                                    is Hashtable<*, *> -> {
                                        ZCUtil.getString(this["code"])
                                    }
                                    is String -> {
                                        this
                                    }
                                    else -> {
                                        result.error
                                    }
                                }
                            }
                        )
                    )
                } else {
                    // Any other failure wraps the response body, not the error, in a plain
                    // Exception.
                    Result.failure(Exception(result.data))
                }
            }
        }
    }

    /**
     * Writes the given module-config string straight to the local store. Nothing here parses it or
     * runs handleModuleConfigChange.
     */
    override suspend fun updateModuleConfig(cliqUser: CliqUser, moduleConfig: String) {
        clientManagerLocalDataSource.updateModuleConfig(cliqUser, moduleConfig)
    }
}
