/*
 * Handles the password reset flow by request flag: fetching a verification code by phone or email,
 * checking that code, and finally the reset itself, whose response carries a login token and a
 * profile. The code fetch hands the returned code string to the view together with the flag, so
 * one callback serves both channels. The reset branch stores the profile through saveUserInfo and
 * the token in preferences, then calls onPwdResetOk.
 */
package com.renvarix.edu.hnydzj.presenter.loginreg;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.bean.logreg.LoginResponse;
import com.renvarix.edu.hnydzj.bean.logreg.UserInfoEntity;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.loginreg.PwdResetView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import me.xiaopan.android.preference.PreferencesUtils;

public class PwdResetPresenter extends BasePresenter<PwdResetView> {

    @Override
    protected void processData(String data, int flag) {
        PwdResetView view = getView();
        if (flag == Constant.PWD_RESET_PHONE_GET_VERIFICATION_CODE || flag == Constant.PWD_RESET_EMAIL_GET_VERIFICATION_CODE){// 获取验证码
            // The verification code comes back as the data string; a null or empty one is reported
            // as a server data error.
            BaseJsonBean<String> baseJsonBean = toBaseJsonBean(data, new TypeToken<BaseJsonBean<String>>(){});
            if (baseJsonBean == null){
                view.onDataEmpty(flag);
                return;
            }
            String vCode = baseJsonBean.getData();
            if (TextUtils.isEmpty(vCode)){
                view.showErrMsg("服务端数据异常", flag);
                return;
            }
            // The flag goes along so that the single onGetVerificationCode callback still knows
            // which channel, phone or email, was asked.
            view.onGetVerificationCode(flag, vCode);
        }
        else if (flag == Constant.PWD_RESET_PHONE_CHECK_VERIFICATION_CODE || flag == Constant.PWD_RESET_EMAIL_CHECK_VERIFICATION_CODE){// 验证码校验通过
            // Both channels' checks succeed the same way, and the response body is not read.
            view.onVerificationCodePass();
        }
        else if (flag == Constant.PWD_RESET_LOGIN_CODE){// 重置密码成功
            BaseJsonBean<LoginResponse> baseJsonBean = toBaseJsonBean(data, new TypeToken<BaseJsonBean<LoginResponse>>(){});
            if (baseJsonBean == null){
                view.onDataEmpty(flag);
                return;
            }
            LoginResponse loginResponse = baseJsonBean.getData();
            if (loginResponse == null){
                view.showErrMsg("服务端数据异常", flag);
                return;
            }
            String token = loginResponse.getToken();
            // Unlike login, the token is checked before the profile is saved, so an empty token
            // leaves the stored user fields untouched.
            if (TextUtils.isEmpty(token)){
                view.showErrMsg("服务端数据异常", flag);
                return;
            }
            UserInfoEntity userInfo = loginResponse.getUserInfo();
            if (userInfo != null) saveUserInfo(userInfo, view.getContext());
            // 保存token
            PreferencesUtils.putString(view.getContext(), "token", token);
            view.onPwdResetOk();
        }
    }



    /**
     * 保存用户信息
     */
    private void saveUserInfo(UserInfoEntity userInfo, Context context) {
        // 用户名（昵称）
        String userName = userInfo.getUserName();
        // As in login, string fields are only stored when non-empty and earlier values are kept
        // otherwise, while the avatar is always written, with null turned into an empty string.
        if (!TextUtils.isEmpty(userName)){
            PreferencesUtils.putString(context, "nickName", userName);
        }
        // 头像
        String userAvatarUrl = userInfo.getUserPhoto();
        if (userAvatarUrl == null) userAvatarUrl = "";
        PreferencesUtils.putString(context, "userAvatarUrl", userAvatarUrl);
        // 生日
        String birthday = userInfo.getBirthday();
        if (!TextUtils.isEmpty(birthday)){
            PreferencesUtils.putString(context, "birthday", birthday);
        }
        // 省份
        String province = userInfo.getProvince();
        if (!TextUtils.isEmpty(province)){
            PreferencesUtils.putString(context, "province", province);
        }
        // 城市
        String city = userInfo.getCity();
        if (!TextUtils.isEmpty(city)){
            PreferencesUtils.putString(context, "city", city);
        }
        // 乡镇
        String country = userInfo.getCountry();
        if (!TextUtils.isEmpty(country)){
            PreferencesUtils.putString(context, "country", country);
        }
        // 用户id
        String uid = userInfo.getId();
        if (!TextUtils.isEmpty(uid)){
            PreferencesUtils.putString(context, "uid", uid);
        }
        // 用户类型
        int userType = userInfo.getUserType();
        // The user type is an int and is stored on every call.
        PreferencesUtils.putInt(context, "userType", userType);
        // 身份证号
        String idCard = userInfo.getCardNo();
        if (!TextUtils.isEmpty(idCard)){
            // The card number is kept under the key id, separate from the uid key that holds the
            // user id.
            PreferencesUtils.putString(context, "id", idCard);
        }
        // 真实姓名
        String realName = userInfo.getRealName();
        if (!TextUtils.isEmpty(realName)){
            PreferencesUtils.putString(context, "realName", realName);
        }
    }
}
