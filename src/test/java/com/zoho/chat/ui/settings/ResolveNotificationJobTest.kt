package com.zoho.chat.ui.settings

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.resolvenotifications.ui.activity.ResolveNotificationActivity
import com.zoho.chat.ui.PeopleSteps
import com.zoho.chat.ui.SliderListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J83 notification problems: home syncs the user's mobile settings; while the device keeps notifications away
 * (battery optimisation is on here), the menu button carries a dot and the drawer offers "Resolve notifications",
 * which lists the problem.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ResolveNotificationJobTest {

    @Test
    fun problemsAreOfferedFromTheDrawer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/getmobilepreferences.api",
            """[{"objString":{"notification":{"direct_message":"true","channel":"true","bot":"true","atmentions":"true","group":"true"}}}]""")
        val home = JobSupport.signIn(app, server).openHome().get()
        // The menu button's icon turns to the one with the dot (its placeholder art is green).
        val dot = centre(AppCompatResources.getDrawable(home, R.drawable.ic_menu_with_dot)!!)
        assertTrue("no dot on the menu button", JobSupport.until { home.tool_bar.navigationIcon?.let { centre(it) } == dot })
        JobSupport.draw(home, "home_notification_problems")

        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.RESOLVE_NOTIFICATIONS))
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ResolveNotificationActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(ResolveNotificationActivity::class.java, next).setup().visible().get()
        JobSupport.until(500) { false }
        JobSupport.draw(screen, "resolve_notifications")
        assertTrue(JobSupport.composeTexts(screen.window.decorView).contains(app.getString(R.string.chat_resolve_battery_optimization)))
        runCatching { server.shutdown() }
    }

    /** The colour at the middle of the drawable, drawn (a copy) at its own size. */
    private fun centre(icon: Drawable): Int {
        val d = icon.constantState?.newDrawable()?.mutate() ?: icon
        val b = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
        d.setBounds(0, 0, b.width, b.height)
        d.draw(Canvas(b))
        return b.getPixel(b.width / 2, b.height / 2)
    }
}
