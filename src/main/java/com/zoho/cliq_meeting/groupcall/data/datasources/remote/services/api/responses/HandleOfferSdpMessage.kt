/*
 * Holds one decoded message that carries an SDP offer for a group call, with its conference
 * details, TURN servers and credentials, remote ICE candidates, member and host data, and view
 * modes. Gson fills it from JSON by matching each property's SerializedName key, so the code only
 * stores values and contains no logic.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName
import com.zoho.cliq_meeting.groupcall.data.ConfigurationMessage
import java.util.HashMap

/**
 * Gson sets these properties by reflection, so Kotlin's nullability is not checked: a key missing
 * from the JSON leaves even a non-null property null at runtime. Several keys differ from the
 * property names, such as special_reactions, public_url, configurations and cohostsDetails. A
 * property can be renamed freely, but changing its key string breaks the mapping. In the untyped
 * Any maps, JSON numbers arrive as Double, so a value of 5 reads back as 5.0.
 */
data class HandleOfferSdpMessage (
    @SerializedName("title") val title:String,
    @SerializedName("conferenceHostId") val conferenceHostId:String,
    @SerializedName("scopeType") val scopeType:String?,
    @SerializedName("connectionDataMode") val connectionDataMode: Int,
    @SerializedName("conferenceHostName") val conferenceHostName:String,
    @SerializedName("conferenceId") val conferenceId:String,
    @SerializedName("startTime") val startTime:String,
    @SerializedName("memberType") val memberType:String?,
    @SerializedName("memberConnectionMode") val memberConnectionMode:String ,
    @SerializedName("muteDataMode") val muteDataMode:String,
    @SerializedName("speakerCount") val speakerCount: Int,
    @SerializedName("messageTime") val messageTime: Long,
    @SerializedName("conferenceType") val conferenceType:String,
    @SerializedName("connectionType") val connectionType:String,
    @SerializedName("isMixingEnabled") val isMixingEnabled: Boolean,
    @SerializedName("sessionId") val sessionId:String,
    @SerializedName("turnUserName") val turnUserName:String,
    @SerializedName("turnCredential") val turnCredential:String,
    @SerializedName("turnServers") val turnServers:List<String>,
    @SerializedName("offerSdp") val offerSdp:String,
    @SerializedName("remoteIceCandidates") val remoteIceCandidates:List<RemoteIceCandidatesMessage>,
    @SerializedName("streamIds") val streamIds:List<String>?,
    @SerializedName("members") val members:HashMap<String,Members>?,
    @SerializedName("host") val host: HostResponse,
    @SerializedName("ssrcList") val ssrcList:List<String>,
    @SerializedName("invitedMembersObject") val invitedMembersObject:HashMap<String,HashMap<String,Any>>,
    @SerializedName("isForceMuted") val isForceMuted:Boolean?,
    @SerializedName("unmuteRestricted") val unmuteRestricted:Boolean?,
    @SerializedName("focusedMode")val focusedMode: HashMap<String, Any>?,
    @SerializedName("special_reactions")val specialReactions: SpecialReactions?,
    @SerializedName("spotLightMode")val spotLightMode: SpotLightMode?,
    @SerializedName("configurations") val configuration:ConfigurationMessage,
    @SerializedName("public_url") val publicUrl: String?,
    @SerializedName("cohostsDetails")val cohostDetails: CohostDetails?,
    @SerializedName("mediaServerIp")val mediaServerIp: String?,
    @SerializedName("videoGridStreamIds")val videoGridStreamIds:List<String>?,
    @SerializedName("videoGridPageDetails")val videoGridPageDetails:VideoGridPageDetails?
)
