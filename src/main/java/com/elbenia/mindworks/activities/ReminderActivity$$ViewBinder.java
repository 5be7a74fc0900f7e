/*
 * Connects a ReminderActivity's views to its fields and its switch tap to a method, and undoes
 * that connection later. bind finds each view by resource ID in the source, casts it into the
 * matching field, and returns an InnerUnbinder. That unbinder keeps its own reference to the
 * switch view so it can detach the listener, then nulls every field bound here. Each bind allows
 * one unbind, because the unbinder forgets its target after clearing it.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class ReminderActivity$$ViewBinder<T extends com.elbenia.mindworks.activities.ReminderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this ID, so a
    // missing view shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_reminder_tv_hours, "field 'tvHours'");
    target.tvHours = finder.castView(view, R.id.activity_reminder_tv_hours, "field 'tvHours'");
    view = finder.findRequiredView(source, R.id.activity_reminder_tv_minutes, "field 'tvMinutes'");
    target.tvMinutes = finder.castView(view, R.id.activity_reminder_tv_minutes, "field 'tvMinutes'");
    view = finder.findRequiredView(source, R.id.activity_reminder_tv_am_pm, "field 'tvAmPm'");
    target.tvAmPm = finder.castView(view, R.id.activity_reminder_tv_am_pm, "field 'tvAmPm'");
    view = finder.findRequiredView(source, R.id.activity_reminder_layout_switch, "field 'layoutSwitch' and method 'switchOnOff'");
    target.layoutSwitch = finder.castView(view, R.id.activity_reminder_layout_switch, "field 'layoutSwitch'");
    // The unbinder holds the view itself because target.layoutSwitch is nulled during unbind, yet
    // the listener on that view still has to be removed.
    unbinder.layoutSwitchView = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap cannot flip the switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchOnOff();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_reminder_tv_on, "field 'tvOn'");
    target.tvOn = finder.castView(view, R.id.activity_reminder_tv_on, "field 'tvOn'");
    view = finder.findRequiredView(source, R.id.activity_reminder_tv_off, "field 'tvOff'");
    target.tvOff = finder.castView(view, R.id.activity_reminder_tv_off, "field 'tvOff'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.elbenia.mindworks.activities.ReminderActivity> implements Unbinder {
    View layoutSwitchView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Once the first unbind nulls target, a repeat call throws here instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      target.tvHours = null;
      target.tvMinutes = null;
      target.tvAmPm = null;
      // Removing the listener drops the view's reference to the anonymous listener that holds
      // target, and stops later taps from reaching switchOnOff on an unbound activity.
      layoutSwitchView.setOnClickListener(null);
      target.layoutSwitch = null;
      target.tvOn = null;
      target.tvOff = null;
    }
  }
}
