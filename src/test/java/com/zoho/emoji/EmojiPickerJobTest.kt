package com.zoho.emoji

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.emoji.data.Categories
import com.zoho.emoji.util.EmojiUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J22: the emoji picker's data as the chat client reads it from the emoji manager: the emojis by
 * category in picker order, every emoji with its name for the picker's search, the keyword search
 * over the keywords that initialize() loads from assets into the emoji database, and the check that
 * keeps only real single emojis (skin tone dropped) when the frequently used emojis are synced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmojiPickerJobTest {

    @Test
    fun pickerListsEmojisByCategoryWithTheirNames() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = EmojiManager.getInstance(context)
        manager.initialize()

        val sections = manager.getEmojis()!!.emojiSections
        assertEquals(Categories.values().toList(), sections.map { it.heading })
        assertEquals(listOf("😀", "😃", "😄"), sections.first().emojis.take(3))
        assertEquals("🏁", sections.last().emojis.first())

        val named = manager.getEmojisByKeyword("")!!
        assertEquals(sections.sumOf { it.emojis.size }, named.size)
        assertEquals("grinning face", named.first().keyword)
        assertEquals("thumbs up", named.first { it.code == "👍" }.keyword)

        // The keyword sync starts on the main looper and marks itself done once the rows are in.
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = context.getSharedPreferences("emoji_preferences", Context.MODE_PRIVATE)
        for (i in 0 until 200) if (prefs.getInt("emoji_version", 0) != 1) Thread.sleep(50)
        assertEquals(1, prefs.getInt("emoji_version", 0))
        // Prefix match on the keyword, one result per emoji.
        assertEquals(setOf("😂" to "laugh", "🤣" to "laugh", "😆" to "laugh"),
            manager.getEmojisByKeyword("lau")!!.map { it.code to it.keyword }.toSet())
        assertEquals(listOf("👍", "👎"), manager.getEmojisByKeyword("thumb")!!.map { it.code })
        assertEquals(emptyList<Any>(), manager.getEmojisByKeyword("zzz"))

        assertEquals("👍", EmojiUtil.doesHaveSingleEmojiUnicode("👍🏽"))
        assertNull(EmojiUtil.doesHaveSingleEmojiUnicode("ok"))
    }
}
