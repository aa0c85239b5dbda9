/*
 * Assigns integer codes 0 to 2 to three bot kinds.
 */
package com.zoho.cliq.chatclient.constants

object BotTypes{
    const val CUSTOM_BOT =0
    const val TAZ =1
    const val PROJECTS_BOT=2
}
