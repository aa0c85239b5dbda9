/*
 * Handles a folder choice by saving its id in the shared pin cache and then closing the activity.
 */
package com.zoho.chat.chatview.ui

import com.zoho.cliq.chatclient.pin.datasource.local.PinLocalCache

class FolderSelectedCallback(private val activity: ForwardActivity) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        // A null or empty id changes nothing, and the activity stays open.
        if (!it.isNullOrEmpty()) {
            PinLocalCache.folderID = it
            PinLocalCache.showDialogState = true
            activity.finish()
        }
    }
}
