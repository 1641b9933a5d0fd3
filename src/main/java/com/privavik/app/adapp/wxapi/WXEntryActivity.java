/*
 * Adds nothing to AbsWXCallbackActivity; all behaviour comes from that inherited class.
 */
package com.privavik.app.adapp.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
