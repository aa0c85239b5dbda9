/*
 * Parses DASH manifests as the library does, but lets the URI used to resolve relative URLs be
 * replaced. When a base URL is set, that string is passed to DashManifestParser in place of the
 * real manifest URI; setting it to null brings back the manifest's own URI.
 */
package com.zoho.chat.video.primetime;

import android.net.Uri;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;

import java.io.IOException;
import java.io.InputStream;

public class PrimeTimeManifestParser extends DashManifestParser {

    private String baseUrl;

    public void setBaseUrl(String updatedUrl) {
        baseUrl = updatedUrl;
    }

    @Override
    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        Uri parsingUri = uri;
        if (baseUrl != null) {
            parsingUri = Uri.parse(baseUrl);
        }
        return super.parse(parsingUri, inputStream);
    }
}
