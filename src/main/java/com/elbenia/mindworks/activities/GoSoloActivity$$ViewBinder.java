/*
 * Binds the views of a GoSoloActivity to its fields and wires its play and stop images to playSolo
 * and stopSolo. bind looks up each id with findRequiredView, then casts it to the field's type.
 * The quoted descriptions name the field, and the method where there is one, for the error raised
 * when a view is missing. The returned InnerUnbinder keeps the target and the two clickable views
 * until unbind clears every field and detaches both listeners. After that the target is dropped,
 * so a second unbind throws.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class GoSoloActivity$$ViewBinder<T extends GoSoloActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the play and stop views can be stored on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_go_solo_tv_big_circle, "field 'tvBigCircle'");
    target.tvBigCircle = finder.castView(view, R.id.activity_go_solo_tv_big_circle, "field 'tvBigCircle'");
    view = finder.findRequiredView(source, R.id.activity_go_solo_tv_5, "field 'tvTime5'");
    target.tvTime5 = finder.castView(view, R.id.activity_go_solo_tv_5, "field 'tvTime5'");
    view = finder.findRequiredView(source, R.id.activity_go_solo_tv_10, "field 'tvTime10'");
    target.tvTime10 = finder.castView(view, R.id.activity_go_solo_tv_10, "field 'tvTime10'");
    view = finder.findRequiredView(source, R.id.activity_go_solo_tv_15, "field 'tvTime15'");
    target.tvTime15 = finder.castView(view, R.id.activity_go_solo_tv_15, "field 'tvTime15'");
    view = finder.findRequiredView(source, R.id.activity_go_solo_tv_20, "field 'tvTime20'");
    target.tvTime20 = finder.castView(view, R.id.activity_go_solo_tv_20, "field 'tvTime20'");
    view = finder.findRequiredView(source, R.id.activity_go_solo_tv_25, "field 'tvTime25'");
    target.tvTime25 = finder.castView(view, R.id.activity_go_solo_tv_25, "field 'tvTime25'");
    view = finder.findRequiredView(source, R.id.activity_go_solo_tv_30, "field 'tvTime30'");
    target.tvTime30 = finder.castView(view, R.id.activity_go_solo_tv_30, "field 'tvTime30'");
    view = finder.findRequiredView(source, R.id.activity_go_solo_tv_open, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.activity_go_solo_tv_open, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.activity_go_solo_iv_open, "field 'ivOpen'");
    target.ivOpen = finder.castView(view, R.id.activity_go_solo_iv_open, "field 'ivOpen'");
    view = finder.findRequiredView(source, R.id.activity_go_solo_layout_open, "field 'layoutOpen'");
    target.layoutOpen = finder.castView(view, R.id.activity_go_solo_layout_open, "field 'layoutOpen'");
    // The description names both the field and the click method, because this one view supplies
    // both.
    view = finder.findRequiredView(source, R.id.activity_go_solo_iv_play, "field 'ivPlay' and method 'playSolo'");
    target.ivPlay = finder.castView(view, R.id.activity_go_solo_iv_play, "field 'ivPlay'");
    // The raw view is kept so unbind can still reach it after the field target.ivPlay has been set
    // to null.
    unbinder.playView = view;
    // The click handler only forwards to the activity; playSolo decides whether the click does
    // anything.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playSolo();
      }
    });
    // Bound like the play view: the field is set, the view is stored on the unbinder, and its
    // click calls stopSolo.
    view = finder.findRequiredView(source, R.id.activity_go_solo_iv_stop, "field 'ivStop' and method 'stopSolo'");
    target.ivStop = finder.castView(view, R.id.activity_go_solo_iv_stop, "field 'ivStop'");
    unbinder.stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopSolo();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_go_solo_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.activity_go_solo_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.activity_go_solo_tv_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.activity_go_solo_tv_total_time, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.activity_go_solo_tv_current_time, "field 'tvCurrentTime'");
    target.tvCurrentTime = finder.castView(view, R.id.activity_go_solo_tv_current_time, "field 'tvCurrentTime'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder type while reusing bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only between bind and unbind; the two View fields exist solely so their
   * listeners can be removed.
   */
  protected static class InnerUnbinder<T extends GoSoloActivity> implements Unbinder {
    private T target;

    View playView;

    View stopView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled at the end of the first unbind, so any later call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is detached through the stored view before the matching field is nulled,
     * because the field is gone afterwards.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      target.tvBigCircle = null;
      target.tvTime5 = null;
      target.tvTime10 = null;
      target.tvTime15 = null;
      target.tvTime20 = null;
      target.tvTime25 = null;
      target.tvTime30 = null;
      target.tvOpen = null;
      target.ivOpen = null;
      target.layoutOpen = null;
      playView.setOnClickListener(null);
      target.ivPlay = null;
      stopView.setOnClickListener(null);
      target.ivStop = null;
      target.progressBar = null;
      target.tvTotalTime = null;
      target.tvCurrentTime = null;
    }
  }
}
