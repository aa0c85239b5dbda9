/*
 * Gson model of a profile data object, with every field nullable so that missing JSON keys become
 * null. @Keep protects the class and field names from shrinking, which reflection-based field
 * mapping depends on. logoUrls keeps its untyped Hashtable shape.
 */
package com.zoho.cliq.chatclient.networkonboarding.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Hashtable

@Keep
data class Data(
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("logo_urls")
    val logoUrls: Hashtable<*, *>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("policy")
    val policy: String?,
    @SerializedName("scope_id_url")
    val scopeIdUrl: String?,
    @SerializedName("screen_name")
    val screenName: String?,
    @SerializedName("url")
    val url: String?
)
