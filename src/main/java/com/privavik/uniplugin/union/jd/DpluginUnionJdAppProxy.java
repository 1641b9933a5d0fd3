/*
 * Runs at application start through the uni-app hook. It registers DpluginUnionJdModule under the
 * name that scripts call, reads an app key and secret from manifest meta-data, and starts the
 * Kepler SDK asynchronously with the device's ANDROID_ID. The outcome lands in two static fields
 * that DpluginUnionJdModule reads before each call: isInitSuccess, and an error object with a code
 * and message. Because init is asynchronous, a module call made before the listener fires sees
 * isInitSuccess false and error still null.
 */
package com.privavik.uniplugin.union.jd;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKEngine;

public class DpluginUnionJdAppProxy implements UniAppHookProxy {

    protected static boolean isInitSuccess = false;
    protected static JSONObject error = null;

    @Override
    public void onCreate(Application application) {
        try {
            UniSDKEngine.registerModule("dpluginUnionJdModule", DpluginUnionJdModule.class);
            // Without GET_META_DATA the metaData bundle is not filled in. If the manifest declares
            // no meta-data at all, metaData is null, and the resulting exception reaches the catch
            // below as code 500.
            ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            final String appKey = applicationInfo.metaData.getString("DPLUGIN_UNION_JD_APPKEY");
            final String keySecret = applicationInfo.metaData.getString("DPLUGIN_UNION_JD_SECRETKEY");
            final String androidID = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            KeplerApiManager.asyncInitSdk(application, appKey,
                keySecret, androidID, new AsyncInitListener() {
                    //成功
                    @Override
                    public void onSuccess() {
                        isInitSuccess = true;
                        Log.e("Kepler", "Kepler asyncInitSdk onSuccess.");
                    }

                    //失败
                    @Override
                    public void onFailure(String reason) {
                        isInitSuccess = false;
                        error = new JSONObject().fluentPut("code", 501).fluentPut("message", reason + appKey + "|" + keySecret); // '501': 京东联盟授权失败
                        Log.e("Kepler", "Kepler asyncInitSdk 授权失败，" + reason);
                    }
                });
        } catch (Exception e) {
            isInitSuccess = false;

            error = new JSONObject().fluentPut("code", 500).fluentPut("message", "初始化失败:" + e.getMessage()); // '500': 京东联盟初始化失败
            Log.e("Kepler", "初始化异常" + e.getMessage());
        }
    }

    @Override
    public void onSubProcessCreate(Application application) {

    }
}
