/*
 * Receives the WeChat SDK's callback intent, lets IWXAPI.handleIntent route it to onResp, and then
 * finishes. A pay response posts a MessageDataEvent on success and shows a toast on cancel or any
 * other error code. Other response types only close the screen.
 */
package com.renvarix.edu.hnydzj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvarix.edu.hnydzj.bean.MessageDataEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvetec.common.utlil.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调（微信 SDK 把支付结果交给 应用包名.wxapi.WXPayEntryActivity）：
 * 支付成功时发出 MessageDataEvent("微信支付成功")，收银台据此显示支付结果。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // If the SDK doesn't handle the intent, no callback will follow, so the empty screen
        // closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when this activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MessageDataEvent("微信支付成功"));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showToast(this, "支付取消");
            } else {
                ToastUtils.showToast(this, "支付失败");
            }
        }
        // Finishing after every response keeps this blank callback screen from staying open.
        finish();
    }
}
