/*
 * Connects TopicContentFragment's annotated view fields to the inflated layout, in the ButterKnife
 * binder pattern. The constructor looks up each id in source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong class, so layout and
 * fields must stay in step. unbind works only once: it drops the target and nulls every field so
 * the fragment no longer holds views.
 */
package com.renvarix.edu.exercise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvarix.edu.hnydzj.R;

public class TopicContentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private TopicContentFragment target;

  @UiThread
  public TopicContentFragment_ViewBinding(TopicContentFragment target, View source) {
    this.target = target;

    // Each lookup searches source by id; the quoted field name is used only in the error text when
    // the view is absent or of another type.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvTopicTypeName = Utils.findRequiredViewAsType(source, R.id.tv_topic_type_name, "field 'tvTopicTypeName'", TextView.class);
    target.tvTopicIndex = Utils.findRequiredViewAsType(source, R.id.tv_topic_index, "field 'tvTopicIndex'", TextView.class);
    target.tvTopicTrunk = Utils.findRequiredViewAsType(source, R.id.tv_topic_trunk, "field 'tvTopicTrunk'", TextView.class);
    target.rcvOptions = Utils.findRequiredViewAsType(source, R.id.rcv_options, "field 'rcvOptions'", RecyclerView.class);
    target.etSubjectAnswer = Utils.findRequiredViewAsType(source, R.id.et_subject_answer, "field 'etSubjectAnswer'", EditText.class);
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvUserAnswer = Utils.findRequiredViewAsType(source, R.id.tv_user_answer, "field 'tvUserAnswer'", TextView.class);
    target.tvTopicResolve = Utils.findRequiredViewAsType(source, R.id.tv_topic_resolve, "field 'tvTopicResolve'", TextView.class);
    target.llTopicResolve = Utils.findRequiredViewAsType(source, R.id.ll_topic_resolve, "field 'llTopicResolve'", LinearLayout.class);
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    target.tvSeeResolve = Utils.findRequiredViewAsType(source, R.id.tv_see_resolve, "field 'tvSeeResolve'", TextView.class);
    target.llResolverDivider = Utils.findRequiredViewAsType(source, R.id.ll_resolve_divider, "field 'llResolverDivider'", LinearLayout.class);
    target.llAnswers = Utils.findRequiredViewAsType(source, R.id.ll_answers, "field 'llAnswers'", LinearLayout.class);
    target.tvTopicResolveMark = Utils.findRequiredViewAsType(source, R.id.tv_topic_resolve_mark, "field 'tvTopicResolveMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicContentFragment target = this.target;
    // Guards against a double unbind, which would otherwise go on without error and hide a
    // lifecycle mistake.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected after the fragment's view is destroyed, while
    // the fragment object itself lives on.
    target.nsv = null;
    target.ll = null;
    target.tvTopicTypeName = null;
    target.tvTopicIndex = null;
    target.tvTopicTrunk = null;
    target.rcvOptions = null;
    target.etSubjectAnswer = null;
    target.tvCorrectAnswer = null;
    target.tvUserAnswer = null;
    target.tvTopicResolve = null;
    target.llTopicResolve = null;
    target.tvReference = null;
    target.tvSeeResolve = null;
    target.llResolverDivider = null;
    target.llAnswers = null;
    target.tvTopicResolveMark = null;
  }
}
