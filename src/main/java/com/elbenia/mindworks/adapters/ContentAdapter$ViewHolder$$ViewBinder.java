/*
 * Fills the fourteen view fields of a ContentAdapter.ViewHolder from a row_media_content row and
 * returns an unbinder that nulls the same fields. Each lookup pairs findRequiredView, which
 * locates the view by resource ID inside source, with castView, which converts it to the field's
 * declared type. Both calls put the quoted field description into their failure message. None of
 * the lookups is optional, so a row layout missing any of these IDs fails during bind rather than
 * later. bind must complete before the adapter touches any holder field.
 */
package com.elbenia.mindworks.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class ContentAdapter$ViewHolder$$ViewBinder<T extends ContentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it holds the target from the start.
    // createUnbinder is protected so a subclass can return its own InnerUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.row_media_content_relative_content_details, "field 'relativeContent'");
    target.relativeContent = finder.castView(view, R.id.row_media_content_relative_content_details, "field 'relativeContent'");
    view = finder.findRequiredView(source, R.id.row_media_content_iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.row_media_content_iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.row_media_content_iv_play_thumb, "field 'ivPlayThumb'");
    target.ivPlayThumb = finder.castView(view, R.id.row_media_content_iv_play_thumb, "field 'ivPlayThumb'");
    view = finder.findRequiredView(source, R.id.row_media_content_tv_header, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.row_media_content_tv_header, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.row_media_content_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.row_media_content_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.row_media_content_relative_trainer_details, "field 'relativeTrainerDetails'");
    target.relativeTrainerDetails = finder.castView(view, R.id.row_media_content_relative_trainer_details, "field 'relativeTrainerDetails'");
    view = finder.findRequiredView(source, R.id.row_media_content_iv_trainer_pic, "field 'ivTrainerPic'");
    target.ivTrainerPic = finder.castView(view, R.id.row_media_content_iv_trainer_pic, "field 'ivTrainerPic'");
    view = finder.findRequiredView(source, R.id.row_media_content_tv_trainer_name, "field 'tvTrainerName'");
    target.tvTrainerName = finder.castView(view, R.id.row_media_content_tv_trainer_name, "field 'tvTrainerName'");
    view = finder.findRequiredView(source, R.id.row_media_content_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.row_media_content_tv_time, "field 'tvTime'");
    // layoutTime must be a LinearLayout, and relativeContent and relativeTrainerDetails must be
    // RelativeLayouts, in the row XML; otherwise castView fails on the mismatched type.
    view = finder.findRequiredView(source, R.id.row_media_content_layout_time, "field 'layoutTime'");
    target.layoutTime = finder.castView(view, R.id.row_media_content_layout_time, "field 'layoutTime'");
    view = finder.findRequiredView(source, R.id.row_media_content_tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.row_media_content_tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.row_media_content_tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.row_media_content_tv_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.row_media_content_iv_lock, "field 'ivLock'");
    target.ivLock = finder.castView(view, R.id.row_media_content_iv_lock, "field 'ivLock'");
    view = finder.findRequiredView(source, R.id.row_media_content_iv_lightening, "field 'ivLightening'");
    target.ivLightening = finder.castView(view, R.id.row_media_content_iv_lightening, "field 'ivLightening'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound holder until unbind. The public unbind is final, so the null check and the
   * clearing of target always run; subclasses override only unbind(T) to release extra fields.
   */
  protected static class InnerUnbinder<T extends ContentAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after a completed unbind, so a repeated call throws instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so the holder no longer references the row's views.
     */
    protected void unbind(T target) {
      target.relativeContent = null;
      target.ivPhoto = null;
      target.ivPlayThumb = null;
      target.tvHeader = null;
      target.tvTitle = null;
      target.relativeTrainerDetails = null;
      target.ivTrainerPic = null;
      target.tvTrainerName = null;
      target.tvTime = null;
      target.layoutTime = null;
      target.tvDescription = null;
      target.tvDuration = null;
      target.ivLock = null;
      target.ivLightening = null;
    }
  }
}
