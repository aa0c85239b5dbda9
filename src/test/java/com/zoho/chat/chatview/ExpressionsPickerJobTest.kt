/*
 * Tests the expressions picker through the chat window, plus a smiley catalogue sync run with no
 * UI. The first test signs in with one chat and presses the chatbottom_keyboard button three
 * times: to open the picker, to close it, and to open it again before Back. Between those presses
 * it taps a smiley and checks the composer. The second test stores a quick-access entry and an
 * animated picture file for "wave", then serves a catalogue that lacks it. It runs the sync
 * directly and waits for that file to be deleted.
 */
package com.zoho.chat.chatview

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J22: the composer's expressions button opens the expressions picker under the composer; a tapped smiley goes into the composer; the button closes the picker again, and so does Back, leaving the chat open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExpressionsPickerJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A fresh ChatWindowSupport per test, so each test starts with its own servers and its own
     * signed-in state.
     */
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun expressionsButtonOpensThePicker() {
        // One chat, CT_22, titled "Smileys"; openChat opens it by tapping its row in home's chat
        // list.
        support.signInWithChats("""[{"chatid":"CT_22","chat_type":1,"title":"Smileys","pcount":2,"lmtime":1000}]""", "CT_22")
        val window = support.openChat("CT_22", "Smileys").get()
        // The first press of this button opens the picker; the 500 ms step after it lets the
        // picker's posted layout work run.
        window.findViewById<View>(R.id.chatbottom_keyboard).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val sheet = window.findViewById<View>(R.id.expressions_container)
        assertEquals(View.VISIBLE, sheet.visibility)
        // The check covers both the view's visibility and the helper's own isShowing state.
        assertTrue(window.bottomViewHandler.expressionsBottomSheetHelper!!.isShowing())
        val pager = window.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        // The pager holds at least one page of expressions.
        assertTrue(pager.adapter!!.count > 0)
        // The composer stays above the picker.
        assertTrue(window.viewHolder.chatbottomviewparent.isShown)
        JobSupport.draw(window, "expressions_picker")

        // Tapping a smiley puts it into the composer.
        val grid = JobSupport.find(pager) { it is androidx.recyclerview.widget.RecyclerView && it.isShown } as androidx.recyclerview.widget.RecyclerView
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()
        // idle() runs every task that is already due, without moving the clock forward.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Passes once the composer holds any non-blank text.
        assertTrue("the smiley is not in the composer", window.viewHolder.msgEditText.text!!.isNotBlank())
        JobSupport.draw(window, "expressions_picked")

        // A second press of the same button closes the picker.
        window.findViewById<View>(R.id.chatbottom_keyboard).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertTrue(!window.bottomViewHandler.expressionsBottomSheetHelper!!.isShowing())

        // Back with the picker open closes the picker, not the chat window.
        window.findViewById<View>(R.id.chatbottom_keyboard).performClick()
        // The picker is opened again so that Back has it to close.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        window.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The window is not finishing, so Back did not close the chat.
        assertTrue("Back closed the chat window", !window.isFinishing)
        assertEquals(View.GONE, window.findViewById<View>(R.id.expressions_container).visibility)
    }
}

/** A smiley the server's catalogue drops: the next catalogue sync deletes its stored pictures, the animated one too. */
@RunWith(RobolectricTestRunner::class)
class SmileyCatalogueJobTest {

    @Test
    fun droppedSmileyLosesItsAnimation() {
        // No chat window here: this test signs in directly and runs the catalogue sync code
        // itself.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val user = JobSupport.signIn(app, server).user
        // commit() writes the preference synchronously, so the quick-access entry for "wave" is
        // stored before AnimojiHandler.init runs.
        com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(user.zuid).edit()
            .putString("animoji_quick_access", """{"wave":{"key":"wave","filename":"wave.png"}}""").commit()
        // The animated picture sits under the user's files directory at smileys/72/wave.webp. Only
        // its existence is checked, so its contents do not matter.
        val webp = java.io.File(com.zoho.cliq.chatclient.utils.ImageUtils.INSTANCE.fileCache.getFilesDir(user), "smileys/72/wave.webp")
        webp.parentFile!!.mkdirs()
        webp.writeText("webp")
        // Catalogue version 2 lists only "smile", so "wave" is the smiley that the catalogue
        // drops; baseurl points at the mock server.
        server.on("GET /api/v1/smileys", """{"data":{"version":"2","baseurl":"${server.web.url("/")}","relativeurl":"s/","smileys":{"people":[{"key":"smile","filename":"smile.png"}]}}}""")
        com.zoho.cliq.chatclient.utils.animojiutil.AnimojiHandler.init(app, user)
        // run() is called on the test thread rather than being scheduled.
        com.zoho.cliq.chatclient.utils.animojiutil.AnimojiGetUtil(user).run()
        // Waits, with until's default timeout, for the sync to delete the webp file.
        assertTrue("the dropped smiley's animation stayed", JobSupport.until { !webp.exists() })
        server.shutdown()
    }
}
