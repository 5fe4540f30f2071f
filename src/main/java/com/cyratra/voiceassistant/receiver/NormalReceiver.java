/*
 * Reacts to music-app broadcasts by updating shared state or passing work to the voice and music
 * singletons. Opening the radio sets CacheUtils.isOpenFm, and a missing-data notice is spoken
 * through VoiceOption TTS. A close-radio command clears the flag and stops music and the radio,
 * and a bind request makes MusicOptionImp bind its remote service.
 */
package com.cyratra.voiceassistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.voiceassistant.VoiceAssistantApplication;
import com.cyratra.voiceassistant.constants.CacheUtils;
import com.cyratra.voiceassistant.constants.Constants;
import com.cyratra.voiceassistant.option.MusicOptionImp;
import com.cyratra.voiceassistant.option.VoiceOption;
import com.cyratra.voiceassistant.utils.LogUtils;

/**
 * 通用广播
 */
public class NormalReceiver extends BroadcastReceiver {
    private static String TAG = "NormalReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.Log_d(TAG,"通用广播："+action);
        switch (action) {
            case Constants.WIDGET_OPEN_FM://电台打开
                CacheUtils.isOpenFm = true;
                break;
            case Constants.WIDGET_CLOSE_FM://电台关闭
                break;
            case Constants.VOICE_SEARCH_NOT_DATA://搜索不到对应的数据
                // If the extra is absent, getStringExtra returns null and that null is passed to
                // sendTTSPlay.
                String data = intent.getStringExtra(Constants.NOT_DATA_MESSAGE);
                VoiceOption.getInstance(context).sendTTSPlay(data);
                break;
            case Constants.WIDGET_NOT_OPTION_VOICE_CLOSE_FM://关闭电台令
                CacheUtils.isOpenFm = false;
                // Music is stopped before the radio is closed; both calls use the application
                // context rather than the receiver's.
                VoiceOption.getInstance(VoiceAssistantApplication.getInstance()).stopAllMusic();
                //关闭收音机
                VoiceOption.getInstance(VoiceAssistantApplication.getInstance()).closeFmVoice();
                break;

            case Constants.ACTION_BIND_SERVER://绑定服务
                MusicOptionImp.getInstance(VoiceAssistantApplication.getInstance()).bindRemoteServer();
                break;
        }
    }
}
