// Stands in for Branch's link service: initSession answers with the link the activity was opened with.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private final SharedPreferences preferences;

    private Branch(Context context) {
        preferences = context.getSharedPreferences("branch", 0);
    }

    public static Branch getInstance(Context context) {
        return new Branch(context.getApplicationContext());
    }

    public JSONObject getFirstReferringParams() {
        try {
            return new JSONObject(preferences.getString("first_params", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Unlike Branch, which resolves the link through its servers, this makes no network call. The
     * params hold only deeplink_path with the raw URI, and the error is always null.
     */
    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        final JSONObject params = new JSONObject();
        try {
            if (data != null) {
                params.put("deeplink_path", data.toString());
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        if (!preferences.contains("first_params")) {
            preferences.edit().putString("first_params", params.toString()).commit();
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(params, null));
        return true;
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
