/*
 * A background worker that sends one stored feedback row, named by the "feedbackRowId" input, and
 * then its attachments. Each failure raises a counter on the row or attachment, and the work
 * returns retry so it is run again. Once the feedback and all its attachments are sent, or the
 * feedback's counter reaches 3, the rows are deleted and the work ends.
 */
package com.zoho.apptics.core.feedback

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.di.AppticsCoreGraph

class SendFeedbackWorker(private val context: Context,private val workerParams: WorkerParameters)  : CoroutineWorker(context,workerParams){
    /**
     * The graph needs an app context before its database can be reached, so the worker's context
     * is set when the graph is not yet initialized.
     */
    private val appticsDB: AppticsDB = run {
        if(!AppticsCoreGraph.isInitialized()) AppticsCoreGraph.appContext = context
        AppticsCoreGraph.appticsDB
    }
    private val feedbackManager : FeedbackManagerImpl by lazy {
        createFeedbackManager()
    }

    override suspend fun doWork(): Result {
        val feedbackRowId = workerParams.inputData.getInt("feedbackRowId",-1)
        // A missing input key gives the default -1, so the work fails at once.
        if(feedbackRowId == -1) return  Result.failure()
        val feedbackEntity = appticsDB.feedbackDao.getFeedback(feedbackRowId)
        if (feedbackEntity == null) return Result.failure()
        // After three failed feedback sends, the record and all its attachments are dropped
        // and the work stops.
        if(feedbackEntity.syncFailedCounter >= 3){
            appticsDB.feedbackDao.delete(feedbackEntity)
            // Attachments are found by the feedback's rowId and deleted one by one.
            appticsDB.attachmentDao.getAttachments(feedbackEntity.rowId).forEach {
                appticsDB.attachmentDao.delete(it)
            }
            return Result.failure()
        }
        var feedId = 0L
        if(feedbackEntity.feedbackId != -1L){
            //The feedback itself was already sent, so only the attachments are synced.
            return syncAttachments(feedbackEntity)
        }else{
            val sendFeedbackResponse = feedbackManager.sendFeedback(feedbackEntity)
            feedId = if (sendFeedbackResponse.isSuccess) sendFeedbackResponse.dataJson.optLong("feedid") else 0
            if(feedId != 0L) {
                //feedid is 0 when the request failed or the response has no feedid.
                feedbackEntity.feedbackId = feedId
                appticsDB.feedbackDao.update(feedbackEntity)
                return syncAttachments(feedbackEntity)
            }else{
                // For example, a counter of 2 becomes 3 here, and the next run takes the delete
                // branch above.
                feedbackEntity.syncFailedCounter += 1
                appticsDB.feedbackDao.update(feedbackEntity)
                return Result.retry()
            }
        }
    }


    private suspend fun syncAttachments(feedbackEntity: FeedbackEntity) : Result{
        // Attachments that failed 3 or more times are removed first, so they are not sent again.
        appticsDB.attachmentDao.deleteAttachmentsWithFailureThreshold(feedbackEntity.rowId)
        val allAttachments = appticsDB.attachmentDao.getAttachments(feedbackEntity.rowId)
        if (allAttachments.isEmpty()) {appticsDB.feedbackDao.delete(feedbackEntity);return Result.success()}
        allAttachments.forEach {
            // Each attachment is sent in turn, and one failure does not stop the rest.
            val attachmentsResponse = feedbackManager.sendAttachment(feedbackEntity,it)
            if(attachmentsResponse.isSuccess){
                appticsDB.attachmentDao.delete(it)
            }else{
                it.syncFailedCounter += 1
                appticsDB.attachmentDao.update(it)
            }
        }
        // The list is read again: if any attachment is left the work retries, and because
        // feedbackId is already set, the next run sends only the attachments.
        return if(appticsDB.attachmentDao.getAttachments(feedbackEntity.rowId).isEmpty()) {
            appticsDB.feedbackDao.delete(feedbackEntity)
            Result.success()
        }
        else Result.retry()
    }

}
