// Stand-in for the Taobao trade SDK: hears how asyncInit ended.
package com.renvoro.nb_trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
