package com.zoho.chat.ui.settings

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.ui.ThemeSwitch
import com.zoho.cliq.chatclient.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J83 notification settings: Settings → Notifications lists the channels; turning "Mute notifications" on mutes for an hour. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NotificationSettingsJobTest {

    @Test
    fun muteSwitchMutesForAnHour() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val signedIn = JobSupport.signIn(app, server)
        val screen = Robolectric.buildActivity(NotificationActivity::class.java,
            Intent(app, NotificationActivity::class.java).putExtra("currentuser", signedIn.zuid)).setup().visible().get()
        JobSupport.until(500) { false }
        JobSupport.draw(screen, "settings_notifications")

        screen.findViewById<ThemeSwitch>(R.id.settingsnotifysleepswitch)!!.performClick()
        JobSupport.until(500) { false }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.settingsnotifysleeplayout)!!.visibility)
        assertTrue(screen.findViewById<RadioButton>(R.id.settingssleep1hourbtn)!!.isChecked)
        assertEquals(60, CommonUtil.getMySharedPreference(signedIn.zuid).getInt("pnsblockinterval", 0))
        JobSupport.draw(screen, "settings_notifications_muted")
        runCatching { server.shutdown() }
    }
}
