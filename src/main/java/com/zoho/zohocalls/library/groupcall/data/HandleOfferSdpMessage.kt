/*
 * Holds one group-call offer message as Gson reads it from JSON, with each property bound to the
 * key named in its SerializedName annotation. The message carries conference and host details,
 * TURN credentials and servers, the offer SDP with its remote ICE candidates, stream and SSRC
 * lists, and member, mute and focus state.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so a key absent from the JSON can leave a non-null
 * property holding null. Inside the HashMap<String, Any> values, Gson stores JSON numbers as
 * Double, so a member value of 3 arrives as 3.0 and needs converting before use as an Int.
 */
data class HandleOfferSdpMessage(
    @SerializedName("title")
    val title: String,
    @SerializedName("conferenceHostId")
    val conferenceHostId: String,
    @SerializedName("connectionDataMode")
    val connectionDataMode: Int,
    @SerializedName("conferenceHostName")
    val conferenceHostName: String,
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("memberType")
    val memberType: String,
    @SerializedName("memberConnectionMode")
    val memberConnectionMode: String,
    @SerializedName("muteDataMode")
    val muteDataMode: String,
    @SerializedName("speakerCount")
    val speakerCount: Int,
    @SerializedName("messageTime")
    val messageTime: Long, //time of the message sent
    @SerializedName("conferenceType")
    val conferenceType: String,
    @SerializedName("connectionType")
    val connectionType: String,
    @SerializedName("isMixingEnabled")
    val isMixingEnabled: Boolean,
    @SerializedName("sessionId")
    val sessionId: String,

    @SerializedName("turnUserName")
    val turnUserName: String,
    @SerializedName("turnCredential")
    val turnCredential: String,
    @SerializedName("turnServers")
    val turnServers: List<String>,
    @SerializedName("offerSdp")
    val offerSdp: String,
    @SerializedName("remoteIceCandidates")
    val remoteIceCandidates: List<RemoteIceCandidates>,
    @SerializedName("streamIds")
    val streamIds: List<String>,
    @SerializedName("members")
    val members: HashMap<String, HashMap<String, Any>>,
    @SerializedName("host")
    val host: Host,
    @SerializedName("ssrcList")
    val ssrcList: List<String>,
    @SerializedName("invitedMembersObject")
    val invitedMembersObject: HashMap<String, HashMap<String, Any>>,
    @SerializedName("isForceMuted")
    val isForceMuted :  Boolean,
    @SerializedName("unmuteRestricted")
    val unmuteRestricted :  Boolean,
    @SerializedName("focusedMode")
    val focusedMode : HashMap<String, Any>


    )
