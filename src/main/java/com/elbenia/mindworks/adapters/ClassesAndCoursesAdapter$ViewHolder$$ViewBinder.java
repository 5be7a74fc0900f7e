/*
 * Looks up the three row views of a ClassesAndCoursesAdapter.ViewHolder by resource ID, casts them
 * to the holder's field types and stores them. It then returns an unbinder that nulls those same
 * fields. bind must run before the holder's fields are read, and unbind clears them exactly once.
 */
package com.elbenia.mindworks.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class ClassesAndCoursesAdapter$ViewHolder$$ViewBinder<T extends ClassesAndCoursesAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the ID is not found inside source, and the quoted string names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.row_guided_meditation_iv_icon_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.row_guided_meditation_iv_icon_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.row_guided_meditation_tv_name, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.row_guided_meditation_tv_name, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.row_guided_meditation_tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.row_guided_meditation_tv_count, "field 'tvCount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClassesAndCoursesAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivPlay = null;
      target.tvTitle = null;
      target.tvCount = null;
    }
  }
}
