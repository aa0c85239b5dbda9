// Stand-in for a customised HLS playlist parser of a patched ExoPlayer build: not served by any
// registry; written from its callers in this tree. It parses like ExoPlayer's HlsPlaylistParser,
// but resolves the playlist's relative URIs against a custom base URI when one is set.
package com.google.android.exoplayer2.source.hls.playlist;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;

public final class ZHlsPlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {

    private final HlsPlaylistParser parser;
    @Nullable
    private volatile String customBaseUri;

    public ZHlsPlaylistParser() {
        parser = new HlsPlaylistParser();
    }

    public ZHlsPlaylistParser(HlsMultivariantPlaylist multivariantPlaylist, @Nullable HlsMediaPlaylist previousMediaPlaylist) {
        parser = new HlsPlaylistParser(multivariantPlaylist, previousMediaPlaylist);
    }

    /** Base URI for the relative URIs of later playlists; null goes back to the playlist's own URI. */
    public void setCustomBaseUri(@Nullable String baseUri) {
        customBaseUri = baseUri;
    }

    @Override
    public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
        String base = customBaseUri;
        return parser.parse(base != null ? Uri.parse(base) : uri, inputStream);
    }
}
