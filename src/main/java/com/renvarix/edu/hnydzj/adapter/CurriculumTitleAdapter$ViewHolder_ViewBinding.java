/*
 * Connects the six view fields of a CurriculumTitleAdapter row holder to the views in its row
 * layout, and later releases them. The constructor looks up each view by id in the row and casts
 * it to the field's type. It fails, quoting the field name, if a view is missing or has the wrong
 * type. unbind clears every field once.
 */
package com.renvarix.edu.hnydzj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class CurriculumTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CurriculumTitleAdapter.ViewHolder target;

    @UiThread
    public CurriculumTitleAdapter$ViewHolder_ViewBinding(CurriculumTitleAdapter.ViewHolder target, View source) {
        this.target = target;

        target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
        target.course_image = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'course_image'", ImageView.class);
        target.course_type = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'course_type'", TextView.class);
        target.course_time = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'course_time'", TextView.class);
        target.course_amount = Utils.findRequiredViewAsType(source, R.id.course_amount, "field 'course_amount'", TextView.class);
        target.tvCoureTypeTag = Utils.findRequiredViewAsType(source, R.id.tv_course_type_tag, "field 'tvCoureTypeTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurriculumTitleAdapter.ViewHolder target = this.target;
        // A second unbind call throws, because the first one drops the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means the holder no longer keeps the row's views reachable.
        target.course_name = null;
        target.course_image = null;
        target.course_type = null;
        target.course_time = null;
        target.course_amount = null;
        target.tvCoureTypeTag = null;
    }
}
