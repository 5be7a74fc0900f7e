/*
 * Runs a purchase through Billing and, if one comes back, posts its package name, subscription id
 * and purchase token to the server with VolleyHandler. The server's answer arrives in onSuccess or
 * onFailure. subscribe stores the purchase in a field because onSuccess later reads its
 * expiryDate, so onSuccess relies on subscribe having run first. On success the subscription flag
 * and expiry date are stored and the locked stored contents are updated.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import billing.Billing;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.User;

import org.json.JSONObject;

/**
 * Offers the subscription; a purchase is saved on the server, unlocks the stored contents and
 * returns RESULT_OK, or opens Home when no caller waits for the result.
 */
public class SubscribeActivity extends AppCompatActivity implements VolleyResponseListener {
    private static final String TAG = "SubscribeActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;

    private UtilDialog utilDialog;
    /**
     * Set by subscribe and read by onSuccess; it is null before the first tap or after a failed
     * purchase.
     */
    private Billing.Purchase purchase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        ButterKnife.bind(this);
        utilDialog = new UtilDialog(this);
        tvTitle.setText(R.string.subscribe_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
    }

    @OnClick(R.id.activity_subscribe_btn_subscribe)
    void subscribe() {
        purchase = Billing.purchase();
        // A null purchase means nothing was bought: an alert is shown and no request is sent.
        if (purchase == null) {
            utilDialog.showDialog(R.string.subscription_not_purchased, UtilDialog.ALERT_DIALOG);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Constants.PACKAGE_NAME, getPackageName());
            jsonObject.put(Constants.SUBSCRIPTION_ID, purchase.subscriptionId);
            jsonObject.put(Constants.PURCHASE_TOKEN, purchase.purchaseToken);
            utilDialog.showDialog(R.string.saving_subscription, UtilDialog.PROGRESS_DIALOG);
            new VolleyHandler(this).makeJsonObjectRequest(Request.Method.POST, jsonObject, API.URL_SAVE_SUBSCRIPTION_DETAILS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow and the back button share one route, so both always open
            // OnBoardActivity with viewpager_position 4. Back does this even when a caller is
            // waiting for a result, and no RESULT_OK is set on that path.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, OnBoardActivity.class);
        intent.putExtra("viewpager_position", 4);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(VolleyResponseListenerJSONArray responseObject, String status, String message, String url) {
        Log.i(TAG, "onSuccess");
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        // Only the save-subscription response is acted on; a response for any other URL just
        // closes the progress dialog.
        if (url.equals(API.URL_SAVE_SUBSCRIPTION_DETAILS)) {
            User user = ((ResponseData) responseObject).getUser();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            // The stored flag comes from the server's user, not from the purchase alone, while the
            // expiry date comes from the purchase.
            editor.putBoolean(Constants.IS_SUBSCRIBED_USER, user.isSubscribedUser());
            editor.putString(Constants.EXPIRY_DATE, purchase.expiryDate);
            editor.commit();
            DataSource dataSource = new DataSource(this);
            // A short-lived DataSource is opened and closed around the single update, since this
            // activity keeps no open connection.
            dataSource.open();
            dataSource.updateLockContents();
            dataSource.close();
            // Set before finish so that a caller that started this screen for a result receives
            // RESULT_OK and rebinds its rows.
            setResult(RESULT_OK);
            // getCallingActivity is null when the screen was started with startActivity, as
            // LoginActivity does, so Home is opened in that case.
            if (getCallingActivity() == null)
                startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void onFailure(String status, String message, String url) {
        Log.i(TAG, "onFailure");
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        utilDialog.showDialog(message, UtilDialog.ALERT_DIALOG);
    }
}
