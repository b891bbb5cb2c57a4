/*
 * First step of registration: takes a phone number, requires the protocol box to be ticked, and
 * posts the number on the EventBus as action 0. initView gives the Next button a grey, rounded
 * GradientDrawable. The phone watcher recolours it and makes it clickable only for a number that
 * passes judgePhoneNums. onViewClicked handles Next, toggles the tick box and opens the protocol
 * page in CommonH5Activity. The button, the protocol text and the tick box are hidden while the
 * fragment is not visible.
 */
package com.renvarix.edu.hnydzj.ui.fragment.registlogin;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.logreg.RegistActionEvent;
import com.renvarix.edu.hnydzj.ui.activity.CommonH5Activity;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.torvetec.common.model.CommonValidateModel;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class RegistAccountFragment extends BaseLazyFragment {


    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tv_regist_protocol)
    TextView tvRegistProtocol;

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.ib_protocol)
    ImageButton ibProtocol;


    /**
     * Starts true, so the box counts as ticked until the user taps it. While the flag is false,
     * Next is refused with a toast.
     */
    private boolean mProtocolChecked = true;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The background is built here rather than taken from the layout because the watcher casts
        // getBackground() back to GradientDrawable to recolour it.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
        drawable.setCornerRadius(CommonUtils.dp2px(mContext, 3));
        tvNext.setBackground(drawable);
        tvRegistProtocol.setClickable(true);
        tvNext.setClickable(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString();
                GradientDrawable drawable = (GradientDrawable) tvNext.getBackground();
                // Every change first resets to the grey, unclickable state. Only a non-empty
                // number accepted by judgePhoneNums turns the button to the theme colour and makes
                // it clickable, so clearing the field disables Next again.
                tvNext.setClickable(false);
                drawable.setColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
                if (!TextUtils.isEmpty(phone)) {
                    drawable.setColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
                    if (CommonValidateModel.judgePhoneNums(phone)) {
                        drawable.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
                        tvNext.setClickable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @OnClick({R.id.tv_next, R.id.ib_protocol, R.id.tv_regist_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The protocol check runs on click, not in the watcher, so Next can look enabled
                // while the box is unticked. A tap then only shows the toast and posts nothing.
                if (!mProtocolChecked) {
                    ToastUtils.showToast(mContext, "您需要同意相关协议才能完成注册", Toast.LENGTH_LONG);
                    return;
                }
                RegistActionEvent event = new RegistActionEvent();
                event.setAction(0);
                event.setPhone(etPhone.getText().toString().trim());
                EventBus.getDefault().post(event);
                break;
            case R.id.ib_protocol:
                // The icon follows the flag after it flips: the ticked image when true, the
                // unticked one when false.
                mProtocolChecked = !mProtocolChecked;
                ibProtocol.setImageResource(mProtocolChecked ? R.drawable.checked_rectangle_mark : R.drawable.unchecked_rectangle_mark);
                break;
            case R.id.tv_regist_protocol:
                // Opens the privacy page bundled in the app's assets inside the in-app web
                // activity.
                CommonH5Activity.openCommonH5(mContext, "file:///android_asset/privacy.html");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist_account;
    }

    @Override
    protected void initPrepare() {

    }

    /**
     * The null checks cover calls made before the views are bound or after they are released. The
     * phone field itself stays visible.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (tvNext != null) {
            tvNext.setVisibility(View.GONE);
        }
        if (tvRegistProtocol != null) {
            tvRegistProtocol.setVisibility(View.GONE);
        }
        if (ibProtocol != null) {
            ibProtocol.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onvisible() {
        super.onvisible();
        if (tvNext != null) {
            tvNext.setVisibility(View.VISIBLE);
        }
        if (tvRegistProtocol != null) {
            tvRegistProtocol.setVisibility(View.VISIBLE);
        }
        if (ibProtocol != null) {
            ibProtocol.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }
}
