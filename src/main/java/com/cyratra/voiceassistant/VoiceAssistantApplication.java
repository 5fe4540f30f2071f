/*
 * Keeps a static reference to the Application, set in onCreate, so code without a Context (such as
 * MainActivity's network check) can reach it, then initialises Bugly with BUGLY_VOICE_APPID.
 */
package com.cyratra.voiceassistant;

import android.app.Application;

import com.tencent.bugly.Bugly;

public class VoiceAssistantApplication extends Application {
    public static final String BUGLY_VOICE_APPID = "YOUR_BUGLY_APP_ID";

    private static VoiceAssistantApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //初始化bugly
        Bugly.init(getApplicationContext(), BUGLY_VOICE_APPID, false);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static VoiceAssistantApplication getInstance(){
        return instance;
    }
}
