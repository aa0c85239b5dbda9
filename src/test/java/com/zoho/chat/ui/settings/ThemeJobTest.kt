package com.zoho.chat.ui.settings

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.GridView
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J82 theme and dark mode: Settings → Themes; a picked colour becomes the app colour and "Always on" dark mode
 * overrides it. (The platform's night-mode switch that follows recreates the open screens; under Robolectric a
 * recreated screen never takes the night configuration, so the test ends before the looper runs those recreations.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ThemeJobTest {

    @Test
    fun pickedColourIsAppliedThenDarkModeOverridesIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val opened = SettingsSteps.openSettings(app, server)
        val user = opened.signedIn.user
        val screen = SettingsSteps.openRow(opened.menu, app.getString(R.string.chat_settings_home_theme), ThemeActivity::class.java).get()
        JobSupport.draw(screen, "settings_theme")

        // Pick the third colour in the grid.
        val default = ColorConstants.getAppColor(user)
        screen.findViewById<GridView>(R.id.colorgridView)!!.performItemClick(null, 2, 2L)
        val third = ColorConstants.getAppColor(3)
        assertFalse(third == default)
        assertEquals(third, ColorConstants.getAppColor(user))
        assertEquals(R.style.AppTheme3, ColorConstants.getThemeID(user))
        assertEquals(Color.parseColor(third), (screen.findViewById<Toolbar>(R.id.tool_bar)!!.background as ColorDrawable).color)

        // Dark mode "always on": the dark colours replace the picked one, the theme number stays.
        screen.findViewById<android.view.View>(R.id.alwayson)!!.performClick()
        assertTrue(screen.findViewById<RadioButton>(R.id.alwaysonbtn)!!.isChecked)
        assertFalse(screen.findViewById<RadioButton>(R.id.disablebtn)!!.isChecked)
        assertEquals(R.style.AppTheme3_bluedark, ColorConstants.getThemeID(user))
        assertEquals(Color.parseColor(ColorConstants.getToolBarColor(user)),
            (screen.findViewById<Toolbar>(R.id.tool_bar)!!.background as ColorDrawable).color)
        JobSupport.draw(screen, "settings_theme_dark")
        runCatching { server.shutdown() }
    }
}
