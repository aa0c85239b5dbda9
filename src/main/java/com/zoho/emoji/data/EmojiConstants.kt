/*
 * Name constants for the English emoji keyword JSON file, the keyword sync work, and a file-name
 * key.
 */
package com.zoho.emoji.data

internal const val EMOJI_KEYWORD_FILE = "emoji_keywords-en.json"

internal val EMOJI_SYNC_WORKER_NAME = "emoji_keyword_sync_work"
internal const val EMOJI_KEYWORD_FILE_NAME ="emoji_keyword_file_name"
