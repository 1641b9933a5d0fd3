package com.privavik.app.adapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privavik.uniplugin.union.jd.DpluginUnionJdAppProxy;
import com.privavik.uniplugin.union.pinduoduo.DpluginUnionPinduoduoAppProxy;
import com.privavik.uniplugin.union.taobao.DpluginUnionTaobaoAppProxy;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: does the uni-app host's part under Robolectric, and no more. It runs the three hook
 * proxies on the Application, then plays the JS calls in the file named by -Dcalls= (default
 * example/calls.txt), one a line: {@code <module> <method> [<json object>]}, printing each callback
 * result, the returned value and the Intent that was started.
 */
@RunWith(RobolectricTestRunner.class)
public class UniHostExample {

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        for (UniAppHookProxy proxy : new UniAppHookProxy[] {new DpluginUnionJdAppProxy(),
                new DpluginUnionPinduoduoAppProxy(), new DpluginUnionTaobaoAppProxy()}) {
            proxy.onCreate(application);
        }
        shadowOf(Looper.getMainLooper()).idle();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            String[] call = line.trim().split("\\s+", 3);
            if (call[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                JSONObject args = call.length > 2 ? JSON.parseObject(call[2]) : new JSONObject();
                Object returned = call(application, call[0], call.length > 1 ? call[1] : "", args,
                    data -> System.out.println("callback: " + JSON.toJSONString(data)));
                shadowOf(Looper.getMainLooper()).idle();
                if (returned != null) {
                    System.out.println("returned: " + JSON.toJSONString(returned));
                }
            } catch (InvocationTargetException e) {
                System.out.println("error: " + e.getCause());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            for (Intent intent; (intent = shadowOf(application).getNextStartedActivity()) != null; ) {
                System.out.println("intent: " + intent.toUri(0));
            }
        }
    }

    /**
     * Calls the @UniJSMethod of that name on a new instance of the module registered under that
     * name, with args for a JSONObject parameter and callback for a callback parameter.
     */
    public static Object call(Application application, String module, String method, JSONObject args,
                              UniJSCallback callback) throws Exception {
        Class<? extends UniModule> moduleClass = UniSDKEngine.getModule(module);
        if (moduleClass == null) {
            throw new IllegalArgumentException("no module registered as " + module);
        }
        for (Method jsMethod : moduleClass.getMethods()) {
            if (jsMethod.getName().equals(method) && jsMethod.isAnnotationPresent(UniJSMethod.class)) {
                UniModule instance = moduleClass.getDeclaredConstructor().newInstance();
                instance.mUniSDKInstance = instance.mWXSDKInstance = new UniSDKInstance(application);
                Class<?>[] types = jsMethod.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    values[i] = types[i] == JSONObject.class ? args : callback;
                }
                return jsMethod.invoke(instance, values);
            }
        }
        throw new IllegalArgumentException("no JS method " + module + "." + method);
    }
}
