// Stand-in for the Taobao trade SDK's init: it needs no network here and reports success on the main thread.
package com.renvoro.nb_trade.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.renvoro.nb_trade.callback.AlibcTradeInitCallback;

import java.util.Map;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, Map<String, Object> options, AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
