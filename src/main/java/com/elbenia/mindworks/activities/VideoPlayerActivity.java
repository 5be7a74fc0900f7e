/*
 * Plays one meditation video, preferring a copy on external storage over the URL passed in the
 * intent, and reports how long was watched. onCreate binds the views, reads the intent extras and
 * opens the DataSource, then initViews starts playback through prepareVideoPlayer. A session ends
 * either in completeMeditation, reached by the done tap or onCompletion, or in onDestroy. Both
 * paths turn a position in milliseconds into a duration with MWUtil.calculateDuration and call
 * saveMeditationSummary, which posts to the server when online and otherwise stores an offline
 * record. The server's reply refreshes attendance counters in shared preferences.
 */
package com.elbenia.mindworks.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.User;

import java.io.File;

import org.json.JSONObject;

public class VideoPlayerActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, VolleyResponseListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * TAG for Logging
     */
    private static final String TAG = "VideoPlayerActivity";


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar_tv_done)
    TextView tvDone;
    @BindView(R.id.activity_video_player_video_view)
    VideoView videoView;
    @BindView(R.id.activity_video_player_progress_bar)
    ProgressBar progressBar;
    /**
     * Decides whether back navigation is allowed and whether completion opens CompleteActivity.
     */
    private int activityType;
    /**
     * Prefixes the local file name and identifies the content in the saved summary.
     */
    private int contentId;
    private String contentTitle;
    /**
     * Set when playback is requested and cleared by completeMeditation; onDestroy saves a summary
     * only while it is true, so one session is not saved twice.
     */
    private boolean isMediaPlayerStarted;
    private boolean fileExists;
    private DataSource dataSource;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private String videoUrl;
    /**
     * Set by onError; it makes onCompletion finish without saving and makes onDestroy skip its
     * save.
     */
    private boolean errorOccurred;
    /**
     * The last position in milliseconds, captured in onPause and read by onDestroy.
     */
    private int playedPosition;
    UtilDialog utilDialog;
    String fileNameWithExt;
    String fileVideoAudioUrl;
    /**
     * Stays 0 until the completion branch first runs, then 1, so a second completeMeditation call
     * in the same instance does not open the completion screen again.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Views must be bound before initViews, which reads tvTitle, toolbar and videoView.
        ButterKnife.bind(VideoPlayerActivity.this);
        // initParameters has to run first because initViews needs contentTitle and videoUrl from
        // the intent.
        initParameters();
        initViews();
    }

    /**
     * For initialisation of Parameters
     */
    void initParameters() {

        utilDialog = new UtilDialog(VideoPlayerActivity.this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        // An intent without "ActivityType" is handled as a guided meditation, which also blocks back
        // navigation.
        activityType = getIntent().getIntExtra("ActivityType", Constants.TYPE_GUIDED_MEDITATION);
        // Falls back to -1 when the intent has no "id" extra.
        contentId = getIntent().getIntExtra("id", -1);
        contentTitle = getIntent().getStringExtra("name");
        videoUrl = getIntent().getStringExtra("VideoUrl");

        // A missing id prepares a file-not-found dialog whose OK button opens HomeActivity.
        if (contentId == -1) {
            Resources resources = getResources();
            AlertDialog.Builder ad = new AlertDialog.Builder(VideoPlayerActivity.this);
            ad.setMessage(R.string.file_not_found);
            ad.setTitle(R.string.app_name);
            ad.setPositiveButton(resources.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            startActivity(new Intent(VideoPlayerActivity.this, HomeActivity.class));

                        }
                    });

        }

        // The database stays open for the whole activity so saveMeditationSummary can insert
        // offline stats; it is closed at the end of onDestroy.
        dataSource = new DataSource(this);
        dataSource.open();

    }


    /**
     * For initialisation of Views
     */
    void initViews() {
        tvTitle.setText(contentTitle);
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX; using sp
        // here would scale it a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.edit_text_size));
        tvDone.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        // The default toolbar title is hidden because tvTitle shows the content name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        prepareVideoPlayer();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The surface, and the player with it, is gone by onDestroy, so the position is kept here.
        playedPosition = videoView.getCurrentPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "isMediaPlayerStarted: " + isMediaPlayerStarted);
        // Runs when the activity is torn down without completeMeditation having run, for example
        // after back navigation, and only when no playback error was seen.
        if (isMediaPlayerStarted && (!errorOccurred)) {
            String durationPlayed = MWUtil.calculateDuration(playedPosition);
            Log.i(TAG, "durationPlayed: " + durationPlayed);
            saveMeditationSummary(durationPlayed);
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
        dataSource.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow goes through onBackPressed, so guided meditations ignore it as well.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {

        // Back navigation is ignored for guided meditations
        if (activityType != Constants.TYPE_GUIDED_MEDITATION) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
            super.onBackPressed();
        }

    }

    /**
     * For preparing Video Player
     */
    void prepareVideoPlayer() {

        // The last path segment becomes the local name. For example, with contentId 12 and a URL
        // ending in "/media/calm.mp4", the file looked for is ".Mindworks/12_calm.mp4".
        String videoUrlSplit[] = videoUrl.split("/");
        String fileName = videoUrlSplit[videoUrlSplit.length - 1];
        Log.i(TAG, "fileName: " + fileName);
        String directory = Environment.getExternalStorageDirectory() + File.separator + ".Mindworks";
        // mkdir returns false when the directory already exists, and its result is only logged.
        Log.i(TAG, "Directory: " + new File(directory).mkdir());
        String meditationFileName = directory + File.separator + contentId + "_" + fileName;
        Log.i(TAG, "meditationFileName: " + meditationFileName);
        File meditationFile = new File(meditationFileName);
        fileExists = meditationFile.exists();
        Log.i(TAG, "File exists: " + meditationFile.exists());
        // The toolbar's visibility follows the controller's, so it shows and hides together with
        // the playback controls.
        MediaController mediaController = new MediaController(this) {

            @Override
            public void hide() {
                super.hide();
                toolbar.setVisibility(View.GONE);
            }

            @Override
            public void show() {
                super.show();
                toolbar.setVisibility(View.VISIBLE);
            }
        };

        mediaController.setAnchorView(videoView);
        Logger.addRecordToLog(VideoPlayerActivity.this, "Video URL Link @@@1 ", "triggered " + videoUrl);

        Logger.addRecordToLog(VideoPlayerActivity.this, "Video URL Link @@2 ", "triggered " + meditationFileName);
        // Play the downloaded copy when present, otherwise stream from the URL
        Uri videoUri = Uri.parse(fileExists ? meditationFileName : videoUrl);

        Logger.addRecordToLog(VideoPlayerActivity.this, "new URI is ", "uri " + videoUri);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        Logger.addRecordToLog(VideoPlayerActivity.this, "Video Player", "Setting video URI");
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        Logger.addRecordToLog(VideoPlayerActivity.this, "Video Player", "before staring started Video");
        // VideoView starts once preparation finishes; until onPrepared hides it, the progress bar
        // stands in as a loading indicator.
        videoView.start();
        Logger.addRecordToLog(VideoPlayerActivity.this, "Video Player", "started Video");
        progressBar.setVisibility(View.VISIBLE);
        // Marked as started when playback is requested, before onPrepared, so leaving during
        // loading still saves a summary in onDestroy.
        isMediaPlayerStarted = true;

    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Logger.addRecordToLog(VideoPlayerActivity.this, "onCompletion", "completed the Video");
        Log.i(TAG, "onCompletion errorOccurred: " + errorOccurred);
        // After a playback error the session ends without saving a summary or opening the
        // completion screen.
        if (errorOccurred) {
            finish();
        } else {
            completeMeditation();
        }
    }

    /**
     * Called when clicked done button
     */
    @OnClick(R.id.toolbar_tv_done)
    void completeMeditation() {
        Logger.addRecordToLog(VideoPlayerActivity.this, "completeMeditation ", "completed the Video");
        Log.i(TAG, "completeMeditation");
        // Cleared first so the onDestroy that follows finish() does not save the same session a
        // second time.
        isMediaPlayerStarted = false;
        String durationPlayed = MWUtil.calculateDuration(videoView.getCurrentPosition());
        Log.i(TAG, "durationPlayed: " + durationPlayed);
        saveMeditationSummary(durationPlayed);
        // Only guided meditations and courses lead to a completion screen; the others just finish.
        if (flag == 0) {
            if (activityType == Constants.TYPE_GUIDED_MEDITATION
                    || activityType == Constants.TYPE_CLASSES_COURSES) {
                Log.i(TAG, "called First Time: ");
                flag = 1;
                // The "OnBoarding" content goes back instead of opening the completion screen.
                if (contentTitle.equals("OnBoarding")) {
                    onBackPressed();
                } else {
                    Intent completionIntent = new Intent(VideoPlayerActivity.this, CompleteActivity.class);

                    // Courses are also reported to CompleteActivity as TYPE_GUIDED_MEDITATION.
                    completionIntent.putExtra("ActivityType", Constants.TYPE_GUIDED_MEDITATION);
                    completionIntent.putExtra("totalTime", durationPlayed);
                    startActivity(completionIntent);
                }

            }
        }
        // Every path ends the activity, including the cases that open CompleteActivity or go back.
        finish();

    }


    /**
     * For saving meditation summary
     *
     * @param durationPlayed String
     */
    void saveMeditationSummary(String durationPlayed) {
        try {
            // When offline, the duration is stored locally against contentId, and the early return
            // skips the request.
            if (!MWUtil.isNetworkAvailable(VideoPlayerActivity.this)) {
                dataSource.insertOfflineStats(durationPlayed, contentId);
                return;

            }
            JSONObject param = new JSONObject();
            // The string from calculateDuration is sent with "00:" prepended.
            param.put("totalTime", "00:" + durationPlayed);
            JSONObject contentObject = new JSONObject();
            contentObject.put("id", contentId);
            param.put("mindworkContents", contentObject);
            String url = API.URL_SAVE_MEDITATION_SUMMARY + "?timeZone=" + MWUtil.getCurrentTimezoneOffset();
            // The activity is passed to the handler and implements VolleyResponseListener, so
            // replies come back to onSuccess or onFailure here.
            new VolleyHandler(VideoPlayerActivity.this).makeJsonObjectRequest(Request.Method.POST, param, MWUtil.prepareUrl(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(VolleyResponseListenerJSONArray response, String status, String msg, String url) {
        Log.i(TAG, "onSuccess");
        // startsWith is used because the request URL carries the timeZone query, so it never
        // equals the bare constant.
        if (url.startsWith(API.URL_SAVE_MEDITATION_SUMMARY)) {
            ResponseData responseData = (ResponseData) response;
            User user = responseData.getUser();
            editor.putFloat("DailyCupWeekAttendance", user.getDailyCupWeekAttendance());
            editor.putFloat("GoSoloWeekAttendance", user.getGoSoloWeekAttendance());
            editor.putFloat("GuidedMeditationWeekAttendance", user.getGuidedMeditationWeekAttendance());
            editor.putInt("NoOfTotalDays", user.getNoOfTotalDays());
            editor.putInt("NoOfSessions", user.getNoOfSessions());
            // commit writes synchronously on this thread before the log line runs.
            editor.commit();
            Log.i(TAG, "Committed: " + status);
        }
    }

    @Override
    public void onFailure(String status, String error, String url) {
        // A failed save is only logged and is not retried or stored offline.
        Log.i(TAG, "onFailure: " + error);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        Log.i(TAG, "onPrepared ");
        Logger.addRecordToLog(VideoPlayerActivity.this, "onPrepared", "Prepared for video ");
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.addRecordToLog(VideoPlayerActivity.this, "onError Occured", "onError: what: " + what + " extra: " + extra);
        Log.i(TAG, "onError: what: " + what + " extra: " + extra);
        errorOccurred = true;
        // Returning false leaves the error unhandled, so the player goes on to report completion,
        // and onCompletion then sees errorOccurred and finishes.
        return false;
    }
}
