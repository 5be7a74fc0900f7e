/*
 * Shows an event's registration page in a WebView under a toolbar with a back arrow. onCreate
 * binds the views. initParameters then reads the EventUrl and id extras and, if the network is
 * available, reports the event id to the server; otherwise it shows an alert dialog. initViews
 * sets up the toolbar and loads the URL with JavaScript enabled. Later link clicks stay inside the
 * same WebView, and the progress bar shows until each page finishes. The request's success and
 * failure callbacks only print to standard output.
 */
package com.elbenia.mindworks.activities;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterEventActivity extends AppCompatActivity implements VolleyResponseListener {

    private static final String TAG = "RegisterEventActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_register_event_web_view)
    WebView webView;
    @BindView(R.id.activity_register_event_progress_bar)
    ProgressBar progressBar;
    private String eventUrl;
    private int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_event);
        ButterKnife.bind(this);
        // initParameters must run first, because initViews loads eventUrl and initParameters is
        // what sets it.
        initParameters();
        initViews();
    }

    UtilDialog utilDialog;

    void initParameters() {
        utilDialog = new UtilDialog(this);
        eventUrl = getIntent().getStringExtra("EventUrl");
        // The id defaults to 0 when the extra is absent, and that 0 is still sent when the network
        // is available.
        eventId=getIntent().getIntExtra("id", 0);
        if (!MWUtil.isNetworkAvailable(this)) {
            utilDialog.showDialog(R.string.update_data_message, UtilDialog.ALERT_DIALOG);
        } else {
            loadMindWorksupdateEventViewCountApi(eventId);

        }
    }

    /**
     * Sends {"id": eventId} to the update-event-count endpoint. It is sent as a PUT.
     */
    private void loadMindWorksupdateEventViewCountApi(int eventId) {
        JSONObject jsonObject  = new JSONObject();
        try {
            jsonObject.put("id",eventId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The activity, which implements VolleyResponseListener, is passed to the handler.
        VolleyHandler volleyHandler = new VolleyHandler(this);

        volleyHandler.makeJsonObjectRequest(Request.Method.PUT, jsonObject,
                API.URL_UPDATE_EVENT_VIEW_COUNT);
    }

    void initViews() {
        tvTitle.setText(R.string.register_event);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // eventUrl comes straight from the EventUrl extra, and getStringExtra gives null when that
        // extra is missing.
        webView.loadUrl(eventUrl);

        // The flag mask is non-zero only for debuggable builds, so web contents debugging is
        // turned on only in those builds.
        if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

    webView.setWebViewClient(new WebViewClient()
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {

            progressBar.setVisibility(View.VISIBLE);
            // Returning true after loading the URL here keeps navigation inside this WebView
            // rather than passing it to another app. The progress bar shown above is hidden again
            // in onPageFinished.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.INVISIBLE);
        }
    });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything adds no menu items, which leaves only the
        // navigation arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar's up arrow arrives as android.R.id.home and is handled the same way
                // as the back key.
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(VolleyResponseListenerJSONArray responseData, String status, String

            msg, String url) {
        System.out.println("success"+responseData);
    }

    @Override
    public void onFailure(String status, String msg, String url) {

        System.out.println("status" + status);

    }}
