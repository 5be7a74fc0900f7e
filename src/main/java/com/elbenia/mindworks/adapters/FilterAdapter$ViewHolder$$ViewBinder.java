/*
 * Binds the check image, name text and count text of a filter row holder by resource id. It
 * returns an unbinder that nulls those three fields once; a second unbind throws
 * IllegalStateException because the holder reference is cleared after the first.
 */
package com.elbenia.mindworks.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class FilterAdapter$ViewHolder$$ViewBinder<T extends FilterAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The check image is found under the row_guided_meditation_iv_icon_play id, so the filter row
    // layout must contain a view with that id for the required lookup to succeed.
    target.ivCheck = finder.castView(finder.findRequiredView(source, R.id.row_guided_meditation_iv_icon_play, "field 'ivCheck'"), R.id.row_guided_meditation_iv_icon_play, "field 'ivCheck'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.row_filter_tv_name, "field 'tvTitle'"), R.id.row_filter_tv_name, "field 'tvTitle'");
    target.tvcount = finder.castView(finder.findRequiredView(source, R.id.row_filter_tv_count, "field 'tvcount'"), R.id.row_filter_tv_count, "field 'tvcount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FilterAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivCheck = null;
      target.tvTitle = null;
      target.tvcount = null;
    }
  }
}
