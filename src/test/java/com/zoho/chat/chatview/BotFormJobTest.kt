package com.zoho.chat.chatview

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.chat.ui.FormsActivity
import okhttp3.mockwebserver.MockResponse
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
 * J29 and J30: a bot message's button is drawn under it; tapped, it runs the bot's function over the messaging
 * channel; the bot answers with a form, which opens; its text, text-area and select fields are filled in (the
 * select's option picked on its option sheet) and submitted to the forms API; its date, pick-a-person and location
 * fields are laid out with the rest. An empty submit first marks a missing field red in that form only.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BotFormJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun botButtonOpensTheFormWhichIsSubmitted() {
        support.answers["executefunction.api"] = JSONObject(FUNCTION_REPLY)
        support.server.on("POST /api/v2/forms/F9/actions/submit", """{"status":"success","output":{"type":"form_output"}}""")
        val window = MessageActionsSupport.openChat(support, "CT_30", "Office", CHATS, TRANSCRIPT)
        MessageActionsSupport.row(window, "Need time off?")
        val button = MessageActionsSupport.findText(window.viewHolder.chatRecyclerView, "Apply leave")!!
        JobSupport.draw(window, "bot_button")

        button.performClick()
        val run = support.awaitRequest("executefunction.api")
        assertNotNull("the button did not run the bot's function", run)
        val params = run!!.getJSONObject("params")
        assertEquals("applyleave", params.getString("fname"))
        assertEquals("CT_30", params.getString("chid"))

        var next: android.content.Intent? = null
        JobSupport.until { next = shadowOf(window).nextStartedActivity; next != null }
        assertNotNull("the bot's form did not open", next)
        assertEquals(FormsActivity::class.java.name, next!!.component!!.className)
        val form = Robolectric.buildActivity(FormsActivity::class.java, next).setup().visible().get()
        JobSupport.until(500) { false }
        assertEquals("Leave request", form.findViewById<TextView>(R.id.form_toolbar_title).text.toString())
        // An empty submit outlines a missing field in red; a form opened after it starts with plain boxes.
        val red = app.getColor(android.R.color.holo_red_dark)
        JobSupport.find(form.window.decorView) { it.id == R.id.positive_button && it.isShown }!!.performClick()
        assertEquals(red, edge(form, "reason"))
        val again = Robolectric.buildActivity(FormsActivity::class.java, next).setup().visible().get()
        JobSupport.until(500) { false }
        assertTrue("the new form shows the last form's error", listOf("reason", "details").none { edge(again, it) == red })
        again.finish()
        form.window.decorView.findViewWithTag<View>("reason").findViewById<EditText>(R.id.input_text).setText("Family visit")
        form.window.decorView.findViewWithTag<View>("details").findViewById<EditText>(R.id.input_text).setText("Back on Monday.\nCall me if needed.")
        val kind = form.window.decorView.findViewWithTag<View>("kind")
        kind.findViewById<View>(R.id.input_select_parent).performClick()
        MessageActionsSupport.settle()
        val options = MessageActionsSupport.latest()
        assertTrue("the select's options did not open", options.isShowing)
        // The sheet's toolbar rides on the slid-up sheet's top edge; the host lays it out again there only when asked.
        options.window!!.decorView.requestLayout()
        MessageActionsSupport.settle()
        MessageActionsSupport.draw(options, "bot_form_select")
        MessageActionsSupport.tap(options, "Sick leave")
        assertTrue(!options.isShowing)
        val picked = kind.findViewById<TextView>(R.id.input_select_single)
        assertEquals("Sick leave", picked.text.toString())
        // The picked value is drawn like typed text, not in a bare TextView's grey (what the layout gave it before J30).
        val typed = form.window.decorView.findViewWithTag<View>("reason").findViewById<EditText>(R.id.input_text).currentTextColor
        assertEquals("the picked value is not drawn like typed text", typed, picked.currentTextColor)
        assertTrue("the picked value is drawn in the hint's colour", picked.currentTextColor != picked.currentHintTextColor)
        assertTrue("the date, person and location fields are not laid out",
            listOf("from", "cover", "where").all { form.window.decorView.findViewWithTag<View>(it)?.isShown == true })
        JobSupport.draw(form, "bot_form")

        val submit = JobSupport.find(form.window.decorView) { it.id == R.id.positive_button && it.isShown }!!
        submit.performClick()
        val sent = support.server.await("POST /api/v2/forms/F9/actions/submit")
        assertNotNull("the form was not submitted", sent)
        val values = JSONObject(sent!!.body.readUtf8()).getJSONObject("values")
        assertEquals("Family visit", values.getString("reason"))
        assertEquals("Back on Monday.\nCall me if needed.", values.getString("details"))
        assertEquals("sick", values.getString("kind"))
    }

    /** The colour of the left edge of a form field's box, as drawn. */
    private fun edge(form: FormsActivity, tag: String): Int {
        val box = form.window.decorView.findViewWithTag<View>(tag).findViewById<View>(R.id.input_text_parent)
        val bitmap = android.graphics.Bitmap.createBitmap(box.width, box.height, android.graphics.Bitmap.Config.ARGB_8888)
        box.draw(android.graphics.Canvas(bitmap))
        return bitmap.getPixel(2, box.height / 2)
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_30","chat_type":1,"title":"Office","pcount":3,"lmtime":1700000000100}]"""
        const val TRANSCRIPT = """[{"msguid":"M1","msgid":"1700000000100_77","time":"1700000000100","sender":"b-77","dname":"Leave bot",""" +
            """"msg":"Need time off?","mtype":"0","meta":{"usermessagedetails":{"buttons":[{"label":"Apply leave",""" +
            """"action":{"type":"invoke.function","data":{"name":"applyleave"}}}]}}}]"""
        const val FUNCTION_REPLY = """{"d":[{"objString":{"status":"success","message_source":{"name":"Leave bot","id":"77","type":"bot"},""" +
            """"output":{"type":"form","id":"F9","title":"Leave request","hint":"Tell us why","button_label":"Apply",""" +
            """"inputs":[{"type":"text","name":"reason","label":"Reason","placeholder":"Why?","mandatory":true},""" +
            """{"type":"textarea","name":"details","label":"Details","placeholder":"Anything else?"},""" +
            """{"type":"select","name":"kind","label":"Kind of leave","placeholder":"Pick one","mandatory":true,""" +
            """"options":[{"label":"Annual leave","value":"annual"},{"label":"Sick leave","value":"sick"}]},""" +
            """{"type":"date","name":"from","label":"From","hint":"First day away"},""" +
            """{"type":"native_select","name":"cover","label":"Who covers","data_source":"contacts","placeholder":"Pick a colleague"},""" +
            """{"type":"location","name":"where","label":"Where you will be","placeholder":"Pick a place"}]}}}]}"""
    }
}

/**
 * The server turns a submit down with an error on a file field: the form stays open and shows the error under that
 * field (a file field's row has no outlined box or floating label, which setError once took for granted).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BotFormFileErrorJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun submitTurnedDownOnAFileFieldShowsTheError() {
        support.answers["executefunction.api"] = JSONObject(FILE_FORM_REPLY)
        support.server.on("POST /api/v2/forms/F9/actions/submit",
            """{"status":"success","output":{"type":"form_error","inputs":{"doc":"Attach the signed form"}}}""")
        val window = MessageActionsSupport.openChat(support, "CT_30", "Office", BotFormJobTest.CHATS, BotFormJobTest.TRANSCRIPT)
        MessageActionsSupport.row(window, "Need time off?")
        MessageActionsSupport.findText(window.viewHolder.chatRecyclerView, "Apply leave")!!.performClick()
        assertNotNull("the button did not run the bot's function", support.awaitRequest("executefunction.api"))
        var next: android.content.Intent? = null
        JobSupport.until { next = shadowOf(window).nextStartedActivity; next != null }
        assertNotNull("the bot's form did not open", next)
        val form = Robolectric.buildActivity(FormsActivity::class.java, next).setup().visible().get()
        JobSupport.until(500) { false }

        form.window.decorView.findViewWithTag<View>("reason").findViewById<EditText>(R.id.input_text).setText("Family visit")
        JobSupport.find(form.window.decorView) { it.id == R.id.positive_button && it.isShown }!!.performClick()
        assertNotNull("the form was not submitted", support.server.await("POST /api/v2/forms/F9/actions/submit"))
        // The error goes into the file row's text line (its second child), as for every field.
        val doc = form.window.decorView.findViewWithTag<View>("doc").findViewById<TextView>(R.id.input_file)
        assertTrue("the file field's error is not shown: \"${doc.text}\"", JobSupport.until { doc.text.toString() == "Attach the signed form" })
        JobSupport.until(500) { false }
        assertTrue("the form closed on the error", !form.isFinishing)
        JobSupport.draw(form, "bot_form_file_error")
    }

    companion object {
        const val FILE_FORM_REPLY = """{"d":[{"objString":{"status":"success","message_source":{"name":"Leave bot","id":"77","type":"bot"},""" +
            """"output":{"type":"form","id":"F9","title":"Leave request","hint":"Tell us why","button_label":"Apply",""" +
            """"inputs":[{"type":"text","name":"reason","label":"Reason","placeholder":"Why?","mandatory":true},""" +
            """{"type":"file","name":"doc","label":"Document"}]}}}]}"""
    }
}
