/*
 * Builds a summary screen from two intent extras: the practice type picks an icon and a title, and
 * an optional time string fills a line that is otherwise hidden. Both the Home button and back
 * lead to HomeActivity and close this screen.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.util.Constants;

/**
 * Shows the finished practice ("ActivityType" 1 daily cup, 2 guided, 3 go solo, with the icons and
 * titles of SummaryFragment) and its time ("totalTime") when given; leads back to Home.
 */
public class CompleteActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_complete_iv_activity_icon)
    ImageView ivActivityIcon;
    @BindView(R.id.activity_complete_tv_activity_type)
    TextView tvActivityType;
    @BindView(R.id.activity_complete_tv_time)
    TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.session_complete);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Daily cup is the fallback, so a missing extra or any type other than guided and go solo
        // shows it.
        int iconResId = R.drawable.ic_g_daily_cup;
        int titleResId = R.string.daily_cup;
        // Each matching case swaps the icon and the title together, so the two always describe the
        // same practice.
        switch (getIntent().getIntExtra("ActivityType", Constants.TYPE_DAILY_CUP)) {
            case Constants.TYPE_GUIDED_MEDITATION:
                iconResId = R.drawable.ic_g_guided_meditation;
                titleResId = R.string.guided_meditations;
                break;
            case Constants.TYPE_GO_SOLO:
                iconResId = R.drawable.ic_g_go_solo;
                titleResId = R.string.go_solo_meditation;
                break;
        }
        ivActivityIcon.setImageResource(iconResId);
        tvActivityType.setText(titleResId);
        String totalTime = getIntent().getStringExtra("totalTime");
        // A time such as "12:05" is placed into the session_time string; without the extra the
        // line is removed from the layout rather than left blank.
        if (totalTime != null)
            tvTime.setText(getString(R.string.session_time, totalTime));
        else
            tvTime.setVisibility(View.GONE);
    }

    @OnClick(R.id.activity_complete_btn_home)
    @Override
    public void onBackPressed() {
        // Finishing here keeps this screen off the stack under Home.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
