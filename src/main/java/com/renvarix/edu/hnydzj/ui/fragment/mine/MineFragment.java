/*
 * Shows the account tab: a logged-out header with login and register buttons, or the user's
 * nickname, avatar and balance once a token is stored. initView registers with EventBus and styles
 * the two buttons. initData reads the stored token and either asks MinePresenter for "user/index"
 * or, when offline, rebuilds the user from the cached "userInfo" JSON. onGetUserInfo fills the
 * views and rewrites that cache, which onModifyUserInfo later reads back. EventBus events about
 * login status, account exit and user changes refresh the header, and onDestroy unregisters.
 */
package com.renvarix.edu.hnydzj.ui.fragment.mine;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.MessageDataEvent;
import com.renvarix.edu.hnydzj.bean.ModifyUserInfoEvent;
import com.renvarix.edu.hnydzj.bean.UserInfo;
import com.renvarix.edu.hnydzj.bean.logreg.LoginStatusEvent;
import com.renvarix.edu.hnydzj.bean.mine.UserInfoChangeEvent;
import com.renvarix.edu.hnydzj.presenter.MinePresenter;
import com.renvarix.edu.hnydzj.ui.activity.MyExaminationActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.RegistActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.AccountSecurityActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MemberInfoActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MineBalanceActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyCertificateActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyCourseActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyDeclareActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyOrderActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.SettingActivity;
import com.renvarix.edu.hnydzj.ui.activity.purchase.ShoppingCarActivity;
import com.renvarix.edu.hnydzj.ui.fragment.BaseLazyFragment;
import com.renvarix.edu.hnydzj.ui.viewinterface.MineView;
import com.renvarix.edu.hnydzj.utils.NetUtil;
import com.renvarix.edu.hnydzj.utils.Utils;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.GlideUtils;
import com.torvetec.common.utlil.ToastUtils;

import java.text.DecimalFormat;
import java.util.HashMap;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseLazyFragment<MinePresenter> implements MineView {

    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_account_safe)
    TextView tvAccountSafe;
    @BindView(R.id.tv_welecom)
    TextView tvWelecom;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_regist)
    TextView tvRegist;

    /**
     * Last user shown, taken from either the server reply or the cached "userInfo" JSON.
     */
    private UserInfo userInfo;

    @Override
    protected void initPrepare() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events for the fragment's whole life; EventBus throws if the same instance registers
        // twice.
        EventBus.getDefault().register(this);
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        mRootView.findViewById(R.id.ll_header).setPadding(0,CommonUtils.getStatusBarHeight(mContext),0,0);
        // Login button gets a filled theme-colour background with 5dp corners; the register button
        // below gets a white fill with the same corners and a 1dp theme-colour outline.
        GradientDrawable loginShape = new GradientDrawable();
        loginShape.setColor(ContextCompat.getColor(mContext, R.color.theme_color));//颜色
        loginShape.setCornerRadius(CommonUtils.dp2px(mContext, 5.0f));
        tvLogin.setBackground(loginShape);

        GradientDrawable registShape = new GradientDrawable();
        registShape.setColor(ContextCompat.getColor(mContext, R.color.white));
        registShape.setCornerRadius(CommonUtils.dp2px(mContext, 5.0f));
        registShape.setStroke(CommonUtil.dip2px(mContext, 1),
                ContextCompat.getColor(mContext, R.color.theme_color));
        tvRegist.setBackground(registShape);
    }

    @OnClick({R.id.tv_shopping_car, R.id.tv_orders, R.id.tv_course, R.id.tv_test, R.id.tv_declaration,
            R.id.iv_setting, R.id.member_data,R.id.tv_account_safe,R.id.tv_prove,R.id.tv_login,R.id.tv_regist,
            R.id.ll_balance})
    public void onClick(View view) {
        // Register and settings open without a token check; every other bound id is handled only
        // after the token check below.
        int viewId = view.getId();
        if (viewId == R.id.tv_regist) {
            Intent intent = new Intent(mContext, RegistActivity.class);
            startActivity(intent);
            return;
        } else if(viewId == R.id.iv_setting){
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
            return;
        }

        String token  = PreferencesUtils.getString(mContext,"token");

        // An empty or missing token counts as logged out, so any protected tile opens the login
        // screen instead of its own screen.
        if(TextUtils.isEmpty(token)){
            LoginActivity.openLogin(getActivity());
            return;
        }

        // tv_login has no case and falls through to default, so with a token it does nothing;
        // without a token it opens login through the check above.
        switch (viewId) {
            case R.id.tv_account_safe:
                startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
                break;
            case R.id.tv_shopping_car:
                ShoppingCarActivity.toShoppingCart(mContext,1);
                break;
            //我的订单
            case R.id.tv_orders:
                MyOrderActivity.toMyOrders(mContext);
                break;
            case R.id.member_data:
                startActivity(new Intent(getActivity(), MemberInfoActivity.class));
                break;
            //麦课
            case R.id.tv_course:
                startActivity(new Intent(getActivity(), MyCourseActivity.class));
                break;
            //测试
            case R.id.tv_test:
                startActivity(new Intent(getActivity(), MyExaminationActivity.class));
                break;
            //在线申报
            case R.id.tv_declaration:
                startActivity(new Intent(getActivity(), MyDeclareActivity.class));
                break;
            case R.id.tv_prove:
                startActivity(new Intent(mContext, MyCertificateActivity.class));
                break;
            case R.id.ll_balance:
                startActivity(new Intent(mContext, MineBalanceActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Starts in the logged-out layout; it stays that way when no token is stored and switches
        // only once user info is bound.
        String token = PreferencesUtils.getString(mContext,"token");
        loginShowChange(false);
        if(!TextUtils.isEmpty(token)) {
            //判断网络是否可用
            if (!NetUtil.isConnectedByState(mContext)) {
                    ToastUtils.showToast(mContext, "网络连接失败");
                    String userinfos = PreferencesUtils.getString(mContext,"userInfo");
                    Gson gson = new Gson();
                    if(!TextUtils.isEmpty(userinfos)){
                        userInfo = gson.fromJson(userinfos,  UserInfo.class);
                        bindUserInfo(userInfo);
                        // "#.#" keeps at most one decimal and drops a trailing zero with half-even
                        // rounding, so 12.0 shows as ￥12 and 3.25 as ￥3.2.
                        DecimalFormat df = new DecimalFormat("#.#");
                        tvBalance.setText("￥" + df.format(userInfo.getBalance()));
                        loginShowChange(true);
                        return;
                    }
            }
            // The cache is dropped before reloading, so it holds data again only after
            // onGetUserInfo succeeds; until then onModifyUserInfo finds nothing to read.
            PreferencesUtils.remove(mContext, "userInfo");
            getUserInfo();
        }
    }

    /**
     * Switches between the two header states: welcome text with login and register buttons, or
     * nickname with tv_next. Balance and avatar are not touched here.
     */
    private void loginShowChange(boolean isLogin){
        if(isLogin){
            tvWelecom.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            tvRegist.setVisibility(View.GONE);
            tvNickName.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
        } else {
            tvWelecom.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
            tvRegist.setVisibility(View.VISIBLE);
            tvNickName.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        HashMap<String, Object> params = new HashMap<>();
        // Ensures a presenter exists and this view is attached before each request, because
        // getUserInfo is called from event handlers as well as initData.
        createPresenter();
        basePresenter.execute("user/index", 1, params);
    }


    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Creates the presenter only once and attaches this view only when it is not attached yet,
        // so repeated calls reuse the same presenter.
        if (basePresenter == null) {
            basePresenter = new MinePresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onGetUserInfo(UserInfo info) {
        // Same one-decimal balance format as the offline path in initData.
        DecimalFormat df = new DecimalFormat("#.#");
        tvBalance.setText("￥" + df.format(info.getBalance()));
        Gson gson = new Gson();
        userInfo = info;
        bindUserInfo(info);
        // The JSON saved here is what initData's offline path and onModifyUserInfo read back.
        String userString = gson.toJson(info);
        PreferencesUtils.putString(mContext,"userInfo", userString);
        loginShowChange(true);
    }

    private void bindUserInfo(UserInfo info){
        tvNickName.setText(info.getUsername());
        String photo = info.getUserphoto();
        // With no photo the avatar view keeps whatever image it already showed.
        if(!Utils.isEmpty(photo))
            GlideUtils.loadAvatarAsBitmap(mContext, photo, rivAvatar);
    }

    @Subscribe
    public void onModifyUserInfo(ModifyUserInfoEvent event){
        // Rebinds nickname and avatar from the cached JSON only; the balance is not updated, and
        // nothing happens when the cache is empty.
        String userinfos = PreferencesUtils.getString(mContext,"userInfo");
        if(TextUtils.isEmpty(userinfos)){
            return;
        }
        Gson gson = new Gson();
        userInfo = gson.fromJson(userinfos,
                UserInfo.class);
        bindUserInfo(userInfo);
    }

    @Subscribe
    public void onLoginsStatusChange(LoginStatusEvent event){
        // A non-empty token reloads user info from the server; otherwise balance and nickname are
        // cleared, the header returns to the logged-out state and GlideUtils is given a null
        // avatar URL.
        String token = PreferencesUtils.getString(mContext,"token");
        if(!TextUtils.isEmpty(token)){
            getUserInfo();
        } else {
            tvBalance.setText("");
            tvNickName.setText("");
            loginShowChange(false);
            GlideUtils.loadAvatarAsBitmap(mContext, null, rivAvatar);
        }
    }

    /**
     * MainActivity has cleared the user of an account logged in elsewhere: the tab shows the logged-out view.
     */
    @Subscribe
    public void onMessageDataEvent(MessageDataEvent event){
        // onLoginsStatusChange never reads its event, so null is passed; the stored token decides
        // what it shows.
        if ("退出账号回到登录".equals(event.message)) {
            onLoginsStatusChange(null);
        }
    }

    @Subscribe
    public void onUserInfoChange(UserInfoChangeEvent event){
        // Any UserInfoChangeEvent triggers a full reload from the server, unlike onModifyUserInfo,
        // which reads the local cache.
        getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this no further events are delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
