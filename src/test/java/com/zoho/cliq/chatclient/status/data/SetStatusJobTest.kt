/*
 * Signs in against a mock server whose setstatus.api reply confirms status code 3 with a message.
 * It opens home, taps the drawer's status row and builds StatusActivity from the intent that home
 * started. Tapping Busy has to post a form containing only scode=3 with an auth header. The test
 * then polls the stored status, the screen's view model and, after the screen finishes, the drawer
 * row, because each one updates asynchronously from the confirmed reply.
 */
package com.zoho.cliq.chatclient.status.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.status.ui.activities.StatusActivity
import com.zoho.chat.ui.PeopleSteps
import com.zoho.chat.ui.SliderListItem
import com.zoho.cliq.chatclient.status.StatusUtil
import java.net.URLDecoder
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

/**
 * J54 set status: the drawer's Set status row (showing the current status) opens the status screen; Busy is posted to
 * setstatus.api and becomes the shown status, on the screen and on the drawer's row.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SetStatusJobTest {

    @Test
    fun drawerStatusScreenPostsBusyAndShowsIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("POST /setstatus.api", """[{"module":"status","objType":"status","objString":{"scode":"3","skey":"busy_1","smsg":"In a meeting"}}]""")
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome().get()
        // Before any change, the drawer row shows the status label followed by Offline.
        assertEquals(listOf(app.getString(R.string.chat_slider_status), "Offline"), PeopleSteps.drawerRowTexts(home, SliderListItem.Types.STATUS))
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.STATUS))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(StatusActivity::class.java.name, open.component!!.className)
        val screen = Robolectric.buildActivity(StatusActivity::class.java, open).setup().visible().get()
        // until with a condition that is never true just waits one second for the screen to settle
        // before drawing; its result is ignored.
        JobSupport.until(1000) { false }
        JobSupport.draw(screen, "status")

        assertTrue(JobSupport.tapText(screen.window.decorView, app.getString(R.string.chat_status_busy)))
        val post = server.await("POST /setstatus.api")
        assertNotNull(post)
        assertTrue(post!!.getHeader("Authorization")!!.isNotBlank())
        // Splits the URL-encoded body on & and =, decoding each value, so the map comparison
        // proves scode 3 is the only field sent.
        val form = post.body.readUtf8().split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals(mapOf("scode" to "3"), form)
        // The status the app shows is the one the server confirmed.
        assertTrue(JobSupport.until(5000) { StatusUtil.getStatusCode(signedIn.user) == 3 })
        // The form sends no message, so "In a meeting" can only come from the server's reply.
        assertEquals("In a meeting", StatusUtil.getStatusMessage(signedIn.user))
        // The status card shows the confirmed message.
        assertTrue(JobSupport.until(3000) { screen.statusViewModel.currentStatus.value.statusMessage == "In a meeting" })
        // Another fixed wait, this time 300 ms, so the card has updated before it is drawn.
        JobSupport.until(300) { false }
        JobSupport.draw(screen, "status_busy")
        screen.finish()
        // Finishing the screen returns to home, whose drawer row must then show the confirmed
        // message.
        assertTrue(JobSupport.until(3000) { "In a meeting" in PeopleSteps.drawerRowTexts(home, SliderListItem.Types.STATUS) })
        JobSupport.draw(home, "drawer_status_busy")
        server.shutdown()
    }
}
