/*
 * Runs the Pinduoduo plugin's openPddSync and openPddASync through UniHostExample.call. Callbacks
 * are collected in results, and the opened link is read from the started Intent.
 */
package com.privavik.uniplugin.union.pinduoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.privavik.app.adapp.UniHostExample;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DpluginUnionPinduoduoTest {

    /**
     * GOODS already has a query, so any added parameter follows an &.
     */
    private static final String GOODS = "https://mobile.yangkeduo.com/goods.html?goods_id=1";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();

    /**
     * onCreate posts its init result without the looper being idled, so init stays pending here.
     * Tests that need it ready idle first, and the before-init test leaves it pending.
     */
    @Before
    public void startWithoutReport() {
        DpluginUnionPinduoduoAppProxy.isInitSuccess = false;
        DpluginUnionPinduoduoAppProxy.error = null;
        new DpluginUnionPinduoduoAppProxy().onCreate(app);
    }

    private String call(String method, String options) throws Exception {
        return JSON.toJSONString(UniHostExample.call(app, "dpluginUnionPinduoduoModule", method, JSON.parseObject(options), results::add));
    }

    /**
     * Throws NullPointerException when no activity was started.
     */
    private String opened() {
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    @Test
    public void openPddASyncOpensUrlWithScheme() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DpluginUnionPinduoduoAppProxy.isInitSuccess);

        call("openPddASync", "{\"url\": \"" + GOODS + "\", \"scheme\": \"adapp:/\"}");
        assertEquals("[{\"code\":\"200\"}]", JSON.toJSONString(results));
        // appendQueryParameter encodes the scheme adapp:/ as adapp%3A%2F.
        assertEquals(GOODS + "&scheme=adapp%3A%2F", opened());
    }

    @Test
    public void openPddSyncReturnsTheResult() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();

        // The sync method returns the same {code:"200"} object that the async one sends to its
        // callback.
        assertEquals("{\"code\":\"200\"}", call("openPddSync", "{\"url\": \"" + GOODS + "\"}"));
        assertEquals(GOODS, opened());
    }

    @Test
    public void beforeInitReportsOnlyIgnoreErrorOpens() throws Exception {
        // Before init, the sync call returns null, the async one calls back with null, and nothing
        // opens. ignore_error then lets the call through.
        assertEquals("null", call("openPddSync", "{\"url\": \"" + GOODS + "\"}"));
        call("openPddASync", "{\"url\": \"" + GOODS + "\"}");
        assertEquals("[null]", JSON.toJSONString(results));
        assertNull(shadowOf(app).getNextStartedActivity());

        assertEquals("{\"code\":\"200\"}", call("openPddSync", "{\"url\": \"" + GOODS + "\", \"ignore_error\": 1}"));
        assertEquals(GOODS, opened());
    }
}
