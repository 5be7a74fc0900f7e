/*
 * Asks for an email, posts it to the forgot-password API, and then turns the same screen into a
 * confirmation. resetPassword relies on validateFields, which sets warningMessage and showDialog
 * as side effects that resetPassword then reads. A valid email is sent as JSON while a progress
 * dialog shows. onSuccess and onFailure, the VolleyResponseListener callbacks, close that dialog;
 * a success flips isPasswordReset so the button then leads to login. Back and the up arrow both go
 * to LoginActivity rather than the previous screen.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import org.json.JSONObject;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnKeyListener,VolleyResponseListener {

    private static final String TAG = "ResetPasswordActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_reset_password_edit_email)
    EditText editEmail;
    @BindView(R.id.activity_reset_password_tv_account)
    TextView tvAccount;
    @BindView(R.id.activity_reset_password_tv_login)
    TextView tvLogin;
    @BindView(R.id.activity_reset_password_tv_heading)
    TextView tvHeading;
    @BindView(R.id.activity_reset_password_iv_reset)
    ImageView ivReset;
    @BindView(R.id.activity_reset_password_btn_reset_password)
    Button btnResetPassword;
    @BindView(R.id.activity_reset_password_layout_email)
    LinearLayout layoutMail;

    /**
     * showDialog is true only when validation failed for lack of network; isPasswordReset becomes
     * true after a successful request.
     */
    private boolean showDialog,isPasswordReset;
    private UtilDialog utilDialog;
    private String warningMessage;
    Drawable drawableError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        initParameters();
        initViews();

    }

    void initViews(){

        tvTitle.setText(R.string.reset_your_password);
        editEmail.setOnKeyListener(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
    }

    void initParameters(){
        utilDialog=new UtilDialog(this);
        drawableError=getResources().getDrawable(R.drawable.ic_error);
        // setError with an icon needs the drawable's bounds already set; here they are its
        // intrinsic size.
        drawableError.setBounds(0,0,drawableError.getIntrinsicWidth(),drawableError.getIntrinsicHeight());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @OnClick(R.id.activity_reset_password_btn_reset_password) void resetPassword(){

        // After a successful reset the same button reads as login, so a tap goes to LoginActivity
        // through onBackPressed instead of sending another request.
        if(isPasswordReset){
            onBackPressed();
            return;
        }
        try {
            if(validateFields()){
                final String email = editEmail.getText().toString().trim();
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("emailId",email);
                utilDialog.showDialog(R.string.resetting_password,UtilDialog.PROGRESS_DIALOG);
                final VolleyHandler volleyHandler = new VolleyHandler(this);
                volleyHandler.makeJsonObjectRequest(Request.Method.POST,jsonObject,API.URL_FORGOT_PASSWORD);
            }else
                if(showDialog)
                    utilDialog.showDialog(warningMessage,UtilDialog.ALERT_DIALOG);
        }catch (Exception e){
            // JSONObject.put declares JSONException; whatever is caught here is only printed, and
            // the user sees nothing.
            e.printStackTrace();
        }


    }
    @OnClick(R.id.activity_reset_password_tv_login) void loginOrSignUp(){
        final Intent intent = new Intent(this,SignUpActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so going back from sign-up does not return here.
        finish();
    }

    boolean validateFields(){
        boolean isValid=false;
        showDialog=false;
        final String email = editEmail.getText().toString().trim();

        // The network is checked first; when offline the email is not examined and the warning
        // goes to a dialog.
        if(!MWUtil.isNetworkAvailable(this)){
            showDialog=true;
            warningMessage=getResources().getString(R.string.network_warning);
        }else
            if(email.equals("") || !MWUtil.isEmailValid(email)){
                warningMessage=getResources().getString(R.string.enter_valid_email_id);
                editEmail.setError(warningMessage,drawableError);
                editEmail.requestFocus();
            }else
                isValid=true;
        return isValid;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

        if(keyCode == KeyEvent.KEYCODE_ENTER ) {
            keyEvent.getAction();
        }

        // Returning false never consumes a key, so the EditText handles every key, Enter included,
        // in its usual way.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back always opens LoginActivity and finishes this screen, instead of returning to
        // whatever came before.
        final Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(VolleyResponseListenerJSONArray responseData, String status, String msg,String url) {

        Log.i(TAG, "onSuccess");
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        // The value is toggled rather than set, but only one success can arrive, because
        // resetPassword returns early once isPasswordReset is true.
        isPasswordReset=!isPasswordReset;
        // INVISIBLE keeps the email row's space, so the rest of the layout does not move.
        layoutMail.setVisibility(isPasswordReset?View.INVISIBLE:View.VISIBLE);
        ivReset.setImageResource(isPasswordReset?R.drawable.logo_key:R.drawable.logo_reset_password);
        tvHeading.setText(isPasswordReset?R.string.reset_message:R.string.forgot_password);
        btnResetPassword.setText(isPasswordReset?R.string.login_:R.string.reset_password);

    }

    @Override
    public void onFailure(String status, String error, String url) {
        Log.i(TAG, "onFailure");
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        // The error text is shown as given in an alert, and the form stays as it was so the user
        // can retry.
        utilDialog.showDialog(error,UtilDialog.ALERT_DIALOG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
