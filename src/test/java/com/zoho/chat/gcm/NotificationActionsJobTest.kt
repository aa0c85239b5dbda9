/*
 * One Robolectric test signs into a group chat, sends the app to the background and waits for the
 * messaging channel to close. That makes the push path, not the live channel, carry the messages.
 * For Mute and then Mark as read, it sends a fresh group push and waits for the messaging-style
 * notification. It then fires the action whose title starts with that label and waits for the
 * matching request on the server and for the notification to be removed. ChatWindowSupport holds
 * the server and the signed-in user through both rounds, and tearDown shuts it down.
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
import com.zoho.messenger.api.PEXLibrary
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J42: a group chat's push while the app is in the background; the notification's Mute and Mark as read reach the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NotificationActionsJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    /** A group chat's notification offers Mark as read and Mute for an hour; each reaches the server and clears it. */
    @Test
    fun groupNotificationMuteAndMarkRead() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        support.signInWithChats("""[{"chatid":"CT_43","chat_type":1,"title":"Design team","pcount":3,"lmtime":1000}]""", "CT_43")
        val me = support.signedIn.zuid
        JobSupport.background()
        // Until the channel is closed, pushes are not the path under test.
        assertTrue("the channel stayed open", JobSupport.until(10_000) { !PEXLibrary.isConnected(me) })
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A single service instance handles both rounds' pushes.
        val service = Robolectric.buildService(ZohoChatgcmIntentService::class.java).create().get()

        // Labels are read from string resources so that they match the app's own wording; each
        // label is paired with the request path its action must produce.
        for ((label, request) in listOf(app.getString(com.zoho.chat.R.string.chat_action_bottomsheet_mute) to "chats/CT_43/mute",
                app.getString(com.zoho.chat.R.string.chat_notification_action_markread) to "chats/CT_43/markasread")) {
            // msgid and msguid are built from the current time, so the second round's push carries
            // ids different from the first's.
            val now = System.currentTimeMillis()
            val addInfo = """{"sender":"7001","dname":"Bob Stone","title":"Design team","ctype":"1","iscustomgroup":true,"rmsg":"standup moved","msgid":"M$now","msguid":"MU$now","t":"$now","lt":"$now"}"""
            service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("uid" to me, "rfid" to """{"mtype":"12","chid":"CT_43"}""", "addInfo" to addInfo)).build())
            var shown: Notification? = null
            assertTrue("no notification shown", JobSupport.until(10_000) {
                // A notification whose extras hold EXTRA_MESSAGES is the messaging-style chat
                // notification.
                shown = shadowOf(manager).allNotifications.firstOrNull { it.extras.getParcelableArray(Notification.EXTRA_MESSAGES) != null }
                shown != null
            })
            // startsWith lets the action title carry more text after the label.
            val action = shown!!.actions.firstOrNull { it.title.toString().startsWith(label) }
            assertNotNull("\"$label\" is not offered: " + shown!!.actions.map { it.title }, action)
            action!!.actionIntent.send()
            assertNotNull("\"$label\" did not reach the server", support.awaitRequest(request, 15_000))
            // The notification must be gone before the next round, or the next round's lookup
            // could find this round's notification.
            assertTrue("the notification stayed after \"$label\"", JobSupport.until { shadowOf(manager).allNotifications.none { it.extras.getParcelableArray(Notification.EXTRA_MESSAGES) != null } })
        }
    }
}
