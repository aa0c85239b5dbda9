package com.zoho.chat.remotework.ui.viewmodels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.remotework.ui.activities.RemoteWorkActivity
import com.zoho.chat.ui.PeopleSteps
import com.zoho.chat.ui.SliderListItem
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.remote_work.RemoteWorkDataHelper
import com.zoho.cliq.chatclient.remote_work.data.datasources.local.RemoteWorkLocalDataSource
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowChoreographer
import android.os.Looper
import java.time.Duration

/** J57 remote work check-in / check-out: the drawer's Remote work card opens the screen, whose button checks the user in and out on the server and shows the state. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RemoteCheckInJobTest {

    @Test
    fun drawerRemoteWorkChecksInThenOut() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // An installed build always carries a version name; the app sends it in its User-Agent.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        val server = JobSupport.server()
        server.on("PUT /api/v2/me/checkin", """{"checkin_status":true,"checkin_time":1000,"duration":60,"location":false}""")
        server.on("PUT /api/v2/me/checkout", """{"checkin_status":false,"checkin_time":1000,"duration":900,"location":false}""")
        val signedIn = JobSupport.signIn(app, server)
        val homeScreen = signedIn.openHome()
        val home = homeScreen.get()
        // The drawer draws remote work as a card: its title opens the screen.
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.REMOTE_WORK, app.getString(R.string.remote_work)))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(RemoteWorkActivity::class.java.name, open.component!!.className)
        val screen = Robolectric.buildActivity(RemoteWorkActivity::class.java, open).setup().visible().get()
        JobSupport.until(500) { false }
        JobSupport.draw(screen, "remote_work")
        // The pressed button spins and home's drawer card waves without end: frames run only as the clock is stepped.
        ShadowChoreographer.setPaused(true)
        val root = screen.window.decorView
        assertTrue(JobSupport.tapText(root, app.getString(R.string.check_in)))
        val checkIn = await(server, "PUT /api/v2/me/checkin")
        assertNotNull(checkIn)
        assertTrue(checkIn!!.getHeader("Authorization")!!.isNotBlank())
        // The screen shows the checked-in state: Check out, and the timer counting from the day's stored duration.
        assertTrue(step { app.getString(R.string.check_out) in JobSupport.composeTexts(root) })
        assertTrue(step { JobSupport.composeTexts(root).any { it.startsWith("00:01:") } })
        JobSupport.draw(screen, "remote_work_checked_in")

        assertTrue(JobSupport.tapText(root, app.getString(R.string.check_out)))
        assertNotNull(await(server, "PUT /api/v2/me/checkout"))
        assertTrue(step { app.getString(R.string.check_in) in JobSupport.composeTexts(root) })
        JobSupport.draw(screen, "remote_work_checked_out")
        server.shutdown()
    }

    /** A check-out refused for want of a location marks location as needed; the stored check-in time is kept, so the timer runs on. */
    @Test
    fun locationNeededKeepsTheCheckInTime() {
        val user = CliqUser("4711", "77")
        val since = ChatConstants.getServerTimeStamp(user) - 600_000
        CommonUtil.getMySharedPreference(user.zuid).edit()
            .putString("remote_check_in_data", """{"checkin_status":true,"checkin_time":$since,"duration":60}""").commit()
        RemoteWorkLocalDataSource().updateLocation(user, true)
        val stored = runBlocking { RemoteWorkDataHelper.observeCheckInData(user).value }
        assertEquals(since, stored.checkInTime)
        assertTrue(stored.location)
    }

    /** Steps the clock a frame at a time (up to 5 s) until [done] holds. */
    private fun step(done: () -> Boolean): Boolean {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return true
            Thread.sleep(5)
        }
        return false
    }

    private fun await(server: JobSupport.Server, request: String): okhttp3.mockwebserver.RecordedRequest? {
        var found: okhttp3.mockwebserver.RecordedRequest? = null
        step { found = server.requests.firstOrNull { "${it.method} ${it.path}".startsWith(request) }; found != null }
        return found
    }
}
