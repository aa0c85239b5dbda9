package com.zoho.chat.applets.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.ui.PeopleSteps
import com.zoho.cliq.chatclient.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J47 applets: home's Widgets tab syncs the user's applets from the applets API, stores them and lists them by name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppletsJobTest {

    @Test
    fun widgetsTabListsSyncedApplets() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("GET /api/v2/applets", """{"sync_token":"ST5","data":[{"id":"AP1","name":"Weather"},{"id":"AP2","name":"agenda"}]}""")
        val channel = PeopleSteps.channel()
        // The org turns applets on: home gets its Widgets tab.
        PeopleSteps.clientSync(server, channel, """{"applets":{"status":"enabled"}}""")
        val signedIn = JobSupport.signIn(app, server)
        val home = PeopleSteps.connectedHome(signedIn)
        val tab = home.bottomNavigationView.menu.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.first { it.title == app.getString(R.string.people_tab_widgets) } }
        home.bottomNavigationView.selectedItemId = tab.itemId
        var applets: AppletsFragment? = null
        assertTrue(JobSupport.until(10_000) {
            applets = home.supportFragmentManager.fragments.filterIsInstance<AppletsFragment>().firstOrNull()
            applets?.appletsList?.size == 2
        })
        JobSupport.until(500) { false }
        JobSupport.draw(home, "widgets_tab")

        val get = server.await("GET /api/v2/applets")
        assertNotNull(get)
        assertEquals("/api/v2/applets?limit=1000", get!!.path)
        assertTrue(get.getHeader("Authorization")!!.isNotBlank())
        assertEquals(listOf("agenda", "Weather"), applets!!.appletsList.map { it.name })
        assertTrue(PeopleSteps.viewWithText(home.window.decorView, "Weather")!!.height > 0)
        assertEquals("ST5", CommonUtil.getMySharedPreference(signedIn.zuid).getString("applets_sync_token", null))
        server.shutdown()
        channel.shutdown()
    }
}
