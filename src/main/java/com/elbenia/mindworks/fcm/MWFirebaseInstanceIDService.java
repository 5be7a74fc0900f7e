/*
 * Registers this service to hear when the device's Firebase messaging token is refreshed, and
 * forwards that event to a shared helper. It also has its own path that sends a given token to the
 * app server in a PUT request through VolleyHandler. That request reports back to this same
 * object, whose success and failure callbacks only log.
 */
package com.elbenia.mindworks.fcm;

import android.util.Log;

import com.android.volley.Request;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;

import org.json.JSONObject;

public class MWFirebaseInstanceIDService extends FirebaseInstanceIdService implements VolleyResponseListener {
    private static final String TAG = "MWFBInstanceIDService";


    /**
     * Called when a new token for the default Firebase project is generated.
     *
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        // The refreshed token is only logged here. The shared helper receives this service and a
        // flag, not the token string.
        MWUtil.sendRegistrationToServer(this, true);
    }

    /**
     * Sends the device token to the app server.
     *
     * @param deviceToken The new token.
     */
    void sendRegistrationToServer(String deviceToken) {
        try {
            // The request body is a JSON object with the single key "deviceToken".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceToken", deviceToken);
            // Passing this as the listener routes the server's response to onSuccess or onFailure
            // below.
            VolleyHandler volleyHandler = new VolleyHandler(this);
            volleyHandler.makeJsonObjectRequest(Request.Method.PUT, jsonObject,
                    API.URL_DEVICE_TOKEN);
        } catch (Exception e) {
            // A failure while building the body or issuing the request is only printed. The token
            // is not resent.
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(VolleyResponseListenerJSONArray responseData, String status, String msg, String url) {
        Log.i(TAG, "onSuccess");
    }

    @Override
    public void onFailure(String status, String msg, String url) {
        Log.i(TAG, "onFailure");
    }
}
