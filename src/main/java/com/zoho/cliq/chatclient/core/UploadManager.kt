/*
 * Queues attachment uploads keyed by pkId and hands them, in insertion order, to a shared thread
 * pool. schedule() adds an entry and starts a Worker thread when none is running. The worker
 * drains uploadQueue, waits while the pool is full, and picks FormAttachmentUpload,
 * AttachmentUploadUDS or AttachmentUpload for each entry. uploadIds is a separate list that
 * callers set, check and remove; removing an id also flags its queued entry as interrupted. The
 * instance methods clear() and isEmpty() work on the executor's backing queue, not on uploadQueue.
 */
package com.zoho.cliq.chatclient.core

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.remote.tasks.AttachmentUpload
import com.zoho.cliq.chatclient.utils.FormAttachmentUpload
import com.zoho.cliq.chatclient.utils.attachment.AttachmentUploadInfo
import com.zoho.cliq.chatclient.utils.attachment.AttachmentUploadUDS
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class UploadManager {

    class Worker: Thread(){

        @Volatile
        var isRunning = false

        override fun run() {
            try {
                SSOConstants.serviceName
                // schedule() adds entries from other threads: each entry is taken out under the
                // queue's lock, and the worker stops (isRunning false) under the same lock once the
                // queue is empty, so no entry is lost or left without a worker.
                while (true) {
                    val (cliqUser, uploadInfo) = synchronized(uploadQueue) {
                        val first = uploadQueue.entries.firstOrNull()
                        if (first == null) {
                            isRunning = false
                            null
                        } else {
                            uploadQueue.remove(first.key)
                            first.value
                        }
                    } ?: break
                    // Spins until the executor has a free slot
                    while (executor.activeCount == MAX_LIMIT) {
                        sleep(10)
                    }
                    // A form id wins over the UDS check, and continue skips the fallback
                    // AttachmentUpload.
                    if (uploadInfo.form_id != null) {
                        executor.execute(FormAttachmentUpload(cliqUser, uploadInfo))
                        continue
                    }
                    // UDS needs a non-null user, a non-empty UDS upload URL from that user's sync
                    // configuration, and a file path. Any other entry falls through to
                    // AttachmentUpload, which can receive a null user.
                    if (cliqUser != null) {
                        val uploadUrl = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.getUdsUploadUrl()
                        if (!uploadUrl.isNullOrEmpty() && uploadInfo.filePath != null) {
                            executor.execute(AttachmentUploadUDS(cliqUser, uploadInfo))
                            continue
                        }
                    }
                    executor.execute(AttachmentUpload(cliqUser, uploadInfo))
                }
            } catch (e: Exception) {
                // An exception stops the draining. Entries still in uploadQueue stay there until
                // the next schedule() sees isRunning false and starts a new worker.
                Log.getStackTraceString(e)
            }
            // Covers the exception path; a normal exit has already cleared the flag under the
            // queue lock.
            isRunning = false
        }
    }

    companion object{

        private const val MAX_LIMIT = 10

        @JvmStatic
        private val queue: LinkedBlockingQueue<Runnable> = LinkedBlockingQueue()

        /**
         * 5 core threads and at most MAX_LIMIT in total; threads above the core count end after 10
         * idle minutes.
         */
        @JvmStatic
        private val executor: ThreadPoolExecutor = ThreadPoolExecutor(
            5, MAX_LIMIT,
            10, TimeUnit.MINUTES, queue
        )

        /**
         * Entries are keyed by pkId and hold the user that scheduled them; insertion order decides
         * dispatch order.
         */
        @JvmStatic
        private val uploadQueue = LinkedHashMap<String, Pair<CliqUser?, AttachmentUploadInfo>>()

        /**
         * Plain list with no locking. setUploadID adds the id again on each call, and
         * removeUploadID drops only the first match.
         */
        @JvmStatic
        private val uploadIds: ArrayList<String> = ArrayList()

        @JvmStatic
        private var worker: Worker? = null

        @JvmStatic
        fun containsUploadID(id: String): Boolean {
            if (uploadIds.contains(id)) {
                return true
            }
            return false
        }

        @JvmStatic
        fun setUploadID(id: String) {
            uploadIds.add(id)
        }

        /**
         * Only flags an entry that is still waiting in uploadQueue; once the worker has taken it
         * out, the call does nothing.
         */
        @JvmStatic
        fun interrupt(pkId: String) {
            if(uploadQueue.containsKey(pkId)) {
                uploadQueue[pkId]?.second?.setUploadInterrupt(true)
            }
        }

        @JvmStatic
        fun removeUploadID(id: String) {
            interrupt(id)
            uploadIds.remove(id)
        }

        @JvmStatic
        @Synchronized
        fun schedule(cliqUser: CliqUser?, pkId: String, uploadInfo: AttachmentUploadInfo) {
            synchronized(uploadQueue) {
                if (!uploadQueue.containsKey(pkId)) {
                    uploadQueue[pkId] = Pair(cliqUser, uploadInfo)
                }
                if (worker == null || !worker!!.isRunning) {
                    worker = Worker()
                    worker!!.isRunning = true
                    worker!!.start()
                }
            }
        }

    }


    /**
     * Empties only the runnables waiting in the executor's queue; running tasks and entries in
     * uploadQueue are untouched.
     */
    fun clear() {
        queue.clear()
    }

    fun isEmpty(): Boolean {
        return queue.isEmpty()
    }
}
