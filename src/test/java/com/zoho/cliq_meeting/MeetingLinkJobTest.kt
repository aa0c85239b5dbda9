/*
 * Plays a meeting link from a received message through to joining the meeting. The server routes
 * are set in the MeetingSteps block so that they exist before the chat opens. The test taps inside
 * the link, waits for the meeting fetch and catches the meeting window's start intent. It then
 * builds that window with frames stepped by hand, taps Join call and checks the join request.
 */
package com.zoho.cliq_meeting

import android.content.Intent
import android.widget.TextView
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * J66 join a meeting from a link: a meeting link in a received message is tapped; the app fetches the meeting, the
 * meeting window opens on its join page, and Join call joins the meeting on the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MeetingLinkJobTest {

    @Test
    fun aMeetingLinkInAMessageOpensTheMeetingToJoin() {
        val link = "https://chat.example.com/huddle/c77"
        val steps = MeetingSteps {
            // The chat list holds one chat, CT_66, and its transcript holds one message from Bo
            // that carries the link after "Join us: ".
            on("GET /api/v1/chats", """{"data":{"chats":[{"chatid":"CT_66","chat_type":1,"title":"Team","pcount":2,"lmtime":1700000000300}]}}""")
            on("GET /api/v2/chats/CT_66/transcript", """[{"msguid":"M66","msgid":"1700000000100_9001","time":"1700000000100",""" +
                """"sender":"9001","dname":"Bo","msg":"Join us: $link","mtype":"0"}]""")
        }
        val window = steps.openChat("CT_66", "Team")
        val row = MessageActionsSupport.row(window, "Join us: $link")
        val text = JobSupport.find(row) { it is TextView && it.text.contains(link) } as TextView
        JobSupport.draw(window, "meeting_link")
        // The offset lands inside the link, not on the text before it: "Join us: " is 9
        // characters, so the tap falls at 9 + 5 = 14.
        ChatWindowSupport.tap(text, text.text.indexOf(link) + 5)

        assertNotNull("the meeting was not fetched", steps.server.await("GET /api/v2/conferences/c77", 30_000))
        var opened: Intent? = null
        // Each nextStartedActivity call takes the next started intent, so the loop keeps polling
        // until it gets the one for GroupCallActivity.
        assertTrue(JobSupport.until(15_000) { opened = shadowOf(steps.app).nextStartedActivity; opened?.component?.className == GroupCallActivity::class.java.name })
        assertEquals("JOIN", opened!!.getStringExtra("viewType"))
        // With the choreographer paused, the window's endless animations advance only through
        // steps.frames.
        ShadowChoreographer.setPaused(true)
        val meeting = Robolectric.buildActivity(GroupCallActivity::class.java, opened).create().start().postCreate(null).resume().visible().get()
        steps.frames(100)
        JobSupport.draw(meeting, "meeting_link_join")
        assertTrue(JobSupport.tapText(meeting.window.decorView, "Join call"))
        // await returns null if no join request arrives within 30 seconds.
        assertNotNull("the meeting was not joined", steps.server.await("PUT /api/v2/conferences/c77/join", 30_000))
        steps.close()
    }
}
