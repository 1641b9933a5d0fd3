// Plain stand-in for the uni-app runtime's WeChat sign-in feature (a sign-in service, not rebuilt):
// it takes the callback Intent WeChat started it with, hands it on as a log line, and finishes.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AbsWXCallbackActivity", "WeChat callback: " + getIntent());
        finish();
    }
}
