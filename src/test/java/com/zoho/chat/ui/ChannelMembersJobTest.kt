package com.zoho.chat.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J45 channel members: a channel's chat info (from the Channels tab and its chat) lists the members the server returns,
 * a contact with their status; a long press on a member offers the admin's role change, which the server is asked
 * for, and removal; members are added from the users the channel's teams allow.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChannelMembersJobTest {

    @Test
    fun participantsTabListsMembersAndAddsFromAllowedUsers() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("GET /api/v1/chats/CT_1/participants") { request ->
            okhttp3.mockwebserver.MockResponse().setBody(if (request.path!!.contains("mode=allowed"))
                """{"data":{"users":[{"zuid":"9003","dname":"Ivy Chen","email":"ivy@example.com","zoid":"77","status":"1"}]}}"""
            else """{"data":{"users":[""" +
                """{"zuid":"9001","dname":"Bob Stone","email":"bob@example.com","role":1,"zoid":"77","status":"1"},""" +
                """{"zuid":"9002","dname":"Zoe Park","email":"zoe@example.com","role":4,"zoid":"77","status":"1"}]}}""")
        }
        // A team channel: its members are added from the users its teams allow.
        val asked = java.util.concurrent.CopyOnWriteArrayList<org.json.JSONObject>()
        val team = ChannelEditJobTest.JOINED.replace(""""sc":"1"""", """"sc":"2","scid_name":{"T1":"Design team"}""")
        // Bob is one of the user's contacts (the messaging channel brings him).
        val (_, info, channel) = ChannelEditJobTest.openChannelInfo(app, server, team, asked, listOf(PeopleSteps.contact("9001", "Bob Stone")))
        ChannelEditJobTest.selectTab(info, R.string.chat_title_tab_channel)
        assertNotNull("the members were not asked for", server.await("GET /api/v1/chats/CT_1/participants"))
        // The list lays out its rows frame by frame.
        assertTrue("the members are not listed: ${JobSupport.texts(info)}", JobSupport.until(10_000) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            JobSupport.texts(info).containsAll(listOf("Bob Stone", "Zoe Park"))
        })
        JobSupport.draw(info, "channel_members")
        // The contact's row shows his status on his photo.
        assertTrue(row(info, "Bob Stone").findViewById<android.view.View>(R.id.chatmemberstatusparent).isShown)

        // A long press on Zoe (a member) offers the admin's role change; Make moderator asks the server for it.
        assertTrue(row(info, "Zoe Park").performLongClick())
        val changeRole = app.getString(R.string.people_member_change_role)
        var sheet: android.view.View? = null
        assertTrue(JobSupport.until(3_000) { sheet = PeopleSteps.windowWithText(changeRole); sheet != null })
        JobSupport.drawView(sheet!!, "channel_member_actions")
        assertTrue(PeopleSteps.tap(sheet!!, changeRole))
        val moderator = app.getString(R.string.chat_participant_btmsheet_admin_assign_moderator)
        assertTrue(JobSupport.until(3_000) { sheet = PeopleSteps.windowWithText(moderator); sheet != null })
        JobSupport.drawView(sheet!!, "channel_member_roles")
        assertTrue(PeopleSteps.tap(sheet!!, moderator))
        assertTrue(JobSupport.until(10_000) { asked.any { it.getString("url").contains("/changeroles") } })
        val roles = asked.first { it.getString("url").contains("/changeroles") }.getJSONObject("params")
        assertEquals(roles.toString(), "9002", roles.getString("admins"))
        assertEquals(roles.toString(), "3", roles.getString("role"))
        // The same sheet removes her from the channel.
        JobSupport.until(1_000) { false }
        assertTrue(row(info, "Zoe Park").performLongClick())
        assertTrue(JobSupport.until(3_000) { sheet = PeopleSteps.windowWithText(changeRole); sheet != null })
        assertTrue(PeopleSteps.tap(sheet!!, changeRole))
        val remove = app.getString(R.string.chat_action_participant_remove)
        assertTrue(JobSupport.until(3_000) { sheet = PeopleSteps.windowWithText(remove); sheet != null })
        assertTrue(PeopleSteps.tap(sheet!!, remove))
        assertTrue(JobSupport.until(10_000) { asked.any { it.getString("url").contains("/deletemember") } })
        assertEquals("9002", asked.first { it.getString("url").contains("/deletemember") }.getJSONObject("params").getString("ulist"))

        val add = app.getString(R.string.people_channel_add_participants)
        assertTrue(JobSupport.until(10_000) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            PeopleSteps.viewWithText(info.window.decorView, add) != null
        })
        assertTrue(PeopleSteps.tap(info.window.decorView, add))
        var open: android.content.Intent? = null
        assertTrue(JobSupport.until(3_000) { open = org.robolectric.Shadows.shadowOf(info).nextStartedActivity; open != null })
        assertEquals(com.zoho.chat.chatactions.ParticipantsActivity::class.java.name, open!!.component!!.className)
        val picker = org.robolectric.Robolectric.buildActivity(com.zoho.chat.chatactions.ParticipantsActivity::class.java, open).setup().visible().get()
        assertNotNull(server.await("GET /api/v1/chats/CT_1/participants?mode=allowed"))
        assertTrue(JobSupport.texts(picker).toString(), JobSupport.until(10_000) { "Ivy Chen" in JobSupport.texts(picker) })
        JobSupport.draw(picker, "channel_allowed_users")
        // Back while the search bar is open closes only the search; the picker stays open.
        org.robolectric.Shadows.shadowOf(picker).clickMenuItem(R.id.action_chat_search)
        assertEquals(android.view.View.VISIBLE, picker.findViewById<android.view.View>(R.id.searchtoolbar).visibility)
        picker.onBackPressed()
        assertTrue("back with the search open closed the picker", !picker.isFinishing)
        assertTrue(JobSupport.texts(picker).toString(), JobSupport.until(10_000) { "Ivy Chen" in JobSupport.texts(picker) })

        // Ivy is picked, then the picked users are added: the channel's invite asks the server to add her.
        assertTrue(PeopleSteps.tap(picker.window.decorView, "Ivy Chen"))
        JobSupport.until(500) { false }
        JobSupport.draw(picker, "channel_allowed_users_picked")
        picker.findViewById<android.view.View>(R.id.added_users_layout).performClick()
        assertTrue(JobSupport.until(10_000) { asked.any { it.getString("url").contains("/invite") } })
        val invite = asked.first { it.getString("url").contains("/invite") }
        assertTrue(invite.toString(), invite.toString().contains("9003"))
        assertTrue(JobSupport.until(5_000) { picker.isFinishing })
        server.shutdown()
        channel.shutdown()
    }

    /** The member row (the part the adapter listens on) that shows [name]. */
    private fun row(info: android.app.Activity, name: String): android.view.View {
        var v: android.view.View? = PeopleSteps.viewWithText(info.window.decorView, name)
        while (v != null && v.id != R.id.chatmemberdatalayout) v = v.parent as? android.view.View
        return v!!
    }
}
