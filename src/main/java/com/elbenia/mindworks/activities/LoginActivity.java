/*
 * Collects an e-mail address and a password, checks them in validateFields and posts them through
 * VolleyHandler, which reports back to onSuccess or onFailure as this VolleyResponseListener.
 * validateFields fills warningMessage and showDialog for login to read afterwards, so the two must
 * run in that order. On success the login flags and the user are saved, and the screen routes to
 * SubscribeActivity or HomeActivity. The back button and the toolbar's up arrow both return to
 * OnBoardActivity.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.User;

import org.json.JSONObject;

/**
 * Logs in with e-mail and password; checks, request and routing follow SignUpActivity.
 */
public class LoginActivity extends AppCompatActivity implements VolleyResponseListener {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_login_edit_email)
    EditText editEmail;
    @BindView(R.id.activity_login_edit_password)
    EditText editPassword;

    private UtilDialog utilDialog;
    /**
     * Bounds are set once in onCreate because setError with a Drawable draws it only when its
     * bounds are set.
     */
    private Drawable drawableError;
    private String warningMessage;
    private boolean showDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        utilDialog = new UtilDialog(this);
        drawableError = getResources().getDrawable(R.drawable.ic_error);
        drawableError.setBounds(0, 0, drawableError.getIntrinsicWidth(), drawableError.getIntrinsicHeight());
        tvTitle.setText(R.string.login_);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, OnBoardActivity.class);
            // The up arrow passes viewpager_position 4, while the back button in onBackPressed
            // opens OnBoardActivity with no extra.
            intent.putExtra("viewpager_position", 4);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, OnBoardActivity.class));
        finish();
    }

    @OnClick(R.id.activity_login_btn_login)
    void login() {
        try {
            // validateFields runs first and sets warningMessage and showDialog, which the else
            // branch then reads.
            if (validateFields()) {
                JSONObject jsonObject = new JSONObject();
                JSONObject jsonObjectChild = new JSONObject();
                jsonObjectChild.put("emailId", editEmail.getText().toString().trim());
                // The password goes through MWUtil.encryptToMD5 after trimming, so the same spaces
                // are removed here as in validateFields.
                jsonObjectChild.put("password", MWUtil.encryptToMD5(editPassword.getText().toString().trim()));
                jsonObject.put("user", jsonObjectChild);
                // The progress dialog stays open until onSuccess or onFailure dismisses it.
                utilDialog.showDialog(R.string.signing_in, UtilDialog.PROGRESS_DIALOG);
                new VolleyHandler(this).makeJsonObjectRequest(Request.Method.POST, jsonObject, API.URL_USER_LOGIN);
            } else if (showDialog) {
                utilDialog.showDialog(warningMessage, UtilDialog.ALERT_DIALOG);
            }
        } catch (Exception e) {
            // Any failure while building the JSON or starting the request is only printed; no
            // dialog has been opened yet, so none is left hanging.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.activity_login_tv_sign_up)
    void goToSignUpPage() {
        startActivity(new Intent(this, SignUpActivity.class));
        finish();
    }

    @OnClick(R.id.activity_login_tv_forgot_password)
    void goToResetPassword() {
        startActivity(new Intent(this, ResetPasswordActivity.class));
        finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: network, then e-mail, then empty
     * password, then password format. For example, a valid e-mail with the password "abc12" passes
     * the first three checks and fails the last one with password_length, because its length of 5
     * is below 6.
     */
    boolean validateFields() {
        boolean isValid = false;
        // Reset on every call so that a network warning from an earlier tap does not reappear
        // after a field error.
        showDialog = false;
        String email = editEmail.getText().toString().trim();
        String password = editPassword.getText().toString().trim();

        if (!MWUtil.isNetworkAvailable(this)) {
            warningMessage = getResources().getString(R.string.network_warning);
            showDialog = true;
        } else if (email.equals("") || !MWUtil.isEmailValid(email)) {
            warningMessage = getResources().getString(R.string.enter_valid_email_id);
            editEmail.setError(warningMessage, drawableError);
            editEmail.requestFocus();
        } else if (password.equals("")) {
            warningMessage = getResources().getString(R.string.password_) + " " +
                    getResources().getString(R.string.can_not_be_empty);
            editPassword.setError(warningMessage, drawableError);
            editPassword.requestFocus();
        } else if (password.contains(" ") || password.length() < 6 || password.length() > 20) {
            warningMessage = getResources().getString(R.string.password_length);
            editPassword.setError(warningMessage, drawableError);
            editPassword.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onSuccess(VolleyResponseListenerJSONArray responseObject, String status, String message, String url) {
        Log.i(TAG, "onSuccess");
        // The cast requires the handler to deliver a ResponseData for the login URL.
        User user = ((ResponseData) responseObject).getUser();
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("IsLoggedIn", true);
        editor.putBoolean("IsFirstVisit", false);
        editor.putBoolean("is_Preview", true);
        // commit writes synchronously, so the flags are stored before the next activity starts and
        // reads them.
        editor.commit();
        MindwoksApp.saveUserDetails(user);
        if (!user.isSubscribedUser()) {
            Intent intent = new Intent(this, SubscribeActivity.class);
            // SubscribeActivity is started with startActivity, so it has no calling activity and
            // opens HomeActivity itself after a purchase.
            intent.putExtra("isSubscribedUser", false);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void onFailure(String status, String message, String url) {
        Log.i(TAG, "onFailure");
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        // The server's message is shown as is; the typed fields are kept so the user can retry.
        utilDialog.showDialog(message, UtilDialog.ALERT_DIALOG);
    }
}
