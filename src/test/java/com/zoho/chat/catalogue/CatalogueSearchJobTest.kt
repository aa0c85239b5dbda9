package com.zoho.chat.catalogue

import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.chat.ui.FormsActivity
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
 * J49 app catalogue search: a slash command sent in a chat is answered with a form with a catalogue; its search sheet finds an item by name,
 * Add picks it, and the submitted form carries the picked item and its count.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CatalogueSearchJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun searchSheetFindsAndAddsAnItemThatIsSubmitted() {
        support.server.on("POST /api/v2/forms/F12/actions/submit", """{"status":"success","output":{"type":"form_output"}}""")
        support.server.on("GET /api/v2/commands", """{"data":[{"id":"9012","name":"snacks","hint":"Orders snacks","type":"bot"}],"sync_token":"t1"}""")
        // The command's reply asks for inputs: a form with a catalogue.
        support.answers["chats/CT_31/message"] = JSONObject(COMMAND_REPLY)
        support.signInWithChats(CHATS, "CT_31")
        val window = support.openChat("CT_31", "Pantry").get()
        // The user picks the command from "/" and sends it.
        window.viewHolder.msgEditText.setText("/")
        val commands = window.viewHolder.msgdropdownrecyclerview
        assertTrue("the command is not listed", JobSupport.until { commands.childCount > 0 })
        commands.getChildAt(0).performClick()
        window.findViewById<android.view.View>(R.id.chatbottomsendbutton).performClick()
        assertNotNull("the command was not sent", support.awaitRequest("chats/CT_31/message"))
        var next: android.content.Intent? = null
        assertTrue("the form did not open", JobSupport.until { next = shadowOf(window).nextStartedActivity; next != null })
        assertEquals(FormsActivity::class.java.name, next!!.component!!.className)
        val form = Robolectric.buildActivity(FormsActivity::class.java, next).setup().visible().get()
        JobSupport.until(500) { false }
        JobSupport.draw(form, "catalogue_form")

        // The catalogue's search row opens the search sheet; typing filters the items.
        val search = JobSupport.find(form.window.decorView) { it.id == R.id.cataloguesearch && it.isShown }!!
        assertTrue(search.performClick())
        JobSupport.until(1000) { false }
        val sheet = JobSupport.windows().last()
        val edit = JobSupport.find(sheet) { it.id == R.id.search_edit } as EditText
        edit.setText("green t")
        JobSupport.until(500) { false }
        JobSupport.drawView(sheet, "catalogue_search")
        val texts = MessageActionsSupport.texts(sheet)
        assertTrue(texts.toString(), texts.contains("Green tea"))
        assertTrue(texts.toString(), !texts.contains("Cookies"))

        // Add picks the found item; the form learns it.
        val add = JobSupport.find(sheet) { it.id == R.id.additembuttom && it.isShown }!!
        assertTrue(add.performClick())
        JobSupport.until(500) { false }
        JobSupport.drawView(sheet, "catalogue_added")
        assertTrue(MessageActionsSupport.texts(sheet).contains("Added"))
        JobSupport.find(sheet) { it.id == R.id.back_button }!!.performClick()
        JobSupport.until(500) { false }
        JobSupport.draw(form, "catalogue_form_added")

        val submit = JobSupport.find(form.window.decorView) { it.id == R.id.positive_button && it.isShown }!!
        submit.performClick()
        val sent = support.server.await("POST /api/v2/forms/F12/actions/submit")
        assertNotNull("the form was not submitted", sent)
        assertEquals("1", JSONObject(sent!!.body.readUtf8()).getJSONObject("values").getJSONObject("snacks").getString("tea"))
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_31","chat_type":1,"title":"Pantry","pcount":3,"lmtime":1700000000100}]"""
        const val COMMAND_REPLY = """{"d":[{"objString":{"dreResponse":{"status":"success","message_source":{"name":"Pantry bot","id":"78","type":"bot"},""" +
            """"output":{"type":"form","id":"F12","title":"Snack order","button_label":"Order",""" +
            """"inputs":[{"type":"catalogue","name":"snacks","label":"Snacks","mandatory":true,"options":[""" +
            """{"label":"Green tea","value":"tea","description":"Loose leaf"},{"label":"Cookies","value":"cookie"}]}]}}}}]}"""
    }
}

/** A rotation while the search sheet is open rebuilds the form; the catalogue shows again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CatalogueSearchRotationJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun searchSheetOpenThroughRotation() {
        support.signInWithChats(CatalogueSearchJobTest.CHATS, "CT_31")
        // The form as the chat hands it over when the command's reply arrives.
        val reply = JSONObject(CatalogueSearchJobTest.COMMAND_REPLY).getJSONArray("d").getJSONObject(0).getJSONObject("objString").getJSONObject("dreResponse")
        fun map(key: String) = com.zoho.wms.common.HttpDataWraper.getMap(reply.getJSONObject(key).toString()) as java.io.Serializable
        val intent = android.content.Intent(app, FormsActivity::class.java).putExtra("currentuser", support.signedIn.zuid).putExtra("chid", "CT_31")
            .putExtra("output", map("output")).putExtra("message_source", map("message_source"))
        val form = Robolectric.buildActivity(FormsActivity::class.java, intent).setup().visible()
        JobSupport.until(500) { false }
        assertTrue(JobSupport.find(form.get().window.decorView) { it.id == R.id.cataloguesearch && it.isShown }!!.performClick())
        JobSupport.until(1000) { false }
        // A rotation rebuilds the form with the search sheet open; the rebuilt sheet has no items and closes.
        val again = form.recreate().get()
        JobSupport.until(1000) { false }
        assertTrue(again.supportFragmentManager.fragments.none { it is CatalogueSearchSheet })
        assertTrue(JobSupport.texts(again).toString(), JobSupport.texts(again).contains("Green tea"))
    }
}
