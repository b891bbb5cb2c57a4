/*
 * Binds the result-count TextView of CourseAdapter2's header holder from the inflated header view,
 * then clears it on unbind so the holder no longer points at the view.
 */
package com.renvarix.edu.hnydzj.adapter.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class CourseAdapter2$ResultTitleHolder_ViewBinding implements Unbinder {
  private CourseAdapter2.ResultTitleHolder target;

  @UiThread
  public CourseAdapter2$ResultTitleHolder_ViewBinding(CourseAdapter2.ResultTitleHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws here if the layout has no tv_search_result view or that view is not a
    // TextView, and the quoted field name appears in its message.
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter2.ResultTitleHolder target = this.target;
    // The target is nulled below, so calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchResult = null;
  }
}
