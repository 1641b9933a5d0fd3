// Stand-in for the JD Kepler SDK: the parameters added to the link that openJDUrlPage opens.
package com.kepler.jd.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeplerAttachParameter {

    private final Map<String, String> parameters = new LinkedHashMap<>();

    public void putKeplerAttachParameter(String key, String value) {
        parameters.put(key, value);
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
