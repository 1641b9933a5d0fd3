// Stand-in for the Taobao login service: hears how a sign-in or sign-out ended.
package com.alibaba.alibcprotocol.callback;

public interface AlibcLoginCallback {

    void onSuccess(String userId, String userNick);

    void onFailure(int code, String msg);
}
