package com.elbenia.mindworks.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.activities.AboutActivity;
import com.elbenia.mindworks.activities.ClassesAndCoursesActivity;
import com.elbenia.mindworks.activities.DailyCupActivity;
import com.elbenia.mindworks.activities.GoSoloActivity;
import com.elbenia.mindworks.activities.GuidedMeditationActivity;
import com.elbenia.mindworks.activities.HomeActivity;
import com.elbenia.mindworks.activities.LiveEventChapterListActivity;
import com.elbenia.mindworks.activities.MindTalksListActivity;
import com.elbenia.mindworks.activities.MindTrainersActivity;
import com.elbenia.mindworks.activities.OnBoardActivity;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.User;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers shared by the screens: URLs, dates, durations, permissions, the stored login, the
 * cached meditation summary and the menu.
 */
public class MWUtil {

    public boolean isMenuVisible;
    private View menuView;

    /** The server's date-time form, e.g. "2024-05-01T18:30:00.0+0000". */
    public static final SimpleDateFormat FORMAT_LOCAL = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SZ", Locale.US);
    public static final SimpleDateFormat FORMAT_LOCAL_EVENT = new SimpleDateFormat("EEE, MMM d, yyyy h:mm a");
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("MMM d, yyyy");

    /**
     * Makes spaces and the time-zone sign URL-safe and puts the media host in front of a relative
     * path; an absolute URL keeps its scheme, host and path.
     */
    public static String prepareUrl(String url) {
        if (url == null) return null;
        url = url.replace(" ", "%20").replace("+", "%2B");
        return url.isEmpty() || url.startsWith("http") ? url : Constants.IMAGE_URL + url;
    }

    /** The device's current UTC offset, e.g. "+05:30". */
    public static String getCurrentTimezoneOffset() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the storage permissions are held; otherwise asks for them with request code 14.
     */
    public static boolean getPermissions(Activity activity) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 14);
                return false;
            }
        }
        return true;
    }

    /**
     * Forgets the stored login, so the next start goes through onboarding to log in again.
     */
    static void clearLogin(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(Constants.AUTH_TOKEN)
                .putBoolean(Constants.IS_LOGGED_IN, false)
                .putBoolean(Constants.IS_FIRST_VISIT, true)
                .commit();
    }

    /**
     * Clears the stored login and closes the app's screens; activity may be null.
     */
    public static void exitApp(Activity activity, Context context) {
        clearLogin(context);
        if (activity == null && context instanceof Activity) activity = (Activity) context;
        if (activity != null) activity.finishAffinity();
    }

    /** Milliseconds as "mm:ss". */
    public static String calculateDuration(int milliseconds) {
        int seconds = milliseconds / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static Transformation transformationCircle() {
        return new RoundedTransformationBuilder().cornerRadiusDp(30).oval(true).scaleType(ImageView.ScaleType.CENTER_CROP).build();
    }

    /**
     * Recolours the stroke of the view's shape background (the current state of a selector).
     */
    public static void setCircularColor(int color, int stroke, View view) {
        ((GradientDrawable) view.getBackground().mutate().getCurrent()).setStroke(stroke, color);
    }

    /**
     * A server date-time in the device's time zone, in the given format; "" when it cannot be read.
     */
    public static String convertUtcToLocal(String utcTime, SimpleDateFormat format) {
        try {
            return format.format(FORMAT_LOCAL.parse(utcTime));
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The MD5 digest of the text as 32 lower-case hex digits. */
    public static String encryptToMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Keeps the summary's latest mind talk and upcoming event for loadSummaryMediation.
     */
    public void saveSummaryData(User user, Context context) {
        MediaContent summary = new MediaContent();
        summary.setMindTalk(user.getMindTalk());
        summary.setLiveEvent(user.getLiveEvent());
        context.getSharedPreferences(Constants.summaryMeditationSharedPreferences, Context.MODE_PRIVATE).edit()
                .putString(Constants.summaryMediationSharedPreferencesKey, new Gson().toJson(summary)).commit();
    }

    /**
     * The summary kept by saveSummaryData; an empty MediaContent when none is kept.
     */
    public MediaContent loadSummaryMediation(Context context) {
        String json = context.getSharedPreferences(Constants.summaryMeditationSharedPreferences, Context.MODE_PRIVATE)
                .getString(Constants.summaryMediationSharedPreferencesKey, null);
        return json == null ? new MediaContent() : new Gson().fromJson(json, MediaContent.class);
    }

    public void saveMeditationSummary(ArrayList<MediaContent> contents, Context context) {
        context.getSharedPreferences(Constants.meditationSharedPreferences, Context.MODE_PRIVATE).edit()
                .putString(Constants.meditationArraySharedPreferencesKey, new Gson().toJson(contents)).commit();
    }

    /**
     * PUTs this device's push token for a logged-in user (isLoggedIn false for a preview); sends
     * nothing while no auth token is stored.
     */
    public static void sendRegistrationToServer(VolleyResponseListener listener, boolean isLoggedIn) {
        Context context = listener instanceof Fragment ? ((Fragment) listener).getActivity() : (Context) listener;
        if (!isLoggedIn || PreferenceManager.getDefaultSharedPreferences(context).getString(Constants.AUTH_TOKEN, "").isEmpty()) return;
        try {
            JSONObject body = new JSONObject().put(Constants.DEVICE_TOKEN, FirebaseInstanceId.getInstance().getToken());
            new VolleyHandler(listener, context).makeJsonObjectRequest(Request.Method.PUT, body, API.URL_DEVICE_TOKEN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the toolbar's menu button to the menu the screen's layout includes. An item opens its
     * screen in place of this one; the item of the screen already shown only closes the menu.
     * index, the calling screen's Constants.TYPE_* value, is not read: some screens share a value,
     * so the shown screen is told by its class.
     */
    public void initMenuView(final Activity activity, int index) {
        menuView = activity.findViewById(R.id.menu_view);
        View menuButton = activity.findViewById(R.id.toolbar_iv_menu);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMenuVisible) closeMenuView();
                else openMenuView();
            }
        });
        int[] items = {R.id.menu_summary, R.id.menu_daily_cup, R.id.menu_guided, R.id.menu_go_solo, R.id.menu_live_events,
                R.id.menu_mind_talks, R.id.menu_trainers, R.id.menu_classes, R.id.menu_about};
        Class<?>[] screens = {HomeActivity.class, DailyCupActivity.class, GuidedMeditationActivity.class, GoSoloActivity.class,
                LiveEventChapterListActivity.class, MindTalksListActivity.class, MindTrainersActivity.class,
                ClassesAndCoursesActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            final Class<?> screen = screens[i];
            activity.findViewById(items[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMenuView();
                    if (activity.getClass() != screen) {
                        activity.startActivity(new Intent(activity, screen));
                        activity.finish();
                    }
                }
            });
        }
        activity.findViewById(R.id.menu_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenuView();
                logOut(activity);
            }
        });
    }

    public void openMenuView() {
        menuView.setVisibility(View.VISIBLE);
        isMenuVisible = true;
    }

    public void closeMenuView() {
        menuView.setVisibility(View.GONE);
        isMenuVisible = false;
    }

    /**
     * Tells the server, then forgets the stored login whatever it answers and opens onboarding.
     */
    private static void logOut(final Activity activity) {
        VolleyResponseListener listener = new VolleyResponseListener() {
            @Override
            public void onSuccess(VolleyResponseListenerJSONArray responseData, String status, String msg, String url) {
                toOnboarding();
            }

            @Override
            public void onFailure(String status, String msg, String url) {
                toOnboarding();
            }

            void toOnboarding() {
                clearLogin(activity);
                activity.startActivity(new Intent(activity, OnBoardActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
            }
        };
        new VolleyHandler(listener, activity).makeJsonObjectRequest(Request.Method.POST, null, API.URL_LOGOUT);
    }
}
