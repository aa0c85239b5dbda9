package com.zoho.chat.calendar

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import java.io.File
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.activities.EventsActivity
import com.zoho.chat.calendar.ui.fragments.CreateEventBottomSheetFragment
import com.zoho.cliq.chatclient.utils.CommonUtil
import okhttp3.mockwebserver.MockResponse
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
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
 * J60 create an event: the Events tab's + offers the kinds of event (so does the New event shortcut,
 * [NewEventShortcutJobTest]); the chosen kind opens the new-event form, whose filled title is posted to the events API with the default calendar.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NewEventJobTest {

    @Test
    fun plusButtonOpensTheNewEventForm() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") { MockResponse().setBody(CalendarTabJobTest.CLIENT_SYNC).setHeader("X-ZCOperation", "7000") }
        server.on("GET /api/v2/calendars") { MockResponse().setBody(CalendarTabJobTest.calendars(CommonUtil.getCurrentUser().zuid)) }
        server.on("GET /api/v2/events", """{"type":"event","url":"/api/v2/events","data":[]}""")
        server.on("POST /api/v2/events", """{"type":"event","url":"/api/v2/events/ev42","data":{"id":"ev42","calendar_id":"uid1","title":"Design review","is_break":false}}""")
        val home = JobSupport.signIn(app, server).openHome().get()
        val menu = home.bottomNavigationView.menu
        home.bottomNavigationView.selectedItemId = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Events" }.itemId
        server.await("GET /api/v2/events", 15_000)

        home.findViewById<View>(R.id.fabparent).performClick()
        var sheet: CreateEventBottomSheetFragment? = null
        JobSupport.until(3000) { sheet = home.supportFragmentManager.fragments.filterIsInstance<CreateEventBottomSheetFragment>().firstOrNull(); sheet?.view?.isShown == true }
        drawWindow(sheet!!.requireDialog().window!!.decorView, "new_event_kinds")
        assertTrue(JobSupport.tapText(sheet!!.requireDialog().window!!.decorView, "Face to face"))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(EventsActivity::class.java.name, open.component!!.className)

        // The form runs an endless animation: its frames are stepped, not run until idle.
        ShadowChoreographer.setPaused(true)
        val form = Robolectric.buildActivity(EventsActivity::class.java, open).create().start().postCreate(null).resume().visible().get()
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        JobSupport.draw(form, "new_event_form")

        // The title typed, then Create: the event is posted to the events API.
        assertTrue(typeText(form.window.decorView, "Design review"))
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        assertTrue(JobSupport.tapText(form.window.decorView, "Create"))
        var post: okhttp3.mockwebserver.RecordedRequest? = null
        repeat(300) { if (post == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20); post = server.requests.firstOrNull { it.method == "POST" && it.path == "/api/v2/events" } } }
        assertNotNull(post)
        assertTrue(post!!.getHeader("Authorization")!!.isNotBlank())
        val body = com.google.gson.JsonParser.parseString(post!!.body.readUtf8()).asJsonObject
        assertEquals("Design review", body["title"].asString)
        assertEquals("uid1", body["calendar_id"].asString)
        server.shutdown()
    }

    /** Types [text] into the first editable Compose field under [root]. */
    private fun typeText(root: View, text: String): Boolean {
        val owners = mutableListOf<ViewRootForTest>()
        fun collect(v: View) {
            if (v is ViewRootForTest) owners += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.contains(SemanticsActions.SetText)) n else n.children.firstNotNullOfOrNull { find(it) }
        val field = owners.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) } ?: return false
        return field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) == true
    }

    private fun drawWindow(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
