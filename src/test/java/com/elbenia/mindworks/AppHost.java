package com.elbenia.mindworks;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.elbenia.mindworks.activities.HomeActivity;
import com.elbenia.mindworks.activities.MindwoksApp;
import com.elbenia.mindworks.activities.MindworkDBBackgroundService;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.User;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

/** What the device and the server are to the app in tests: the server replacement, the main looper, started screens. */
public final class AppHost {
    private AppHost() {
    }

    /** Starts the server replacement (-Dbackend.data or stubs/backend/catalogue.json, no users) unless it runs; kept in a system property, as each sandbox loads its own AppHost. */
    public static synchronized void server() throws Exception {
        if (!System.getProperties().containsKey("backend")) {
            Backend backend = Backend.start(new File(System.getProperty("backend.data", "stubs/backend/catalogue.json")));
            System.getProperties().put("backend", (Runnable) backend::stop);
        }
    }

    /** Stops the server replacement; the next server() starts a fresh one. */
    public static synchronized void serverDown() {
        Runnable stop = (Runnable) System.getProperties().remove("backend");
        if (stop != null) stop.run();
    }

    /** Storage permissions granted and the app's media known to ShadowMediaPlayer: bell 3 s, today's daily cup 30 s, tone.mp3 20 s. */
    public static void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.addMediaInfo(toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.bell), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(toDataSource(cupFile().getPath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.addMediaInfo(toDataSource(Constants.IMAGE_URL + "tone.mp3"), new ShadowMediaPlayer.MediaInfo(20000, 50));
    }

    /** Today's daily cup audio file where DailyCupActivity stores it. */
    public static File cupFile() {
        return new File(Environment.getExternalStorageDirectory(), ".Mindworks/DailyCup_" + MWUtil.getCurrentDate() + ".mp3");
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A new account (password "secret1") stored as SignUp stores it; then subscribed at the server when asked. */
    public static User account(boolean subscribed) throws Exception {
        JSONObject signUp = new JSONObject().put("isTermsRead", true).put("isPrivacyPolicyAccepted", true).put("user",
                new JSONObject().put("name", "Ann").put("emailId", UUID.randomUUID() + "@mail.example").put("password", MWUtil.encryptToMD5("secret1")));
        User user = ask(Request.Method.POST, signUp, API.URL_USER_SIGN_UP).getUser();
        prefs().edit().putBoolean("IsLoggedIn", true).putBoolean("IsFirstVisit", false).putBoolean("is_Preview", true).commit();
        MindwoksApp.saveUserDetails(user);
        JSONObject purchase = new JSONObject().put("packageName", "p").put("subscriptionId", "s").put("purchaseToken", "t");
        if (subscribed) assertTrue(ask(Request.Method.POST, purchase, API.URL_SAVE_SUBSCRIPTION_DETAILS).getUser().isSubscribedUser());
        return user;
    }

    /** The catalogue as Home's first query (API.URL_MINDWORKS_DATA) answers it. */
    public static User catalogue() {
        String url = API.URL_MINDWORKS_DATA + "?timeZone=" + MWUtil.getCurrentTimezoneOffset() + "&lastUpdatedAt=";
        return ask(Request.Method.GET, null, MWUtil.prepareUrl(url)).getUser();
    }

    /** Hands catalogue() to MindworkDBBackgroundService as Home hands it, and waits until it is stored. */
    public static void syncCatalogue() {
        HomeActivity.userDB = catalogue();
        storeCatalogue();
    }

    /** Runs MindworkDBBackgroundService on HomeActivity.userDB as the system runs it, until it sets IsDataLoaded. */
    public static void storeCatalogue() {
        prefs().edit().remove("IsDataLoaded").commit();
        Robolectric.buildService(MindworkDBBackgroundService.class).create().startCommand(0, 1);
        assertTrue(idleUntil(() -> prefs().getBoolean("IsDataLoaded", false), 8000));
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

    /** Clicks the view, then idles the main looper, which also lets ButterKnife take the next click. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the TextView within the view; null when it is not visible. */
    public static String text(View in, int id) {
        View view = in.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    private static Intent nextIntent(Activity from, long millis) {
        Intent[] started = {null};
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
        return started[0];
    }

    /** The simple class name of the next screen the activity starts within the time; null when none comes. */
    public static String started(Activity from, long millis) {
        Intent next = nextIntent(from, millis);
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Waits for the screen to start another, and starts that one as the system would; null when none comes. */
    public static Activity next(Activity from, long millis) {
        Intent next = nextIntent(from, millis);
        return next == null ? null : start(next);
    }

    /** Sends a request through the app's VolleyHandler as the application; the answer, or null when it failed. */
    public static ResponseData ask(int method, JSONObject body, String url) {
        Object[] answer = {null, null};
        new VolleyHandler(new VolleyResponseListener() {
            public void onSuccess(VolleyResponseListenerJSONArray model, String status, String msg, String url) {
                answer[0] = model;
                answer[1] = url;
            }

            public void onFailure(String status, String msg, String url) {
                answer[1] = url;
            }
        }, RuntimeEnvironment.getApplication()).makeJsonObjectRequest(method, body, url);
        idleUntil(() -> answer[1] != null, 8000);
        return (ResponseData) answer[0];
    }

    /** Starts the screen with a plain intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Class<T> screen) {
        return (T) start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Builds the intent's activity as the system would and takes it through setup(). */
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
