// Stand-in for ExoPlayer 2's single-file media source (com.google.android.exoplayer2.source.g_2, the
// obfuscated name kept as written; its factory is g_2.a_2 and a(uri) makes a source). The source is a
// URI: a plain path or file: URI (file:///android_asset/... reads the app's assets), or any other
// scheme the content resolver opens. Opening it only checks the sound is there.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class g_2 implements MediaSource {
    private static final String ASSET_PATH = "/android_asset/";

    private final Context context;
    private final Uri uri;

    g_2(Context context, Uri uri) {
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

    public static class a_2 {
        private final DefaultDataSourceFactory dataSourceFactory;

        public a_2(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** Makes the source for uri. */
        public MediaSource a(Uri uri) {
            return new g_2(dataSourceFactory.context, uri);
        }
    }
}
