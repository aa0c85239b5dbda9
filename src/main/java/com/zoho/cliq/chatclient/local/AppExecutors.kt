/*
 * Holds one process-wide set of three executors, built on the first read of instance. Disk work
 * runs one task at a time on a single thread, network work shares a pool of three threads, and
 * main-thread work is posted to the main looper. Callers pick the executor that matches the kind
 * of work.
 */
package com.zoho.cliq.chatclient.local

import android.os.Handler
import android.os.Looper
import androidx.annotation.NonNull
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors private constructor(
    private val diskIO: Executor,
    private val networkIO: Executor,
    private val mainThread: Executor
) {

    fun diskIO(): Executor = diskIO

    fun networkIO(): Executor = networkIO

    fun mainThread(): Executor = mainThread

    companion object {
        private var sInstance: AppExecutors? = null
        private val LOCK = Any()

        /**
         * Gets the instance.
         *
         * @return the instance
         */
        val instance: AppExecutors?
            get() {
                if (sInstance == null) {
                    synchronized(LOCK) {
                        // The second null check runs under LOCK, so a caller that waited for the
                        // lock reuses the set built by the thread ahead of it.
                        if (sInstance == null) {
                            sInstance = AppExecutors(
                                Executors.newSingleThreadExecutor(),
                                Executors.newFixedThreadPool(3),
                                MainThreadExecutor()
                            )
                        }
                    }
                }
                return sInstance
            }
    }

    class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())
        override fun execute(@NonNull command: Runnable) {
            mainThreadHandler.post(command)
        }
    }

}
