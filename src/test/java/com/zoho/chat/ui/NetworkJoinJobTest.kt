package com.zoho.chat.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.networkonboarding.NetworkJoinActivity
import com.zoho.chat.networkonboarding.NetworkWaitingActivity
import com.zoho.chat.onboarding.OnBoardingActivity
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

/** J6: an invite link to an external network opens its join screen; asking to join sends the request and shows the wait screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NetworkJoinJobTest {

    @Test
    fun inviteLinkAsksToJoinTheNetwork() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        JobSupport.signIn(app, server)
        server.on("GET /api/v2/networks/join?digest=", """{"data":{"name":"Partners Hub","first_name":"Ann","last_name":"Lee","policy":"request_join","scope_id_url":"networks/4455","logo_urls":{"favicon":"/hub.png"}}}""")
        server.on("POST /api/v2/networks/join", """{"data":{}}""")

        // A link tapped in another app: the platform picks the app's screen that takes it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example.com/network-join?digest=dg77"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val taker = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(PermalinkActivity::class.java.name, taker.name)
        link.setClassName(taker.packageName, taker.name)
        val permalink = Robolectric.buildActivity(PermalinkActivity::class.java, link).setup().visible().get()
        val onboardingIntent = shadowOf(permalink).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, onboardingIntent.component!!.className)

        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, onboardingIntent).setup().visible().get()
        val details = server.await("GET /api/v2/networks/join?digest=dg77")
        assertNotNull(details)
        assertTrue(JobSupport.until { shadowOf(onboarding).peekNextStartedActivity() != null })
        val joinIntent = shadowOf(onboarding).nextStartedActivity
        assertEquals(NetworkJoinActivity::class.java.name, joinIntent.component!!.className)

        val join = Robolectric.buildActivity(NetworkJoinActivity::class.java, joinIntent).setup().visible().get()
        JobSupport.draw(join, "network_join")
        assertTrue(JobSupport.texts(join).contains("Partners Hub"))
        join.findViewById<android.view.View>(R.id.joinbtn).performClick()
        val sent = server.await("POST /api/v2/networks/join")
        assertNotNull(sent)
        assertTrue(sent!!.body.readUtf8().contains("dg77"))
        assertTrue(JobSupport.until { shadowOf(join).peekNextStartedActivity() != null })
        val waitIntent = shadowOf(join).nextStartedActivity
        assertEquals(NetworkWaitingActivity::class.java.name, waitIntent.component!!.className)
        val waiting = Robolectric.buildActivity(NetworkWaitingActivity::class.java, waitIntent).setup().visible().get()
        JobSupport.until(1_000) { false }
        JobSupport.draw(waiting, "network_waiting")
        server.shutdown()
    }
}
