/*
 * Answers the meeting library's queries and actions by forwarding them to the chat app, keyed to
 * the user held in meetingController.cliqUser. The zomoji methods build reaction lists only once
 * AnimojiHandler reports its download as completed. The token getters throw ZohoCallsException
 * when the lookup yields nothing, instead of returning null. The one-to-one call methods read
 * static state from CallServiceV2, and a local broadcast asks the call screen to close its stream.
 * getUsersDetails turns user ids into User objects from cached contact details, falling back to
 * the response's own name for users outside the organisation.
 */
package com.zoho.chat.zohocalls

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.chat.R
import com.zoho.chat.audiovideocall.CallHandler
import com.zoho.chat.ui.ProfileActivity
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiHandler
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.UserResponse
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.messenger.api.PEXLibrary
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONException
import org.json.JSONObject

class GroupCallObserver(private val meetingController: MeetingController) :
    CliqMeeting.MeetingObserver {

    /**
     * Builds an ordered map from category header to zomojis; LinkedHashMap keeps insertion order,
     * so "Basic Reactions" always comes first. The map is empty until the download completes, and
     * it holds only the basic reactions when getAllZomojis is false or the category listing is
     * null.
     */
    override suspend fun getZomojiList(getAllZomojis: Boolean): Map<String, ArrayList<ZomojiData>> {

        val drawablesList = ArrayList<ZomojiData>()
        val libList = LinkedHashMap<String, ArrayList<ZomojiData>>()
        val animojiHandler = AnimojiHandler.getInstance()
        if (animojiHandler?.isDownloadCompleted != true) {
            return libList
        }
        val headerlist =
            arrayOf("Expressions", "Signs", "Celebrate", "General", "Sports")


        // A name whose getLiveZomoji result is null is skipped, so the list can be shorter than
        // BASIC_ANIMOJI_REACTIONS.
        for (zomojiName in SmileyParser.BASIC_ANIMOJI_REACTIONS) {
            val animojiHandler = AnimojiHandler.getInstance()
            animojiHandler?.getLiveZomoji(CliqSdk.getAppContext(), zomojiName)?.let { drawable ->
                drawablesList.add(ZomojiData(zomojiName, drawable))
            }
        }

        libList["Basic Reactions"] = drawablesList

        val list = SmileyParser.animoji_Listing_Category
        if (list == null || !getAllZomojis) {
            return libList
        }
        // Category headers are matched to the listing by position, including empty entries
        var i = 0
        // For example, with a listing of [a, null, c], entry a goes under "Expressions", i then
        // moves past the null, and c goes under "Celebrate". The listing must have no more entries
        // than the five headers in headerlist.
        for (zomojiName in list) {
            if (zomojiName == null) {
                ++i
                continue
            }
            val chatList = ArrayList<ZomojiData>()
            for (animoji in zomojiName) {
                val animojiHandler = AnimojiHandler.getInstance()
                animojiHandler?.getLiveZomoji(CliqSdk.getAppContext(), animoji)?.let { drawable ->
                    chatList.add(ZomojiData(animoji, drawable))
                }
            }
            libList[headerlist[i]] = chatList
            ++i
        }
        return libList
    }

    override fun isMeetingLibraryWMSEnabled() : Boolean {
        val clientSyncManager = ClientSyncManager.getInstance(meetingController.cliqUser)
        return clientSyncManager.clientSyncConfiguration.isAvWmsMobileEnabled()
    }

    override fun getWMSSubDomain() : String? {
        return CallHandler.getSubDomain(meetingController.cliqUser)
    }

    override fun getWMSDomain() : String? {
        return CallHandler.getDomain(meetingController.cliqUser)
    }

    /**
     * onSuccess runs only from inside CallHandler's callback, so when it is called, and whether it
     * is called at all, depends on that fetch.
     */
    override fun getWMSOauthToken(onSuccess : (pexToken : OauthToken)->Unit) {
        ZohoCallLogs.d(meetingController.cliqUser.zuid, "GroupCallClient.Observer", "getWMSOauthToken", "fetchOAuthAndMakeOrReceiveCall")
        CallHandler.fetchOAuthAndMakeOrReceiveCall(meetingController.cliqUser) { token ->
            onSuccess.invoke(token)
        }
    }


    override fun getServerTime(): Long {
        return ChatConstants.getServerTime(meetingController.cliqUser).toLong()
    }

    override fun getLogFileDir(): File {
        return ImageUtils.INSTANCE.fileCache.getGroupCallLogFilesDir(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), meetingController.cliqUser.zuid))
    }

    /**
     * getIAMToken and getIAMTokenExpiry each do their own lookup. Calling both can therefore read
     * two separate token results, and either call throws when its lookup yields null.
     */
    @Throws(ZohoCallsException::class, InterruptedException::class)
    override fun getIAMToken() : String {
        return ZCUtil.getIAMTokenForMeeting(meetingController.cliqUser)?.token
            ?: throw ZohoCallsException("getIAMToken should not be empty")
    }

    @Throws(ZohoCallsException::class, InterruptedException::class)
    override fun getIAMTokenExpiry() : Long {
        return ZCUtil.getIAMTokenForMeeting(meetingController.cliqUser)?.expiresIn
            ?: throw ZohoCallsException("getIAMToken should not be empty")
    }

    /**
     * A null header token becomes a ZohoCallsException, so callers get a String or an exception,
     * never null.
     */
    override fun getOAuthTokenForHeader() : String {
        return ZCUtil.getOAuthTokenForHeader(meetingController.cliqUser)
            ?: throw ZohoCallsException("OAuthtoken should not be empty")
    }

    override fun getWMSSessionID() : String {
        return ZCUtil.getSID(meetingController.cliqUser)
    }

    override fun getThemeColor(): Int {
        // Color.parseColor throws IllegalArgumentException if the theme colour string cannot be
        // parsed.
        return Color.parseColor(CliqSdk.getChatSDKCallback().getAppThemeColor(meetingController.cliqUser))
    }

    override fun getOrgOrNetworkName(): String? {
         // The network name takes priority, and the org or network name is used only when the
         // network name is null.
         return NetworkUtil.getNetworkName(meetingController.cliqUser) ?: NetworkUtil.getOrgOrNetworkName(meetingController.cliqUser)
    }

    override fun webSocketConnected(): Boolean {
        return PEXLibrary.isConnected(meetingController.cliqUser.zuid)
    }



    /**
     * The flow is cold. Each collection reads invitedContacts at that moment and emits it once, or
     * completes without emitting when it is null.
     */
    override fun fetchContacts(): Flow<List<User>> {
        return flow {
            val localUsers = meetingController.invitedContacts
            localUsers?.let {
                emit(it)
            }
        }
    }

    override fun isOneToOneCallServiceRunning(): Boolean {
            return CallServiceV2.isRunning()
    }

    override fun getOneToOneCallCallId(): String? {
        return CallServiceV2.getCallId()
    }

    @Throws(JSONException::class)
    override fun getOneToOneAVState(): JSONObject {
        // The camera is reported as on only in a video call, or in an audio call with local video
        // enabled. In any other call it is false, whatever isCamEnable says.
        val camOn = if (CallServiceV2.getOneToOneCallType() == "video" || CallServiceV2.isLocalVideoEnabledinAudioCall()){
            CallServiceV2.isCamEnable()
        } else {
            false
        }
        val audioState = CallServiceV2.getOnetooneAudioState()
        val jsonObject = JSONObject()
        jsonObject.put("isMicEnable", CallServiceV2.isMicEnable())
        jsonObject.put("isCamEnable", camOn)
        // The audio state is sent as the enum constant's name in lower case.
        jsonObject.put("audioState", audioState.name.lowercase())
        return jsonObject
    }

    override fun closeOneToOneStream() {
        // The request is sent as a local, in-process broadcast with action "av-event" and message
        // "closeStream", so only receivers registered for that action react to it.
        val message = Intent("av-event")
        message.putExtra("message", "closeStream")
        val bm = LocalBroadcastManager.getInstance(CliqSdk.getAppContext())
        bm.sendBroadcast(message)
    }

    override fun chatWithUser(userId: String) {

    }

    override fun openUserProfile(context: Context,userId: String, userName: String) {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.putExtra("currentuser", meetingController.cliqUser.zuid)
        intent.putExtra("userid", userId)
        intent.putExtra("username", userName)
        // FLAG_ACTIVITY_NEW_TASK lets this start an activity when the context passed in is not an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun openStreamingView(currentUser: String, callID: String?) {

    }

    /**
     * Returns the same basic-reaction list that getZomojiList stores under "Basic Reactions",
     * empty until the download completes.
     */
    override suspend fun getBasicZomojis(): ArrayList<ZomojiData> {
        val drawablesList = ArrayList<ZomojiData>()
        val animojiHandler = AnimojiHandler.getInstance()
        if (animojiHandler?.isDownloadCompleted != true) {
            return drawablesList
        }
        for (zomojiName in SmileyParser.BASIC_ANIMOJI_REACTIONS) {
            val animojiHandler = AnimojiHandler.getInstance()
            animojiHandler?.getLiveZomoji(CliqSdk.getAppContext(), zomojiName)?.let { drawable ->
                drawablesList.add(ZomojiData(zomojiName, drawable))
            }
        }
        return drawablesList
    }


    /**
     * The result keeps the order of useArrList. Entries with a null id are dropped, and so is any
     * id that is neither found in the details nor treated as external.
     */
    override fun getUsersDetails(useArrList: List<UserResponse>): ArrayList<User> {
        val contacts = ArrayList<User>()
        val zuidList = ArrayList<String>()
        for (item in useArrList) {
            item.id?.let { zuidList.add(it) }
        }

        // Turns "[a, b, c]" into "a,b,c"
        val dataSortedList = zuidList.toString().replace(", ",",").replace(Regex("[\\[.\\]]"), "")
        val clientSyncData = ClientSyncManager.getInstance(meetingController.cliqUser).clientSyncConfiguration
        // The third argument is true when email visibility is turned off in the module config.
        val cDetails = ChatServiceUtil.getCDetails(
            meetingController.cliqUser,
            dataSortedList,
            !clientSyncData.moduleConfig.isEmailVisibilityEnabled()
        )
        for (item in useArrList) {
            if(item.id !=null) {
                if (cDetails.containsKey(item.id)) {
                    val user = cDetails.get(item.id)
                    if (user != null) {
                        val email = ZCUtil.getString(user["email"], "")
                        val name = user["dname"] as String
                        contacts.add(User(item.id!!, name, email ?: ""))
                    }
                } else {
                    // The fallback applies only when the id is not a contact and its sender org
                    // differs from the current user's org. For example, a contact missing from
                    // cDetails is left out entirely, while an external user is added with the
                    // response name. The email field then holds the localized external/non-org
                    // label instead of an address.
                    if (!ChatServiceUtil.isContact(
                            meetingController.cliqUser,
                            item.id
                        ) && ChatServiceUtil.getOrgIdForSender(
                            meetingController.cliqUser,
                            item.id
                        ) != meetingController.cliqUser.orgid
                    ) {
                        val name = item.name
                        // External users with no name in the response are skipped.
                        if (name != null) {
                            val email = CliqSdk.getAppContext().getString(R.string.chat_contact_external_nonorg)
                            contacts.add(User(item.id!!, name, email))
                        }
                    }
                }
            }
        }


        return contacts
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    @Composable
    override fun loadUserImage(profileId: String, profileName: String, isMUC: Boolean, modifier: Modifier, alignment: Alignment, contentScale: ContentScale, AlphaAnim: Float, defaultProfile: Int, alpha: ColorFilter?, enableBackground: Boolean) {
        // Forwards every display parameter unchanged, adding the current cliqUser so the image is
        // loaded for that account.
        UserProfileImage(meetingController.cliqUser,profileId, profileName,isMUC, modifier, alignment, contentScale, AlphaAnim, defaultProfile,alpha,enableBackground)
    }
}
