package com.zoho.emoji

import android.content.Context
import com.zoho.emoji.data.Emoji
import com.zoho.emoji.data.Emojis

/**
 * Manages emoji-related operations.
 */
abstract class EmojiManager {
    /**
     * Starts the emoji keyword synchronization.
     * This function must be called once before fetching any emoji data.
     */
    abstract fun initialize()
    /**
     * Retrieves all emojis organized by their corresponding
     * categories (headings).
     *
     * @return The emojis grouped by category.
     */
    abstract suspend fun getEmojis(): Emojis?

    /**
     * Returns a list of emojis that have the given keyword.
     *
     * @param searchKey The keyword to search for.
     * @return A list of emojis that have the given keyword.
     */
    abstract suspend fun getEmojisByKeyword(searchKey: String): List<Emoji>?
    /**
     * Retrieves the emoji dataset as arrays of strings.
     */
    abstract suspend fun getEmojisList(): Array<Array<String>>?
    companion object {

        // @Volatile makes an instance written by one thread visible to other threads that read it.
        @Volatile
        private var instance: EmojiManager? = null

        /**
         * Get the singleton instance of the EmojiManager.
         *
         * @param appContext The application context.
         * @return The EmojiManager instance.
         */
        fun getInstance(appContext: Context): EmojiManager {
            // The instance is created on the first call. Later calls return the same instance and
            // ignore the context they pass.
            if (instance == null) {
                instance = EmojiManagerImpl(appContext)
            }
            return instance!!
        }
    }

}
