package com.zoho.chat.chatview.ui

import android.app.Application
import android.view.View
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

/** J40: the chat window's menu opens the chat info, drawn, whose mute switch mutes the chat. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChatInfoJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun chatInfoFromMenuMutesChat() {
        val window = MessageActionsSupport.openChat(support, "CT_40", "Design team", CHATS, TRANSCRIPT)
        shadowOf(window).clickMenuItem(R.id.action_info)
        val next = shadowOf(window).nextStartedActivity
        assertEquals(com.zoho.chat.chatactions.ActionsActivity::class.java.name, next.component!!.className)
        val info = Robolectric.buildActivity(com.zoho.chat.chatactions.ActionsActivity::class.java, next).setup().visible().get()
        JobSupport.until(1000) { false }
        JobSupport.draw(info, "chat_info")
        val mute = info.findViewById<android.widget.CompoundButton>(R.id.chatactionmuteswitch)
        assertNotNull("the chat info shows no mute", mute)
        mute.performClick()
        val request = support.awaitRequest("chats/CT_40/mute")
        assertNotNull("the mute did not go out", request)
        assertEquals("3600", request!!.getJSONObject("params").getString("interval"))
        JobSupport.draw(info, "chat_info_muted")
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_40","chat_type":1,"title":"Design team","pcount":3,"lmtime":1700000000100}]"""
        const val TRANSCRIPT = """[{"msguid":"M1","msgid":"1700000000100_77","time":"1700000000100","sender":"77","dname":"Bob","msg":"Ship it today","mtype":"0"}]"""
    }
}
