/*
 * Drives a signed-in home, backed by a fake server, to an applet screen and checks one button's
 * round trip to the applet's action. Every route is registered before sign-in. The clientsync
 * route set up by PeopleSteps is wrapped so its answer also turns the customisable home off. The
 * test then picks the Widgets tab and taps Weather. AppletsActivity is built from the intent home
 * started, and once the home POST arrives its texts are checked top to bottom below the toolbar.
 * Clicking the button must POST the button and card ids, and the reply's text must show as a
 * toast.
 */
package com.zoho.chat.applets.ui

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.ui.PeopleSteps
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
import org.robolectric.shadows.ShadowToast

/**
 * J47 an applet's button: in an org without the customisable home, an applet from home's Widgets tab opens on the
 * applet screen with its tab's elements and buttons; tapping a button asks the server to run the applet's action for
 * it, and the action's answer shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppletButtonJobTest {

    @Test
    fun appletButtonRunsItsAction() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("GET /api/v2/applets", """{"sync_token":"ST5","data":[{"id":"AP1","name":"Weather"}]}""")
        server.on("POST /api/v2/applets/AP1/home", """{"status":"success","output":{"applet_id":"AP1","id":"C1","applets":{"type":"applet",""" +
            """"active_tab":"T1","data_type":"sections","tabs":[{"id":"T1","label":"Today","index":0}],"sections":[{"id":"S1","elements":[""" +
            """{"type":"title","text":"Forecast"},{"type":"buttons","buttons":[{"button_id":"B1","label":"Refresh","type":"invoke.function",""" +
            """"emotion":"positive","api":"","url":"","name":"refresh"}]}]}]}}}""")
        server.on("POST /api/v2/applets/AP1/actions", """{"status":"success","output":{"type":"banner","text":"Forecast refreshed"}}""")
        val channel = PeopleSteps.channel()
        // The org turns applets on but not the customisable home.
        PeopleSteps.clientSync(server, channel, """{"applets":{"status":"enabled"}}""")
        // Keeps the handler PeopleSteps registered so the wrapper below can call it and then
        // change its answer.
        val sync = server.routes.getValue("/api/v2/clientsync")
        // readUtf8 consumes the body, so it is set again after the edit. The setting goes in only
        // if the body holds the exact text "serviceconfigs":{ with no space; otherwise the answer
        // passes through unchanged.
        server.on("/api/v2/clientsync") { request ->
            sync(request).let { it.setBody(it.getBody()!!.readUtf8().replace(""""serviceconfigs":{""",
                """"serviceconfigs":{"lhs_customization_in_android":{"value":false},""")) }
        }
        val signedIn = JobSupport.signIn(app, server)
        val home = PeopleSteps.connectedHome(signedIn)
        // first throws if no menu item has the Widgets title, which fails the test before anything
        // is tapped.
        val tab = home.bottomNavigationView.menu.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.first { it.title == app.getString(R.string.people_tab_widgets) } }
        home.bottomNavigationView.selectedItemId = tab.itemId
        assertTrue(JobSupport.until(10_000) { PeopleSteps.viewWithText(home.window.decorView, "Weather") != null })

        // Weather opens on the applet screen: its tab, its title and its button under it.
        assertTrue(PeopleSteps.tap(home.window.decorView, "Weather"))
        // Home opens the applet for a result; if nothing was started, the next line fails with a
        // null pointer.
        val open = shadowOf(home).nextStartedActivityForResult
        assertEquals(AppletsActivity::class.java.name, open.intent.component!!.className)
        val applet = Robolectric.buildActivity(AppletsActivity::class.java, open.intent).setup().visible().get()
        assertNotNull(server.await("POST /api/v2/applets/AP1/home"))
        val shown = JobSupport.until(10_000) {
            // Advancing the main looper's clock by 100 ms lets posted UI work run between checks.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            JobSupport.texts(applet).containsAll(listOf("Today", "Forecast", "Refresh"))
        }
        // Drawn before the assert, so the picture exists even when a text is missing; the assert
        // message lists the texts shown.
        JobSupport.draw(applet, "applet_screen")
        assertTrue(JobSupport.texts(applet).toString(), shown)
        // Screen y of each label, such as [300, 420, 560]; that list passes because it rises
        // strictly and 560 is above the window's bottom.
        val tops = listOf("Today", "Forecast", "Refresh").map { text -> IntArray(2).also { PeopleSteps.viewWithText(applet.window.decorView, text)!!.getLocationOnScreen(it) }[1] }
        assertTrue(tops.toString(), tops.zipWithNext().all { (a, b) -> a < b } && tops.last() < applet.window.decorView.height)
        // The toolbar is above them.
        val toolbar = applet.findViewById<View>(R.id.tool_bar)
        // The toolbar's bottom edge, its top y plus its height, must not pass the tab label's top.
        assertTrue(IntArray(2).also { toolbar.getLocationOnScreen(it) }[1] + toolbar.height <= tops.first())

        // The button asks the server to run the applet's action for it; the action's answer shows.
        var button: View = PeopleSteps.viewWithText(applet.window.decorView, "Refresh")!!
        // Climbs from the label to the RecyclerView's direct child, so the click lands on the list
        // item. The loop throws a ClassCastException if no RecyclerView is above it.
        while (button.parent !is RecyclerView) button = button.parent as View
        button.performClick()
        val action = server.await("POST /api/v2/applets/AP1/actions")
        assertNotNull("the button's action was not asked for", action)
        val body = action!!.body.readUtf8()
        // B1 is the button's id and C1 is the id from the home answer; the request must carry
        // both.
        assertTrue(body, body.contains("B1") && body.contains("C1"))
        // The toast is looked up through its toast_textview child, and the wait lasts up to 5 s.
        assertTrue(JobSupport.until(5_000) {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_textview)?.text?.toString() == "Forecast refreshed"
        })
        server.shutdown()
        channel.shutdown()
    }
}
