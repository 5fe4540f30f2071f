/*
 * Stand-in for the Tencent Bugly crash-report SDK, which no registry here serves and whose
 * reporting service is outside this app. It keeps the one call the app makes and only logs it.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
        Log.d("Bugly", "init " + appId + " for " + context.getPackageName());
    }
}
