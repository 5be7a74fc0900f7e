/*
 * Binds the five views of VideoPlayerActivity's layout into its fields and wires the done view's
 * click to completeMeditation. bind looks up each required view by id in source, casts it to the
 * field's type and stores it on target. It returns an unbinder that later clears those fields. The
 * unbinder keeps the done view so it can detach its click listener, and it can be used once, since
 * a second unbind call throws.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_done, "field 'tvDone' and method 'completeMeditation'");
    target.tvDone = finder.castView(view, R.id.toolbar_tv_done, "field 'tvDone'");
    // The unbinder keeps this view because the target field is nulled during unbind, but the
    // listener still has to be removed from it.
    unbinder.doneView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // released, so a quick double tap does not run completeMeditation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.completeMeditation();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_video_player_video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.activity_video_player_video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.activity_video_player_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.activity_video_player_progress_bar, "field 'progressBar'");
    return unbinder;
  }

  /**
   * A protected factory lets a subclass of this binder supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VideoPlayerActivity> implements Unbinder {
    private T target;

    View doneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a second call lands here instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      // Clearing the listener stops the done view from holding the activity through the anonymous
      // listener's reference to target.
      doneView.setOnClickListener(null);
      target.tvDone = null;
      target.videoView = null;
      target.progressBar = null;
    }
  }
}
