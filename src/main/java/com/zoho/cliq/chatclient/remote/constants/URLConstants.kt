/*
 * Collects relative API paths, static asset paths and header names, and builds absolute URLs from
 * them. Most paths are relative, and many contain positional placeholders such as %1$s. Callers
 * fill these with String.format, either directly or through getResolvedUrl. Host names come from
 * the URL callback registered with the SDK: getAppUrl joins its domain prefix with the user's base
 * domain, and the network variants add the user's network URL prefix from NetworkUtil. The two
 * streaming URL properties are computed once, when the object is first initialised, so the app
 * context and the current user must be available by then.
 */
package com.zoho.cliq.chatclient.remote.constants

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil

object URLConstants {
    /**
     * CHATS_V2 is interpolated into many const templates below; because they are compile-time
     * constants, changing it changes every dependent path when the code is built.
     */
    const val CHATS_V1 = "api/v1/chats"
    const val CHATS_V2 = "api/v2/chats"

    /**
     * Authentication Url
     */

     const val GETAPPACCOUNTID = "getappaccountid.api"
     const val CREATEAPPACCOUNT = "createappaccount.api"
     const val REQUESTOJOIN = "requesttojoinappaccount.api"
     const val REQUESTADMIN = "sendregisterrequestmail.api"

    /**
     * ZohoUser Url
     */
     const val GETZOHOUSERS = "getzohousers.api"
     const val ADDCONTACT = "addcontact.api"
     const val APPROVECONTACT = "approvecontact.api"
     const val DELETECONTACT = "deletecontact.api"
     const val DELETEMEMBER = "deletemember.api"
    const val GETUSERFIELDS = "api/v2/userfields"
     const val SETSTATUS = "setstatus.api"
     const val GETSTATUS = "getstatus.api"
     const val DELETESTATUS = "deletestatus.api"
     const val CLEARTEMPSTATUS = "cleartempstatus.api"
     const val CLEARCUSTOMSTATUS = "clearcstatus.api"
     const val SENDFEEDBACK = "sendfeedback.api"
     const val INVITEUSERS = "inviteuserstoorg.api"
     const val SETLOCATION = "setlocation.api"
     const val SETTITLE = "settitle.api"
     const val GETCONTACTS = "api/v2/contacts"
     const val SYNCCONTACTS = "api/v2/contacts/sync"
     const val GETTIMEZONES = "api/v2/timezones"
    const val USERS = "api/v2/users"

    /**
     * Groups Url
     */

     const val CREATECHAT = "createim.api"
     const val ADDMEMBER = "addmember.api"
     /**
      * Templates like this use positional %1$s and %2$s slots, so arguments must be passed in slot
      * order; formatting this one with "c1" gives api/v2/chats/c1/leave.
      */
     const val LEAVECHAT = "$CHATS_V2/%1\$s/leave"
     const val GETMESSAGEACTION = "api/v2/messageactions"
     const val SENDMESSAGE = "sendofficechatmessage.api"
     const val SAVEDRAFT = "$CHATS_V2/%1\$s/draft"
     const val MOB_ACK = "mobileack.api"
     const val CLIENTSYNC = "clientsync.api"
     const val GETGROUPMEMBERS = "getgroupmembers.api"
     const val ADDGROUPMEMBER = "addgmember.api"
     const val DELETECHAT = "deleteselectedchat.api"
     const val JOIN_CHAT = "joinchat.api"

     const val REGISTERUNS = "registermobileinpns.api"


     const val DOWNLOADFILE = "download.api"
     const val GETMENTIONS = "getmymentions.api"
     const val GETSTARS = "api/v1/stars"
     const val PROPOGATESEEN = "propagatemsgseen.api"
     const val GETGIFS = "api/v2/gifs"
     const val COMMANDS = "api/v2/commands"
     const val COMMAND_SUGGESTION = "api/v1/commands/%1\$s/suggestions"
     const val CANCELJOINREQUEST = "canceljoinrequest.api"
     const val JOINCHANNEL = "api/v1/channels/%1\$s/join"


    // Messages

     const val GETTRANSCRIPTASJSON = "$CHATS_V2/%1\$s/transcript"
     /**
      * Needs two format arguments: the first goes after chats/ and the second after transcript/.
      */
     const val GETEDITMSG = "$CHATS_V2/%1\$s/transcript/%2\$s"
     const val GETEDITEDMSG = "$CHATS_V2/%1\$s/editedtranscript"
     const val MESSAGESEARCH = "api/v1/messagesearch"
     const val FORWARDCHAT = "api/v1/chats/%1\$s/forward"
     const val FORKCHAT = "api/v1/chats/%1\$s/fork"
     const val SHAREGIF = "api/v1/chats/%1\$s/sharegif"
     const val SHAREINTEGRESP = "api/v1/chats/%1\$s/shareintegrationresponse"
     const val EXECUTEBOTACTION = "api/v1/bots/%1\$s/executeaction"
     const val EXECUTESYSTEMFUNC = "executesystemaction.api"
     const val EXECUTEFUNCTION = "executefunction.api"
     const val EXECUTEACTION = "api/v1/messageactions/%1\$s/executeaction"
     const val TRANSLATE_MESSAGE = "$CHATS_V2/%1\$s/messages/%2\$s/translations"
     const val BLOCK_USER = "$CHATS_V2/%1\$s/guests/%2\$s/block"
     const val UNBLOCK_USER = "$CHATS_V2/%1\$s/guests/%2\$s/unblock"

    // AudioVideo Call Service

     const val SENDPRIMETIMESTATS = "api/v2/primetimes/%1\$s/stats"
     const val JOINPRIMETIME = "joinprimetime.do"

    /**
     * Two arguments, in path order: the first goes after chats/ and the second after messages/.
     */
    const val REACTION_ADD = "$CHATS_V2/%1\$s/messages/%2\$s/reactions"

    // Onboarding

     const val SENDINVITATION = "api/v2/primetimes/%1\$s/invitation"
     const val UPDATECONNECTIONSTATUS = "api/v2/primetimes/%1\$s/updateconnectionstatus"
     const val GETONBOARDINGDETAILS = "getonboardingdetails.api"
     const val SENDSUPPORTMAIL = "sendonboardingsupportmail.api"

    // implicit chatlet
     const val ATTACHMENTS = "api/v1/attachments"
     const val PIN_MESSAGE = "$CHATS_V2/%1\$s/stickymessage"
     const val MARK_AS_READ_BATCH = "markasread.api"

     const val FETCH_TABS = "api/v2/tabs"
     const val GETBOTS = "api/v2/bots"
     const val SUBSCRIBE_BOT = "api/v1/bots/%1\$s/subscribe"
     const val UNSUBSCRIBE_BOT = "api/v1/bots/%1\$s/unsubscribe"
     const val EXTENSIONS = "api/v2/extensions/%1\$s/forms/%2\$s/actions/view"
     const val FETCHMEDIA = "$CHATS_V2/%1\$s/media"
     const val LEAVECHANNEL = "api/v1/channels/%1\$s/leave"
     const val JOINBROADCAST = "api/v2/primetimes/%1\$s/join"
     const val LEAVEBROADCAST = "api/v2/primetimes/%1\$s/leave"
     const val PRIMETIMEDETAILS = "api/v2/primetimes/%1\$s"
     const val PRIMETIMEGUESTDETAILS = "api/v2/primetimes/%1\$s/details"
     const val UPDATEICECANDIDATE = "api/v2/primetimes/%1\$s/peers/%2\$s/icecandidate"
     const val SENDOFFER = "api/v2/primetimes/%1\$s/offer"
     const val CHAT_CLEAR_MESSAGES = "api/v1/chats/%1\$s/clear"
     const val CHAT_DELETE_MESSAGE = "$CHATS_V2/%1\$s/messages/%2\$s"
     const val CHANNEL_CLEAR_MESSAGES = "api/v1/channels/%1\$s/clearmessages"

    // implicitchatlets
     const val FORM_URL = "api/v2/forms/%1\$s/actions/"
     /**
      * Resolves to api/v2/forms/%1$s/actions/view, so it still needs the form argument when
      * formatted.
      */
     const val FORM_VIEW = "$FORM_URL" + "view"
     const val FORM_FILE_URL = "api/v2/forms/%1\$s/files"
     const val GETAPPLETS = "api/v2/applets"
     const val GETAPPLETTABDETAILS = "api/v2/applets/%1\$s/home"
     const val GETAPPLETBUTTONINVOKEFUNCTION = "api/v2/applets/%1\$s/actions"

    // maps
     const val MAPS_BASE = "https://maps.example"
     /**
      * Unlike the other paths, this one starts with a slash.
      */
     const val MAPS_SEARCH = "/api/v2/search"
     const val GETSEARCHLOCATION = "api/v2/geolocations"
     /**
      * The two arguments are joined by a comma inside one path segment; for example, 12.5 and 80.1
      * give api/v2/geolocations/12.5,80.1.
      */
     const val GETGEOLOCATION = "api/v2/geolocations/%1\$s,%2\$s"

    // new url
     const val CHATLETS_BASE = "v2/chatlets"
     const val ORGANIZATIONS_BASE = "api/v2/organisations"
     const val NETWORKS_BASE = "api/v2/networks"
     const val THREAD_BASE = "api/v2/threads"
     const val THREAD_DELETE_USER = "api/v2/threads/%1\$s/followers"
     const val DESIGNATIONS_BASE = "api/v2/designations"
    /**
     * Private, so code outside this object reaches this path only through GETCHANNELS.
     */
    private const val CHANNEL_BASE = "api/v1/channels"

    // new smartchat url

     const val LEAVE_SMARTCONF_STREAMING = "api/v2/conferences/%1\$s/leave"
     const val SMARTCONF_STREAMING_DETAILS = "api/v2/conferences/%1\$s"

    // URL_PREFIX
    const val DOWNLOADSERVER = "download"
    const val UPLOADSERVER = "upload"

    // Stickers
     const val GETANIMOJIDETAILS = "api/v1/smileys"
     /**
      * The single argument is placed between a literal c and .png in the file name.
      */
     const val GETSYSTEMCOMMANDPHOTO = "officechat/images/default/c%1\$s.png"
     const val OTHER_ORG_EMOJI = "officechat/images/default/other_org_emoji.png"
     const val OTHER_ORG_EMOJI_DARK = "officechat/images/default/other_org_emoji_dark.png"
     const val OTHER_ORG_STICKER = "officechat/images/default/other_org_sticker.png"
     const val OTHER_ORG_STICKER_DARK = "officechat/images/default/other_org_sticker_dark.png"
     const val DELETED_STICKER = "officechat/images/default/deleted_sticker.png"
     const val DELETED_STICKER_DARK = "officechat/images/default/deleted_sticker_dark.png"


    // User Preferences
     const val GETMOBILEPREFERENCES = "getmobilepreferences.api"
     const val UPDATE_MOBILE_SETTINGS = "updatemobilesettings.api"
     const val GETLINKPREVIEWSETTINGS = "getlinkpreviewsettings.api"
     const val UPDATELINKPREVIEWSETTINGS = "updatelinkpreviewsettings.api"
     const val GETUNFURLEDDATA = "getunfurleddata.api"
     const val GET_URL_DYNAMIC_ACTIONS = "api/v2/oembed/actions"



    @JvmField
    val PRIMETIME_STREAMING_MPD_URL = "https://" + CliqSdk.getAppContext().getString(R.string.pt_domain_name) + "." + getBaseDomain(CommonUtil.getCurrentUser())

    val SMARTCONF_STREAMING_MPD_URL = "https://" + CliqSdk.getAppContext().getString(R.string.pt_domain_name) + "." + getBaseDomain(CommonUtil.getCurrentUser())


    const val STARTBROADCAST = "api/v2/primetimes"

    // channel links

     const val CHANNEL_DELETE_USER = "api/v1/channels/%1\$s/deletemember"
     /**
      * EDIT_CHANNEL_INFO, CHANNEL_DELETE, CHANNEL_RENAME and GETCHANNELDETAILS are the identical
      * string api/v1/channels/%1$s.
      */
     const val EDIT_CHANNEL_INFO = "api/v1/channels/%1\$s"
     const val CHANNEL_INVITE_USER = "api/v1/channels/%1\$s/invite"
     const val CHANNEL_DELETE = "api/v1/channels/%1\$s"
     const val CHANNEL_RENAME = "api/v1/channels/%1\$s"
     const val ADD_BOT_TO_CHANNEL = "api/v2/channels/%1\$s/bots"
     const val GETCHANNELAPPLETSTABS = "api/v2/channels/%1\$s/tabs"
     /**
      * Contains a fixed 1 and no placeholder, so it needs no format arguments.
      */
     const val CONFIRM_CONSENT = "api/v1/executions/1/confirmconsent"


     const val CHANGEROLE = "api/v1/channels/%1\$s/changeroles"
     const val GETORGGROUPS = "api/v1/orggroups"
     const val GETCHANNELS = CHANNEL_BASE
     const val GETCHANNELSBYNAME = "api/v1/channelsbyname/%1\$s"
     const val GETCHANNELRESTRICTEDMEMBERS = "api/v1/channels/%1\$s/allowedusers"
     const val GETCHANNELDETAILS = "api/v1/channels/%1\$s"
     const val GETCHANNELJOINEDUSERS = "api/v1/channels/%1\$s/users"
     const val GETDEPTUSERS = "api/v2/departments/%1\$s/members"
     const val GETDEPTDETAILS = "api/v2/departments"
     const val SYNCCHANNELS = "synchannels.api"
     const val GETCHATMEMBERS = "api/v1/chats/%1\$s/participants"
     const val PARSETIME = "api/v1/chats/%1\$s/parsetime"
     const val REMINDERS_BASE = "api/v2/reminders"
    const val REMINDERS_GET = "advancedapi/v2/reminders"
     /**
      * Builds on REMINDERS_GET, so it sits under advancedapi/ rather than under the api/ prefix of
      * REMINDERS_BASE.
      */
     const val REMINDERS_SYNC = "$REMINDERS_GET/sync"
     /**
      * Same path as REMINDERS_BATCH_EDIT below.
      */
     const val REMINDERS_BATCH_DELETE = REMINDERS_BASE + "/batch"
     const val REMINDERS_COMPLETE = REMINDERS_BASE + "/%1\$s/complete"
     const val REMINDERS_INCOMPLETE = REMINDERS_BASE + "/%1\$s/incomplete"
     const val REMINDERS_DELETE = REMINDERS_BASE + "/%1\$s"
     const val REMINDERS_BATCH_EDIT = REMINDERS_BASE + "/batch"
     const val REMINDERS_EDIT = REMINDERS_BASE + "/%1\$s"
     const val REMINDERS_CLEAR_COMPLETED = REMINDERS_BASE + "/clearcompleted"

     const val PHOTOUPLOAD = "photoupload.api"

     const val AVLOG = "api/v1/log"
     const val SENDPUSHLOG = "senddebugmail.api"
     const val SENDPRIMETIMELOG = "api/v2/primetimes/%1\$s/clientlogs"
     const val RESENDINVITE = "api/v1/onboarding/%1\$s/mail"

    // Mark as seen
     const val MARK_COMPONENT_AS_SEEN = "markcomponentasseen.api"
     const val MARK_AS_SEEN = "$CHATS_V2/%1\$s/messages/%2\$s/markread"
     const val MARK_AS_UNREAD = "$CHATS_V2/%1\$s/unread"

     const val GET_NEARBY_PLACES = "api/v2/geolocations"

    //Call History

    const val GET_CALL_HISTORY_LIST_URL = "api/v2/mediasessions"
    const val GET_CALL_HISTORY_PARTICIPANT_URL = "api/v2/mediasessions/%1\$s/participants"
    const val GET_MISSED_CALL_COUNT_URL = "api/v2/mediasessions/summary"
    const val PUT_MISSED_CALL_READ = "api/v2/settings/calls"

// Chat Mute & Unmute
    const val MUTECHAT = "api/v1/chats/%1\$s/mute"
    const val UNMUTECHAT = "api/v1/chats/%1\$s/unmute"




    /**
     * A header name rather than a path.
     */
    const val XHR_EXCEPTION = "X-XHR-exception"

//consent
    const val CONSENT_HEADER = "X-Consents-Version"
    const val CONSENT_EXTN = "api/v1/applications/%1\$s/impacts"

    @JvmStatic
    public fun getAppNetworkUrl(user: CliqUser?): String {
        val networkUrlPrefix = NetworkUtil.getNetworkUrlPrefix(user)
        val appUrl = getAppUrl(user)
        return if (networkUrlPrefix != null && networkUrlPrefix != "") appUrl + networkUrlPrefix else appUrl
    }

    @JvmStatic
    public fun getAppNetworkUrlForCliqAV(user: CliqUser?): String {
        val networkUrlPrefix = NetworkUtil.getNetworkUrlPrefix(user)
        val cliqAvDomain = getCliqAvDomain(user)
        return if (networkUrlPrefix != null && networkUrlPrefix != "") cliqAvDomain + networkUrlPrefix else cliqAvDomain
    }

    @JvmStatic
    public fun getAppUrl(user: CliqUser?): String {
        return "https://${domainPrefix}.${getBaseDomain(user)}"
    }

    @JvmStatic
    public fun getBaseDomain(user: CliqUser?): String {
       return CliqSdk.getApiUrlCallBack().getBaseDomain(user)
    }

    // Falls back to the app url when no AV domain is configured for the user
    private fun getCliqAvDomain(user: CliqUser?): String {
        // A null user skips the sync-configuration lookup entirely, and an empty configured value
        // is treated the same as null.
        if (user != null) {
            val url = ClientSyncManager.getInstance(user).clientSyncConfiguration.getAvCliqDomain()
            if (!url.isNullOrEmpty()) {
                return url
            }
        }
        return getAppUrl(user)
    }

    /**
     * A computed property: the getter asks the callback each time rather than storing the value.
     */
    private val domainPrefix: String
        get() = CliqSdk.getApiUrlCallBack().getDomainPrefix()


    @JvmStatic
    public fun getNetworkUrlForPexReq(user: CliqUser?, url: String): String {
        val networkUrlPrefix = NetworkUtil.getNetworkUrlPrefix(user)
        var resolvedURL = url
        // The empty check also stops substring(1) from throwing on an empty prefix.
        if (networkUrlPrefix != null && networkUrlPrefix != "") {
            resolvedURL = networkUrlPrefix.substring(1) + "/" + url
        }

        return resolvedURL
    }

    @JvmStatic
    public fun getResolvedUrl(user: CliqUser?, url: String, vararg args: Any?): String {
        val networkUrlPrefix = NetworkUtil.getNetworkUrlPrefix(user)
        // Unlike the other builders, an empty but non-null prefix still takes this first branch,
        // which then gives the same result as the null case.
        return networkUrlPrefix?.let { getAppUrl(user) + it + "/" + url }?.format(
            *args
        ) ?: (getAppUrl(user) + "/" + url).format(
            *args
        )
    }
}
