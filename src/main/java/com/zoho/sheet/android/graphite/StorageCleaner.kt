/*
 * Keeps the files of a private app directory under a byte limit by deleting the least recently
 * modified ones first. The directory listing is taken once, at construction, so files added later
 * are not counted. The check waits one second on the main looper, then hands the scan and
 * deletions to the supplied HandlerThread's looper, so the file work runs on that thread. If that
 * thread has no looper yet, the check is dropped.
 */
package com.zoho.sheet.android.graphite

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.io.File

class StorageCleaner(activity: Activity?, storageLimitInMb: Int, var thread: HandlerThread) {
    /**
     * Limit in bytes, e.g. 50 MB gives 50 * 1024 * 1024 = 52,428,800.
     */
    private var limit: Long = ((storageLimitInMb * 1024).toLong()) * 1024
    var graphiteDir: File? = activity?.getDir("GraphiteCache", Context.MODE_PRIVATE)
    /**
     * Null when the directory is null or listFiles fails, in which case the check does nothing.
     */
    var files: Array<File>? = graphiteDir?.listFiles()

    fun checkIfImagesDoesNotExceedLimit() {
        Handler(Looper.getMainLooper()).postDelayed({
            // The looper is null if the thread was never started or has quit; the check is then
            // abandoned.
            val threadHandler = Handler(thread.looper ?: return@postDelayed)
            threadHandler.post {
                if (thread.isAlive) {
                    files?.let {
                        var size = files!!.size
                        var dirSize = files!!.fold(0L) { acc, f -> acc + f.length() }

                        if (dirSize > limit) {
                            // Delete the least recently modified file until the size is within the limit
                            while (dirSize > limit && size > 0) {
                                // Linear scan over the first size entries for the oldest
                                // lastModified; on a tie the lower index wins, e.g. times [5, 3,
                                // 3] pick index 1.
                                var justAccessed = files!![0]
                                var tim = justAccessed.lastModified()
                                var number = 0
                                for (i in 1 until size) {
                                    if (files!![i].lastModified() < tim) {
                                        justAccessed = files!![i]
                                        tim = justAccessed.lastModified()
                                        number = i
                                    }
                                }
                                val fileSize = justAccessed.length()
                                // If delete fails, dirSize stays the same but the entry still
                                // leaves the live range, so the loop still ends once size reaches
                                // 0.
                                if (justAccessed.delete()) {
                                    dirSize -= fileSize
                                }
                                // Shifts later entries left over the chosen one, so only the
                                // first size slots of files remain live.
                                for (i in number until size - 1) {
                                    files!![i] = files!![i + 1]
                                }
                                size--
                            }
                        }
                    }
                }
            }
        }, 1000)
    }
}
