/*
 * Walks two invite-link flows under Robolectric. openJoinScreen resolves each link through the
 * package manager to PermalinkActivity, which starts onboarding; onboarding fetches the join
 * details and starts NetworkJoinActivity. For a request_join network, joining leads to the waiting
 * screen. For an auto_join network, it leads to the profile form, whose submit sends a PUT and
 * returns home, where the current user becomes the network member. Each step builds the next
 * activity from the intent the previous shadow recorded. A second test seeds preferences so that a
 * bot photo URL names the member's screen name, and a separate class checks where
 * NetworkProfileViewModel gets its designations.
 */
package com.zoho.chat.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.networkonboarding.NetworkJoinActivity
import com.zoho.chat.networkonboarding.NetworkProfileActivity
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

/**
 * J6: an invite link to an external network opens its join screen; asking to join sends the request and shows the
 * wait screen. The link of a network anyone may join leads on to the network profile and lands home in the network.
 */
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
        // The signed-in user's zuid; the auto_join case builds the network member id from it.
        val parent = JobSupport.signIn(app, server).zuid
        // Policy request_join is the case whose join leads to the waiting screen below.
        server.on("GET /api/v2/networks/join?digest=", """{"data":{"name":"Partners Hub","first_name":"Ann","last_name":"Lee","policy":"request_join","scope_id_url":"networks/4455","logo_urls":{"favicon":"/hub.png"}}}""")
        server.on("POST /api/v2/networks/join", """{"data":{}}""")
        val join = openJoinScreen(app, server, "dg77")
        JobSupport.draw(join, "network_join")
        assertTrue(JobSupport.texts(join).contains("Partners Hub"))
        join.findViewById<android.view.View>(R.id.joinbtn).performClick()
        val sent = server.await("POST /api/v2/networks/join")
        assertNotNull(sent)
        // The join POST body must carry the digest taken from the link, dg77.
        assertTrue(sent!!.body.readUtf8().contains("dg77"))
        assertTrue(JobSupport.until { shadowOf(join).peekNextStartedActivity() != null })
        val waitIntent = shadowOf(join).nextStartedActivity
        assertEquals(NetworkWaitingActivity::class.java.name, waitIntent.component!!.className)
        val waiting = Robolectric.buildActivity(NetworkWaitingActivity::class.java, waitIntent).setup().visible().get()
        // The condition never holds, so this only lets the waiting screen settle before it is
        // drawn.
        JobSupport.until(1_000) { false }
        JobSupport.draw(waiting, "network_waiting")
        // The bar's close icon closes the screen.
        assertTrue(StartSteps.tapDescribed(waiting.window.decorView, app.getString(R.string.close)))
        assertTrue(waiting.isFinishing)

        // The link of a network that lets anyone join: the join is followed by the network's profile form.
        val member = "7788-$parent"
        server.on("GET /api/v2/networks/join?digest=dg88", """{"data":{"name":"Open Guild","first_name":"Ann","last_name":"Lee","policy":"auto_join","scope_id_url":"/network/7788","logo_urls":{"favicon":"/guild.png"}}}""")
        // The networks list names the member as user_id; home later switches to exactly this id.
        server.on("GET /api/v2/networks?", """{"data":[{"user_id":"$member","id":"7788","name":"Open Guild","url":"/network/guild","scope_id_url":"/network/7788"}]}""")
        // The profile form reads user fields and the Android layout under the network's scope path
        // /network/7788. Only mobile is listed, so the form is expected to show its label Mobile.
        server.on("GET /network/7788/api/v2/userfields", """{"list":[{"unique_name":"mobile","name":"Mobile","type":"text","edit_permission":true,"enabled":true}]}""")
        server.on("GET /network/7788/api/v2/users/layout", """{"data":[{"unique_name":"profile_details_android","sections":[{"label":"Work","fields":[{"unique_name":"mobile","status":"enabled"}]}]}]}""")
        server.on("PUT /network/7788/api/v2/users/$member", """{"data":{}}""")
        val open = openJoinScreen(app, server, "dg88")
        JobSupport.draw(open, "network_join_open")
        assertTrue(JobSupport.texts(open).contains(app.getString(R.string.chat_network_join)))
        open.findViewById<android.view.View>(R.id.joinbtn).performClick()
        // Counts join POSTs across the whole test: the dg77 join was the first, so 2 means the
        // dg88 join went out.
        assertTrue(JobSupport.until { server.requests.count { it.method == "POST" && it.path!!.startsWith("/api/v2/networks/join") } == 2 })
        // Waits up to 30 seconds for the join screen to start its next screen.
        assertTrue(JobSupport.until(30_000) { shadowOf(open).peekNextStartedActivity() != null })
        val profileIntent = shadowOf(open).nextStartedActivity
        assertEquals(NetworkProfileActivity::class.java.name, profileIntent.component!!.className)
        val profile = Robolectric.buildActivity(NetworkProfileActivity::class.java, profileIntent).setup().visible().get()
        assertTrue(JobSupport.until { JobSupport.composeTexts(profile.window.decorView).contains("Mobile") })
        JobSupport.draw(profile, "network_profile")
        assertTrue(JobSupport.tapText(profile.window.decorView, app.getString(R.string.chat_network_profile_submit)))
        // The submitted profile goes to the member's own route and must contain "Ann Lee", the
        // first and last name both join answers give.
        assertTrue(server.await("PUT /network/7788/api/v2/users/$member")!!.body.readUtf8().contains("Ann Lee"))
        val homeIntent = shadowOf(profile).nextStartedActivity
        assertEquals(MyBaseActivity::class.java.name, homeIntent.component!!.className)

        // Home switches to the network's own account and reopens itself for it.
        val home = Robolectric.buildActivity(MyBaseActivity::class.java, homeIntent).setup().visible().get()
        // Home starts another activity; by then the current user must already be the network
        // member.
        assertTrue(JobSupport.until { shadowOf(home).peekNextStartedActivity() != null })
        assertEquals(member, com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser().zuid)
        // The second home, built from the intent the first one started, is the one that runs as
        // the network account.
        val networkHome = Robolectric.buildActivity(MyBaseActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        JobSupport.draw(networkHome, "network_home")
        server.shutdown()
    }

    /** A network member's bot photo from the download server names the member's screen name as a JSON string. */
    @Test
    fun networkBotPhotoNamesTheScreenNameInJson() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The member id 7788-4711 ends in 4711, which is the key used for the network preferences
        // below.
        val member = com.zoho.cliq.chatclient.CliqUser("7788-4711", "77")
        // Seeds the member's own preferences with empty user and org props and a service config
        // that names the download server.
        com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(member.zuid).edit().putString("userprops", "{}").putString("orgprops", "{}")
            .putString("serviceconfig", """{"uds_configs":{"value":{"DOWNLOADSERVERURL":"https://uds.example"}}}""").commit()
        // Network preferences, keyed by 4711, map the member id to a record with screen_name
        // guild.
        app.getSharedPreferences(com.zoho.cliq.chatclient.utils.CommonUtil.getNameWithPrefix("Network preferences"), 0).edit()
            .putString("4711", """{"7788-4711":{"user_id":"7788-4711","screen_name":"guild"}}""").commit()
        val sync = com.zoho.cliq.chatclient.clientmanager.ClientSyncManager.getInstance(member)
        // Waits until the sync configuration has read the download URL from the seeded service
        // config before the URL is asked for.
        assertTrue(JobSupport.until { sync.clientSyncConfiguration.getUdsDownloadUrl() != null })
        val url = com.zoho.cliq.chatclient.image.CliqImageUrls.get(member, com.zoho.cliq.chatclient.image.CliqImageUrls.BOT, "B1")
        // The decoded x-cli-msg parameter must contain the quoted JSON pair "screen_name":"guild".
        assertTrue(url, Uri.parse(url).getQueryParameter("x-cli-msg")!!.contains("\"screen_name\":\"guild\""))
    }

    /** Opens the invite link as the platform does, on to the join screen the onboarding screen starts, drawn. */
    private fun openJoinScreen(app: Application, server: JobSupport.Server, digest: String): NetworkJoinActivity {
        // A link tapped in another app: the platform picks the app's screen that takes it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example.com/network-join?digest=$digest"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolution goes through the manifest's intent filters, and PermalinkActivity must be the
        // taker. The intent is then made explicit so the activity can be built from it.
        val taker = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(PermalinkActivity::class.java.name, taker.name)
        link.setClassName(taker.packageName, taker.name)
        val permalink = Robolectric.buildActivity(PermalinkActivity::class.java, link).setup().visible().get()
        val onboardingIntent = shadowOf(permalink).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, onboardingIntent.component!!.className)

        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, onboardingIntent).setup().visible().get()
        // Onboarding must fetch the join details for this digest before it starts the join screen.
        val details = server.await("GET /api/v2/networks/join?digest=$digest")
        assertNotNull(details)
        assertTrue(JobSupport.until { shadowOf(onboarding).peekNextStartedActivity() != null })
        val joinIntent = shadowOf(onboarding).nextStartedActivity
        assertEquals(NetworkJoinActivity::class.java.name, joinIntent.component!!.className)

        return Robolectric.buildActivity(NetworkJoinActivity::class.java, joinIntent).setup().visible().get()
    }
}

/** The network profile's designation list holds the designations the server lists, not the network's departments. */
@RunWith(RobolectricTestRunner::class)
class NetworkDesignationsJobTest {

    @Test
    fun designationListHoldsTheDesignations() {
        // Both routes are stubbed with different names, Designer and Design, so the assertion
        // tells which route filled the list.
        val server = JobSupport.server()
        val user = JobSupport.signIn(ApplicationProvider.getApplicationContext(), server).user
        server.on("GET /api/v2/designations", """{"data":[{"id":"G1","name":"Designer"}]}""")
        server.on("GET /api/v2/organisations/7788/departments", """{"data":[{"id":"D1","name":"Design"}]}""")
        // The view model is made without an activity, and its designationList value is polled
        // until set.
        val model = com.zoho.chat.networkonboarding.NetworkProfileViewModel()
        model.getDesignationDetails(user, "7788")
        assertTrue(JobSupport.until { model.designationList.value != null })
        assertEquals("Designer", model.designationList.value!![0]["name"])
        server.shutdown()
    }
}
