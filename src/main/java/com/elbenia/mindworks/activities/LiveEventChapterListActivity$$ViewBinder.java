/*
 * Connects a LiveEventChapterListActivity to its views. bind looks up the toolbar, the title and
 * the list by id, stores them in the activity's fields and routes list item clicks to
 * chapterSelected with the clicked position. It returns an InnerUnbinder, made through
 * createUnbinder, which keeps the list view so that unbind can later remove the click listener and
 * clear the fields.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class LiveEventChapterListActivity$$ViewBinder<T extends LiveEventChapterListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, using the quoted description in
    // its message; castView then types the view to match the field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_mind_trainers_list_view_trainers, "field 'listViewEvents' and method 'chapterSelected'");
    target.listViewEvents = finder.castView(view, R.id.activity_mind_trainers_list_view_trainers, "field 'listViewEvents'");
    // The unbinder keeps this view because unbind clears target.listViewEvents and still needs the
    // view to detach the listener.
    unbinder.listViewEventsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is passed on, and it fires for every row, whether chapters or
        // events are shown; chapterSelected decides whether to act.
        target.chapterSelected(p2);
      }
    });
    return unbinder;
  }

  /**
   * An overridable hook, so a subclass binder can return its own InnerUnbinder subclass that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveEventChapterListActivity> implements Unbinder {
    private T target;

    View listViewEventsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag, so a second unbind fails here instead of
      // touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.tvTitle = null;
      ((AdapterView<?>) listViewEventsView).setOnItemClickListener(null);
      target.listViewEvents = null;
    }
  }
}
