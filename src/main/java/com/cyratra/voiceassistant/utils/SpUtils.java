/*
 * Wraps one private SharedPreferences file named by NAME behind a lazily created process-wide
 * instance. getInstance must be called with some Context before the boolean getters and setters
 * are used.
 */
package com.cyratra.voiceassistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyratra.voiceassistant.constants.Constants;

public class SpUtils {

    private static SpUtils instance;

    public static final String VOICE_WAKEUP_IS_CLOSE_KEY = "voice_key";

    private SharedPreferences sharedPreferences = null;
    private static final String NAME = "VOICE_DATA";

    private Context mContext = null;

    private SpUtils(Context context) {
        mContext = context;
        init();
    }

    /**
     * Creates the instance with double-checked locking on the class. The application context is
     * kept, so no activity is held, and any Context passed on later calls is ignored.
     */
    public static SpUtils getInstance(Context context) {

        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void init(){
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    public void putBoolean(String key, boolean value) {
        // commit() writes to disk synchronously on the calling thread, and its result is
        // discarded.
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean value) {
        return sharedPreferences.getBoolean(key, value);
    }
    public boolean isFirstStartDevice() {
        // Defaults to true when the key was never stored.
        return sharedPreferences.getBoolean(Constants.IS_FIRST_START,true);
    }
}
