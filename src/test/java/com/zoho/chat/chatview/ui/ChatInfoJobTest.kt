/*
 * Opens a group chat's window, follows its Info menu item to the actions activity, and drives
 * three actions there against the mock server held by ChatWindowSupport. The pin categories answer
 * offers a single empty folder "Work" with id F_7, and the pin POST answers 204. The steps run in
 * a fixed order on the same info activity: check the tabs, mute, pin and then clear. Each step
 * waits for its request before the next one begins, and each stage is drawn.
 */
package com.zoho.chat.chatview.ui

import android.app.Application
import android.content.DialogInterface
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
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
import org.robolectric.shadows.ShadowAlertDialog

/**
 * J40: the chat window's menu opens the group chat's info, drawn, with its participants, media and actions tabs; on
 * the actions tab the mute switch mutes the chat, the pin switch pins it into a pin folder picked on its sheet, and
 * Clear chat, once confirmed, clears it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChatInfoJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun chatInfoFromMenuMutesPinsAndClearsChat() {
        // The pin API client sends the app version with every request.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        support.server.on("GET /v2/pincategories", """{"data":[{"id":"F_7","title":"Work","chats":[]}]}""")
        support.server.on("POST /v2/chats/CT_40/pin") { okhttp3.mockwebserver.MockResponse().setResponseCode(204) }
        // openChat seeds the chat list and transcript from the companion constants. CHATS marks
        // CT_40 as a custom group with three participants.
        val window = MessageActionsSupport.openChat(support, "CT_40", "Design team", CHATS, TRANSCRIPT)
        shadowOf(window).clickMenuItem(R.id.action_info)
        val next = shadowOf(window).nextStartedActivity
        assertEquals(com.zoho.chat.chatactions.ActionsActivity::class.java.name, next.component!!.className)
        val info = Robolectric.buildActivity(com.zoho.chat.chatactions.ActionsActivity::class.java, next).setup().visible().get()
        // With a condition that is never true, until just waits the full second so the info screen
        // can load before it is drawn.
        JobSupport.until(1000) { false }
        JobSupport.draw(info, "chat_info")
        val tabs = (0 until info.tabLayout.tabCount).map { info.tabLayout.getTabAt(it)!! }
        // Tab titles come from each tab's custom view, so tabs are matched by their text, not by
        // position.
        val labels = tabs.map { it.customView!!.findViewById<android.widget.TextView>(R.id.mytabtitle).text.toString() }
        assertTrue(labels.toString(), labels.containsAll(listOf(
            info.getString(R.string.chat_title_tab_actions), info.getString(R.string.chat_title_tab_channel), info.getString(R.string.chat_title_tab_media))))

        // Selects the Actions tab by the index of its label in labels, which lines up with tabs.
        tabs[labels.indexOf(info.getString(R.string.chat_title_tab_actions))].select()
        JobSupport.until(500) { false }
        JobSupport.draw(info, "chat_info_actions")
        val mute = info.findViewById<android.widget.CompoundButton>(R.id.chatactionmuteswitch)
        assertNotNull("the chat info shows no mute", mute)
        mute.performClick()
        // The mute request's params must carry interval 3600. awaitRequest returns null if the
        // request never arrives.
        val request = support.awaitRequest("chats/CT_40/mute")
        assertNotNull("the mute did not go out", request)
        assertEquals("3600", request!!.getJSONObject("params").getString("interval"))
        JobSupport.draw(info, "chat_info_muted")

        // The pin switch offers the pin folders; a finger's tap on one pins the chat into it.
        info.findViewById<android.view.View>(R.id.chatactionpinchatswitch).performClick()
        // settle lets the pin sheet open. latest takes the newest dialog, and its window is then
        // polled for the "Work" folder.
        MessageActionsSupport.settle()
        val folders = MessageActionsSupport.latest()
        val offered = JobSupport.until { MessageActionsSupport.findText(folders.window!!.decorView, "Work") != null }
        MessageActionsSupport.draw(folders, "chat_info_pin_folders")
        assertTrue("the pin folders are not offered", offered)
        MessageActionsSupport.tap(folders, "Work")
        val pin = support.server.await("POST /v2/chats/CT_40/pin")
        assertNotNull("the chat was not pinned", pin)
        // The pin body must name F_7, the folder id from the categories answer.
        assertTrue(pin!!.body.readUtf8().contains("F_7"))

        // performClick returns true only when a click listener handled the click, so this asserts
        // that Clear chat responds.
        assertTrue(info.findViewById<android.view.View>(R.id.clearchat).performClick())
        // Returns the last alert shown. A null means no confirmation appeared.
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull("Clear chat asked for no confirmation", confirm)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertNotNull("the clear did not go out", support.awaitRequest("chats/CT_40/clear"))
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_40","chat_type":1,"title":"Design team","pcount":3,"customgroup":true,"lmtime":1700000000100}]"""
        const val TRANSCRIPT = """[{"msguid":"M1","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}
