/*
 * Tests how a user gets into the app: launch routing, onboarding, preview, sign-up, login,
 * password reset, social login, subscription and logout, each against the server replacement.
 * Before each test the server runs, the device media and permissions are set up, and the package
 * is given a signature. Accounts are created at the server with AppHost.account. Preferences are
 * then cleared when the app must not know about the account. Billing.paid decides whether a
 * subscribe tap counts as paid, and it is always reset in a finally block. The assertions read the
 * shared preferences the app writes, the alerts it shows and the screens it starts.
 */
package com.elbenia.mindworks.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.elbenia.mindworks.AppHost;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.vos.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.UUID;

import billing.Billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Getting in, from the launcher or the screen a user reaches, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class GettingInTest {
    /**
     * The application that every started screen shares, and so the context for its preferences,
     * package manager and resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        // Permissions and known media durations must be in place before any screen plays the
        // onboarding video or sounds.
        AppHost.device();
        // As on a device, the installed package is signed (LandingActivity logs its key hash).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("00")};
    }

    /**
     * A form the sign-up screen accepts, with a name long enough and both boxes ticked. The
     * password matches the one AppHost.account uses, so these accounts can also log in.
     */
    private static void fill(SignUpActivity signUp, String email) {
        signUp.editName.setText("Annie");
        signUp.editEmail.setText(email);
        signUp.editPassword.setText("secret1");
        signUp.termCheckbox.setChecked(true);
        signUp.privacyCheckbox.setChecked(true);
    }

    /**
     * Compares simple class names and waits up to eight seconds. A screen started later than that
     * fails the assertion with null.
     */
    private static void assertStarted(Class<?> screen, Activity from) {
        assertEquals(screen.getSimpleName(), AppHost.started(from, 8000));
    }

    /** The message of the alert on screen, once one shows. */
    private static String alert() {
        // ProgressDialog extends AlertDialog, so a showing progress spinner is excluded, and only
        // a real alert ends the wait.
        AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog), 8000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert is showing after eight seconds, so the comparing assertion
        // fails on null rather than throwing here.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    /** The view of an onboarding page. */
    private static View page(OnBoardActivity board, int position) {
        // Finds the onboarding fragment whose Position argument matches and returns its view. When
        // no fragment has that position, an AssertionError names the page.
        for (Fragment f : board.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("Position") == position) return f.getView();
        throw new AssertionError("no page " + position);
    }

    private void assertLoggedIn(boolean subscribed) {
        // A stored token, the login flags and a subscription flag actually written. The default is
        // the opposite of the expected value, so a missing key fails.
        assertFalse(prefs.getString("authToken", "").isEmpty());
        assertTrue(prefs.getBoolean("IsLoggedIn", false));
        assertFalse(prefs.getBoolean("IsFirstVisit", true));
        assertEquals(subscribed, prefs.getBoolean("isSubscribedUser", !subscribed));
    }

    private void assertLoggedOut() {
        // Logged out means an empty token, IsLoggedIn false and IsFirstVisit true. Each default is
        // chosen so that a missing key fails the check.
        assertEquals("", prefs.getString("authToken", ""));
        assertFalse(prefs.getBoolean("IsLoggedIn", true));
        assertTrue(prefs.getBoolean("IsFirstVisit", false));
    }

    private Activity launch() {
        // Uses the package manager's launch intent, the same entry point a home screen uses.
        return AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void launcherOpensOnboardingOnAFirstVisitWhosePlayButtonPlaysTheIntroVideo() {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        OnBoardActivity board = (OnBoardActivity) AppHost.next(splash, 8000);
        assertNotNull(board);
        String url = "https://media-staging.example/clip.mp4";
        assertEquals(url, prefs.getString("videoThumbnail", null));
        SplashActivity.onBoardingVideoUrl = null; // as for a returning user, whose launch goes to Home without it
        // With the static cleared, the player must still receive the same URL that was stored in
        // the preference above.
        AppHost.click(page(board, 0).findViewById(R.id.fragment_onboard_iv_play));
        BoardingOnVideoActivity video = (BoardingOnVideoActivity) AppHost.next(board, 2000);
        ShadowVideoView player = shadowOf(video.videoView);
        assertEquals(url, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Ending playback by calling the completion listener directly must close the video screen.
        player.getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }

    private int dotColour(ImageView dot) {
        // Reads the solid colour of the dot's current background state, which the pager switches
        // between the active and the inactive colour.
        return ((GradientDrawable) dot.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void onboardingPagesThroughFivePagesWithDotsToTheAccountChoices() {
        OnBoardActivity board = AppHost.start(OnBoardActivity.class);
        ImageView[] dots = {board.ivDot1, board.ivDot2, board.ivDot3, board.ivDot4, board.ivDot5};
        int active = app.getResources().getColor(R.color.colorPrimary);
        assertEquals(5, board.viewPager.getAdapter().getCount());
        // On each of pages 0 to 3 only dot p has the primary colour, and the social-login choice
        // stays hidden.
        for (int p = 0; p < 4; p++) {
            board.viewPager.setCurrentItem(p);
            for (int d = 0; d < 5; d++) assertEquals("page " + p + " dot " + d, d == p, dotColour(dots[d]) == active);
            assertEquals(View.GONE, page(board, p).findViewById(R.id.fragmrnt_landing_layout_facebook).getVisibility());
        }
        // The last page hides every dot and shows all four account choices: social login, e-mail
        // sign-up, login and preview.
        board.viewPager.setCurrentItem(4);
        for (ImageView dot : dots) assertEquals(View.GONE, dot.getVisibility());
        for (int id : new int[]{R.id.fragmrnt_landing_layout_facebook, R.id.fragment_landing_layout_email_sign_up, R.id.fragment_login_tv, R.id.fragment_landing_tv_preview})
            assertEquals(View.VISIBLE, page(board, 4).findViewById(id).getVisibility());
    }

    @Test
    public void previewOpensHomeInPreviewModeFromOnboardingAndLanding() {
        OnBoardActivity board = AppHost.start(OnBoardActivity.class);
        AppHost.click(page(board, 4).findViewById(R.id.fragment_landing_tv_preview));
        HomeActivity home = (HomeActivity) AppHost.next(board, 2000);
        // Preview writes is_Preview false and IsLoggedIn true, and Home then fills its upcoming
        // list.
        assertFalse(prefs.getBoolean("is_Preview", true));
        assertTrue(prefs.getBoolean("IsLoggedIn", false));
        assertTrue(AppHost.idleUntil(() -> home.listViewUpcoming.getAdapter() != null, 8000));
        // Clearing the preferences makes the landing screen's preview start from a fresh install
        // state. That route also records that the first visit is over.
        prefs.edit().clear().commit();
        Activity landing = AppHost.start(LandingActivity.class);
        AppHost.click(landing.findViewById(R.id.activity_landing_tv_preview));
        assertStarted(HomeActivity.class, landing);
        assertFalse(prefs.getBoolean("is_Preview", true));
        assertFalse(prefs.getBoolean("IsFirstVisit", true));
    }

    @Test
    public void signUpSavesTheUserAndOpensSubscribeWhichGoesOnToHomeWhenPaid() {
        SignUpActivity signUp = AppHost.start(SignUpActivity.class);
        // The terms link opens its screen, and the sign-up screen stays usable for the steps that
        // follow.
        AppHost.click(signUp.findViewById(R.id.activity_sign_up_tv_terms));
        assertStarted(TermsConditionsActivity.class, signUp);
        String email = UUID.randomUUID() + "@mail.example";
        fill(signUp, email);
        AppHost.click(signUp.findViewById(R.id.activity_sign_up_btn_create_account));
        // A successful sign-up logs the user in unsubscribed, stores the e-mail and moves on to
        // subscription.
        Activity subscribe = AppHost.next(signUp, 8000);
        assertTrue(subscribe instanceof SubscribeActivity);
        assertLoggedIn(false);
        assertEquals(email, prefs.getString("emailId", null));
        // A paid purchase with a fixed expiry date. The finally block clears it even when an
        // assertion fails, so later steps see no purchase.
        Billing.paid = new Billing.Purchase("monthly", "token-1", "2099-01-01");
        try {
            AppHost.click(subscribe.findViewById(R.id.activity_subscribe_btn_subscribe));
            assertStarted(HomeActivity.class, subscribe);
        } finally {
            Billing.paid = null;
        }
        assertLoggedIn(true);
        // The sign-up screen is still alive after the flow, and its login link still routes.
        AppHost.click(signUp.findViewById(R.id.activity_sign_up_tv_login));
        assertStarted(LoginActivity.class, signUp);
    }

    @Test
    public void loginFromOnboardingOpensHomeAndForgotPasswordSendsTheResetMail() throws Exception {
        User user = AppHost.account(true);
        // The server keeps the new account while the app forgets it, so the login below must go
        // through the server.
        prefs.edit().clear().commit();
        OnBoardActivity board = AppHost.start(OnBoardActivity.class);
        AppHost.click(page(board, 4).findViewById(R.id.fragment_landing_login_tv));
        LoginActivity login = (LoginActivity) AppHost.next(board, 2000);
        login.editEmail.setText(user.getEmailId());
        login.editPassword.setText("secret1");
        AppHost.click(login.findViewById(R.id.activity_login_btn_login));
        assertStarted(HomeActivity.class, login);
        assertLoggedIn(true);
        user.setPassword("secret1"); // as a server may send it back
        MindwoksApp.saveUserDetails(user);
        // saveUserDetails must not persist a password, even when the user object carries one.
        assertFalse(prefs.contains("password"));

        AppHost.click(login.findViewById(R.id.activity_login_tv_forgot_password));
        ResetPasswordActivity reset = (ResetPasswordActivity) AppHost.next(login, 2000);
        reset.editEmail.setText(user.getEmailId());
        AppHost.click(reset.btnResetPassword);
        // A successful reset hides the e-mail field, changes the heading to the reset message and
        // turns the button into a login button. A second tap then opens LoginActivity.
        assertTrue(AppHost.idleUntil(() -> reset.layoutMail.getVisibility() == View.INVISIBLE, 8000));
        assertEquals(app.getString(R.string.reset_message), reset.tvHeading.getText().toString());
        assertEquals(app.getString(R.string.login_), reset.btnResetPassword.getText().toString());
        AppHost.click(reset.btnResetPassword);
        assertStarted(LoginActivity.class, reset);
    }

    /**
     * Sets the profile that the social-login step will return, with null standing for no account.
     * It waits until the screen finishes, for one second when no result is expected and eight
     * otherwise. The property is cleared in every case.
     */
    private void facebook(String profile, Activity screen, View button) {
        if (profile == null) System.clearProperty("facebook.account");
        else System.setProperty("facebook.account", profile);
        try {
            AppHost.click(button);
            AppHost.idleUntil(screen::isFinishing, profile == null ? 1000 : 8000);
        } finally {
            System.clearProperty("facebook.account");
        }
    }

    @Test
    public void facebookLoginFromOnboardingIsRoutedLikeSignUp() throws Exception {
        OnBoardActivity board = AppHost.start(OnBoardActivity.class);
        facebook(null, board, page(board, 4).findViewById(R.id.fragmrnt_landing_layout_facebook));
        // Without a profile nothing starts and onboarding stays open.
        assertNull(AppHost.started(board, 500));
        assertFalse(board.isFinishing());

        String id = UUID.randomUUID().toString();
        // A profile without an e-mail cannot create the account, so it opens sign-up prefilled
        // with the profile's name.
        facebook(new JSONObject().put("id", id).put("name", "Fay").toString(), board, page(board, 4).findViewById(R.id.fragmrnt_landing_layout_facebook));
        SignUpActivity signUp = (SignUpActivity) AppHost.next(board, 2000);
        assertEquals("Fay", signUp.editName.getText().toString());

        board = AppHost.start(OnBoardActivity.class);
        // A new profile with an e-mail signs up directly, and the user lands on subscription
        // logged in but unsubscribed.
        facebook(new JSONObject().put("id", id).put("name", "Fay").put("email", id + "@mail.example").toString(), board,
                page(board, 4).findViewById(R.id.fragmrnt_landing_layout_facebook));
        assertStarted(SubscribeActivity.class, board);
        assertLoggedIn(false);
        assertEquals(id + "@mail.example", prefs.getString("emailId", null));
    }

    @Test
    public void landingLinksToLoginAndSignUpAndLogsInWithFacebook() throws Exception {
        Activity landing = AppHost.start(LandingActivity.class);
        AppHost.click(landing.findViewById(R.id.activity_landing_login_tv));
        assertStarted(LoginActivity.class, landing);
        landing = AppHost.start(LandingActivity.class);
        AppHost.click(landing.findViewById(R.id.activity_landing_layout_email_sign_up));
        assertStarted(SignUpActivity.class, landing);

        User user = AppHost.account(true);
        prefs.edit().clear().commit();
        landing = AppHost.start(LandingActivity.class);
        // The profile's e-mail matches a subscribed account already known to the server, so the
        // landing screen logs that user straight into Home.
        facebook(new JSONObject().put("id", "fb-" + user.getId()).put("name", "Ann").put("email", user.getEmailId()).toString(),
                landing, landing.findViewById(R.id.activity_landing_layout_facebook));
        assertStarted(HomeActivity.class, landing);
        assertLoggedIn(true);
    }

    @Test
    public void unpaidKeepsTheUserUnsubscribedAndBackStaysOnOnboarding() throws Exception {
        // An unsubscribed account, with no paid purchase set, so the subscribe tap must fail.
        AppHost.account(false);
        Activity subscribe = AppHost.start(new Intent(app, SubscribeActivity.class).putExtra("isSubscribedUser", false));
        AppHost.click(subscribe.findViewById(R.id.activity_subscribe_btn_subscribe));
        // The alert reports that nothing was bought, and the user stays unsubscribed on the
        // subscribe screen.
        assertEquals(app.getString(R.string.subscription_not_purchased), alert());
        assertFalse(prefs.getBoolean("isSubscribedUser", true));
        assertFalse(subscribe.isFinishing());
        subscribe.onBackPressed();
        // Back leads to onboarding on its account-choices page, which neither starts another
        // screen nor closes by itself.
        OnBoardActivity board = (OnBoardActivity) AppHost.next(subscribe, 2000);
        assertEquals(4, board.viewPager.getCurrentItem());
        assertNull(AppHost.started(board, 3000));
        assertFalse(board.isFinishing());
    }

    /**
     * Counts locked rows in the local content table. The cursor closes through try-with-resources
     * and the data source through finally.
     */
    private int lockedContents() {
        DataSource data = new DataSource(app);
        data.open();
        try (Cursor c = data.database.rawQuery("SELECT COUNT(*) FROM mindworks_content WHERE IsLocked=1", null)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            data.close();
        }
    }

    @Test
    public void paidSubscriptionFromHomeUnlocksAndHomeFetchesTheCatalogueAgain() throws Exception {
        AppHost.account(false);
        prefs.edit().putBoolean("IsRestarted", true).commit();
        // userDB is nulled, so the wait below passes only after Home has fetched a catalogue
        // itself.
        HomeActivity.userDB = null;
        HomeActivity home = AppHost.start(HomeActivity.class);
        assertTrue(AppHost.idleUntil(() -> HomeActivity.userDB != null && home.listViewUpcoming.getAdapter() != null, 8000));
        // Stored for an unsubscribed user, the catalogue must contain locked contents.
        AppHost.storeCatalogue();
        assertTrue(lockedContents() > 0);

        ListView list = home.listViewUpcoming;
        AppHost.click(list.getAdapter().getView(0, null, list).findViewById(R.id.row_media_content_relative_content_details));
        // The for-result intent is kept both to start the subscribe screen and to hand its result
        // back to Home later.
        Intent forResult = shadowOf(home).getNextStartedActivityForResult().intent;
        assertStarted(SubscribeActivity.class, home);
        Activity subscribe = AppHost.start(forResult);
        // With Home as its caller, a paid subscription must finish with RESULT_OK and start
        // nothing, as the next assertions check.
        shadowOf(subscribe).setCallingActivity(new ComponentName(app, HomeActivity.class));
        Billing.paid = new Billing.Purchase("monthly", "token-1", "2099-01-01");
        try {
            AppHost.click(subscribe.findViewById(R.id.activity_subscribe_btn_subscribe));
            assertTrue(AppHost.idleUntil(subscribe::isFinishing, 8000));
        } finally {
            Billing.paid = null;
        }
        assertEquals(Activity.RESULT_OK, shadowOf(subscribe).getResultCode());
        assertNull(shadowOf(subscribe).getNextStartedActivity());
        assertTrue(prefs.getBoolean("isSubscribedUser", false));
        assertEquals("2099-01-01", prefs.getString("expiresDate", null));
        // After payment the subscription and its expiry are stored, and no locked content remains
        // locally.
        assertEquals(0, lockedContents());

        HomeActivity.userDB = null;
        // Delivering RESULT_OK to Home must make it fetch the catalogue again, which sets userDB
        // once more.
        shadowOf(home).receiveResult(forResult, Activity.RESULT_OK, null);
        assertTrue(AppHost.idleUntil(() -> HomeActivity.userDB != null, 8000));
    }

    @Test
    public void logOutFromTheMenuClearsTheLoginAndTheNextLaunchOpensOnboarding() throws Exception {
        AppHost.account(true);
        Activity about = AppHost.start(AboutActivity.class);
        AppHost.click(about.findViewById(R.id.toolbar_iv_menu));
        AppHost.click(about.findViewById(R.id.menu_logout));
        // Logging out from the menu opens onboarding and clears the login, and a new launch then
        // goes to onboarding too.
        assertStarted(OnBoardActivity.class, about);
        assertLoggedOut();
        assertStarted(OnBoardActivity.class, launch());
        // A token the server has already dropped ends on onboarding too.
        AppHost.account(true);
        // The token is logged out at the server directly, before the app's own logout uses it.
        AppHost.ask(Request.Method.POST, null, API.URL_LOGOUT);
        about = AppHost.start(AboutActivity.class);
        AppHost.click(about.findViewById(R.id.toolbar_iv_menu));
        AppHost.click(about.findViewById(R.id.menu_logout));
        assertStarted(OnBoardActivity.class, about);
        assertLoggedOut();
    }

    @Test
    public void anExpiredTokenShowsTheDialogWhoseOkLeavesTheApp() {
        // A stored login whose token the server rejects.
        prefs.edit().putString("authToken", "expired").putBoolean("IsLoggedIn", true).putBoolean("IsFirstVisit", false).commit();
        Activity splash = launch();
        assertEquals(app.getString(R.string.invalid_token_message), alert());
        // Tapping OK on the invalid-token alert closes splash and clears the login, so the next
        // launch opens onboarding.
        AppHost.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(splash.isFinishing());
        assertLoggedOut();
        assertStarted(OnBoardActivity.class, launch());
    }

    @Test
    public void splashRoutesByServerTokenSubscriptionLoginAndUpdate() throws Exception {
        // With no server, splash shows the generic error and stays without routing. The finally
        // block restarts the server for the rest of the test and for later tests.
        AppHost.serverDown();
        try {
            Activity splash = launch();
            assertEquals("Something went wrong.\nPlease try again.", alert());
            assertNull(AppHost.started(splash, 0));
            assertFalse(splash.isFinishing());
        } finally {
            AppHost.server();
        }
        // A subscribed login routes to Home, the same login with IsLoggedIn false to onboarding,
        // and an unsubscribed login to SubscribeActivity with the flag written as false.
        AppHost.account(true);
        assertStarted(HomeActivity.class, launch());
        prefs.edit().putBoolean("IsLoggedIn", false).commit();
        assertStarted(OnBoardActivity.class, launch());
        AppHost.account(false);
        assertStarted(SubscribeActivity.class, launch());
        assertTrue(prefs.contains("isSubscribedUser"));
        assertFalse(prefs.getBoolean("isSubscribedUser", true));

        for (boolean loggedIn : new boolean[]{false, true}) {
            // A stored version of 0 is treated as an update: IsFirstVisit becomes true and version
            // becomes 1. The route still follows IsLoggedIn, so logged out goes to onboarding and
            // logged in to Home.
            prefs.edit().putInt("version", 0).putBoolean("IsLoggedIn", loggedIn).commit();
            Activity splash = launch();
            assertEquals((loggedIn ? HomeActivity.class : OnBoardActivity.class).getSimpleName(), AppHost.started(splash, 0));
            assertTrue(prefs.getBoolean("IsFirstVisit", false));
            assertEquals(1, prefs.getInt("version", 0));
        }
    }

    @Test
    public void signUpAndLoginShowEachFieldMessage() {
        SignUpActivity signUp = AppHost.start(SignUpActivity.class);
        View create = signUp.findViewById(R.id.activity_sign_up_btn_create_account);
        // The checks run one at a time. An empty name, then a two-letter name, then an unticked
        // privacy box each stop the sign-up with its own message and start nothing.
        AppHost.click(create);
        assertEquals(app.getString(R.string.enter_valid_user_name), signUp.editName.getError().toString());
        signUp.editName.setText("Al");
        AppHost.click(create);
        assertEquals(app.getString(R.string.username_length), signUp.editName.getError().toString());
        signUp.editName.setText("Annie");
        signUp.editEmail.setText("ann@mail.example");
        signUp.editPassword.setText("secret1");
        signUp.termCheckbox.setChecked(true);
        AppHost.click(create);
        assertEquals(app.getString(R.string.accept_terms), alert());
        assertNull(AppHost.started(signUp, 0));

        LoginActivity login = AppHost.start(LoginActivity.class);
        View button = login.findViewById(R.id.activity_login_btn_login);
        // Login checks in turn: an address without an at sign, an empty password, a five-character
        // password, and finally no active network. Each shows its message and starts nothing.
        login.editEmail.setText("ann.mail.example");
        AppHost.click(button);
        assertEquals(app.getString(R.string.enter_valid_email_id), login.editEmail.getError().toString());
        login.editEmail.setText("ann@mail.example");
        AppHost.click(button);
        assertEquals(app.getString(R.string.password_) + " " + app.getString(R.string.can_not_be_empty), login.editPassword.getError().toString());
        login.editPassword.setText("12345");
        AppHost.click(button);
        assertEquals(app.getString(R.string.password_length), login.editPassword.getError().toString());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppHost.click(button);
        assertEquals(app.getString(R.string.network_warning), alert());
        assertNull(AppHost.started(login, 0));
    }

    @Test
    public void theServersFailureMessageReachesTheAlert() throws Exception {
        // The account exists at the server while the app's preferences are cleared, so every
        // request below reaches the server as an unknown app user.
        User user = AppHost.account(false);
        prefs.edit().clear().commit();
        SignUpActivity signUp = AppHost.start(SignUpActivity.class);
        fill(signUp, user.getEmailId());
        AppHost.click(signUp.findViewById(R.id.activity_sign_up_btn_create_account));
        // The server's own failure message is shown unchanged in the alert, here for an e-mail
        // already registered.
        assertEquals("This e-mail is already registered.", alert());

        LoginActivity login = AppHost.start(LoginActivity.class);
        login.editEmail.setText(user.getEmailId());
        login.editPassword.setText("wrong12");
        AppHost.click(login.findViewById(R.id.activity_login_btn_login));
        assertEquals("Incorrect e-mail or password.", alert());

        ResetPasswordActivity reset = AppHost.start(ResetPasswordActivity.class);
        reset.editEmail.setText(UUID.randomUUID() + "@mail.example");
        AppHost.click(reset.btnResetPassword);
        assertEquals("No account is registered with this e-mail.", alert());
        // A failed reset keeps the e-mail field visible, so the user can correct the address.
        assertEquals(View.VISIBLE, reset.layoutMail.getVisibility());
        for (Activity screen : new Activity[]{signUp, login, reset}) assertNull(AppHost.started(screen, 0));
        // No failure started a screen or stored a token.
        assertEquals("", prefs.getString("authToken", ""));
    }
}
