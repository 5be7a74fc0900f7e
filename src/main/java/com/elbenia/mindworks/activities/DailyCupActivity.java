/*
 * Shows the day's daily contemplation and plays its audio. initParameters must run before
 * initViews because the views read the dailyCupContent and fileExists it sets. Today's record
 * comes from the local database, and its audio is downloaded to external storage when today's file
 * is missing. Playback then runs on MediaPlayer while a Handler-driven runnable refreshes the
 * progress bar and time labels every second. Listening time goes to saveMeditationSummary when
 * playback completes or the activity is destroyed, and onSuccess stores the returned stats and
 * opens CompleteActivity after a finished session. isDownloading blocks play and makes menu and
 * back ask before cancelling.
 */
package com.elbenia.mindworks.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.Teacher;
import com.elbenia.mindworks.vos.User;
import com.squareup.picasso.Picasso;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class DailyCupActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, VolleyResponseListener {
    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.toolbar_tv_title)TextView tvTitle;
    @BindView(R.id.toolbar_iv_menu)ImageView ivMenu;
    @BindView(R.id.activity_daily_cup_tv_thought)TextView tvThought;
    @BindView(R.id.activity_daily_cup_tv_thought_writer)TextView tvThoughtWriter;
    @BindView(R.id.activity_daily_cup_iv_play)ImageView ivPlay;
    @BindView(R.id.activity_daily_cup_iv_forward)ImageView ivForward;
    @BindView(R.id.activity_daily_cup_iv_rewind)ImageView ivRewind;
    @BindView(R.id.activity_daily_cup_progress_bar)ProgressBar progressBar;
    @BindView(R.id.activity_daily_cup_tv_current_time)TextView tvCurrentTime;
    @BindView(R.id.activity_daily_cup_tv_total_time)TextView tvTotalTime;
    @BindView(R.id.activity_daily_cup_tv_short_bio)TextView tvShortBio;
    @BindView(R.id.activity_daily_cup_tv_trainer_name)TextView tvTrainerName;
    @BindView(R.id.activity_daily_cup_iv_trainer_pic)ImageView ivTrainerPic;
    @BindView(R.id.activity_daily_cup_btn_learn_more)Button btnLearnMore;
    @BindView(R.id.activity_daily_cup_circular_progress_bar_download)CircularProgressBar circularProgressBar;


    /**
     * Milliseconds skipped by forward and rewind, so each tap moves ten seconds.
     */
    private final static int SEEK_INTERVAL=10000;
    private final static String TAG = "DailyCupActivity";
    /**
     * Set on every start and cleared in onCompletion; onDestroy saves a partial summary only while
     * it is true, so a finished session is not reported twice.
     */
    private boolean isMediaPlayerStarted;
    private MediaPlayer mediaPlayer;
    private MWUtil mwUtil;
    private UtilDialog utilDialog;
    private DataSource dataSource;
    private MediaContent dailyCupContent;
    /**
     * Carries the repeating runnableUpdateTime posts; removing its callbacks stops the time
     * display.
     */
    private Handler mHandler=new Handler();
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Absolute path of today's audio file; the current date in the name gives each day its own
     * file.
     */
    private String dailyCupFileName;
    private DownloadRequest downloadRequest;
    /**
     * Computed in initParameters and refreshed after a successful download; playPauseMusic
     * downloads instead of playing while it is false.
     */
    private boolean fileExists;
    public boolean isDownloading;
    /**
     * Set by onCompletion and cleared in onSuccess; only while it is set does a successful save
     * open CompleteActivity.
     */
    public boolean isCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_cup);
        // Keeps the display awake for the whole session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come before initViews, which uses the bound view fields.
        ButterKnife.bind(this);
        initParameters();
        initViews();
    }

    void initParameters() {
        utilDialog=new UtilDialog(this);
        sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
        editor=sharedPreferences.edit();

        // The leading dot gives a hidden folder at the root of external storage.
        String directory=Environment.getExternalStorageDirectory()+ File.separator+".Mindworks";
        dailyCupFileName=directory+File.separator+"DailyCup_"+MWUtil.getCurrentDate()+".mp3";
        Log.i(TAG,"dailyCupFileName: "+dailyCupFileName);

        // Holds the path saved under the key "DailyCupFileName"; an empty default means nothing is stored.
        String previousFile=sharedPreferences.getString("DailyCupFileName","");
        Log.i(TAG,"previousFile Name: "+previousFile);
        // A stored path from another day is deleted, while today's path is kept so it can be
        // reused.
        if(!previousFile.equals("") && !previousFile.equals(dailyCupFileName)){
            File file=new File(previousFile);
            Log.i(TAG,"Delete old file: "+file.getName()+", "+file.delete());
        }

        File file=new File(dailyCupFileName);
        fileExists=file.exists();
        Log.i(TAG,"File exists: "+file.exists());

        dataSource=new DataSource(this);
        dataSource.open();
        // The date is matched with a fixed midnight UTC suffix, so only a record stored in exactly
        // that form for today is found.
        String where="Activities='DailyCup' AND DailyCupDate='"+MWUtil.getCurrentDate()+"T00:00:00.0+0000'";
        ArrayList<MediaContent>listMediaContents= dataSource.getSavedMediaContents("mindworks_content", where,null);
        Log.i(TAG,"listMediaContents size: "+listMediaContents.size());
        // Only the first match is used; with no match dailyCupContent stays null, and initViews
        // shows the empty state.
        if(listMediaContents.size()>0)
        dailyCupContent=listMediaContents.get(0);

    }

    void initViews() {
        tvTitle.setText(R.string.daily_cup_contemplation);
        mwUtil = new MWUtil();
        mwUtil.initMenuView(this, Constants.TYPE_DAILY_CUP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if(dailyCupContent!=null){
            String thought=dailyCupContent.getDailyCupThought();
            // Line count picks the font size. For "A\nB\nC", split gives 3 parts, which is more
            // than 2, so title_size is used. Trailing empty lines are dropped by split and are not
            // counted.
            String noOfLines[]=thought.split("\n");
            Log.i(TAG,"Thought no of lines: "+noOfLines.length);
            tvThought.setText("\"" +thought+"\"");
            int textSize=noOfLines.length>2? R.dimen.title_size : R.dimen.heading_size;
            // getDimension returns pixels, so the size is applied in pixel units to avoid scaling
            // it a second time.
            tvThought.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(textSize));

            tvThoughtWriter.setText(getString(R.string.by)+" "+dailyCupContent.getDailyCupThoughtWriter());
            tvShortBio.setText(dailyCupContent.getTeacher().getShortBio());
            tvTrainerName.setText(dailyCupContent.getTeacher().getFirstName()+" "+dailyCupContent.getTeacher().getLastName());
            // Shows the stored duration until prepareMediaPlayer replaces it with the measured
            // length of the file.
            tvTotalTime.setText(dailyCupContent.getTotalDuration());
            Picasso.with(this)
                    .load(dailyCupContent.getTeacher().getProfilePicThumbnail())
                    .centerCrop()
                    .fit()
                    .transform(MWUtil.transformationCircle())
                    .placeholder(R.drawable.ic_trainer)
                    .into(ivTrainerPic);

            // The download ring is shown only when today's file still has to be fetched.
            circularProgressBar.setVisibility(fileExists? View.INVISIBLE : View.VISIBLE);


            // Starts the download or the player only when getPermissions returns true; otherwise
            // onRequestPermissionsResult makes the same choice once the grant arrives.
            if(MWUtil.getPermissions(this)){
                if(!fileExists){
                    downloadFile();
                }else {
                    prepareMediaPlayer();
                }
            }
        }else {
            tvThought.setText(R.string.no_daily_cup);
            tvThoughtWriter.setVisibility(View.INVISIBLE);
            tvTrainerName.setVisibility(View.INVISIBLE);
            btnLearnMore.setVisibility(View.INVISIBLE);
            tvShortBio.setVisibility(View.INVISIBLE);
        }

        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While downloading, the menu opens only after the user agrees to cancel in the
                // dialog.
                if(isDownloading){
                    showWarningDialog(false);
                }
                else
                mwUtil.openMenuView();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 14 is handled; other codes are ignored.
        if (requestCode==14){
            // Only the first entry of grantResults is checked.
            if (grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                if(!fileExists){
                    downloadFile();
                }else {
                    prepareMediaPlayer();
                }
            }
            else {
                Toast.makeText(this,"File permission denied",Toast.LENGTH_SHORT).show();
                utilDialog.showDialog(R.string.file_access_message,UtilDialog.ALERT_DIALOG);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the position reached as the listening time when playback was started and never
        // completed. The player is paused and released only when it is still playing here.
        if (isMediaPlayerStarted){
            saveMeditationSummary(MWUtil.calculateDuration(mediaPlayer.getCurrentPosition()));
            if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                mediaPlayer.release();
            }
            // Drops pending time updates so the runnable does not fire after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Closes the DataSource opened in initParameters.
        dataSource.close();
    }

    @Override
    public void onBackPressed() {
        // Back during a download asks first; after confirming, the dialog finishes the activity
        // without opening HomeActivity.
        if(isDownloading){
            showWarningDialog(true);
        }else {
            if (mwUtil.isMenuVisible) {
                mwUtil.closeMenuView();
            } else {
                // Opens HomeActivity explicitly, then finishes so this screen leaves the back
                // stack.
                startActivity(new Intent(this, HomeActivity.class));

                finish();
            }
        }
    }

    @OnClick(R.id.activity_daily_cup_relative_daily_reminder) void goToReminderSettings(){
        // Reminder settings open only while audio is not playing.
        if(mediaPlayer==null || !mediaPlayer.isPlaying()){
            startActivity(new Intent(this,ReminderActivity.class));
        }
    }

    void downloadFile(){

        Log.i(TAG,"downloadFile");
        String directory=Environment.getExternalStorageDirectory()+ File.separator+".Mindworks";
        File file=new File(directory);
        // mkdir returns false when the folder already exists, which is only logged and does not
        // stop the download.
        boolean directoryCreated=file.mkdir();
        Log.i(TAG,"Directory: "+directoryCreated);

        // The network check comes before isDownloading is set, so an offline attempt leaves play
        // and back usable.
        if(!MWUtil.isNetworkAvailable(this)){
            utilDialog.showDialog(R.string.network_warning, UtilDialog.ALERT_DIALOG);
            return;
        }

        isDownloading=true;

        Uri uri=Uri.parse(dailyCupContent.getVideoAudioUrl());
        // The destination is today's dated path, the same one initParameters checks with exists().
        Uri destinationUri= Uri.parse(dailyCupFileName);

        downloadRequest=new DownloadRequest(uri)
                .setRetryPolicy(new DefaultRetryPolicy())
                .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                .setDownloadContext(this)
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        Log.i(TAG,"onDownloadComplete");
                        circularProgressBar.setVisibility(View.INVISIBLE);
                        // The player is prepared from the new file before the flags are updated.
                        prepareMediaPlayer();
                        isDownloading=false;
                        File file=new File(dailyCupFileName);
                        // Re-reads the file state so the next play tap starts playback instead of
                        // downloading again.
                        fileExists=file.exists();
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                        // fileExists stays false, so the next play tap starts a new download.
                        isDownloading=false;
                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                        // The last callback argument sets the ring's progress.
                        circularProgressBar.setProgress(progress);
                        // Records today's path under "DailyCupFileName" on every progress
                        // callback.
                        editor.putString("DailyCupFileName",dailyCupFileName);
                        editor.commit();
                    }
                });
        // Each call queues its request on a newly created ThinDownloadManager.
        ThinDownloadManager thinDownloadManager=new ThinDownloadManager();
        thinDownloadManager.add(downloadRequest);

    }

    void prepareMediaPlayer(){
        Log.i(TAG,"prepareMediaPlayer");
        Log.i(TAG,"dailyCupFileName: "+dailyCupFileName);
        try {
            // MediaPlayer.create returns an already prepared player or null. On null, the next
            // line throws inside the try, mediaPlayer stays null, and play, forward and rewind do
            // nothing.
            mediaPlayer=MediaPlayer.create(this, Uri.parse(dailyCupFileName));
            mediaPlayer.setOnCompletionListener(this);
            int duration=mediaPlayer.getDuration();
            // The bar runs in whole seconds to match runnableUpdateTime: a 125,400 ms file gives a
            // max of 125.
            progressBar.setMax(duration/1000);
            tvTotalTime.setText(MWUtil.calculateDuration(duration));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pauses playback and stops the time loop before opening the teacher's profile.
     */
    @OnClick(R.id.activity_daily_cup_btn_learn_more) void learnMore(){
        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            // Right after pause, isPlaying is false, so the play icon is shown.
            ivPlay.setImageResource(mediaPlayer.isPlaying()? R.drawable.ic_pause: R.drawable.ic_play);
        }
        mHandler.removeCallbacks(runnableUpdateTime);
        if(dailyCupContent!=null) {
            Teacher teacher = dailyCupContent.getTeacher();
            Intent intent = new Intent(this, TrainerProfileActivity.class);
            intent.putExtra("id", teacher.getTeacherId());
            intent.putExtra("name", teacher.getFirstName() + " " + teacher.getLastName());
            intent.putExtra("About", teacher.getShortBio());
            intent.putExtra("ProfilePic", teacher.getProfilePic());
            startActivity(intent);
        }
    }

    @OnClick(R.id.activity_daily_cup_iv_play) void playPauseMusic(){
        Log.i(TAG,"fileExists: "+fileExists);
        Log.i(TAG,"isDownloading: "+isDownloading);

        // Taps are ignored during a download; this check must come before the missing-file branch
        // so a second download is not queued.
        if(isDownloading){
            return;
        }

        if(dailyCupContent!=null && !fileExists){
            downloadFile();
            return;
        }
        if(mediaPlayer!=null) {
            Log.i(TAG,"isPlaying: "+mediaPlayer.isPlaying());

            if(mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mHandler.removeCallbacks(runnableUpdateTime);
            }
            else {
                // Marks the session as started so onDestroy will report partial listening time.
                mediaPlayer.start();
                isMediaPlayerStarted=true;
                // Called on the UI thread, so the runnable runs at once and then reschedules
                // itself each second.
                this.runOnUiThread(runnableUpdateTime);
            }

            // The icon follows the player's state after the toggle.
            ivPlay.setImageResource(mediaPlayer.isPlaying()? R.drawable.ic_pause: R.drawable.ic_play);
        }

    }

    @OnClick(R.id.activity_daily_cup_iv_forward) void forward(){
        if(mediaPlayer!=null){
            int currentPosition=mediaPlayer.getCurrentPosition();
            int forwardTo=currentPosition+SEEK_INTERVAL;
            int duration=mediaPlayer.getDuration();
            Log.i(TAG,"forwardTo: "+forwardTo);
            // The seek happens only if the target is before the end. At 55,000 ms of 60,000, the
            // target 65,000 is past the end, so the position stays put.
            if(duration>forwardTo)
                mediaPlayer.seekTo(forwardTo);
            // While paused, the runnable refreshes the labels once and does not reschedule itself.
            if(!mediaPlayer.isPlaying())
                this.runOnUiThread(runnableUpdateTime);
        }
    }

    @OnClick(R.id.activity_daily_cup_iv_rewind) void rewind(){
        if(mediaPlayer!=null){
            int currentPosition=mediaPlayer.getCurrentPosition();
            int rewindTo=currentPosition-SEEK_INTERVAL;
            Log.i(TAG,"rewindTo: "+rewindTo);
            // The target is clamped at the start: at 4,000 ms the target is -6,000, so the seek
            // goes to 0.
            if(rewindTo>0) {
                mediaPlayer.seekTo(rewindTo);
            }else {
                mediaPlayer.seekTo(0);
            }
            if(!mediaPlayer.isPlaying())
                this.runOnUiThread(runnableUpdateTime);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // isCompleted tells onSuccess to show CompleteActivity; clearing isMediaPlayerStarted
        // stops onDestroy from saving again.
        isCompleted=true;
        isMediaPlayerStarted=false;

        // A finished session reports the full file length, not the playback position.
        int totalTime=mediaPlayer.getDuration();
        saveMeditationSummary(MWUtil.calculateDuration(totalTime));


    }

    void saveMeditationSummary(String totalTime){
        try {

            // Offline, the time is stored with the content id through insertOfflineStats and
            // nothing is sent.
            if(!MWUtil.isNetworkAvailable(this)){
                dataSource.insertOfflineStats(totalTime,dailyCupContent.getId());
                return;
            }
            JSONObject requestBody=new JSONObject();
            // Prefixes "00:" to the string from calculateDuration.
            requestBody.put("totalTime","00:"+totalTime);

            JSONObject contentData=new JSONObject();
            contentData.put("id",dailyCupContent.getId());
            requestBody.put("mindworkContents",contentData);

            // The device's timezone offset is sent as a query parameter, and the address is passed
            // through MWUtil.prepareUrl before the POST.
            String url=API.URL_SAVE_MEDITATION_SUMMARY + "?timeZone="+MWUtil.getCurrentTimezoneOffset();
            new VolleyHandler(this).makeJsonObjectRequest(Request.Method.POST,requestBody, MWUtil.prepareUrl(url));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(VolleyResponseListenerJSONArray response, String status, String msg, String url) {
        Log.i(TAG,"onSuccess");
        // Responses are matched by address prefix, so only summary saves are handled here.
        if (url.startsWith(API.URL_SAVE_MEDITATION_SUMMARY)){
            // The listener argument is cast to ResponseData to read the updated User.
            ResponseData responseData=(ResponseData) response;
            User user=responseData.getUser();
            // Weekly attendance and totals from the server replace the stored values in the
            // default preferences.
            editor.putFloat("DailyCupWeekAttendance",user.getDailyCupWeekAttendance());
            editor.putFloat("GoSoloWeekAttendance",user.getGoSoloWeekAttendance());
            editor.putFloat("GuidedMeditationWeekAttendance",user.getGuidedMeditationWeekAttendance());
            editor.putInt("NoOfTotalDays",user.getNoOfTotalDays());
            editor.putInt("NoOfSessions",user.getNoOfSessions());

            editor.commit();

            Log.i(TAG,"Committed: "+msg);
            // The completion screen opens only after a save that followed a finished session; the
            // bar, icon and labels are reset first so returning shows a fresh start.
            if (isCompleted){
                mHandler.removeCallbacks(runnableUpdateTime);
                progressBar.setProgress(0);
                isCompleted=false;
                ivPlay.setImageResource(mediaPlayer.isPlaying()? R.drawable.ic_pause: R.drawable.ic_play);
                Intent intent=new Intent(this,CompleteActivity.class);
                intent.putExtra("ActivityType",Constants.TYPE_DAILY_CUP);
                if(mediaPlayer!=null) {
                    int totalTime = mediaPlayer.getDuration();
                    tvTotalTime.setText(MWUtil.calculateDuration(totalTime));
                }
                tvCurrentTime.setText("00:00");
                startActivity(intent);
            }

        }
    }

    @Override
    public void onFailure(String status, String msg, String url) {
        // Failures are only logged.
        Log.i(TAG,"onFailure: "+msg);

    }

    /**
     * It updates current time of current playing activity and its remaining time on screen.
     * by using handler.
     * */

    Runnable runnableUpdateTime=new Runnable() {
        @Override
        public void run() {
            Log.i(TAG,"Updating time");
            if (mediaPlayer!=null) {
                // The position in milliseconds is shown as whole seconds on the bar: 62,700 ms
                // sets it to 62.
                int currentDuration = mediaPlayer.getCurrentPosition();
                int currentSeconds = currentDuration / 1000;
                progressBar.setProgress(currentSeconds);
                tvCurrentTime.setText(MWUtil.calculateDuration(currentDuration));
                int totalTime=mediaPlayer.getDuration();
                // The total label counts down: at 15,000 ms of 60,000 it shows "-" plus
                // calculateDuration(45,000).
                tvTotalTime.setText("-"+MWUtil.calculateDuration(totalTime-currentDuration));
            }
            // The loop repeats every 1000 ms only while playing, so a pause or completion ends it.
            if (mediaPlayer.isPlaying()){
                mHandler.postDelayed(this,1000);
            }
        }
    };

    /**
     * Asks before cancelling an active download; goBack true finishes the activity and false opens
     * the menu.
     */
    void showWarningDialog(final boolean goBack){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.app_name));
        // Not cancelable, so the dialog closes only through Yes or No.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(getString(R.string.stop_download_warning));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                if(downloadRequest!=null){
                    // Cancels the pending request, if any, then resets and hides the ring.
                    downloadRequest.cancel();

                }
                circularProgressBar.setProgress(0);
                circularProgressBar.setVisibility(View.INVISIBLE);
                if(goBack)
                    finish();
                else
                    mwUtil.openMenuView();
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No leaves the download running.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }
}
