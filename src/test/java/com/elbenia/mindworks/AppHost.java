package com.elbenia.mindworks;

import android.app.Activity;
import android.content.Intent;

import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.ResponseData;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** What the device and the server are to the app in tests: the server replacement, the main looper, started screens. */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Starts the server replacement once per JVM, on an empty user store, serving -Dbackend.data or
     * stubs/backend/catalogue.json. A system property marks it started, since each Robolectric sandbox
     * loads its own copy of this class.
     */
    public static synchronized void server() throws Exception {
        if (System.getProperty("backend.started") == null) {
            Backend.start(new File(System.getProperty("backend.data", "stubs/backend/catalogue.json")));
            System.setProperty("backend.started", "true");
        }
    }

    /** Runs the main looper in short steps until the condition holds; false when it never does within the bound. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /** Waits for the screen to start another, and starts that one as the system would; null when none comes. */
    public static Activity next(Activity from, long millis) {
        Intent[] started = new Intent[1];
        if (!idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, millis)) return null;
        return start(started[0]);
    }

    /** Sends a request through the app's VolleyHandler as the application; the answer, or null when it failed. */
    public static ResponseData ask(int method, JSONObject body, String url) {
        Object[] answer = {null, null};
        new VolleyHandler(new VolleyResponseListener() {
            public void onSuccess(VolleyResponseListenerJSONArray model, String s, String m, String u) {
                answer[0] = model;
                answer[1] = u;
            }

            public void onFailure(String s, String m, String u) {
                answer[1] = u;
            }
        }, RuntimeEnvironment.getApplication()).makeJsonObjectRequest(method, body, url);
        idleUntil(() -> answer[1] != null, 8000);
        return (ResponseData) answer[0];
    }

    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
