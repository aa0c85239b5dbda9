package com.zoho.chat.applets.ui

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.appletsnew.WidgetsActivity
import com.zoho.chat.ui.PeopleSteps
import com.zoho.cliq.chatclient.utils.CommonUtil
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
 * J47 applets: home's Widgets tab syncs the user's applets from the applets API, stores them and lists them by name;
 * tapping one opens it on its own screen with its section's elements one under another; a long press offers to add
 * it as a tab, which the server is asked to do, and home's bottom bar shows it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppletsJobTest {

    @Test
    fun widgetsTabOpensAppletAndAddsItAsTab() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("GET /api/v2/applets", """{"sync_token":"ST5","data":[{"id":"AP1","name":"Weather"},{"id":"AP2","name":"agenda"}]}""")
        // The applets the user may add as tabs.
        server.on("GET /api/v2/tabs?client=mobile&allowed=true", """{"type":"tabs","data":[{"id":"a1","module":"applet","module_id":"AP1"}]}""")
        server.on("POST /api/v2/applets/AP1/home", """{"status":"success","output":{"applet_id":"AP1","id":"C1","applets":{"type":"applet",""" +
            """"active_tab":"T1","data_type":"sections","tabs":[{"id":"T1","label":"Today","index":0}],"sections":[{"id":"S1","elements":[""" +
            """{"type":"title","text":"Forecast"},{"type":"text","text":"Sunny, 24 degrees"},{"type":"text","text":"Wind 10 km/h"}]}]}}}""")
        // The server answers with the user's tabs, the pinned widget last.
        server.on("PUT /api/v2/tabs", """{"data":[{"id":"t1","module":"default","module_id":"widgets"},{"id":"t2","module":"default","module_id":"chats"},""" +
            """{"id":"t9","module":"widget","module_id":"AP1","entity":{"id":"AP1","name":"Weather"}}]}""")
        val channel = PeopleSteps.channel()
        // The org turns applets on: home gets its Widgets tab.
        PeopleSteps.clientSync(server, channel, """{"applets":{"status":"enabled"}}""")
        val signedIn = JobSupport.signIn(app, server)
        val home = PeopleSteps.connectedHome(signedIn)
        assertNotNull(server.await("GET /api/v2/tabs?client=mobile&allowed=true"))
        val tab = home.bottomNavigationView.menu.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.first { it.title == app.getString(R.string.people_tab_widgets) } }
        home.bottomNavigationView.selectedItemId = tab.itemId
        var applets: AppletsFragment? = null
        assertTrue(JobSupport.until(10_000) {
            applets = home.supportFragmentManager.fragments.filterIsInstance<AppletsFragment>().firstOrNull()
            applets?.appletsList?.size == 2 && PeopleSteps.viewWithText(home.window.decorView, "Weather") != null
        })
        JobSupport.until(500) { false }
        JobSupport.draw(home, "widgets_tab")

        val get = server.await("GET /api/v2/applets")
        assertNotNull(get)
        assertEquals("/api/v2/applets?limit=1000", get!!.path)
        assertTrue(get.getHeader("Authorization")!!.isNotBlank())
        assertEquals(listOf("agenda", "Weather"), applets!!.appletsList.map { it.name })
        assertEquals("ST5", CommonUtil.getMySharedPreference(signedIn.zuid).getString("applets_sync_token", null))

        // Weather opens on its own screen: its one section shows every element, one under another.
        assertTrue(PeopleSteps.tap(home.window.decorView, "Weather"))
        val open = shadowOf(home).nextStartedActivityForResult
        assertEquals(WidgetsActivity::class.java.name, open.intent.component!!.className)
        val widget = Robolectric.buildActivity(WidgetsActivity::class.java, open.intent).setup().visible().get()
        assertNotNull(server.await("POST /api/v2/applets/AP1/home"))
        val elements = listOf("Forecast", "Sunny, 24 degrees", "Wind 10 km/h")
        assertTrue(JobSupport.texts(widget).toString(), JobSupport.until(10_000) { JobSupport.texts(widget).containsAll(elements) })
        JobSupport.until(500) { false }
        JobSupport.draw(widget, "widget")
        val tops = elements.map { text -> IntArray(2).also { PeopleSteps.viewWithText(widget.window.decorView, text)!!.getLocationOnScreen(it) }[1] }
        assertTrue(tops.toString(), tops.zipWithNext().all { (a, b) -> a < b } && tops.last() < widget.window.decorView.height)
        // The toolbar is above the section.
        val toolbar = widget.findViewById<View>(R.id.compose_toolbar)
        assertTrue(toolbar.isShown && toolbar.height > 0 && IntArray(2).also { toolbar.getLocationOnScreen(it) }[1] + toolbar.height <= tops.first())
        widget.finish()

        // A long press offers to add it as a tab; the server is asked to pin it.
        val row = PeopleSteps.viewWithText(home.window.decorView, "Weather")!!.let { v -> var r: View = v; while (!r.isLongClickable) r = r.parent as View; r }
        assertTrue(row.performLongClick())
        val addAsTab = app.getString(R.string.people_widget_add_as_tab)
        var popup: View? = null
        assertTrue(JobSupport.until(3_000) { popup = PeopleSteps.windowWithText(addAsTab); popup != null })
        JobSupport.drawView(popup!!, "widget_longpress")
        assertTrue(PeopleSteps.tap(popup!!, addAsTab))
        val put = server.await("PUT /api/v2/tabs")
        assertNotNull("the tab was not added", put)
        assertTrue(put!!.body.readUtf8().contains("AP1"))
        // Home's bottom bar gains the Weather tab.
        val bar = home.bottomNavigationView.menu
        assertTrue(JobSupport.until { (0 until bar.size()).any { bar.getItem(it).title == "Weather" } })
        JobSupport.draw(home, "widget_tab_added")
        server.shutdown()
        channel.shutdown()
    }
}
