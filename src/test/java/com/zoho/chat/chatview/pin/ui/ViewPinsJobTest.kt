/*
 * Signs in against a mock server whose pin categories answer holds a default category with two
 * chats, a "Work" folder with one chat and an "Empty" folder with none. The test checks the
 * request home sends, then taps home's pin strip and builds the pins activity from the captured
 * intent. It polls the activity's view model until three pins load. In the expected list the
 * default category's chats come first, in order, followed by one entry for the folder with chats;
 * the empty folder adds no entry. The server is shut down in finally, so a failed assertion still
 * frees it.
 */
package com.zoho.chat.chatview.pin.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J32 view pins: home's chat list shows the pinned chats fetched from the pin API; the strip's open button opens the
 * pins screen, which lists the pinned chats and folders in order.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ViewPinsJobTest {

    @Test
    fun pinsFromServerAreListedDefaultFirstThenFolders() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The API client sends the app version with every request.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        val server = JobSupport.server()
        server.on("GET /v2/pincategories",
            """{"data":[
              {"id":"default","title":"Pinned","chats":[
                {"chat_id":"CT_2","type":"chat","title":"Bob","participant_count":2},
                {"chat_id":"CT_1","type":"channel","title":"#general","participant_count":9}]},
              {"id":"F_7","title":"Work","symbol":"W","chats":[
                {"chat_id":"CT_3","type":"channel","title":"#design","participant_count":4}]},
              {"id":"F_8","title":"Empty","chats":[]}
            ]}""")
        try {
            val home = JobSupport.signIn(app, server).openHome().get()
            // Waits up to 20 seconds for home to send the request. A null means it never came.
            val req = server.await("GET /v2/pincategories", 20_000)
            assertNotNull(req)
            // The path must carry include_chats=true even though the handler was registered
            // without a query.
            assertEquals("/v2/pincategories?include_chats=true", req!!.path)
            assertTrue(req.getHeader("Authorization")!!.isNotBlank())
            var open: View? = null
            // The strip is looked up again on each poll because home may build it only after the
            // pins arrive. open keeps the last view found, for the click that follows.
            assertTrue("home shows no pin strip", JobSupport.until(10_000) { open = home.findViewById(R.id.header_pin_open); open?.isShown == true })
            JobSupport.draw(home, "pins_strip")
            open!!.performClick()
            val next = shadowOf(home).nextStartedActivity
            assertEquals(PinsActivity::class.java.name, next.component!!.className)
            val screen = Robolectric.buildActivity(PinsActivity::class.java, next).setup().visible().get()
            val model = screen.pinViewModel
            var pins = runBlocking { model.getPinsList() }
            // Retries up to 200 times, 20 ms apart (about four seconds), while fewer than three
            // pins are loaded. The assertions then run on whatever loaded.
            repeat(200) { if (pins.size < 3) { Thread.sleep(20); pins = runBlocking { model.getPinsList() } } }

            assertEquals(listOf("CT_2", "CT_1", "F_7"), pins.map { it.pinID })
            // The two chats from the default category carry type "default". The folder entry
            // carries "custom" and holds its own chats in pinChatList.
            assertEquals(listOf("default", "default", "custom"), pins.map { it.pinType })
            assertEquals("Work", pins[2].pinTitle)
            assertEquals(listOf("CT_3"), pins[2].pinChatList.map { it.chatID })
            val list = screen.findViewById<RecyclerView>(R.id.fragment_pin_list)
            // The adapter is polled separately because the list can bind after the model has
            // loaded.
            assertTrue("the pins screen lists nothing", JobSupport.until(5_000) { (list.adapter?.itemCount ?: 0) >= 3 })
            JobSupport.draw(screen, "pins_screen")
        } finally {
            server.shutdown()
        }
    }
}
