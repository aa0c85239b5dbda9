package com.zoho.cliq.chatclient.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Body of the pin categories call: every category with the chats pinned in it.
 */
data class PinnedData(
    @SerializedName("data")
    val pinCategoryList: List<RemotePinCategory>?
)
