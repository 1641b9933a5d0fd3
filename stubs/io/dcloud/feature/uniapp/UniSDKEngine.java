// Stand-in for the uni-app runtime (the host that loads these plugins): the registry of modules by the name JS calls them by.
package io.dcloud.feature.uniapp;

import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

public class UniSDKEngine {

    private static final Map<String, Class<? extends UniModule>> modules = new HashMap<>();

    public static void registerModule(String name, Class<? extends UniModule> moduleClass) {
        modules.put(name, moduleClass);
    }

    public static Class<? extends UniModule> getModule(String name) {
        return modules.get(name);
    }
}
