/*
 * Holds one channel's stored fields and turns its type code into a subtitle: the scname for team
 * channels, or a label from the Context's string resources for the other known types.
 */
package com.zoho.cliq.chatclient.channel.domain.entities

import android.content.Context
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.utils.NetworkUtil

data class Channel(
    val sclist: String?,
    val title: String,
    val scname: String?,
    val ctype: Int,
    val description: String?,
    val photoId: String?,
    val ocId: String,
    val scName: String?,
    val chatId: String,
    val channelOrgId: String,
    val participantsCount: Int,
    val status: Int,
    val scIDCount: Int,
    val openType: Int,
    val formattedTitle: String,
    var channelIcon: Int?
) {

    // ctype values follow ChannelTypes: 1 org, 2 team, 3 private, 4 external
    fun getSCName(cliqUser: CliqUser, context: Context): String? {
        // Codes outside 1 to 4 fall to the else branch and return null, and a team channel whose
        // scname is null also returns null.
        return when (ctype) {
            2 -> {
                scname
            }

            1 -> {
                // The org label depends on the signed-in user's zuid, not on anything stored in
                // the channel.
                if (NetworkUtil.isNetworkUserId(cliqUser.zuid)) {
                    context.getString(R.string.chat_network)
                } else {
                    context.getString(R.string.chat_channel_org_name)
                }
            }

            4 -> {
                context.getString(R.string.chat_channel_external_name)
            }

            3 -> {
                context.getString(R.string.chat_channel_personal_name)
            }
            else -> null
        }
    }
}
