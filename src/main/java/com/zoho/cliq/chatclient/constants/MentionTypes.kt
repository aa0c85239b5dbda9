/*
 * Assigns integer codes to mention targets, skipping 5, so the codes run 0 to 4 and then 6 and 7.
 */
package com.zoho.cliq.chatclient.constants

object MentionTypes {
    const val TEAM=        0
    const val USER =       1
    const val GROUP =      2
    const val CHANNEL =    3
    const val BOT=         4
    const val PARTICIPANTS=6
    const val AVAILABLE   =7
}
