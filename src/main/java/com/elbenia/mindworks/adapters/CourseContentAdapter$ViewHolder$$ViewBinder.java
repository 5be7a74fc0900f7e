/*
 * Binds the thirteen views of a course-content row holder by resource id and clears them again.
 * bind looks up each view in the source as a required view, casts it to the type of the matching
 * holder field and assigns it. It then returns an unbinder made for that same holder. Unbinding
 * nulls those same thirteen fields and works only once: the unbinder drops its holder reference
 * afterwards, so a second call throws IllegalStateException.
 */
package com.elbenia.mindworks.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class CourseContentAdapter$ViewHolder$$ViewBinder<T extends CourseContentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and holds the holder, so the returned object can
    // later clear every field assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each field takes the same two steps: a required lookup of the id in the source, then a cast
    // to the field's declared view type. The quoted text names the field in the message if the
    // lookup or cast fails.
    target.relativeContent = finder.castView(finder.findRequiredView(source, R.id.row_media_content_relative_content_details, "field 'relativeContent'"), R.id.row_media_content_relative_content_details, "field 'relativeContent'");
    target.ivPhoto = finder.castView(finder.findRequiredView(source, R.id.row_media_content_iv_photo, "field 'ivPhoto'"), R.id.row_media_content_iv_photo, "field 'ivPhoto'");
    target.ivPlayThumb = finder.castView(finder.findRequiredView(source, R.id.row_media_content_iv_play_thumb, "field 'ivPlayThumb'"), R.id.row_media_content_iv_play_thumb, "field 'ivPlayThumb'");
    target.tvHeader = finder.castView(finder.findRequiredView(source, R.id.row_media_content_tv_header, "field 'tvHeader'"), R.id.row_media_content_tv_header, "field 'tvHeader'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.row_media_content_tv_title, "field 'tvTitle'"), R.id.row_media_content_tv_title, "field 'tvTitle'");
    target.relativeTrainerDetails = finder.castView(finder.findRequiredView(source, R.id.row_media_content_relative_trainer_details, "field 'relativeTrainerDetails'"), R.id.row_media_content_relative_trainer_details, "field 'relativeTrainerDetails'");
    target.ivTrainerPic = finder.castView(finder.findRequiredView(source, R.id.row_media_content_iv_trainer_pic, "field 'ivTrainerPic'"), R.id.row_media_content_iv_trainer_pic, "field 'ivTrainerPic'");
    target.tvTrainerName = finder.castView(finder.findRequiredView(source, R.id.row_media_content_tv_trainer_name, "field 'tvTrainerName'"), R.id.row_media_content_tv_trainer_name, "field 'tvTrainerName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.row_media_content_tv_time, "field 'tvTime'"), R.id.row_media_content_tv_time, "field 'tvTime'");
    target.layoutTime = finder.castView(finder.findRequiredView(source, R.id.row_media_content_layout_time, "field 'layoutTime'"), R.id.row_media_content_layout_time, "field 'layoutTime'");
    target.tvDescription = finder.castView(finder.findRequiredView(source, R.id.row_media_content_tv_description, "field 'tvDescription'"), R.id.row_media_content_tv_description, "field 'tvDescription'");
    target.tvDuration = finder.castView(finder.findRequiredView(source, R.id.row_media_content_tv_duration, "field 'tvDuration'"), R.id.row_media_content_tv_duration, "field 'tvDuration'");
    target.ivLock = finder.castView(finder.findRequiredView(source, R.id.row_media_content_iv_lock, "field 'ivLock'"), R.id.row_media_content_iv_lock, "field 'ivLock'");
    return unbinder;
  }

  /**
   * Being protected and not final, this can be overridden by a subclass to return its own unbinder
   * type; here it wraps the target directly.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseContentAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, since the lines below clear the reference after
      // the fields are nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields set in bind, so the holder keeps no references to the row's views.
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
    }
  }
}
