package com.zoho.chat.ui.settings

import android.app.Application
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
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
 * overrides it; each night-mode choice then recreates the screen, which shows that choice.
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
        val themes = SettingsSteps.openRow(opened.menu, app.getString(R.string.chat_settings_home_theme), ThemeActivity::class.java)
        val screen = themes.get()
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
        screen.findViewById<View>(R.id.alwayson)!!.performClick()
        assertTrue(screen.findViewById<RadioButton>(R.id.alwaysonbtn)!!.isChecked)
        assertFalse(screen.findViewById<RadioButton>(R.id.disablebtn)!!.isChecked)
        assertEquals(R.style.AppTheme3_bluedark, ColorConstants.getThemeID(user))
        assertEquals(Color.parseColor(ColorConstants.getToolBarColor(user)),
            (screen.findViewById<Toolbar>(R.id.tool_bar)!!.background as ColorDrawable).color)

        // The night-mode switch recreates the screen: the new one is drawn at night, "Always on" chosen.
        assertTrue(JobSupport.until { themes.get() !== screen && themes.get().findViewById<RadioButton>(R.id.alwaysonbtn)!!.isChecked })
        assertEquals(Configuration.UI_MODE_NIGHT_YES, themes.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        JobSupport.draw(themes.get(), "settings_theme_dark")
        // Each other choice shows on the screen as it comes back (the schedule card only for "Scheduled"); "Off" is day.
        for ((row, radio) in listOf(R.id.schedule to R.id.schedulebtn, R.id.system to R.id.systembtn, R.id.disable to R.id.disablebtn)) {
            themes.get().findViewById<View>(row)!!.performClick()
            assertTrue(JobSupport.until { themes.get().findViewById<RadioButton>(radio)!!.isChecked })
            assertEquals(radio == R.id.schedulebtn, themes.get().findViewById<View>(R.id.schedulecard)!!.isShown)
        }
        assertEquals(Configuration.UI_MODE_NIGHT_NO, themes.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        runCatching { server.shutdown() }
    }
}
