// Stand-in for the Taobao trade SDK: how a link is opened (only the constant the plugin names).
package com.alibaba.alibcprotocol.param;

public enum OpenType {
    Native
}
