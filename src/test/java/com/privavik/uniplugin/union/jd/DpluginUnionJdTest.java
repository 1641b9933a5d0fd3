/*
 * Runs the JD plugin the way the uni-app host would. The proxy's onCreate starts the SDK, then
 * openApp goes through UniHostExample.call with results::add as the JS callback, so callback
 * values land in results in order. The started Intent is read back from the application's shadow.
 * Manifest meta-data is changed before start().
 */
package com.privavik.uniplugin.union.jd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privavik.app.adapp.UniHostExample;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DpluginUnionJdTest {

    /**
     * Left without its closing brace, so each test can append its own keys and then the brace.
     */
    private static final String ITEM = "{\"url\": \"https://item.jd.com/1.html\"";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();

    /**
     * The init flag and error are static, so they are reset here; otherwise a result from an
     * earlier test could carry over.
     */
    @Before
    public void resetInit() {
        DpluginUnionJdAppProxy.isInitSuccess = false;
        DpluginUnionJdAppProxy.error = null;
    }

    private void start() {
        new DpluginUnionJdAppProxy().onCreate(app);
        // The init result arrives as a posted main-thread message, so the looper is idled before
        // isInitSuccess is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ApplicationInfo manifest() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
    }

    private void openApp(String options) throws Exception {
        UniHostExample.call(app, "dpluginUnionJdModule", "openApp", JSON.parseObject(options), results::add);
    }

    @Test
    public void startsAndOpensUrlWithParamsAsStrings() throws Exception {
        start();
        assertTrue(DpluginUnionJdAppProxy.isInitSuccess);

        // The numeric unionId must reach the link as the text 1001, and the space in sub must
        // survive encoding and decode back.
        openApp(ITEM + ", \"params\": {\"unionId\": 1001, \"sub\": \"a b\"}}");

        // Codes 1 and 3 are OpenAppAction.STATUS_START and STATUS_OPENED, one callback per status.
        assertEquals("[{\"code\":1},{\"code\":3}]", JSON.toJSONString(results));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("/1.html", intent.getData().getPath());
        assertEquals("1001", intent.getData().getQueryParameter("unionId"));
        assertEquals("a b", intent.getData().getQueryParameter("sub"));
    }

    @Test
    public void emptyKeyGives501WithTheSdkReason() throws Exception {
        manifest().metaData.putString("DPLUGIN_UNION_JD_SECRETKEY", "");
        start();

        openApp(ITEM + "}");

        assertEquals("[{\"code\":501,\"message\":\"missing keySecret: YOUR_JD_APPKEY|\"}]", JSON.toJSONString(results));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noMetaDataGives500UnlessErrorIsIgnored() throws Exception {
        // With no meta-data at all, openApp reports 500. Setting ignore_error, here even to false,
        // lets the same call open the bare URL.
        manifest().metaData = null;
        start();

        openApp(ITEM + "}");
        assertEquals(500, ((JSONObject) results.get(0)).getIntValue("code"));
        assertNull(shadowOf(app).getNextStartedActivity());

        results.clear();
        openApp(ITEM + ", \"ignore_error\": false}");
        assertEquals("[{\"code\":1},{\"code\":3}]", JSON.toJSONString(results));
        assertEquals("https://item.jd.com/1.html", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
