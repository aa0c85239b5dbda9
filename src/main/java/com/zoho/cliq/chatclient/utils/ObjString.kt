/*
 * Describes a JSON object whose keys contain hyphens and underscores, which @SerializedName maps
 * to Kotlin property names for Gson. Most values stay raw nullable strings for callers to
 * interpret. Only "notification" and "dndsettings" are parsed into nested types, Notification and
 * DndSettings. The object is only read through these properties and carries no logic of its own.
 */
package com.zoho.cliq.chatclient.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * dndSettings is the only parameter with a default, so Kotlin callers may omit it, but every other
 * argument must be passed, even when it is null.
 */
@Keep
data class ObjString(
    @SerializedName("call-feedback-dialog")
    val callFeedbackDialog: String?,
    @SerializedName("dndsettings")
    val dndSettings: DndSettings? = null,
    @SerializedName("featurediscovery-steps-android")
    val featurediscoveryStepsAndroid: String?,
    @SerializedName("featurediscovery-steps-ios")
    val featurediscoveryStepsIos: String?,
    @SerializedName("firstloginmobile")
    val firstloginmobile: String?,
    @SerializedName("hidden_chatlets_product")
    val hiddenChatletsProduct: String?,
    @SerializedName("media-av-android")
    val mediaAvAndroid: String?,
    @SerializedName("media-av-ios")
    val mediaAvIos: String?,
    @SerializedName("mobileapp-android")
    val mobileappAndroid: String?,
    @SerializedName("mobileapp-ios")
    val mobileappIos: String?,
    @SerializedName("mobileapp-windows")
    val mobileappWindows: String?,
    @SerializedName("nightmode")
    val nightmode: String?,
    @SerializedName("notification")
    val notification: Notification?,
    @SerializedName("rating")
    val rating: String?,
    @SerializedName("rating-ios")
    val ratingIos: String?,
    @SerializedName("storage-clear")
    val storageClear: String?,
    @SerializedName("threads_listing_type")
    val threadsListingType: String?,
    @SerializedName("user_read_reciept")
    val userReadReciept: String?
)
