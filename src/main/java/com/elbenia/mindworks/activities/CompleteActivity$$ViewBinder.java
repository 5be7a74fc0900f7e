/*
 * Fills CompleteActivity's toolbar, icon and three text fields from its layout and makes the Home
 * button call onBackPressed, so the button and the back key take the same path. The returned
 * unbinder nulls the fields and removes the button's listener.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class CompleteActivity$$ViewBinder<T extends CompleteActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_complete_iv_activity_icon, "field 'ivActivityIcon'");
    target.ivActivityIcon = finder.castView(view, R.id.activity_complete_iv_activity_icon, "field 'ivActivityIcon'");
    view = finder.findRequiredView(source, R.id.activity_complete_tv_activity_type, "field 'tvActivityType'");
    target.tvActivityType = finder.castView(view, R.id.activity_complete_tv_activity_type, "field 'tvActivityType'");
    view = finder.findRequiredView(source, R.id.activity_complete_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.activity_complete_tv_time, "field 'tvTime'");
    // The button has no field; only its click is bound, and the view is kept so unbind can reach
    // it.
    view = finder.findRequiredView(source, R.id.activity_complete_btn_home, "method 'onBackPressed'");
    unbinder.homeView = view;
    // The debouncing listener drops further taps until the main thread has run once after the
    // first, so a fast double tap calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CompleteActivity> implements Unbinder {
    private T target;

    View homeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws on a second call; clearing target afterwards releases the activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      target.ivActivityIcon = null;
      target.tvActivityType = null;
      target.tvTime = null;
      // Removing the listener releases the anonymous listener's hold on the activity.
      homeView.setOnClickListener(null);
    }
  }
}
