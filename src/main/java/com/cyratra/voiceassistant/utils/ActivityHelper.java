/*
 * Keeps a static flag saying whether the voice UI is shown, and launches MainActivity only when it
 * is not, passing whether voice should open on arrival. BootReceiver clears the flag at boot. The
 * singleton instance holds no state of its own, because the flag is static.
 */
package com.cyratra.voiceassistant.utils;

import android.content.Context;
import android.content.Intent;

import com.cyratra.voiceassistant.MainActivity;

public class ActivityHelper {
    private final static String TAG = ActivityHelper.class.getName();
    public static String ACTION_OPEN_VOICE_WAKE_KEY = "open_voice";

    private ActivityHelper() {
    }

    private static ActivityHelper instance = null;

    //记录当前Activity是否显示
    private static boolean CURRENT_ACTIVITY_IS_SHOW = true;

    public static void setCurrentActivityIsShow(boolean currentActivityIsShow) {
        CURRENT_ACTIVITY_IS_SHOW = currentActivityIsShow;
    }

    public static ActivityHelper getInstance() {
        if (instance == null) {
            synchronized (ActivityHelper.class) {
                if (instance == null) {
                    instance = new ActivityHelper();
                }
            }
        }
        return instance;
    }

    public void showVoiceActivity(Context context, boolean openVoice) {
        if (!CURRENT_ACTIVITY_IS_SHOW) {
            LogUtils.Log_d(TAG, "页面跳转");
            Intent startIntent = new Intent(context, MainActivity.class);
            // The new-task flag is needed because the context passed in may be a service or the
            // application rather than an activity.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntent.putExtra(ACTION_OPEN_VOICE_WAKE_KEY, openVoice);
            context.startActivity(startIntent);
        }
    }
}
