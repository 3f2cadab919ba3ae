// Stand-in for ExoPlayer 2's PlaybackParameters (com.google.android.exoplayer2): a speed and a pitch.
package com.google.android.exoplayer2;

public class PlaybackParameters {
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
