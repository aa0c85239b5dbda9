/*
 * Reads feature switches and settings out of a nested Hashtable of module configuration, exposed
 * as extension functions on Hashtable. Each module is a sub-table keyed by name. Most checks go
 * through the private isModuleEnabled, which compares the module's "status" entry with "enabled".
 * Settings come from a module's "actions" or "configs" sub-table, and the messaging configs are
 * fetched by getMessagingConfigsTable. Channel checks map the integer channel types 1 to 4 onto
 * the org, team, private and external channel modules. No state is kept between calls, so each
 * function reads the receiver table afresh.
 */
package com.zoho.cliq.chatclient.clientmanager.domain.entities

import com.zoho.cliq.chatclient.calendar.domain.entities.GroupCallRecordingConfiguration
import com.zoho.cliq.chatclient.utils.UserPermissionUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.Hashtable

fun Hashtable<*, *>.isWidgetsEnabled() = isModuleEnabled("applets")
fun Hashtable<*, *>.isCommandsEnabled() = isModuleEnabled("commands")
/**
 * Defaults to visible: a disabled or absent module, a missing actions table or a missing "allow"
 * key all return true, and only an "allow" value of exactly "disabled" returns false; e.g.
 * "Disabled" with a capital returns true.
 */
fun Hashtable<*, *>.isEmailVisibilityEnabled(): Boolean {
    if(!isModuleEnabled("email_visibility"))
        return true
    val actions = (get("email_visibility") as Hashtable<*, *>?)?.get("actions") as Hashtable<*, *>?
    if(actions != null && actions.containsKey("allow")) {
        val allow = ZCUtil.getString(actions["allow"], "enabled")
        // A blank value counts as visible
        if(allow != null && allow.trim { it <= ' ' }.isNotEmpty())
            return allow != "disabled"
    }
    return true
}
fun Hashtable<*, *>.isAudioCallEnabled() = isModuleEnabled("audio_call")
fun Hashtable<*, *>.isVideoCallEnabled() = isModuleEnabled("video_call")
fun Hashtable<*, *>.isQrScanEnabled() = isModuleEnabled("mobileqr")
fun Hashtable<*, *>.isGroupAudioCallEnabled() = isModuleEnabled("group_audio_call")
fun Hashtable<*, *>.isGroupVideoCallEnabled() = isModuleEnabled("group_video_call")
fun Hashtable<*, *>.isGroupCallRecordingEnabled() = isModuleEnabled("group_call_recording")
fun Hashtable<*, *>.isBotsEnabled() = isModuleEnabled("bots")
fun Hashtable<*, *>.isThreadConversationsEnabled() = isModuleEnabled("thread_conversations")
fun Hashtable<*, *>.isUpdateThreadStatusEnabled() = isModuleEnabled("update_thread_status")
fun Hashtable<*, *>.isDmEnabled() = isModuleEnabled("direct_message", "enabled")
fun Hashtable<*, *>.isMessagingEnabled() = isModuleEnabled("messaging", "enabled")
fun Hashtable<*, *>.isPrivateChannelEnabled() = isModuleEnabled("private_channels")
fun Hashtable<*, *>.isExternalChannelEnabled() = isModuleEnabled("external_channels")
fun Hashtable<*, *>.isOrgChannelEnabled() = isModuleEnabled("org_channels")

fun Hashtable<*, *>.isTeamChannelEnabled() = isModuleEnabled("team_channels")

fun Hashtable<*, *>.isPrivateConversationEnabled() = isModuleEnabled("private_conversation")

fun Hashtable<*, *>.isMediaEnabled() = isModuleEnabled("media")
fun Hashtable<*, *>.isRemindersEnabled() = isModuleEnabled("reminders")
fun Hashtable<*, *>.isPrimeTimeEnabled() = isModuleEnabled("primetime")
fun Hashtable<*, *>.isScreenSharingEnabled() = isModuleEnabled("screen_sharing")
/**
 * Needs both the remote_work and the checkins modules, so if either one is not enabled the result
 * is false.
 */
fun Hashtable<*, *>.isRemoteWorkEnabled() = isModuleEnabled("remote_work") && isModuleEnabled("checkins")
fun Hashtable<*, *>.isStarredMessageEnabled() = isModuleEnabled("starred_message")
fun Hashtable<*, *>.isCalendarEventsEnabled() = isModuleEnabled("events")
fun Hashtable<*, *>.isChannelEnabled() = isModuleEnabled("channels")
fun Hashtable<*, *>.isTazEnabled() = isModuleEnabled("taz")
fun Hashtable<*, *>.getAppShortCuts(): String {
    // Unlike the other readers, these are non-null casts, so a missing mobile_app_shortcuts,
    // configs or android_shortcuts entry, or one of another type, throws instead of returning a
    // default.
    return ((get("mobile_app_shortcuts") as Hashtable<*,*>)["configs"] as Hashtable<*,*>)["android_shortcuts"] as String
}
fun Hashtable<*, *>.isGroupChatEnabled() = isModuleEnabled("group_chat")
/**
 * Inverted: mobile access is restricted unless the mobile status reads "enabled"; the "enabled"
 * second argument matches isDmEnabled and isMessagingEnabled rather than the "disabled" used
 * elsewhere.
 */
fun Hashtable<*, *>.isMobileAccessRestricted() = !isModuleEnabled("mobile", "enabled")
/**
 * True only when channels are on, at least one of the four channel types allows Create, and
 * UserPermissionUtils.isAllowChannelCreation() agrees; the Create checks run in type order 1, 2,
 * 3, 4 and stop at the first true.
 */
fun Hashtable<*, *>.isChannelCreateEnabled(): Boolean {
    return isChannelEnabled() && (
            (isChannelActionEnabled(1,ChannelActions.Create)
                    || isChannelActionEnabled(2,ChannelActions.Create)
                    || isChannelActionEnabled(3,ChannelActions.Create)
                    || isChannelActionEnabled(4,ChannelActions.Create)) && UserPermissionUtils.isAllowChannelCreation())
}
/**
 * Gates in two steps, first the channels module and then the module for the given type, before
 * reading that module's actions; a type outside 1 to 4, e.g. 0 or 5, returns false.
 */
fun Hashtable<*, *>.isChannelActionEnabled(channelType: Int, channelAction: ChannelActions): Boolean {

    if(!isChannelEnabled())
        return false
    val channelConfigs = when (channelType) {
        3 -> {
            if(!isPrivateChannelEnabled())
                return false
            get("private_channels") as Hashtable<*, *>?
        }

        4 -> {
            if(!isExternalChannelEnabled())
                return false
            get("external_channels") as Hashtable<*, *>?
        }

        2 -> {
            if(!isTeamChannelEnabled())
                return false
            get("team_channels") as Hashtable<*, *>?
        }

        1 -> {
            if(!isOrgChannelEnabled())
                return false
            get("org_channels") as Hashtable<*, *>?
        }

        else -> {
            return false
        }
    }

    // A missing module table or actions table leaves actions null, so the lookups below get null
    // values.
    val actions = channelConfigs?.get("actions") as Hashtable<*,*>?
    return when(channelAction){
        ChannelActions.Create -> ZCUtil.getString(actions?.get("create")).equals("enabled")
        ChannelActions.Edit -> ZCUtil.getString(actions?.get("edit")).equals("enabled")
        ChannelActions.Delete -> ZCUtil.getString(actions?.get("delete")).equals("enabled")
        // Participants alone passes "enabled" as the second argument to ZCUtil.getString, unlike
        // Create, Edit and Delete.
        ChannelActions.Participants -> ZCUtil.getString(actions?.get("participants"),"enabled").equals("enabled")
    }
}

/**
 * Same action lookup as isChannelActionEnabled but on the group_chat module, and here Participants
 * is read without the extra "enabled" argument.
 */
fun Hashtable<*, *>.isGroupChatActionEnabled(action: ChannelActions): Boolean{
    if(!isGroupChatEnabled())
        return false
    val actions = (get("group_chat") as Hashtable<*, *>?)?.get("actions") as Hashtable<*,*>?
    return when(action){
        ChannelActions.Create -> ZCUtil.getString(actions?.get("create")).equals("enabled")
        ChannelActions.Edit -> ZCUtil.getString(actions?.get("edit")).equals("enabled")
        ChannelActions.Delete -> ZCUtil.getString(actions?.get("delete")).equals("enabled")
        ChannelActions.Participants -> ZCUtil.getString(actions?.get("participants")).equals("enabled")
    }
}

/**
 * A null moduleName leaves moduleEnabled false, so the result is false. Even when the check runs,
 * an action value other than the two compared strings returns false. Example: isPassCode false
 * with action "disabled" gives true; isPassCode true with mobilePrivacy false skips the check and
 * gives false.
 */
fun Hashtable<*, *>.isModuleActionRestricted(moduleName: String?, actionName: String?, isPassCode: Boolean, mobilePrivacy: Boolean): Boolean {

    val moduleAttributes = moduleName?.let { get(it) } as Hashtable<*, *>?

    val moduleEnabled = moduleName?.let { isModuleEnabled(it) }?:false
    // With a passcode, an "enabled" action is restricted only under mobile privacy; without one, a "disabled" action is restricted
    var shouldCheck = mobilePrivacy
    var status = "disabled"
    var restrictedStatus = "enabled"
    if(!isPassCode){
        shouldCheck = true
        restrictedStatus = "disabled"
        status = "enabled"
    }

    if(shouldCheck&&moduleEnabled){
        val actions = moduleAttributes?.get("actions") as Hashtable<*,*>?

        return when(ZCUtil.getString(actions?.get(actionName))){
            status -> false
            restrictedStatus -> true
            else -> false
        }
    }
    return false
}


/**
 * Walks mobile_device_restriction, then configs, then secure_device_token with nullable casts, so
 * a missing level reaches ZCUtil.getString as null.
 */
fun Hashtable<*, *>.getSecureDeviceToken(): String? {
    return ZCUtil.getString(((get("mobile_device_restriction") as Hashtable<*, *>?)?.get("configs") as Hashtable<*, *>?)?.get("secure_device_token"))
}

/**
 * Picks the variant from selected_configuration. "general" builds General from
 * general_configuration. "advanced" builds Advanced from five per-chat-type entries, or returns
 * DEFAULT_ADVANCED_CONFIGURATION when advanced_configuration is absent. Any other value, empty
 * configs or no allowed_group_call_recording key gives null.
 */
fun Hashtable<*, *>.getGroupCallRecordingConfiguration(): GroupCallRecordingConfiguration?{
    val configs = (get("group_call_recording") as Hashtable<*, *>?)?.get("configs") as Hashtable<*, *>?
    if(configs.isNullOrEmpty())
        return null
    if(!configs.containsKey("allowed_group_call_recording"))
        return null
    // A safe cast here, so a non-table value makes configuration null rather than throwing.
    val configuration = configs["allowed_group_call_recording"] as? Hashtable<*,*>
    val selectedConfiguration = ZCUtil.getString(configuration?.get("selected_configuration"))
    if(selectedConfiguration=="general")
        return GroupCallRecordingConfiguration.General(GroupCallRecordingConfiguration.getRecordingConfigurationOption(
            ZCUtil.getString(configuration?.get("general_configuration"))))
    if(selectedConfiguration=="advanced"){
        val advancedConfiguration = configuration?.get("advanced_configuration") as Hashtable<*,*>?
        return if(advancedConfiguration!=null)
            // Arguments are positional in the order adhoc chats, external, team, private, org
            // channels, so reordering these lines changes which setting lands in which slot.
            GroupCallRecordingConfiguration.Advanced(
                GroupCallRecordingConfiguration.getRecordingConfigurationOption(ZCUtil.getString(advancedConfiguration["adhoc_chats"])),
                GroupCallRecordingConfiguration.getRecordingConfigurationOption(ZCUtil.getString(advancedConfiguration["external_channels"])),
                GroupCallRecordingConfiguration.getRecordingConfigurationOption(ZCUtil.getString(advancedConfiguration["team_channels"])),
                GroupCallRecordingConfiguration.getRecordingConfigurationOption(ZCUtil.getString(advancedConfiguration["private_channels"])),
                GroupCallRecordingConfiguration.getRecordingConfigurationOption(ZCUtil.getString(advancedConfiguration["org_channels"])),
            )
        else
            GroupCallRecordingConfiguration.DEFAULT_ADVANCED_CONFIGURATION
    }
    return null
}


/**
 * Uses is-checks at both levels, so a missing or wrongly typed entry yields (null, false) without
 * throwing. Example: channelType 3 reads private_channels.configs and returns its reply_mode
 * paired with allow_override.
 */
fun Hashtable<*, *>.getReplyModeAndAllowOverride(channelType: Int): Pair<String?, Boolean>{
    val configs = get(getChannelKeyFromType(channelType)).let{
        if(it is Hashtable<*, *>)
            it["configs"]
        else null
    }.let{
        if(it is Hashtable<*, *>)
            it
        else null
    }
    if(configs==null)
        return null to false
    return ZCUtil.getString(configs["reply_mode"]) to ZCUtil.getBoolean(configs["allow_override"])
}

/**
 * Any type other than 1, 2 or 3 maps to external_channels, so 4 and also 0 land there, unlike
 * isChannelActionEnabled, which rejects unknown types.
 */
private fun getChannelKeyFromType(channelType: Int): String{
    return when (channelType){
        2 -> "team_channels"
        1 -> "org_channels"
        3 -> "private_channels"
        else -> "external_channels"
    }
}

/**
 * Only the integer 1 mandates the forward info; 0, 2 or an absent key give false.
 */
fun Hashtable<*, *>.shouldMandateForwardInfo(): Boolean{
    val configs = getMessagingConfigsTable()
    return !configs.isNullOrEmpty()
            && configs.containsKey("mandate_showing_forward_info")
            && ZCUtil.getInteger(configs["mandate_showing_forward_info"]) == 1
}

/**
 * The messaging flag readers below share one pattern: no configs table or no key gives false,
 * otherwise the value goes through ZCUtil.getBoolean.
 */
fun Hashtable<*, *>.isCustomEmojisEnabled(): Boolean{
    val configs = getMessagingConfigsTable()
    return if(configs.isNullOrEmpty()||!configs.containsKey("customemoji"))
        false
    else
        ZCUtil.getBoolean(configs["customemoji"])
}

fun Hashtable<*, *>.isCustomStickersEnabled(): Boolean {
    val configs = getMessagingConfigsTable()
    return if(configs.isNullOrEmpty()||!configs.containsKey("sticker"))
        false
    else
        ZCUtil.getBoolean(configs["sticker"])
}

fun Hashtable<*, *>.isGifsEnabled(): Boolean{
    val configs = getMessagingConfigsTable()
    return if(configs.isNullOrEmpty()||!configs.containsKey("gif"))
        false
    else
        ZCUtil.getBoolean(configs["gif"])
}

/**
 * Falls back to "tenor" when the configs or the gif_server key is absent, and passes it again as
 * the ZCUtil.getString second argument; the !! throws if that call still returns null.
 */
fun Hashtable<*, *>.getGifServer(): String{
    val configs = getMessagingConfigsTable()
    return if(configs.isNullOrEmpty()||!configs.containsKey("gif_server"))
        "tenor"
    else
        ZCUtil.getString(configs["gif_server"],"tenor")!!
}

fun Hashtable<*, *>.isReadReceiptEnabled(): Boolean {
    val configs = getMessagingConfigsTable()
    return if(configs.isNullOrEmpty()||!configs.containsKey("read_receipt"))
        false
    else
        ZCUtil.getBoolean(configs["read_receipt"])
}
/**
 * Requires the messaging module and the read_receipt flag first, so custom_read_receipt alone
 * never enables it.
 */
fun Hashtable<*, *>.isCustomReadReceiptEnabled(): Boolean {
    if(!isMessagingEnabled() || !isReadReceiptEnabled())
        return false
    val configs = getMessagingConfigsTable()
    return if(configs.isNullOrEmpty()||!configs.containsKey("custom_read_receipt"))
        false
    else
        ZCUtil.getBoolean(configs["custom_read_receipt"])
}


/**
 * Defaults to access: no android_app actions or no access key gives true, and once the key exists
 * only an access value equal to "enabled" keeps the result true.
 */
fun Hashtable<*,*>.haveAndroidAppAccess(): Boolean{
    val actions = (get("android_app") as Hashtable<*,*>?)?.get("actions") as Hashtable<*,*>?

    if(actions.isNullOrEmpty()||!actions.containsKey("access"))
        return true
    val access = ZCUtil.getString(actions["access"],"enabled")
    return access == "enabled"
}

/**
 * Any non-zero integer counts as on, e.g. 2 gives true; ZCUtil.getInteger receives 0 as its second
 * argument.
 */
fun Hashtable<*, *>.isMessageTranslationEnabled(): Boolean{
    val messagingConfigs = getMessagingConfigsTable()
    if(messagingConfigs.isNullOrEmpty()){
        return false
    }
    val messageTranslationConfig = ZCUtil.getInteger(messagingConfigs["message_translation"],0)
    return messageTranslationConfig != 0
}
fun Hashtable<*, *>.isWhiteBoardModuleEnabled() = isModuleEnabled("whiteboard_in_calls")


/**
 * Reads the table under moduleKey and its status entry; a present entry that is not a Hashtable
 * makes the cast throw ClassCastException. The module counts as enabled only when the resulting
 * string equals "enabled" exactly, including case.
 */
private fun Hashtable<*, *>.isModuleEnabled(moduleKey: String, default: String = "disabled"): Boolean {
    return ZCUtil.getString((get(moduleKey) as Hashtable<*, *>?)?.get("status"),default).equals("enabled")
}

/**
 * Shared by the messaging flag readers; returns null when messaging or its configs table is
 * absent.
 */
private fun Hashtable<*, *>.getMessagingConfigsTable(): Hashtable<*, *>? {
    return (get("messaging") as Hashtable<*, *>?)?.get("configs") as Hashtable<*, *>?
}
