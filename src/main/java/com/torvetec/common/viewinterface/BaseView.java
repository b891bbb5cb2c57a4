package com.torvetec.common.viewinterface;

import android.content.Context;

/**
 * The callbacks every screen gives its presenter; flag is the request code of execute.
 */
public interface BaseView {

    void showLoading(int flag);

    /**
     * BasePresenterTest expects this order for one flag: showLoading, then hideLoading on the main
     * thread, then one outcome callback.
     */
    void hideLoading(int flag);

    void onDataEmpty(int flag);

    void onNetWorkError(String msg, int flag);

    void showErrMsg(String msg, int flag);

    /**
     * BasePresenterTest shows this being called for a request made without a login.
     */
    void toLogin(String msg, int flag);

    Context getContext();
}
