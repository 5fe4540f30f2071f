/*
 * Hosts the voice assistant and is started by BootReceiver at boot. Creation initializes the voice
 * engine singleton and builds one VoiceView. Each start command then shows or tears down that view
 * depending on the boolean extra option_key, and destruction tears it down. The service is
 * start-only and returns no binder.
 */
package com.cyratra.voiceassistant.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.cyratra.voiceassistant.VoiceAssistantApplication;
import com.cyratra.voiceassistant.option.MusicOptionImp;
import com.cyratra.voiceassistant.utils.LogUtils;
import com.cyratra.voiceassistant.view.VoiceView;
import com.cyratra.voiceassistant.voice.VoiceManger;

public class VoiceService extends Service {
    private static final String TAG = VoiceService.class.getName();
    public static final String OPTION_KEY = "option_key";

    private VoiceManger mVoiceManger = null;
    private MusicOptionImp musicOptionImp =null;
    private VoiceView mVoiceView = null;


    @Override
    public void onCreate() {
        super.onCreate();
        // Both singletons are obtained with the application context, not the service.
        mVoiceManger = VoiceManger.getInstance(VoiceAssistantApplication.getInstance());
        musicOptionImp = MusicOptionImp.getInstance(VoiceAssistantApplication.getInstance());
        if (mVoiceView == null) {
            mVoiceView = new VoiceView(this);
        }
        mVoiceManger.initVoice();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the service after killing it; the view is
        // then left as it is.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // A missing extra counts as true, so a plain startService, like the one in BootReceiver,
        // shows the view; false tears it down.
        boolean isOption = intent.getBooleanExtra(OPTION_KEY, true);
        LogUtils.Log_d(TAG, "收到的值：" + isOption);
        if (isOption) {
            if (mVoiceView != null) {
                mVoiceView.initVoiceView();
            }

        } else {
            if (mVoiceView != null) {
                mVoiceView.onDestroy();
            }

        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVoiceView != null) {
            mVoiceView.onDestroy();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
