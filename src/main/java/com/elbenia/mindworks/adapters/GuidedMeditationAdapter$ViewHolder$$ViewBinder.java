/*
 * Binds the three views of a guided-meditation row to a GuidedMeditationAdapter.ViewHolder and
 * later releases them. bind looks up each required view by resource id, casts it to the field's
 * type and stores it on the holder. It then returns an InnerUnbinder that keeps the holder until
 * unbind nulls the same three fields.
 */
package com.elbenia.mindworks.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class GuidedMeditationAdapter$ViewHolder$$ViewBinder<T extends GuidedMeditationAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the target field, so a missing or wrongly typed view fails with
    // a message that points at ivPlay.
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

  protected static class InnerUnbinder<T extends GuidedMeditationAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call already cleared target.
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
