/*
 * Keeps one Volley request queue for the application context; getInstance creates it on first use,
 * and addToRequestQueue adds requests to it.
 */
package com.elbenia.mindworks.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one request queue of the running application.
 */
public class MBVolley {
    private static MBVolley instance;
    private final Context appContext;
    private final RequestQueue requestQueue;

    private MBVolley(Context appContext) {
        this.appContext = appContext;
        requestQueue = Volley.newRequestQueue(appContext);
    }

    /**
     * Synchronized so that two threads calling it at the same time cannot create two queues.
     */
    public static synchronized MBVolley getInstance(Context context) {
        // Any context maps to its application context, so calls made from different activities
        // share one queue, and no activity is kept alive by the singleton.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new MBVolley(context.getApplicationContext());
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
