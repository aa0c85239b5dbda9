package com.zoho.emoji.exceptions

/**
 * Custom exception for Emoji Manager related exceptions
 */
class EmojiManagerException(message: String) : Exception(message)
