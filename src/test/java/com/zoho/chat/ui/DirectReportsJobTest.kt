package com.zoho.chat.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J51 direct reports: home's drawer row opens the signed-in user's own direct reports, drawn under its title. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DirectReportsJobTest {

    @Test
    fun drawerOpensOwnDirectReports() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome().get()
        assertTrue("the drawer offers no direct reports", PeopleSteps.drawerRow(home, SliderListItem.Types.DIRECT_REPORTS))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(DirectReportsActivity::class.java.name, open.component!!.className)
        val screen = Robolectric.buildActivity(DirectReportsActivity::class.java, open).setup().visible().get()
        JobSupport.until(500) { false }
        JobSupport.draw(screen, "direct_reports")
        // Opened for the user's own reports (the drawer hands on only "currentuser"): the screen's own title.
        assertEquals(screen.getString(R.string.chat_title_activity_directreports), screen.supportActionBar!!.title.toString())
        assertTrue(JobSupport.texts(screen).toString(), JobSupport.texts(screen).contains(screen.getString(R.string.chat_title_activity_directreports)))
        server.shutdown()
    }
}
