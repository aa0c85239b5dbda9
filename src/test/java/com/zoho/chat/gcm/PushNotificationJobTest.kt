/*
 * Four Robolectric tests sign in, hand a push straight to the push service and check the outcome.
 * Three of them share a ChatWindowSupport that signs in with one stored chat, backgrounds the app
 * and is shut down after the test. Of those three, two also wait for the messaging channel to
 * close so that pushes carry the messages. Those tests cover an inline reply sent from a chat
 * notification, the title of a thread reply's notification for a chat that is not stored, and a
 * push that adds a new colleague's chat. The fourth stores a push token and its mode flag in the
 * user's preferences, then gives the service the same token and waits for a registration request.
 */
package com.zoho.chat.gcm

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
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

/** J42: a chat push while the app is in the background shows the message; its inline reply reaches the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PushNotificationJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun backgroundPushNotifiesAndInlineReplyIsSent() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        support.signInWithChats("""[{"chatid":"CT_42","chat_type":1,"title":"Bob Stone","pcount":2,"lmtime":1000}]""", "CT_42")
        val me = support.signedIn.zuid
        // The user leaves the app (Home): its screens stop and, once the process counts as stopped, the channel is closed.
        JobSupport.background()
        assertTrue("the channel stayed open", JobSupport.until(10_000) { !PEXLibrary.isConnected(me) })

        val now = System.currentTimeMillis()
        val addInfo = """{"sender":"7001","dname":"Bob Stone","title":"Bob Stone","ctype":"1","rmsg":"lunch at noon?","msgid":"M42","msguid":"MU42","t":"$now","lt":"$now"}"""
        // rfid is a JSON string that names CT_42, the chat stored at sign-in, so the push refers
        // to a chat this device knows.
        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("uid" to me, "rfid" to """{"mtype":"12","chid":"CT_42"}""", "addInfo" to addInfo)).build()
        Robolectric.buildService(ZohoChatgcmIntentService::class.java).create().get().onMessageReceived(push)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var shown: Notification? = null
        assertTrue("no notification shown", JobSupport.until(10_000) {
            // The match requires both the message list and an action with a remote input, so a
            // notification posted before its reply action exists does not count.
            shown = shadowOf(manager).allNotifications.firstOrNull { n ->
                n.extras.getParcelableArray(Notification.EXTRA_MESSAGES) != null && n.actions?.any { it.remoteInputs != null } == true
            }
            shown != null
        })
        // Each message is a Bundle whose "text" entry holds the shown text; the list must be
        // exactly the one pushed message.
        val messages = shown!!.extras.getParcelableArray(Notification.EXTRA_MESSAGES)!!.map { (it as Bundle).getCharSequence("text").toString() }
        assertEquals(listOf("lunch at noon?"), messages)

        // The user types a reply in the notification and sends it.
        val reply = shown!!.actions.first { it.remoteInputs != null }
        val typed = Intent()
        // addResultsToIntent puts the typed text under the input's result key, the same place the
        // platform puts it when a user types into the notification.
        RemoteInput.addResultsToIntent(reply.remoteInputs, typed, Bundle().apply { putCharSequence(reply.remoteInputs[0].resultKey, "on my way") })
        // The typed intent is passed as fill-in data, so the reply's PendingIntent receives the
        // results along with its own extras.
        reply.actionIntent.send(app, 0, typed)

        val sent = support.awaitRequest("chats/CT_42/message", 15_000)
        assertNotNull("the reply did not reach the server", sent)
        // awaitRequest returns the request as JSON, and the reply text travels in params.msg.
        assertEquals("on my way", sent!!.getJSONObject("params").getString("msg"))
        // Sending the reply is expected to clear the messaging notification, not leave it showing.
        assertTrue("the answered notification stayed", JobSupport.until { shadowOf(manager).allNotifications.none { it.extras.getParcelableArray(Notification.EXTRA_MESSAGES) != null } })
    }

}

/** A thread reply's push for a chat this device has not stored: the notification is titled by the thread alone, without "@null". */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ThreadPushTitleJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun threadPushForUnstoredChatIsTitledByTheThread() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        support.signInWithChats("""[{"chatid":"CT_42","chat_type":1,"title":"Bob Stone","pcount":2,"lmtime":1000}]""", "CT_42")
        val me = support.signedIn.zuid
        JobSupport.background()
        assertTrue("the channel stayed open", JobSupport.until(10_000) { !PEXLibrary.isConnected(me) })

        val now = System.currentTimeMillis()
        // ctype, threadchatid and parentmsguid mark this as a thread reply, and title holds the
        // thread's name.
        val addInfo = """{"sender":"7001","dname":"Bob Stone","title":"Design review","ctype":"11","threadchatid":"CT_T9","parentmsguid":"PM9","rmsg":"see the draft","msgid":"M43","msguid":"MU43","t":"$now","lt":"$now"}"""
        // The chid CT_99 is not the stored chat CT_42, so no chat title can be found locally for
        // it.
        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("uid" to me, "rfid" to """{"mtype":"20","chid":"CT_99"}""", "addInfo" to addInfo)).build()
        Robolectric.buildService(ZohoChatgcmIntentService::class.java).create().get().onMessageReceived(push)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The titles are re-read on each poll, from both EXTRA_TITLE and EXTRA_CONVERSATION_TITLE,
        // because a thread title may appear in either one.
        fun titles() = shadowOf(manager).allNotifications.flatMap { n ->
            listOfNotNull(n.extras.getCharSequence(Notification.EXTRA_TITLE), n.extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE)).map { it.toString() }
        }
        assertTrue("no thread notification shown: ${titles()}", JobSupport.until(10_000) { titles().any { it.startsWith("Design review") } })
        // Checked only after the thread title has appeared, so it looks at the posted notification
        // and not an empty list.
        assertTrue("the title names a null chat: ${titles()}", titles().none { it.contains("@null") })
    }
}

/** A colleague joins the organization: the push adds a chat with them to the user's list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NewUserJoinedPushJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun newUserJoinedPushAddsTheirChat() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        support.signInWithChats("""[{"chatid":"CT_42","chat_type":1,"title":"Bob Stone","pcount":2,"lmtime":1000}]""", "CT_42")
        val me = support.signedIn.zuid
        JobSupport.background()

        // The push carries user_id and first_name; the chat's title is later expected to equal
        // first_name.
        val addInfo = """{"action":"new_user_joined","data":{"user_id":"7005","first_name":"Cara","msg":"Cara joined your organization"}}"""
        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("uid" to me, "rfid" to "{}", "addInfo" to addInfo)).build()
        Robolectric.buildService(ZohoChatgcmIntentService::class.java).create().get().onMessageReceived(push)

        // getTitle is keyed by the new user's id, so the check passes once a chat titled with
        // their first name is stored for them.
        assertTrue("no chat with the new colleague", JobSupport.until(10_000) { ChatServiceUtil.getTitle(support.signedIn.user, "7005") == "Cara" })
    }
}

/** A device last registered in the CNS push mode gets a token: the app leaves that mode and then registers the device. */
@RunWith(RobolectricTestRunner::class)
class PushModeChangeJobTest {

    @Test
    fun cnsDeviceIsRegisteredAfterTheModeChange() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val user = JobSupport.signIn(app, server).user
        // Preferences are keyed by the user's zuid; commit writes them before the next step, so
        // the service reads "tok1" and pns_register already set.
        com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(user.zuid).edit()
            .putString("insgcmregisterid", "tok1").putBoolean("pns_register", true).commit()
        Robolectric.buildService(ZohoChatgcmIntentService::class.java).create().get().onNewToken("tok1")
        // Only a request to registermobileinpns.api whose path also holds unregister=false counts
        // as the registration.
        assertTrue("the device was not registered", JobSupport.until { server.requests.any { it.path!!.contains("registermobileinpns.api") && it.path!!.contains("unregister=false") } })
        server.shutdown()
    }
}
