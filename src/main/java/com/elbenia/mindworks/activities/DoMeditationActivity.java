/*
 * Loads one content row from the local database by the "id" extra and fills the screen from it;
 * the play button either asks for a subscription, hands a video to VideoPlayerActivity, or plays
 * and pauses an audio through an asynchronously prepared MediaPlayer. While audio plays,
 * runnableUpdateTime repeats every second on mHandler to move the progress bar and time text. The
 * time reached goes through saveMeditationSummary at completion, or in onDestroy when playback
 * started but did not complete, and the server's reply updates weekly stats in shared preferences.
 */
package com.elbenia.mindworks.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.adapters.ContentAdapter;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.Teacher;
import com.elbenia.mindworks.vos.User;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows one stored content ("id"; "name" and "ActivityType" 5 mind talk, 2 guided, 6 course, which
 * a deep link leaves out) and plays it: a video through VideoPlayerActivity, an audio here on
 * MediaPlayer as DailyCupActivity does, saving the time played and opening CompleteActivity at the
 * end. A locked content leads to the subscription as the adapters do.
 */
public class DoMeditationActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, VolleyResponseListener {
    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)TextView tvTitle;
    @BindView(R.id.activity_do_meditation_tv_duration)TextView tvDuration;
    @BindView(R.id.activity_do_meditation_tv_description)TextView tvDescription;
    @BindView(R.id.activity_do_meditation_tv_trainer_name)TextView tvTrainerName;
    @BindView(R.id.activity_do_meditation_iv_trainer_pic)ImageView ivTrainerPic;
    @BindView(R.id.activity_do_meditation_iv_play)ImageView ivPlay;
    @BindView(R.id.activity_do_meditation_progress_bar)ProgressBar progressBar;
    @BindView(R.id.activity_do_meditation_tv_current_time)TextView tvCurrentTime;

    private DataSource dataSource;
    private SharedPreferences sharedPreferences;
    private MediaContent mediaContent;
    private String contentTitle;
    private int activityType;
    /**
     * Set in onPrepared, so an audio plays only once it is ready.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set on start and cleared on completion; onDestroy saves the time reached only while it is
     * set.
     */
    private boolean isMediaPlayerStarted;
    /**
     * Created with the activity on the main thread, so runnableUpdateTime, posted here, may touch
     * views.
     */
    private Handler mHandler = new Handler();
    private MWUtil mwUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_meditation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        dataSource = new DataSource(this);
        // Opened before the early finish below, so onDestroy's close has an open source to close.
        dataSource.open();
        loadContent();
        // No matching row means nothing to show, so the screen closes before any view is filled.
        if (mediaContent == null) {
            finish();
            return;
        }
        contentTitle = getIntent().hasExtra("name") ? getIntent().getStringExtra("name") : mediaContent.getVideoAudioTitle();
        // Without the extra, the type is worked out from the row's Activities value.
        activityType = getIntent().getIntExtra("ActivityType", ContentAdapter.getContentType(mediaContent.getActivities()));
        mwUtil = new MWUtil();
        mwUtil.initMenuView(this, activityType);
        initViews();
    }

    void loadContent() {
        // A missing "id" extra queries for "-1"; with no row returned mediaContent keeps its
        // previous value, which is null on the first call.
        ArrayList<MediaContent> listMediaContents = dataSource.getSavedMediaContents("mindworks_content", "ContentId=?", null, String.valueOf(getIntent().getIntExtra("id", -1)));
        if (listMediaContents.size() > 0)
            mediaContent = listMediaContents.get(0);
    }

    void initViews() {
        tvTitle.setText(contentTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The stored duration is shown at first and replaced by the player's own once prepared.
        tvDuration.setText(mediaContent.getTotalDuration());
        tvDescription.setText(mediaContent.getVideoAudioDescription());
        Teacher teacher = mediaContent.getTeacher();
        tvTrainerName.setText(getString(R.string.by) + " " + teacher.getFirstName() + " " + teacher.getLastName());
        Picasso.with(this)
                .load(teacher.getProfilePicThumbnail())
                .centerCrop()
                .fit()
                .transform(MWUtil.transformationCircle())
                .placeholder(R.drawable.ic_trainer)
                .into(ivTrainerPic);
        // A locked content gets no player, so taps take the subscription branch; a video is played
        // in another screen, so it needs none either.
        if (!mediaContent.isLocked() && !Constants.TYPE_VIDEO.equals(mediaContent.getContentType()))
            prepareMediaPlayer();
    }

    void prepareMediaPlayer() {
        try {
            MediaPlayer player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setDataSource(mediaContent.getVideoAudioUrl());
            // prepareAsync returns at once and onPrepared receives the player later; until then
            // play taps do nothing because mediaPlayer is still null. An exception here is only
            // printed, leaving the screen without a player.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        mediaPlayer.setOnCompletionListener(this);
        // The bar counts whole seconds: a 125000 ms audio gives a maximum of 125, matching the
        // seconds set by runnableUpdateTime.
        progressBar.setMax(mp.getDuration() / 1000);
        tvDuration.setText(MWUtil.calculateDuration(mp.getDuration()));
    }

    @OnClick(R.id.activity_do_meditation_iv_play) void playPauseMusic() {
        // An unset is_Preview flag reads as true and so leads to SubscribeActivity, whose result
        // comes back to onActivityResult under REQUEST_SUBSCRIPTION.
        if (mediaContent.isLocked()) {
            // As ContentAdapter: a preview visitor goes to onboarding's account page, others to
            // the subscription.
            if (sharedPreferences.getBoolean("is_Preview", true))
                startActivityForResult(new Intent(this, SubscribeActivity.class), Constants.REQUEST_SUBSCRIPTION);
            else
                startActivity(new Intent(this, OnBoardActivity.class).putExtra("viewpager_position", 4));
        } else if (Constants.TYPE_VIDEO.equals(mediaContent.getContentType())) {
            // The video player gets the type, id, title and URL, so this screen's MediaPlayer is
            // not involved for videos.
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("ActivityType", activityType);
            intent.putExtra("id", mediaContent.getId());
            intent.putExtra("name", contentTitle);
            intent.putExtra("VideoUrl", mediaContent.getVideoAudioUrl());
            startActivity(intent);
        } else if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // Pausing stops the once-a-second update so the bar and time freeze where playback
                // stopped.
                mHandler.removeCallbacks(runnableUpdateTime);
            } else {
                mediaPlayer.start();
                // Marks that onDestroy should report the position reached if the screen closes
                // before completion.
                isMediaPlayerStarted = true;
                // Called on the main thread, so the first update runs at once and then reschedules
                // itself.
                runOnUiThread(runnableUpdateTime);
            }
            // Reads the state after the toggle: playing shows the pause icon, paused the play
            // icon.
            ivPlay.setImageResource(mediaPlayer.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
        }
    }

    @OnClick(R.id.activity_do_meditation_relative_trainer_details) void showTrainer() {
        // Pausing through playPauseMusic also stops the updater and resets the icon before the
        // profile opens.
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            playPauseMusic();
        Teacher teacher = mediaContent.getTeacher();
        Intent intent = new Intent(this, TrainerProfileActivity.class);
        intent.putExtra("id", teacher.getTeacherId());
        intent.putExtra("name", teacher.getFirstName() + " " + teacher.getLastName());
        intent.putExtra("About", teacher.getShortBio());
        intent.putExtra("ProfilePic", teacher.getProfilePic());
        startActivity(intent);
    }

    /**
     * A bought subscription unlocks the stored contents, so the content is read again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful subscription reloads; initViews then prepares the player for a now
        // unlocked audio.
        if (requestCode == Constants.REQUEST_SUBSCRIPTION && resultCode == RESULT_OK) {
            loadContent();
            initViews();
        }
    }

    @Override
    public void onBackPressed() {
        // An open side menu takes the back press first; otherwise the default back finishes the
        // screen.
        if (mwUtil.isMenuVisible)
            mwUtil.closeMenuView();
        else
            super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Cleared first so onDestroy does not report the same session a second time.
        isMediaPlayerStarted = false;
        mHandler.removeCallbacks(runnableUpdateTime);
        String totalTime = MWUtil.calculateDuration(mp.getDuration());
        saveMeditationSummary(totalTime);
        progressBar.setProgress(0);
        tvCurrentTime.setText("00:00");
        ivPlay.setImageResource(R.drawable.ic_play);
        // The completion screen gets type 2, as VideoPlayerActivity gives it.
        Intent intent = new Intent(this, CompleteActivity.class);
        intent.putExtra("ActivityType", Constants.TYPE_GUIDED_MEDITATION);
        intent.putExtra("totalTime", totalTime);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending post on mHandler keeps runnableUpdateTime from reading the player
        // after it is released below.
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            if (isMediaPlayerStarted)
                saveMeditationSummary(MWUtil.calculateDuration(mediaPlayer.getCurrentPosition()));
            mediaPlayer.release();
        }
        // Closed last, since the offline path of saveMeditationSummary writes through it.
        dataSource.close();
    }

    /**
     * Posts the time played, or stores it offline, as DailyCupActivity does.
     */
    void saveMeditationSummary(String totalTime) {
        try {
            // Without a network the time goes to the data source's offline stats with the content
            // id, and no request is sent.
            if (!MWUtil.isNetworkAvailable(this)) {
                dataSource.insertOfflineStats(totalTime, mediaContent.getId());
                return;
            }
            JSONObject requestBody = new JSONObject();
            // The server gets an hours field in front: a totalTime of "12:05" is sent as
            // "00:12:05".
            requestBody.put("totalTime", "00:" + totalTime);
            requestBody.put("mindworkContents", new JSONObject().put("id", mediaContent.getId()));
            String url = API.URL_SAVE_MEDITATION_SUMMARY + "?timeZone=" + MWUtil.getCurrentTimezoneOffset();
            new VolleyHandler(this).makeJsonObjectRequest(Request.Method.POST, requestBody, MWUtil.prepareUrl(url));
        } catch (Exception e) {
            // A failure while building or sending the request is printed and nothing is stored.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(VolleyResponseListenerJSONArray responseData, String status, String msg, String url) {
        // Only the summary post's reply is used; its user carries the updated weekly attendance
        // and totals.
        if (url.startsWith(API.URL_SAVE_MEDITATION_SUMMARY)) {
            User user = ((ResponseData) responseData).getUser();
            // commit writes synchronously, so the values are on disk before the method returns.
            sharedPreferences.edit()
                    .putFloat("DailyCupWeekAttendance", user.getDailyCupWeekAttendance())
                    .putFloat("GoSoloWeekAttendance", user.getGoSoloWeekAttendance())
                    .putFloat("GuidedMeditationWeekAttendance", user.getGuidedMeditationWeekAttendance())
                    .putInt("NoOfTotalDays", user.getNoOfTotalDays())
                    .putInt("NoOfSessions", user.getNoOfSessions())
                    .commit();
        }
    }

    @Override
    public void onFailure(String status, String msg, String url) {
    }

    Runnable runnableUpdateTime = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread each second while playing; a position of 61500 ms sets the
            // bar to 61.
            int currentDuration = mediaPlayer.getCurrentPosition();
            progressBar.setProgress(currentDuration / 1000);
            tvCurrentTime.setText(MWUtil.calculateDuration(currentDuration));
            // Rescheduling only while playing lets a pause or the end of playback stop the loop on
            // its own.
            if (mediaPlayer.isPlaying())
                mHandler.postDelayed(this, 1000);
        }
    };
}
