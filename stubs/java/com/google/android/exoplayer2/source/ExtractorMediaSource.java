// Stand-in for ExoPlayer 2's ExtractorMediaSource (com.google.android.exoplayer2.source), a single-file
// media source; its Factory's createMediaSource(uri) makes one. The source is a
// URI: a plain path or file: URI (file:///android_asset/... reads the app's assets), or any other
// scheme the content resolver opens. Opening it only checks the sound is there.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ExtractorMediaSource implements MediaSource {
    private static final String ASSET_PATH = "/android_asset/";

    private final Context context;
    private final Uri uri;

    ExtractorMediaSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void checkOpens() {
        String scheme = uri.getScheme();
        String path = uri.getPath();
        if (scheme == null || scheme.equals("file")) {
            if (path != null && path.startsWith(ASSET_PATH)) {
                try (InputStream in = context.getAssets().open(path.substring(ASSET_PATH.length()))) {
                    return;
                } catch (IOException e) {
                    throw new IllegalStateException("sound file not found: " + uri, e);
                }
            }
            if (path == null || !new File(path).isFile()) {
                throw new IllegalStateException("sound file not found: " + uri);
            }
            return;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IllegalStateException("sound file not found: " + uri);
        } catch (IOException e) {
            throw new IllegalStateException("sound file not found: " + uri, e);
        }
    }

    public static class Factory {
        private final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(dataSourceFactory.context, uri);
        }
    }
}
