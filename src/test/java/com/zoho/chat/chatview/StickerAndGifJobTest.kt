/*
 * Exercises the expressions picker against stubbed server routes in two test classes, plus a
 * direct check of the GIF handler. The first test stubs client sync, the sticker list, the sticker
 * download, the GIF list and a thumbnail, then opens a chat. It goes from the Stickers tab to a
 * tap, the sent code and the drawn row, then from the GIFs tab to a tap and the shared URL; each
 * stage waits on the UI state the previous one left. The second class reuses the companion's org
 * answer and picture to check that a GIF search term with spaces and "&" reaches the server
 * intact. Its other test checks that the handler's answer is broadcast with its GIFs.
 */
package com.zoho.chat.chatview

import android.app.Application
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J22: the expressions picker's Stickers tab lists the organisation's stickers from the server; a tapped sticker is
 * sent into the chat, and its row shows the sticker's picture (fetched from the server), not its code. The GIFs tab
 * lists the server's GIFs, each shown once its preview is downloaded; a tapped GIF is shared into the chat.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StickerAndGifJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun pickedStickerAndGifAreSent() {
        // Stubbed before sign-in, so the client sync answer with stickers and GIFs enabled and
        // appaccountid AA7 is already in place when the app asks for it.
        orgWithStickersAndGifs(support)
        // The sticker's smiley_key k2 names the download route below, and together with AA7 and
        // smiley_name coffee it makes up the code expected in the sent message.
        support.server.on("GET /api/v2/stickers?", """{"data":[{"smiley_id":"1","smiley_key":"k2","smiley_name":"coffee","scope":"organization","status":"enabled",""" +
            """"creator":{"id":"77"},"copied_from":{"id":"77","name":"Bob"}}]}""")
        support.server.on("GET /api/v2/stickersbykey/k2/download") { MockResponse().setHeader("Content-Type", "image/png").setBody(png()) }
        // GIF URLs point back at the mock server's own port, so the thumbnail fetch is answered by
        // the route below and the shared URL can be checked exactly.
        val gifs = "https://127.0.0.1:${support.server.web.port}/gifs/"
        support.server.on("GET /api/v2/gifs?p_no=1", """{"gifs":[{"thumb":"${gifs}cat-thumb.gif","orig":"${gifs}cat.gif"}]}""")
        support.server.on("GET /api/v2/gifs", """{"gifs":[]}""")
        support.server.on("GET /gifs/cat-thumb.gif") { MockResponse().setHeader("Content-Type", "image/gif").setBody(png()) }
        support.signInWithChats("""[{"chatid":"CT_22","chat_type":1,"title":"Smileys","pcount":2,"lmtime":1000}]""", "CT_22")
        val window = support.openChat("CT_22", "Smileys").get()
        window.findViewById<View>(R.id.chatbottom_keyboard).performClick()
        // Advances the main looper by 500 ms so the picker opened by the keyboard button can lay
        // out its tabs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))

        // The Stickers tab, by its name.
        val tabs = window.findViewById<RecyclerView>(R.id.expressions_tab_view)
        // Tabs are found by content description rather than by position, so a change in tab order
        // does not break the lookup.
        val stickersTab = JobSupport.find(tabs) { it.contentDescription == "Stickers" }
        assertNotNull("no tab is named Stickers", stickersTab)
        stickersTab!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        var cell: View? = null
        assertTrue("the stickers are not listed", JobSupport.until {
            // Assigned inside the polled block so the last matching, shown cell is kept for the
            // tap that follows.
            cell = JobSupport.find(window.findViewById(R.id.custom_stickers_list)) { it.id == R.id.sticker_view && it.isShown }
            cell != null
        })
        JobSupport.draw(window, "sticker_picker")

        // Picked, the sticker is sent as its code; its row draws the sticker's picture.
        (cell!!.parent as View).performClick()
        val sent = support.awaitRequest("chats/CT_22/message")
        assertNotNull("the sticker was not sent", sent)
        // The expected code is built from the stub data: key k2, the org's appaccountid AA7 and
        // the name coffee.
        assertEquals(":k2_AA7_1_1_coffee!$:", sent!!.getJSONObject("params").getString("msg"))
        val list = window.viewHolder.chatRecyclerView
        var sticker: View? = null
        assertTrue("the sticker row is not drawn", JobSupport.until {
            sticker = JobSupport.find(list) { it.id == R.id.sticker_image_view && it.isShown }
            sticker != null
        })
        // No shown text may contain k2_AA7, meaning the raw code must not appear in the row as
        // text.
        assertFalse("the row shows the sticker's code", JobSupport.find(list) { it is TextView && it.isShown && it.text.contains("k2_AA7") } != null)
        // The image view carries the sticker's name as its content description.
        assertEquals("coffee", sticker!!.contentDescription)
        assertNotNull("the sticker's picture was not fetched", support.server.await("GET /api/v2/stickersbykey/k2/download"))
        // A condition that never holds, used as a fixed wait so the downloaded picture can settle
        // into the row before it is drawn.
        JobSupport.until(1_000) { false }
        JobSupport.draw(window, "sticker_row")

        // The GIFs tab: a GIF is offered once its preview is downloaded, and a tap shares it.
        JobSupport.find(tabs) { it.contentDescription == "GIFs" }!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        var gif: android.widget.ImageView? = null
        assertTrue("no GIF is shown", JobSupport.until {
            // Requiring a drawable, not just a shown view, waits out the preview download.
            gif = JobSupport.find(window.findViewById(R.id.gif_view)) { it.id == R.id.gif_image_view && it.isShown } as android.widget.ImageView?
            gif?.drawable != null
        })
        JobSupport.draw(window, "gif_picker")
        (gif!!.parent as View).performClick()
        val shared = support.awaitRequest("chats/CT_22/sharegif")
        assertNotNull("the GIF was not shared", shared)
        // The shared URL is the orig one, not the thumb that was displayed.
        assertEquals("${gifs}cat.gif", shared!!.getJSONObject("params").getString("url"))
    }

    companion object {
        /** An org with stickers and GIFs on. */
        fun orgWithStickersAndGifs(support: ChatWindowSupport) {
            // Answers client sync for the org: moduleconfig enables sticker and gif, appaccountid
            // supplies AA7, and the wms domain points at the test channel's port, where
            // awaitRequest reads sent messages.
            support.server.on("GET /api/v2/clientsync") {
                MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                    """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},""" +
                        """"moduleconfig":{"value":{"messaging":{"status":"enabled","configs":{"sticker":true,"gif":true}}}}},""" +
                        """"serviceconfigs":{"wms_domain":{"value":{"wmsdomain":"ws://127.0.0.1:${support.channel.port}","wmssubdomain":""}}}}}"""
                )
            }
        }

        /** A small picture, as the server sends a sticker or a GIF's preview. */
        fun png(): Buffer {
            // A 64x64 bitmap filled with one colour and compressed to PNG at quality 100; the same
            // bytes are served for stickers and GIF previews, including under an image/gif header.
            val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF8D6E63.toInt()) }
            return Buffer().apply { bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream()) }
        }
    }
}

/**
 * A GIF search typed with spaces and "&" ("rock & roll") reaches the server whole as the search term, and the GIF the
 * server answers with is the one the picker offers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StickerAndGifSearchJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun typedSearchIsSentWhole() {
        // Reuses the first test's org answer so that GIFs are enabled.
        StickerAndGifJobTest.orgWithStickersAndGifs(support)
        val gifs = "https://127.0.0.1:${support.server.web.port}/gifs/"
        // The search route's answer (guitar) differs from the plain first page (cat), so the GIF
        // that ends up shown proves which request fed the picker.
        support.server.on("GET /api/v2/gifs?p_no=1&search=", """{"gifs":[{"thumb":"${gifs}guitar-thumb.gif","orig":"${gifs}guitar.gif"}]}""")
        support.server.on("GET /api/v2/gifs?p_no=1", """{"gifs":[{"thumb":"${gifs}cat-thumb.gif","orig":"${gifs}cat.gif"}]}""")
        support.server.on("GET /api/v2/gifs", """{"gifs":[]}""")
        // One route serves every thumbnail under /gifs/.
        support.server.on("GET /gifs/") { MockResponse().setHeader("Content-Type", "image/gif").setBody(StickerAndGifJobTest.png()) }
        support.signInWithChats("""[{"chatid":"CT_22","chat_type":1,"title":"Smileys","pcount":2,"lmtime":1000}]""", "CT_22")
        val window = support.openChat("CT_22", "Smileys").get()
        window.findViewById<View>(R.id.chatbottom_keyboard).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        JobSupport.find(window.findViewById(R.id.expressions_tab_view)) { it.contentDescription == "GIFs" }!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        // Waits for the first page before searching, so the search request below is kept apart
        // from the initial load.
        assertNotNull("the GIFs were not fetched", support.server.await("GET /api/v2/gifs?p_no=1"))

        // The strip's search action opens the search box; the user types the term.
        window.findViewById<ViewGroup>(R.id.tab_strip).getChildAt(0).performClick()
        var edit: EditText? = null
        assertTrue("the GIF search box is not shown", JobSupport.until {
            edit = JobSupport.find(window.findViewById(R.id.gif_search)) { it is EditText && it.isShown } as EditText?
            edit != null
        })
        edit!!.setText("rock & roll")
        // Lets any delayed search run after the text change.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val asked = support.server.await("GET /api/v2/gifs?p_no=1&search=")
        assertNotNull("the search was not sent", asked)
        // queryParameter decodes the value, so a match shows that the "&" and spaces were encoded
        // instead of splitting the query; the request path serves as the failure message.
        assertEquals(asked!!.path, "rock & roll", asked.requestUrl!!.queryParameter("search"))

        // The answered GIF is offered: a tap shares it.
        var gif: android.widget.ImageView? = null
        assertTrue("no GIF is shown", JobSupport.until {
            gif = JobSupport.find(window.findViewById(R.id.gif_view)) { it.id == R.id.gif_image_view && it.isShown } as android.widget.ImageView?
            gif?.drawable != null && support.server.requests.any { it.path == "/gifs/guitar-thumb.gif" }
        })
        JobSupport.draw(window, "gif_search")
        (gif!!.parent as View).performClick()
        val shared = support.awaitRequest("chats/CT_22/sharegif")
        assertNotNull("the GIF was not shared", shared)
        // The shared URL is the searched GIF's orig.
        assertEquals("${gifs}guitar.gif", shared!!.getJSONObject("params").getString("url"))
    }

    @Test
    fun gifSearchAnswerCarriesTheGifs() {
        // Holds the last fetchgifs broadcast the handler sends.
        var got: android.content.Intent? = null
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context, intent: android.content.Intent) { got = intent }
        }, android.content.IntentFilter("fetchgifs"))
        // Builds the response object from JSON with the GIF list under "d"; the next line hands it
        // to the handler's completion callback directly, with no server involved.
        val answer = com.zoho.wms.common.HttpDataWraper.getObject("""{"d":{"gifs":[{"thumb":"cat-thumb.gif","orig":"cat.gif"}]}}""")
        com.zoho.cliq.chatclient.chats.handlers.GetGifsHandler("cat").onComplete(com.zoho.wms.common.pex.PEXResponse(answer, null), true)
        assertTrue(JobSupport.until(2_000) { got != null })
        // Each entry of the serialized gifs extra must be a GifObject whose origurl is the
        // answer's orig.
        val gifs = got!!.getSerializableExtra("gifs") as java.util.ArrayList<*>?
        assertEquals(listOf("cat.gif"), gifs?.map { (it as com.zoho.cliq.chatclient.constants.GifObject).origurl })
    }
}
