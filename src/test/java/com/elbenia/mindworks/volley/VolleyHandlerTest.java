/*
 * Robolectric tests that send requests through VolleyHandler to the server started by
 * AppHost.server() and check what reaches a VolleyResponseListener. Client is an Activity that
 * keeps the model, status, message and url of the last callback. The send helper clears those
 * fields, fires a request and waits for the reply. The sign-up test chains calls, storing the
 * first reply's token under authToken in the default preferences before the later ones.
 */
package com.elbenia.mindworks.volley;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.AppHost;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.User;
import com.elbenia.mindworks.vos.VideoURLAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.UUID;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VolleyHandlerTest {
    /**
     * onSuccess stores the model and then goes through onFailure only to record status, message
     * and url, so a non-null url shows that some reply arrived, success or failure.
     */
    public static class Client extends Activity implements VolleyResponseListener {
        VolleyResponseListenerJSONArray model;
        String status, message, url;

        @Override
        public void onSuccess(VolleyResponseListenerJSONArray model, String status, String message, String url) {
            this.model = model;
            onFailure(status, message, url);
        }

        @Override
        public void onFailure(String status, String message, String url) {
            this.status = status;
            this.message = message;
            this.url = url;
        }
    }

    private Client client;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        client = Robolectric.buildActivity(Client.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(client);
    }

    private void send(int method, JSONObject body, String url) throws InterruptedException {
        // Clearing model and url first keeps a value left from an earlier call from being taken
        // for this reply.
        client.model = null;
        client.url = null;
        new VolleyHandler(client).makeJsonObjectRequest(method, body, url);
        // Each round runs queued main-thread work, where replies are delivered, then sleeps; 400
        // rounds of 25 ms give about ten seconds. The loop also stops on an alert dialog, because
        // an invalid token shows one instead of calling back.
        for (int i = 0; i < 400 && client.url == null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private User user() {
        // Cast fails if the last reply carried another model type.
        return ((ResponseData) client.model).getUser();
    }

    @Test
    public void theOnboardingVideoArrivesAsVideoURLAPI() throws Exception {
        send(Request.Method.GET, null, API.ON_BOARDING_VIDEO_API);
        assertEquals("success", client.status);
        // The onboarding endpoint yields a VideoURLAPI model whose video URL carries the media
        // host prefix.
        assertTrue(((VideoURLAPI) client.model).getUser().getVideoAudioUrl().startsWith(Constants.IMAGE_URL));
    }

    @Test
    public void answersArriveAsResponseDataAndFailuresWithTheServersMessage() throws Exception {
        // A random address keeps the first sign-up new on every run; the password goes out as its
        // MD5 hex.
        String email = UUID.randomUUID() + "@mail.example";
        JSONObject signUp = new JSONObject().put("isTermsRead", true).put("isPrivacyPolicyAccepted", true)
                .put("user", new JSONObject().put("name", "Ann").put("emailId", email).put("password", MWUtil.encryptToMD5("secret1")));
        send(Request.Method.POST, signUp, API.URL_USER_SIGN_UP);
        assertEquals(email, user().getEmailId());
        assertFalse(user().isSubscribedUser());
        prefs.edit().putString("authToken", user().getAuthToken()).commit();

        // Repeating the same sign-up must fail with no model, status fail, the server's own
        // message and the url of the failed call.
        send(Request.Method.POST, signUp, API.URL_USER_SIGN_UP);
        assertNull(client.model);
        assertEquals("fail", client.status);
        assertEquals("This e-mail is already registered.", client.message);
        assertEquals(API.URL_USER_SIGN_UP, client.url);

        String timeZone = "?timeZone=" + MWUtil.getCurrentTimezoneOffset();
        // The offset passes through prepareUrl so a leading plus is encoded.
        send(Request.Method.GET, null, MWUtil.prepareUrl(API.URL_MINDWORKS_DATA + timeZone + "&lastUpdatedAt="));
        MediaContent today = null;
        // Today's cup is the one whose date equals the device's current date at midnight UTC in
        // the server's timestamp format.
        for (MediaContent cup : user().getListDailyCups())
            if (cup.getDailyCupDate().equals(MWUtil.getCurrentDate() + "T00:00:00.0+0000")) today = cup;
        assertEquals(0, user().getMeditationSummary().getNoOfSessions());

        // One 90-second session of today's cup; the reply should count one session, one day of
        // daily-cup attendance this week, none of go-solo, and a total of 00:01:30.
        JSONObject session = new JSONObject().put("totalTime", "00:01:30").put("mindworkContents", new JSONObject().put("id", today.getId()));
        send(Request.Method.POST, session, MWUtil.prepareUrl(API.URL_SAVE_MEDITATION_SUMMARY + timeZone));
        assertEquals(1, user().getNoOfSessions());
        assertEquals(1, user().getDailyCupWeekAttendance());
        assertEquals(0, user().getGoSoloWeekAttendance());
        assertEquals("00:01:30", user().getTotalTime());
    }

    @Test
    public void aMeditationRequestTheServerCannotAnswerIsSentAgainOnceThenFails() throws Exception {
        // With the server down, the meditation request is expected to log two errors under the
        // VolleyHandler tag, one per attempt, before the listener gets status fail.
        AppHost.serverDown();
        new VolleyHandler(client).makeJsonObjectRequestForMeditation(Request.Method.GET, null, API.URL_GET_MEDITATION_SUMMARY);
        for (int i = 0; i < 400 && client.url == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("fail", client.status);
        assertEquals(2, ShadowLog.getLogsForTag("VolleyHandler").stream().filter(l -> l.msg.startsWith("error: ")).count());
    }

    @Test
    public void anUnknownTokenRaisesTheInvalidTokenDialog() throws Exception {
        // An unknown token should raise the invalid-token dialog with the app's message and no
        // listener callback, so client.url stays null.
        prefs.edit().putString("authToken", "stale").commit();
        send(Request.Method.GET, null, API.INAPP_PURCHASE_USER_DETAILS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(client.getString(R.string.invalid_token_message), shadowOf(dialog).getMessage().toString());
        assertNull(client.url);
    }
}
