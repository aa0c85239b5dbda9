package com.zoho.apptics.core.exceptions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J94: once installed, the crash handler catches a crash on any thread, lets the crash listeners
 * (the crash report and the "app crashed" dialog) see it first, then hands it to the handler that
 * was there before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashCaptureJobTest {

    @Test
    fun crashReachesTheListenersThenThePreviousHandler() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val seen = mutableListOf<String>()
        try {
            val system = Thread.UncaughtExceptionHandler { _, e -> seen.add("system: ${e.message}") }
            val handler = AppticsUncaughtExceptionHandler(system)
            assertSame(handler, Thread.getDefaultUncaughtExceptionHandler())
            handler.addCrashListener(object : AppticsCrashCallback {
                override suspend fun onAppCrash(thread: Thread, throwable: Throwable) {
                    seen.add("report: ${throwable.message} on ${thread.name}")
                }
            })
            val removed = object : AppticsCrashCallback {
                override suspend fun onAppCrash(thread: Thread, throwable: Throwable) {
                    seen.add("removed listener")
                }
            }
            handler.addCrashListener(removed)
            handler.removeCrashListener(removed)

            Thread({ throw IllegalStateException("boom") }, "worker").apply { start(); join() }

            assertEquals(listOf("report: boom on worker", "system: boom"), seen)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    /** A listener that fails (the report cannot be written) does not keep the crash from the others or the previous handler. */
    @Test
    fun failingListenerStillHandsTheCrashOver() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val seen = mutableListOf<String>()
        try {
            val handler = AppticsUncaughtExceptionHandler(Thread.UncaughtExceptionHandler { _, e -> seen.add("system: ${e.message}") })
            handler.addCrashListener(object : AppticsCrashCallback {
                override suspend fun onAppCrash(thread: Thread, throwable: Throwable) {
                    throw IllegalStateException("report failed")
                }
            })
            handler.addCrashListener(object : AppticsCrashCallback {
                override suspend fun onAppCrash(thread: Thread, throwable: Throwable) {
                    seen.add("dialog: ${throwable.message}")
                }
            })
            Thread({ throw IllegalStateException("boom") }, "worker").apply { start(); join() }
            assertEquals(listOf("dialog: boom", "system: boom"), seen)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
