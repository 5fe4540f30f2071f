/*
 * Routes debug logging through Log.d behind a single constant switch, which is set on.
 */
package com.cyratra.voiceassistant.utils;

import android.util.Log;

public class LogUtils {
    private static final boolean isOpenLog = true;

    public static void Log_d(String mTag, String message) {
        if (isOpenLog) {
            Log.d(mTag, message);
        }
    }
}
