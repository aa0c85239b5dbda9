/*
 * Builds and drives an ExoPlayer for a DASH stream whose manifest is read by
 * PrimeTimeManifestParser and whose chunks load through PrimeTimeChunkSource, both over one shared
 * HTTP data source factory. The constructor configures that factory and installs a process-wide
 * cookie manager. init must run before refreshContent, updateLiveUrl or updateManifestUrl, because
 * those use the parser and media source that init creates. release and reset both free the player
 * and null it, so refreshContent does nothing until init runs again.
 */
package com.zoho.chat.video.primetime;

import android.content.Context;
import android.net.Uri;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;

public class PlayerManager {

    /**
     * Shared by every instance and installed as the JVM-wide default cookie handler, so HTTP
     * connections keep cookies across requests, accepting them only from the server that was
     * contacted.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;
    private static Uri uri;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Feeds both manifest and chunk loading, so headers given later through
     * setDefaultRequestProperties apply to every new request of the stream.
     */
    private final DefaultHttpDataSource.Factory mediaDataSourceFactory;
    private ExoPlayer player;
    private DashMediaSource contentMediaSource;
    private PrimeTimeManifestParser primeTimeManifestParser;

    public PlayerManager(Context context, String userAgent, HashMap<String,String> headers) {
        PTLogger.d("PMGR create");
        mediaDataSourceFactory = new DefaultHttpDataSource.Factory();
        mediaDataSourceFactory.setUserAgent(Util.getUserAgent(context,userAgent));
        // Connect and read timeouts are each 8 * 1000 = 8000 ms.
        mediaDataSourceFactory.setConnectTimeoutMs(8 * 1000);
        mediaDataSourceFactory.setReadTimeoutMs(8 * 1000);
        mediaDataSourceFactory.setAllowCrossProtocolRedirects(true);
        // The identity check installs the shared manager once; any other default handler already
        // in place is replaced.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        if (headers != null) {
            mediaDataSourceFactory.setDefaultRequestProperties(headers);
        }
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void init(Context context, TextureView textureView, String jsonUrl) {
        PTLogger.d("PMGR init");

        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);
        player = new ExoPlayer.Builder(context).build();
        player.setVideoTextureView(textureView);
        uri = Uri.parse(jsonUrl);
        primeTimeManifestParser = new PrimeTimeManifestParser();
        // The chunk source loads segments over mediaDataSourceFactory; the
        // DefaultDataSourceFactory loads the manifest, sending http(s) URIs to the same factory.
        // Load errors get the retry policy, and the manifest is read by the parser kept above.
        contentMediaSource = new DashMediaSource.Factory(new PrimeTimeChunkSource.Factory(mediaDataSourceFactory),new DefaultDataSourceFactory(context, null,mediaDataSourceFactory)).setLoadErrorHandlingPolicy(new PrimeTimeLoadErrorHandlingPolicy()).setManifestParser(primeTimeManifestParser).createMediaSource(MediaItem.fromUri(uri));
        player.prepare(contentMediaSource);
        player.setForegroundMode(true);
        player.setPlayWhenReady(true);
    }

    public void refreshContent(@NonNull String url,HashMap<String, String> headers){
        if(player != null) {
            PTLogger.d("PMGR refreshContent");
            updateManifestUrl(url);
            // Clearing the base-URL override lets relative URLs in the new manifest resolve
            // against the new manifest URI.
            updateLiveUrl(null);
            if (headers != null) {
                mediaDataSourceFactory.setDefaultRequestProperties(headers);
            }
            // Re-prepares the same media source, resetting the playback position but keeping
            // player state.
            player.prepare(contentMediaSource, true, false);
        }
    }

    public void release() {
        if(player != null) {
            PTLogger.d("PMGR release");
            player.release();
            player = null;
        }
    }

    public void reset() {

        if(player != null) {
            PTLogger.d("PMGR reset");
            player.release();
            player = null;

        }


    }

    public void updateLiveUrl(String liveUrl) {
        PTLogger.d("PMGR updateLiveUrl");
        primeTimeManifestParser.setBaseUrl(liveUrl);
    }


    /**
     * A null URL leaves the current manifest URI in place.
     */
    public void updateManifestUrl(String updatedManifest) {
        if(updatedManifest != null) {
            PTLogger.d("PMGR updateManifestUrl");
            contentMediaSource.replaceManifestUri(Uri.parse(updatedManifest));
        }
    }
}
