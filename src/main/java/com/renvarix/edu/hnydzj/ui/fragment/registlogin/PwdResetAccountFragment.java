/*
 * Collects the account for a password reset, either a phone number or an email, and passes it on
 * through the EventBus. initView gives the Next button a grey, rounded background that starts
 * unclickable, and it makes the dial number inside the tip text tappable. The text watcher in
 * initListener recolours that same background and switches clickability on or off as the input is
 * validated. A click on Next posts a RegistActionEvent whose action and field depend on whether
 * the account contains an '@'. onInvisible and onvisible hide and restore the button and the tip.
 */
package com.renvarix.edu.hnydzj.ui.fragment.registlogin;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.hnydzj.App;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.logreg.RegistActionEvent;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.torvetec.common.model.CommonValidateModel;
import com.torvetec.common.utlil.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class PwdResetAccountFragment extends BaseLazyFragment {


    @BindView(R.id.et_accont)
    EditText etAccont;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // LinkMovementMethod is what routes touches on the tip text to ClickableSpan objects;
        // without it the span set below would be drawn but would never fire.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tvTip.getText();
        // setSpan needs a mutable Spannable; when the text is not one, the tip is left without a
        // link. Both offsets come from the first occurrence of the number string, so the span
        // covers exactly that occurrence.
        if (text instanceof Spannable){
            Spannable spannable = (Spannable) text;
            int start = text.toString().indexOf("400-000-0000");
            int end = text.toString().indexOf("400-000-0000") +"400-000-0000".length();
            spannable.setSpan(new Clickable(),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The background is built here as a GradientDrawable, not taken from a resource, because
        // the watcher later casts getBackground() back to GradientDrawable and changes its colour
        // in place. Any other drawable type would make that cast throw.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext,R.color.gray_ddd));
        drawable.setCornerRadius(CommonUtils.dp2px(mContext,3));
        tvNext.setBackground(drawable);
        tvNext.setClickable(false);

    }

    @Override
    protected void initListener() {
        super.initListener();


        etAccont.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String accout = s.toString();
                GradientDrawable drawable = (GradientDrawable) tvNext.getBackground();
                // Each change first resets to the grey, unclickable state. It turns clickable
                // again only when the whole current text passes the phone check or, failing that,
                // the email check, so empty text stays disabled.
                tvNext.setClickable(false);
                drawable.setColor(ContextCompat.getColor(mContext,R.color.gray_ddd));
                if (!TextUtils.isEmpty(accout)){
                    if (CommonValidateModel.judgePhoneNums(accout)){
                        drawable.setColor(ContextCompat.getColor(mContext,R.color.theme_color));
                        tvNext.setClickable(true);
                    }else if (CommonValidateModel.isEmail(accout)){
                        drawable.setColor(ContextCompat.getColor(mContext,R.color.theme_color));
                        tvNext.setClickable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        String account = etAccont.getText().toString().trim();
        RegistActionEvent event = new RegistActionEvent();
        // Next is only enabled for text that passed the phone or email check, so an '@' is enough
        // to tell the two apart. An email is posted as action 4 in the email field; anything else
        // is posted as action 3 in the phone field. The text is trimmed here, while validation ran
        // on the untrimmed text.
        if (account.contains("@")){
            event.setAction(4);
            event.setEmail(account);
        }else {
            event.setAction(3);
            event.setPhone(account);
        }
        EventBus.getDefault().post(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd_reset_account;
    }

    @Override
    protected void initPrepare() {

    }

    /**
     * The null checks cover calls made before the views are bound or after they are released.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (tvNext!=null){
            tvNext.setVisibility(View.GONE);
        }
        if (tvTip!=null){
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onvisible() {
        super.onvisible();
        if (tvNext!=null){
            tvNext.setVisibility(View.VISIBLE);
        }
        if (tvTip!=null){
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Span for the number in the tip text. It is drawn in the theme colour without an underline,
     * and a tap opens the dialer prefilled with that number through ACTION_DIAL, which needs no
     * call permission.
     */
    static class Clickable extends ClickableSpan implements View.OnClickListener{


        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(App.getInstance().getResources().getColor(R.color.theme_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:400-000-0000"));
            widget.getContext().startActivity(intent);
        }
    }
}
