package com.zoho.chat.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J45 channel members: a channel's chat info (from the Channels tab and its chat) lists the members the server returns. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChannelMembersJobTest {

    @Test
    fun participantsTabListsChannelMembers() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("GET /api/v1/chats/CT_1/participants", """{"data":{"users":[""" +
            """{"zuid":"9001","dname":"Bob Stone","email":"bob@example.com","role":1,"zoid":"77","status":"1"},""" +
            """{"zuid":"9002","dname":"Zoe Park","email":"zoe@example.com","role":4,"zoid":"77","status":"1"}]}}""")
        val (_, info, channel) = ChannelEditJobTest.openChannelInfo(app, server)
        ChannelEditJobTest.selectTab(info, R.string.chat_title_tab_channel)
        assertNotNull("the members were not asked for", server.await("GET /api/v1/chats/CT_1/participants"))
        // The list lays out its rows frame by frame.
        assertTrue("the members are not listed: ${JobSupport.texts(info)}", JobSupport.until(10_000) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            JobSupport.texts(info).containsAll(listOf("Bob Stone", "Zoe Park"))
        })
        JobSupport.draw(info, "channel_members")
        server.shutdown()
        channel.shutdown()
    }
}
