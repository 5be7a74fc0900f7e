// Stands in for the Facebook SDK's CallbackManager: turns the login's activity result into the registered callback's answer.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 0xface;
    public static final String EXTRA_ACCOUNT = "com.facebook.account";
    private FacebookCallback<LoginResult> loginCallback;

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || loginCallback == null) {
            return false;
        }
        String account = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (resultCode != Activity.RESULT_OK || account == null) {
            loginCallback.onCancel();
        } else {
            try {
                // The token carries only the profile JSON from the extra, unlike the SDK's
                // AccessToken, which holds a token string, permissions and expiry.
                loginCallback.onSuccess(new LoginResult(new AccessToken(new JSONObject(account))));
            } catch (JSONException e) {
                loginCallback.onError(new FacebookException(e.getMessage()));
            }
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
