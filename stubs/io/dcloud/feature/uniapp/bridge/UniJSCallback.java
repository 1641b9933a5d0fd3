// Stand-in for the uni-app runtime (the host that loads these plugins): a JS callback handed to a module method.
package io.dcloud.feature.uniapp.bridge;

import com.taobao.weex.bridge.JSCallback;

public interface UniJSCallback extends JSCallback {
}
