/*
 * At application start, registers DpluginUnionPinduoduoModule and initialises JinbaoUtil with the
 * application context. The init callback records its result in the static isInitSuccess and error
 * fields, which DpluginUnionPinduoduoModule checks before opening links. A registration failure is
 * only logged, so SDK init still runs.
 */
package com.privavik.uniplugin.union.pinduoduo;

import android.app.Application;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.xunmeng.duoduojinbao.JinbaoUtil;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.utils.UniLogUtils;

public class DpluginUnionPinduoduoAppProxy implements UniAppHookProxy {

    protected static boolean isInitSuccess = false;
    protected static JSONObject error = null;

    @Override
    public void onCreate(Application application) {

        Log.e("TypeModuleFactory", "[uniplugin-union-pinduoduo]-----init");
        try{
            UniSDKEngine.registerModule("dpluginUnionPinduoduoModule", DpluginUnionPinduoduoModule.class);
        }catch(Exception e){
            UniLogUtils.e(e.getMessage(),e);
        }
        // 请确保Context对象是ApplicationContext
        JinbaoUtil.init(application.getApplicationContext(), new JinbaoUtil.OnInitCallBack() {
            @Override
            public void onInitResult(boolean success) {
                Log.e("TypeModuleFactory", "[uniplugin-union-pinduoduo]-----init status: "+success);
                if (!success) {
                    isInitSuccess = false;
                    // Here the code field holds the boolean success, which is always false on this
                    // path, rather than a number like the other proxies' codes.
                    error = new JSONObject().fluentPut("code", success).fluentPut("message", "初始化失败");
                    return;
                }
                isInitSuccess = true;
            }
        });

    }

    @Override
    public void onSubProcessCreate(Application application) {

    }
}
