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
 * J49 app catalogue search: a bot command's reply is a form with a catalogue with a catalogue; its search sheet finds an item by name,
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
        support.signInWithChats(CHATS, "CT_31")
        // A bot command's reply that asks for inputs opens the form screen with what the chat window hands on
        // (ChatActivity's "dreconnections" receiver): the user, the chat, the form and its source.
        val reply = com.zoho.wms.common.HttpDataWraper.getObject(COMMAND_REPLY) as java.util.Hashtable<*, *>
        val dre = (((reply["d"] as java.util.ArrayList<*>)[0] as java.util.Hashtable<*, *>)["objString"] as java.util.Hashtable<*, *>)["dreResponse"] as java.util.Hashtable<*, *>
        val next = android.content.Intent(app, FormsActivity::class.java).putExtra("currentuser", support.signedIn.zuid).putExtra("chid", "CT_31")
            .putExtra("output", com.zoho.wms.common.HttpDataWraper.getMap(com.zoho.wms.common.HttpDataWraper.getString(dre["output"])) as java.io.Serializable)
            .putExtra("message_source", com.zoho.wms.common.HttpDataWraper.getMap(com.zoho.wms.common.HttpDataWraper.getString(dre["message_source"])) as java.io.Serializable)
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
