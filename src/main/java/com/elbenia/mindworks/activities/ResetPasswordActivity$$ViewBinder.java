/*
 * Connects a ResetPasswordActivity's views to its fields and two of those views to click methods,
 * and reverses this on unbind. bind finds each view by resource ID in the source, casts it into
 * the matching field, and attaches debouncing listeners. The Login text calls loginOrSignUp and
 * the reset button calls resetPassword. It returns an InnerUnbinder that keeps both clickable
 * views, so it can still detach their listeners after it has nulled the activity's fields. Each
 * bind supports one unbind; a second call throws because the target reference has already been
 * dropped.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.elbenia.mindworks.activities.ResetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this ID, so a
    // missing view is reported at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_reset_password_edit_email, "field 'editEmail'");
    target.editEmail = finder.castView(view, R.id.activity_reset_password_edit_email, "field 'editEmail'");
    view = finder.findRequiredView(source, R.id.activity_reset_password_tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.activity_reset_password_tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.activity_reset_password_tv_login, "field 'tvLogin' and method 'loginOrSignUp'");
    target.tvLogin = finder.castView(view, R.id.activity_reset_password_tv_login, "field 'tvLogin'");
    // The unbinder keeps this view because target.tvLogin is nulled during unbind, while its
    // listener still has to be removed.
    unbinder.tvLoginView = view;
    // The debouncing listener ignores a tap that comes too soon after another, so a double tap
    // opens sign-up only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOrSignUp();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_reset_password_tv_heading, "field 'tvHeading'");
    target.tvHeading = finder.castView(view, R.id.activity_reset_password_tv_heading, "field 'tvHeading'");
    view = finder.findRequiredView(source, R.id.activity_reset_password_iv_reset, "field 'ivReset'");
    target.ivReset = finder.castView(view, R.id.activity_reset_password_iv_reset, "field 'ivReset'");
    // The description names both the field and the method, so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.activity_reset_password_btn_reset_password, "field 'btnResetPassword' and method 'resetPassword'");
    target.btnResetPassword = finder.castView(view, R.id.activity_reset_password_btn_reset_password, "field 'btnResetPassword'");
    unbinder.btnResetPasswordView = view;
    // Debouncing here keeps a quick double tap from sending two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_reset_password_layout_email, "field 'layoutMail'");
    target.layoutMail = finder.castView(view, R.id.activity_reset_password_layout_email, "field 'layoutMail'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.elbenia.mindworks.activities.ResetPasswordActivity> implements Unbinder {
    View btnResetPasswordView;

    View tvLoginView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Once target has been nulled by the first unbind, a repeat call throws here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      target.editEmail = null;
      target.tvAccount = null;
      // Detaching listeners drops each view's reference to the anonymous listener holding target,
      // and stops later taps from calling into an unbound activity.
      tvLoginView.setOnClickListener(null);
      target.tvLogin = null;
      target.tvHeading = null;
      target.ivReset = null;
      btnResetPasswordView.setOnClickListener(null);
      target.btnResetPassword = null;
      target.layoutMail = null;
    }
  }
}
