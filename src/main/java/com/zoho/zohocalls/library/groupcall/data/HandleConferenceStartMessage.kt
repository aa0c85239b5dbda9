/*
 * Holds the payload of a conference-start message, filled from JSON by Gson through the
 * SerializedName keys. It carries conference and session ids, host details, timing, TURN
 * credentials and server list, a nested offer-details object, and loosely typed maps for invited
 * members and scope.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class by reflection, so a key missing from the JSON can leave a non-null
 * property null. Values typed Any come back as generic types, with JSON numbers as Double.
 */
data class HandleConferenceStartMessage(
    @SerializedName("title")
    val title: String,
    @SerializedName("conferenceHostId")
    val conferenceHostId : String,
    @SerializedName("connectionDataMode")
    val connectionDataMode : Int,
    @SerializedName("conferenceHostName")
    val conferenceHostName : String,
    @SerializedName("conferenceId")
    val conferenceId : String,
    @SerializedName("startTime")
    val startTime : String,
    @SerializedName("speakerCount")
    val speakerCount : Int,
    @SerializedName("messageTime")
    val messageTime : Long,
    @SerializedName("conferenceType")
    val conferenceType : String,
    @SerializedName("isMixingEnabled")
    val isMixingEnabled : Boolean,
    @SerializedName("sessionId")
    val sessionId : String,
    @SerializedName("offerDetails")
    val offerDetails : ConferenceStartOfferDetails,
    @SerializedName("turnUserName")
    val turnUserName : String,
    @SerializedName("turnCredential")
    val turnCredential : String,
    @SerializedName("invitedMembersObject")
    val invitedMembersObject: HashMap<String, HashMap<String, Any>>,
    @SerializedName("scope")
    val scope : HashMap<String,String>,
    @SerializedName("turnServers")
    val turnServers : List<String>
)
