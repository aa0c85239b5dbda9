package com.zoho.cliq_meeting

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import com.zoho.chat.JobSupport
import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * J66 join a meeting that rings: Bo rings the user into the running meeting over the app's channel; the ring's
 * notification offers Accept, which opens the meeting window to join, and its Join call joins the meeting on the
 * server; the ring's service goes on to hold the meeting (its notification offers to leave it), and nothing crashes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MeetingRingJobTest {
    private val platform = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restore() = Thread.setDefaultUncaughtExceptionHandler(platform)

    @Test
    fun acceptingARingJoinsTheMeeting() {
        val steps = MeetingSteps()
        val app = steps.app
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The test platform's media player plays any sound (the ringtone) as an empty one.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // The app is open on its home screen, connected to its channel.
        steps.signedIn.openHome()
        assertTrue(JobSupport.until(15_000) { steps.sockets.isNotEmpty() })
        // A crash on any of the app's threads fails the job.
        val crashes = CopyOnWriteArrayList<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }

        steps.push("""{"module":"conference","opr":"startRinging","title":"Planning","conferenceHostId":"9001","conferenceHostName":"Bo",
            "conferenceId":"c77","conferenceType":"audio","excluded_ids":[],"messageTime":${System.currentTimeMillis()},
            "target":[{"id":"${steps.zuid}","name":"Ann"}],"mode":"normal","scope":{"type":"chat","chat_id":"CT_1"}}""")
        // The platform starts the ringing service the ring asks for.
        var ring: Intent? = null
        assertTrue(JobSupport.until(15_000) { steps.frames(2); ring = shadowOf(app).nextStartedService; ring?.component?.className == MeetingService::class.java.name })
        Robolectric.buildService(MeetingService::class.java, ring).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val ringing = notifications.allNotifications
            .firstOrNull { n -> n.actions?.any { it.title == "Accept" } == true }
        assertNotNull("the meeting does not ring", ringing)

        // Accept opens the meeting window to join it.
        val accept = shadowOf(ringing!!.actions.first { it.title == "Accept" }.actionIntent).savedIntent
        assertEquals(GroupCallActivity::class.java.name, accept.component?.className)
        ShadowChoreographer.setPaused(true)
        val meeting = Robolectric.buildActivity(GroupCallActivity::class.java, accept).create().start().postCreate(null).resume().visible().get()
        steps.frames(100)
        JobSupport.draw(meeting, "meeting_ring_join")
        assertTrue(JobSupport.tapText(meeting.window.decorView, "Join call"))
        val join = steps.server.await("PUT /api/v2/conferences/c77/join", 30_000)
        assertNotNull("Join call did not join the meeting", join)
        assertEquals("audio", JSONObject(join!!.body.readUtf8()).getString("connection_type"))
        assertTrue("the meeting has no notification", JobSupport.until(10_000) {
            notifications.allNotifications.any { n -> n.actions?.any { it.title == "Leave meeting" } == true } })
        steps.frames(50)
        assertTrue("the app crashed: $crashes", crashes.isEmpty())
        steps.close()
    }
}
