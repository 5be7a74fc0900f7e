/*
 * Connects DailyCupActivity's annotated fields and click methods to its layout. bind looks up each
 * required view id in source, casts it into the matching field of target, and for clickable ids
 * keeps the view and attaches a DebouncingOnClickListener that calls the activity method. The
 * returned InnerUnbinder reverses this once, clearing listeners and fields.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.elbenia.mindworks.R;

/**
 * Generic over DailyCupActivity subclasses so the same bindings apply to them.
 */
public class DailyCupActivity$$ViewBinder<T extends DailyCupActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind fail with the quoted
   * description instead of leaving a null field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each lookup; it holds only the view being bound at that moment.
    View view;
    // The description string names the field and is used only in the error when the id is not
    // found.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_iv_menu, "field 'ivMenu'");
    target.ivMenu = finder.castView(view, R.id.toolbar_iv_menu, "field 'ivMenu'");
    view = finder.findRequiredView(source, R.id.activity_daily_cup_tv_thought, "field 'tvThought'");
    target.tvThought = finder.castView(view, R.id.activity_daily_cup_tv_thought, "field 'tvThought'");
    view = finder.findRequiredView(source, R.id.activity_daily_cup_tv_thought_writer, "field 'tvThoughtWriter'");
    target.tvThoughtWriter = finder.castView(view, R.id.activity_daily_cup_tv_thought_writer, "field 'tvThoughtWriter'");
    // This id feeds both a field and a click method, so the description names both.
    view = finder.findRequiredView(source, R.id.activity_daily_cup_iv_play, "field 'ivPlay' and method 'playPauseMusic'");
    target.ivPlay = finder.castView(view, R.id.activity_daily_cup_iv_play, "field 'ivPlay'");
    // Kept so unbind can remove this listener later.
    unbinder.viewPlay = view;
    // The debouncing listener ignores rapid repeat taps, so one tap starts one toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playPauseMusic();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_daily_cup_iv_forward, "field 'ivForward' and method 'forward'");
    target.ivForward = finder.castView(view, R.id.activity_daily_cup_iv_forward, "field 'ivForward'");
    unbinder.viewForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forward();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_daily_cup_iv_rewind, "field 'ivRewind' and method 'rewind'");
    target.ivRewind = finder.castView(view, R.id.activity_daily_cup_iv_rewind, "field 'ivRewind'");
    unbinder.viewRewind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rewind();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_daily_cup_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.activity_daily_cup_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.activity_daily_cup_tv_current_time, "field 'tvCurrentTime'");
    target.tvCurrentTime = finder.castView(view, R.id.activity_daily_cup_tv_current_time, "field 'tvCurrentTime'");
    view = finder.findRequiredView(source, R.id.activity_daily_cup_tv_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.activity_daily_cup_tv_total_time, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.activity_daily_cup_tv_short_bio, "field 'tvShortBio'");
    target.tvShortBio = finder.castView(view, R.id.activity_daily_cup_tv_short_bio, "field 'tvShortBio'");
    view = finder.findRequiredView(source, R.id.activity_daily_cup_tv_trainer_name, "field 'tvTrainerName'");
    target.tvTrainerName = finder.castView(view, R.id.activity_daily_cup_tv_trainer_name, "field 'tvTrainerName'");
    view = finder.findRequiredView(source, R.id.activity_daily_cup_iv_trainer_pic, "field 'ivTrainerPic'");
    target.ivTrainerPic = finder.castView(view, R.id.activity_daily_cup_iv_trainer_pic, "field 'ivTrainerPic'");
    view = finder.findRequiredView(source, R.id.activity_daily_cup_btn_learn_more, "field 'btnLearnMore' and method 'learnMore'");
    target.btnLearnMore = finder.castView(view, R.id.activity_daily_cup_btn_learn_more, "field 'btnLearnMore'");
    unbinder.viewLearnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.learnMore();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_daily_cup_circular_progress_bar_download, "field 'circularProgressBar'");
    target.circularProgressBar = finder.castView(view, R.id.activity_daily_cup_circular_progress_bar_download, "field 'circularProgressBar'");
    // The reminder layout has no field, so the view is not cast; it only receives a click
    // listener.
    view = finder.findRequiredView(source, R.id.activity_daily_cup_relative_daily_reminder, "method 'goToReminderSettings'");
    unbinder.viewReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToReminderSettings();
      }
    });
    // The caller must keep this unbinder to undo the bindings.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views so bindings can be undone.
   */
  protected static class InnerUnbinder<T extends DailyCupActivity> implements Unbinder {
    private T target;

    /**
     * These views are kept because their listeners are cleared through them, not through target.
     */
    View viewPlay;
    View viewForward;
    View viewRewind;
    View viewLearnMore;
    View viewReminder;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and stops the unbinder from holding
      // the activity.
      target = null;
    }

    /**
     * Clears each listener before its field, and leaves the view references themselves in place.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      target.ivMenu = null;
      target.tvThought = null;
      target.tvThoughtWriter = null;
      viewPlay.setOnClickListener(null);
      target.ivPlay = null;
      viewForward.setOnClickListener(null);
      target.ivForward = null;
      viewRewind.setOnClickListener(null);
      target.ivRewind = null;
      target.progressBar = null;
      target.tvCurrentTime = null;
      target.tvTotalTime = null;
      target.tvShortBio = null;
      target.tvTrainerName = null;
      target.ivTrainerPic = null;
      viewLearnMore.setOnClickListener(null);
      target.btnLearnMore = null;
      target.circularProgressBar = null;
      viewReminder.setOnClickListener(null);
    }
  }
}
