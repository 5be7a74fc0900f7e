/*
 * Fills BoardingOnVideoActivity's videoView from its layout and returns an unbinder that nulls it.
 * The lookup fails when the layout has no view with that id, and the cast expects a VideoView
 * there.
 */
package com.elbenia.mindworks.activities;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class BoardingOnVideoActivity$$ViewBinder<T extends BoardingOnVideoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_boarding_on_video_video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.activity_boarding_on_video_video_view, "field 'videoView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BoardingOnVideoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind finds target already cleared and throws, so the unbinder serves once;
     * nulling target also drops its hold on the activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.videoView = null;
    }
  }
}
