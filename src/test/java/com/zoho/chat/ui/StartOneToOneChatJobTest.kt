package com.zoho.chat.ui

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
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

/**
 * J13 contacts: tapping a person who has no chat yet in the contacts list creates the one-to-one chat on the server
 * and opens it by its new id, titled with the person's name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartOneToOneChatJobTest {

    @Test
    fun tappedPersonGetsANewChat() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        server.on("POST /createim.api", """[{"objString":{"chid":"CT_5","title":"Bob Stone","pcount":2}}]""")
        val channel = PeopleSteps.channel(listOf(ContactsListJobTest.contact("1502", "Bob Stone", "2", 1)))
        PeopleSteps.clientSync(server, channel)
        val signedIn = JobSupport.signIn(app, server)
        val home = PeopleSteps.connectedHome(signedIn)
        assertTrue("no contacts stored", JobSupport.until(10_000) {
            CursorUtility.INSTANCE.executeRawQuery(signedIn.user, "select ZUID from zohocontacts_v2 where ZUID='1502'").use { it.count == 1 }
        })

        // Home's drawer opens the contacts list; the person's row is tapped.
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.CONTACTS))
        val contacts = Robolectric.buildActivity(ContactActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        val list = contacts.findViewById<RecyclerView>(R.id.contactlist)
        assertTrue("the person is not listed", JobSupport.until { PeopleSteps.viewWithText(list, "Bob Stone") != null })
        JobSupport.draw(contacts, "contacts_pick")
        assertTrue(PeopleSteps.tap(list, "Bob Stone"))
        val pick = shadowOf(contacts).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, pick.component!!.className)

        // The chat window asks the server for the new chat and reopens itself on it.
        val first = Robolectric.buildActivity(ChatActivity::class.java, pick).setup().get()
        val create = server.await("POST /createim.api")
        assertNotNull(create)
        val body = create!!.body.readUtf8()
        assertTrue(body, body.contains("userList=1502") && body.contains("type=im"))
        var next: Intent? = null
        assertTrue(JobSupport.until { next = shadowOf(first).nextStartedActivity; next != null })
        assertEquals("CT_5", next!!.getStringExtra("chid"))
        assertEquals(signedIn.zuid, next!!.getStringExtra("currentuser"))
        assertTrue(first.isFinishing)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, next).setup().visible().get()
        assertTrue(JobSupport.until { chat.viewHolder.toolbarTitle.text.toString() == "Bob Stone" })
        JobSupport.draw(chat, "new_one_to_one_chat")
        server.shutdown()
        channel.shutdown()
    }
}

/**
 * J13 contacts, a person with accented letters in the name: the createim.api reply must be read as UTF-8 text, not
 * byte by byte, or the name stored in the chat history and shown as the new chat's title is garbled.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartOneToOneChatAccentedNameJobTest {

    @Test
    fun newChatWithAccentedNameIsTitledCorrectly() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        server.on("POST /createim.api", """[{"objString":{"chid":"CT_7","title":"Zoë Brontë","pcount":2}}]""")
        val channel = PeopleSteps.channel(listOf(ContactsListJobTest.contact("1507", "Zoë Brontë", "2", 1)))
        PeopleSteps.clientSync(server, channel)
        val signedIn = JobSupport.signIn(app, server)
        val home = PeopleSteps.connectedHome(signedIn)
        assertTrue("no contacts stored", JobSupport.until(10_000) {
            CursorUtility.INSTANCE.executeRawQuery(signedIn.user, "select ZUID from zohocontacts_v2 where ZUID='1507'").use { it.count == 1 }
        })

        // Home's drawer opens the contacts list; the person's row is tapped and the chat window creates the chat.
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.CONTACTS))
        val contacts = Robolectric.buildActivity(ContactActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        val list = contacts.findViewById<RecyclerView>(R.id.contactlist)
        assertTrue("the person is not listed", JobSupport.until { PeopleSteps.viewWithText(list, "Zoë Brontë") != null })
        assertTrue(PeopleSteps.tap(list, "Zoë Brontë"))
        val first = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(contacts).nextStartedActivity).setup().get()
        assertNotNull(server.await("POST /createim.api"))
        var next: Intent? = null
        assertTrue(JobSupport.until { next = shadowOf(first).nextStartedActivity; next != null })
        assertEquals("CT_7", next!!.getStringExtra("chid"))

        // The new chat is titled with the person's name as the server sent it.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, next).setup().visible().get()
        JobSupport.until { chat.viewHolder.toolbarTitle.text.toString() == "Zoë Brontë" }
        assertEquals("Zoë Brontë", chat.viewHolder.toolbarTitle.text.toString())
        server.shutdown()
        channel.shutdown()
    }
}
