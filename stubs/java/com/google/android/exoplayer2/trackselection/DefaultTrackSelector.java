// Stand-in for ExoPlayer 2's DefaultTrackSelector (com.google.android.exoplayer2.trackselection): the
// stand-in player has no tracks to choose, so it holds nothing.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
