/*
 * Shows the about screen under the app's custom toolbar title and side menu; back first closes the
 * menu, then goes Home.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;

/**
 * Tells what the app offers, with the menu.
 */
public class AboutActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;

    private MWUtil mwUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.about_title);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden because tvTitle carries the screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mwUtil = new MWUtil();
        mwUtil.initMenuView(this, Constants.TYPE_ABOUT);
    }

    @Override
    public void onBackPressed() {
        if (mwUtil.isMenuVisible)
            mwUtil.closeMenuView();
        else {
            // Finishing here means back from Home does not return to this screen.
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }
}
