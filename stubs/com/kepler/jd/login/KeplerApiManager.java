// Stand-in for the JD Kepler SDK. Init checks the keys locally (no network) and reports on the main
// thread; openJDUrlPage opens the link in the JD app through an ACTION_VIEW Intent, as the SDK does on a phone.
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import java.util.Map;

public class KeplerApiManager {

    private static final KeplerApiManager webViewService = new KeplerApiManager();

    public static void asyncInitSdk(Application application, String appKey, String keySecret,
                                    String androidID, AsyncInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appKey)) {
                listener.onFailure("missing appKey: ");
            } else if (TextUtils.isEmpty(keySecret)) {
                listener.onFailure("missing keySecret: ");
            } else {
                listener.onSuccess();
            }
        });
    }

    public static KeplerApiManager getWebViewService() {
        return webViewService;
    }

    public void openJDUrlPage(String url, KeplerAttachParameter parameter, Context context,
                              OpenAppAction action, int timeout) {
        action.onStatus(OpenAppAction.STATUS_START);
        if (TextUtils.isEmpty(url)) {
            action.onStatus(OpenAppAction.STATUS_FAILED);
            return;
        }
        Uri.Builder link = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : parameter.getParameters().entrySet()) {
            link.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, link.build());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            action.onStatus(OpenAppAction.STATUS_FAILED);
            return;
        }
        action.onStatus(OpenAppAction.STATUS_OPENED);
    }
}
