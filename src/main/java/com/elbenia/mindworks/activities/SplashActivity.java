/*
 * Picks the screen that follows the splash screen after launch. It reads the installed version
 * code, saves restart and preview flags, and compares the version with the one stored in
 * preferences. On a newer version, checkVersionCode resets the onboarding flags and opens the home
 * or onboarding screen at once, and the onboarding video is still fetched. Otherwise a task runs
 * after a two second delay. It fetches the onboarding video for a first visit or when no auth
 * token is stored, and fetches the purchase details of the user when a token is stored. onSuccess
 * routes each reply by its request URL, and any failure shows an alert dialog.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.Request;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.MindWorksVideoAPI;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.User;
import com.elbenia.mindworks.vos.VideoURLAPI;

public class SplashActivity extends AppCompatActivity implements VolleyResponseListener {
    private static final String TAG = "SplashActivity";
    UtilDialog utilDialog;

    String deeplink_path;

    /**
     * Installed versionCode, which stays 0 if the package lookup fails, so the update check then
     * never fires.
     */
    public int version;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    public static String onBoardingVideoUrl;
    /**
     * isFirstVisit is only read inside the delayed task, so on the update path it stays false.
     */
    boolean isFirstVisit, isUpdateAvaliable = false;
    boolean flag = false;
    static int contentId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.d("ContentId", "onCreate called");
        MindwoksApp.removeShortcut();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        utilDialog = new UtilDialog(this);

        try {
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            Log.d(TAG, "Url is " + version);

            Logger.addRecordToLog(SplashActivity.this,"SplachScreen", "Version Code" + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        editor = sharedPreferences.edit();
        editor.putBoolean("IsRestarted", true);
        editor.putBoolean("is_Preview", true);
        editor.commit();

        // The restart and preview flags are committed before the version check because an update
        // resets IsFirstVisit and is_Preview itself. On an update the check has already started
        // the next screen, yet the onboarding video is still fetched for its URL.
        if (!checkVersionCode()) {

            // Routing waits 2000 ms so the splash layout stays visible before any request is sent.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The default of true makes a fresh install with no stored flag count as a
                    // first visit.
                    isFirstVisit = sharedPreferences.getBoolean("IsFirstVisit", true);
                    Log.i(TAG, "isFirstVisit: " + isFirstVisit);
                    Log.i(TAG, "Auth Token present: " + !sharedPreferences.getString("authToken", "").equalsIgnoreCase(""));
                    if (isFirstVisit) {
                        welcomeVideoAPI();
                    } else {
                        // A stored token sends a returning user to the purchase-details request,
                        // and without one the onboarding video is fetched instead.
                        if (!sharedPreferences.getString("authToken", "").equalsIgnoreCase("")) {
                            new VolleyHandler(SplashActivity.this).makeJsonObjectRequest(Request.Method.GET, null, API.INAPP_PURCHASE_USER_DETAILS);
                        } else {
                            welcomeVideoAPI();
                        }
                    }
                }
            }, 2000);
        } else {
            welcomeVideoAPI();
        }
    }

    private void welcomeVideoAPI() {
        new VolleyHandler(this,this).makeJsonObjectRequest(Request.Method.GET, null, API.ON_BOARDING_VIDEO_API);

    }


    @Override
    public void onSuccess(VolleyResponseListenerJSONArray response, String status, String message, String requestUrl) {

        // Replies are told apart by URL prefix, and any reply not for the video endpoint is
        // treated as the user-details reply and cast to ResponseData.
        if (requestUrl.startsWith(API.ON_BOARDING_VIDEO_API)) {
            flag = true;
            MindWorksVideoAPI user = ((VideoURLAPI) response).getUser();
            // Only spaces are encoded, for example "intro clip.mp4" becomes "intro%20clip.mp4",
            // and no other characters are escaped.
            if (user.getVideoAudioUrl().contains(" ")) {
                onBoardingVideoUrl = user.getVideoAudioUrl().replaceAll(" ", "%20");
            } else {
                onBoardingVideoUrl = user.getVideoAudioUrl();
            }
            // The video URL is stored so later screens can read it from preferences. It is
            // also kept in the static field.
            editor.putString("videoThumbnail", onBoardingVideoUrl);
            editor.commit();
            // On the update path isFirstVisit is still false, so no second screen is opened here
            // after checkVersionCode has already navigated.
            if (isFirstVisit) {

                Intent i = new Intent(SplashActivity.this, OnBoardActivity.class);
                startActivity(i);
                finish();
            }

        } else {
            // The subscription state is saved before routing so that later screens can read it
            // from preferences.
            User user = ((ResponseData) response).getUser();
            editor.putBoolean("isSubscribedUser", user.isSubscribedUser());
            editor.commit();
            if (user.isSubscribedUser()) {
                // The first check already stored the installed version, or found it no newer, so
                // this call normally returns false and the routing below runs.
                if (!checkVersionCode()) {
                boolean isLoggedIn = sharedPreferences.getBoolean("IsLoggedIn", false);
                Log.i(TAG, "isLoggedIn: " + isLoggedIn);
                Log.d("ContentId", "Handler called :" + isLoggedIn);
                // A subscribed user who has never logged in is sent to onboarding rather than to
                // the home screen.
                Intent intent = new Intent(SplashActivity.this, isLoggedIn ? HomeActivity.class : OnBoardActivity.class);
                startActivity(intent);

                finish();
            }

            } else {
                if (!checkVersionCode()) {
                Intent intent = new Intent(SplashActivity.this, SubscribeActivity.class);
                intent.putExtra("isSubscribedUser", false);
                startActivity(intent);
                finish();
                }

            }
            Log.d(TAG, "Response is " + response + " message is " + message + " url " + requestUrl);
        }
    }

    @Override
    public void onFailure(String status, String text, String requestUrl) {
        Log.d(TAG, "Url is " + requestUrl + " message is " + text);

            utilDialog.showDialog(text, UtilDialog.ALERT_DIALOG);
    }

    // On a newer app version, resets the onboarding flags and moves straight on to the next screen.
    public boolean checkVersionCode() {
        // The default of 17 means a fresh install counts as updated only if its versionCode is
        // above 17, for example 18 > 17 takes the reset path.
        int updateAvailCode = sharedPreferences.getInt("version", 17);
        Log.d(TAG, "Url is " + updateAvailCode);
        Logger.addRecordToLog(SplashActivity.this,"SplachScreen @222", "Version Code" + version);
        // Saving the new version together with the reset flags makes the reset happen once per
        // upgrade, because later launches compare equal and skip it.
        if (version > updateAvailCode) {
            isUpdateAvaliable = true;
            editor.putInt("version", version);
            editor.putBoolean("IsFirstVisit", true);
            editor.putBoolean("is_Preview", true);
            editor.commit();
            boolean isLoggedIn = sharedPreferences.getBoolean("IsLoggedIn", false);
            Log.i(TAG, "isLoggedIn: " + isLoggedIn);
            Log.d("ContentId", "Handler called :" + isLoggedIn);
            Intent intent = new Intent(SplashActivity.this, isLoggedIn ? HomeActivity.class : OnBoardActivity.class);
            startActivity(intent);

            finish();

        } else {
            isUpdateAvaliable = false;
        }

        return isUpdateAvaliable;
    }

}
