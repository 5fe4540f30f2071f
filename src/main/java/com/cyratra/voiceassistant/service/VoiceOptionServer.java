/*
 * Exposes a VoiceControl binder to clients that bind to this service. Its only lasting effect is
 * storing the version passed to setVersion in a static field readable across the app; the radio
 * and Bluetooth calls only log.
 */
package com.cyratra.voiceassistant.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.cyratra.voice.VoiceControl;

public class VoiceOptionServer extends Service {
    private static final String TAG = VoiceOptionServer.class.getName();


    /**
     * Named values for VoiceCommandVersion, 0 for single and 1 for many; setVersion does not
     * restrict the stored value to these.
     */
    public static final int RUN_VERSION_SINGLE = 0;
    public static final int RUN_VSERSION_MANY = 1;

    public static int VoiceCommandVersion;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new stub is created for each bind, but all stubs write the same static field.
        return new VoiceControl.Stub(){

            @Override
            public void setVersion(int version) throws RemoteException {
                Log.d(TAG,"设置运行版本:"+version);
                VoiceCommandVersion = version;
            }

            @Override
            public void openFm() throws RemoteException {
                Log.d(TAG,"打开收音机");
            }

            @Override
            public void openBt() throws RemoteException {
                Log.d(TAG,"打开蓝牙");
            }
        };
    }


}
