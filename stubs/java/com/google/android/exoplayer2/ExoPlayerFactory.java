// Stand-in for ExoPlayer 2's ExoPlayerFactory (com.google.android.exoplayer2; no served version has
// it, and playing sound is a device's work): makes the recording player below.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
