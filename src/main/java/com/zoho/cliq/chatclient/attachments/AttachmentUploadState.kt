/*
 * Upload status: a progress value while in flight, server ids on completion, or unavailable with a
 * failed flag.
 */
package com.zoho.cliq.chatclient.attachments

sealed class AttachmentUploadState() {

	class InProgress(val progress:Int) : AttachmentUploadState()

	class Completed(val uploadUniqueId:String, val fileId:String) : AttachmentUploadState()

	class Unavailable(val failed:Boolean):AttachmentUploadState()

}
