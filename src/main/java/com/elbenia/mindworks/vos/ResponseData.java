package com.elbenia.mindworks.vos;

import com.google.gson.annotations.SerializedName;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;

/**
 * Envelope of every server answer except the onboarding video: status, message and the user.
 */
public class ResponseData implements VolleyResponseListenerJSONArray {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("user")
    private User user;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public User getUser() { return user; }
}
