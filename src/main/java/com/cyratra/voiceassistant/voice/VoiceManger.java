/*
 * Turns broadcasts from a speech-recognition service into playback, media-source, device-setting
 * and chat-log actions on a headset-free voice device. One instance is created on the application
 * context, and `initVoice` registers `VoiceReceiver`, whose `onReceive` dispatches on the intent
 * action and hands settings intents to `actionSetting`. A wake event records the current source
 * and play flags, then pauses audio when some network is up. A later TTS-end or recognizer-error
 * event reads those same fields to decide what to resume. The fields `source`, `playState`,
 * `xmlyPlayState` and `isMute` carry that state between broadcasts, and the two play flags are
 * public static so other code can read them.
 */
package com.cyratra.voiceassistant.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import bean.Broadcast;

import com.cyratra.voiceassistant.VoiceAssistantApplication;
import com.cyratra.voiceassistant.bean.MessageBean;
import com.cyratra.voiceassistant.constants.CacheUtils;
import com.cyratra.voiceassistant.constants.Constants;
import com.cyratra.voiceassistant.option.MusicOption;
import com.cyratra.voiceassistant.option.MusicOptionImp;
import com.cyratra.voiceassistant.option.VoiceOption;
import com.cyratra.voiceassistant.utils.ActivityHelper;
import com.cyratra.voiceassistant.utils.LogUtils;
import com.cyratra.voiceassistant.utils.MessageUtils;
import com.cyratra.voiceassistant.utils.NetUtils;
import com.cyratra.voiceassistant.utils.Utils;
import com.cyratra.voiceassistant.utils.parseUtils;

import org.json.JSONException;

public class VoiceManger {
    private static final String TAG = "sample_Voice";
    private Context mContext = null;
    /**
     * Holds the single instance; it is written only inside the synchronized block of `getInstance`
     * and never cleared.
     */
    private static VoiceManger instance = null;
    private VoiceOption mVoiceOption = null;
    /**
     * Set to true by an ACT_OPEN of OBJ_MODEL_MUTE and to false by the matching ACT_CLOSE. When
     * recognition ends, mute is cancelled only while this is false, so a mute the user asked for
     * survives the end of each utterance.
     */
    private boolean isMute = false;
    /**
     * Copied from `source` at every wake; in this class it is only written there and logged at TTS
     * end.
     */
    private static int lastSource = -1;//上一次音源
    /**
     * Snapshot of `musicOption.getSource()`, refreshed at wake and after most commands that change
     * the source. At TTS end it selects the resume path: the XMLY source, the FM source, or the
     * general player.
     */
    private int source = -1;//当前音源
    /**
     * True when the general player should be resumed after the assistant speaks. It is captured
     * from `musicOption` on wake when a network is up, and cleared by pause, stop, radio,
     * Bluetooth and broadcast-tuning commands.
     */
    public static boolean playState = false;//播放状态：true：播放中，false：暂停中
    /**
     * Counterpart of `playState` for the XMLY source. At TTS end, when the source is XMLY and this
     * is true, `XMLYMusicPlayOption(0)` is called.
     */
    public static boolean xmlyPlayState = false;//喜马拉雅播放状态：true：播放中，false：暂停中
    private MusicOption musicOption = null;
    private ActivityHelper activityHelper = null;
    private MessageUtils messageUtils = null;

    public static boolean screenState = true;//屏幕状态  true：亮屏状态   false：灭屏状态

    /**
     * Caches the helper singletons once, so every broadcast uses the same `VoiceOption`,
     * `MusicOptionImp`, `ActivityHelper` and `MessageUtils` objects.
     */
    private VoiceManger(Context context) {
        mContext = context;
        mVoiceOption = VoiceOption.getInstance(mContext);
        musicOption = MusicOptionImp.getInstance(mContext);
        activityHelper = ActivityHelper.getInstance();
        messageUtils = MessageUtils.getInstance();
    }

    /**
     * Double-checked creation. Only the first caller's context is used, and it is reduced to the
     * application context so the instance keeps no activity alive. Context arguments from later
     * calls are ignored.
     */
    public static VoiceManger getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceManger.class) {
                if (instance == null) {
                    instance = new VoiceManger(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any broadcast can reach `VoiceReceiver`; until then no handler in this class
     * runs.
     */
    public void initVoice() {
        Broadcast.registerUscBroadcast(mContext, VoiceReceiver);
    }

    /**
     * Single receiver for every action. Most branches compare a constant string against the action
     * or extra, so a missing extra simply matches no branch.
     */
    private BroadcastReceiver VoiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("TAG_zero", "当前接收到的广播为:" + action);
            if (Broadcast.ACTION_WAKE.equals(action)) {
                // When the screen is off, the backlight message is sent first, so the screen comes
                // on before the voice activity is shown.
                if (screenState){}else {
                    Utils.sendMsg("YZ_BACKLIGHT_1");
                }
                // The source is saved both here and in the static `lastSource` before any pause,
                // so the TTS-end handler can later tell which player was active when the user
                // spoke.
                source = musicOption.getSource();
                lastSource = source;
                // Tells the message layer that a wake happened, then brings up the voice activity
                // on top of the current screen.
                messageUtils.onVoiceWake();
                activityHelper.showVoiceActivity(context, false);

                // Three network paths lead to the same pause block. First, Wi-Fi is enabled and a
                // network is available. Second, Wi-Fi is enabled with no network, so the wired
                // result is checked. Third, Wi-Fi is disabled, so only the wired result is
                // checked. With no network at all, the flags keep their earlier values and nothing
                // is paused.
                if (NetUtils.isWifiEnabled()) {
                    /**
                     * wifi网络
                     */
                    if (NetUtils.isNetworkAvailable(VoiceAssistantApplication.getInstance())) {/**有网*/
                        // The flags are read before `pause()` so they describe the state from
                        // before the wake. Reading them after the pause would report everything as
                        // stopped, and TTS end would never resume playback.
                        playState = musicOption.getPlayState();
                        xmlyPlayState = musicOption.getxmlPlayState();
                        Log.d(TAG, "喜马拉雅播发状态：" + xmlyPlayState);
                        mVoiceOption.pause();
                        // Sends 1 to the XMLY player here. The TTS-end handler sends 0 when
                        // `xmlyPlayState` was captured as true.
                        mVoiceOption.XMLYMusicPlayOption(1);
                        // FM audio is muted only while the cache flag says the radio is open. The
                        // error handler reopens it under the same flag.
                        if (CacheUtils.isOpenFm) {
                            mVoiceOption.closeFmVoice();
                        }
                    } else {/**无网时检查有线网络*/
                        // The wired link counts as up when the DHCP result property is non-empty
                        // and not the literal "failed". An empty default makes a missing property
                        // count as down.
                        String ip = SystemProperties.get(NETKEY, "");
                        if (TextUtils.isEmpty(ip) || ip.equals("failed")) {

                        } else {
                            playState = musicOption.getPlayState();
                            xmlyPlayState = musicOption.getxmlPlayState();
                            Log.d(TAG, "喜马拉雅播发状态：" + xmlyPlayState);
                            mVoiceOption.pause();
                            mVoiceOption.XMLYMusicPlayOption(1);
                            if (CacheUtils.isOpenFm) {
                                mVoiceOption.closeFmVoice();
                            }
                        }
                    }

                } else {
                    /**
                     * 有线网络
                     */
                    String ip = SystemProperties.get(NETKEY, "");
                    // Same wired test as the no-Wi-Fi-network case above, used when Wi-Fi is
                    // disabled altogether.
                    if (TextUtils.isEmpty(ip) || ip.equals("failed")) {

                    } else {
                        playState = musicOption.getPlayState();
                        xmlyPlayState = musicOption.getxmlPlayState();
                        Log.d(TAG, "喜马拉雅播发状态：" + xmlyPlayState);
                        mVoiceOption.pause();
                        mVoiceOption.XMLYMusicPlayOption(1);
                        if (CacheUtils.isOpenFm) {
                            mVoiceOption.closeFmVoice();
                        }
                    }
                }

                Log.d(TAG, "当前的音源：" + source + "   当前的播放状态为:" + playState);
            } else if ("ACTION_RECOGNIZER_END".equals(action)) {//识别结束
                // Recognition has finished, so the temporary mute is lifted unless the user
                // switched on mute mode through `actionSetting`.
                if (!isMute) {
                    mVoiceOption.cancelMute();
                }
                Log.d(TAG, "接收到识别结束的广播");
                messageUtils.onRecordFinish();
            } else if ("ACTION_TTS_START".equals(action)) {//TTS播放开始

            } else if ("ACTION_TTS_END".equals(action)) {//TTS播放结束
                // Restores playback after the assistant finishes speaking, using the `source`
                // captured at wake or set by the last command.
                messageUtils.onVoiceTTSPlayFinish();
                Log.d(TAG, "当前的音源1：" + source);
                Log.d(TAG, "当前的音源last：" + lastSource);
                // An all-music source is replaced by the player's last concrete source before the
                // checks below. For example, if `source` is FLG_Local_All_MUSIC, `getlastSource()`
                // returns FLG_Local_XMLY and `xmlyPlayState` is true, the XMLY branch sends 0.
                if (source == Constants.FLG_Local_All_MUSIC) {
                    source = musicOption.getlastSource();
                }
                if (source == Constants.FLG_Local_XMLY) {
                    if (xmlyPlayState) {
                        mVoiceOption.XMLYMusicPlayOption(0);
                    }
                } else if (source == Constants.FLG_LOCAL_FM) {
                    mVoiceOption.openFm();
                    playState = false;
                    xmlyPlayState = false;
                } else {
                    LogUtils.Log_d(TAG, "当前的状态：" + source + ";播放状态：" + playState);
                    // Any other source, including FLG_NO_SOURCE, resumes the general player only
                    // if it was playing at wake time.
                    if (playState) {
                        mVoiceOption.play();
                    }
                }

            } else if ("ACTION_NEWS".equals(action)) {//新闻广播
                String keyword = intent.getStringExtra("EXTRA_NEWS_KEYWORD");//关键词标签
                if (TextUtils.isEmpty(keyword)) {

                } else {

                }
            } else if ("ACTION_VIDEO".equals(action)) {//视频广播
                String name = intent.getStringExtra("EXTRA_VIDEO_NAME");//名字
                String actor = intent.getStringExtra("EXTRA_VIDEO_ACTOR");//演员
                String subcategory = intent.getStringExtra("EXTRA_VIDEO_SUBCATEGORY");//类别
                String keyword = intent.getStringExtra("EXTRA_VIDEO_KEYWORD");//关键词

                // With all four extras empty, the video app is opened. Otherwise, a non-empty name
                // wins over the keyword, and the chosen text goes to `playXMLYMusic` as the first
                // argument with the other five fields blank. For example, an empty name with the
                // keyword "news" leads to `playXMLYMusic("news", "", "", "", "", "")`.
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(actor) && TextUtils.isEmpty(subcategory) && TextUtils.isEmpty(keyword)) {
                    mVoiceOption.openVideo();
                } else {
                    LogUtils.Log_d(TAG, "name:" + name + ";actor:" + actor + ";subcategory:" + subcategory + ";keyword:" + keyword);
                    if (!TextUtils.isEmpty(name)) {
                        mVoiceOption.playXMLYMusic(name, "", "", "", "", "");
                    } else {
                        mVoiceOption.playXMLYMusic(keyword, "", "", "", "", "");
                    }

                }
            } else if ("ACTION_APPMGR".equals(action)) {//应用广播
                String function = intent.getStringExtra("EXTRA_FUNCTION");//功能
                String name = intent.getStringExtra("EXTRA_NAME");//名字
                String url = intent.getStringExtra("EXTRA_URL");//url:要打开的网页
                String code = intent.getStringExtra("EXTRA_APPMGR_CODE");//状态   启动app/退出app/卸载app/安装app/下载app/搜索
                // A missing function ends handling here. A null code only means no inner branch
                // matches, because each comparison is made on the constant.
                if (function == null) {
                    return;
                }
                if ("FUNC_VIDEO_PLAY".equals(function)) {
                    if ("APP_LAUNCH".equals(code)) {

                    } else if ("APP_EXIT".equals(code)) {

                    } else if ("APP_UNINSTALL".equals(code)) {

                    } else if ("APP_INSTALL".equals(code)) {

                    } else if ("APP_SEARCH".equals(code)) {

                    } else if ("APP_DOWNLOAD".equals(code)) {

                    }
                } else if ("FUNC_MUSIC_PLAY".equals(function)) {
                    if ("APP_LAUNCH".equals(code)) {
                        // The source is re-read after opening the player, so a following TTS end
                        // resumes against the player's own current source.
                        mVoiceOption.openMusic();
                        source = musicOption.getSource();
                    } else if ("APP_EXIT".equals(code)) {

                    }
                } else if ("FUNC_OPEN_RADIO".equals(function)) {
                    // Opening the radio clears both play flags. Because of this, the next TTS end
                    // reopens FM (when the source reads as FM) and does not start music.
                    if ("APP_LAUNCH".equals(code)) {
                        mVoiceOption.openFm();
                        source = musicOption.getSource();
                        playState = false;
                        xmlyPlayState = false;
                    } else if ("APP_EXIT".equals(code)) {
                        mVoiceOption.closeFmVoice();
                    }
                } else if ("FUNC_OPEN_WEB".equals(function)) {
                    if ("APP_LAUNCH".equals(code)) {
                        mVoiceOption.openBrowser();
                    } else if ("APP_EXIT".equals(code)) {

                    }
                } else if ("FUNC_SETTING".equals(function)) {
                    if ("APP_LAUNCH".equals(code)) {
                        mVoiceOption.openSettings();
                    } else if ("APP_EXIT".equals(code)) {

                    }
                }
            } else if ("ACTION_SETTING".equals(action)) {//设置广播
                String operator = intent.getStringExtra("EXTRA_SETTING_OPERATOR");//操作
                String operands = intent.getStringExtra("EXTRA_SETTING_OPERANDS");//对象
                String value = intent.getStringExtra("EXTRA_SETTING_VALUE");//具体值
                String valuedelta = intent.getStringExtra("EXTRA_SETTING_VALUEDELTE");//绝对数值
                String time = intent.getStringExtra("EXTRA_SETTING_TIME");//时间
                String timedelta = intent.getStringExtra("EXTRA_SETTING_TIMEDELTA");//时间差值
                String timeexpr = intent.getStringExtra("EXTRA_SETTING_TIMEEXPR");
                String percentvalue = intent.getStringExtra("EXTRA_SETTING_PERCENTVALUE");//百分比数值
                String confirm = intent.getStringExtra("EXTRA_SETTING_CONFIRM");
                // Every setting extra is passed on as read, including nulls. `actionSetting`
                // compares constants against them, so missing fields just fail to match.
                actionSetting(operator, operands, value, valuedelta, time, timedelta, timeexpr, percentvalue, confirm);
            } else if ("ACTION_MUSIC".equals(action)) {//音乐控制广播
                String song = intent.getStringExtra("EXTRA_SONG");//歌名
                String artist = intent.getStringExtra("EXTRA_ARTIST");//歌手
                String genre = intent.getStringExtra("EXTRA_GENRE");//流派
                String keyword = intent.getStringExtra("EXTRA_KEYWORD");//关键词标签
                String code = intent.getStringExtra("EXTRA_CODE");//状态:随机；搜索歌名；歌手随机；排行榜
                // Three special song names select a source; any other song name is searched in the
                // cloud source. Each branch stops all music before switching, so two players never
                // run at once. Each branch also re-reads `source` after playback starts.
                if ("SEARCH_SONG".equals(code)) { //歌名搜索
                    if ("sd".equals(song)) {
                        xmlyPlayState = false;
                        mVoiceOption.stopAllMusic();
                        mVoiceOption.switchMusicSource(Constants.ACTION_MUSIC__OPTION_SD);
                        mVoiceOption.playLocalMusic();
                        mVoiceOption.openMusic();
                        source = musicOption.getSource();
                    } else if ("u盘".equals(song)) {
                        xmlyPlayState = false;
                        mVoiceOption.stopAllMusic();
                        mVoiceOption.switchMusicSource(Constants.ACTION_MUSIC__OPTION_USB);
                        mVoiceOption.playSDCardMusic();
                        mVoiceOption.openMusic();
                        source = musicOption.getSource();
                    } else if ("喜马拉雅".equals(song)) {
                        // This branch leaves `xmlyPlayState` as it was, while the other song
                        // branches clear it.
                        mVoiceOption.stopAllMusic();
                        mVoiceOption.switchMusicSource(Constants.ACTION_MUSIC__OPTION_XMLY);
                        mVoiceOption.playRandomXMLY();
                        source = musicOption.getSource();
                    } else {
                        xmlyPlayState = false;
                        mVoiceOption.stopAllMusic();
                        mVoiceOption.switchMusicSource(Constants.ACTION_MUSIC__OPTION_CLOUD);
                        mVoiceOption.playCustomMusic(artist, song);
                        source = musicOption.getSource();
                    }
                } else if ("SEARCH_ARTIST".equals(code)) {//歌手搜索
                    xmlyPlayState = false;
                    mVoiceOption.stopAllMusic();
                    mVoiceOption.switchMusicSource(Constants.ACTION_MUSIC__OPTION_CLOUD);
                    mVoiceOption.playCustomMusic(artist, song);
                    source = musicOption.getSource();
                } else if ("SEARCH_RANDOM".equals(code)) {//播放随机歌曲
                    xmlyPlayState = false;
                    mVoiceOption.stopAllMusic();
                    mVoiceOption.switchMusicSource(Constants.ACTION_MUSIC__OPTION_CLOUD);
                    mVoiceOption.playRandomMusic();
                    source = musicOption.getSource();
                } else if ("SEARCH_BILLBOARD".equals(code)) {//歌曲榜单
                    // A chart request only clears the XMLY flag; no playback call is made.
                    xmlyPlayState = false;
                } else {
                    // `source` is read before `stopAllMusic` and `playPopularMusic` run, so it
                    // records the source that was active before this request.
                    xmlyPlayState = false;
                    source = musicOption.getSource();
                    mVoiceOption.stopAllMusic();
                    mVoiceOption.playPopularMusic(keyword);
                }
            } else if ("ACTION_WEATHER".equals(action)) {//天气广播
                String date = intent.getStringExtra("EXTRA_WEATHER_DATE");//时间
                String week = intent.getStringExtra("EXTRA_WEATHER_WEEK");//星期
                String state = intent.getStringExtra("EXTRA_WEATHER_STATE");//状态
                String ltemp = intent.getStringExtra("EXTRA_WEATHER_LTEMP");//最低温
                String htemp = intent.getStringExtra("EXTRA_WEATHER_HTEMP");//最高温

            } else if ("ACTION_SMS".equals(action)) {//短信广播
                String content = intent.getStringExtra("EXTRA_SMS_CONTENT");//短信内容

            } else if ("ACTION_CUSTOM".equals(action)) {//定制广播
                String operator = intent.getStringExtra("EXTRA_CUSTOM_OPERATOR");
                String function = intent.getStringExtra("EXTRA_CUSTOM_FUNCTION");
                if ("ACT_OPEN".equals(operator)) {
                    if ("FUNC_OPEN_RADIO".equals(function)) {
                        mVoiceOption.openFm();
                        playState = false;
                        xmlyPlayState = false;
                    } else if ("FUNC_FILE_MANAGER".equals(function)) {

                    } else if ("FUNC_BACKLIGHT".equals(function)) {

                    }
                } else if ("ACT_CLOSE".equals(operator)) {
                    if ("FUNC_BACKLIGHT".equals(function)) {

                    } else if ("FUNC_CLOSE_RADIO".equals(function)) {
                        // Closing the radio clears the FM cache flag and sets `source` to
                        // FLG_NO_SOURCE. A later TTS end then takes the general branch and resumes
                        // only if `playState` is true.
                        CacheUtils.isOpenFm = false;
                        source = Constants.FLG_NO_SOURCE;
                        mVoiceOption.backHome();
                    }
                }
            } else if ("AUTONAVI_STANDARD_BROADCAST_RECV".equals(action)) {//导航广播

            } else if ("ACTION_TV".equals(action)) {
                //不做相关处理
            } else if ("ACTION_AUDIO".equals(action)) {
                String category = intent.getStringExtra("EXTRA_CATEGORY");
                String tag = intent.getStringExtra("EXTRA_TAG");
                String artist = intent.getStringExtra("EXTRA_ARTIST");
                String name = intent.getStringExtra("EXTRA_NAME");
                String album = intent.getStringExtra("EXTRA_ALBUM");
                String keyword = intent.getStringExtra("EXTRA_KEYWORD");
                String code = intent.getStringExtra("EXTRA_CODE");

                // Every audio request first switches to the XMLY source. `source` is read after
                // the switch, so TTS end takes the XMLY branch.
                mVoiceOption.switchMusicSource(Constants.ACTION_MUSIC__OPTION_XMLY);
                source = musicOption.getSource();
                // Only the name search sets `xmlyPlayState` after the play call; the artist, album
                // and category searches set it before their calls.
                if ("SEARCH_NAME".equals(code)) { //歌名搜索
                    playState = false;
                    mVoiceOption.playXMLYMusic(name, artist, album, category, keyword, tag);
                    xmlyPlayState = true;
                } else if ("SEARCH_ARTIST".equals(code)) {//歌手搜索
                    playState = false;
                    xmlyPlayState = true;
                    mVoiceOption.playXMLYMusic(name, artist, album, category, keyword, tag);
                    mVoiceOption.stopAllMusic();
                } else if ("SEARCH_ALBUM".equals(code)) {//专辑搜索
                    playState = false;
                    xmlyPlayState = true;
                    mVoiceOption.playXMLYMusic(name, artist, album, category, keyword, tag);
                    mVoiceOption.stopAllMusic();
                } else if ("SEARCH_CATEGORY".equals(code)) {//类别搜索
                    playState = false;
                    xmlyPlayState = true;
                    mVoiceOption.playXMLYMusic(name, artist, album, category, keyword, tag);
                    mVoiceOption.stopAllMusic();
                } else {
                    playState = false;
                    mVoiceOption.playXMLYMusic(name, artist, album, category, keyword, tag);
                    mVoiceOption.stopAllMusic();
                }
            } else if ("ACTION_BROADCAST".equals(action)) {
                String station = intent.getStringExtra("EXTRA_STATION");
                String channel = intent.getStringExtra("EXTRA_CHANNEL");
                String frequency = intent.getStringExtra("EXTRA_FREQUENCY");
                String type = intent.getStringExtra("EXTRA_TYPE");
                String unit = intent.getStringExtra("EXTRA_UNIT");
                // Tuning a station clears both play flags and stops the music player before the FM
                // call.
                xmlyPlayState = false;
                playState = false;
                mVoiceOption.stopMusic();
                // The frequency extra is parsed as a double. A missing extra makes
                // `Double.parseDouble` throw `NullPointerException`, and non-numeric text throws
                // `NumberFormatException`. Both are caught here, so the stop, reset and source
                // refresh below always run.
                try {
                    Log.d(TAG, "调频89.8");
                    mVoiceOption.playFM(Double.parseDouble(frequency));
                } catch (NumberFormatException | NullPointerException e) {
                    e.printStackTrace();
                }
                mVoiceOption.stopAllMusic();
                mVoiceOption.resetMusic();
                source = musicOption.getSource();
            } else if ("ACTION_ALARM".equals(action)) {//闹铃广播
                //闹铃功能暂不支持
                String repeat = intent.getStringExtra("EXTRA_REPEATDATE");
                String time = intent.getStringExtra("EXTRA_TIME");
                String label = intent.getStringExtra("EXTRA_LABEL");
                String date = intent.getStringExtra("EXTRA_DATE");
                String code = intent.getStringExtra("EXTRA_CODE");
                // Each of the three alarm codes adds the same machine-side chat line and speaks
                // the same text; any other code does nothing.
                if ("ALARM_SET".equals(code)) {
                    MessageBean bean = new MessageBean();
                    bean.setIsmachine(true);
                    bean.setContent("暂时不支持闹钟功能哦！");
                    messageUtils.setMessage(bean);
                    mVoiceOption.sendTTSPlay("暂时不支持闹钟功能哦！");
                } else if ("ALARM_REMOVE_ALL".equals(code)) {
                    MessageBean bean = new MessageBean();
                    bean.setIsmachine(true);
                    bean.setContent("暂时不支持闹钟功能哦！");
                    messageUtils.setMessage(bean);
                    mVoiceOption.sendTTSPlay("暂时不支持闹钟功能哦！");
                } else if ("ALARM_REMOVE".equals(code)) {
                    MessageBean bean = new MessageBean();
                    bean.setIsmachine(true);
                    bean.setContent("暂时不支持闹钟功能哦！");
                    messageUtils.setMessage(bean);
                    mVoiceOption.sendTTSPlay("暂时不支持闹钟功能哦！");
                }
            } else if ("ACTION_REMINDER".equals(action)) {
                String content = intent.getStringExtra("EXTRA_CONTENT");
                String topic = intent.getStringExtra("EXTRA_TOPIC");
                String timeexpr = intent.getStringExtra("EXTRA_TIMEEXPR");
                String datetime = intent.getStringExtra("EXTRA_DATETIME");
                String repeattype = intent.getStringExtra("EXTRA_REPEATTYPE");
                String starttime = intent.getStringExtra("EXTRA_STARTTIME");
                String person = intent.getStringExtra("EXTRA_PERSON");
                String location = intent.getStringExtra("EXTRA_LOCATION");
                String code = intent.getStringExtra("EXTRA_CODE");
                // Only REMINDER_SET gives feedback. Removal codes fall into empty branches.
                if ("REMINDER_SET".equals(code)) {
                    MessageBean bean = new MessageBean();
                    bean.setIsmachine(true);
                    bean.setContent("暂时不支持提醒功能哦！");
                    messageUtils.setMessage(bean);
                    mVoiceOption.sendTTSPlay("暂时不支持提醒功能哦！");
                } else if ("REMINDER_REMOVE_ALL".equals(code)) {

                } else if ("REMINDER_REMOVE".equals(code)) {

                }
            } else if ("ACTION_RECORD_RESULT".equals(action)) {
                // The raw record is JSON and `parseUtils.parse` extracts the user's words. An
                // empty record is skipped, and a `JSONException` is printed so no chat line is
                // added for malformed input.
                String record = intent.getStringExtra("EXTRA_RECORD");
                try {
                    if (!TextUtils.isEmpty(record)) {
                        String strRecord = parseUtils.parse(record);
                        LogUtils.Log_d(TAG, "录音：" + strRecord);
                        MessageBean bean = new MessageBean();
                        // False marks this line as the user's speech; the replies elsewhere in
                        // this class pass true.
                        bean.setIsmachine(false);
                        bean.setContent(strRecord);
                        messageUtils.setMessage(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("ACTION_RECOGNIZER_RESULT".equals(action)) {
                String record = intent.getStringExtra("EXTRA_RECOGNIZER");
                LogUtils.Log_d(TAG, "识别：" + record);
                // The loading prompt is not added to the chat list; every other recognizer text
                // becomes a machine-side line.
                if (record.equals("正在为您加载")) {

                } else {
                    MessageBean bean = new MessageBean();
                    bean.setIsmachine(true);
                    bean.setContent(record);
                    messageUtils.setMessage(bean);
                }

            } else if ("ACTION_RECOGNIZER_Error".equals(action)) {
                // Notifies TTS completion first so the UI leaves the speaking state even when
                // offline. The message and the resume steps that follow run only when a network is
                // available.
                messageUtils.onVoiceTTSPlayFinish();
                String strRecord = intent.getStringExtra("EXTRA_RECORD_ERROR");
                if (NetUtils.isNetworkAvailable(VoiceAssistantApplication.getInstance())) {
                    MessageBean bean = new MessageBean();
                    bean.setIsmachine(true);
                    bean.setContent(strRecord);
                    messageUtils.setMessage(bean);
                    // Unlike TTS end, this path re-reads the source from the player instead of
                    // using the wake snapshot. It then applies the same all-music substitution and
                    // XMLY-or-player choice, but it has no FM branch.
                    source = musicOption.getSource();
                    if (source == Constants.FLG_Local_All_MUSIC) {
                        source = musicOption.getlastSource();
                    }
                    if (source == Constants.FLG_Local_XMLY) {
                        if (xmlyPlayState) {
                            mVoiceOption.XMLYMusicPlayOption(0);
                        }
                    } else {
                        if (playState) {
                            mVoiceOption.play();
                        }
                    }
                    // FM audio muted at wake is unmuted here, under the same cache flag used at
                    // wake.
                    if (CacheUtils.isOpenFm) {
                        mVoiceOption.openFmVoice();
                    }
                }
            } else if (action.equals(Broadcast.ACTION_SEND_START_RECORD)) {
                messageUtils.onStartRecord();
            } else if (action.equals(Broadcast.ACTION_RESET_APP)) {
                // The reset action releases the microphone through a `VoiceOption` obtained from
                // the application instance instead of the cached field.
                VoiceOption.getInstance(VoiceAssistantApplication.getInstance()).releaseMIC();
            }

        }
    };

    /**
     * Dispatches first on `operator`, then on `operands` or `value`. Every comparison calls
     * `equals` on a constant, so null arguments fall through to no action.
     */
    private void actionSetting(String operator, String operands, String value, String valuedelta, String time, String timedelta, String timeexpr, String percentvalue, String confirm) {
        if ("ACT_OPEN".equals(operator)) {
            if ("OBJ_MODEL_MUTE".equals(operands)) {
                mVoiceOption.openMute();
                // Recorded so the recognizer-end handler does not undo this mute.
                isMute = true;
            } else if ("OBJ_HOME".equals(operands)) {
                mVoiceOption.backHome();
            } else if ("OBJ_VIDEO".equals(operands)) {

            } else if ("OBJ_MEDIA_PLAYER".equals(operands)) {
                mVoiceOption.openMusic();
                source = musicOption.getSource();
                Log.d(TAG, "播放音乐打开音乐播放器：" + source);
            } else if ("OBJ_AC".equals(operands)) {
                // Air-conditioner control is answered with a spoken and logged notice; the same
                // reply is given for ACT_CLOSE.
                MessageBean bean = new MessageBean();
                bean.setIsmachine(true);
                bean.setContent("暂时不支持外置设备的控制哦");
                messageUtils.setMessage(bean);
                mVoiceOption.sendTTSPlay("暂时不支持外置设备的控制哦");
            } else if ("OBJ_BLUETOOTH".equals(operands)) {
                // Switching to Bluetooth clears both flags before stopping all music. This keeps
                // later TTS ends from resuming local playback over the Bluetooth audio.
                xmlyPlayState = false;
                playState = false;
                mVoiceOption.openBluetooth();
                mVoiceOption.stopAllMusic();
            }
        } else if ("ACT_CLOSE".equals(operator)) {
            if ("OBJ_MODEL_MUTE".equals(operands)) {
                mVoiceOption.cancelMute();
                isMute = false;
            } else if ("OBJ_AC".equals(operands)) {
                MessageBean bean = new MessageBean();
                bean.setIsmachine(true);
                bean.setContent("暂时不支持外置设备的控制哦");
                messageUtils.setMessage(bean);
                mVoiceOption.sendTTSPlay("暂时不支持外置设备的控制哦");
            } else if ("OBJ_DEVICE".equals(operands)) {
                mVoiceOption.shutDown();
            } else if ("OBJ_VIDEO".equals(operands)) {

            } else if ("OBJ_MEDIA_PLAYER".equals(operands)) {
                // Closing the media player pauses it and clears both flags, which has the same
                // effect as ACT_PAUSE.
                mVoiceOption.pause();
                playState = false;
                xmlyPlayState = false;
                LogUtils.Log_d(TAG, "暂停");
            } else if ("OBJ_BLUETOOTH".equals(operands)) {
                mVoiceOption.closeBluetooth();
            } else if ("CANCEL".equals(confirm)) {

            } else if ("radio".equals(operands)) {

            }
        } else if ("ACT_SET".equals(operator)) {
            // An absolute `value` takes precedence over `percentvalue`. Whichever one is used must
            // be integer text for `Integer.parseInt`.
            if ("OBJ_VOLUMN".equals(operands)) {//音量
                if (!TextUtils.isEmpty(value)) {
                    LogUtils.Log_d(TAG, "音量值：" + value);
                    mVoiceOption.setVolume(Integer.parseInt(value));
                } else if (!TextUtils.isEmpty(percentvalue)) {
                    LogUtils.Log_d(TAG, "音量值相对：" + percentvalue);
                    mVoiceOption.setRelativeVolume(Integer.parseInt(percentvalue));
                }
            } else if ("OBJ_LIGHT".equals(operands)) {
                if (!TextUtils.isEmpty(value)) {
                    saveScreenBrightness(Integer.parseInt(value));
                }
            } else if ("ATTR_MODE".equals(operands)) {
                // Maps the four playback modes onto the player's mode constants. The remaining
                // modes have no handling.
                if ("MODE_SHUFFLE".equals(value)) {
                    mVoiceOption.setPlayMode(Constants.ACTION_MUSIC__OPTION_random);
                } else if ("MODE_ORDER".equals(value)) {
                    mVoiceOption.setPlayMode(Constants.ACTION_MUSIC__OPTION_sequence);
                } else if ("MODE_ALL_REPEAT".equals(value)) {
                    mVoiceOption.setPlayMode(Constants.ACTION_MUSIC__OPTION_loop);
                } else if ("MODE_REPEAT_ONCE".equals(value)) {
                    mVoiceOption.setPlayMode(Constants.ACTION_MUSIC__OPTION_Single);
                } else if ("MODE_AIR_SUPPLY".equals(value)) {

                } else if ("MODE_INNER_LOOP".equals(value)) {

                } else if ("MODE_OUTER_LOOP".equals(value)) {

                } else if ("MODE_FRONT_FOG".equals(value)) {

                } else if ("MODE_REAR_FOG".equals(value)) {

                } else if ("MODE_AUTO".equals(value)) {

                } else if ("MODE_ECO".equals(value)) {

                } else if ("MODE_COOL".equals(value)) {

                }
            }
        } else if ("ACT_UNSET".equals(operator)) {
            // Unsetting a mode applies the same mapping as setting it, so the named mode is
            // selected either way.
            if ("ATTR_MODE".equals(operands)) {
                if ("MODE_SHUFFLE".equals(value)) {
                    mVoiceOption.setPlayMode(Constants.ACTION_MUSIC__OPTION_random);
                } else if ("MODE_ORDER".equals(value)) {
                    mVoiceOption.setPlayMode(Constants.ACTION_MUSIC__OPTION_sequence);
                } else if ("MODE_ALL_REPEAT".equals(value)) {
                    mVoiceOption.setPlayMode(Constants.ACTION_MUSIC__OPTION_loop);
                } else if ("MODE_REPEAT_ONCE".equals(value)) {
                    mVoiceOption.setPlayMode(Constants.ACTION_MUSIC__OPTION_Single);
                } else if ("MODE_AIR_SUPPLY".equals(value)) {

                } else if ("MODE_INNER_LOOP".equals(value)) {

                } else if ("MODE_OUTER_LOOP".equals(value)) {

                } else if ("MODE_FRONT_FOG".equals(value)) {

                } else if ("MODE_REAR_FOG".equals(value)) {

                } else if ("MODE_AUTO".equals(value)) {

                } else if ("MODE_ECO".equals(value)) {

                } else if ("MODE_COOL".equals(value)) {

                }
            }
        } else if ("ACT_DECREASE".equals(operator)) {
            if ("OBJ_VOLUMN".equals(operands)) {
                mVoiceOption.setVolumeReduce();
            } else if ("OBJ_LIGHT".equals(operands)) {
                try {
                    // Reads the current system brightness and lowers it by 70, with a floor of 50.
                    // For example, 100 becomes 30, which is raised to 50. A missing setting throws
                    // `SettingNotFoundException`, which is printed and leaves brightness
                    // unchanged.
                    int brightness = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    brightness = brightness - 70;
                    if (brightness < 50) {
                        brightness = 50;
                    }
                    saveScreenBrightness(brightness);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
            } else if ("ATTR_WIND_SPEED".equals(operands)) {

            } else if ("ATTR_TEMPERATURE".equals(operands)) {

            } else if ("MODE_ASSISTANT".equals(value)) {

            } else if ("MODE_MAIN".equals(value)) {

            }
        } else if ("ACT_INCREASE".equals(operator)) {
            if ("OBJ_VOLUMN".equals(operands)) {
                mVoiceOption.setVolumeAdd();
            } else if ("OBJ_LIGHT".equals(operands)) {
                try {
                    int brightness = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    // Raises brightness by 70, capped at 255. For example, 200 becomes 270, which
                    // is clamped to 255.
                    brightness = brightness + 70;
                    if (brightness > 255) {
                        brightness = 255;
                    }
                    saveScreenBrightness(brightness);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
            } else if ("ATTR_WIND_SPEED".equals(operands)) {

            } else if ("ATTR_TEMPERATURE".equals(operands)) {

            } else if ("MODE_ASSISTANT".equals(value)) {

            } else if ("MODE_MAIN".equals(value)) {

            }
        } else if ("ACT_MAX".equals(operator)) {
            if ("OBJ_VOLUMN".equals(operands)) {
                mVoiceOption.setVolumeMax();
            } else if ("OBJ_LIGHT".equals(operands)) {
                // Uses 255, the same ceiling as the increase step.
                saveScreenBrightness(255);
            }
        } else if ("ACT_MIN".equals(operator)) {
            if ("OBJ_VOLUMN".equals(operands)) {
                mVoiceOption.setVolumeMini();
            } else if ("OBJ_LIGHT".equals(operands)) {
                // Uses 50, the same floor as the decrease step.
                saveScreenBrightness(50);
            }
        } else if ("ACT_PLAY".equals(operator)) {
            if ("OBJ_MEDIA_PLAYER".equals(operands)) {
                LogUtils.Log_d(TAG, "Operands.OBJ_MEDIA_PLAYER");
                // The radio is closed before `play()` so FM and the media player are not heard
                // together. The source is then re-read for the next TTS end.
                mVoiceOption.closeFm();
                mVoiceOption.play();
                source = musicOption.getSource();
                Log.d(TAG, "current source " + source + "      lastSource is " + musicOption.getlastSource());
            } else if ("ATTR_SOURCE".equals(operands)) {
                if ("SOURCE_LOCAL".equals(value)) {
                    // `playState` is set before switching, so even a TTS end that arrives
                    // immediately will resume this source.
                    playState = true;
                    mVoiceOption.switchMusicSource(Constants.ACTION_MUSIC__OPTION_LOCAL);
                    mVoiceOption.playLocalMusic();
                    mVoiceOption.openMusic();
                    source = musicOption.getSource();
                    mVoiceOption.closeFm();
                } else if ("SOURCE_ONLINE".equals(value)) {
                    playState = true;
                    mVoiceOption.switchMusicSource(Constants.ACTION_MUSIC__OPTION_CLOUD);
                    mVoiceOption.playRandomMusic();
                    source = musicOption.getSource();
                    mVoiceOption.closeFm();
                }
            } else if ("OBJ_FAV_MUSIC_LIST".equals(operands)) {
                playState = true;
                mVoiceOption.switchMusicSource(Constants.ACTION_MUSIC__OPTION_FAVORITE);
                mVoiceOption.playFavouriteMusic();
                mVoiceOption.openMusic();
                source = musicOption.getSource();
                mVoiceOption.closeFm();
            } else {
                // With no recognised object, the current player is simply resumed.
                LogUtils.Log_d(TAG, "无对象，根据当前媒体播放");
                mVoiceOption.play();
            }
        } else if ("ACT_PAUSE".equals(operator)) {
            // Pause and stop behave the same whatever the object: the player is paused and both
            // flags are cleared.
            if ("OBJ_MEDIA_PLAYER".equals(operands)) {
                mVoiceOption.pause();
                playState = false;
                xmlyPlayState = false;
            } else {
                mVoiceOption.pause();
                playState = false;
                xmlyPlayState = false;
            }
        } else if ("ACT_STOP".equals(operator)) {
            if ("OBJ_MEDIA_PLAYER".equals(operands)) {
                mVoiceOption.pause();
                playState = false;
                xmlyPlayState = false;
            } else {
                mVoiceOption.pause();
                playState = false;
                xmlyPlayState = false;
            }
        } else if ("ACT_PREV".equals(operator)) {
            mVoiceOption.musicPre();
        } else if ("ACT_NEXT".equals(operator)) {
            mVoiceOption.musicNext();
        } else if ("ACT_FASTF".equals(operator)) {
            // The time string is passed to `setSeekTo` unparsed; fast forward and rewind share
            // this call and differ only in their log line.
            if (!TextUtils.isEmpty(time)) {
                mVoiceOption.setSeekTo(time);
            }
        } else if ("ACT_FASTB".equals(operator)) {
            LogUtils.Log_d(TAG, "快退到：" + time);
            if (!TextUtils.isEmpty(time)) {
                mVoiceOption.setSeekTo(time);
            }
        } else if ("ACT_PAGE_UP".equals(operator)) {

        } else if ("ACT_PAGE_DOWN".equals(operator)) {

        } else if ("ACT_NUM_GOTO".equals(operator)) {

        } else if ("ACT_BOOKMARK".equals(operator)) {
            // Bookmarking a song and confirming a cancel both call the same toggle, so the
            // favourite state flips each time.
            if ("OBJ_MUSIC".equals(operands)) {
                mVoiceOption.setOrCancelFavourite();
            } else if ("CANCEL".equals(confirm)) {
                mVoiceOption.setOrCancelFavourite();
            }
        } else if ("ACT_NOTHING".equals(operands)) {

        }
    }

    /**
     * 保存当前的屏幕亮度值，并使之生效
     */
    private void saveScreenBrightness(int brightness) {
        try {
            Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Name of the system property holding the eth0 DHCP result, used as the wired-network test on
     * wake.
     */
    private static final String NETKEY = "dhcp.eth0.result";
}
