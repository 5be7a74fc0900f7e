/*
 * Empty marker type letting onSuccess accept any response model that implements it.
 */
package com.elbenia.mindworks.volley;

public interface VolleyResponseListenerJSONArray {

}
