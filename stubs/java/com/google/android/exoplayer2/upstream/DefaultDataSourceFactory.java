// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (com.google.android.exoplayer2.upstream): keeps the
// context the sources open their files with, and the user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    public final Context context;
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
