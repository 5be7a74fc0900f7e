// Stands in for the Facebook SDK's LoginManager: signs in the account whose profile JSON system property "facebook.account" holds (cancel when unset), answering the caller's onActivityResult.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerLoginCallback(callback);
    }

    /**
     * The permissions are ignored here, unlike the SDK, which asks the user for them. No login
     * screen opens; the result is posted straight back to the caller's onActivityResult.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn(fragment);
    }

    private void logIn(final Object caller) {
        String account = System.getProperty("facebook.account");
        final Intent data = new Intent().putExtra(CallbackManager.EXTRA_ACCOUNT, account);
        final int resultCode = account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (caller instanceof Fragment) {
                ((Fragment) caller).onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, resultCode, data);
                return;
            }
            try {
                java.lang.reflect.Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(caller, CallbackManager.LOGIN_REQUEST_CODE, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
