package com.zoho.apptics.feedback

import android.app.Application
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.feedback.SendFeedbackWorker
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J93: a bug report sent from the app while offline is kept with its screenshot and the captured
 * logs, and its upload is queued to run once a network is back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackJobTest {

    @Test
    fun bugReportIsStoredWithAttachmentsAndQueuedForUpload() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppticsCoreGraph.appContext = app
        WorkManager.initialize(app, Configuration.Builder().build())
        // Offline: the upload waits for a network, so nothing leaves the device.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val screenshot = File(app.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        AppticsLogs.writeLog("list stopped scrolling", Log.WARN)
        AppticsFeedback.sendFeedback(
            AppticsFeedback.Type.BUG, "The list does not scroll", includeLogs = true,
            includeDiagnostics = false, forceToAnonymous = true, attachmentsUri = arrayListOf(Uri.fromFile(screenshot))
        )

        val workManager = WorkManager.getInstance(app)
        val tag = SendFeedbackWorker::class.java.name
        val end = System.currentTimeMillis() + 20_000
        while (workManager.getWorkInfosByTag(tag).get().isEmpty()) {
            assertTrue("no upload work queued", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val work = workManager.getWorkInfosByTag(tag).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // Room refuses queries on the main thread, so the stored rows are read on another one.
        val db = Executors.newSingleThreadExecutor()
        val rowId = 1
        val feedback = db.submit(Callable { AppticsCoreGraph.appticsDB.feedbackDao.getFeedback(rowId)!! }).get()
        val info = JSONObject(feedback.feedInfoJson)
        assertEquals("The list does not scroll", info.getString("report"))
        assertEquals("0", info.getString("type"))
        assertEquals(1, info.getInt("attachmentcount"))
        assertEquals(1, info.getInt("logfilecount"))
        assertEquals(-1L, feedback.feedbackId)

        val attachments = db.submit(Callable { AppticsCoreGraph.appticsDB.attachmentDao.getAttachments(rowId) }).get()
        db.shutdown()
        assertEquals(2, attachments.size)
        val image = attachments.single { it.isImageFile }
        assertEquals(Uri.fromFile(screenshot).toString(), image.fileUri)
        val log = attachments.single { it.isLogFile }
        val logText = GZIPInputStream(File(log.fileUri).inputStream()).bufferedReader().readText()
        assertEquals("W/list stopped scrolling\n", logText)
    }
}
