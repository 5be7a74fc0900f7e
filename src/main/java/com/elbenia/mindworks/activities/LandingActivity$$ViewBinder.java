/*
 * Connects LandingActivity's four tappable views to its handlers preview, goToLoginPage,
 * facebookLogin and goToSignUpPage. The preview and login views are also stored in the target's
 * TextView fields, while the two layout views only receive listeners. Each listener is a
 * DebouncingOnClickListener, which ignores repeated clicks arriving back to back. The returned
 * unbinder keeps every view, so unbind can remove the listeners and clear the two fields; a second
 * unbind call throws IllegalStateException.
 */
package com.elbenia.mindworks.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class LandingActivity$$ViewBinder<T extends LandingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so the error for a missing view
    // mentions each of them.
    view = finder.findRequiredView(source, R.id.activity_landing_tv_preview, "field 'tv_preview' and method 'preview'");
    target.tv_preview = finder.castView(view, R.id.activity_landing_tv_preview, "field 'tv_preview'");
    unbinder.previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.preview();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_landing_login_tv, "field 'tv_login' and method 'goToLoginPage'");
    target.tv_login = finder.castView(view, R.id.activity_landing_login_tv, "field 'tv_login'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToLoginPage();
      }
    });
    // The layout views set no field on the target; the unbinder holds them only so their listeners
    // can be detached later.
    view = finder.findRequiredView(source, R.id.activity_landing_layout_facebook, "method 'facebookLogin'");
    unbinder.facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.facebookLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_landing_layout_email_sign_up, "method 'goToSignUpPage'");
    unbinder.emailSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToSignUpPage();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LandingActivity> implements Unbinder {
    private T target;

    View previewView;

    View loginView;

    View facebookView;

    View emailSignUpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared through the views held here, because the target's fields are nulled
      // alongside them and could not be used for this.
      previewView.setOnClickListener(null);
      target.tv_preview = null;
      loginView.setOnClickListener(null);
      target.tv_login = null;
      facebookView.setOnClickListener(null);
      emailSignUpView.setOnClickListener(null);
    }
  }
}
