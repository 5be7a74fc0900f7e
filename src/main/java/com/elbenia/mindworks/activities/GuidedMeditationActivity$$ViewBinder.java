/*
 * Wires GuidedMeditationActivity's toolbar, title, chapter list and pattern image by resource id,
 * and routes chapter list item clicks to chapterSelected. bind looks up each required view through
 * the Finder, casts it into the target's field, and keeps the list view in the unbinder so its
 * listener can be detached later. unbind may run only once: it nulls the stored target, so a
 * second call throws IllegalStateException.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class GuidedMeditationActivity$$ViewBinder<T extends GuidedMeditationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'"), R.id.toolbar_tv_title, "field 'tvTitle'");
    View view;
    // The list view is looked up once and used for both the field and the click listener, so the
    // description names both uses for the error a missing view would raise.
    view = finder.findRequiredView(source, R.id.activity_mind_trainers_list_view_trainers, "field 'listViewChapters' and method 'chapterSelected'");
    target.listViewChapters = finder.castView(view, R.id.activity_mind_trainers_list_view_trainers, "field 'listViewChapters'");
    // Kept in the unbinder because unbind nulls the target's field, yet the listener still has to
    // be removed from this same view.
    unbinder.listViewChaptersView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // Only the clicked row's position is passed on; the row view and the item id are dropped.
        target.chapterSelected(p2);
      }
    });
    target.ivPattern = finder.castView(finder.<View>findRequiredView(source, R.id.activity_mind_trainers_iv_pattern, "field 'ivPattern'"), R.id.activity_mind_trainers_iv_pattern, "field 'ivPattern'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuidedMeditationActivity> implements Unbinder {
    private T target;

    View listViewChaptersView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after unbinding is what makes a repeated unbind throw instead of
      // touching the activity again.
      this.target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      ((AdapterView<?>) listViewChaptersView).setOnItemClickListener(null);
      target.listViewChapters = null;
      target.ivPattern = null;
    }
  }
}
