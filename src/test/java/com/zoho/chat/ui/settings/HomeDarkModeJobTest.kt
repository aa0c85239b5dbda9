package com.zoho.chat.ui.settings

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.GravityCompat
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.ui.ThemeSwitch
import com.zoho.cliq.chatclient.constants.ColorConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J82 a theme change on home: the drawer's Dark mode switch turns dark mode on as the theme screen's "Always on"
 * does (and off as its "Off"); home recreates itself in the new theme (its drawer dark, then light again) and stays
 * up, its switch showing the choice.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeDarkModeJobTest {

    @Test
    fun drawerSwitchRecreatesHomeInTheNewTheme() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome()
        assertFalse(ColorConstants.isDarkTheme(signedIn.user))

        val first = home.get()
        val lightDrawer = drawerColour(first)
        flip(first, "home_drawer_light")
        val dark = home.get()
        assertNotSame(first, dark)
        assertNotEquals(lightDrawer, drawerColour(dark))
        assertTrue(first.isDestroyed)
        assertFalse(dark.isFinishing || dark.isDestroyed)
        assertTrue(ColorConstants.isDarkTheme(signedIn.user))
        // What the theme screen shows as "Always on".
        assertEquals(0, ColorConstants.getModeType(signedIn.user))

        flip(dark, "home_drawer_dark")
        val light = home.get()
        assertNotSame(dark, light)
        assertFalse(light.isFinishing || light.isDestroyed)
        assertFalse(ColorConstants.isDarkTheme(signedIn.user))
        assertEquals(lightDrawer, drawerColour(light))
        // What the theme screen shows as "Off".
        assertEquals(4, ColorConstants.getModeType(signedIn.user))
        light.drawer_layout.openDrawer(GravityCompat.START, false)
        JobSupport.until(300) { false }
        assertFalse(light.findViewById<ThemeSwitch>(R.id.themechangeswitch)!!.isChecked)
        runCatching { server.shutdown() }
    }

    /** The colour of home's drawer, which follows the theme. */
    private fun drawerColour(home: MyBaseActivity) = (home.findViewById<View>(R.id.slider_left)!!.background as ColorDrawable).color

    /** Opens home's drawer, draws it and taps its Dark mode switch; home then recreates itself. */
    private fun flip(home: MyBaseActivity, screen: String) {
        home.drawer_layout.openDrawer(GravityCompat.START, false)
        JobSupport.until(300) { false }
        JobSupport.draw(home, screen)
        home.findViewById<ThemeSwitch>(R.id.themechangeswitch)!!.performClick()
        JobSupport.until(1_000) { home.isDestroyed }
        JobSupport.until(500) { false }
    }
}
