/*
 * Defines the intent action strings and extra keys that components use to pass voice wake,
 * recognition, speech-playback and per-domain command events to each other as broadcasts. It also
 * registers a caller's receiver for two sets of those actions. Only the string values matter to a
 * sender or a filter. Each helper builds a fresh IntentFilter and calls Context.registerReceiver
 * once, and the caller keeps the receiver and must later pass the same instance to
 * unregisterReceiver.
 */
package bean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public class Broadcast {
    /**
     * IntentFilter matches action values character for character, so a sender must use exactly
     * these strings, including case and any dotted prefix.
     */
    public static final String ACTION_WAKE = "action.sntron.intent.VOICE_WAKE";
    public static final String ACTION_AUTONAVI_RECV = "AUTONAVI_STANDARD_BROADCAST_RECV";
    public static final String ACTION_RECOGNIZER_RESULT = "ACTION_RECOGNIZER_RESULT";
    public static final String ACTION_TTS_START = "ACTION_TTS_START";
    public static final String ACTION_TTS_PLAY = "ACTION_TTS_PLAY";
    public static final String ACTION_TTS_END = "ACTION_TTS_END";
    public static final String ACTION_RESET_APP = "action.com.cyratra.RESET_APP";
    public static final String ACTION_RECOGNIZER_END = "ACTION_RECOGNIZER_END";
    public static final String ACTION_SEND_START_RECORD = "action.com.cyratra.START_RECORD";
    public static final String ACTION_RECORD_RESULT = "ACTION_RECORD_RESULT";
    /**
     * The mixed-case suffix is part of the value, so a broadcast spelled in all capitals would not
     * match the filter built in registerUscBroadcast.
     */
    public static final String ACTION_RECOGNIZER_Error = "ACTION_RECOGNIZER_Error";

    /**
     * Every action from ACTION_SMS through ACTION_REMINDER is added in registerUscBroadcast, while
     * ACTION_SCALE is added only in registerBroadcast.
     */
    public static final String ACTION_SCALE="ACTION_SCALE";
    public static final String ACTION_SMS="ACTION_SMS";
    public static final String ACTION_WEATHER="ACTION_WEATHER";
    public static final String ACTION_NEWS="ACTION_NEWS";
    public static final String ACTION_VIDEO="ACTION_VIDEO";
    public static final String ACTION_APPMGR="ACTION_APPMGR";
    public static final String ACTION_SETTING="ACTION_SETTING";
    public static final String ACTION_MUSIC="ACTION_MUSIC";
    public static final String ACTION_CUSTOM="ACTION_CUSTOM";
    public static final String ACTION_BROADCAST="ACTION_BROADCAST";
    public static final String ACTION_TV="ACTION_TV";
    public static final String ACTION_AUDIO="ACTION_AUDIO";
    public static final String ACTION_ALARM="ACTION_ALARM";
    public static final String ACTION_REMINDER="ACTION_REMINDER";

    /**
     * Extra keys name entries in an intent's extras bundle, and the value type of each is set by
     * whoever puts it; a reader must use the matching getter, or it gets null or the supplied
     * default.
     */
    public static final String EXTRA_CODE="EXTRA_CODE";
    public static final String EXTRA_ALBUM="EXTRA_ALBUM";
    public static final String EXTRA_GENRE="EXTRA_GENRE";
    public static final String EXTRA_ARTIST="EXTRA_ARTIST";
    public static final String EXTRA_TYPE="EXTRA_TYPE";
    public static final String EXTRA_SETTING_TIME = "EXTRA_SETTING_TIME";
    public static final String EXTRA_SETTING_PERCENTVALUE = "EXTRA_SETTING_PERCENTVALUE";
    public static final String EXTRA_SETTING_VALUE = "EXTRA_SETTING_VALUE";
    public static final String EXTRA_SETTING_VALUEDELTE = "EXTRA_SETTING_VALUEDELTE";
    public static final String EXTRA_SETTING_TIMEDELTA = "EXTRA_SETTING_TIMEDELTA";
    public static final String EXTRA_SETTING_TIMEEXPR = "EXTRA_SETTING_TIMEEXPR";
    public static final String EXTRA_SETTING_OPERATOR = "EXTRA_SETTING_OPERATOR";
    public static final String EXTRA_SETTING_CONFIRM = "EXTRA_SETTING_CONFIRM";
    public static final String EXTRA_SETTING_OPERANDS="EXTRA_SETTING_OPERANDS";
    public static final String EXTRA_RECOGNIZER="EXTRA_RECOGNIZER";
    public static final String EXTRA_APPMGR_CODE="EXTRA_APPMGR_CODE";
    public static final String EXTRA_CUSTOM_OPERATOR = "EXTRA_CUSTOM_OPERATOR";
    public static final String EXTRA_CUSTOM_FUNCTION = "EXTRA_CUSTOM_FUNCTION";
    public static final String EXTRA_CHANNEL = "EXTRA_CHANNEL";
    public static final String EXTRA_FREQUENCY = "EXTRA_FREQUENCY";
    public static final String EXTRA_LOCATION = "EXTRA_LOCATION";
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_DATE = "EXTRA_DATE";
    public static final String EXTRA_TIME = "EXTRA_TIME";
    public static final String EXTRA_FUNCTION = "EXTRA_FUNCTION";
    public static final String EXTRA_SONG="EXTRA_SONG";
    public static final String EXTRA_STATION="EXTRA_STATION";
    public static final String EXTRA_RECORD="EXTRA_RECORD";
    public static final String EXTRA_RECORD_ERROR="EXTRA_RECORD_ERROR";
    public static final String EXTRA_TAG = "EXTRA_TAG";
    public static final String EXTRA_UNIT = "EXTRA_UNIT";

    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_CATEGORY="EXTRA_CATEGORY";
    public static final String EXTRA_TOPIC = "EXTRA_TOPIC";
    public static final String EXTRA_NEWS_KEYWORD = "EXTRA_NEWS_KEYWORD";
    public static final String EXTRA_DATETIME = "EXTRA_DATETIME";
    public static final String EXTRA_STARTTIME = "EXTRA_STARTTIME";
    public static final String EXTRA_TIMEEXPR = "EXTRA_TIMEEXPR";
    public static final String EXTRA_LABEL = "EXTRA_LABEL";

    public static final String EXTRA_SMS_CONTENT = "EXTRA_SMS_CONTENT";
    public static final String EXTRA_PERSON = "EXTRA_PERSON";
    public static final String EXTRA_TTS_NEED_PAUSE = "EXTRA_TTS_NEED_PAUSE";
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";
    public static final String EXTRA_VIDEO_ACTOR = "EXTRA_VIDEO_ACTOR";
    public static final String EXTRA_VIDEO_NAME = "EXTRA_VIDEO_NAME";
    public static final String EXTRA_VIDEO_SUBCATEGORY = "EXTRA_VIDEO_SUBCATEGORY";
    public static final String EXTRA_VIDEO_KEYWORD = "EXTRA_VIDEO_KEYWORD";
    public static final String EXTRA_KEYWORD = "EXTRA_KEYWORD";
    public static final String EXTRA_WEATHER_DATE = "EXTRA_WEATHER_DATE";
    public static final String EXTRA_WEATHER_WEEK = "EXTRA_WEATHER_WEEK";
    public static final String EXTRA_WEATHER_STATE = "EXTRA_WEATHER_STATE";
    public static final String EXTRA_WEATHER_HTEMP = "EXTRA_WEATHER_HTEMP";
    public static final String EXTRA_WEATHER_LTEMP = "EXTRA_WEATHER_LTEMP";

    public static final String EXTRA_REPEATTYPE = "EXTRA_REPEATTYPE";
    public static final String EXTRA_REPEATDATE = "EXTRA_REPEATDATE";

    /**
     * Registers the receiver for scale, wake, TTS play and the two Wi-Fi state actions, so one
     * onReceive sees both app-defined and platform broadcasts and must branch on getAction(). The
     * registration lasts until the caller unregisters this receiver.
     */
    public static void registerBroadcast(Context context, BroadcastReceiver receiver){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SCALE);
        intentFilter.addAction(ACTION_WAKE);
        // These two are platform broadcasts whose payloads use WifiManager extras rather than the
        // EXTRA_ keys declared above.
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//网络状态改变
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//wifi状态改变
        intentFilter.addAction(ACTION_TTS_PLAY);//TTS开关开启
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Registers the receiver for wake, recognizer result, end and error, TTS start and end, record
     * start and result, app reset and every domain action, so one receiver handles each of these
     * events and must dispatch on the action string.
     */
    public static void registerUscBroadcast(Context context, BroadcastReceiver receiver){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_WAKE);//唤醒
        intentFilter.addAction(ACTION_RECOGNIZER_END);//识别结束
        intentFilter.addAction(ACTION_TTS_START);//TTS开始播放
        intentFilter.addAction(ACTION_TTS_END);//TTS结束播放

        intentFilter.addAction(ACTION_SMS);//短信
        intentFilter.addAction(ACTION_WEATHER);//天气
        intentFilter.addAction(ACTION_NEWS);//新闻
        intentFilter.addAction(ACTION_VIDEO);//视频
        intentFilter.addAction(ACTION_APPMGR);//应用
        intentFilter.addAction(ACTION_SETTING);//设置
        intentFilter.addAction(ACTION_MUSIC);//音乐
        intentFilter.addAction(ACTION_CUSTOM);//自定义
        // ACTION_BROADCAST here is an app-defined string, not a platform action.
        intentFilter.addAction(ACTION_BROADCAST);
        intentFilter.addAction(ACTION_TV);
        intentFilter.addAction(ACTION_AUDIO);
        intentFilter.addAction(ACTION_ALARM);
        intentFilter.addAction(ACTION_REMINDER);

        intentFilter.addAction(ACTION_SEND_START_RECORD);//开始录音
        intentFilter.addAction(ACTION_RECORD_RESULT);//录音


        intentFilter.addAction(ACTION_RECOGNIZER_RESULT);//识别结果
        intentFilter.addAction(ACTION_RECOGNIZER_Error);
        // Reset is added only in this filter, so a receiver registered through registerBroadcast
        // alone never receives it.
        intentFilter.addAction(ACTION_RESET_APP);
        // Each helper makes one registerReceiver call, and any sticky intent it returns is
        // discarded.
        context.registerReceiver(receiver, intentFilter);
    }
}
