/*
 * Wraps a callback as a function object; invoking it runs that callback.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

internal class VideoPlayerDownloadClickAction(private val downloadClickAction: () -> Unit): () -> Unit {

    override fun invoke() {
        downloadClickAction()
    }

}
