/*
 * At application start, registers DpluginUnionTaobaoModule, reads an app key from manifest
 * meta-data into the static appkey, and starts AlibcTradeSDK asynchronously. The init callback
 * sets isInitSuccess and, on failure, an error holding the SDK's code and message;
 * DpluginUnionTaobaoModule reads both before opening a page. A failure in registration or the
 * meta-data lookup is only logged, and SDK init still runs.
 */
package com.privavik.uniplugin.union.taobao;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.renvoro.nb_trade.callback.AlibcTradeInitCallback;
import com.renvoro.nb_trade.core.AlibcTradeSDK;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.utils.UniLogUtils;

import java.util.HashMap;
import java.util.Map;

public class DpluginUnionTaobaoAppProxy implements UniAppHookProxy {

    protected static boolean isInitSuccess = false;
    protected static JSONObject error = null;
    protected static String appkey = null;

    @Override
    public void onCreate(Application application) {
        try{
            UniSDKEngine.registerModule("dpluginUnionTaobaoModule", DpluginUnionTaobaoModule.class);
            ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            appkey = applicationInfo.metaData.getString("DPLUGIN_UNION_TAOBAO_APPKEY");
        }catch(Exception e){
            UniLogUtils.e(e.getMessage(),e);
        }

        // The options map holds a single timeout entry of 5000; the capacity of 16 matches
        // HashMap's default.
        Map<String, Object> map = new HashMap<>(16);
        map.put("timeout", 5000);
        AlibcTradeSDK.asyncInit(application, map, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                isInitSuccess = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                // Success and failure both overwrite the shared state, so the module always sees
                // the latest reported result.
                isInitSuccess = false;

                error = new JSONObject().fluentPut("code", code).fluentPut("message", msg);
            }
        });
    }

    @Override
    public void onSubProcessCreate(Application application) {

    }
}
