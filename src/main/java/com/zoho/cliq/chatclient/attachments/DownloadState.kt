/*
 * Download states: a completed file with an image flag, unavailable (optionally failed), or in
 * progress.
 */
package com.zoho.cliq.chatclient.attachments

import java.io.File

sealed class DownloadState {
    class Completed(val file: File, val isImage: Boolean) : DownloadState()
    class Unavailable(val failed: Boolean = false) : DownloadState()
    class InProgress(val progress: Int) : DownloadState()
}
