/*
 * Robolectric tests of MWUtil's helpers: duration and date formatting, URL preparation, e-mail
 * checking and MD5 hashing, plus the home summary cache and the logout reset kept in the default
 * SharedPreferences. The time-zone test changes the JVM default zone and restores it in a finally
 * block, so later tests see the original zone even when an assertion fails.
 */
package com.elbenia.mindworks.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.User;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MWUtilTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void durationsAreMinutesAndSeconds() {
        // Milliseconds become mm:ss with leftover milliseconds dropped. 999 ms is 0 s, 125000 ms
        // is 2 min 5 s, and 4500000 ms is 75 min, shown as 75:00 because minutes never roll over
        // into hours.
        assertEquals("00:00", MWUtil.calculateDuration(999));
        assertEquals("02:05", MWUtil.calculateDuration(125000));
        assertEquals("75:00", MWUtil.calculateDuration(4500000));
    }

    @Test
    public void urlsAreMadeSafeAndMediaPathsGetTheMediaHost() {
        // Null passes through unchanged; a relative path gets the media host prefix and its space
        // encoded as %20.
        assertNull(MWUtil.prepareUrl(null));
        assertEquals(Constants.IMAGE_URL + "audio/a%20b.mp3", MWUtil.prepareUrl("audio/a b.mp3"));
        // A leading plus in the timeZone value is encoded as %2B, because a bare plus in a query
        // string is read as a space; a minus is left alone, and full API URLs keep their own host.
        assertEquals(API.URL_GET_MEDITATION_SUMMARY + "?timeZone=%2B05:30", MWUtil.prepareUrl(API.URL_GET_MEDITATION_SUMMARY + "?timeZone=+05:30"));
        assertEquals(API.URL_MINDWORKS_DATA + "?timeZone=-03:00", MWUtil.prepareUrl(API.URL_MINDWORKS_DATA + "?timeZone=-03:00"));
    }

    @Test
    public void datesFollowTheDeviceTimeZone() {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            assertEquals("+05:30", MWUtil.getCurrentTimezoneOffset());
            SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            // 18:30 UTC plus the +05:30 offset reaches midnight, so the local date moves on to the
            // next day.
            assertEquals("2024-05-02 00:00", MWUtil.convertUtcToLocal("2024-05-01T18:30:00.0+0000", local));
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:00"));
            assertEquals("-03:00", MWUtil.getCurrentTimezoneOffset());
        } finally {
            TimeZone.setDefault(saved);
        }
        // A null timestamp gives an empty string rather than an exception.
        assertEquals("", MWUtil.convertUtcToLocal(null, MWUtil.FORMAT_DATE));
        // Only the yyyy-MM-dd shape is checked, since the value depends on the day the test runs.
        assertTrue(MWUtil.getCurrentDate().matches("\\d{4}-\\d\\d-\\d\\d"));
    }

    @Test
    public void emailsAndPasswords() {
        assertTrue(MWUtil.isEmailValid("ann@mail.example"));
        assertFalse(MWUtil.isEmailValid("ann.mail.example"));
        // The digest is expected as 32 lowercase hex characters.
        assertEquals("5f933566e6a228758725650790720349", MWUtil.encryptToMD5("password"));
    }

    @Test
    public void summaryIsCachedForHome() {
        MWUtil util = new MWUtil();
        // With nothing saved, the loaded summary is still an object, only with a null mindTalk.
        assertNull(util.loadSummaryMediation(app).mindTalk);
        // Only mindTalk is set in the saved User, so after reloading liveEvent stays null.
        util.saveSummaryData(new Gson().fromJson("{\"mindTalk\":{\"id\":7,\"videoAudioTitle\":\"Calm\"}}", User.class), app);
        MediaContent summary = util.loadSummaryMediation(app);
        assertEquals("Calm", summary.mindTalk.getVideoAudioTitle());
        assertNull(summary.liveEvent);
    }

    @Test
    public void exitAppForgetsTheLogin() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("authToken", "t").putBoolean("IsLoggedIn", true).putBoolean("IsFirstVisit", false).commit();
        // A null first argument is accepted; afterwards authToken must read as empty or absent,
        // IsLoggedIn false and IsFirstVisit back to true.
        MWUtil.exitApp(null, app);
        assertEquals("", prefs.getString("authToken", ""));
        assertFalse(prefs.getBoolean("IsLoggedIn", true));
        assertTrue(prefs.getBoolean("IsFirstVisit", false));
    }
}
