/*
 * Sends JSON requests through a shared Volley queue and reports each outcome to a
 * VolleyResponseListener. Both request methods attach the same JSON headers, with the auth token
 * read from default shared preferences, and send with a 5000 ms timeout and no Volley retries. A
 * successful body goes through parseResponse, which picks a Gson model by URL and calls onSuccess.
 * An error message is parsed as JSON for status and message and passed to onFailure, except that
 * an invalid-token reply on a non-logout URL can open a blocking dialog instead. The meditation
 * variant keeps its request in a field so retryNetworkPolicy can queue it again once after an
 * unparseable error.
 */
package com.elbenia.mindworks.volley;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.activities.Logger;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.VideoURLAPI;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleyHandler {

    private static final String TAG = "VolleyHandler";

    /**
     * Gets each outcome through onSuccess or onFailure; an invalid-token reply can show the dialog
     * in place of that call.
     */
    private VolleyResponseListener volleyResponseListener;
    /**
     * Used for shared preferences, the Volley queue singleton, the dialog and the log record.
     */
    private Context context;
    /**
     * Holds the latest meditation request so retryNetworkPolicy can queue it; each
     * makeJsonObjectRequestForMeditation call replaces it.
     */
    MBJsonObjectRequest objectRequest;
    /**
     * Handed to MWUtil.exitApp when the invalid-token dialog is confirmed.
     */
    private Activity activity;
    /**
     * Timeout in milliseconds of the meditation request's resend; it stays 0 until that request's
     * error path sends it again.
     */
    int flag = 0;


    /**
     * An Activity listener becomes both context and activity; any other listener leaves both
     * fields null.
     */
    public VolleyHandler(VolleyResponseListener volleyResponseListener) {
        this.volleyResponseListener = volleyResponseListener;
        if (volleyResponseListener instanceof Activity) {
            context = (Context) volleyResponseListener;
            this.activity = (Activity) volleyResponseListener;
        }
    }

    /**
     * Uses the listener as context when it is an Activity, otherwise the given context; activity
     * is not set here and stays null.
     */
    public VolleyHandler(VolleyResponseListener volleyResponseListener, Context context) {
        this.volleyResponseListener = volleyResponseListener;
        this.context = volleyResponseListener instanceof Activity ? (Context) volleyResponseListener : context;
    }

    /**
     * Builds one request, queues it, and sends its body through parseResponse and its error
     * through the nested checks below.
     */
    public void makeJsonObjectRequest(int method, final JSONObject object, final String url) {
        Log.i(TAG, "url: " + url);
        Log.i(TAG, "object: " + object);
        final MBJsonObjectRequest request = new MBJsonObjectRequest(method, url, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i(TAG, "response: " + response);
                        // Parsing and the listener callback run first, so the log record is
                        // written only after onSuccess or onFailure has returned.
                        parseResponse(response, url);
                        // for logging record into the text file
                        Logger.addRecordToLog(context, "HomeActivity", "Alex's Devices Issues " + response + "Date " + new Date());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    if (error.getMessage() != null) {
                        // This exact message text is not parsed: it is reported with the static
                        // MBJsonObjectRequest.responseCode, as text, for the status.
                        if (error.getMessage().equals("java.lang.NullPointerException: Attempt to get length of null array")) {
                            volleyResponseListener.onFailure(String.valueOf(MBJsonObjectRequest.responseCode), error.getMessage(), url);
                        } else {
                            try {
                                // The message must be JSON shaped like {"status": ..., "error":
                                // {"message": ...}}; non-JSON text or a missing key throws and is
                                // reported as the generic "fail" below.
                                JSONObject obj = new JSONObject(error.getMessage());
                                String message = obj.getJSONObject("error").getString("message");
                                String status = obj.getString("status");

                                // Only a screen can show the dialog; a receiver or service gets the failure.
                                if (message.equals("Invalid User Token.") && !url.equals(API.URL_LOGOUT) && context instanceof Activity) {
                                    invalidTokenDialog();
                                } else {
                                    volleyResponseListener.onFailure(status, message, url);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                volleyResponseListener.onFailure("fail", "Something went wrong.\nPlease try again.", url);
                            }
                            Log.i(TAG, "error message is" + error.getMessage());
                        }
                    } else {
                        // Reached when getMessage() is null; as above, any parse exception ends in
                        // the generic "fail" report.
                        Log.i(TAG, "error message is" + error.getMessage());
                        try {
                            JSONObject obj = new JSONObject(error.getMessage());
                            String message = obj.getJSONObject("error").getString("message");
                            String status = obj.getString("status");

                            if (message.equals("Invalid User Token.") && !url.equals(API.URL_LOGOUT)) {
                                invalidTokenDialog();
                            } else {
                                volleyResponseListener.onFailure(status, message, url);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            volleyResponseListener.onFailure("fail", "Something went wrong.\nPlease try again.", url);
                        }
                    }
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for headers when it sends, so authToken is read at send time; an
                // empty string is sent when none is stored.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put("Accept-Language", "en-US");
                headers.put("deviceType", "android");
                headers.put("authToken", PreferenceManager.getDefaultSharedPreferences(context).getString("authToken", ""));
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        // A 5000 ms timeout with 0 retries means a single attempt; the backoff multiplier has no
        // effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue singleton comes from context, so context must be non-null here.
        MBVolley.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Method for the displaying the alert dialog for the invalid token.
     */
    void invalidTokenDialog() {
        Resources resources = context.getResources();
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(resources.getString(R.string.app_name));
        // Not cancelable, so back presses and outside taps do nothing; OK is the only way out and
        // it always ends in MWUtil.exitApp.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(resources.getString(R.string.invalid_token_message));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                MWUtil.exitApp(activity, context);
            }
        });
        alertDialog.show();
    }


    /**
     * Picks the Gson model by URL prefix: a URL starting with API.ON_BOARDING_VIDEO_API, for
     * example that prefix plus a query string, becomes VideoURLAPI, and any other URL becomes
     * ResponseData. Both go to onSuccess as VolleyResponseListenerJSONArray, so both model classes
     * must implement that interface.
     */
    void parseResponse(JSONObject response, String url) {
        Gson gson = new Gson();
        if (url.startsWith(API.ON_BOARDING_VIDEO_API)) {

            // The JSONObject is turned back into text so Gson can map it onto the model.
            VideoURLAPI videoURLAPI = gson.fromJson(response.toString(), VideoURLAPI.class);
            String message = videoURLAPI.getMessage();
            String status = videoURLAPI.getStatus();

            Log.i(TAG, "message: " + response);
            Log.i(TAG, "message: " + message);
            Log.i(TAG, "status: " + status);

            volleyResponseListener.onSuccess(videoURLAPI, status, message, url);

        } else {
            // A Gson mapping error here becomes the generic "fail" report in place of onSuccess.
            try {
                ResponseData responseData = gson.fromJson(response.toString(), ResponseData.class);
                String message = responseData.getMessage();
                String status = responseData.getStatus();

                Log.i(TAG, "message: " + response);
                Log.i(TAG, "message: " + message);
                Log.i(TAG, "status: " + status);

                volleyResponseListener.onSuccess(responseData, status, message, url);
            } catch (Exception e) {
                e.printStackTrace();
                volleyResponseListener.onFailure("fail", "Something went wrong.\nPlease try again.", url);
            }
        }
    }


    /**
     * Works like makeJsonObjectRequest but stores the request in objectRequest, writes no log
     * record on success, has no special case for the null-array message, and queues through
     * retryNetworkPolicy so an unparseable error can resend the same request once.
     */
    public void makeJsonObjectRequestForMeditation(int method, final JSONObject object, final String url) {
        Log.i(TAG, "url: " + url);
        Log.i(TAG, "object: " + object);
        objectRequest = new MBJsonObjectRequest(method, url, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i(TAG, "response: " + response);
                        parseResponse(response, url);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "error: " + error.getMessage());
                try {
                    // Same JSON error shape and invalid-token rule as in makeJsonObjectRequest;
                    // here the catch also covers a null or non-JSON message.
                    JSONObject obj = new JSONObject(error.getMessage());
                    String message = obj.getJSONObject("error").getString("message");
                    String status = obj.getString("status");

                    if (message.equals("Invalid User Token.") && !url.equals(API.URL_LOGOUT) && context instanceof Activity) {
                        invalidTokenDialog();
                    } else {
                        volleyResponseListener.onFailure(status, message, url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // unparseable error: send the same request again once with a 5 second timeout,
                    // then report the failure
                    if (flag == 0) {
                        flag = 5000;
                        retryNetworkPolicy(flag);
                    } else {
                        volleyResponseListener.onFailure("fail", "Something went wrong.\nPlease try again.", url);
                    }
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put("Accept-Language", "en-US");
                headers.put("deviceType", "android");
                headers.put("authToken", PreferenceManager.getDefaultSharedPreferences(context).getString("authToken", ""));
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // The first send waits 5 seconds, as the other requests do.
        retryNetworkPolicy(5000);
    }

    /**
     * Sets a timeout of networkTimeOut ms with 0 retries on objectRequest and queues it;
     * makeJsonObjectRequestForMeditation must have built objectRequest first, or this throws a
     * NullPointerException.
     */
    public void retryNetworkPolicy(int networkTimeOut) {
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(
                networkTimeOut,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MBVolley.getInstance(context).addToRequestQueue(objectRequest);
    }

}
