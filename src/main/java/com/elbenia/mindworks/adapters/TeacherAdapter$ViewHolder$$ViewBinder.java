/*
 * Binds a teacher row's photo and title views to a TeacherAdapter.ViewHolder and later releases
 * them. bind finds each required view by id, casts it to the field type and assigns it, then
 * returns an InnerUnbinder that holds the target. unbind nulls both fields once and throws on a
 * second call.
 */
package com.elbenia.mindworks.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class TeacherAdapter$ViewHolder$$ViewBinder<T extends TeacherAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is absent from the row, findRequiredView fails with a message built from the field
    // description, here ivPhoto.
    view = finder.findRequiredView(source, R.id.row_teacher_iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.row_teacher_iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.row_teacher_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.row_teacher_tv_title, "field 'tvTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TeacherAdapter.ViewHolder> implements Unbinder {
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
      target.ivPhoto = null;
      target.tvTitle = null;
    }
  }
}
