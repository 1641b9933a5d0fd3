// Stand-in for the Pinduoduo Jinbao SDK. init keeps the application context and reports on the main
// thread; openPdd opens the link in the Pinduoduo app through an ACTION_VIEW Intent, as the SDK does on a phone.
package com.xunmeng.duoduojinbao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class JinbaoUtil {

    public interface OnInitCallBack {
        void onInitResult(boolean success);
    }

    private static Context appContext;

    public static void init(Context context, OnInitCallBack callBack) {
        appContext = context;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onInitResult(context != null));
    }

    public static void openPdd(String url) {
        openPdd(url, null);
    }

    /** scheme is the caller app's own scheme, for the way back. */
    public static void openPdd(String url, String scheme) {
        if (appContext == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri link = Uri.parse(url);
        if (scheme != null) {
            link = link.buildUpon().appendQueryParameter("scheme", scheme).build();
        }
        appContext.startActivity(new Intent(Intent.ACTION_VIEW, link).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
