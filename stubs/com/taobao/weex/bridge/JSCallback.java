// Stand-in for the weex bridge inside the uni-app runtime: a JS callback handed to a module method.
package com.taobao.weex.bridge;

public interface JSCallback {

    void invoke(Object data);
}
