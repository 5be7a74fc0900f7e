/*
 * Shows the terms of use web page under a toolbar with a back arrow, keeping a progress bar in
 * view until the page has loaded. onCreate binds the views, sets up the toolbar, installs a
 * WebViewClient whose onPageFinished hides the progress bar, and only then starts the load. The up
 * arrow leaves the screen through onBackPressed.
 */
package com.elbenia.mindworks.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbenia.mindworks.R;

/**
 * Shows the terms of use page in a WebView.
 */
public class TermsConditionsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_terms_conditions_web_view)
    WebView webView;
    @BindView(R.id.activity_terms_conditions_progress_bar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);
        // Must follow setContentView, since the annotated fields are looked up in the layout just
        // set; every later use of the toolbar, title, WebView and progress bar depends on it.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.terms_of_use_title);
        setSupportActionBar(toolbar);
        // The toolbar's own TextView carries the title, so the action bar's built-in title is
        // turned off to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);

        // With a WebViewClient set, links tapped in the page also load inside this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // INVISIBLE keeps the bar's space in the layout, so the page does not shift when
                // it disappears.
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
        // Loading starts after the client is set, so the first onPageFinished reaches it.
        webView.loadUrl("http://wellness-app.example/terms-of-use/");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the up arrow enabled above.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
