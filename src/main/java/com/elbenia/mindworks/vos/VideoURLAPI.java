/*
 * Gson envelope with the same status and message keys as ResponseData, except that its user key is
 * read as a MindWorksVideoAPI. Both types implement VolleyResponseListenerJSONArray, so either one
 * can reach onSuccess as the model.
 */
package com.elbenia.mindworks.vos;

import com.google.gson.annotations.SerializedName;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;

/**
 * Envelope of the onboarding video answer; its "user" holds the video.
 */
public class VideoURLAPI implements VolleyResponseListenerJSONArray {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("user")
    private MindWorksVideoAPI user;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public MindWorksVideoAPI getUser() { return user; }
}
