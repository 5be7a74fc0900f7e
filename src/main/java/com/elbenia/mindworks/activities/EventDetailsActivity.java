/*
 * Shows one live event's details, read from the local database by the content id passed in the
 * launching intent. onCreate binds the views, then initParameters loads the event row and
 * initViews fills the toolbar, images, trainer name, time and description from it; initViews
 * relies on eventContent being loaded first and shows nothing event-specific when no row matched.
 * The registration and share layouts call registerEvent and shareEvent, which open the event URL,
 * start RegisterEventActivity or send a plain-text share. The DataSource opened while loading
 * stays open for the activity's life and is closed in onDestroy.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.vos.MediaContent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EventDetailsActivity extends AppCompatActivity {

    /**
     * Id of the event row to show, read from the "id" intent extra, with 276 used when the extra
     * is absent.
     */
    int contentId;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private static final String TAG = "EventDetailsActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_live_event_details_iv_trainer_pic)
    ImageView ivTrainerPic;
    @BindView(R.id.activity_live_event_details_tv_trainer_name)
    TextView tvTrainerName;
    @BindView(R.id.activity_live_event_details_layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.activity_live_event_details_layout_registration)
    LinearLayout layoutRegister;
    @BindView(R.id.activity_live_event_details_tv_time)
    TextView tvEventTime;
    @BindView(R.id.activity_live_event_details_tv_short_bio)
    TextView tvShortBio;
    @BindView(R.id.activity_live_event_details_tv_title)
    TextView tvEventTitle;
    @BindView(R.id.activity_live_event_details_iv_event)
    ImageView ivEvent;
    @BindView(R.id.activity_live_event_details_relative_event)
    RelativeLayout relativeEvent;
    @BindView(R.id.activity_live_event_details_layout_time)
    LinearLayout linearEvent;
    /**
     * First matching database row, or null when none matched; every handler checks for null before
     * using it.
     */
    private MediaContent eventContent;
    DataSource dataSource;
    /**
     * Id of the last matching row, passed on as the "id" extra to RegisterEventActivity; stays 0
     * when nothing matched.
     */
    int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_event_details);
        // Binding must happen before initViews, which writes to the bound fields; without it they
        // would be null.
        ButterKnife.bind(this);
        // Loads eventContent before initViews reads it.
        initParameters();
        initViews();
    }

    void initParameters() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(EventDetailsActivity.this);
        editor = sharedPreferences.edit();

        contentId = getIntent().getIntExtra("id", 276);

        // Create data source
        dataSource = new DataSource(this);
        // open the data bases connection
        dataSource.open();
        // getting all saved event contents
        ArrayList<MediaContent> eventContents = dataSource.getSavedMediaContents("mindworks_content", "ContentId=" + contentId, null);
        // Only the first row becomes eventContent; an empty result leaves it null.
        if (eventContents.size() > 0) {
            eventContent = eventContents.get(0);
        }
        for (int i = 0; i < eventContents.size(); i++) {
            eventId = eventContents.get(i).getId();
        }
    }

    void initViews() {
        tvTitle.setText(R.string.live_events);
        // The toolbar becomes the action bar, so its navigation icon reports clicks as
        // android.R.id.home, handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        // The built-in title is hidden because tvTitle inside the toolbar shows the heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        if (eventContent != null) {
            tvEventTitle.setText(eventContent.getVideoAudioTitle());

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            Log.i(TAG, "height: " + height);
            // The event image area is half the screen height minus 270 pixels; for a
            // 1920-pixel-tall display that is 1920 / 2 = 960, then 960 - 270 = 690.
            height = height / 2;
            height = height - 270;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            Log.i(TAG, "Measured height: " + height);
            relativeEvent.setLayoutParams(params);

            Picasso.with(EventDetailsActivity.this).load(eventContent.getVideoThumbnail()).into(ivEvent);

            // The trainer picture is cropped to fill the view, made circular by
            // MWUtil.transformationCircle and shows the placeholder drawable while loading.
            Picasso.with(EventDetailsActivity.this).load(eventContent.getTeacher().getProfilePicThumbnail()).centerCrop().fit().transform(MWUtil.transformationCircle()).placeholder(R.drawable.ic_place_holder).into(ivTrainerPic);
            tvTrainerName.setText(eventContent.getTeacher().getFirstName() + " " + eventContent.getTeacher().getLastName());
            // Hide time/date if the event is "FOREVER"
            if (eventContent.isForever()) {
                linearEvent.setVisibility(View.GONE);
                tvEventTime.setVisibility(View.GONE);
            } else {
                tvEventTime.setText(MWUtil.convertUtcToLocal(eventContent.getLiveEventTime(), MWUtil.FORMAT_LOCAL_EVENT));
            }
            // Challenge events that are not forever get a date-only format, replacing the text set
            // just above.
            if (eventContent.isChallenges() && !eventContent.isForever()) {
                tvEventTime.setVisibility(View.VISIBLE);
                tvEventTime.setText(MWUtil.convertUtcToLocal(eventContent.getLiveEventTime(), MWUtil.FORMAT_DATE));

            }
            tvShortBio.setText(eventContent.getVideoAudioDescription());

            // Line count is only known after the view has been laid out, so the check runs in a
            // Runnable posted to the view rather than straight after setText.
            tvShortBio.post(new Runnable() {
                @Override
                public void run() {
                    if (tvShortBio.getLineCount() > 3) {
                        // Descriptions longer than three lines are handed to ResizableCustomView
                        // with a three-line limit and a "...read more" label.
                        ResizableCustomView.doResizeTextView(tvShortBio, 3, "...read more", true);
                    }
                }
            });
        }
    }

    @OnClick(R.id.activity_live_event_details_layout_registration)
    void registerEvent() {
        // With no loaded event a tap does nothing.
        if (eventContent != null) {
            // If user has membership, open link in default browser
            // else, register them for the event
            if (eventContent.isMembership()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(eventContent.getVideoAudioUrl()));
                startActivity(intent);
            } else {
                Intent intent = new Intent(EventDetailsActivity.this, RegisterEventActivity.class);
                intent.putExtra("EventUrl", eventContent.getVideoAudioUrl());
                intent.putExtra("id", eventId);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.activity_live_event_details_layout_share)
    void shareEvent() {
        if (eventContent != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shared text is the title, description and URL on separate lines, offered to any app
            // that accepts text/plain.
            sendIntent.putExtra(Intent.EXTRA_TEXT, eventContent.getVideoAudioTitle() + "\n" + eventContent.getVideoAudioDescription() + "\n" + eventContent.getVideoAudioUrl());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in initParameters, which onCreate always runs, so
        // dataSource is set by this point.
        dataSource.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the options menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow arrives as android.R.id.home and acts like the system Back
            // key.
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        // Any other item falls back to default handling.
        return super.onOptionsItemSelected(item);
    }
}
