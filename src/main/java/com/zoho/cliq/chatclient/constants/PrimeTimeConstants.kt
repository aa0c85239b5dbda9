/*
 * Groups string values into four sets by prefix: type (chat, organization, team), mode, data mode
 * and ICE connection state.
 */
package com.zoho.cliq.chatclient.constants

object PrimeTimeConstants {
    const val PRIMETIME_TYPE_CHAT ="chat"
    const val PRIMETIME_TYPE_ORG ="organization"
    const val PRIMETIME_TYPE_TEAM = "team"

    const val PRIMETIME_MODE_ASSEMBLY = "assembly"
    const val PRIMETIME_MODE_HANDSHAKE = "handshake"

    /**
     * Combined audio and video is a single value, "audiovideo", not the two separate values used
     * together.
     */
    const val PRIMETIME_DATA_MODE_AUDIO= "audio"
    const val PRIMETIME_DATA_MODE_VIDEO = "video"
    const val PRIMETIME_DATA_MODE_AUDIOVIDEO = "audiovideo"

    const val PRIMETIME_ICE_CONNECTION_INIT ="init"
    const val PRIMETIME_ICE_CONNECTION_REINIT = "reinit"


}
