/*
 * Checks that the WeChat entry activity is declared in the app's manifest as exported, and that,
 * when started with a WeChat callback extra, it finishes within onCreate.
 */
package com.privavik.app.adapp.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void declaredExportedAndFinishesAfterHandlingTheCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName entry = new ComponentName("com.privavik.app.adapp", "com.privavik.app.adapp.wxapi.WXEntryActivity");
        // getActivityInfo throws NameNotFoundException when the component is not in the manifest,
        // so this line also fails if the activity is not declared at all.
        assertTrue(app.getPackageManager().getActivityInfo(entry, 0).exported);

        Intent callback = new Intent().setComponent(entry).putExtra("_wxapi_command_type", 1);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).create().get().isFinishing());
    }
}
