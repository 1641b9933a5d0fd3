// Stand-in for the Taobao trade SDK: hears how an open call ended.
package com.alibaba.alibcprotocol.callback;

public interface AlibcTradeCallback {

    void onSuccess(int code, Object data);

    void onFailure(int code, String msg);
}
