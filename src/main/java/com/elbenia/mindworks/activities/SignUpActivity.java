/*
 * Runs the sign-up screen. onCreate binds the layout views, prepares the error icon and dialog
 * helper, then sets up the toolbar and the clickable spans in three text views. Tapping the
 * create-account button runs validateFields, which records the first problem in warningMessage and
 * showDialog. Only when the input is valid and both the terms and privacy boxes are ticked does
 * createAccount post a JSON body through VolleyHandler, with this activity passed as its listener.
 * onSuccess and onFailure close the progress dialog. On success, login flags and the user are
 * saved and the user moves on to the subscribe or home screen.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.User;

import org.json.JSONObject;

import java.util.List;

public class SignUpActivity extends AppCompatActivity implements View.OnKeyListener, VolleyResponseListener {
    private static final String TAG = "SignUpActivity";
    @BindView(R.id.activity_sign_up_edit_name)
    EditText editName;
    @BindView(R.id.activity_sign_up_edit_email)
    EditText editEmail;
    @BindView(R.id.activity_sign_up_edit_password)
    EditText editPassword;
    @BindView(R.id.activity_sign_up_tv_terms_of_use)
    TextView termsOfUse;
    @BindView(R.id.activity_sign_up_tv_privacy_policy)
    TextView privacy_policy;
    @BindView(R.id.activity_isJurisdictionAccepted_Tv)
    TextView JurisdictionAccepted_Tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @BindView(R.id.termChk)
    CheckBox termCheckbox;
    @BindView(R.id.privacyChk)
    CheckBox privacyCheckbox;
    @BindView(R.id.isMarketingEmailSubscribedChk)
    CheckBox marketingEmailSubscribedAcceptedCheckbox;


    private UtilDialog utilDialog;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Drawable drawableError;
    /**
     * Read from the intent in initViews and only compared there.
     */
    private int fromWhere;
    /**
     * Both this field and showDialog are rewritten by each validateFields run. showDialog is true
     * only for the network case.
     */
    private String warningMessage;
    private boolean showDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Must come before initParameters and initViews, which use the bound fields.
        ButterKnife.bind(this);
        initParameters();
        initViews();
    }

    void initViews() {
        tvTitle.setText(R.string.sign_up);
        editPassword.setOnKeyListener(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        // Defaults to 0 when the extra is missing. Only Constants.FROM_FACEBOOK_LOGIN changes
        // behavior, by prefilling the name from the name extra.
        fromWhere = getIntent().getIntExtra("FromWhere", 0);
        if (fromWhere == Constants.FROM_FACEBOOK_LOGIN) {
            editName.setText(getIntent().getStringExtra("name"));
        }

        // The span is built on a plain-string copy of the layout text, which drops any styling the
        // text already had.
        SpannableString termOfUSE = new SpannableString(termsOfUse.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://wellness-app.example/terms-of-use/")));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link color that super applies but removes the underline.
                ds.setUnderlineText(false);
            }
        };
        // Only characters 14 up to 27 become clickable. The text must be at least 27 characters
        // long, or setSpan throws IndexOutOfBoundsException.
        termOfUSE.setSpan(clickableSpan, 14, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same view as termsOfUse, looked up again by ID.
        TextView textView = (TextView) findViewById(R.id.activity_sign_up_tv_terms_of_use);
        textView.setText(termOfUSE);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span would
        // only render.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.BLUE);


        SpannableString privacyPolicy = new SpannableString(privacy_policy.getText().toString());
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://wellness-app.example/privacy-policy/")));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Characters 43 up to 57 form the link here, so this text needs at least 57 characters.
        privacyPolicy.setSpan(clickableSpanPrivacy, 43, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView PrivacyTextView = (TextView) findViewById(R.id.activity_sign_up_tv_privacy_policy);
        PrivacyTextView.setText(privacyPolicy);
        PrivacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        PrivacyTextView.setHighlightColor(Color.BLUE);


        initJurisdictionLink();
    }

    /**
     * Makes the first 20 characters of the jurisdiction text open an email draft to the support
     * address, and underlines the whole text.
     */
    private void initJurisdictionLink() {
        SpannableString spannableString = new SpannableString(JurisdictionAccepted_Tv.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@wellness-app.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

                // Prefer the Gmail app when it is installed
                final PackageManager pm = getPackageManager();
                // Lists every activity that can handle the send intent. The loop keeps the last
                // one whose package ends in .gm or whose class name contains gmail, and pins the
                // intent to it. With no match the intent stays implicit and the system picks; if
                // nothing handles it at all, startActivity throws ActivityNotFoundException.
                final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                ResolveInfo best = null;
                for (final ResolveInfo info : matches)
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                        best = info;
                if (best != null)
                    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                startActivity(emailIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The clickable range is characters 0 to 20, while the underline below covers the full
        // length.
        spannableString.setSpan(clickableSpan, 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), 20);
        TextView textView = (TextView) findViewById(R.id.activity_isJurisdictionAccepted_Tv);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.BLUE);
    }

    void initParameters() {
        utilDialog = new UtilDialog(this);
        // setError(CharSequence, Drawable) needs the icon's bounds set beforehand, so they are
        // fixed here to the drawable's intrinsic size.
        drawableError = getResources().getDrawable(
                R.drawable.ic_error);
        drawableError.setBounds(0, 0, drawableError.getIntrinsicWidth(),
                drawableError.getIntrinsicHeight());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home. It opens OnBoardActivity with
            // viewpager_position 4 and finishes this screen, so it leaves the back stack.
            case android.R.id.home:
                intent = new Intent(this, OnBoardActivity.class);
                intent.putExtra("viewpager_position", 4);
                startActivity(intent);
                this.finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    // On click methods
    @SuppressWarnings("unused")
    @OnClick(R.id.activity_sign_up_btn_create_account)
    void createAccount() {
        try {
            // validateFields runs first, so a network or field problem stops the request before
            // the checkboxes are read.
            if (validateFields()) {
                String name = editName.getText().toString().trim();
                String email = editEmail.getText().toString().trim();
                String password = editPassword.getText().toString().trim();
                // Both the terms and privacy boxes must be ticked. The marketing box is optional
                // and only reported in the body.
                if (termCheckbox.isChecked() && privacyCheckbox.isChecked()) {
                    // The body has the three checkbox flags at top level and a nested user object
                    // with name, emailId and password. The trimmed password is passed through
                    // MWUtil.encryptToMD5 instead of being sent as typed.
                    JSONObject jsonObject = new JSONObject();
                    JSONObject jsonObjectChild = new JSONObject();
                    jsonObjectChild.put("name", name);
                    jsonObjectChild.put("emailId", email);
                    jsonObjectChild.put("password", MWUtil.encryptToMD5(password));
                    jsonObject.put("isMarketingEmailSubscribed", marketingEmailSubscribedAcceptedCheckbox.isChecked());
                    jsonObject.put("isPrivacyPolicyAccepted", privacyCheckbox.isChecked());
                    jsonObject.put("isTermsRead", termCheckbox.isChecked());
                    jsonObject.put("user", jsonObjectChild);
                    // Opened before the request; onSuccess or onFailure dismisses it.
                    utilDialog.showDialog(R.string.signing_up,
                            UtilDialog.PROGRESS_DIALOG);
                    new VolleyHandler(this).makeJsonObjectRequest(Request.Method.POST, jsonObject, API.URL_USER_SIGN_UP);

                } else {
                    utilDialog.showDialog(R.string.accept_terms, UtilDialog.ALERT_DIALOG);
                }

            } else if (showDialog) {
                utilDialog.showDialog(warningMessage, UtilDialog.ALERT_DIALOG);
            }
        } catch (Exception e) {
            // Any exception, such as a JSONException from put, is only printed and the screen
            // stays as it was.
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.activity_sign_up_tv_login)
    void goToLoginPage() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes sign-up from the back stack, unlike goToTermsPage, where back returns
        // here.
        finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.activity_sign_up_tv_terms)
    void goToTermsPage() {
        startActivity(new Intent(this, TermsConditionsActivity.class));
    }

    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.activity_sign_up_check_show_password)
    void togglePasswordVisibility(boolean checked) {
        // A null transformation shows the password as typed; a new PasswordTransformationMethod
        // masks it again.
        editPassword.setTransformationMethod(checked ? null : new PasswordTransformationMethod());
        // Moves the cursor to the end of the text after the switch.
        editPassword.setSelection(editPassword.getText().toString().length());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.activity_sign_up_tv_terms_of_use)
    void goToTermsOfUse() {
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.activity_sign_up_tv_privacy_policy)
    void goToPrivacyPolicy() {
    }

    /**
     * Checks run in a fixed order and stop at the first failure: network, empty name, name length
     * 4 to 15, email, empty password, then a password with no space and a length of 6 to 20. All
     * text is trimmed first, so " abc " counts as 3 characters and fails the name-length rule.
     * Each field failure sets an inline error with drawableError and focuses that field. Returns
     * true only when every check passes.
     */
    boolean validateFields() {
        boolean isValid = false;
        // Reset on each call so a network warning from an earlier tap is not shown again.
        showDialog = false;
        String name = editName.getText().toString().trim();
        String email = editEmail.getText().toString().trim();
        String password = editPassword.getText().toString().trim();

        if (!MWUtil.isNetworkAvailable(this)) {
            warningMessage = getResources().getString(
                    R.string.network_warning);
            showDialog = true;
        } else if (name.equals("")) {
            warningMessage = getResources().getString(R.string.enter_valid_user_name);
            editName.setError(warningMessage, drawableError);
            editName.requestFocus();
        } else if (name.length() < 4 || name.length() > 15) {
            warningMessage = getResources().getString(R.string.username_length);
            editName.setError(warningMessage, drawableError);
            editName.requestFocus();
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
            warningMessage = getResources().getString(
                    R.string.password_length);
            editPassword.setError(warningMessage, drawableError);
            editPassword.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            event.getAction();
        }
        // Returning false lets the edit text handle every key normally.
        return false;
    }


    @Override
    public void onBackPressed() {
        // Back always goes to OnBoardActivity, without the viewpager_position extra that the up
        // arrow sends, and finishes this screen.
        Intent intent = new Intent(this, OnBoardActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(VolleyResponseListenerJSONArray responseObject, String status, String msg, String url) {
        {
            Log.i(TAG, "onSuccess");
            // The cast needs the caller to pass a ResponseData; anything else throws
            // ClassCastException.
            User user = ((ResponseData) responseObject).getUser();
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            editor = sharedPreferences.edit();
            editor.putBoolean("IsLoggedIn", true);
            editor.putBoolean("IsFirstVisit", false);
            editor.putBoolean("is_Preview", true);
            editor.putBoolean("is_Preview", true);
            // commit writes synchronously, so the flags are stored before the next activity
            // starts.
            editor.commit();
            MindwoksApp.saveUserDetails(user);
            // Users without a subscription go to SubscribeActivity with isSubscribedUser set to
            // false, and others go to HomeActivity. Both paths finish this screen.
            if (!user.isSubscribedUser()) {
                Intent intent = new Intent(this, SubscribeActivity.class);
                intent.putExtra("isSubscribedUser", false);
                startActivity(intent);
                finish();
            }else {
                startActivity(new Intent(this, HomeActivity.class));
                finish(); }}
    }

    @Override
    public void onFailure(String status, String errorMessage, String url) {
        {
            Log.i(TAG, "onFailure");
            // The progress dialog opened in createAccount is closed before the error message is
            // shown as an alert. The screen stays open for another attempt.
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
            utilDialog.showDialog(errorMessage, UtilDialog.ALERT_DIALOG);
        }
    }
}
