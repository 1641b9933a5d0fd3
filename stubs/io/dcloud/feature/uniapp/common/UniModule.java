// Stand-in for the uni-app runtime (the host that loads these plugins): the base of a JS-callable module.
// The host sets both fields to the instance the module runs in.
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public class UniModule {

    public UniSDKInstance mUniSDKInstance;
    public UniSDKInstance mWXSDKInstance;
}
