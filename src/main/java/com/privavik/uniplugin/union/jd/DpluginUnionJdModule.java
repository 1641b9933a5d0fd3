/*
 * Exposes openApp to script. It checks the init state shared from DpluginUnionJdAppProxy, copies
 * the optional params object into a KeplerAttachParameter, and asks the Kepler web view service to
 * open the given url, forwarding each status the SDK reports to the callback.
 */
package com.privavik.uniplugin.union.jd;

import com.alibaba.fastjson.JSONObject;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class DpluginUnionJdModule extends UniModule {

    @UniJSMethod(uiThread = true)
    public void openApp(JSONObject options, final UniJSCallback callback) throws Exception {
        // The early return happens only when a callback exists and ignore_error is absent. With no
        // callback, or with ignore_error present under any value, the open still proceeds even
        // though init has not succeeded.
        if (!DpluginUnionJdAppProxy.isInitSuccess && callback != null) {
            if (!options.containsKey("ignore_error")) {
                callback.invoke(DpluginUnionJdAppProxy.error);
                return ;
            }
        }
        
        String url = options.getString("url");

        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
        if (options.containsKey("params")) {
            JSONObject params = options.getJSONObject("params");
            for(String key : params.keySet()) {
                // Each value is read with getString, so non-string entries in params are passed to
                // the SDK as their text form.
                keplerAttachParameter.putKeplerAttachParameter(key, params.getString(key));
            }
        }

        OpenAppAction appAction = new OpenAppAction() {
            @Override
            public void onStatus(int status) {
                // Each status the SDK reports is forwarded as {code: status}.
                if (callback != null) {
                    callback.invoke(new JSONObject().fluentPut("code", status));
                }
            }
        };

        KeplerApiManager.getWebViewService().openJDUrlPage(url, keplerAttachParameter, this.mUniSDKInstance.getContext(), appAction, 5000);
    }
}
