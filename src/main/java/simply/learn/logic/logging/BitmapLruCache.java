/*
 * Memory cache of bitmaps keyed by URL, which Volley's ImageLoader checks before fetching an
 * image. The LruCache counts entries rather than bytes and holds at most 20, so adding a 21st
 * evicts the least recently used one.
 */
package simply.learn.logic.logging;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

class BitmapLruCache implements ImageLoader.ImageCache {
    final VolleyManager manager;

    private final LruCache<String, Bitmap> cache;

    BitmapLruCache(VolleyManager manager) {
        this.manager = manager;
        int maxEntries = 20;
        cache = new LruCache<String, Bitmap>(maxEntries);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
