package com.zoho.sheet.android.reader

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.messenger.api.PEXLibrary
import com.zoho.sheet.android.offline.SheetSupport
import com.zoho.sheet.android.viewer.R
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.shadows.ShadowAppTask
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.time.Duration
import java.util.Locale

/**
 * J80: with the chat's messaging channel connected, a sheet link in a chat opens the online reader; the user opens the
 * menu, taps Collaborators and switches presence on: the reader asks the sheet server for the document's users
 * (action 2002, mode "init"), whose answer ({"2002": [{rsid, zuid, dname, color}]}) the dialog lists, and a
 * collaborator's selection pushed next over the reader's own messaging connection ({"a":{"166":[...]}} on the
 * document's collaboration, the "cid" of the join answer, action 903) shows in her row. The sheet server, the chat's
 * channel and the sheet's messaging server (protocol in the channel stand-in's top comment) are played locally.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CollaboratorsPresenceJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)
    private val sheetChannel = MockWebServer()
    @Volatile private var socket: WebSocket? = null

    @After
    fun tearDown() {
        support.shutdown()
        runCatching { sheetChannel.shutdown() }
    }

    @Test
    fun presenceListsCollaboratorsWhileTheChatIsConnected() {
        Locale.setDefault(Locale.US)
        SheetSupport.playSheetServer(app, support.server, "RID80", "Stock", SheetSupport.ods("Stock", "Apple" to "3", "Pear" to "4.5"))
        // the sheet's messaging server: confirms the reader's session (its client id RS80)
        repeat(3) {
            sheetChannel.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    if (JSONObject(text).getString("type") == "connect") {
                        socket = webSocket
                        webSocket.send(JSONObject().put("type", "connected").put("sid", "s80").put("rsid", "RS80")
                            .put("wmsid", support.signedIn.zuid).toString())
                    }
                }
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null) }
            }))
        }
        sheetChannel.start(InetAddress.getByName("127.0.0.1"), 0)
        support.server.on("POST /sheet/fetchWMSDomain.do", """{"domain":"ws://127.0.0.1:${sheetChannel.port}","subdomain":""}""")
        // the document's meta says the user may edit it (109)
        val load = support.server.routes["GET /sheet/open/RID80"]!!
        support.server.on("GET /sheet/open/RID80") { request ->
            val body = JSONObject(load(request).getBody()!!.readUtf8())
            val doc = body.getJSONObject("23").getJSONObject("RID80")
            doc.put("76", (doc.optJSONObject("76") ?: JSONObject()).put("109", 1))
            MockResponse().setBody(body.toString())
        }
        val ann = JSONObject().put("rsid", "RS81").put("zuid", "501").put("dname", "Ann Lee").put("color", "1e88e5")
        val fetch = support.server.routes["POST /sheet/open/RID80"]!!
        support.server.on("POST /sheet/open/RID80") { request ->
            val form = request.body.clone().readUtf8()
            when {
                form.contains("action=903") -> MockResponse().setBody("""{"cid":"CID80"}""")
                form.contains("action=2002") -> MockResponse().setBody(JSONObject().put("2002", JSONArray().put(ann)).toString())
                else -> fetch(request)
            }
        }

        // a sheet link behind a message's button, in a chat whose messaging channel is connected
        val link = "https://sheet.1:${support.server.web.port}/open/RID80"
        val transcript = """[{"msguid":"M80","msgid":"1700000000100_77","time":"1700000000100","sender":"b-77","dname":"Reports bot",""" +
            """"msg":"Stock sheet is ready","mtype":"0","meta":{"usermessagedetails":{"buttons":[{"label":"Open sheet",""" +
            """"action":{"type":"open.url","data":{"web":"$link"}}}]}}}]"""
        val window = MessageActionsSupport.openChat(support, "CT_80", "Reports", CHATS, transcript)
        assertTrue("the chat's channel is not connected", JobSupport.until { PEXLibrary.isConnected(support.signedIn.zuid) })
        MessageActionsSupport.row(window, "Stock sheet is ready")
        MessageActionsSupport.findText(window.viewHolder.chatRecyclerView, "Open sheet")!!.performClick()
        MessageActionsSupport.settle()
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(window).nextStartedActivity)
        // the platform lists the reader's task among the app's tasks (Robolectric leaves that to the caller)
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply { taskId = controller.get().taskId; id = taskId })
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setAppTasks(listOf(task))
        val reader = controller.setup().visible().get()
        assertTrue("the reader did not join the document's collaboration", JobSupport.until(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
            reader.workbook.isCollabJoined && reader.workbook.collabId == "CID80" &&
                runCatching { reader.workbook.activeSheet?.getCellContent(1, 0)?.getDisplayValue() }.getOrNull() == "Pear"
        })

        reader.findViewById<View>(R.id.more_options_touch).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val menu = JobSupport.windows().last()
        val collaborators = menu.findViewById<View>(R.id.option_collaborators)
        assertEquals("the menu offers no Collaborators", View.VISIBLE, collaborators.visibility)
        collaborators.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val dialog = JobSupport.windows().last()
        val list = dialog.findViewById<RecyclerView>(R.id.up_list)
        assertNotNull("the Collaborators dialog did not open", list)

        dialog.findViewById<View>(R.id.user_indication_layout).performClick()
        var users: String? = null
        assertTrue("the reader did not ask for the document's users", JobSupport.until {
            users = support.server.requests.map { URLDecoder.decode(it.body.clone().readUtf8(), "UTF-8") }.firstOrNull { it.contains("action=2002") }
            users != null
        })
        assertTrue(users!!, users!!.contains("mode=init") && users!!.contains("rid=RID80"))
        assertTrue("the dialog does not list the collaborator", JobSupport.until(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(R.id.name).text.toString() == "Ann Lee"
        })
        // her selection (B2 of Stock) is pushed: [rsid, sheet, rows and columns, name, zuid, colour, editing, tab, sheet id]
        val selection = JSONArray().put("RS81").put("Stock").put(1).put(1).put(1).put(1).put("Ann Lee").put("501").put("1e88e5")
            .put(false).put("T81").put("0#")
        socket!!.send(JSONObject().put("type", "collab").put("opr", "message").put("chid", "CID80").put("sender", "501")
            .put("msg", JSONObject().put("a", JSONObject().put("166", selection)).toString()).toString())
        assertTrue("the dialog does not show where the collaborator is", JobSupport.until(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list.getChildAt(0)?.findViewById<TextView>(R.id.email)?.text.toString() == "in Stock.B2:B2"
        })
        assertTrue("the chat lost its channel", PEXLibrary.isConnected(support.signedIn.zuid))
        // the dialog's window drawn over the reader's, as the screen shows them
        val screen = reader.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        Canvas(picture).also { screen.draw(it); dialog.draw(it) }
        File("target/screens").mkdirs()
        File("target/screens/collaborators_presence.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_80","chat_type":1,"title":"Reports","pcount":2,"lmtime":1700000000300}]"""
    }
}
