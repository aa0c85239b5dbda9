package com.zoho.media.player

import com.google.android.exoplayer2.MediaMetadata

/**
 * Notifies the listener when the metadata associated with the current playlist changes.
 *
 * @param mediaMetadata the updated playlist-level [MediaMetadata].
 */
internal fun MediaPlayerController.notifyPlaylistMetadataChanged(
    mediaMetadata: MediaMetadata,
) {
    // Without a listener the new playlist metadata is dropped, not cached.
    listener?.onPlaylistMetadataChanged(mediaMetadata)
}
