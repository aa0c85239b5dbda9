package com.zoho.chat.chatview

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.util.ChatBottomSheetBehavior
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J23: the chat window's attachment button opens the attachment sheet with its pages (gallery, files, contacts, location). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AttachmentSheetJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun attachmentButtonOpensTheSheet() {
        support.signInWithChats("""[{"chatid":"CT_23","chat_type":1,"title":"Files","pcount":2,"lmtime":1000}]""", "CT_23")
        val window = support.openChat("CT_23", "Files").get()
        window.findViewById<View>(R.id.chatbottom_more).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val sheet = window.viewHolder.chatAttachmentUploadParent
        assertEquals(View.VISIBLE, sheet.visibility)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, ChatBottomSheetBehavior.from(sheet).state)
        assertEquals(5, window.viewHolder.tabLayout.tabCount)
        assertTrue(window.viewHolder.attachmentuploadpager.adapter != null)
        JobSupport.draw(window, "attachment_sheet")

        // The location page (J25) draws its share bar under the map (the platform has no map services here).
        window.viewHolder.tabLayout.getTabAt(3)!!.select()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(3, window.viewHolder.attachmentuploadpager.currentItem)
        JobSupport.draw(window, "attachment_location")
        assertTrue(window.findViewById<View>(R.id.sharelocationbutton).isShown)
    }
}
