/*
 * Looks up each required view of the onboarding fragment's layout by resource id, casts it into
 * the matching field of the target fragment, and attaches click listeners that call the target's
 * preview, facebookLogin, goToSignUpPage, play and goToLoginPage methods. The returned
 * InnerUnbinder keeps the five views that received listeners. Its unbind can then remove those
 * listeners and null every field that bind filled in. bind must run before unbind, and unbind may
 * succeed once per binding; a second call throws.
 */
package com.elbenia.mindworks.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

/**
 * The type bound lets a subclass of OnBoardFragment reuse this binder. The fields are assigned
 * directly on the target, so in the fragment they cannot be private.
 */
@SuppressWarnings("unchecked") public class OnBoardFragment$$ViewBinder<T extends com.elbenia.mindworks.fragments.OnBoardFragment> implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails at
   * binding time instead of leaving a null field. The quoted text names the field or method and is
   * used in that failure message.
   */
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_onboard_layout_content, "field 'layoutMain'");
    target.layoutMain = finder.castView(view, R.id.fragment_onboard_layout_content, "field 'layoutMain'");
    view = finder.findRequiredView(source, R.id.fragment_onboard_relative_pic, "field 'relativePic'");
    target.relativePic = finder.castView(view, R.id.fragment_onboard_relative_pic, "field 'relativePic'");
    view = finder.findRequiredView(source, R.id.fragment_onboard_iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.fragment_onboard_iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.fragment_onboard_video_thumbnail, "field 'video_thumbnail'");
    target.video_thumbnail = finder.castView(view, R.id.fragment_onboard_video_thumbnail, "field 'video_thumbnail'");
    view = finder.findRequiredView(source, R.id.fragment_onboard_iv_pattern, "field 'ivPattern'");
    target.ivPattern = finder.castView(view, R.id.fragment_onboard_iv_pattern, "field 'ivPattern'");
    view = finder.findRequiredView(source, R.id.fragment_onboard_tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.fragment_onboard_tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.fragment_onboard_tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.fragment_onboard_tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.fragment_onboard_mindworks_experience_tv, "field 'experience_tv'");
    target.experience_tv = finder.castView(view, R.id.fragment_onboard_mindworks_experience_tv, "field 'experience_tv'");
    // This one view is both the tv_preview field and the preview click target. It is also stored
    // in the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.fragment_landing_tv_preview, "field 'tv_preview' and method 'preview'");
    target.tv_preview = finder.castView(view, R.id.fragment_landing_tv_preview, "field 'tv_preview'");
    unbinder.previewView = view;
    // A DebouncingOnClickListener suppresses a second click that arrives before the first has been
    // handled, so a quick double tap does not run preview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.preview();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_boarding_screen_backbtn, "field 'layoutBackbtn'");
    target.layoutBackbtn = finder.castView(view, R.id.fragment_boarding_screen_backbtn, "field 'layoutBackbtn'");
    view = finder.findRequiredView(source, R.id.fragment_onboard_educational_profit_tv, "field 'educational_profit_tv'");
    target.educational_profit_tv = finder.castView(view, R.id.fragment_onboard_educational_profit_tv, "field 'educational_profit_tv'");
    view = finder.findRequiredView(source, R.id.fragment_monthly_subscribe_tv, "field 'tv_monthly_subscribe'");
    target.tv_monthly_subscribe = finder.castView(view, R.id.fragment_monthly_subscribe_tv, "field 'tv_monthly_subscribe'");
    view = finder.findRequiredView(source, R.id.fragmrnt_landing_layout_facebook, "field 'layout_facebook' and method 'facebookLogin'");
    target.layout_facebook = finder.castView(view, R.id.fragmrnt_landing_layout_facebook, "field 'layout_facebook'");
    unbinder.facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.facebookLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_landing_layout_email_sign_up, "field 'layout_email_sign_up' and method 'goToSignUpPage'");
    target.layout_email_sign_up = finder.castView(view, R.id.fragment_landing_layout_email_sign_up, "field 'layout_email_sign_up'");
    unbinder.emailSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToSignUpPage();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_onboard_iv_play, "field 'iv_play' and method 'play'");
    target.iv_play = finder.castView(view, R.id.fragment_onboard_iv_play, "field 'iv_play'");
    unbinder.playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.play();
      }
    });
    // fragment_login_tv is bound only as the layout_login field. The separate
    // fragment_landing_login_tv view carries the goToLoginPage click and is not kept in any field.
    view = finder.findRequiredView(source, R.id.fragment_login_tv, "field 'layout_login'");
    target.layout_login = finder.castView(view, R.id.fragment_login_tv, "field 'layout_login'");
    view = finder.findRequiredView(source, R.id.fragment_landing_login_tv, "method 'goToLoginPage'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToLoginPage();
      }
    });
    // The caller holds this unbinder, and calling unbind on it releases every reference set above.
    return unbinder;
  }

  /**
   * This factory method can be overridden so that a subclass binder returns its own InnerUnbinder
   * that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind runs, plus the five views whose click listeners must be cleared.
   * These references keep the views reachable until then.
   */
  protected static class InnerUnbinder<T extends com.elbenia.mindworks.fragments.OnBoardFragment> implements Unbinder {
    private T target;

    View previewView;

    View facebookView;

    View emailSignUpView;

    View playView;

    View loginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" marker. It is set to null after the first unbind, so a
      // second call throws instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows bind in the same order, nulling each field and removing each listener set there. Any
     * field or listener added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.layoutMain = null;
      target.relativePic = null;
      target.ivType = null;
      target.video_thumbnail = null;
      target.ivPattern = null;
      target.tvType = null;
      target.tvMessage = null;
      target.experience_tv = null;
      previewView.setOnClickListener(null);
      target.tv_preview = null;
      target.layoutBackbtn = null;
      target.educational_profit_tv = null;
      target.tv_monthly_subscribe = null;
      facebookView.setOnClickListener(null);
      target.layout_facebook = null;
      emailSignUpView.setOnClickListener(null);
      target.layout_email_sign_up = null;
      playView.setOnClickListener(null);
      target.iv_play = null;
      target.layout_login = null;
      loginView.setOnClickListener(null);
    }
  }
}
