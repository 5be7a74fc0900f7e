/*
 * Shows one onboarding page, chosen by the POSITION argument (0 journey video through 4 try for
 * free). onCreateView inflates and binds the layout, sizes the picture area from the screen
 * height, and sets each page's title, message, icon and colors; the last page also reveals the
 * sign-up, login, Facebook and preview controls. Facebook login runs from facebookLogin through
 * the callback registered in initFaceBook, which onActivityResult feeds. A Graph request follows,
 * and parseFacebookResponse either posts to the server or hands off to sign-up. The server reply
 * reaches onSuccess, which stores login flags and the user, then opens the subscription or home
 * screen.
 */
package com.elbenia.mindworks.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.activities.BoardingOnVideoActivity;
import com.elbenia.mindworks.activities.HomeActivity;
import com.elbenia.mindworks.activities.LoginActivity;
import com.elbenia.mindworks.activities.MindwoksApp;
import com.elbenia.mindworks.activities.SignUpActivity;
import com.elbenia.mindworks.activities.SubscribeActivity;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.util.UtilDialog;
import com.elbenia.mindworks.volley.VolleyHandler;
import com.elbenia.mindworks.volley.VolleyResponseListener;
import com.elbenia.mindworks.volley.VolleyResponseListenerJSONArray;
import com.elbenia.mindworks.vos.ResponseData;
import com.elbenia.mindworks.vos.User;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class OnBoardFragment extends Fragment implements VolleyResponseListener{
    /**
     * This is the argument key under which newInstance stores the page index that onCreateView
     * reads back.
     */
    public static final String POSITION = "Position";
    public static final String TAG = "OnBoardFragment";
    /**
     * These are the read permissions requested in facebookLogin. The email grant is what lets
     * parseFacebookResponse take the server-login branch instead of the sign-up branch.
     */
    private static final Collection<String> FACEBOOK_PERMISSIONS = Collections.unmodifiableCollection(Arrays.asList("public_profile","email"));
    /**
     * The field is static, so the value set by preview is shared by every instance and outlives
     * this fragment for the life of the process.
     */
    public static boolean isLastPaged = false;
    protected ProgressBar progressBar = null;
    @BindView(R.id.fragment_onboard_layout_content)    LinearLayout layoutMain;
    @BindView(R.id.fragment_onboard_relative_pic)    RelativeLayout relativePic;
    @BindView(R.id.fragment_onboard_iv_type)    ImageView ivType;
    @BindView(R.id.fragment_onboard_video_thumbnail)    ImageView video_thumbnail;
    @BindView(R.id.fragment_onboard_iv_pattern)    ImageView ivPattern;
    @BindView(R.id.fragment_onboard_tv_type)    TextView tvType;
    @BindView(R.id.fragment_onboard_tv_message)    TextView tvMessage;
    @BindView(R.id.fragment_onboard_mindworks_experience_tv)    TextView experience_tv;
    @BindView(R.id.fragment_landing_tv_preview)    protected TextView tv_preview;
    @BindView(R.id.fragment_boarding_screen_backbtn)    protected  RelativeLayout layoutBackbtn;
    @BindView(R.id.fragment_onboard_educational_profit_tv)    protected  TextView educational_profit_tv;
    @BindView(R.id.fragment_monthly_subscribe_tv)    protected  TextView tv_monthly_subscribe;
    @BindView(R.id.fragmrnt_landing_layout_facebook)    protected  LinearLayout layout_facebook;
    @BindView(R.id.fragment_landing_layout_email_sign_up)    protected LinearLayout layout_email_sign_up;
    @BindView(R.id.fragment_onboard_iv_play)    ImageView iv_play;
    @BindView(R.id.fragment_login_tv)    protected LinearLayout layout_login;
    VideoView videoView;
    MediaController mediaControls;
    int pos = 0; // 0 = journey video, 1 = build habit, 2 = patterns, 3 = transform and flourish, 4 = try for free
    int value = 0;
    /**
     * onFailure sets this to true whenever a server request fails.
     */
    protected boolean flag = false;
    int valueFlag = 0;
    LinearLayout.LayoutParams layoutParams;
    protected int sliderPos;
    /**
     * convertFileTOMp4 overwrites fileNameWithExt on each call.
     */
    protected String videoThumbnail, fileNameWithExt;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private UtilDialog utilDialog;
    private CallbackManager callbackManager;
    /**
     * Blocks a second Facebook login while one is pending. facebookLogin sets it, and each of the
     * three callback outcomes clears it.
     */
    private boolean isFacebookClicked = false;
    /**
     * play sets this to true when the play icon is tapped.
     */
    protected boolean isFirstTimeClicked = false;
    /**
     * Stores pos in the fragment arguments rather than a field, so the framework hands it back if
     * it re-creates the fragment.
     */
    public static OnBoardFragment newInstance(int pos) {
        final OnBoardFragment fragment = new OnBoardFragment();
        final Bundle args = new Bundle();
        args.putInt(POSITION, pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /* onCreateView method is where the fragment is initialized. This workflow is one of the most important
    lifecycle methods for your fragment*/
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        View rootView = inflater.inflate(R.layout.fragment_onboard,
                container, false);
        // Must run before any bound field below is used. ButterKnife fills the @BindView fields
        // and wires the @OnClick methods to their views.
        ButterKnife.bind(this, rootView);
        MWUtil.sendRegistrationToServer(OnBoardFragment.this, true);
        utilDialog = new UtilDialog(getActivity());
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = sharedPreferences.edit();
        // IsRestarted is written as true each time this view is created. commit writes it
        // synchronously before the code continues.
        editor.putBoolean("IsRestarted",true);
        editor.commit();
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressbar);
        // Creates callbackManager and registers the login callback before any tap can start a
        // login. onActivityResult depends on callbackManager being set.
        initFaceBook();
        // Assumes the fragment was built by newInstance. Without arguments, getArguments returns
        // null and this line throws.
        pos = getArguments().getInt(POSITION);
        Log.i(TAG, "pos: "+pos);
        videoView = (VideoView) rootView.findViewById(R.id.fragment_onboard_video_type);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int heightPixels;
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        heightPixels = displayMetrics.heightPixels;
        Log.i(TAG, "height: "+heightPixels);
        //set height of RelativeLayout to half of screen height
        int height = heightPixels / 2;
        layoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);
        Log.i(TAG, "Measured height: " + height);
        relativePic.setLayoutParams(layoutParams);
        //set height of pattern image to a quarter of screen height minus 60px, aligned to the bottom
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (heightPixels / 4) - 60);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        ivPattern.setLayoutParams(imageParams);


        // These defaults reach the four setters after the switch when no case matches, for
        // instance for a position outside 0 to 4.
        int bg_type_pattern = R.color.colorPrimary;
        int icon_type = R.drawable.app_logo; //app icon as default placeholder
        int title_type = R.string.daily_cup;
        int description_type = R.string.daily_cup;
        switch (pos) {
            case 0: //journey video
                if(videoView.isPlaying()){
                   videoView.resume();
                }
                Log.i("OnBoardingScreen ","@@@@2222");
                ivType.setVisibility(View.GONE);
                title_type = R.string.take_mindworks_journey;
                description_type = R.string.guided_meditation_positive_change_message;

                // On the video page, only the thumbnail and play icon show. The video itself plays
                // in BoardingOnVideoActivity, which play opens.
                videoView.setVisibility(View.GONE);
                video_thumbnail.setVisibility(View.VISIBLE);
                ivPattern.setVisibility(View.INVISIBLE);
                layoutMain.setBackgroundColor(getResources().getColor(R.color.white));
                tvMessage.setTextColor(getResources().getColor(R.color.colorPrimary));

                // For a height of 960 this gives 900 pixels. These new params replace the
                // quarter-height ones set earlier and carry no ALIGN_PARENT_BOTTOM rule, though
                // the image is INVISIBLE on this page anyway.
                int imagePatternHeight = height - 60;
                RelativeLayout.LayoutParams imagepatternParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, imagePatternHeight);

                ivPattern.setLayoutParams(imagepatternParams);
                iv_play.setVisibility(View.VISIBLE);
                break;
            case 1: //build habit
                videoView.pause();

                title_type = R.string.build_habit;
                description_type = R.string.develope_habit;
                icon_type = R.drawable.ic_build_habit;

                iv_play.setVisibility(View.GONE);
                // The pattern strip gets the same color that bg_type_pattern later applies to the
                // picture area, so the two read as one block.
                ivPattern.setBackgroundColor(getActivity().getResources().getColor(R.color.build_habit));
                bg_type_pattern = R.color.build_habit;
                break;
            case 2: //patterns
                videoView.pause();

                title_type = R.string.patterns;
                description_type = R.string.discovering_and_respond_message;
                icon_type = R.drawable.ic_cloud_icon;
                iv_play.setVisibility(View.GONE);
                ivPattern.setBackgroundColor(getActivity().getResources().getColor(R.color.ic_cloud));
                bg_type_pattern = R.color.ic_cloud;
                break;
            case 3: //transform and flourish
                videoView.pause();
                title_type = R.string.transform_and_flourish;
                description_type = R.string.confidence_greateness_happiness_message;
                icon_type = R.drawable.ic_transform_flourish;
                iv_play.setVisibility(View.GONE);
                ivPattern.setBackgroundColor(getActivity().getResources().getColor(R.color.transform_flourish));
                tvType.setTextColor(getResources().getColor(R.color.app_orange));
                bg_type_pattern = R.color.transform_flourish;
                break;
            case 4: // try for free
                videoView.pause();
                // Example: 960 - 125 = 835 pixels. This shrinks the picture area to make room for
                // the sign-up controls revealed below.
                int picHeight = height - 125;
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, picHeight);
                Log.i(TAG, "Measured height: " + height);
                relativePic.setLayoutParams(layoutParams);
                iv_play.setVisibility(View.GONE);
                educational_profit_tv.setVisibility(View.VISIBLE);
                experience_tv.setVisibility(View.VISIBLE);
                tv_monthly_subscribe.setVisibility(View.VISIBLE);
                layout_facebook.setVisibility(View.VISIBLE);
                layout_login.setVisibility(View.VISIBLE);
                layout_email_sign_up.setVisibility(View.VISIBLE);
                tv_preview.setVisibility(View.VISIBLE);

                title_type = R.string.try_for_free;
                Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/OpenSansSemiBold.ttf");
                tvType.setTypeface(typeface);
                experience_tv.setText(R.string.mindwork_experience);
                bg_type_pattern = R.color.ic_cloud;
                icon_type = R.drawable.try_for_free;
                ivPattern.setBackgroundColor(getActivity().getResources().getColor(R.color.ic_cloud));

                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                titleParams.setMargins(0, 0, 0, 0);
                tvType.setLayoutParams(titleParams);
                LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The top margin of 13 is in pixels, since setMargins takes raw pixel values.
                descParams.setMargins(0, 13, 0, 0);
                tv_monthly_subscribe.setLayoutParams(descParams);
                tvType.setTextColor(getResources().getColor(R.color.app_orange));
                // is_Preview defaults to true, so the back button shows only once preview has
                // stored false.
                if(!sharedPreferences.getBoolean("is_Preview",true)) {
                    layoutBackbtn.setVisibility(View.VISIBLE);
                }

                // The listener is attached even when the button stays hidden; a view that is not
                // visible gets no clicks.
                layoutBackbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
                description_type = R.string.create_account_message;
                bg_type_pattern= R.color.ic_cloud;

                break;
        }

        // Runs after the switch, so each case only has to pick resource ids. The text and color
        // resources are resolved here.
        ivType.setImageResource(icon_type);
        relativePic.setBackgroundColor(getResources().getColor(bg_type_pattern));
        tvMessage.setText(description_type);
        tvType.setText(title_type);
        return rootView;

    }
    /**
     * Makes the root view focusable in touch mode and gives it focus so it receives key events.
     * When the back key is released, it clears the whole fragment back stack.
     */
    private void initBackPressed(final View mainView){
        mainView.setFocusableInTouchMode(true);
        mainView.requestFocus();

        mainView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is consumed. The press, and every other key,
                // returns false and passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    getFragmentManager().getBackStackEntryCount();
                    // Passing a null name with POP_BACK_STACK_INCLUSIVE pops every entry on the
                    // back stack.
                    getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    /**
     * Runs on every onCreateView, so each new view creates a fresh CallbackManager and registers a
     * new callback with the shared LoginManager.
     */
    private void initFaceBook(){
        FacebookSdk.sdkInitialize(getActivity());
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Each of the three outcomes resets isFacebookClicked so the button
                        // accepts taps again. On success, the profile is fetched next.
                        isFacebookClicked = false;
                        getUserInfo(loginResult);
                        loginResult.getAccessToken();
                        Log.i(TAG, "loginResult: "+loginResult.toString());
                    }

                    @Override
                    public void onCancel() {
                        isFacebookClicked = false;
                    }

                    @Override
                    public void onError(FacebookException error) {
                        isFacebookClicked = false;
                    }
                });
    }

    /**
     * Asks the Graph API for the logged-in user's id, name, email and a 120 by 120 picture. The
     * answer arrives later on a callback that passes it to parseFacebookResponse.
     */
    private void getUserInfo(LoginResult loginResult){

        final GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        parseFacebookResponse(object);
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, email, picture.width(120).height(120)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Picks the path by whether Facebook returned an email. With an email, it posts
     * {"user":{"name","emailId"},"service":"facebook","token":id} to API.URL_FACEBOOK_LOGIN behind
     * a progress dialog. Without one, it opens SignUpActivity with the name and id and finishes
     * the host activity.
     */
    private void parseFacebookResponse(JSONObject jsonObject){
        Log.i(TAG, "jsonObject: " + jsonObject.toString());
        try {
            // getString throws JSONException when id or name is absent. The catch below only
            // prints it, so nothing is sent and no dialog has been shown yet.
            String facebookId = jsonObject.getString("id");
            String facebookUserName = jsonObject.getString("name");
            if (!jsonObject.isNull("email") ) {
                String facebookUserEmail =  jsonObject.getString("email");
                JSONObject jsonObjectInner, jsonObjectMain;
                jsonObjectMain = new JSONObject();
                jsonObjectInner = new JSONObject();
                jsonObjectInner.put("name",facebookUserName);
                jsonObjectInner.put("emailId",facebookUserEmail);
                jsonObjectMain.put("user", jsonObjectInner);
                jsonObjectMain.put("service", "facebook");
                // The Facebook user id is sent as the token value.
                jsonObjectMain.put("token", facebookId);
                utilDialog.showDialog(R.string.signing_in,UtilDialog.PROGRESS_DIALOG);
                new VolleyHandler(OnBoardFragment.this, getActivity()).makeJsonObjectRequest(Request.Method.POST, jsonObjectMain, API.URL_FACEBOOK_LOGIN);

            }else{
                Intent signUpIntent = new Intent(getActivity(), SignUpActivity.class);
                signUpIntent.putExtra("FromWhere",Constants.FROM_FACEBOOK_LOGIN);
                signUpIntent.putExtra("name",facebookUserName);
                signUpIntent.putExtra("id",facebookId);
                startActivity(signUpIntent);
                getActivity().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(VolleyResponseListenerJSONArray response, String status, String msg, String url) {
        // Replies for any other URL return here, so the dialog dismissal and navigation below
        // happen only for the Facebook login reply.
        if (!url.equals(API.URL_FACEBOOK_LOGIN)) return;
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = sharedPreferences.edit();
        editor.putBoolean("IsLoggedIn", true);
        editor.putBoolean("IsFirstVisit", false);
        // Setting is_Preview to true means the last onboarding page hides its back button on a
        // later visit, as the check in onCreateView shows.
        editor.putBoolean("is_Preview", true);
        editor.commit();
        // The cast expects the handler to deliver a ResponseData for this URL.
        ResponseData responseData = (ResponseData) response;
        User user = responseData.getUser();
        MindwoksApp.saveUserDetails(user);
        Log.i(TAG, "status: " + status);
        // Unsubscribed users go to SubscribeActivity with isSubscribedUser false, and subscribed
        // users go to HomeActivity. Both branches finish the host activity, so back does not
        // return to onboarding.
        if(!user.isSubscribedUser()){
            Intent subscribeIntent = new Intent(getActivity(), SubscribeActivity.class);
            subscribeIntent.putExtra("isSubscribedUser", false);
            startActivity(subscribeIntent);
            getActivity().finish();
        }else {
            startActivity(new Intent(getActivity(), HomeActivity.class));
            getActivity().finish();

        }
    }

    @Override
    public void onFailure(String status, String msg, String url) {
        // Unlike onSuccess, this runs for a failure on any URL and dismisses the progress dialog
        // in every case.
        utilDialog.dismissDialog(UtilDialog.PROGRESS_DIALOG);
        flag = true;
    }
    /**
     * Example: "a/b.m3u8?x=1" splits into "a/b" and "?x=1", and the result is "a/b.mp4", so
     * anything after the first match is dropped. split takes a regular expression, so its dot
     * matches any character. The result is also kept in fileNameWithExt.
     */
    private String convertFileTOMp4(String url){
        if(url.contains(".m3u8")){
            String[] string = url.split(".m3u8");
            fileNameWithExt = string[0]+".mp4";
        }else{
            fileNameWithExt = url;
        }
        return fileNameWithExt;
    }
    @OnClick(R.id.fragment_landing_tv_preview)
    void preview(){
        isLastPaged = true;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = sharedPreferences.edit();
        editor.putBoolean("IsLoggedIn", true);
        editor.putBoolean("IsFirstVisit", false);
        editor.putBoolean("is_Preview", false);
        editor.commit();
        startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().finish();
    }
    @OnClick(R.id.fragmrnt_landing_layout_facebook)
    void facebookLogin(){
        // The event is logged on every tap, before the guard below decides whether a login
        // actually starts.
        MindwoksApp.logger.logEvent("fb_mobile_complete_registration");
        Log.i(TAG, "Clicked facebookLogin");
        if(!isFacebookClicked) {
            isFacebookClicked = true;
            // Passing the fragment makes the login result come back through this fragment's
            // onActivityResult.
            LoginManager.getInstance().logInWithReadPermissions(this, FACEBOOK_PERMISSIONS);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result of the Facebook login screen to callbackManager, which dispatches it
        // to the callback registered in initFaceBook.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.fragment_landing_layout_email_sign_up)
    void goToSignUpPage(){
        startActivity(new Intent(getActivity(), SignUpActivity.class));
        getActivity().finish();
    }

    @OnClick(R.id.fragment_landing_login_tv)
    void goToLoginPage(){
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isVisible check skips pager calls made before the view exists, when videoView is
        // still null. Becoming hidden pauses the video. Becoming shown starts it on page 0, and on
        // any other page hides the video and the thumbnail.
        if (isVisible()) {

            if (!isVisibleToUser) {
                videoView.pause();
                Log.i("setUserVisibleHint","Visible Position IS @@@@@@1" + pos);
            }

            if (isVisibleToUser) {
                if(pos==0) {
                    videoView.start();
                }
                Log.i("setUserVisibleHint","Visible Position IS @@@@@@2" + pos);

                // The assignment inside the condition copies pos into sliderPos before comparing
                // it with 0.
                if((sliderPos =pos)!=0) {
                    videoView.setVisibility(View.GONE);
                    video_thumbnail.setVisibility(View.GONE);
                    OnBoardFragment onBoardFragment = new OnBoardFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt(OnBoardFragment.POSITION,sliderPos);
                    onBoardFragment.setArguments(bundle);
                }
            }

        }
    }

    @OnClick(R.id.fragment_onboard_iv_play)
    void play(){
        // Resets the views to the thumbnail state, then opens BoardingOnVideoActivity with the URL
        // stored under Constants.VIDEO_THUMBNAIL. If nothing was saved there, the URL is an empty
        // string.
        isFirstTimeClicked = true;
        iv_play.setVisibility(View.VISIBLE);
        video_thumbnail.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        // sharedPreferences is assigned in onCreateView, which has always run by the time a click
        // on the bound play view can arrive.
        String url = sharedPreferences.getString(Constants.VIDEO_THUMBNAIL, "");
        Log.i("OnBoardingScreen ","@@@@11111");
        Intent intent = new Intent(getActivity(), BoardingOnVideoActivity.class);
        intent.putExtra("name","onBoardingScreen");
        intent.putExtra("VideoUrl",url);
        getActivity().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
