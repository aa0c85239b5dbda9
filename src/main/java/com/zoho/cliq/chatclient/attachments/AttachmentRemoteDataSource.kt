/*
 * Builds full request URLs for calendar event attachments and passes them to AttachmentService on
 * the IO dispatcher, with the user's OAuth token as the Authorization header. Downloads return the
 * service response unchanged. Uploads wrap the file in a progress-reporting body inside a
 * multipart form and turn the reply into an APIResult. Both calls need a non-null OAuth token,
 * because the !! throws otherwise.
 */
package com.zoho.cliq.chatclient.attachments

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.EventAttachmentUploadResponse
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.io.File
import kotlin.io.readText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class AttachmentRemoteDataSource(private val attachmentService: AttachmentService ) {

	val calendarsEndPoint = "api/v1/calendars"

	val eventsAttachmentEndPoint = "api/v2/events/attachments"

	suspend fun downloadEventAttachments(
		cliqUser: CliqUser,
		calUid: String,
		eventsUid: String,
		attachmentId: String,
	) = withContext(Dispatchers.IO) {
		// Example: calUid c1, eventsUid e1 and attachmentId a1 give <calendar
		// base>/api/v1/calendars/c1/events/e1/attachment/a1; the ids are inserted without URL
		// encoding.
		val endPoint =
			"${SSOConstants.getCalendarBaseUrl(cliqUser)}/$calendarsEndPoint/$calUid/events/$eventsUid/attachment/$attachmentId"
		attachmentService.downloadEventAttachments(endPoint, ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!))
	}


	suspend fun uploadEventAttachment(
		cliqUser: CliqUser,
		fileName: String,
		file: File,
		onUploadProgress: (Int) -> Unit,
	): APIResult<EventAttachmentUploadResponse, Any> = try {
		withContext(Dispatchers.IO) {
			val multipartBuilder = MultipartBody.Builder()
			// Each progress value the body reports is forwarded to onUploadProgress, and the part
			// is sent under the form field name files.
			val requestBody = UpdateProgressRequestBody(file, "multipart/form-data") {  onUploadProgress(it) }
			multipartBuilder.addPart(
				MultipartBody.Part.createFormData("files", fileName,
					requestBody))
			val endPoint = "${URLConstants.getAppNetworkUrl(cliqUser)}/$eventsAttachmentEndPoint"
			val response = attachmentService.uploadEventAttachment(
				endPoint,
				ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
				multipartBuilder.build()
			)
			if (response.isSuccessful) {
				APIResult.success(response.code(), (response.body()), response.headers())
			} else {
				// A failed reply keeps its HTTP code and headers, and its error body is parsed as
				// generic JSON into Any.
				APIResult.error(response.code(),
					RetrofitBuilder.gson.fromJson(response.errorBody()?.charStream()?.readText(), Any::class.java),
					headers = response.headers())
			}
		}
	} catch (e: CancellationException) {
		// This is rethrown so coroutine cancellation propagates instead of becoming an error
		// result.
		throw e
	} catch (e: Throwable) {
		// Any other failure during the upload is reported as a generic error result
		Log.getStackTraceString(e)
		APIResult.error(-1, null, null, null)
	}
}
