/*
 * Wraps the Alibc login and trade SDKs for script. Login, logout and getUserInfo go through the
 * AlibcLogin singleton and report through callbacks with code 0 on success, while isLogin answers
 * synchronously. openApp first checks the init state recorded by DpluginUnionTaobaoAppProxy. It
 * then turns the options object into show, taoke, extra and business parameters and opens either a
 * url or, when no url is given, a code. Each SDK outcome, and any exception raised while building
 * parameters, reaches the callback as an object with a code field.
 */
package com.privavik.uniplugin.union.taobao;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcDegradeType;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibcprotocol.param.OpenType;
import com.alibaba.fastjson.JSONObject;
import com.renvoro.nb_trade.AlibcTrade;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DpluginUnionTaobaoModule extends UniModule {

    @UniJSMethod
    public void login(final JSCallback callback) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // On success, the user object comes from getUserInfo on the singleton, not from the userId
        // and userInfo arguments this callback receives.
        alibcLogin.showLogin(new AlibcLoginCallback(){
            @Override
            public void onSuccess(String userId, String userInfo) {
                if (callback == null) {
                    return ;
                }

                callback.invoke(new JSONObject()
                    .fluentPut("code", 0)
                    .fluentPut("user", alibcLogin.getUserInfo()));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback == null) {
                    return ;
                }

                callback.invoke(new JSONObject().fluentPut("code", code).fluentPut("message", msg));
            }
        });
    }

    @UniJSMethod
    public void logout(final JSCallback callback) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback(){
            @Override
            public void onSuccess(String userId, String userNick) {
                if (callback == null) {
                    return ;
                }

                // Unlike login, logout builds the user object from the callback's own userId and
                // userNick arguments.
                callback.invoke(new JSONObject().fluentPut("code", 0).fluentPut("user", new JSONObject().fluentPut("userId", userId).fluentPut("userNick", userNick)));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback == null) {
                    return ;
                }

                callback.invoke(new JSONObject().fluentPut("code", code).fluentPut("message", msg));
            }
        });
    }

    @UniJSMethod(uiThread = false)
    public JSONObject isLogin(){
        // Runs off the UI thread and returns at once, so script gets {status: boolean} directly
        // rather than through a callback.
        return new JSONObject().fluentPut("status", AlibcLogin.getInstance().isLogin());
    }

    @UniJSMethod
    public void getUserInfo(final UniJSCallback callback) {
        if (callback == null) {
            return;
        }

        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            callback.invoke(new JSONObject()
                .fluentPut("code", 0)
                .fluentPut("user", alibcLogin.getUserInfo()));
        } else {
            // -1 marks the logged-out case, and no user field is sent.
            callback.invoke(new JSONObject().fluentPut("code", -1));
        }
    }

    @UniJSMethod
    public void openApp(JSONObject options, final UniJSCallback callback) {
        // This gate matches the other modules: it returns early only when a callback is present
        // and the ignore_error key is absent. The error sent may still be null if init has not
        // reported yet.
        if (!DpluginUnionTaobaoAppProxy.isInitSuccess && callback != null) {
            if (!options.containsKey("ignore_error")) {
                callback.invoke(DpluginUnionTaobaoAppProxy.error);
                return ;
            }
        }

        // Everything below, including the SDK calls, sits in one try, so a bad option ends as
        // {code: -1, message} instead of a thrown exception.
        try {
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            if (options.containsKey("open_type")) {
                // valueOf needs the exact enum constant name; any other string throws
                // IllegalArgumentException, which the catch turns into code -1.
                alibcShowParams.setOpenType(OpenType.valueOf(options.getString("open_type")));
            } else {
                alibcShowParams.setOpenType(OpenType.Native);
            }
            if (options.containsKey("client_type")) {
                alibcShowParams.setClientType(options.getString("client_type"));
            } else {
                alibcShowParams.setClientType("taobao");
            }
            if (options.containsKey("scheme")) {
                alibcShowParams.setBackUrl(options.getString("scheme"));
            } else {
                // Each show option falls back to a fixed default when its key is absent; for
                // example, no scheme gives the back url alisdk:/.
                alibcShowParams.setBackUrl("alisdk:/");
            }
            if (options.containsKey("degrade_type")) {
                alibcShowParams.setDegradeType(AlibcDegradeType.valueOf(options.getString("degrade_type")));
            } else {
                alibcShowParams.setDegradeType(AlibcDegradeType.NONE);
            }

            // 此为PID信息，用于确认交易信息（例如分佣和订单）归属的推广方，不支付PID，可能导致交易中追踪链路缺失
            String pid = options.containsKey("pid") ? options.getString("pid") : "";
            // When the pid, union_id or sub_pid key is absent, that value becomes an empty string,
            // so the taoke params never get null from a missing key.
            String unionId = options.containsKey("union_id") ? options.getString("union_id") : "";
            String subPid = options.containsKey("sub_pid") ? options.getString("sub_pid") : "";
            // 淘客参数，可参考淘客设置
            AlibcTaokeParams taoKeParams = new AlibcTaokeParams(
                pid,
                unionId,
                subPid
            );
            //状态物料来源链接
            if (options.containsKey("material_source_Url")) {
                // The key is matched case-sensitively, so it must be sent as material_source_Url
                // with a capital U.
                taoKeParams.materialSourceUrl = options.getString("material_source_Url");
            }
            //淘客渠道关系ID  渠道的推广位名称
            if (options.containsKey("relation_id")) {
                taoKeParams.relationId = options.getString("relation_id");
            }

            // exParams always carries isv_code, with appisvcode used when the caller gives none.
            Map<String, String> exParams = new HashMap<String, String>();
            if (options.containsKey("isv_code")) {
                exParams.put("isv_code", options.getString("isv_code"));   // 请在此处选择跳转来源或者客户自己标记的值
            } else {
                exParams.put("isv_code", "appisvcode"); 
            }

            // One callback serves both the url branch and the code branch, forwarding the SDK's
            // code with either data or message.
            AlibcTradeCallback alibcTradeCallback = new AlibcTradeCallback() {
                @Override
                public void onSuccess(int code, Object data) {
                    if (callback == null) {
                        return ;
                    }

                    callback.invoke(new JSONObject().fluentPut("code", code).fluentPut("data", data));
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (callback == null) {
                        return ;
                    }

                    callback.invoke(new JSONObject().fluentPut("code", code).fluentPut("message", msg));
                }
            };

            // A url takes priority: when both url and code are given, code and the business params
            // are ignored.
            if (options.containsKey("url")) {
                AlibcTrade.openByUrl(mWXSDKInstance.getContext(), options.getString("url"), alibcShowParams, taoKeParams, exParams, alibcTradeCallback);
            } else {
                AlibcBizParams alibcBizParams = new AlibcBizParams();
                // With seller_id present, the id option is read as the shop id rather than the
                // item id; when neither key is present, no target id is set.
                if (options.containsKey("seller_id")) {
                    // 店铺ID
                    // shopId（可选，转入店铺页时有效）
                    alibcBizParams.setSellerId(options.getString("seller_id"));
                    alibcBizParams.setShopId(options.getString("id"));
                } else if (options.containsKey("id")) {
                    alibcBizParams.setId(options.getString("id"));
                }

                if (options.containsKey("ext_params")) {
                    Map<String, String> extParams = new HashMap<>();
                    // 1.url参数中的扩展参数
                    JSONObject object = options.getJSONObject("ext_params");
                    Set<String> keys = object.keySet();
                    for(String key : keys) {
                        // Values are copied through getString, so numbers in ext_params arrive in
                        // their text form.
                        extParams.put(key, object.getString(key));
                    }

                    alibcBizParams.setExtParams(extParams);
                }
                // 口令（请开发者至少生成一个）
                String code = options.getString("code");


                // If the code key is absent, getString gives null, and that null is passed to
                // openByCode.
                AlibcTrade.openByCode(mWXSDKInstance.getContext(), code, alibcBizParams, alibcShowParams, taoKeParams, exParams, alibcTradeCallback);
            }
        } catch(Exception e) {
            // Without a callback, an exception here produces no report at all.
            if (callback != null) {
                callback.invoke(new JSONObject().fluentPut("code", -1).fluentPut("message", e.getMessage()));
            }
        }
    }
}
