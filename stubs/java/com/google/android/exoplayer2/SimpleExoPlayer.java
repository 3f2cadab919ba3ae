// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2), which needs a device's
// decoders. It plays nothing: it keeps what it is told (play-when-ready; the playback parameters; the
// prepared source). Preparing opens the source, which throws when the sound file is not there.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    private boolean playWhenReady;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
    private MediaSource source;
    private boolean released;

    SimpleExoPlayer() {
    }

    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        playbackParameters = parameters;
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) throw new IllegalStateException("player released");
        // A missing file throws here at once; the real player reports it later as a playback
        // error.
        mediaSource.checkOpens();
        source = mediaSource;
    }

    public void stop() {
        source = null;
    }

    public void release() {
        source = null;
        released = true;
    }
}
