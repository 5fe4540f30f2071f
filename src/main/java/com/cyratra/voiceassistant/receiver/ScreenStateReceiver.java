/*
 * Mirrors custom screen power broadcasts into the static VoiceManger.screenState flag: the ON
 * action sets it true, the OFF action sets it false, and any other action leaves it unchanged.
 * Nothing else happens here, so other code learns the screen state by reading that flag.
 */
package com.cyratra.voiceassistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.voiceassistant.voice.VoiceManger;

public class ScreenStateReceiver extends BroadcastReceiver {
    public final static String TAG = ScreenStateReceiver.class.getName();
    public final static String SCREEN_STATE_ON = "sntron.action.power.stateON";
    public final static String SCREEN_STATE_OFF = "sntron.action.power.stateOFF";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action){
            case SCREEN_STATE_ON:
                Log.d(TAG,"接收到屏幕开");
                VoiceManger.screenState = true;
                break;
            case SCREEN_STATE_OFF:
                Log.d(TAG,"接收到屏幕关");
                VoiceManger.screenState = false;
                break;
        }
    }
}
