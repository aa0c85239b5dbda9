/*
 * Builds DASH chunk sources for the broadcast player by wrapping ExoPlayer's
 * DefaultDashChunkSource.Factory, which is made from the caller's DataSource.Factory. Each request
 * is logged with its period index and track type and then passed on with every argument unchanged,
 * so the player gets the default chunk source.
 */
package com.zoho.chat.video.primetime;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.PlayerEmsgHandler;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.CmcdConfiguration;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.List;

/**
 * Chunk sources of the broadcast's DASH stream: segments load through the given data source, one
 * segment per load, as the default DASH chunk source does.
 */
public final class PrimeTimeChunkSource {

    /**
     * Private constructor: the class only groups the nested Factory and is never instantiated.
     */
    private PrimeTimeChunkSource() {
    }

    public static final class Factory implements DashChunkSource.Factory {

        /**
         * Does all the work. The outer factory adds only logging, so chunk loading follows
         * DefaultDashChunkSource.
         */
        private final DefaultDashChunkSource.Factory delegate;

        public Factory(DataSource.Factory dataSourceFactory) {
            // The one-argument DefaultDashChunkSource.Factory keeps its default settings and reads
            // segments through the given DataSource.Factory.
            delegate = new DefaultDashChunkSource.Factory(dataSourceFactory);
        }

        @Override
        public DashChunkSource createDashChunkSource(
                LoaderErrorThrower manifestLoaderErrorThrower,
                DashManifest manifest,
                BaseUrlExclusionList baseUrlExclusionList,
                int periodIndex,
                int[] adaptationSetIndices,
                ExoTrackSelection trackSelection,
                int trackType,
                long elapsedRealtimeOffsetMs,
                boolean enableEventMessageTrack,
                List<Format> closedCaptionFormats,
                @Nullable PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler,
                @Nullable TransferListener transferListener,
                PlayerId playerId,
                @Nullable CmcdConfiguration cmcdConfiguration) {
            // Logged once per chunk source, so there is one line for each period and track type
            // the player sets up, for example "period 0 type 2".
            PTLogger.d("PMGR chunk source period " + periodIndex + " type " + trackType);
            // Arguments pass through in the same order and unchanged, so nullable ones such as the
            // emsg handler, transfer listener and CMCD configuration reach the default factory as
            // they were received.
            return delegate.createDashChunkSource(manifestLoaderErrorThrower, manifest, baseUrlExclusionList,
                    periodIndex, adaptationSetIndices, trackSelection, trackType, elapsedRealtimeOffsetMs,
                    enableEventMessageTrack, closedCaptionFormats, playerEmsgHandler, transferListener,
                    playerId, cmcdConfiguration);
        }
    }
}
