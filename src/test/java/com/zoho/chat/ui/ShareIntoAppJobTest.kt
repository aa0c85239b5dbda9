package com.zoho.chat.ui

import android.app.Application
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.ForwardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** J18 share into the app: text shared from another app is taken by the app, which lists the user's chats to send it to; the picked chat opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShareIntoAppJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun sharedTextListsChatsToSendTo() {
        support.signInWithChats("""[{"chatid":"CT_18","chat_type":1,"title":"Bob Stone","pcount":2,"lmtime":1700000000100}]""", "CT_18")

        // Another app shares a text: the platform picks the app's screen that takes it (and carries the text as clip data).
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "See the new plan")
        share.clipData = ClipData.newPlainText(null, "See the new plan")
        // The share sheet lists the screens that take it: the app's one.
        val taker = app.packageManager.queryIntentActivities(share, 0).single().activityInfo
        assertEquals(PermalinkActivity::class.java.name, taker.name)
        share.setClassName(taker.packageName, taker.name)
        val permalink = Robolectric.buildActivity(PermalinkActivity::class.java, share).setup().get()
        // The first share asks to read shared files; the user allows it and the share goes on.
        assertTrue(!permalink.isFinishing)
        support.allow(permalink, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)

        val forward = shadowOf(permalink).nextStartedActivity
        assertNotNull("the shared text opened no screen", forward)
        assertEquals(forward.toString(), ForwardActivity::class.java.name, forward.component?.className)
        assertEquals("See the new plan", forward.getStringExtra("text"))
        val screen = Robolectric.buildActivity(ForwardActivity::class.java, forward).setup().visible().get()
        var row: View? = null
        assertTrue("the chats to send to are not listed", JobSupport.until(10_000) {
            row = JobSupport.find(screen.window.decorView) { it is TextView && it.isShown && it.width > 0 && it.text.toString().contains("Bob Stone") }
            row != null
        })
        JobSupport.draw(screen, "share_into_app")
        // The link's window waits for the pick; once it comes back, the text goes to the chat, which opens, and the window closes.
        assertTrue(!permalink.isFinishing)
        assertTrue(PeopleSteps.tap(screen.window.decorView, "Bob Stone"))
        assertTrue(screen.isFinishing)
        shadowOf(permalink).receiveResult(forward, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val chat = shadowOf(permalink).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        assertEquals("CT_18", chat.getStringExtra("chid"))
        assertTrue(permalink.isFinishing)
    }
}

/** J18: a shared text that names a chat (as the share sheet's direct targets do) goes into that chat only once the user confirms it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShareIntoNamedChatJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun sharedTextNamingAChatIsSentOnlyOnceConfirmed() {
        support.signInWithChats("""[{"chatid":"CT_18","chat_type":1,"title":"Bob Stone","pcount":2,"lmtime":1700000000100}]""", "CT_18")

        // A share that names a chat (as the share sheet's direct targets do) asks first; only the user's Send posts the text there.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "See the new plan").putExtra("chid", "CT_18")
        share.clipData = ClipData.newPlainText(null, "See the new plan")
        share.setClassName(app.packageName, PermalinkActivity::class.java.name)
        val permalink = Robolectric.buildActivity(PermalinkActivity::class.java, share).setup().get()
        support.allow(permalink, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        // No screen opens before the user answers (the last one asked for is still the permission prompt, which names none).
        assertNull("the text went into the chat unasked", shadowOf(permalink).nextStartedActivity?.component)
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Send to Bob Stone", shadowOf(confirm).title.toString())
        assertTrue(!permalink.isFinishing)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val chat = shadowOf(permalink).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        assertEquals("CT_18", chat.getStringExtra("chid"))
        assertTrue(permalink.isFinishing)
    }
}
