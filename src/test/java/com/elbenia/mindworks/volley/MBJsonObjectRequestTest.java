/*
 * Tests that MBJsonObjectRequest turns a failed response's body into the error message, and that
 * both parse paths record the HTTP status in the static responseCode. Because that field is static
 * and shared by all requests, each test reads it right after the call that set it.
 */
package com.elbenia.mindworks.volley;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.elbenia.mindworks.util.API;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MBJsonObjectRequestTest {
    private final MBJsonObjectRequest request = new MBJsonObjectRequest(Request.Method.GET, API.URL_LOGOUT, null, null, null);

    private static NetworkResponse response(int code, String body) throws Exception {
        // Builds a response with a UTF-8 body, no headers, notModified false and zero network
        // time.
        return new NetworkResponse(code, body.getBytes("UTF-8"), false, 0, Collections.<Header>emptyList());
    }

    @Test
    public void serverErrorBodyBecomesTheMessage() throws Exception {
        VolleyError error = request.parseNetworkError(new VolleyError(response(401, "{\"status\":\"fail\",\"error\":{\"message\":\"Invalid User Token.\"}}")));
        assertEquals(401, MBJsonObjectRequest.responseCode);
        // The message holds the raw JSON body, so it parses back into the server's status and
        // error object.
        JSONObject body = new JSONObject(error.getMessage());
        assertEquals("fail", body.getString("status"));
        assertEquals("Invalid User Token.", body.getJSONObject("error").getString("message"));
    }

    @Test
    public void successKeepsItsResponseCode() throws Exception {
        assertEquals("success", request.parseNetworkResponse(response(201, "{\"status\":\"success\"}")).result.getString("status"));
        assertEquals(201, MBJsonObjectRequest.responseCode);
    }
}
