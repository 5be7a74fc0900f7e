/*
 * Connects EventDetailsActivity's annotated fields and click handlers to the views of its inflated
 * layout. bind looks up each view id through the Finder, casts it into the matching target field,
 * and gives the share and registration layouts listeners that call shareEvent and registerEvent.
 * It returns an InnerUnbinder that remembers those two views, so unbind can later detach their
 * listeners and null every bound field. bind must run before the activity touches any bound field,
 * as onCreate does through ButterKnife.bind.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

/**
 * The type parameter lets a subclass of EventDetailsActivity reuse these bindings.
 */
public class EventDetailsActivity$$ViewBinder<T extends EventDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // view is reused for each lookup; each quoted description names the field or method in the
    // error raised when a required id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_live_event_details_iv_trainer_pic, "field 'ivTrainerPic'");
    target.ivTrainerPic = finder.castView(view, R.id.activity_live_event_details_iv_trainer_pic, "field 'ivTrainerPic'");
    view = finder.findRequiredView(source, R.id.activity_live_event_details_tv_trainer_name, "field 'tvTrainerName'");
    target.tvTrainerName = finder.castView(view, R.id.activity_live_event_details_tv_trainer_name, "field 'tvTrainerName'");
    // This layout is bound both to a field and to shareEvent, so it is also kept in the unbinder
    // for listener removal.
    view = finder.findRequiredView(source, R.id.activity_live_event_details_layout_share, "field 'layoutShare' and method 'shareEvent'");
    target.layoutShare = finder.castView(view, R.id.activity_live_event_details_layout_share, "field 'layoutShare'");
    unbinder.shareView = view;
    // DebouncingOnClickListener filters rapid repeat taps so that one burst of clicks starts only
    // one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_live_event_details_layout_registration, "field 'layoutRegister' and method 'registerEvent'");
    target.layoutRegister = finder.castView(view, R.id.activity_live_event_details_layout_registration, "field 'layoutRegister'");
    unbinder.registerView = view;
    // Same pattern as the share layout: the registration layout is kept in the unbinder and its
    // debounced taps call registerEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.registerEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_live_event_details_tv_time, "field 'tvEventTime'");
    target.tvEventTime = finder.castView(view, R.id.activity_live_event_details_tv_time, "field 'tvEventTime'");
    view = finder.findRequiredView(source, R.id.activity_live_event_details_tv_short_bio, "field 'tvShortBio'");
    target.tvShortBio = finder.castView(view, R.id.activity_live_event_details_tv_short_bio, "field 'tvShortBio'");
    view = finder.findRequiredView(source, R.id.activity_live_event_details_tv_title, "field 'tvEventTitle'");
    target.tvEventTitle = finder.castView(view, R.id.activity_live_event_details_tv_title, "field 'tvEventTitle'");
    view = finder.findRequiredView(source, R.id.activity_live_event_details_iv_event, "field 'ivEvent'");
    target.ivEvent = finder.castView(view, R.id.activity_live_event_details_iv_event, "field 'ivEvent'");
    view = finder.findRequiredView(source, R.id.activity_live_event_details_relative_event, "field 'relativeEvent'");
    target.relativeEvent = finder.castView(view, R.id.activity_live_event_details_relative_event, "field 'relativeEvent'");
    view = finder.findRequiredView(source, R.id.activity_live_event_details_layout_time, "field 'linearEvent'");
    target.linearEvent = finder.castView(view, R.id.activity_live_event_details_layout_time, "field 'linearEvent'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EventDetailsActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as cleared.
     */
    private T target;

    /**
     * Views kept only so their click listeners can be removed on unbind.
     */
    View shareView;

    View registerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind call throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Detaches the two click listeners before nulling the fields, so views that outlive the
     * activity no longer call into it.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      target.ivTrainerPic = null;
      target.tvTrainerName = null;
      shareView.setOnClickListener(null);
      target.layoutShare = null;
      registerView.setOnClickListener(null);
      target.layoutRegister = null;
      target.tvEventTime = null;
      target.tvShortBio = null;
      target.tvEventTitle = null;
      target.ivEvent = null;
      target.relativeEvent = null;
      target.linearEvent = null;
    }
  }
}
