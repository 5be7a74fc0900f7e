/*
 * Connects a LoginActivity to its views. bind stores the toolbar, the title and both text fields
 * in the activity's fields, and wires three clickable views to login, goToSignUpPage and
 * goToResetPassword through debouncing click listeners. The returned InnerUnbinder keeps those
 * three views, because they have no fields in the activity and unbind still needs them to remove
 * the listeners.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_login_edit_email, "field 'editEmail'");
    target.editEmail = finder.castView(view, R.id.activity_login_edit_email, "field 'editEmail'");
    view = finder.findRequiredView(source, R.id.activity_login_edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.activity_login_edit_password, "field 'editPassword'");
    // This view only triggers a method, so it is never cast or assigned to the activity; the
    // unbinder is its only holder.
    view = finder.findRequiredView(source, R.id.activity_login_btn_login, "method 'login'");
    unbinder.loginView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not send two
    // login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_tv_sign_up, "method 'goToSignUpPage'");
    unbinder.signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToSignUpPage();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_tv_forgot_password, "method 'goToResetPassword'");
    unbinder.forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToResetPassword();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View loginView;

    View signUpView;

    View forgotPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the "still bound" flag, so calling unbind a second time fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the four view fields and detaches all three click listeners, so the views no longer
     * call back into the activity.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      target.editEmail = null;
      target.editPassword = null;
      loginView.setOnClickListener(null);
      signUpView.setOnClickListener(null);
      forgotPasswordView.setOnClickListener(null);
    }
  }
}
