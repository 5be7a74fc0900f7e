/*
 * Fills the three views of a LiveEventAdapter row holder, the play icon, title and count, from the
 * row view passed as source, and fails if any of their ids is missing from the layout. The
 * returned unbinder only nulls these fields, since no listeners are attached, and it throws
 * IllegalStateException if unbind is called twice.
 */
package com.elbenia.mindworks.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class LiveEventAdapter$ViewHolder$$ViewBinder<T extends LiveEventAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails on a missing id, and castView checks that the view found fits the
    // field's type.
    target.ivPlay = finder.castView(finder.<View>findRequiredView(source, R.id.row_live_events_iv_icon_play, "field 'ivPlay'"), R.id.row_live_events_iv_icon_play, "field 'ivPlay'");
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.row_live_events_tv_name, "field 'tvTitle'"), R.id.row_live_events_tv_name, "field 'tvTitle'");
    target.tvCount = finder.castView(finder.<View>findRequiredView(source, R.id.row_live_events_tv_count, "field 'tvCount'"), R.id.row_live_events_tv_count, "field 'tvCount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveEventAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.ivPlay = null;
      target.tvTitle = null;
      target.tvCount = null;
    }
  }
}
