/*
 * Saves user feedback with its attachments for a background upload, or sends it at once without
 * saving. addFeedback builds a feedback row from the current device and optional user, inserts it,
 * and writes logs and diagnostics as gzipped cache files. It stores one attachment row per file
 * under the inserted id, then enqueues SendFeedbackWorker with that id.
 * sendFeedbackInstantlyWithoutRetry builds the same objects in memory, posts the feedback first,
 * takes the returned feedid and then posts each attachment. sendFeedback and sendAttachment do the
 * authenticated requests for both paths.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.AppticsService
import com.zoho.apptics.core.user.AppticsUserManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

class FeedbackManagerImpl(
  private val context: Context,
  private val appticsDB: AppticsDB,
  private val appticsDeviceManager: AppticsDeviceManager,
  private val appticsUserManager: AppticsUserManager,
  private val appticsNetwork: AppticsNetwork,
) : FeedbackManager {
  companion object {
    /**
     * Input-data key that carries the feedback row id to SendFeedbackWorker; whoever reads the
     * work input must use this same key.
     */
    const val FEEDBACK_ROW_ID = "feedbackRowId"
  }

  private fun addWork(feedbackRowId: Int) {
    val data = Data.Builder().putInt(FEEDBACK_ROW_ID, feedbackRowId).build()
    // The work starts only while the battery is not low and a network connection exists.
    val constraints = Constraints.Builder()
      .setRequiresBatteryNotLow(true)
      .setRequiredNetworkType(NetworkType.CONNECTED)
      .build()
    // If the worker asks for a retry, exponential backoff starting at 30 minutes spaces the
    // attempts at roughly 30, 60, 120 minutes and so on.
    val sendFeedbackWork = OneTimeWorkRequest.Builder(SendFeedbackWorker::class.java)
      .setInputData(data)
      .setConstraints(constraints)
      .setBackoffCriteria(
        BackoffPolicy.EXPONENTIAL,
        30L,
        TimeUnit.MINUTES
      ).build()
    // Plain enqueue, not unique work, so calling this twice for one row schedules two requests.
    WorkManager.getInstance(context).enqueue(sendFeedbackWork)
  }

  private fun File.asRequestBody(mediaType: String) = RequestBody.create(
    mediaType.toMediaTypeOrNull(), this
  )

  /**
   * Entities come out in this order: log, diagnostics, then one per image path. Log or diagnostics
   * is left out when its builder is null or its file could not be written. Image paths are stored
   * as given.
   */
  private suspend fun buildAttachments(
    feedbackRowId: Int,
    logs: StringBuilder?,
    diagnostics: StringBuilder?,
    attachments: ArrayList<String>
  ): List<AttachmentEntity> {
    val attachmentList = mutableListOf<AttachmentEntity>()

    logs?.apply {
      // The name joins currentTime and the row id, for example "<time>-logFilewithFeedId7". On the
      // instant path the id is -1, giving "...FeedId-1".
      writeToFile(this, "$currentTime-logFilewithFeedId$feedbackRowId")?.also { file ->
        attachmentList.add(
          AttachmentEntity(feedbackRowId = feedbackRowId).apply {
            isLogFile = true
            fileUri = file.absolutePath
          }
        )
      }
    }

    diagnostics?.apply {
      writeToFile(this, "$currentTime-diagnosticsFilewithFeedId$feedbackRowId")?.also { file ->
        attachmentList.add(
          AttachmentEntity(feedbackRowId = feedbackRowId).apply {
            isDiagnosticsFile = true
            fileUri = file.absolutePath
          }
        )
      }
    }

    // Every path becomes its own entity, so a repeated path yields repeated attachment rows.
    attachments.forEach { attachmentPath ->
      attachmentList.add(
        AttachmentEntity(feedbackRowId = feedbackRowId).apply {
          isImageFile = true
          fileUri = attachmentPath
        }
      )
    }

    return attachmentList
  }

  /**
   * A device row id of -1 means none is known, so the code falls back to getCurrentDeviceInfo. If
   * that is also null it returns null, and both callers then abort. userRowId is -1 when userId is
   * null or matches no user. A null guestMam is stored as "", which sendFeedback treats as absent.
   */
  private suspend fun buildFeedbackEntity(feedInfo: String, userId: String?, guestMam: String?): FeedbackEntity? {
    val userEntity = userId?.let { appticsUserManager.getUserWithId(it) }
    // Assigned exactly once in whichever branch succeeds; the early return in the else branch
    // covers the case where no device is found.
    val deviceRowId: Int
    appticsDeviceManager.getCurrentDeviceRowId().also { rowId ->
      if (rowId != -1) {
        deviceRowId = rowId
      } else {
        appticsDeviceManager.getCurrentDeviceInfo()?.also { deviceEntity ->
          deviceRowId = deviceEntity.rowId
        } ?: return null
      }
    }

    val userDbId = userEntity?.rowId ?: -1

    return FeedbackEntity(
      deviceRowId = deviceRowId,
      userRowId = userDbId,
    ).apply {
      feedInfoJson = feedInfo
      this.guestMam = guestMam ?: ""
    }
  }

  /**
   * Gzips the UTF-8 bytes of the text into the cache directory, overwriting any file with the same
   * name. An IOException yields null, so that attachment is dropped.
   */
  private fun writeToFile(stringBuilder: StringBuilder, fileName: String): File? {
    val file = File(context.cacheDir, fileName)
    try {
      FileOutputStream(file).use { fileStream ->
        GZIPOutputStream(fileStream).use { gzipStream ->
          gzipStream.write(stringBuilder.toString().toByteArray())
        }
      }
      return file
    } catch (exception: IOException) {
      exception.printStackTrace()
    }

    return null
  }

  override fun addFeedback(
    feedInfo: String,
    userId: String?,
    guestMam: String?,
    logs: StringBuilder?,
    diagnostics: StringBuilder?,
    attachments: ArrayList<String>
  ) {
    // Returns to the caller at once. The work runs in a fresh IO scope tied to no lifecycle, so
    // nothing cancels it.
    CoroutineScope(Dispatchers.IO).launch {
      val feedbackEntity = buildFeedbackEntity(feedInfo, userId, guestMam) ?: return@launch

      // The Long row id from the insert is narrowed to Int. It links the attachment rows and the
      // work input to this feedback.
      val entityId = appticsDB.feedbackDao.insert(feedbackEntity).toInt()

      buildAttachments(entityId, logs, diagnostics, attachments).also { attachmentEntities ->
        appticsDB.attachmentDao.insertAll(attachmentEntities)
      }

      // Enqueued only after both inserts, so the job cannot start before its rows exist.
      addWork(entityId)
    }
  }

  /**
   * Image entries are parsed with File(URI), so their fileUri must be an absolute file: URI. Log
   * and diagnostics entries hold plain absolute paths from writeToFile and are opened directly.
   */
  internal suspend fun sendAttachment(
    feedbackEntity: FeedbackEntity,
    attachment: AttachmentEntity
  ): AppticsResponse {

    return if (attachment.isImageFile) {
      val attachmentFile = File(URI(attachment.fileUri))
      val fileRequestBody = attachmentFile.asRequestBody(
        mediaType = "image/*"
      )
      val body = MultipartBody.Part.createFormData(
        "attachment",
        attachmentFile.name,
        fileRequestBody
      )

      // feedId comes from feedbackEntity.feedbackId, so a successful sendFeedback must have filled
      // it in first.
      appticsNetwork.makeNetworkRequestWithAuth(
        feedbackEntity.deviceRowId,
        feedbackEntity.userRowId
      ) { retrofit, accessToken, appInfo, _ ->
        val appticsService = retrofit.create(AppticsService::class.java)
        appticsService.addAttachment(
          accessKey = "Bearer $accessToken",
          mapId = appInfo.appticsMapId,
          apId = appInfo.appticsApid,
          feedId = feedbackEntity.feedbackId,
          attachment = body
        )
      }
    } else {
      val body = if (attachment.isLogFile) {
        val attachmentFile = File(attachment.fileUri)
        val fileRequestBody = attachmentFile.asRequestBody(
          mediaType = "text/*"
        )
        // The gzipped cache file goes under the *_compressed field with a fixed file name,
        // whatever it is called on disk.
        MultipartBody.Part.createFormData(
          "logfile_compressed",
          "logfile.txt",
          fileRequestBody
        )
      } else {
        val attachmentFile = File(attachment.fileUri)
        val fileRequestBody = attachmentFile.asRequestBody(
          mediaType = "text/*"
        )
        MultipartBody.Part.createFormData(
          "dyninfo_compressed",
          "dyninfo.txt",
          fileRequestBody
        )
      }

      appticsNetwork.makeNetworkRequestWithAuth(
        feedbackEntity.deviceRowId,
        feedbackEntity.userRowId
      ) { retrofit, accessToken, appInfo, _ ->
        val appticsService = retrofit.create(AppticsService::class.java)

        appticsService.addAttachment(
          accessKey = "Bearer $accessToken",
          mapId = appInfo.appticsMapId,
          apId = appInfo.appticsApid,
          feedId = feedbackEntity.feedbackId,
          attachment = body
        )
      }
    }
  }

  /**
   * Posts a gzipped JSON body shaped {"meta": appInfo meta, "feedinfo": stored feedback}.
   * feedInfoJson must parse as a JSON object, or the JSONObject constructor throws.
   */
  internal suspend fun sendFeedback(feedbackEntity: FeedbackEntity): AppticsResponse {
    return appticsNetwork.makeNetworkRequestWithAuth(
      feedbackEntity.deviceRowId,
      feedbackEntity.userRowId
    ) { retrofit, accessToken, appInfo, userEntity ->
      val meta = appInfo.asMetaJson()!!

      val feedJson = JSONObject(feedbackEntity.feedInfoJson)

      val feedRequestJson = JSONObject().apply {
        put("meta", meta)
        put("feedinfo", feedJson)
      }

      val appticsService = retrofit.create(AppticsService::class.java)
      appticsService.addFeedback(
        accessKey = "Bearer $accessToken",
        mapId = appInfo.appticsMapId,
        apId = appInfo.appticsApid,
        guestMam = if (feedbackEntity.guestMam.isNotEmpty()) context.rsaEncrypt(feedbackEntity.guestMam) else null,
        deviceId = if (userEntity != null) appInfo.deviceId else null,
        anonDeviceId = if (userEntity == null) appInfo.anonymousId else null,
        userId = userEntity?.appticsUserId,
        feedbackInfoJson = context.gzippedString(feedRequestJson.toString())
      )
    }
  }

  /**
   * Nothing is stored in the database, but log and diagnostics files are still written to the
   * cache. The result is UnknownFailure when no device is found, FeedbackSyncFailure when the
   * feedback post fails, and otherwise AttachmentSyncFailure or Success.
   */
  override suspend fun sendFeedbackInstantlyWithoutRetry(
    feedInfo: String,
    userId: String?,
    guestMam: String?,
    logs: StringBuilder?,
    diagnostics: StringBuilder?,
    attachments: ArrayList<String>
  ): FeedbackSyncStatus = withContext(
    Dispatchers.IO
  ) {

    val feedbackEntity = buildFeedbackEntity(feedInfo, userId, guestMam) ?: return@withContext UnknownFailure()

    val attachmentEntities = buildAttachments(-1, logs, diagnostics, attachments)

    val feedbackResponse = sendFeedback(feedbackEntity)

    if (feedbackResponse.isSuccess) {
      // optLong returns 0 when "feedid" is missing from the response data.
      feedbackEntity.feedbackId = feedbackResponse.dataJson.optLong("feedid")
    } else {
      return@withContext FeedbackSyncFailure()
    }

    // Attachments are sent one after another. The first failure returns that fileUri and skips the
    // rest, while earlier ones stay uploaded.
    attachmentEntities.forEach { attachment ->
      val attachmentResponse = sendAttachment(feedbackEntity, attachment)
      if (!attachmentResponse.isSuccess) {
        return@withContext AttachmentSyncFailure(attachment.fileUri)
      }
    }

    return@withContext Success()
  }
}
