/*
 * Gathers the shared vocabulary that the voice assistant's components use with the music player
 * and with each other: broadcast action strings, integer command codes, extra and storage keys,
 * other apps' package names, and module flags. There is no behaviour here. Every value is a
 * compile-time constant, so Java copies it into each class that uses it, and a changed value takes
 * effect there only after those classes are rebuilt.
 */
package com.cyratra.voiceassistant.constants;

public class Constants {

    /**
     * “你好小唯”唤醒
     */
    public static final String ACTION_WAKE = "action.sntron.intent.VOICE_WAKE";
    /**
     * 唤醒后的恢复动作：播放语音提示等（仅用作监听，不需发送广播动作）
     */
    public static final String VOICE_WAKE_RESUME = "action.sntron.intent.VOICE_WAKE_RESUME";

    /**
     * 语音广播
     */
    public static final String ACTION_MUSIC_INTENT = "action.music.intent.option";
    /**
     * This is a key name, kept apart from the integer codes that follow. Those codes are plain
     * ints, so nothing but care keeps them from colliding with each other.
     */
    public static final String ACTION_MUSIC_INTENT_OPTION = "music_option";
    /**
     * The option codes are not contiguous. For example, 9, 10 and 11 are SD, USB and BT, and 14
     * and 16 to 18 are play modes, while 15 is unused in this group. Check for a free value before
     * adding a new one.
     */
    public static final int ACTION_MUSIC__OPTION_PLAY = 0;//播放音乐
    public static final int ACTION_MUSIC__OPTION_PAUSE = 1;//暂停音乐
    public static final int ACTION_MUSIC__OPTION_ADDTO_FAVORITE = 5;//当前音乐收藏
    public static final int ACTION_MUSIC__OPTION_BT = 11;//切换到蓝牙模式
    public static final int ACTION_MUSIC__OPTION_USB = 10;//切换到USB模式
    public static final int ACTION_MUSIC__OPTION_SD = 9;//切换到SD模式
    public static final int ACTION_MUSIC__OPTION_CLOUD = 34;//切换到曲库模式（可以连接云端）
    public static final int ACTION_MUSIC__OPTION_XMLY = 24;//云电台
    public static final int ACTION_MUSIC__OPTION_Single = 14;//切换到单曲循环模式
    public static final int ACTION_MUSIC__OPTION_loop = 16;//切换到列表循环模式
    public static final int ACTION_MUSIC__OPTION_sequence = 17;//切换到顺序播放模式
    public static final int ACTION_MUSIC__OPTION_random = 18;//切换到随机播放模式
    public static final int ACTION_MUSIC__EXIT = 50;//退出程序
    public static final int ACTION_MUSIC__OPTION_SEEKBAR = 2001;//拖动进度条时用
    public static final int ACTION_MUSIC__OPTION_VOLUME = 2002;//切换音量
    /**
     * The value 3006 sits inside the 3000 to 3007 command block below, between
     * ACTION_XMLY_RANDOM_PLAY (3005) and ACTION_VOICE_XMLY_RADIO (3007). The next unused value in
     * that block is therefore 3008.
     */
    public static final int ACTION_MUSIC__OPTION_MUTE_VOICE = 3006;//静音
    public static final int ACTION_MUSIC_VOICE_OPTION_VOLUME_ADD = 2006;//加音量
    public static final int ACTION_MUSIC_VOICE_OPTION_VOLUME_REDUCE = 2007;//减音量
    /**
     * The source-switch codes 11011 to 11014 are consecutive, so the next unused one in this run
     * is 11015.
     */
    public static final int ACTION_MUSIC__OPTION_LOCAL = 11011;//切换到本地音乐
    public static final int ACTION_MUSIC__OPTION_DLNA = 11012;//切换到DLNA
    public static final int ACTION_MUSIC__OPTION_FAVORITE = 11013;//切换到我的最爱
    public static final int ACTION_MUSIC__OPTION_ALL_MUSIC = 11014;//切换到所有的音乐

    // 音乐选项命令
    public static final int ACTION_PLAY_RANDOM_MUSIC = 3001;//随机播放
    public static final int ACTION_PLAY_CUSTOM_MUSIC = 3000;//根据歌曲名称、专辑、歌手名称来播放音乐
    public static final int ACTION_PLAY_LOCAL_MUSIC = 3002;//播放本地音乐
    public static final int ACTION_PLAY_FAVOURITE_MUSIC = 3003;//播放收藏音乐
    public static final int ACTION_RESET_MUSIC = 121;
    // 云电台命令
    public static final int ACTION_XMLY_CONTROL = 31;//打开云电台
    public static final int ACTION_XMLY_SEARCH = 3004;//根据声音名称、专辑名称、主播名称云电台进行搜索
    public static final int ACTION_XMLY_RANDOM_PLAY = 3005;//随机播放三次相同分类的专辑
    public static final int ACTION_VOICE_XMLY_RADIO = 3007; //打开点播列表


    public static final String NOT_DATA_MESSAGE = "not_data_message";
    // 保存专辑名称
    public static final String XML_NAME_KEY = "xml_name_key";
    // 保存专辑类型
    public static final String XML_TAG_KEY = "xml_tag_key";
    // 保存关键字
    public static final String XML_KEYWORD_KEY = "xml_keyword_key";
    // 保存艺术家
    public static final String XML_ARTIST_KEY = "xml_artist_key";
    /**
     * As with the keys above, only the string text matters at runtime. Renaming a constant is
     * harmless, but changing its value leaves entries saved under the old text unreachable.
     */
    public static final String XML_ALBUM_KEY = "xml_album_key";
    public static final String XML_TYPE_KEY = "xml_type_key";
    // 保存
    public static final String MUSIC_NAME_KEY = "music_name";
    public static final String ARTIST_KEY = "artist";
    public static final String MUTE_KEY = "isMute";
    public static final String RANDOM_KEY = "random_key";

    /**
     * 语音搜索没有搜到数据
     */
    public static final String VOICE_SEARCH_NOT_DATA = "COM.CYRATRA.MUSIC_NOT_SEARCH_DATA";
    /**
     * 灵云调用音量控制
     */
    public static final String STREAM_MUTE_CHANGED_ACTION = "com.cyratra.action.SET_MUTE_STATUS";

    //打开小部件模式蓝牙模式切换器
    public static final String WIDGET_OPEN_FM = "COM.CYRATRA.MUSIC.WIDGET_OPEN_FM";
    // 关闭小部件模式蓝牙模式切换器
    public static final String WIDGET_CLOSE_FM = "COM.CYRATRA.MUSIC.WIDGET_CLOSE_FM";
    //打开蓝牙
    public static final String ACTION_OPEN_BT = "COM.CYRATRA.MUSIC.WIDGET.OPEN_BT";
    //关闭蓝牙又与之切换无关的广播
    public static final String ACTION_CLOSE_BT = "COM.CYRATRA.MUSIC.WIDGET.CLOSE_BT";
    /**
     * Android matches intent actions by exact, case-sensitive string. These values, including
     * their mixed upper- and lower-case prefixes, must stay identical to the text used on the
     * other side of each broadcast.
     */
    public static final String ACTION_NEXT = "COM.CYRATRA.MUSIC.WIDGET.NEXT";
    public static final String ACTION_PRE = "COM.CYRATRA.MUSIC.WIDGET.PRE";
    public static final String ACTION_PLAY_PAUSE = "COM.CYRATRA.MUSIC.WIDGET.PLAY.PAUSE";

    /**
     *     语音控制打开模式
     */
    public static final String WIDGET_VOICE_FM= "COM.CYRATRA.FM_OPTION";

    /**
     *     语音控制关闭模式
     */
    public static final String WIDGET_VOICE_CLOSE_FM= "COM.CYRATRA.FM_CLOSE";
    public static final String WIDGET_NOT_OPTION_VOICE_CLOSE_FM= "COM.CYRATRA.MUSIC_NOT_OPTION_CLOSE_FM";

    /**
     *   语音启动录音
     */
    public static final String ACTION_START_RECORD= "action.cyratra.intent.START_RECORD";
    /**
     * 语音关闭录音
     */
    public static final String ACTION_CLOSE_RECORD= "action.cyratra.intent.CLOSE_RECORD";


    public static final String BT = "bt";
    /**
     * 本地音乐
     */
    public static final String ACTION_BIND_SERVER = "COM.CYRATRA.MUSIC_BIND_SERVICE";

    /**
     * 判断是不是第一次开机
     */
    public static final String IS_FIRST_START = "is_first_start_device";

    //保存蓝牙状态的的关键字
    public static final String CLOSE_BT_OR_AUX = "close_bt_or_aux";


    /**
     * These are package names of other apps and must match the installed packages exactly to refer
     * to them.
     */
    public static final String VEDIO_PACKAGE_NAME = "com.android.gallery3d";
    public static final String FIIE_MANGER_PACKGE_NAME = "";
    public static final String SYSTEM_SETTINGS_PACKGE_NAME = "com.android.settings";
    public static final String UC_BROWSER_PACKGE_NAME = "com.uc.browser.hd";
    //点播地市fm
    public static final String FM_PACKAGE_NAME = "com.android.fm";
    //音乐播放器包名
    public static final String MUSIC_PACKGE_NAME = "com.cyratra.music";

    //跳转到前台的模块
    public static final int FLG_LOCAL_SCENE = 11;//本地音乐
    /**
     * The module flags use every value from 7 to 17 with no gaps, so a new module needs 6 or
     * below, or 18 and up. They also overlap the music option codes (for example, 11 is both
     * FLG_LOCAL_SCENE and ACTION_MUSIC__OPTION_BT), so the two sets must never be compared with
     * each other.
     */
    public static final int FLG_LOCAL_FM = 13;//本地收音机
    public static final int FLG_CLOUD_MUSIC = 15; //在线音乐
    public static final int FLG_RTSP = 12; //RTSP直播
    public static final int FLG_AIRPLAY = 16; //享韵模式
    public static final int FLG_YZ_SCENE = 17; //有专
    public static final int FLG_Local_XMLY = 7; //本地点播模块
    public static final int FLG_NO_SOURCE = 14; //无源

    public static final int FLG_Local_All_MUSIC = 8;//播放本地所有音乐
    public static final int FLG_Local_HISTORY = 9; //播放最爱音乐
    public static final int FLG_Local_SEARCH = 10; //搜索本地音乐

    /**
     * 断电
     */
    public static final int TYPE_DEVICE_SHUTDOWN = 1280;
    public static final String SHUTDOWN = "cyratra.intent.action.ACTION_REQUEST_SHUTDOWN";

    /**
     * 记录点播节目的分类位置
     */
    public static final String CATE_POSITION = "cate_position";

    /**
     * fm播放节目名称
     */
    public static final String RADIO_NAME = "radio_name";
    /**
     *  语音记忆 上一次退出 fm 的频段 key
     */
    public static final String VOICE_FM_KEY = "FM_MHZ";
    /**
     *  保持节目播放时的进度
     */
    public static final String SEEKBAR_POSITION = "seekbar_position";
}
