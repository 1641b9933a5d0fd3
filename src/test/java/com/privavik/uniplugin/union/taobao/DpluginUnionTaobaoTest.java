/*
 * Runs the Taobao plugin's openApp and login methods through UniHostExample.call and checks the
 * link each open starts. The @Before step leaves the init result pending, as in the Pinduoduo
 * test, so tests that need it idle the looper first. Sign-in state lives in the single AlibcLogin
 * instance, which is not reset between tests, so each login test first sets the state it needs.
 */
package com.privavik.uniplugin.union.taobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
public class DpluginUnionTaobaoTest {

    private static final String LINK = "https://s.click.taobao.com/t?e=abc";
    /**
     * Query parameters an open ends with when the options set no isv_code and no scheme.
     */
    private static final String DEFAULTS = "isv_code=appisvcode&back_url=alisdk%3A%2F";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startWithoutReport() {
        DpluginUnionTaobaoAppProxy.isInitSuccess = false;
        DpluginUnionTaobaoAppProxy.error = null;
        new DpluginUnionTaobaoAppProxy().onCreate(app);
    }

    /** The returned value, else the first callback result. */
    private JSONObject call(String method, String options) throws Exception {
        // A fresh list per call. results.get(0) throws if the method neither returned a value nor
        // called back.
        List<Object> results = new ArrayList<>();
        Object returned = UniHostExample.call(app, "dpluginUnionTaobaoModule", method, JSON.parseObject(options), results::add);
        return (JSONObject) (returned != null ? returned : results.get(0));
    }

    /** Opens by the options and gives the link that was started, after checking that the callback reported it. */
    private String open(String options) throws Exception {
        JSONObject result = call("openApp", options);
        String link = shadowOf(app).getNextStartedActivity().getDataString();
        // Code 0 is AlibcTrade.OPENED, and its data must be exactly the started link.
        assertEquals("{\"code\":0,\"data\":\"" + link + "\"}", result.toJSONString());
        return link;
    }

    @Test
    public void openAppByUrlCarriesShowTaokeAndIsvParams() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DpluginUnionTaobaoAppProxy.isInitSuccess);
        assertEquals("YOUR_TAOBAO_APPKEY", DpluginUnionTaobaoAppProxy.appkey);

        assertEquals(LINK + "&" + DEFAULTS, open("{\"url\": \"" + LINK + "\"}"));
        // Parameters come in the order the trade call appends them: the taoke params, then
        // isv_code, then back_url from scheme. relation_id 77 arrives as text.
        assertEquals(LINK + "&pid=mm_1&union_id=u&sub_pid=s&material_source_url=m&relation_id=77&isv_code=i&back_url=adapp%3A%2F",
            open("{\"url\": \"" + LINK + "\", \"open_type\": \"Native\", \"client_type\": \"tmall\", \"scheme\": \"adapp:/\","
                + " \"degrade_type\": \"NONE\", \"pid\": \"mm_1\", \"union_id\": \"u\", \"sub_pid\": \"s\","
                + " \"material_source_Url\": \"m\", \"relation_id\": 77, \"isv_code\": \"i\"}"));

        // An open_type of Web reports -1 and starts nothing.
        assertEquals(-1, call("openApp", "{\"url\": \"" + LINK + "\", \"open_type\": \"Web\"}").getIntValue("code"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void openAppByCodeOpensShopItemOrCode() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();

        // With a seller_id, the id goes out as shop_id; without one, it goes out as id. ext_params
        // values become text, and the scheme follows client_type, defaulting to taobao.
        assertEquals("taobao://open?code=c&seller_id=22&shop_id=9&x=2&" + DEFAULTS,
            open("{\"code\": \"c\", \"seller_id\": \"22\", \"id\": \"9\", \"ext_params\": {\"x\": 2}}"));
        assertEquals("taobao://open?code=c&id=9&" + DEFAULTS, open("{\"code\": \"c\", \"id\": \"9\"}"));
        assertEquals("tmall://open?code=c&" + DEFAULTS, open("{\"code\": \"c\", \"client_type\": \"tmall\"}"));
    }

    @Test
    public void beforeInitReportsOnlyIgnoreErrorOpens() throws Exception {
        // Before init, the callback gets null, which call() passes through.
        assertNull(call("openApp", "{\"url\": \"" + LINK + "\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // open() itself checks the callback and the link.
        open("{\"url\": \"" + LINK + "\", \"ignore_error\": true}");
    }

    @Test
    public void loginSignsInAndIsLoginFollows() throws Exception {
        // Logging out first gives a known signed-out state. Its failure result, when already
        // signed out, is ignored.
        call("logout", null);
        assertFalse(call("isLogin", null).getBooleanValue("status"));

        assertEquals("local-user", call("login", null).getJSONObject("user").getString("userId"));
        assertTrue(call("isLogin", null).getBooleanValue("status"));
    }

    @Test
    public void getUserInfoGivesTheUserOnlyWhenSignedIn() throws Exception {
        call("login", null);
        assertEquals("Local User", call("getUserInfo", null).getJSONObject("user").getString("userNick"));

        call("logout", null);
        // When signed out, getUserInfo gives only code -1, with no user key.
        assertEquals("{\"code\":-1}", call("getUserInfo", null).toJSONString());
    }

    @Test
    public void logoutReportsIdAndNickThenFailsWhenSignedOut() throws Exception {
        call("login", null);
        JSONObject user = call("logout", null).getJSONObject("user");
        assertEquals("local-user", user.getString("userId"));
        assertEquals("Local User", user.getString("userNick"));

        // A second logout fails with AlibcLogin.NOT_LOGGED_IN.
        assertEquals(-1, call("logout", null).getIntValue("code"));
    }
}
