/*
 * Fills DoMeditationActivity's toolbar, texts, trainer picture, play button, progress bar and time
 * field from its layout and wires two clicks: the play button to playPauseMusic and the trainer
 * details area to showTrainer. The bound T extends DoMeditationActivity lets a subclass instance
 * be passed as target. The returned unbinder nulls the fields, removes both listeners and can be
 * used once.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class DoMeditationActivity$$ViewBinder<T extends DoMeditationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_do_meditation_tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.activity_do_meditation_tv_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.activity_do_meditation_tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.activity_do_meditation_tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.activity_do_meditation_tv_trainer_name, "field 'tvTrainerName'");
    target.tvTrainerName = finder.castView(view, R.id.activity_do_meditation_tv_trainer_name, "field 'tvTrainerName'");
    view = finder.findRequiredView(source, R.id.activity_do_meditation_iv_trainer_pic, "field 'ivTrainerPic'");
    target.ivTrainerPic = finder.castView(view, R.id.activity_do_meditation_iv_trainer_pic, "field 'ivTrainerPic'");
    // The play view is both a field and a click target, so one lookup feeds the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.activity_do_meditation_iv_play, "field 'ivPlay' and method 'playPauseMusic'");
    target.ivPlay = finder.castView(view, R.id.activity_do_meditation_iv_play, "field 'ivPlay'");
    // Kept so unbind can remove the listener even after the field is nulled.
    unbinder.viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playPauseMusic();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_do_meditation_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.activity_do_meditation_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.activity_do_meditation_tv_current_time, "field 'tvCurrentTime'");
    target.tvCurrentTime = finder.castView(view, R.id.activity_do_meditation_tv_current_time, "field 'tvCurrentTime'");
    // The trainer details area has no field; the view is looked up only to attach showTrainer and
    // is remembered for unbind.
    view = finder.findRequiredView(source, R.id.activity_do_meditation_relative_trainer_details, "method 'showTrainer'");
    unbinder.viewTrainerDetails = view;
    // Debouncing drops further taps until the main thread has run once after the first, so a fast
    // double tap opens the trainer profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTrainer();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DoMeditationActivity> implements Unbinder {
    private T target;

    /**
     * The two clickable views, held only to detach their listeners in unbind.
     */
    View viewPlay;
    View viewTrainerDetails;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws on a second call, since target is nulled after the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      target.tvDuration = null;
      target.tvDescription = null;
      target.tvTrainerName = null;
      target.ivTrainerPic = null;
      // Listeners are removed because each anonymous listener holds the activity.
      viewPlay.setOnClickListener(null);
      target.ivPlay = null;
      target.progressBar = null;
      target.tvCurrentTime = null;
      viewTrainerDetails.setOnClickListener(null);
    }
  }
}
