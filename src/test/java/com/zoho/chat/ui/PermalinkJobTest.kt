package com.zoho.chat.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J7 permalinks: the app takes a chat link opened elsewhere and opens that chat, though it is not stored yet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PermalinkJobTest {

    @Test
    fun chatLinkOpensTheChat() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        val signedIn = JobSupport.signIn(app, server)

        // A link tapped in another app: the platform picks the app's screen that takes it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example.com/company/77/chats/CT_9"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val taker = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(PermalinkActivity::class.java.name, taker.name)
        link.setClassName(taker.packageName, taker.name)

        val permalink = Robolectric.buildActivity(PermalinkActivity::class.java, link).setup().visible().get()
        JobSupport.draw(permalink, "permalink")
        val chat = shadowOf(permalink).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("CT_9", chat.getStringExtra("chid"))
        assertEquals(signedIn.zuid, chat.getStringExtra("currentuser"))
        server.shutdown()
    }
}
