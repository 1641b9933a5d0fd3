// Plain stand-in for the Taobao login service (a sign-in service, not rebuilt): it keeps a signed-in
// state for one local account of its own. The failure code is this stand-in's own.
package com.alibaba.alibclogin;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;

import java.util.HashMap;
import java.util.Map;

public class AlibcLogin {

    public static final int NOT_LOGGED_IN = -1;
    private static final String USER_ID = "local-user";
    private static final String USER_NICK = "Local User";
    private static final AlibcLogin instance = new AlibcLogin();

    private boolean loggedIn;

    public static AlibcLogin getInstance() {
        return instance;
    }

    public void showLogin(AlibcLoginCallback callback) {
        loggedIn = true;
        callback.onSuccess(USER_ID, USER_NICK);
    }

    public void logout(AlibcLoginCallback callback) {
        if (!loggedIn) {
            callback.onFailure(NOT_LOGGED_IN, "not logged in");
            return;
        }
        loggedIn = false;
        callback.onSuccess(USER_ID, USER_NICK);
    }

    public boolean isLogin() {
        return loggedIn;
    }

    /** The signed-in account's userId and userNick, or null. */
    public Map<String, String> getUserInfo() {
        if (!loggedIn) {
            return null;
        }
        Map<String, String> user = new HashMap<>();
        user.put("userId", USER_ID);
        user.put("userNick", USER_NICK);
        return user;
    }
}
