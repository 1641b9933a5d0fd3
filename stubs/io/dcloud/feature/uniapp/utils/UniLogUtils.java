// Stand-in for the uni-app runtime (the host that loads these plugins): its log helper.
package io.dcloud.feature.uniapp.utils;

import android.util.Log;

public class UniLogUtils {

    public static void e(String msg, Throwable tr) {
        Log.e("UniLogUtils", msg, tr);
    }
}
