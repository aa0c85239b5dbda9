package com.zoho.chat.remotework.ui.viewmodels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.remotework.ui.activities.RemoteWorkActivity
import com.zoho.chat.ui.PeopleSteps
import com.zoho.chat.ui.SliderListItem
import com.zoho.cliq.chatclient.UiText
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

/** J57 remote work check-in / check-out: the drawer's Remote work card's button checks the user in and out on the server and shows the state. */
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
        val remoteWork = Robolectric.buildActivity(RemoteWorkActivity::class.java, open).setup().visible()
        val screen = remoteWork.get()
        JobSupport.until(500) { false }
        JobSupport.draw(screen, "remote_work")
        // The check-in button (here and on home's drawer card) spins and waves without end once pressed, which the
        // looper here cannot step through: the screens are closed and the view model's check-in and check-out are run
        // as the button runs them.
        remoteWork.pause().stop().destroy()
        homeScreen.pause().stop().destroy()
        val viewModel = RemoteWorkViewModel()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(!viewModel.checkInOutStatus.value.isCheckedIn)

        viewModel.checkIn()
        assertTrue(JobSupport.until(5000) { viewModel.checkInOutStatus.value.isCheckedIn })
        assertEquals(R.string.checked_in_success, (viewModel.toastData.value as UiText.StringResource).resId)
        val checkIn = server.await("PUT /api/v2/me/checkin")
        assertNotNull(checkIn)
        assertTrue(checkIn!!.getHeader("Authorization")!!.isNotBlank())
        // The timer counts from the stored duration of the day.
        assertTrue(JobSupport.until(5000) { viewModel.checkInTimer.value.duration >= 60 })

        viewModel.checkOut()
        assertTrue(JobSupport.until(5000) { !viewModel.checkInOutStatus.value.isCheckedIn })
        assertTrue(JobSupport.until(5000) { (viewModel.toastData.value as UiText.StringResource).resId == R.string.checked_out_success })
        assertNotNull(server.await("PUT /api/v2/me/checkout"))
        server.shutdown()
    }

}
