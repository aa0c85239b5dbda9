/*
 * Provides one process-wide set of three executors: a 10-thread pool for disk work, a 3-thread
 * pool for network work, and one that runs tasks on the Android main thread. The companion builds
 * them on first access of instance and returns the same object afterwards, so all callers share
 * the pools.
 */
package com.zoho.cliq.avlibrary.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors private constructor(
    diskIO: Executor,
    networkIO: Executor,
    mainThread: Executor
) {

    private val diskIO: Executor
    private val networkIO: Executor
    private val mainThread: Executor

    init {
        this.diskIO = diskIO
        this.networkIO = networkIO
        this.mainThread = mainThread
    }

    fun diskIO(): Executor {
        return diskIO
    }

    fun mainThread(): Executor {
        return mainThread
    }

    fun networkIO(): Executor {
        return networkIO
    }

    class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())
        /**
         * Posts to the main looper's queue, so the command runs later on the main thread even when
         * called from it.
         */
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }

    companion object {

        @Volatile
        private var sInstance: AppExecutors? = null
        private val LOCK = Any()

        val instance: AppExecutors?
            get() {
                // Double-checked locking: the volatile read skips the lock once created, and the
                // recheck inside stops two racing threads from each building pools.
                if (sInstance == null) {
                    synchronized(LOCK) {
                        if (sInstance != null) return sInstance
                        val diskIO = Executors.newFixedThreadPool(10)
                        val networkIO = Executors.newFixedThreadPool(3)
                        val mainThread = MainThreadExecutor()
                        sInstance = AppExecutors(diskIO, networkIO, mainThread)
                        return sInstance
                    }
                } else {
                    return sInstance
                }
            }
    }
}
