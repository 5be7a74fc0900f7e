/*
 * Binds OnBoardActivity's view fields to views in its layout and clears them again. bind looks up
 * each required id in source, casts the view to the field's type and assigns it, then returns an
 * InnerUnbinder that holds the target. Calling unbind on that InnerUnbinder nulls the same seven
 * fields, and it can be called only once.
 */
package com.elbenia.mindworks.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class OnBoardActivity$$ViewBinder<T extends com.elbenia.mindworks.activities.OnBoardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder can
    // supply its own. It is returned only after every lookup below has succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when source has no view with this id, and the error names the field
    // using the quoted text. A layout that lacks this view stops binding here.
    view = finder.findRequiredView(source, R.id.activity_onboard_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.activity_onboard_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.activity_onboard_iv_dot_1, "field 'ivDot1'");
    target.ivDot1 = finder.castView(view, R.id.activity_onboard_iv_dot_1, "field 'ivDot1'");
    view = finder.findRequiredView(source, R.id.activity_onboard_iv_dot_2, "field 'ivDot2'");
    target.ivDot2 = finder.castView(view, R.id.activity_onboard_iv_dot_2, "field 'ivDot2'");
    view = finder.findRequiredView(source, R.id.activity_onboard_iv_dot_3, "field 'ivDot3'");
    target.ivDot3 = finder.castView(view, R.id.activity_onboard_iv_dot_3, "field 'ivDot3'");
    view = finder.findRequiredView(source, R.id.activity_onboard_iv_dot_4, "field 'ivDot4'");
    target.ivDot4 = finder.castView(view, R.id.activity_onboard_iv_dot_4, "field 'ivDot4'");
    view = finder.findRequiredView(source, R.id.activity_onboard_iv_dot_5, "field 'ivDot5'");
    target.ivDot5 = finder.castView(view, R.id.activity_onboard_iv_dot_5, "field 'ivDot5'");
    view = finder.findRequiredView(source, R.id.activity_onboard_educational_profit_tv, "field 'tv_educational_profit'");
    target.tv_educational_profit = finder.castView(view, R.id.activity_onboard_educational_profit_tv, "field 'tv_educational_profit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.elbenia.mindworks.activities.OnBoardActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of passing null
      // into unbind(T).
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null every field that bind assigns, or that view stays referenced after unbinding.
     */
    protected void unbind(T target) {
      target.viewPager = null;
      target.ivDot1 = null;
      target.ivDot2 = null;
      target.ivDot3 = null;
      target.ivDot4 = null;
      target.ivDot5 = null;
      target.tv_educational_profit = null;
    }
  }
}
