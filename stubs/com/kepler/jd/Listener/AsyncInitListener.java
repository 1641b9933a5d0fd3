// Stand-in for the JD Kepler SDK: hears how asyncInitSdk ended.
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    void onSuccess();

    void onFailure(String reason);
}
