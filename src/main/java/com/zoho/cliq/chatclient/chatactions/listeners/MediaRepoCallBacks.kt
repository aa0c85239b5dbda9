/*
 * Callback that receives the list of media sync entries once it has loaded.
 */
package com.zoho.cliq.chatclient.chatactions.listeners

import com.zoho.cliq.chatclient.local.entities.MediaDataSync

interface MediaRepoCallBacks {
    fun onSyncListLoaded(nextTokenList: List<MediaDataSync>)
}
