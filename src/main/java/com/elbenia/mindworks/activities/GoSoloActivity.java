/*
 * Runs a solo meditation that is either timed or open-ended. The user taps a circle for 5, 10, 15,
 * 20, 25 or 30 minutes, or "open". Play then rings a bell, and when the bell ends a one-second
 * timer counts up on the main thread. In a timed session, reaching the chosen length rings the
 * bell again. The bell's completion callback drives the flow: the first completion starts
 * counting, and a completion after the end saves the session and opens CompleteActivity. Four
 * flags gate the controls: isDurationSelected, isStartedOnce, isPlaying and isFinished. Saving
 * writes locally when offline, or posts to the server when the "is_Preview" preference is true.
 * The server's reply updates the attendance figures kept in SharedPreferences.
 */
package com.elbenia.mindworks.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * One instance listens for taps on the duration circles, for network replies and for the end of
 * the bell sound.
 */
public class GoSoloActivity extends AppCompatActivity implements View.OnClickListener, VolleyResponseListener, MediaPlayer.OnCompletionListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title) TextView tvTitle;
    @BindView(R.id.activity_go_solo_tv_big_circle) TextView tvBigCircle;
    @BindView(R.id.activity_go_solo_tv_5) TextView tvTime5;
    @BindView(R.id.activity_go_solo_tv_10) TextView tvTime10;
    @BindView(R.id.activity_go_solo_tv_15) TextView tvTime15;
    @BindView(R.id.activity_go_solo_tv_20) TextView tvTime20;
    @BindView(R.id.activity_go_solo_tv_25) TextView tvTime25;
    @BindView(R.id.activity_go_solo_tv_30) TextView tvTime30;
    @BindView(R.id.activity_go_solo_tv_open) TextView tvOpen;
    @BindView(R.id.activity_go_solo_iv_open) ImageView ivOpen;
    @BindView(R.id.activity_go_solo_layout_open) LinearLayout layoutOpen;
    @BindView(R.id.activity_go_solo_iv_play) ImageView ivPlay;
    @BindView(R.id.activity_go_solo_iv_stop) ImageView ivStop;
    @BindView(R.id.activity_go_solo_progress_bar) ProgressBar progressBar;
    @BindView(R.id.activity_go_solo_tv_total_time) TextView tvTotalTime;
    @BindView(R.id.activity_go_solo_tv_current_time) TextView tvCurrentTime;

    /**
     * Minutes, or OPEN_SELECTED (100) for "open". Open therefore gives a progress max of 6000
     * seconds, and the tick ends the session at 100 * 1000 * 60 = 6,000,000 ms.
     */
    private int selectedDuration = OPEN_SELECTED;
    private MediaPlayer mediaPlayer;
    private Handler mHandler = new Handler();
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Elapsed milliseconds, raised by exactly 1000 per tick and reset only in goToSummary.
     */
    private int currentTime = 0;
    private MWUtil mwUtil;

    private UtilDialog utilDialog;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * isFinished turns true when the closing bell starts; isStartedOnce turns true when the
     * opening bell ends.
     */
    private boolean isFinished = false, isStartedOnce;
    long pausedAt;
    long resumedAt;
    int pausedTime;
    int resumedTime;
    boolean isPlaying = false;
    private final static String TAG = "GoSoloActivity";
    /**
     * Content id sent with every saved session, both to the server and to the offline store.
     */
    private static final int GO_SOLO_ID = 165;
    private DataSource dataSource;
    private PowerManager.WakeLock wakeLock;
    /**
     * Stays false until a circle is tapped; play and stop are ignored until then.
     */
    boolean isDurationSelected = false;

    // Constants
    private static final int OPEN_SELECTED = 100;
    /**
     * Not used.
     */
    private static final int NOT_SELECTED = -1298;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_solo);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the bell plays; the screen flag above
        // only covers the display.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        // Each bell acquires it again; one release in onDestroy must free it.
        wakeLock.setReferenceCounted(false);

        /**
         * Binding views
         */
        ButterKnife.bind(this);
        initParameters();
        // Must follow ButterKnife.bind, because initViews dereferences the bound fields.
        initViews();
    }

    void initParameters() {
        utilDialog = new UtilDialog(this);
        dataSource = new DataSource(this);
        // Stays open for the activity's life, so an offline save can run from onDestroy before
        // close.
        dataSource.open();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GoSoloActivity.this);
        editor = sharedPreferences.edit();
    }

    void initViews() {
        tvTitle.setText(R.string.go_solo_meditation);
        MWUtil.setCircularColor(getResources().getColor(R.color.app_light_grey), 5, tvBigCircle);

        resetCircularViews();

        mwUtil = new MWUtil();
        mwUtil.initMenuView(this, Constants.TYPE_GO_SOLO);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        /**
         * Setting on click listener
         */
        tvTime5.setOnClickListener(this);
        tvTime10.setOnClickListener(this);
        tvTime15.setOnClickListener(this);
        tvTime20.setOnClickListener(this);
        tvTime25.setOnClickListener(this);
        tvTime30.setOnClickListener(this);
        tvOpen.setOnClickListener(this);

        // A single bell player is reused for both the opening and the closing ring.
        prepareMediaPlayer();
    }

    @Override
    public void onClick(View view) {
        // Once the opening bell has ended, the duration is locked until goToSummary clears the
        // flag.
        if(isStartedOnce){
            return;
        }
        // Every circle is greyed first and then only the tapped one is coloured, so at most one
        // looks selected.
        resetCircularViews();

        switch (view.getId()) {
            case R.id.activity_go_solo_tv_5:
                MWUtil.setCircularColor(getResources().getColor(R.color.white), 5, view);
                this.selectedDuration = 5;
                break;

            case R.id.activity_go_solo_tv_10:
                MWUtil.setCircularColor(getResources().getColor(R.color.app_yellow), 5, view);
                this.selectedDuration = 10;
                break;

            case R.id.activity_go_solo_tv_15:
                MWUtil.setCircularColor(getResources().getColor(R.color.app_orange), 5, view);
                this.selectedDuration = 15;
                break;

            case R.id.activity_go_solo_tv_20:
                MWUtil.setCircularColor(getResources().getColor(R.color.go_pink), 5, view);
                this.selectedDuration = 20;
                break;

            case R.id.activity_go_solo_tv_25:
                MWUtil.setCircularColor(getResources().getColor(R.color.go_red), 5, view);
                this.selectedDuration = 25;
                break;

            case R.id.activity_go_solo_tv_30:
                MWUtil.setCircularColor(getResources().getColor(R.color.go_yellow), 5, view);
                this.selectedDuration = 30;
                break;

            case R.id.activity_go_solo_tv_open:
                MWUtil.setCircularColor(getResources().getColor(R.color.go_pink), 5, view);
                ivOpen.setImageResource(R.drawable.ic_infinite_active);
                this.selectedDuration = OPEN_SELECTED;
                break;
        }

        setDuration();
    }

    /**
     * Resets all the circular view to the unselected state
     */
    void resetCircularViews() {
        MWUtil.setCircularColor(getResources().getColor(R.color.app_grey_2), 5, tvOpen);
        MWUtil.setCircularColor(getResources().getColor(R.color.app_grey_2), 5, tvTime5);
        MWUtil.setCircularColor(getResources().getColor(R.color.app_grey_2), 5, tvTime10);
        MWUtil.setCircularColor(getResources().getColor(R.color.app_grey_2), 5, tvTime15);
        MWUtil.setCircularColor(getResources().getColor(R.color.app_grey_2), 5, tvTime20);
        MWUtil.setCircularColor(getResources().getColor(R.color.app_grey_2), 5, tvTime25);
        MWUtil.setCircularColor(getResources().getColor(R.color.app_grey_2), 5, tvTime30);
        ivOpen.setImageResource(R.drawable.ic_infinite_inactive);
    }

    /**
     * After duration is selected, this method sets the progress max limit and the total time
     */
    void setDuration() {
        isDurationSelected = true;
        ivPlay.setImageResource(R.drawable.ic_play);

        /**
         * Setting max limit
         */
        int duration = selectedDuration * 60;
        // The max is in seconds because each tick sets progress in whole seconds: 10 minutes gives
        // 600.
        progressBar.setMax(duration);
        // calculateDuration takes milliseconds here: 10 minutes gives 1000 * 600 = 600000. Open
        // shows "00:00".
        tvTotalTime.setText((selectedDuration == OPEN_SELECTED) ? "00:00" : MWUtil.calculateDuration(1000 * duration));
        Log.i(TAG, "duration: " + duration);
    }

    @OnClick(R.id.activity_go_solo_iv_play)
    void playSolo() {
        // While the closing bell rings the session is over; its end shows the summary.
        if (!isDurationSelected || isFinished) {
            return;
        }

        // Before the opening bell has ended, play rings the bell; after it, play resumes counting.
        // If the bell could not be created, counting starts at once.
        if (!isPlaying) {

            if (!isStartedOnce && mediaPlayer != null) {
                mediaPlayer.start();
                wakeLock.acquire();
            } else {
                initializeTimer();
                // A zero delay makes the first tick, and its added second, run immediately.
                timer.schedule(timerTask, 0, 1000);
            }

            isPlaying = true;
            ivPlay.setImageResource(R.drawable.ic_pause);
        } else {
            // Pausing keeps currentTime, so the next play continues from it. A fresh Timer is
            // built then, because a cancelled java.util.Timer cannot schedule again.
            ivPlay.setImageResource(R.drawable.ic_play);
            isPlaying = false;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @OnClick(R.id.activity_go_solo_iv_stop)
    void stopSolo() {
        // Stop does nothing until the opening bell has finished, since before that there is no
        // elapsed time to save, nor while the closing bell rings, whose end saves the session.
        if (!isDurationSelected || !isStartedOnce || isFinished) {
            return;
        } else {
            // Ticking is stopped before saving so currentTime cannot change between the save and
            // the summary.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            saveMeditationSummary(MWUtil.calculateDuration(currentTime));
            goToSummary();
        }
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "isStartedOnce: " + isStartedOnce + ", isFinished: " + isFinished);
        Log.i(TAG, "onDestroy");
        // Because the lock is not reference-counted, this single release frees it however many
        // sessions acquired it.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Leaving mid-session still records the elapsed time. When the closing bell is ringing
        // this is skipped, since its completion does the save.
        if (isStartedOnce && !isFinished) {
            saveMeditationSummary(MWUtil.calculateDuration(currentTime));
        }
        if(mediaPlayer != null){
            mediaPlayer.release();
        }
        // Closed only after the possible offline save just above, which writes through dataSource.
        dataSource.close();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu; only otherwise does it leave for HomeActivity.
        if(mwUtil.isMenuVisible){
            mwUtil.closeMenuView();
        } else {
            startActivity(new Intent(GoSoloActivity.this, HomeActivity.class));
            finish();
        }
    }

    /**
     * Media Player Methods
     */
    void prepareMediaPlayer() {
        try {
            // If creation fails and returns null, the next line throws and is caught, so
            // mediaPlayer stays null. playSolo and onDestroy both check for that.
            mediaPlayer = MediaPlayer.create(GoSoloActivity.this, R.raw.bell);
            mediaPlayer.setOnCompletionListener(GoSoloActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initializeTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so each tick is posted to the
                // main-thread handler before it touches views or shared state.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        currentTime += 1000;
                        int seconds = currentTime / 1000;
                        progressBar.setProgress(seconds);
                        tvCurrentTime.setText(MWUtil.calculateDuration(currentTime));

                        int totalSeconds = selectedDuration * 60;
                        // Shows the time left: for 10 minutes at currentTime 61000, it passes
                        // 600000 - 61000 = 539000 ms.
                        tvTotalTime.setText((selectedDuration == OPEN_SELECTED) ? "00:00" : "-" + MWUtil.calculateDuration((totalSeconds * 1000) - currentTime));

                        // Exact equality works because currentTime rises from 0 in steps of 1000
                        // and the target is a whole number of minutes in ms.
                        if (currentTime == (selectedDuration * 1000 * 60)) {
                            mHandler.removeCallbacks(this);
                            timer.cancel();
                            timer = null;
                            mediaPlayer.start();
                            // Set as the closing bell starts, so play and stop do nothing until
                            // its completion saves and shows the summary.
                            isFinished = true;
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (isFinished) {
            saveMeditationSummary(MWUtil.calculateDuration(currentTime));
            goToSummary();
        } else {
            // The opening bell has ended: the session now counts, and stop becomes usable.
            isStartedOnce = true;
            ivStop.setImageResource(R.drawable.ic_stop);

            // Paused while the bell rang, the count waits for the next press of play.
            if (isPlaying) {
                initializeTimer();
                timer.schedule(timerTask, 0, 1000);
            }
        }
    }

    /**
     * Save meditation summary
     */
    void saveMeditationSummary(String totaltime) {
        try {

            if (!MWUtil.isNetworkAvailable(GoSoloActivity.this)) {
                // When offline, the duration string is stored locally under the session's content
                // id.
                dataSource.insertOfflineStats(totaltime, GO_SOLO_ID);
            } else {
                JSONObject meditationObject = new JSONObject();
                // The duration string is sent with "00:" placed in front of it.
                meditationObject.put("totalTime", "00:" + totaltime);

                JSONObject idObject = new JSONObject();
                idObject.put("id", GO_SOLO_ID);
                meditationObject.put("mindworkContents", idObject);

                // The request is sent only while "is_Preview" is true, and an unset value counts
                // as true. When it is false and the device is online, nothing is saved.
                if (sharedPreferences.getBoolean("is_Preview", true)) {
                    // The dialog is dismissed in both onSuccess and onFailure.
                    utilDialog.showDialog(R.string.loading_data, UtilDialog.PROGRESS_DIALOG);
                    String url = API.URL_SAVE_MEDITATION_SUMMARY + "?timeZone=" + MWUtil.getCurrentTimezoneOffset();
                    VolleyHandler volleyHandler = new VolleyHandler(GoSoloActivity.this);
                    // The reply comes back through this activity's onSuccess or onFailure.
                    volleyHandler.makeJsonObjectRequest(Request.Method.POST, meditationObject, MWUtil.prepareUrl(url));
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the save is dropped; callers continue to the summary
            // regardless.
            e.printStackTrace();
        }
    }

    /**
     * Summary Of solo meditation
     */
    void goToSummary() {
        // The activity stays alive under CompleteActivity. Its state is reset here so that, on
        // return, a new session can start with the same duration still selected.
        progressBar.setProgress(0);
        ivPlay.setImageResource(R.drawable.ic_play);

        Intent intent = new Intent(GoSoloActivity.this, CompleteActivity.class);
        intent.putExtra("ActivityType", Constants.TYPE_GO_SOLO);
        // Read before currentTime is zeroed below; reversing the order would always pass zero.
        intent.putExtra("totalTime", MWUtil.calculateDuration(currentTime));
        startActivity(intent);

        this.currentTime = 0;
        this.isFinished = false;
        this.isStartedOnce = false;
        this.isPlaying = false;

        // selectedDuration is still in minutes here and is converted to ms inline: 15 gives
        // 15 * 1000 * 60 = 900000.
        tvTotalTime.setText((selectedDuration == OPEN_SELECTED) ? "00:00" : MWUtil.calculateDuration((selectedDuration * 1000) * 60));
        tvCurrentTime.setText("00:00");

        ivStop.setImageResource(R.drawable.ic_stop_disable);
    }


    @Override
    public void onSuccess(VolleyResponseListenerJSONArray responseData, String status, String msg, String url) {
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        Log.i(TAG, "onSuccess");
        // Only the meditation-summary URL is handled; the check ignores the query string appended
        // when the request was built.
        if (url.startsWith(API.URL_SAVE_MEDITATION_SUMMARY)) {

            // The cast assumes the handler delivers a ResponseData for this URL.
            ResponseData data = (ResponseData) responseData;
            User user = data.getUser();

            editor.putFloat("DailyCupWeekAttendance", user.getDailyCupWeekAttendance());
            editor.putFloat("GoSoloWeekAttendance", user.getGoSoloWeekAttendance());
            editor.putFloat("GuidedMeditationWeekAttendance", user.getGuidedMeditationWeekAttendance());
            editor.putInt("NoOfTotalDays", user.getNoOfTotalDays());
            editor.putInt("NoOfSessions", user.getNoOfSessions());
            // commit writes synchronously on the main thread before the log line.
            editor.commit();
            Log.i(TAG, "Committed: " + msg);
        }
    }

    @Override
    public void onFailure(String status, String msg, String url) {
        // A failed post is only logged; the session is not stored offline as a fallback.
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        Log.i(TAG, "onFailure: " + msg);
    }
}
