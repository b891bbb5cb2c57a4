/*
 * Drives login. processDataBaseCode receives the server's result code before normal parsing: a
 * failure shows an error text and asks for a captcha once the failure count is high, while success
 * is handed on to processData. processData parses the token and profile, stores the profile
 * through saveUserInfo and the token in preferences, then calls onLoginOk.
 * processLoginErrorMessage picks the text shown for each failure code.
 */
package com.renvarix.edu.hnydzj.presenter.loginreg;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.hnydzj.Constant;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.logreg.LoginResponse;
import com.renvarix.edu.hnydzj.bean.logreg.UserInfoEntity;
import com.renvarix.edu.hnydzj.presenter.BasePresenter;
import com.renvarix.edu.hnydzj.ui.viewinterface.loginreg.LoginView;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import me.xiaopan.android.preference.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * 登录接口的返回码单独处理：出错时提示错误信息，失败次数过多时要求输入验证码
     */
    @Override
    protected void processDataBaseCode(BaseJsonBean baseJsonBean, String code, int flag) {
        String serverMsg = baseJsonBean.getMessage();
        // Only the success case sets this to true; every other code returns from the default
        // branch, so the check below runs only for success.
        boolean isLoginOk = false;
        switch (code){
            case Constant.SUCCESS:// 登录成功
                isLoginOk = true;
                break;
            default:
                processLoginErrorMessage(code,serverMsg,flag);
                // The envelope is turned back into JSON text so that its data object can be read
                // field by field with org.json.
                String data = new Gson().toJson(baseJsonBean);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONObject and getInt throw a JSONException when data is absent, not an
                    // object, or lacks failCount; it is only logged, so no captcha prompt follows,
                    // though the error message is already shown.
                    JSONObject msg_data = jsonObject.getJSONObject("data");
                    int failCount = msg_data.getInt("failCount");
                    // A captcha is required from the third failure on: failCount 3 calls
                    // onNeedInputCaptcha, while 2 leaves the form unchanged.
                    if (failCount > 2){
                        getView().onNeedInputCaptcha();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Failures return here, so processData never sees a failed login.
                return;
        }
        if (isLoginOk){
            // The envelope is serialized again because processData takes a raw JSON string and
            // parses it into the typed LoginResponse.
            String data = new Gson().toJson(baseJsonBean);
            // Loading is hidden before parsing, so it is already gone when processData shows an
            // error or reports success.
            getView().hideLoading(flag);
            processData(data, flag);
        }
    }

    @Override
    public void processData(String data, int flag) {
        LoginView view = getView();
        // Flag 0 is the login request; responses with any other flag are ignored.
        if (flag == 0){// 登录
            BaseJsonBean<LoginResponse> baseJsonBean = toBaseJsonBean(data,
                    new TypeToken<BaseJsonBean<LoginResponse>>(){});
            if (baseJsonBean == null){
                view.onDataEmpty(flag);
                return;
            }
            LoginResponse loginResponse = baseJsonBean.getData();
            // A missing LoginResponse is treated as a server error rather than as empty data, so
            // the system_error text is shown.
            if (loginResponse == null){
                view.showErrMsg(view.getContext().getString(R.string.system_error), flag);
                return;
            }
            UserInfoEntity userInfo = loginResponse.getUserinfo();
            // The profile is saved before the token is checked, so user fields are stored even
            // when the login then stops for lack of a token.
            if (userInfo != null) saveUserInfo(userInfo, view.getContext());
            String token = loginResponse.getToken();
            if (TextUtils.isEmpty(token)){
                view.showErrMsg(view.getContext().getString(R.string.system_error), flag);
                return;
            }
            PreferencesUtils.putString(view.getContext(), "token", token);
            view.onLoginOk();
        }
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(UserInfoEntity userInfo, Context context) {
        // 用户名（昵称）
        String userName = userInfo.getUserName();
        // Each string field is written only when non-empty, so a blank value leaves whatever an
        // earlier login stored under that key.
        if (!TextUtils.isEmpty(userName)){
            PreferencesUtils.putString(context, "nickName", userName);
        }
        // 头像
        String userAvatarUrl = userInfo.getUserPhoto();
        // The avatar works differently: null becomes an empty string and is always written,
        // replacing any earlier avatar URL.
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
        PreferencesUtils.putInt(context, "userType", userType);
        // 身份证号
        String idCard = userInfo.getCardNo();
        if (!TextUtils.isEmpty(idCard)){
            // The card number goes under the key id, while the user id above uses uid.
            PreferencesUtils.putString(context, "id", idCard);
        }
        // 真实姓名
        String realName = userInfo.getRealName();
        if (!TextUtils.isEmpty(realName)){
            PreferencesUtils.putString(context, "realName", realName);
        }
    }

    /**
     * 处理登录时错误码
     */
    private void processLoginErrorMessage(String code, String serverMsg, int flag) {
        // Every case assigns errMsg, so this initial empty value is never shown.
        String errMsg = "";
        LoginView view = getView();
        switch (code){
            case "UL1E01":// 用户/登录名不存在
                // Each case prefers the server's message and falls back to a fixed text only when
                // that message is null or empty.
                errMsg = TextUtils.isEmpty(serverMsg) ? "账号不存在":serverMsg;
                break;
            case "UL1E02":// 有多个用户
                errMsg = TextUtils.isEmpty(serverMsg) ? "您输入的登录名有多个用户":serverMsg;
                break;
            case "UC1E01":// 用户名或密码不正确
                errMsg = TextUtils.isEmpty(serverMsg) ? "您输入的登录名或密码错误":serverMsg;
                break;
            case "UL1E03":// 密码错误
                errMsg = TextUtils.isEmpty(serverMsg) ? "密码不正确,请重新输入":serverMsg;
                break;
            case "UL1E05":// 验证码错误
            case "101":
                errMsg = TextUtils.isEmpty(serverMsg) ? "验证码错误":serverMsg;
                break;
            case "UL1E07":// 登录错误多次
                errMsg = TextUtils.isEmpty(serverMsg) ? "您登录出错次数过多":serverMsg;
                break;
            case "UL1E08":// 弱密码，登录必填验证码
                errMsg = TextUtils.isEmpty(serverMsg) ? "弱密码,登录必填验证码":serverMsg;
                break;
            case "UL1E09":// 禁止跨站登录
                errMsg = TextUtils.isEmpty(serverMsg) ? "禁止跨站登录":serverMsg;
                break;
            default:
                // Any code not listed above still produces a generic login failure text.
                errMsg = TextUtils.isEmpty(serverMsg) ? "系统错误，登录失败":serverMsg;
                break;
        }
        view.showErrMsg(errMsg, flag);
    }
}
