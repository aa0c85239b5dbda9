package com.zoho.emoji

import android.content.Context
import com.zoho.emoji.data.Emoji
import com.zoho.emoji.data.Emojis
import com.zoho.emoji.data.datasource.EmojiRepositoryImpl
import com.zoho.emoji.data.datasource.local.dao.EmojiKeywordInfoDao
import com.zoho.emoji.database.EmojiDatabase
import com.zoho.emoji.exceptions.EmojiManagerException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementation of EmojiManager.
 */
internal class EmojiManagerImpl(appContext: Context) : EmojiManager() {

    /**
     * This is set before the sync coroutine is launched, so getters stop throwing as soon as
     * initialize() returns, even while keyword sync is still running.
     */
    @Volatile
    private var isInitialized = false

    private val emojiKeyWordDao: EmojiKeywordInfoDao =
        EmojiDatabase.getInstance(appContext).emojiKeyWordInfoDao()

    // Coroutine scope for launching coroutines
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private val emojiRepository = EmojiRepositoryImpl(emojiKeyWordDao, appContext)
    /**
     * Every public getter calls this first, so using the manager before initialize() throws
     * EmojiManagerException.
     */
    private fun assertInitialization() {
        if (!isInitialized) {
            throw EmojiManagerException(
                "Call initialize method in Application.onCreate() method " +
                        "before accessing the EmojiManager."
            )
        }
    }

    /**
     * Returns a list of emojis categorized by their headings.
     */
    override suspend fun getEmojis(): Emojis? {
        assertInitialization()
        return emojiRepository.getEmojis()
    }

    /**
     * Returns a list of emojis that have the given keyword.
     */
    override suspend fun getEmojisByKeyword(searchKey: String): List<Emoji>? {
        assertInitialization()
        return emojiRepository.getKeywordsMatchedEmojis(searchKey)
    }


    override suspend fun getEmojisList(): Array<Array<String>>? {
        assertInitialization()
        return emojiRepository.getEmojisList()
    }

    /**
     * Starts the emoji keyword synchronization once.
     */
    override fun initialize() {
        // Calls made after the flag is set do nothing, so one instance does not relaunch the
        // keyword sync.
        if (!isInitialized) {
            isInitialized = true
            // Launch a coroutine in the coroutine scope
            coroutineScope.launch {
                // Start emoji keyword synchronization
                emojiRepository.syncEmojiKeywordMapping()
            }
        }
    }

}
