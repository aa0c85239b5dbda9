package com.zoho.chat.kiosk.presentation.activity

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.ui.PeopleSteps
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import java.time.Duration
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

/**
 * J48 kiosk dashboards: a form link on the app's own server, tapped in a message, opens the form in the app; a
 * kiosk-mode form opens the kiosk screen at its first input, which takes the visitor's name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class KioskJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun formLinkInMessageOpensKioskThatTakesAName() {
        support.server.on("POST /api/v2/forms/K1/actions/view", """{"status":"success","message_source":{"name":"Front desk","id":"79","type":"bot"},""" +
            """"output":{"type":"form","mode":"kiosk","id":"K1","title":"Visitor check-in","button_label":"Check in",""" +
            """"inputs":[{"type":"text","name":"visitor","label":"Visitor name","placeholder":"Full name","mandatory":true},""" +
            """{"type":"text","name":"host","label":"Whom are you meeting","mandatory":false}]}}""")
        val kiosk = openKioskFromLink(app, support)
        JobSupport.draw(kiosk, "kiosk")
        assertTrue(JobSupport.composeTexts(kiosk.window.decorView).toString(), JobSupport.composeTexts(kiosk.window.decorView).any { it.contains("Visitor name") })

        // The visitor types a name: the field shows it, with its clear button.
        assertEquals("Ada Lovelace", PeopleSteps.typeText(kiosk.window.decorView, "Ada Lovelace"))
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        JobSupport.draw(kiosk, "kiosk_typed")
    }
}

/**
 * A single-select field the form fills in ahead (its preset value): the visitor taps another option's card, and the
 * form (one input only) is sent at once with the tapped option, not the preset one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class KioskChangedChoiceJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun tappingAnotherCardSendsThatChoice() {
        support.server.on("POST /api/v2/forms/K1/actions/view", """{"status":"success","message_source":{"name":"Front desk","id":"79","type":"bot"},""" +
            """"output":{"type":"form","mode":"kiosk","id":"K1","title":"Visitor check-in","button_label":"Check in",""" +
            """"inputs":[{"type":"select","name":"seat","label":"Your seat","value":"window",""" +
            """"options":[{"label":"Aisle seat","value":"aisle"},{"label":"Window seat","value":"window"}]}]}}""")
        support.server.on("POST /api/v2/forms/K1/actions/submit", """{"status":"success","output":{"type":"form_output"}}""")
        val kiosk = openKioskFromLink(app, support)
        assertTrue(JobSupport.composeTexts(kiosk.window.decorView).toString(), JobSupport.composeTexts(kiosk.window.decorView).containsAll(listOf("Aisle seat", "Window seat")))
        JobSupport.draw(kiosk, "kiosk_seat")

        // "Window seat" shows as picked; the visitor taps "Aisle seat" instead.
        assertTrue("no card shows \"Aisle seat\"", JobSupport.tapText(kiosk.window.decorView, "Aisle seat"))
        val sent = support.server.await("POST /api/v2/forms/K1/actions/submit")
        assertNotNull("the form was not sent", sent)
        assertEquals("aisle", JSONObject(sent!!.body.readUtf8()).getJSONObject("values").getString("seat"))
    }
}

/**
 * Signs in, opens the chat "Reception" and taps the link of form K1 (its view answer routed by the caller) that another
 * member posts there: the kiosk screen opens on the form; returned once its entry animation has run.
 */
internal fun openKioskFromLink(app: Application, support: ChatWindowSupport): KioskActivity {
    // The channel's first session is this test's: it confirms the session, answers requests and keeps the socket.
    val socket = java.util.concurrent.atomic.AtomicReference<okhttp3.WebSocket>()
    support.channel.enqueue(okhttp3.mockwebserver.MockResponse().withWebSocketUpgrade(object : okhttp3.WebSocketListener() {
        override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
            val frame = JSONObject(text)
            when (frame.getString("type")) {
                "connect" -> {
                    socket.set(webSocket)
                    val wmsid = com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl.getCurrentUserData()?.zuid ?: ""
                    webSocket.send(JSONObject().put("type", "connected").put("sid", "s1").put("wmsid", wmsid).put("orgid", ChatWindowSupport.ORG).toString())
                }
                "request" -> webSocket.send(JSONObject().put("type", "response").put("id", frame.getString("id"))
                    .put("status", 200).put("data", JSONObject()).toString())
            }
        }
    }))
    support.signInWithChats("""[{"chatid":"CT_5","chat_type":1,"title":"Reception","pcount":3,"lmtime":1000}]""", "CT_5")
    val window = support.openChat("CT_5", "Reception").get()
    assertTrue("the messaging channel did not connect", JobSupport.until(30_000) { socket.get() != null })

    // Another member posts the form's link; it is tapped in the message.
    val link = URLConstants.getAppUrl(support.signedIn.user) + "/company/77/forms/K1/view"
    val now = System.currentTimeMillis().toString()
    socket.get().send(JSONObject().put("type", "collab").put("opr", "message").put("chid", "CT_5")
        .put("sender", "55").put("dname", "Ann Lee").put("msg", "Check-in form: $link").put("msgid", now)
        .put("msguid", "MU_1").put("time", now).toString())
    val list = window.viewHolder.chatRecyclerView
    var text: TextView? = null
    assertTrue("the message is not listed", JobSupport.until {
        text = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.msg_text) }.firstOrNull { it.text.contains(link) }
        text != null
    })
    ChatWindowSupport.tap(text!!, text!!.text.indexOf(link) + 10)
    assertNotNull("the form was not asked for", support.server.await("POST /api/v2/forms/K1/actions/view"))
    var next: android.content.Intent? = null
    assertTrue(JobSupport.until { next = shadowOf(app).nextStartedActivity; next?.component?.className == KioskActivity::class.java.name })
    val kiosk = Robolectric.buildActivity(KioskActivity::class.java, next).setup().visible().get()
    // The screen's entry animation runs on the clock: it is moved on so the input settles.
    repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    return kiosk
}

/** Two text areas in a row: the second, still empty, shows its own placeholder after the first is filled in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class KioskTextAreaPlaceholderJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun nextTextAreaShowsItsPlaceholder() {
        support.server.on("POST /api/v2/forms/K1/actions/view", """{"status":"success","message_source":{"name":"Front desk","id":"79","type":"bot"},""" +
            """"output":{"type":"form","mode":"kiosk","id":"K1","title":"Visitor check-in","button_label":"Check in",""" +
            """"inputs":[{"type":"textarea","name":"why","label":"Purpose","placeholder":"Why are you here?"},""" +
            """{"type":"textarea","name":"notes","label":"Notes","placeholder":"Anything else?"}]}}""")
        val kiosk = openKioskFromLink(app, support)
        assertEquals("Parcel", PeopleSteps.typeText(kiosk.window.decorView, "Parcel"))
        assertTrue(JobSupport.tapText(kiosk.window.decorView, "Next"))
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // The second text area is empty: its placeholder shows.
        assertTrue(JobSupport.composeTexts(kiosk.window.decorView).toString(), JobSupport.composeTexts(kiosk.window.decorView).contains("Anything else?"))
    }
}
