/*
 * Runs the meditation summary screen. It binds views, records the login in shared preferences,
 * opens the local database once file permission is settled, and fills a three-page summary pager,
 * three total counters and an upcoming-content list. Server calls go through VolleyHandler with
 * this activity as listener, and onSuccess and onFailure branch on the prefix of the request URL.
 * onResume fetches the summary on each return while the network is up, while loadMindworksData
 * fetches full data only when the IsRestarted preference is set. onStart opens a Branch session
 * and routes deep links to other screens or to a stored content item. After a summary response, a
 * chain of dialogs can ask for a store rating or written feedback, and the rateApp preference
 * records that the user has answered.
 */
package com.elbenia.mindworks.activities;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.adapters.ContentAdapter;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.fcm.MWFirebaseMessagingService;
import com.elbenia.mindworks.fragments.SummaryFragment;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.volley.MBJsonObjectRequest;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.CourseChapter;
import com.elbenia.mindworks.vos.EventChapter;
import com.elbenia.mindworks.vos.GuidedMeditationChapter;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.MindtalkFilter;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.Teacher;
import com.elbenia.mindworks.vos.User;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements VolleyResponseListener, ViewPager.OnPageChangeListener {

    private static final String TAG = "HomeActivity";

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @BindView(R.id.activity_home_view_pager)
    ViewPager viewPager;

    @BindView(R.id.activity_home_iv_dot_1)
    ImageView ivDot1;

    @BindView(R.id.activity_home_iv_dot_2)
    ImageView ivDot2;

    @BindView(R.id.activity_home_iv_dot_3)
    ImageView ivDot3;

    @BindView(R.id.activity_home_tv_total_session_count)
    TextView tvTotalSession;

    @BindView(R.id.activity_home_tv_total_streak_count)
    TextView tvTotalStreak;

    @BindView(R.id.activity_home_tv_total_time)
    TextView tvTotalTime;

    @BindView(R.id.activity_home_list_view_upcoming)
    ListView listViewUpcoming;

    private UtilDialog utilDialog;
    /**
     * Read from the is_Preview preference in initParameters, with true as the default. It is
     * static, so other classes can read it. It sets IsFirstVisit to the opposite value and decides
     * which flags DatabaseSyncTask and its onPostExecute write.
     */
    public static boolean isPreview;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Set from the full-data response in onSuccess. Being static, it outlives this activity
     * instance.
     */
    public static User userDB;
    private MWUtil mwUtil;
    /**
     * Stays null until initDatabase runs. onDestroy and the deep-link handler check it before use.
     */
    private DataSource dataSource;
    private boolean isContentlock;
    private ContentAdapter contentAdapter;
    String deeplink_path;

    /**
     * The content id parsed from the last deep link, with -1 meaning none. Being static, it is
     * shared across HomeActivity instances.
     */
    static int contentId = -1;
    /**
     * The user from the latest summary response, kept for the rating prompt.
     */
    public User appReviewUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binder looks up the ids in
        // the inflated layout.
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The editor must exist before initParameters, which writes and commits through it.
        editor = sharedPreferences.edit();
        Log.i("OnBoardingScreen ", "@@@@2222");

        // initParameters can already reach showSummaryData through initDatabase, which touches the
        // pager and the counters, so the views are bound before it runs.
        initParameters();
        initViews();
    }

    void initViews() {
        tvTitle.setText(R.string.meditation_summary);
        setSupportActionBar(toolbar);
        // The default title is hidden because tvTitle shows the screen title inside the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Sets up the helpers and the bottom menu, writes the login flags, sends the registration
     * token and opens the database when permission is already held.
     */
    void initParameters() {
         /*-------------------initialize util dialog to handle common dialogs-------------------*/
        utilDialog = new UtilDialog(this);
          /*-------------------------------------Util obj initialized for common related methods-------------------------------------*/
        mwUtil = new MWUtil();
        /*-------------------------------------Bottom menu initialize-------------------------------------*/
        mwUtil.initMenuView(this, Constants.TYPE_MEDITATION_SUMMARY);
        // For example, is_Preview false gives IsFirstVisit true, and is_Preview true gives false.
        // commit writes these synchronously before the token call reads is_Preview again.
        editor.putBoolean("IsLoggedIn", true);
        isPreview = sharedPreferences.getBoolean("is_Preview", true);
        if (!isPreview) {
            editor.putBoolean("IsFirstVisit", true);
        } else {
            editor.putBoolean("IsFirstVisit", false);
        }
        editor.commit();
        // Send the registration token to the server
        MWUtil.sendRegistrationToServer(this, sharedPreferences.getBoolean("is_Preview", true));

        // When this returns false, initDatabase runs from onRequestPermissionsResult with request
        // code 14 instead.
        if (MWUtil.getPermissions(this)) {
            initDatabase();
        }
    }

    @Override
    public void onBackPressed() {
        // An open menu is closed first. The activity finishes in either case.
        if (mwUtil.isMenuVisible) {
            mwUtil.closeMenuView();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The pager's adapter is removed before super.onDestroy, so the pager no longer holds
        // SummaryAdapter.
        viewPager.setAdapter(null);
        super.onDestroy();
        Log.e("HomeActivity", "dialog" + utilDialog);
        // The progress dialog is dismissed so it does not outlive the window. The database is
        // closed only if initDatabase opened it.
        if (utilDialog != null) {
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        }
        if (dataSource != null) {
            dataSource.close();
        }
    }

    void initDatabase() {
        dataSource = new DataSource(this);
        // The database is opened before the data load, because a cached summary may be shown right
        // away.
        dataSource.open();
        loadMindworksData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * All three dots are reset, then the dot for the selected page is set active. For example,
     * position 1 lights ivDot2. Any position outside 0 to 2 leaves all three dots inactive, and
     * SummaryAdapter has exactly three pages.
     */
    @Override
    public void onPageSelected(int position) {
        ivDot1.setBackgroundResource(R.drawable.dot_inactive);
        ivDot2.setBackgroundResource(R.drawable.dot_inactive);
        ivDot3.setBackgroundResource(R.drawable.dot_inactive);
        switch (position) {
            case 0:
                ivDot1.setBackgroundResource(R.drawable.dot_active);
                break;
            case 1:
                ivDot2.setBackgroundResource(R.drawable.dot_active);
                break;
            case 2:
                ivDot3.setBackgroundResource(R.drawable.dot_active);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * This runs on every return to the screen, so the totals are refreshed each time. With no
     * network, nothing is requested and the stored values stay on screen. The response is handled
     * by the URL_GET_MEDITATION_SUMMARY branch of onSuccess, which dismisses this progress dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MWUtil.isNetworkAvailable(this)) {
            utilDialog.showDialog(R.string.loading_data, UtilDialog.PROGRESS_DIALOG);
            String url = API.URL_GET_MEDITATION_SUMMARY + "?timeZone=" + MWUtil.getCurrentTimezoneOffset();
            new VolleyHandler(this).makeJsonObjectRequest(Request.Method.GET, null, MWUtil.prepareUrl(url));
        }
    }

    /**
     * Chooses between three cases. Offline, it shows an alert plus the stored summary when
     * IsDataLoaded is set. With IsRestarted set, it requests full data. Otherwise it shows the
     * stored summary when IsDataLoaded is set. With neither flag set, nothing is shown. Exceptions
     * are printed and not rethrown.
     */
    void loadMindworksData() {
        try {
            if (!MWUtil.isNetworkAvailable(this)) {
                utilDialog.showDialog(R.string.update_data_message, UtilDialog.ALERT_DIALOG);
                if (sharedPreferences.getBoolean("IsDataLoaded", false)) {
                    showSummaryData();
                }
                // Returning here also skips the log record at the end of the method.
                return;
            }
            Log.i(TAG, "IS_RESTARTED: " + sharedPreferences.getBoolean("IsRestarted", false));
            Log.i("LoadMindWorksData", "contentId: " + contentId);
            if (sharedPreferences.getBoolean("IsRestarted", false)) {
                utilDialog.showDialog(R.string.loading_data, UtilDialog.PROGRESS_DIALOG);
                // lastUpdatedAt becomes an empty string when none has been stored.
                // DatabaseSyncTask stores it only in preview mode.
                String url = API.URL_MINDWORKS_DATA + "?timeZone=" + MWUtil.getCurrentTimezoneOffset() + "&lastUpdatedAt=" + sharedPreferences.getString("lastUpdatedAt", "");
                new VolleyHandler(this).makeJsonObjectRequest(Request.Method.GET, null, MWUtil.prepareUrl(url));
            } else if (sharedPreferences.getBoolean("IsDataLoaded", false)) {
                showSummaryData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.addRecordToLog(this, TAG, "Sam's Devices Issues in loadMindworksData " + new Date());
    }

    /**
     * Every response is cast to ResponseData, and the URL prefix picks the branch. A URL that
     * matches none of the prefixes is only logged.
     */
    @Override
    public void onSuccess(VolleyResponseListenerJSONArray response, String responseCode, String responseMessage, String url) {
        Log.i(TAG, "onSuccess");
        Log.i(TAG, "url: " + url);
        Log.i("HomeActivity", "MBJsonObjectRequest.responseCode" + MBJsonObjectRequest.responseCode);
        Logger.addRecordToLog(this, TAG, "Sam's Devices Issues " + response + "Date " + new Date());
        ResponseData responseData = (ResponseData) response;
        // The feedback POST from feedback() ends here. Its only effect is closing the loading
        // dialog.
        if (url.startsWith(API.APP_REVIEW_FEEDBACK)) {
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        }
        if (url.startsWith(API.URL_MINDWORKS_DATA)) {
            System.out.println("response data is" + responseData.getUser());
            // The full-data response updates the static user and redraws the summary from the
            // stored preferences.
            userDB = responseData.getUser();
            showSummaryData();
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
            // With no preview data stored yet, a background service is started to load it. From
            // Android O on, it must start as a foreground service.
            if (!sharedPreferences.getBoolean("isPreviewLoaded", false)) {
                Intent intent = new Intent(this, MindworkDBBackgroundService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }

            }
        } else if (url.startsWith(API.URL_GET_MEDITATION_SUMMARY)) {

            try {
                utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
                User user = responseData.getUser();
                appReviewUser = user;
                // The rating prompt is considered only until some dialog in the chain sets
                // rateApp.
                if (!sharedPreferences.getBoolean("rateApp", false)) {
                    showRatePopUpToAppReviewUser(appReviewUser);
                }
                // The new figures are committed first and then read back. The counters shown here
                // and in showSummaryData therefore come from the same preference values.
                editor.putFloat("DailyCupWeekAttendance", user.getDailyCupWeekAttendance());
                editor.putFloat("GoSoloWeekAttendance", user.getGoSoloWeekAttendance());
                editor.putFloat("GuidedMeditationWeekAttendance", user.getGuidedMeditationWeekAttendance());
                editor.putInt("NoOfTotalDays", user.getNoOfTotalDays());
                editor.putInt("NoOfSessions", user.getNoOfSessions());
                editor.putString("totalTime", user.getTotalTime());
                editor.commit();

                tvTotalSession.setText(sharedPreferences.getInt("NoOfSessions", 0) + "");
                tvTotalStreak.setText(sharedPreferences.getInt("NoOfTotalDays", 0) + "");
                tvTotalTime.setText(sharedPreferences.getString("totalTime", ""));

                // The pager is rebuilt after the commit, so its new pages are created after the
                // new values are stored.
                showSummaryData();
                mwUtil.saveSummaryData(user, this);


                MediaContent mediaContent = mwUtil.loadSummaryMediation(this);

                // A failure while building the list is caught on its own, so the totals and pager
                // above stay updated.
                try {

                    // The list holds at most two entries, a mind talk and a live event, each
                    // copied into a new MediaContent with its own header text.
                    ArrayList<MediaContent> latestContents = new ArrayList<>();
                    if (mediaContent.mindTalk != null) {
                        MediaContent mediaContentMindTalk = new MediaContent();
                        mediaContentMindTalk.setTeacher(mediaContent.mindTalk.getTeacher());
                        mediaContentMindTalk.setHeaderName(getString(R.string.latest_mindtalk));
                        mediaContentMindTalk.setId(mediaContent.mindTalk.getId());
                        mediaContentMindTalk.setActivities(mediaContent.mindTalk.getActivities());
                        mediaContentMindTalk.setVideoAudioTitle(mediaContent.mindTalk.getVideoAudioTitle());
                        mediaContentMindTalk.setVideoThumbnail(mediaContent.mindTalk.getVideoThumbnail());
                        mediaContentMindTalk.setVideoAudioUrl(mediaContent.mindTalk.getVideoAudioUrl());
                        mediaContentMindTalk.setContentType(mediaContent.mindTalk.getContentType());
                        mediaContentMindTalk.setIsLocked(mediaContent.mindTalk.isLocked());
                        mediaContentMindTalk.setVideoAudioDescription(mediaContent.mindTalk.getVideoAudioDescription());
                        latestContents.add(mediaContentMindTalk);
                    }

                    if (mediaContent.liveEvent != null) {
                        MediaContent mediaContentLiveEvent = new MediaContent();
                        mediaContentLiveEvent.setTeacher(mediaContent.liveEvent.getTeacher());
                        mediaContentLiveEvent.setHeaderName(getString(R.string.upcoming_events));
                        mediaContentLiveEvent.setId(mediaContent.liveEvent.getId());
                        mediaContentLiveEvent.setVideoAudioUrl(mediaContent.liveEvent.getVideoAudioUrl());
                        mediaContentLiveEvent.setActivities(mediaContent.liveEvent.getActivities());
                        mediaContentLiveEvent.setVideoAudioTitle(mediaContent.liveEvent.getVideoAudioTitle());
                        mediaContentLiveEvent.setVideoThumbnail(mediaContent.liveEvent.getVideoThumbnail());
                        mediaContentLiveEvent.setContentType(mediaContent.liveEvent.getContentType());
                        mediaContentLiveEvent.setIsLocked(mediaContent.liveEvent.isLocked());
                        mediaContentLiveEvent.setVideoAudioDescription(mediaContent.liveEvent.getVideoAudioDescription());
                        latestContents.add(mediaContentLiveEvent);
                    }

                    // The list is saved before it is reversed. With both entries present, the
                    // saved order is [mind talk, live event] and the shown order is [live event,
                    // mind talk].
                    mwUtil.saveMeditationSummary(latestContents, this);
                    Collections.reverse(latestContents);
                    contentAdapter = new ContentAdapter(this, latestContents, -1);
                    listViewUpcoming.setAdapter(contentAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(API.URL_DEVICE_TOKEN)) {
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
            Log.i(TAG, "responseData: " + response.toString());
        }
    }


    /**
     * Shows the first rating dialog at most once per install, and only when the server sent
     * showAppReview as "true".
     */
    private void showRatePopUpToAppReviewUser(final User user) {
        // A missing "showAppReview" value shows no prompt.
        if ("true".equals(user.getShowAppReview())) {
            // The flag is committed before the dialog is shown, so even if the dialog is never
            // answered it is not offered again.
            if (!sharedPreferences.getBoolean("isAppPopUpFirstTime", false)) {
                editor.putBoolean("isAppPopUpFirstTime", true);
                editor.commit();
                // Rating pop up
                final Dialog builderFirst = new Dialog(this);
                builderFirst.setContentView(R.layout.app_rating_dialog);
                // The dialog cannot be cancelled, so the user has to pick one of its two buttons.
                builderFirst.setCancelable(false);

                // No thanks
                TextView noThanksView = builderFirst.findViewById(R.id.app_rate_nothanks_id);
                // Okay sure
                TextView okaySureView = builderFirst.findViewById(R.id.app_rate_okaysure_id);

                // No thanks leads on to the feedback offer, and okay sure leads to the store
                // dialog. rateApp is written only in those later dialogs.
                noThanksView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderFirst.dismiss();
                        feedbackDialog();

                    }
                });

                okaySureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builderFirst.dismiss();
                        goToPlayStoreDialog();

                    }
                });
                builderFirst.show();

            }

        }
    }

    /**
     * Both buttons set rateApp, so later summary responses skip the rating prompt. Only okay sure
     * opens the feedback form.
     */
    private void feedbackDialog() {
        final Dialog feedbackBuilderMsg = new Dialog(this);
        feedbackBuilderMsg.setContentView(R.layout.feedback_msg_layout);
        feedbackBuilderMsg.setCancelable(false);
        TextView noThanksView = feedbackBuilderMsg.findViewById(R.id.feedback_nothanks_id);
        TextView okaySureView = feedbackBuilderMsg.findViewById(R.id.feedback_okaysure_id);
        noThanksView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackBuilderMsg.dismiss();
                editor.putBoolean("rateApp", true);
                editor.commit();

            }
        });
        okaySureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackBuilderMsg.dismiss();
                editor.putBoolean("rateApp", true);
                editor.commit();
                feedback();
            }
        });
        feedbackBuilderMsg.show();
    }

    /**
     * Collects written feedback and posts it to API.APP_REVIEW_FEEDBACK.
     */
    private void feedback() {
        final Dialog feedbackDialog = new Dialog(this);
        feedbackDialog.setContentView(R.layout.feedback_dialog);
        feedbackDialog.setCancelable(false);
        final EditText feedbackEdit = feedbackDialog.findViewById(R.id.feedback_edt);
        TextView noThanksView = feedbackDialog.findViewById(R.id.no_thanks_tv);
        TextView yesView = feedbackDialog.findViewById(R.id.no_yes_tv);
        // Feedback no button
        noThanksView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                feedbackDialog.dismiss();
                editor.putBoolean("rateApp", true);
                editor.commit();
            }
        });
        // Feedback yes button
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedbackDialog.dismiss();
                // The dialog is already dismissed at this point. Empty text only shows a toast and
                // leaves rateApp unset.
                if (!feedbackEdit.getText().toString().isEmpty()) {
                    editor.putBoolean("rateApp", true);
                    editor.commit();

                    // Send the feedback to the server
                    try {
                        JSONObject requestObject = new JSONObject();
                        requestObject.put("feedbackMessage", feedbackEdit.getText().toString());
                        utilDialog.showDialog(R.string.loading_data, UtilDialog.PROGRESS_DIALOG);
                        // The POST sends the feedback body. Its success closes the loading dialog
                        // through the app_review_feedback branch in onSuccess.
                        new VolleyHandler(HomeActivity.this).makeJsonObjectRequest(Request.Method.POST, requestObject, API.APP_REVIEW_FEEDBACK);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "Please enter some text", Toast.LENGTH_SHORT).show();
                }

            }
        });
        feedbackDialog.show();
    }

    /**
     * Offers to open the app's store listing. Either button sets rateApp.
     */
    private void goToPlayStoreDialog() {

        final Dialog builder = new Dialog(this);
        builder.setCancelable(false);
        builder.setContentView(R.layout.play_store);

        TextView okaySureView = builder.findViewById(R.id.okaysure_id);
        TextView noThanksView = builder.findViewById(R.id.nothanks_id);

        okaySureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                editor.putBoolean("rateApp", true);
                editor.commit();
                // Open the store listing, falling back to the web page when no market app exists
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of this task's back stack. NEW_DOCUMENT
                // together with MULTIPLE_TASK opens it as a separate task.
                gotoPlayStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(gotoPlayStore);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });


        noThanksView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putBoolean("rateApp", true);
                editor.commit();
                builder.dismiss();
            }
        });

        builder.show();

    }


    /**
     * The progress dialog is always dismissed. A message equal to that exact null-array text still
     * shows the stored summary. Any other failure raises an alert only for the full-data URL and
     * is silent for every other URL.
     */
    @Override
    public void onFailure(String responseCode, String responseMessage, String url) {
        Log.i(TAG, "onFailure");
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        if (responseMessage.equals("java.lang.NullPointerException: Attempt to get length of null array")) {
            showSummaryData();
        } else if (url.startsWith(API.URL_MINDWORKS_DATA)) {
            utilDialog.showDialog(responseMessage, UtilDialog.ALERT_DIALOG);
        }

    }

    /**
     * Posts a local notification that reopens this activity.
     */
    void showNotification() {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_app_notification_1)
                .setContentTitle("Mindworks").setContentText("Message")
                .setAutoCancel(true);
        // The pattern waits 1000 ms and then vibrates for 1000 ms.
        mBuilder.setVibrate(new long[]{1000, 1000});

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(soundUri);

        Intent nIntent = new Intent(this, HomeActivity.class);
        nIntent.putExtra("id", 362);
        // SINGLE_TOP sends the tap to an instance already on top through onNewIntent instead of
        // creating another one. FLAG_UPDATE_CURRENT replaces the extras of a pending intent that
        // already exists with request code 0.
        nIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, nIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pIntent);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotifyMgr.notify(MWFirebaseMessagingService.NotificationID.getID(), mBuilder.build());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent: " + intent.getIntExtra("id", -1));

        // setIntent makes later getIntent calls, such as the Branch session in onStart, see this
        // intent's data.
        setIntent(intent);
        // IsRestarted is committed before loadMindworksData reads it, so the load below requests
        // full data from the server.
        editor.putBoolean("IsRestarted", true);
        editor.commit();

        fromNewIntent = true;
        loadMindworksData();


    }


    /**
     * A new adapter is created on each call, so all three pages are rebuilt. The counters fall
     * back to 0, 0 and an empty string when nothing has been stored.
     */
    void showSummaryData() {
        SummaryAdapter summaryAdapter = new SummaryAdapter(getSupportFragmentManager());
        viewPager.setAdapter(summaryAdapter);
        tvTotalSession.setText(sharedPreferences.getInt("NoOfSessions", 0) + "");
        tvTotalStreak.setText(sharedPreferences.getInt("NoOfTotalDays", 0) + "");
        tvTotalTime.setText(sharedPreferences.getString("totalTime", ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The database is opened whether or not permission was granted. A denial only adds a
        // toast. Empty result arrays count as a denial.
        switch (requestCode) {
            case 14:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initDatabase();
                } else {
                    Toast.makeText(this, "File permission denied", Toast.LENGTH_SHORT).show();
                    initDatabase();
                }
                break;

            default:
                break;
        }

    }


    /**
     * Replaces the stored content with the given user's data on a background thread. It then
     * updates the preview and loading flags on the UI thread.
     */
    class DatabaseSyncTask extends AsyncTask<User, Object, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(User... users) {
            User user = users[0];
            boolean isSaved = false;
            try {
                // All tables are cleared first, so the inserts below rebuild the content from this
                // user alone.
                dataSource.deleteAllData();
                MindwoksApp.saveMeditationSummary(user.getMeditationSummary());
                // Outside preview mode, the task only marks the preview as loaded. In preview
                // mode, it stores the server's update time for the next lastUpdatedAt query and
                // keeps isPreviewLoaded false.
                if (!isPreview) {
                    editor.putBoolean("isPreviewLoaded", true);
                } else {
                    editor.putString("lastUpdatedAt", user.getLatestUpdatedDateTime());
                    editor.putBoolean("isPreviewLoaded", false);
                }
                // isSubscribedUser is committed before the loops read it back. For a subscriber,
                // mind talks and every chapter's contents are inserted unlocked, while daily cups
                // keep their lock state.
                editor.putBoolean("isSubscribedUser", user.isSubscribedUser());
                editor.commit();
                Log.i(TAG, "getListDailyCups size: " + user.getListDailyCups().size());
                Log.i(TAG, "getListGuidedMeditationChapter size: " + user.getListGuidedMeditationChapter().size());
                Log.i(TAG, "getListCourseChapter size: " + user.getListLiveEventsChapters().size());
                Log.i(TAG, "getListLiveEvents size: " + user.getListLiveEventsChapters().size());
                Log.i(TAG, "getListMindTalks size: " + user.getListMindTalks().size());
                Log.i(TAG, "getListTeachers size: " + user.getListTeachers().size());
                Log.i(TAG, "IS_SUBSCRIBED_USER: " + sharedPreferences.getBoolean("isSubscribedUser", false));

                for (Teacher teacher : user.getListTeachers()) {
                    dataSource.insertTeacher(teacher);
                }

                for (MediaContent mediaContent : user.getListDailyCups()) {
                    dataSource.insertMediaContent(mediaContent);
                }

                for (MediaContent mediaContent : user.getListMindTalks()) {
                    if (sharedPreferences.getBoolean("isSubscribedUser", false)) {
                        mediaContent.setIsLocked(false);
                    }
                    dataSource.insertMediaContent(mediaContent);
                }

                for (GuidedMeditationChapter meditationChapter : user.getListGuidedMeditationChapter()) {
                    dataSource.insertMeditationChapter(meditationChapter);
                    Log.i(TAG, "getListGuidedMeditationContents size: " + meditationChapter.getListGuidedMeditationContents().size());
                    for (MediaContent mediaContent : meditationChapter.getListGuidedMeditationContents()) {
                        // Each chapter content gets its parent chapter's id before insertion,
                        // linking it to the chapter row inserted just above.
                        mediaContent.setChapterId(meditationChapter.getId());
                        if (sharedPreferences.getBoolean("isSubscribedUser", false)) {
                            mediaContent.setIsLocked(false);
                        }
                        dataSource.insertMediaContent(mediaContent);
                    }
                }


                for (CourseChapter courseChapter : user.getListCoursesAndClassesEvents()) {
                    dataSource.insertClassesAndCourseChapter(courseChapter);
                    Log.i(TAG, "getListGuidedMeditationContents size: " + courseChapter.getCourseContents().size());
                    for (MediaContent mediaContent : courseChapter.getCourseContents()) {
                        mediaContent.setChapterId(courseChapter.getId());
                        if (sharedPreferences.getBoolean("isSubscribedUser", false)) {
                            mediaContent.setIsLocked(false);
                        }
                        dataSource.insertMediaContent(mediaContent);
                    }
                }

                for (EventChapter eventChapter : user.getListLiveEventsChapters()) {
                    dataSource.insertEventChapter(eventChapter);
                    Log.i(TAG, "getListGuidedMeditationContents size: " + eventChapter.getListEventContents().size());
                    for (MediaContent mediaContent : eventChapter.getListEventContents()) {
                        mediaContent.setChapterId(eventChapter.getId());
                        if (sharedPreferences.getBoolean("isSubscribedUser", false)) {
                            mediaContent.setIsLocked(false);
                        }
                        dataSource.insertMediaContent(mediaContent);
                    }
                }

                for (MindtalkFilter mindtalkFilter : user.getListMindTalkFilters()) {
                    dataSource.insertMindtalkFilter(mindtalkFilter);
                }
                // This is reached only when every insert finished. An exception leaves the result
                // false.
                isSaved = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isSaved;
        }


        /**
         * Runs on the UI thread. The result is not checked: IsDataLoaded is set and the summary is
         * shown either way.
         */
        @Override
        protected void onPostExecute(Boolean isSaved) {
            super.onPostExecute(isSaved);
            utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
            /*-------------------Summary Adapter-------------------*/
            showSummaryData();
            editor.putBoolean("IsDataLoaded", true);
            // Outside preview mode, IsRestarted becomes true, so the next loadMindworksData
            // fetches from the server. In preview mode, it becomes false and the stored summary is
            // used.
            if (!isPreview) {
                editor.putBoolean("IsRestarted", true);
            } else {
                editor.putBoolean("IsRestarted", false);
            }
            editor.commit();
        }
    }

    /**
     * Three summary pages, each a SummaryFragment made from its position, matching the three
     * indicator dots.
     */
    class SummaryAdapter extends FragmentStatePagerAdapter {

        public SummaryAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SummaryFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    ArrayList<MediaContent> prepareLatestList() {
        ArrayList<MediaContent> latestList = null;
        // The clause uses the stored LiveEventId and MindTalkId, with -1 for either when it is
        // missing. For example, ids 12 and 34 give "ContentId=12 OR ContentId=34".
        String whereClause = "ContentId=" + sharedPreferences.getInt("LiveEventId", -1) + " OR ContentId=" + sharedPreferences.getInt("MindTalkId", -1);
        latestList = dataSource.getSavedMediaContents("mindworks_content", whereClause, "GuidedMeditationIndexNumber");
        Collections.reverse(latestList);
        // MindTalks and any activity other than LiveEvents get the latest mind talk header.
        // LiveEvents get the upcoming events header.
        for (int i = 0; i < latestList.size(); i++) {
            if (latestList.get(i).getActivities().equals("MindTalks")) {
                latestList.get(i).setHeaderName(getString(R.string.latest_mindtalk));
            } else
                latestList.get(i).setHeaderName(latestList.get(i).getActivities().equals("LiveEvents") ? getString(R.string.upcoming_events) : getString(R.string.latest_mindtalk));
        }
        return latestList;
    }

    boolean fromNewIntent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode: " + requestCode);
        // Only request code 9187 with RESULT_OK triggers a full-data request, using the stored
        // lastUpdatedAt.
        if (requestCode == 9187 && resultCode == RESULT_OK) {
            utilDialog.showDialog(R.string.loading_data, UtilDialog.PROGRESS_DIALOG);
            String url = API.URL_MINDWORKS_DATA + "?timeZone=" + MWUtil.getCurrentTimezoneOffset() + "&lastUpdatedAt=" + sharedPreferences.getString("lastUpdatedAt", "");
            new VolleyHandler(this).makeJsonObjectRequest(Request.Method.GET, null, MWUtil.prepareUrl(url));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("ContentId", "onStart called :");
        // The session gets this activity's intent data, so a deep link that arrived through
        // onNewIntent is seen as well.
        Branch branch = Branch.getInstance(getApplicationContext());
        branch.getFirstReferringParams();

        // Branch init
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    // params are the deep linked params associated with the link that the user clicked before showing up
                    // params will be empty if no data found
                    Log.d("ContentId", "onStart onInitFinished called :");
                    // A missing key gives an empty path, which resets the stored id below.
                    deeplink_path = referringParams.optString("deeplink_path", "");
                    Logger.addRecordToLog(HomeActivity.this, TAG,
                        "deeplink url " + deeplink_path);
                    if (deeplink_path.equals("Mindworks://joinMindworks")){
                        flag = true;
                        Log.d("ContentId", "About Us page deeplink when User is subscribe OR Unsubscribe "+ deeplink_path);
                        if (sharedPreferences.getBoolean("isSubscribedUser",false)){
                            startActivity(new Intent(HomeActivity.this,AboutActivity.class));
                            finish();
                        }else {
                            startActivity(new Intent(HomeActivity.this,SubscribeActivity.class));
                            finish();
                        }
                    }

                    if (deeplink_path.equals("")) {
                        Log.d("ContentId", "DeepLink With No Values ");
                        Log.i("DeepLink Path", deeplink_path);
                        editor.putInt("id", -1);
                        editor.commit();
                    }else {
                        String[] parts = deeplink_path.split("//");
                        String part1 = parts[0]; // scheme part
                        String part2 = parts.length > 1 ? parts[1] : ""; // page name or content id
                        getDeepLinks(part2);

                        Log.i("ContentId.Splash",part2);

                        // content id from the deeplink path; page names carry none
                        try {
                            contentId = Integer.parseInt(part2);
                        } catch (NumberFormatException e) {
                            contentId = -1;
                        }
                        Log.d("ContentId", "Deeplink with Content Value "+contentId);
                        Logger.addRecordToLog(HomeActivity.this, TAG,
                                "content id is"+contentId);

                        intent = new Intent(HomeActivity.this, DoMeditationActivity.class);
                        Log.i("ContentId.onPostExeute", "Current ContentId: " + contentId);
                        Log.i(TAG, "contentId: " + contentId);
                        // open the content only if it is present in the db

                        // Without file access the database is not open yet, and nothing opens.
                        if (contentId != -1 && dataSource != null) {
                            String whereClause = "ContentId=" + contentId;
                            // The content opens only when the database query returns a nonzero
                            // result for this id.
                            if (dataSource.getContentIdIfExists("mindworks_content", whereClause) != 0) {
                                intent.putExtra("id", contentId);
                                Log.i("ContentId", "Current ContentId: " + contentId);
                                startActivity(intent);
                            }

                        }
                        Log.i("ContentId.Home initview", "Current ContentId: " + contentId);
                    }

                } else {
                    Log.e("MyApp", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);
    }

    // Opens the screen named by the deeplink page
    private void getDeepLinks(String page) {
        // A page name that matches no case starts nothing. "meditationSummary" starts another
        // HomeActivity.
        switch (page){
            case "meditationSummary":
                startActivity(new Intent(HomeActivity.this, HomeActivity.class));
                break;

            case "goSoloMeditation":
                startActivity(new Intent(HomeActivity.this, GoSoloActivity.class));
                break;

            case "classesAndCourses":
                startActivity(new Intent(HomeActivity.this, OnBoardActivity.class));
                break;

            case "mindTrainers":
                startActivity(new Intent(HomeActivity.this, MindTrainersActivity.class));
                break;

            case "dailyCupComtemplation":
                startActivity(new Intent(HomeActivity.this, DailyCupActivity.class));
                break;

            case "about":
                startActivity(new Intent(HomeActivity.this, AboutActivity.class));
                break;

            case "mindTalks":
                startActivity(new Intent(HomeActivity.this, MindTalksListActivity.class));
                break;

            case "challengesAndEvents":
                startActivity(new Intent(HomeActivity.this, LiveEventChapterListActivity.class));
                break;
            case "guidedMeditations":
                startActivity(new Intent(HomeActivity.this, GuidedMeditationActivity.class));
                break;

        }
    }

    /**
     * Set true when the joinMindworks deep link is handled.
     */
    public boolean flag = false;
    int count=0;
    /**
     * Holds the DoMeditationActivity intent built in onStart.
     */
    Intent intent;
}
