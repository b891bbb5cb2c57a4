/*
 * Forwards the tag to the shared OkHttpUtils instance, creating that instance if none exists yet.
 */
package com.renvarix.edu.hnydzj.https;

import com.renvarix.edu.hnydzj.okHttp.OkHttpUtils;

/**
 * 按 tag 取消请求。
 */
public class RequestManager {

    public static void cancelRequest(String tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
