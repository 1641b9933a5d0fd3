// Stand-in for the Taobao trade SDK: what to fall back to when the client app is missing (only the constant the plugin names).
package com.alibaba.alibcprotocol.param;

public enum AlibcDegradeType {
    NONE
}
