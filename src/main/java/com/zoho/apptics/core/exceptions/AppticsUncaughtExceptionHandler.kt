/*
 * Installs itself as the default uncaught exception handler as soon as it is built. On a crash it
 * runs every registered callback under a mutex, then passes the error to the handler it was given,
 * or kills the process.
 */
package com.zoho.apptics.core.exceptions

import android.os.Process
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

class AppticsUncaughtExceptionHandler(private val systemExceptionHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    /**
     * Building the handler is enough to install it; the handler passed in is kept only for the
     * hand-over.
     */
    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    private val crashCallbacks = ArrayList<AppticsCrashCallback>()
    private val mutex = Mutex()

    fun addCrashListener(listener: AppticsCrashCallback) {
        crashCallbacks.add(listener)
    }

    fun removeCrashListener(listener: AppticsCrashCallback) {
        crashCallbacks.remove(listener)
    }

    override fun uncaughtException(thread: Thread, error: Throwable) {
        // runBlocking is needed because the mutex lock suspends; the crashing thread waits until
        // the callbacks and the hand-over finish.
        runBlocking {
            // Makes crashes on several threads run the callbacks for one error at a time.
            mutex.lock()
            try {
                crashCallbacks.forEach {
                    try {
                        it.onAppCrash(thread, error)
                    } catch (callbackError: Throwable) {
                        // A failing callback must not stop the hand-over below.
                    }
                }

                // Hand over to the previous handler, or kill the process when there is none to take over.
                if (systemExceptionHandler != null && systemExceptionHandler !is AppticsUncaughtExceptionHandler) {
                    // Another instance of this class is never called, so the callbacks do not run
                    // twice.
                    systemExceptionHandler.uncaughtException(thread, error)
                } else {
                    Process.killProcess(Process.myPid())
                }
            } finally {
                // Unlocking only matters when the hand-over returns instead of ending the process.
                mutex.unlock()
            }
        }
    }
}
