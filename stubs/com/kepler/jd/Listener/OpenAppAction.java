// Stand-in for the JD Kepler SDK: hears each status of openJDUrlPage. The numbers are this stand-in's own.
package com.kepler.jd.Listener;

public interface OpenAppAction {

    int STATUS_FAILED = -1;
    int STATUS_START = 1;
    int STATUS_OPENED = 3;

    void onStatus(int status);
}
