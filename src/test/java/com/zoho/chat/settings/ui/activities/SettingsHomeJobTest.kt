/*
 * Drives the settings home as a signed-in user would, against JobSupport's mock server. Home's
 * drawer Settings row starts SettingsActivity, and the screen is then built from that same started
 * intent. The first test checks that the Themes row and the profile photo's gallery option each
 * start their own screen with the expected user and request details. The second collapses the
 * profile header's app bar and reads back its tracked state. Each test starts and shuts down its
 * own server.
 */
package com.zoho.chat.settings.ui.activities

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.ui.PeopleSteps
import com.zoho.chat.ui.MyAppBarLayout
import com.zoho.chat.ui.SliderListItem
import com.zoho.chat.ui.settings.ThemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J81 settings home: the drawer's Settings shows the profile header and the menu; a menu row opens its screen for the user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingsHomeJobTest {

    @Test
    fun menuRowsShowAndOpenTheirScreens() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val signedIn = JobSupport.signIn(app, server)
        // Home's drawer: its Settings row opens the settings home.
        val main = signedIn.openHome().get()
        assertTrue(PeopleSteps.drawerRow(main, SliderListItem.Types.SETTINGS))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, opened.component!!.className)
        // Building the screen from the intent the drawer started, not a fresh one, keeps any
        // extras home put on it.
        val home = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().visible().get()
        // The condition never holds, so this call only lets time pass before the screen is drawn.
        JobSupport.until(1000) { false }
        JobSupport.draw(home, "settings_home")
        assertTrue(JobSupport.tapText(home.window.decorView, "Themes"))
        // Reading the next started activity takes it off the shadow's queue, so this sees only
        // what the Themes tap started.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ThemeActivity::class.java.name, next.component!!.className)
        assertEquals(signedIn.zuid, next.getStringExtra("currentuser"))

        // The profile photo offers the photo options; "Choose from gallery" opens the crop-and-upload screen.
        home.findViewById<android.view.View>(com.zoho.chat.R.id.settingsphoto)!!.performClick()
        val options = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        JobSupport.until(300) { false }
        options.findViewById<android.view.View>(com.zoho.chat.R.id.choose_from_gallery)!!.performClick()
        // The gallery option starts its screen for a result, so it is read from the for-result
        // queue rather than the plain one.
        val upload = shadowOf(home).nextStartedActivityForResult
        assertEquals(com.zoho.chat.ui.ProfilePicUploadActivity::class.java.name, upload.intent.component!!.className)
        assertEquals(30, upload.requestCode)
        // With a default of 0, a missing extra cannot pass as type 1.
        assertEquals(1, upload.intent.getIntExtra("type", 0))
        // runCatching keeps an exception from shutdown from failing a test whose checks already
        // passed.
        runCatching { server.shutdown() }
    }
}

/** J81 settings home: the profile header's app bar tracks whether it is expanded or collapsed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingsHeaderStateJobTest {

    @Test
    fun collapsedHeaderIsTracked() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val main = JobSupport.signIn(app, server).openHome().get()
        assertTrue(PeopleSteps.drawerRow(main, SliderListItem.Types.SETTINGS))
        val home = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val appbar = home.findViewById<MyAppBarLayout>(com.zoho.chat.R.id.appbar)
        // The second argument turns off animation, so the collapse is asked for at once; the wait
        // then gives it time to reach the tracked state.
        appbar.setExpanded(false, false)
        JobSupport.until(500) { false }
        assertEquals(MyAppBarLayout.State.COLLAPSED, appbar.state)
        runCatching { server.shutdown() }
    }
}
