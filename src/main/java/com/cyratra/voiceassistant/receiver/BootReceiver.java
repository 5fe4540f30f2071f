/*
 * Handles two system broadcasts to start the voice assistant and set its wake-up state. On boot it
 * starts VoiceService. Except on the first boot, it also applies the stored wake-up choice at
 * once; on the first boot it only clears the first-boot mark. A network change applies the same
 * choice while isFirstStartDevice is true, once a network or Ethernet is available. The choice is
 * kept in the preference "voice_key", where true means wake-up is off, and mirrored into the
 * system property sys.wakeup.enable.
 */
package com.cyratra.voiceassistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.voiceassistant.constants.Constants;
import com.cyratra.voiceassistant.service.VoiceService;
import com.cyratra.voiceassistant.utils.ActivityHelper;
import com.cyratra.voiceassistant.utils.NetUtils;
import com.cyratra.voiceassistant.utils.SpUtils;
import com.cyratra.voiceassistant.view.VoiceView;

public class BootReceiver extends BroadcastReceiver {
    private final static String TAG = BootReceiver.class.getName();
    public static final String WAKE_STATE_KEY = "sys.wakeup.enable";
    private final static String NETKEY = "dhcp.eth0.result";

    private SpUtils spUtils = null;

    //是否第一次开机
    private boolean isFirstStartDevice = true;

    //唤醒是否关闭，默认打开
    private boolean isCloseWakeUp = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // spUtils is fetched on every broadcast before dispatch, since every helper below reads or
        // writes through it.
        spUtils = SpUtils.getInstance(context);

        // A switch on a String throws NullPointerException if the intent carries no action.
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
                powerOn(context);
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION://网络改变
               onNetworkChange(context);
                break;
            default:
                break;
        }
    }

    /**
     * 开机
     * @param context
     */
    private void powerOn(Context context){
        // Stored "voice_key" true means wake-up was turned off; a missing key reads as false, so
        // wake-up defaults to on.
        isCloseWakeUp = spUtils.getBoolean(SpUtils.VOICE_WAKEUP_IS_CLOSE_KEY, false);
        isFirstStartDevice = spUtils.isFirstStartDevice();
        Intent mIntent = new Intent(context, VoiceService.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Marks the UI as not shown so that the next ActivityHelper.showVoiceActivity call
        // actually launches MainActivity.
        ActivityHelper.setCurrentActivityIsShow(false);
        context.startService(mIntent);
        // On the first boot the stored choice is not applied here; clearing the flag sends every
        // later boot to the else branch.
        if (isFirstStartDevice) {
            Log.d(TAG, "第一次开机");
            spUtils.putBoolean(Constants.IS_FIRST_START, false);
        } else {
            Log.d(TAG, "不是第一次开机");
            if (isCloseWakeUp) {
                closeWakeUp(context);
            } else {
                openStartWakeUp(context);
            }
        }
    }


    private void onNetworkChange(Context context){
        Log.d(TAG, "网络改变");
        // The stored choice is read again, since a receiver that powerOn never ran on, or a tap on
        // the icon since, would otherwise apply a stale one.
        isCloseWakeUp = spUtils.getBoolean(SpUtils.VOICE_WAKEUP_IS_CLOSE_KEY, false);
        //判断网络是否连接
        if (NetUtils.isNetworkAvailable(context)) {
            // isFirstStartDevice is the field powerOn sets; until it runs it holds its initial
            // value true.
            if (isFirstStartDevice) {
                if (isCloseWakeUp) {
                    closeWakeUp(context);
                } else {
                    openStartWakeUp(context);
                }
            }

        } else {
            //dhcp.eth0.result为ok 则为以太网连接
            if (isFirstStartDevice) {
                // When no network is reported available, the system property dhcp.eth0.result
                // equal to "ok" is taken as a working Ethernet link; any other value does nothing.
                if (SystemProperties.get(NETKEY, "").equals("ok")) {
                    Log.d(TAG, "以太网可用");
                    if (isCloseWakeUp) {
                        closeWakeUp(context);
                    } else {
                        openStartWakeUp(context);
                    }
                }
            }
        }
    }


    /**
     * 打开唤醒
     *
     * @param context
     */
    private void openStartWakeUp(Context context) {
        Log.d("bootReceiver", "打开唤醒");
        // After the broadcast, the choice is recorded in both the preference, which powerOn reads
        // on the next boot, and the system property.
        context.sendBroadcast(new Intent(VoiceView.VOICE_WAKEUP_OPEN));
        spUtils.putBoolean(SpUtils.VOICE_WAKEUP_IS_CLOSE_KEY, false);
        SystemProperties.set(WAKE_STATE_KEY, "true");
    }

    /**
     * 关闭唤醒
     *
     * @param context
     */
    private void closeWakeUp(Context context) {
        Log.d("bootReceiver", "关闭唤醒");
        context.sendBroadcast(new Intent(VoiceView.VOICE_WAKEUP_CLOSE));
        // Storing true makes powerOn on the next boot call closeWakeUp again; the property is set
        // to "false" alongside.
        spUtils.putBoolean(SpUtils.VOICE_WAKEUP_IS_CLOSE_KEY, true);
        SystemProperties.set(WAKE_STATE_KEY, "false");
    }
}
