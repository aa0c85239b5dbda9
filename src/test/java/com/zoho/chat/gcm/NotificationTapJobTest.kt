/*
 * One Robolectric test stores a chat, answers its transcript request and backgrounds the app until
 * the messaging channel closes. It then sends a push for that chat and waits for the
 * messaging-style notification. Firing the notification's content intent starts home. The test
 * builds home and follows the activities home starts until one is the chat window. It builds that
 * window and checks the chat id, the toolbar title and the pushed message's row.
 */
package com.zoho.chat.gcm

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.messenger.api.PEXLibrary
import org.junit.After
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

/** J42: tapping a chat's notification opens home, which opens that chat's window with the pushed message. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NotificationTapJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun tappedNotificationOpensItsChat() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val now = System.currentTimeMillis()
        // Registered before sign-in so that the transcript is ready when the chat window loads.
        // Its msgid and msguid match the push's, so the row checked at the end is that same
        // message.
        support.server.on("GET /api/v2/chats/CT_44/transcript",
            """[{"msguid":"MU44","msgid":"M44","time":"$now","sender":"7001","dname":"Bob Stone","msg":"lunch at noon?","mtype":"0"}]""")
        support.signInWithChats("""[{"chatid":"CT_44","chat_type":1,"title":"Bob Stone","pcount":2,"lmtime":1000}]""", "CT_44")
        val me = support.signedIn.zuid
        JobSupport.background()
        // Waiting for the channel to close makes the push, not the live channel, the way the
        // message arrives.
        assertTrue("the channel stayed open", JobSupport.until(10_000) { !PEXLibrary.isConnected(me) })

        val addInfo = """{"sender":"7001","dname":"Bob Stone","title":"Bob Stone","ctype":"1","rmsg":"lunch at noon?","msgid":"M44","msguid":"MU44","t":"$now","lt":"$now"}"""
        Robolectric.buildService(ZohoChatgcmIntentService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("uid" to me, "rfid" to """{"mtype":"12","chid":"CT_44"}""", "addInfo" to addInfo)).build())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var shown: Notification? = null
        assertTrue("no notification shown", JobSupport.until(10_000) {
            shown = shadowOf(manager).allNotifications.firstOrNull { it.extras.getParcelableArray(Notification.EXTRA_MESSAGES) != null }
            shown != null
        })

        // The user taps the notification: home opens and hands the tap on to the chat's window.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The drain loop just above empties the activities already started during sign-in, so the
        // next one read is the one this tap starts.
        shown!!.contentIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(MyBaseActivity::class.java.name, tap.component!!.className)
        Robolectric.buildActivity(MyBaseActivity::class.java, tap).setup().visible()
        // generateSequence keeps pulling started intents until none is left; firstOrNull takes the
        // first one aimed at the chat window and skips any others home started, giving null if
        // there is none.
        val open = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
        assertNotNull("home opened no chat", open)
        val window = Robolectric.buildActivity(ChatActivity::class.java, open).setup().visible().get()
        // chatdata is set after the window is built, so the test polls until it names CT_44.
        assertTrue("the chat's window did not open", JobSupport.until(10_000) { window.chatdata?.chid == "CT_44" })
        assertEquals("Bob Stone", window.viewHolder.toolbarTitle.text.toString())
        // The row is looked up by its text, and the transcript above supplies the same text.
        assertNotNull(MessageActionsSupport.row(window, "lunch at noon?"))
        JobSupport.draw(window, "notification_tap_chat")
    }
}
