package simply.learn.logic.logging;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyManager {

    private static VolleyManager instance;
    private RequestQueue requestQueue;
    private static Context appContext;

    private ImageLoader imageLoader;

    private VolleyManager(Context appContext) {
        // Writes the static field, so the context outlives any one instance; only the
        // application context is kept, never an Activity.
        this.appContext = appContext.getApplicationContext();
        requestQueue = getRequestQueue();

        // The queue must exist before the loader is built, which is why it is created first.
        imageLoader = new ImageLoader(requestQueue,
                new BitmapLruCache(this));

    }

    /**
     * Synchronized so two threads cannot create two instances; the first caller's context is the
     * one kept for the queue.
     */
    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // getApplicationContext() is key, it keeps you from leaking the
            // Activity or BroadcastReceiver if someone passes one in.
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }


}
