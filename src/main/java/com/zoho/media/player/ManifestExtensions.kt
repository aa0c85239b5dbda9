/*
 * Collects EXT-X-SESSION-DATA tags from an HLS media playlist into an insertion-ordered map. Each
 * key is the first attribute's value and each entry holds the second attribute's value, quotes
 * kept.
 */
package com.zoho.media.player

import com.google.android.exoplayer2.source.hls.HlsManifest

internal fun HlsManifest.getSessionData(): Map<String, String> {
    val dataTags = mediaPlaylist.tags.filter { it.startsWith("#EXT-X-SESSION-DATA") }
    val dataList: MutableList<String> = ArrayList<String>()
    dataTags.forEach {
        val parts = it.split(":", limit = 2)
        val attributeString = parts.getOrNull(1) ?: return@forEach
        dataList.add(attributeString)
    }

    val data: LinkedHashMap<String, String> = linkedMapOf()
    dataList.forEach { kvString ->
        val kvList = kvString.split(Regex(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)"))
        val key = kvList[0].split("=")[1]
        // Tags without a second attribute are skipped; a repeated key keeps its last value.
        val value = kvList.getOrNull(1)?.split("=")?.getOrNull(1) ?: return@forEach
        data[key] = value
    }

    return data
}
