/*
 * Three singleton states, Downloading, Success and Failed, form a closed set that when expressions
 * can match exhaustively.
 */
package com.zoho.media.player

sealed class CacheExportStatus private constructor() {
object Downloading : CacheExportStatus()
object Success : CacheExportStatus()
object Failed : CacheExportStatus()
}
