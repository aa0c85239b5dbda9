/*
 * Names the integer codes 1 to 4 that Channel.ctype holds.
 */
package com.zoho.cliq.chatclient.channel.domain.entities

enum class ChannelTypes(val channelType: Int) {
    ORG_CHANNEL(1),
    TEAM_CHANNEL(2),
    PRIVATE_CHANNEL(3),
    EXTERNAL_CHANNEL(4);
}
