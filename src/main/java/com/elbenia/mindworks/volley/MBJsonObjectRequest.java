/*
 * Keeps the status code of each response or server error in one static field shared by every
 * instance, so a reader sees whichever request finished last.
 */
package com.elbenia.mindworks.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * A JsonObjectRequest that records the last HTTP status code and hands a server error's body to
 * the error listener as the error message.
 */
public class MBJsonObjectRequest extends JsonObjectRequest {
    /**
     * Shared by all requests; an error with no network response leaves it holding the previous
     * request's code.
     */
    public static int responseCode;

    public MBJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        responseCode = response.statusCode;
        return super.parseNetworkResponse(response);
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        NetworkResponse response = volleyError.networkResponse;
        // Timeouts and no-connection errors have no network response, so they are passed on
        // unchanged and responseCode is left as it was.
        if (response == null) {
            return volleyError;
        }
        responseCode = response.statusCode;
        // The body is decoded as UTF-8 whatever charset the server named; for example, a 400
        // answer whose body is a JSON message reaches the error listener as that text in
        // getMessage().
        return response.data == null ? volleyError : new VolleyError(new String(response.data, Charset.forName("UTF-8")));
    }
}
