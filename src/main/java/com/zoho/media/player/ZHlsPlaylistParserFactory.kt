/*
 * Supplies ZHlsPlaylistParser instances to the HLS source. It keeps the latest plain parser and
 * the latest parser built with a previous playlist, so that a base URI set later is pushed to
 * both. Each new parser starts with the current baseUri. Parsers replaced by newer ones are no
 * longer reached.
 */
package com.zoho.media.player

import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.ZHlsPlaylistParser
import com.google.android.exoplayer2.upstream.ParsingLoadable

/**
Wrapper class for [ZHlsPlaylistParser]. This provides options to set override the baseUri
 */
class ZHlsPlaylistParserFactory : HlsPlaylistParserFactory {

    var baseUri: String? = null
        set(v) {
            field = v
            defaultParser?.setCustomBaseUri(v)
            parserWithPreviousPlaylist?.setCustomBaseUri(v)
        }

    private var defaultParser: ZHlsPlaylistParser? = null
    private var parserWithPreviousPlaylist: ZHlsPlaylistParser? = null

    override fun createPlaylistParser(): ParsingLoadable.Parser<HlsPlaylist> {
        return ZHlsPlaylistParser().also {
            it.setCustomBaseUri(this.baseUri)
            defaultParser = it
        }
    }

    /**
     * Used for media playlists; the parser receives the multivariant playlist and the previous
     * media playlist, which may be null.
     */
    override fun createPlaylistParser(
        masterPlaylist: HlsMultivariantPlaylist,
        previousMediaPlaylist: HlsMediaPlaylist?
    ): ParsingLoadable.Parser<HlsPlaylist> {
        return ZHlsPlaylistParser(
            masterPlaylist, previousMediaPlaylist
        ).also {
            it.setCustomBaseUri(this.baseUri)
            parserWithPreviousPlaylist = it
        }
    }
}
