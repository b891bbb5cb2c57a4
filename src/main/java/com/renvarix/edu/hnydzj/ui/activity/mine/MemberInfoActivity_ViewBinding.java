/*
 * Binds the member-profile screen's views into MemberInfoActivity fields and wires eleven
 * clickable rows to the activity's single onClick handler; unbind undoes all of it. The
 * constructor looks up every view under one root view, failing at once if an id is missing or has
 * the wrong type. It also keeps each clickable row in a private field of its own. unbind uses
 * those stored rows to detach the listeners. It may run only once per binding, because a non-null
 * target is what marks the bindings as live.
 */
package com.renvarix.edu.hnydzj.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.hnydzj.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private MemberInfoActivity target;

  /**
   * Rows that get click listeners are kept here, apart from the activity's fields, so unbind can
   * still reach them after it has nulled the target's fields.
   */
  private View relayoutHeadView;

  private View relayoutNameView;

  private View relayoutIdNumberView;

  private View relayoutSexView;

  private View relayoutBirthdayView;

  private View relayoutEducationalStatusView;

  private View relayoutJobTitleView;

  private View relayoutPersonnelAccountView;

  private View lilayoutCompanyNameView;

  private View lilayouAddressView;

  private View relayoutZipCodeView;

  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    // A clickable row is looked up once as a plain View, cast for the activity field, and the same
    // instance is kept for unbind. The description names both the field and the method, so an
    // error message points to both.
    view = Utils.findRequiredView(source, R.id.relayout_head, "field 'relayoutHead' and method 'onClick'");
    target.relayoutHead = Utils.castView(view, R.id.relayout_head, "field 'relayoutHead'", RelativeLayout.class);
    relayoutHeadView = view;
    // Every row passes the clicked view itself to target.onClick, so the activity must tell the
    // eleven rows apart by the view it receives. The debouncing listener ignores further clicks
    // until the main thread has handled the previous one, so a fast double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // The username row is bound as a field but gets no click listener, unlike the rows around it,
    // so tapping it does nothing through this binding.
    target.relayoutUsername = Utils.findRequiredViewAsType(source, R.id.relayout_username, "field 'relayoutUsername'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_name, "field 'relayoutName' and method 'onClick'");
    target.relayoutName = Utils.castView(view, R.id.relayout_name, "field 'relayoutName'", RelativeLayout.class);
    relayoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idNumber = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'idNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_id_number, "field 'relayoutIdNumber' and method 'onClick'");
    target.relayoutIdNumber = Utils.castView(view, R.id.relayout_id_number, "field 'relayoutIdNumber'", RelativeLayout.class);
    relayoutIdNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_sex, "field 'relayoutSex' and method 'onClick'");
    target.relayoutSex = Utils.castView(view, R.id.relayout_sex, "field 'relayoutSex'", RelativeLayout.class);
    relayoutSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The birthday text is bound from id birthday into a field named textBirthday. The company,
    // address and zip code texts also use field names that differ from their ids.
    target.textBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'textBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_birthday, "field 'relayoutBirthday' and method 'onClick'");
    target.relayoutBirthday = Utils.castView(view, R.id.relayout_birthday, "field 'relayoutBirthday'", RelativeLayout.class);
    relayoutBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.educationalStatus = Utils.findRequiredViewAsType(source, R.id.educational_status, "field 'educationalStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_educational_status, "field 'relayoutEducationalStatus' and method 'onClick'");
    target.relayoutEducationalStatus = Utils.castView(view, R.id.relayout_educational_status, "field 'relayoutEducationalStatus'", RelativeLayout.class);
    relayoutEducationalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'jobTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_job_title, "field 'relayoutJobTitle' and method 'onClick'");
    target.relayoutJobTitle = Utils.castView(view, R.id.relayout_job_title, "field 'relayoutJobTitle'", RelativeLayout.class);
    relayoutJobTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personnelAccount = Utils.findRequiredViewAsType(source, R.id.personnel_account, "field 'personnelAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_personnel_account, "field 'relayoutPersonnelAccount' and method 'onClick'");
    target.relayoutPersonnelAccount = Utils.castView(view, R.id.relayout_personnel_account, "field 'relayoutPersonnelAccount'", RelativeLayout.class);
    relayoutPersonnelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companyNameText = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameText'", TextView.class);
    // The company name and address rows are LinearLayouts, while the other rows are
    // RelativeLayouts. castView checks against the class named here, so changing a row's layout
    // type in XML means changing it here and in the activity's field type too.
    view = Utils.findRequiredView(source, R.id.lilayout_company_name, "field 'lilayoutCompanyName' and method 'onClick'");
    target.lilayoutCompanyName = Utils.castView(view, R.id.lilayout_company_name, "field 'lilayoutCompanyName'", LinearLayout.class);
    lilayoutCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mailingAddressText = Utils.findRequiredViewAsType(source, R.id.mailing_address, "field 'mailingAddressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lilayou_address, "field 'lilayouAddress' and method 'onClick'");
    target.lilayouAddress = Utils.castView(view, R.id.lilayou_address, "field 'lilayouAddress'", LinearLayout.class);
    lilayouAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zipCodeText = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'zipCodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relayout_zip_code, "field 'relayoutZipCode' and method 'onClick'");
    target.relayoutZipCode = Utils.castView(view, R.id.relayout_zip_code, "field 'relayoutZipCode'", RelativeLayout.class);
    relayoutZipCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so this.target can be cleared before the field resets.
    // A second unbind then throws instead of running against already-cleared state.
    MemberInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets, any activity code that touches these fields sees null.
    target.rivAvatar = null;
    target.relayoutHead = null;
    target.userName = null;
    target.relayoutUsername = null;
    target.name = null;
    target.relayoutName = null;
    target.idNumber = null;
    target.relayoutIdNumber = null;
    target.sex = null;
    target.relayoutSex = null;
    target.textBirthday = null;
    target.relayoutBirthday = null;
    target.educationalStatus = null;
    target.relayoutEducationalStatus = null;
    target.jobTitle = null;
    target.relayoutJobTitle = null;
    target.personnelAccount = null;
    target.relayoutPersonnelAccount = null;
    target.companyNameText = null;
    target.lilayoutCompanyName = null;
    target.mailingAddressText = null;
    target.lilayouAddress = null;
    target.zipCodeText = null;
    target.relayoutZipCode = null;

    // Each row's listener is removed before its reference is dropped. This also releases the
    // anonymous listener's captured reference to the activity.
    relayoutHeadView.setOnClickListener(null);
    relayoutHeadView = null;
    relayoutNameView.setOnClickListener(null);
    relayoutNameView = null;
    relayoutIdNumberView.setOnClickListener(null);
    relayoutIdNumberView = null;
    relayoutSexView.setOnClickListener(null);
    relayoutSexView = null;
    relayoutBirthdayView.setOnClickListener(null);
    relayoutBirthdayView = null;
    relayoutEducationalStatusView.setOnClickListener(null);
    relayoutEducationalStatusView = null;
    relayoutJobTitleView.setOnClickListener(null);
    relayoutJobTitleView = null;
    relayoutPersonnelAccountView.setOnClickListener(null);
    relayoutPersonnelAccountView = null;
    lilayoutCompanyNameView.setOnClickListener(null);
    lilayoutCompanyNameView = null;
    lilayouAddressView.setOnClickListener(null);
    lilayouAddressView = null;
    relayoutZipCodeView.setOnClickListener(null);
    relayoutZipCodeView = null;
  }
}
