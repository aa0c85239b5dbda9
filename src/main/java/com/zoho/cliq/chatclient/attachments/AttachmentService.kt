/*
 * Retrofit calls where each caller supplies the full URL and the Authorization header. The
 * download returns a streamed raw body that the caller must read and close. The upload posts a
 * multipart body and returns the parsed upload response.
 */
package com.zoho.cliq.chatclient.attachments

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.EventAttachmentUploadResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface AttachmentService {

	@GET
	@Streaming
	@JvmSuppressWildcards
	suspend fun downloadEventAttachments(
		@Url url: String,
		@Header("Authorization") authToken: String,
	): Response<ResponseBody>

	@POST
	@Streaming
	@JvmSuppressWildcards
	suspend fun uploadEventAttachment(
		@Url url: String,
		@Header("Authorization") authToken: String,
		@Body body: MultipartBody
	): Response<EventAttachmentUploadResponse>
}
