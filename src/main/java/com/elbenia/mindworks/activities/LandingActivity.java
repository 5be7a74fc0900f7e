/*
 * Entry screen that offers preview, email login, email sign-up and Facebook login, and routes the
 * user onward. onCreate binds views, sets the "IsRestarted" preference and logs the signing key
 * hashes. It then initializes the Facebook SDK and registers a callback whose success path
 * requests the user's profile through the Graph API. parseFacebookResponse either posts the
 * profile to the server through VolleyHandler, with this activity as the listener, or, when no
 * email came back, passes the name and id to SignUpActivity. The server reply reaches onSuccess,
 * which stores login flags and the user and moves on, or onFailure, which shows the message.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.User;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingActivity extends AppCompatActivity implements VolleyResponseListener
{
    private static final String TAG = "LandingActivity";

    /**
     * Read permissions requested in facebookLogin, wrapped so the shared collection cannot be
     * changed.
     */
    private static final Collection<String> FACEBOOK_PERMISSIONS = Collections.unmodifiableCollection(Arrays.asList("public_profile", "email"));

    @BindView(R.id.activity_landing_tv_preview)
    protected TextView tv_preview;

    @BindView(R.id.activity_landing_login_tv)
    protected TextView tv_login;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private UtilDialog utilDialog;

    private CallbackManager callbackManager;

    /**
     * Set when a Facebook login starts and reset in each callback branch, so taps in between do
     * not start a second login.
     */
    private boolean isFacebookClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        ButterKnife.bind(this);
        initParameters();
        generateHashKey();

        // The SDK is set up first, then the CallbackManager that onActivityResult forwards results
        // to.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                // Cleared first, so the button works again no matter what follows; the profile
                // request then runs asynchronously.
                isFacebookClicked = false;
                getUserInfo(loginResult);
                loginResult.getAccessToken();
                Log.i(TAG, "loginResult: " + loginResult.toString());
            }

            @Override
            public void onCancel()
            {
                isFacebookClicked = false;
            }

            @Override
            public void onError(FacebookException exception)
            {
                isFacebookClicked = false;
            }
        });
    }

    /**
     * Initialising the required parameters in the application
     */
    void initParameters()
    {
        utilDialog = new UtilDialog(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        // commit writes the preference synchronously, so the flag is stored before onCreate
        // continues.
        editor.putBoolean("IsRestarted", true);
        editor.commit();

    }

    /**
     * On clicking of the facebook button
     */
    @OnClick(R.id.activity_landing_layout_facebook)
    void facebookLogin()
    {
        Log.i(TAG, "Clicked facebookLogin");
        if (!isFacebookClicked)
        {
            isFacebookClicked = true;
            LoginManager.getInstance().logInWithReadPermissions(this, FACEBOOK_PERMISSIONS);
        }
    }

    /**
     * Redirect the user to login page
     */
    @OnClick(R.id.activity_landing_login_tv)
    void goToLoginPage()
    {
        startActivity(new Intent(LandingActivity.this, LoginActivity.class));
        // Finishing removes this screen from the back stack, so pressing back on the login page
        // does not return here.
        finish();
    }

    /**
     * To preview the app without login
     */
    @OnClick(R.id.activity_landing_tv_preview)
    void preview()
    {
        // Preview marks the user as logged in and past the first visit, with "is_Preview" set to
        // false, while the Facebook path in onSuccess stores true for that key.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        editor.putBoolean("IsLoggedIn", true);
        editor.putBoolean("IsFirstVisit", false);
        editor.putBoolean("is_Preview", false);
        editor.commit();

        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Go to signUp page to enter user details
     */
    @OnClick(R.id.activity_landing_layout_email_sign_up)
    void goToSignUpPage()
    {
        startActivity(new Intent(this, SignUpActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result delivers the Facebook login outcome to the callback registered in
        // onCreate; without this call none of that callback's methods would run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs the key hash of the app signatures
     */
    void generateHashKey()
    {
        try
        {
            // Reads the signatures of the package named here; if no package by that name is
            // installed, NameNotFoundException is caught and only logged.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.elbenia.mindworks",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures)
            {
                // A fresh SHA digest is made for each signature, and its Base64 form is written to
                // the debug log, one entry per signature.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d(TAG, "KeyHash: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.i(TAG, "1 " + e.getMessage());
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
            Log.i(TAG, "2 " + e.getMessage());
            e.printStackTrace();
        }
    }

    protected void getUserInfo(LoginResult loginResult)
    {
        // The Graph request for the signed-in user runs asynchronously, and its callback passes
        // the returned JSON to parseFacebookResponse.
        GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback()
                {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response)
                    {
                        Log.i(TAG, "response: " + response.getJSONObject().toString());
                        parseFacebookResponse(jsonObject);
                    }
                });
        Bundle permission_param = new Bundle();
        // Only these fields are requested, including a 120 by 120 picture; parseFacebookResponse
        // reads id, name and email from the reply.
        permission_param.putString("fields", "id, name, email, picture.width(120).height(120)");
        data_request.setParameters(permission_param);
        data_request.executeAsync();
    }

    /**
     * Creating object of the details for the facebook login request
     */
    void parseFacebookResponse(JSONObject jsonObject)
    {
        Log.i(TAG, "jsonObject: " + jsonObject.toString());
        try
        {
            // The profile id is sent to the server as the token; a missing id or name throws
            // JSONException, which is only printed, so the flow stops there.
            String token = jsonObject.getString("id");
            String name = jsonObject.getString("name");

            // An absent or null email skips the server call and sends the user to sign up instead,
            // passing name, id and the FROM_FACEBOOK_LOGIN marker.
            if(!jsonObject.isNull("email")) {
                String emailId = jsonObject.getString("email");
                // The body is built as
                // {"user":{"name":name,"emailId":email},"service":"facebook","token":id}.
                JSONObject jsonObjectRequest = new JSONObject();
                JSONObject jsonObjectUser = new JSONObject();
                jsonObjectUser.put("name", name);
                jsonObjectUser.put("emailId", emailId);
                jsonObjectRequest.put("user", jsonObjectUser);
                jsonObjectRequest.put("service", "facebook");
                jsonObjectRequest.put("token", token);
                // This progress dialog is dismissed in onSuccess or in onFailure, whichever the
                // request ends in.
                utilDialog.showDialog(R.string.signing_in, UtilDialog.PROGRESS_DIALOG);
                VolleyHandler volleyHandler = new VolleyHandler(this);
                volleyHandler.makeJsonObjectRequest(Request.Method.POST, jsonObjectRequest, API.URL_FACEBOOK_LOGIN);
            }else{
                Intent intent = new Intent(this, SignUpActivity.class);
                intent.putExtra("FromWhere", Constants.FROM_FACEBOOK_LOGIN);
                intent.putExtra("name", name);
                intent.putExtra("id", token);
                startActivity(intent);
                finish();
            }
        }
        catch (JSONException jsonException)
        {
            jsonException.printStackTrace();
        }
    }

    /**
     * After getting server response - set the user as loggedIn and redirect to the subscribe or home page
     */
    @Override
    public void onSuccess(VolleyResponseListenerJSONArray responseListenerJSONArray, String status, String message, String url)
    {
        Log.i(TAG, "onSuccess");
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        editor.putBoolean("IsLoggedIn", true);
        editor.putBoolean("IsFirstVisit", false);
        editor.putBoolean("is_Preview", true);
        editor.commit();

        // The listener delivers the parsed reply typed as VolleyResponseListenerJSONArray, and it
        // is cast to ResponseData to reach the user.
        ResponseData responseData = (ResponseData) responseListenerJSONArray;
        User user = responseData.getUser();

        // The user is saved before the next screen is chosen.
        MindwoksApp.saveUserDetails(user);
        Log.i(TAG, "status: " + status);

        // A user without a subscription goes to SubscribeActivity with isSubscribedUser set to
        // false; any other user goes straight to HomeActivity.
        if (!user.isSubscribedUser())
        {
            Intent intent = new Intent(this, SubscribeActivity.class);
            intent.putExtra("isSubscribedUser", false);
            startActivity(intent);
            finish();
        }
        else
        {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void onFailure(String status, String message, String url)
    {
        Log.i(TAG, "onFailure");
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        // The server's message is shown as an alert, and the user stays on this screen to try
        // again.
        utilDialog.showDialog(message, UtilDialog.ALERT_DIALOG);
    }
}
