/*
 * Callbacks VolleyHandler uses to report a parsed reply or a failure, with its URL.
 */
package com.elbenia.mindworks.volley;

public interface VolleyResponseListener
{
    void onSuccess(VolleyResponseListenerJSONArray responseData, String status, String msg, String url);

    void onFailure(String status, String msg, String url);
}
