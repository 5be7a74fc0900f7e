/*
 * Binds and unbinds the views of TrainerProfileActivity. bind looks up each required view by id in
 * the source and casts it into the matching field of the target. The Unbinder it returns later
 * nulls those same fields. The quoted field names are used in the error raised when a view is
 * missing or has the wrong type.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class TrainerProfileActivity$$ViewBinder<T extends TrainerProfileActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from createUnbinder, so a subclass can supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every field is
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_trainer_profile_iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.activity_trainer_profile_iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.activity_trainer_profile_tv_about, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.activity_trainer_profile_tv_about, "field 'tvAbout'");
    view = finder.findRequiredView(source, R.id.activity_trainer_profile_list_view_contents, "field 'listViewContents'");
    target.listViewContents = finder.castView(view, R.id.activity_trainer_profile_list_view_contents, "field 'listViewContents'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; clearing it afterwards makes a second unbind throw
   * IllegalStateException instead of silently repeating.
   */
  protected static class InnerUnbinder<T extends TrainerProfileActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same five fields that bind sets; a field added to bind but not here stays
     * referenced after unbinding.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      target.ivPic = null;
      target.tvAbout = null;
      target.listViewContents = null;
    }
  }
}
