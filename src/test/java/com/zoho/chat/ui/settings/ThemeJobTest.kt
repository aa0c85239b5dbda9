package com.zoho.chat.ui.settings

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.GridView
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J82 theme and dark mode: a colour picked on the theme screen is stored and becomes the app colour; "always on" dark mode then overrides it. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ThemeJobTest {

    @Test
    fun pickedColourIsAppliedThenDarkModeOverridesIt() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val user = CommonUtil.getCurrentUser(app, "58201")
        // The app's services are built against its base URL; a local one (nothing is fetched here).
        SSOConstants.app_url = "https://127.0.0.1"
        val screen = Robolectric.buildActivity(ThemeActivity::class.java,
            Intent(app, ThemeActivity::class.java).putExtra("currentuser", "58201")).setup().visible().get()
        com.zoho.chat.JobSupport.draw(screen, "settings_theme")
        val default = ColorConstants.getAppColor(1)
        assertEquals(default, ColorConstants.getAppColor(user))

        // Pick the third colour in the grid.
        val grid = screen.findViewById<GridView>(R.id.colorgridView)!!
        grid.performItemClick(null, 2, 2L)
        val third = ColorConstants.getAppColor(3)
        assertFalse(third == default)
        assertEquals(3, CommonUtil.getMySharedPreference("58201").getInt("themenum", 1))
        assertEquals(third, ColorConstants.getAppColor(user))
        assertEquals(R.style.AppTheme3, ColorConstants.getThemeID(user))
        assertEquals(Color.parseColor(third), (screen.findViewById<Toolbar>(R.id.tool_bar)!!.background as ColorDrawable).color)
        assertTrue(screen.findViewById<RadioButton>(R.id.disablebtn)!!.isChecked)

        // Dark mode "always on": the dark colours replace the picked one, the theme number stays.
        screen.findViewById<android.view.View>(R.id.alwayson)!!.performClick()
        assertTrue(screen.findViewById<RadioButton>(R.id.alwaysonbtn)!!.isChecked)
        assertFalse(screen.findViewById<RadioButton>(R.id.disablebtn)!!.isChecked)
        assertTrue(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(user))
        assertEquals(R.style.AppTheme3_bluedark, ColorConstants.getThemeID(user))
        val dark = String.format("#%06X", 0xFFFFFF and app.getColor(R.color.seventh))
        assertEquals(dark, ColorConstants.getAppColor(user))
        assertEquals(Color.parseColor(ColorConstants.getToolBarColor(user)),
            (screen.findViewById<Toolbar>(R.id.tool_bar)!!.background as ColorDrawable).color)
    }
}
