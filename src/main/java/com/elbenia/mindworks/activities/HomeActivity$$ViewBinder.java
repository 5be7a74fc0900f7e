/*
 * Binds the views of a HomeActivity to its annotated fields and clears them again later. bind
 * looks up each of ten view ids in source through the Finder, casts each view to its field's type
 * and stores it on target. It then returns an InnerUnbinder that holds target. Calling unbind on
 * that object sets the same ten fields to null and drops its own reference, so a second unbind
 * call throws IllegalStateException.
 */
package com.elbenia.mindworks.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class HomeActivity$$ViewBinder<T extends com.elbenia.mindworks.activities.HomeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder can
    // supply its own. It is returned only after every required view has been found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of lines finds a view by id and casts it to the field's type. The quoted
    // description only names the field in the exception that findRequiredView throws when the id
    // is missing from source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_home_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.activity_home_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.activity_home_iv_dot_1, "field 'ivDot1'");
    target.ivDot1 = finder.castView(view, R.id.activity_home_iv_dot_1, "field 'ivDot1'");
    view = finder.findRequiredView(source, R.id.activity_home_iv_dot_2, "field 'ivDot2'");
    target.ivDot2 = finder.castView(view, R.id.activity_home_iv_dot_2, "field 'ivDot2'");
    view = finder.findRequiredView(source, R.id.activity_home_iv_dot_3, "field 'ivDot3'");
    target.ivDot3 = finder.castView(view, R.id.activity_home_iv_dot_3, "field 'ivDot3'");
    view = finder.findRequiredView(source, R.id.activity_home_tv_total_session_count, "field 'tvTotalSession'");
    target.tvTotalSession = finder.castView(view, R.id.activity_home_tv_total_session_count, "field 'tvTotalSession'");
    view = finder.findRequiredView(source, R.id.activity_home_tv_total_streak_count, "field 'tvTotalStreak'");
    target.tvTotalStreak = finder.castView(view, R.id.activity_home_tv_total_streak_count, "field 'tvTotalStreak'");
    view = finder.findRequiredView(source, R.id.activity_home_tv_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.activity_home_tv_total_time, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.activity_home_list_view_upcoming, "field 'listViewUpcoming'");
    target.listViewUpcoming = finder.castView(view, R.id.activity_home_list_view_upcoming, "field 'listViewUpcoming'");
    return unbinder;
  }

  /**
   * A hook for subclasses, which can return an InnerUnbinder subclass that also clears fields of
   * their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.elbenia.mindworks.activities.HomeActivity> implements Unbinder {
    /**
     * A non-null target means the bindings are still live. unbind sets it to null after clearing
     * them.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and fails here, so the fields are never cleared
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets the same ten fields that bind filled back to null. Subclasses can override it to clear
     * more fields.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      target.viewPager = null;
      target.ivDot1 = null;
      target.ivDot2 = null;
      target.ivDot3 = null;
      target.tvTotalSession = null;
      target.tvTotalStreak = null;
      target.tvTotalTime = null;
      target.listViewUpcoming = null;
    }
  }
}
