// Stand-in for ExoPlayer 2's MediaSource (com.google.android.exoplayer2.source): a sound the stand-in
// player can be prepared with. checkOpens() throws when the sound is not there.
package com.google.android.exoplayer2.source;

public interface MediaSource {
    void checkOpens();
}
