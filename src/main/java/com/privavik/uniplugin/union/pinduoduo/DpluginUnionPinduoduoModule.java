/*
 * Two script entry points, one asynchronous with a callback and one synchronous returning its
 * result. Both check the init state from DpluginUnionPinduoduoAppProxy and then open a url through
 * JinbaoUtil, with an optional scheme. Both report code "200", a string, once openPdd returns;
 * this is not a report from the opened page.
 */
package com.privavik.uniplugin.union.pinduoduo;

import com.alibaba.fastjson.JSONObject;
import com.xunmeng.duoduojinbao.JinbaoUtil;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class DpluginUnionPinduoduoModule extends UniModule {

    @UniJSMethod(uiThread = true)
    public void openPddASync(JSONObject options, UniJSCallback callback) {
        // With no callback the init check is skipped entirely, so the open still runs.
        if (!DpluginUnionPinduoduoAppProxy.isInitSuccess && callback != null) {
            if (!options.containsKey("ignore_error")) {
                callback.invoke(DpluginUnionPinduoduoAppProxy.error);
                return ;
            }
        }

        if (options.containsKey("scheme")) {
            JinbaoUtil.openPdd(options.getString("url"), options.getString("scheme"));
        } else {
            JinbaoUtil.openPdd(options.getString("url"));
        }

        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "200");
            callback.invoke(data);
        }
    }

    @UniJSMethod(uiThread = false)
    public JSONObject openPddSync(JSONObject options) {
        // Unlike openPddASync, this check does not depend on a callback. The returned error is
        // null if init has not reported yet.
        if (!DpluginUnionPinduoduoAppProxy.isInitSuccess) {
            if (!options.containsKey("ignore_error")) {
                return DpluginUnionPinduoduoAppProxy.error;
            }
        }

        if (options.containsKey("scheme")) {
            JinbaoUtil.openPdd(options.getString("url"), options.getString("scheme"));
        } else {
            JinbaoUtil.openPdd(options.getString("url"));
        }

        JSONObject data = new JSONObject();
        data.put("code", "200");
        return data;
    }
}
