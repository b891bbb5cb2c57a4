/*
 * Shows a contact-and-demand form as a plain dialog and hands the filled-in values to a caller as
 * JSON. onCreate inflates dialog_leave_message, binds the views through ButterKnife and then wires
 * the listeners. The close button dismisses the dialog. The submit button checks five trimmed text
 * fields in a fixed order, shows a toast for the first empty one and stops there. When all five
 * are filled it packs them, plus a user type taken from the radio group, into a JSONObject for the
 * OnSubmitCallback. The dialog does not dismiss itself after a submit.
 */
package com.renvarix.edu.hnydzj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.hnydzj.App;
import com.renvarix.edu.hnydzj.R;
import com.torvetec.common.utlil.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeavingMessageDialog extends Dialog {


    @BindView(R.id.et_linkman)
    EditText etLinkman;
    @BindView(R.id.rg_role)
    RadioGroup rgRole;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.et_organization)
    EditText etOrganization;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_need)
    EditText etNeed;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Receiver of the submitted JSON, read at click time; while it is null, submit clicks do
     * nothing at all, not even validation.
     */
    private OnSubmitCallback mCallback;
    /**
     * Context kept from the constructor so onCreate can inflate the layout with it.
     */
    private Context mContext;

    public LeavingMessageDialog(@NonNull Context context) {
        super(context);
        mContext=context;

    }

    public LeavingMessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = View.inflate(mContext, R.layout.dialog_leave_message, null);
        // Binding before initListener matters: the listeners dereference the bound fields, which
        // are null until ButterKnife fills them from rootView.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        initView();
        initListener();
    }

    private void initListener() {
        ibClose.setOnClickListener(view -> dismiss());
        tvSubmit.setOnClickListener(view -> {
            // Checked first, so without a callback no toast appears and nothing is read from the
            // fields.
            if(mCallback==null){return;}
            // Fields are checked in the order organization, contact name, phone, address, need. If
            // only phone and need are empty, just the phone toast shows, and the need toast
            // appears on a later click once phone is filled.
            String organization = etOrganization.getText().toString().trim();
            if(TextUtils.isEmpty(organization)){
                ToastUtils.showToast(App.getApplication(),"请填写单位名称");
                return;
            }
            String linkman = etLinkman.getText().toString().trim();
            if(TextUtils.isEmpty(linkman)){
                ToastUtils.showToast(App.getApplication(),"请填写联系人名称");
                return;
            }
            String tel = etTel.getText().toString().trim();
            if(TextUtils.isEmpty(tel)){
                ToastUtils.showToast(App.getApplication(),"请填写电话");
                return;
            }
            String address = etAddress.getText().toString().trim();
            if(TextUtils.isEmpty(address)){
                ToastUtils.showToast(App.getApplication(),"请填写地址");
                return;
            }
            String need = etNeed.getText().toString().trim();
            if(TextUtils.isEmpty(need)){
                ToastUtils.showToast(App.getApplication(),"请填写您的需求");
                return;
            }
           // "00" only when the individuals radio button is checked; any other state yields "01",
           // including no selection, where getCheckedRadioButtonId returns -1.
           String userType= rgRole.getCheckedRadioButtonId()==R.id.rb_individuals?"00":"01";


            // On a JSONException the stack trace is printed and the callback is skipped, so the
            // caller receives nothing for that click.
            try {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("userType",userType);
                jsonObject.put("orgName",organization);
                jsonObject.put("address",address);
                jsonObject.put("linkUserName",linkman);
                jsonObject.put("linkUserMobile",tel);
                jsonObject.put("demand",need);
                mCallback.onSubmit(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void initView() {

    }

    /**
     * May be set before or after the dialog is shown, since the click handler reads mCallback each
     * time.
     */
    public void setOnSubmitCallback(OnSubmitCallback callback) {
        mCallback = callback;
    }

    /**
     * The JSONObject passed to onSubmit carries six string keys: userType, orgName, address,
     * linkUserName, linkUserMobile and demand.
     */
    public interface OnSubmitCallback {
        void onSubmit(JSONObject submit);
    }
}
