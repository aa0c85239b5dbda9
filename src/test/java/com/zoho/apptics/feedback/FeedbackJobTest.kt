/*
 * Runs the feedback screen in a plain Application with no active network. It writes one warning
 * log, opens the feedback activity from a bare host activity, types a report, attaches a PNG
 * through the picker result, turns on system logs, and sends. It then polls WorkManager until a
 * job tagged with SendFeedbackWorker's class name exists and is ENQUEUED. Finally it reads the
 * stored feedback row and its attachments from Room on a worker thread, and checks the gzip log
 * file against the line written at the start.
 */
package com.zoho.apptics.feedback

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.feedback.SendFeedbackWorker
import com.zoho.apptics.feedback.ui.AppticsFeedbackActivity
import com.zoho.chat.JobSupport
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J93: the SDK's feedback screen (its own entry, openFeedback; the app offers no entry of its own, as it keeps
 * shake-to-report off): the typed report, a screenshot attached from the picker and the captured logs are kept
 * while offline, and their upload is queued to run once a network is back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, qualifiers = "w411dp-h891dp-xxhdpi")
class FeedbackJobTest {

    @Test
    fun reportIsStoredWithAttachmentsAndQueuedForUpload() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The SDK's core graph needs the context before its database or logs are used.
        AppticsCoreGraph.appContext = app
        // WorkManager is initialized by hand here so that the send can enqueue its work.
        WorkManager.initialize(app, Configuration.Builder().build())
        // Offline: the upload waits for a network, so nothing leaves the device.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // This warning becomes the only line of the attached log file, checked at the end as "W/"
        // plus the message.
        AppticsLogs.writeLog("list stopped scrolling", Log.WARN)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppticsFeedback.openFeedback(host)
        // openFeedback only records the started intent; the feedback activity is built from it.
        val screen = Robolectric.buildActivity(AppticsFeedbackActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        JobSupport.draw(screen, "apptics_feedback")
        assertTrue(JobSupport.texts(screen).containsAll(listOf(app.getString(R.string.apptics_feedback_label_attach_screenshot),
            app.getString(R.string.apptics_feedback_navbar_title_systemlogs))))

        screen.findViewById<EditText>(R.id.feedbackMessage)!!.setText("The list does not scroll")
        // "Attach a screenshot" opens the picker; the user picks a picture.
        val screenshot = File(app.cacheDir, "shot.png").apply {
            // A small 8x8 PNG written to the cache directory is the file the picker returns.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        screen.findViewById<android.view.View>(R.id.attachmentHeader)!!.performClick()
        // The header must start a chooser for a result; answering RESULT_OK with the file's URI
        // delivers the pick.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(screenshot)))
        screen.findViewById<SwitchCompat>(R.id.systemLogsSwitch)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(JobSupport.texts(screen).contains(screenshot.name))
        JobSupport.draw(screen, "apptics_feedback_filled")
        // Send (the first menu item).
        assertTrue(shadowOf(screen).clickMenuItem(android.view.Menu.FIRST))
        // Sending finishes the screen; storing and queueing continue afterwards, hence the poll
        // below.
        assertTrue(screen.isFinishing)

        val workManager = WorkManager.getInstance(app)
        val tag = SendFeedbackWorker::class.java.name
        // Polls for up to 20 s, idling the main looper in 50 ms steps, and fails once the deadline
        // passes with no work found.
        val end = System.currentTimeMillis() + 20_000
        while (workManager.getWorkInfosByTag(tag).get().isEmpty()) {
            assertTrue("no upload work queued", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // With no active network the single job stays ENQUEUED rather than running.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosByTag(tag).get().single().state)
        // Room refuses queries on the main thread, so the stored rows are read on another one.
        val db = Executors.newSingleThreadExecutor()
        // Row id 1 assumes this report is the first row stored.
        val rowId = 1
        val feedback = db.submit(Callable { AppticsCoreGraph.appticsDB.feedbackDao.getFeedback(rowId)!! }).get()
        val info = JSONObject(feedback.feedInfoJson)
        assertEquals("The list does not scroll", info.getString("report"))
        assertEquals("1", info.getString("type"))
        // The counts match the one screenshot and the one log file attached above.
        assertEquals(1, info.getInt("attachmentcount"))
        assertEquals(1, info.getInt("logfilecount"))

        val attachments = db.submit(Callable { AppticsCoreGraph.appticsDB.attachmentDao.getAttachments(rowId) }).get()
        db.shutdown()
        // The image attachment keeps the URI the picker returned.
        assertEquals(Uri.fromFile(screenshot).toString(), attachments.single { it.isImageFile }.fileUri)
        val log = attachments.single { it.isLogFile }
        // The log file is gzip text, one line for the entry: the level letter, a slash, then the
        // message.
        assertEquals("W/list stopped scrolling\n", GZIPInputStream(File(log.fileUri).inputStream()).bufferedReader().readText())
    }
}
