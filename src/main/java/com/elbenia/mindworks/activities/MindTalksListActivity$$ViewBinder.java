/*
 * Binds the four @BindView fields of MindTalksListActivity by finding each id in the source view
 * and casting it, and clears them again on unbind. bind returns an InnerUnbinder holding the
 * target; unbind nulls the fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.elbenia.mindworks.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbenia.mindworks.R;

public class MindTalksListActivity$$ViewBinder<T extends MindTalksListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The field description passed with each id names the field in the error raised when the view
    // is missing.
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'"), R.id.toolbar_tv_title, "field 'tvTitle'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.activity_mind_talks_list_listView, "field 'listView'"), R.id.activity_mind_talks_list_listView, "field 'listView'");
    target.tvNoContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_mind_talks_lists_tv_no_content, "field 'tvNoContent'"), R.id.activity_mind_talks_lists_tv_no_content, "field 'tvNoContent'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MindTalksListActivity> implements Unbinder {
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
      target.toolbar = null;
      target.tvTitle = null;
      target.listView = null;
      target.tvNoContent = null;
    }
  }
}
