/*
 * Turns voice commands into Android actions. Most methods build an implicit broadcast Intent;
 * nearly all player commands use "action.music.intent.option" with an int code under
 * "music_option". A few methods launch an app by package name through AppUtils or bring up the
 * home screen instead. One instance, built on the application context, holds the shared state.
 * That state is the MusicOptionImp whose isOtherSource flag each command sets, and a pending
 * Bluetooth request. init() must run first so that MessageUtils delivers onTTSPlayFinish, which
 * sends the deferred Bluetooth broadcast. releaseMIC delays its broadcast through a Handler.
 */
package com.cyratra.voiceassistant.option;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyratra.voiceassistant.R;
import com.cyratra.voiceassistant.constants.CacheUtils;
import com.cyratra.voiceassistant.constants.Constants;
import com.cyratra.voiceassistant.utils.AppUtils;
import com.cyratra.voiceassistant.utils.FormatUtils;
import com.cyratra.voiceassistant.utils.LogUtils;
import com.cyratra.voiceassistant.utils.MessageUtils;
import com.cyratra.voiceassistant.utils.Utils;
import com.cyratra.voiceassistant.voice.VoiceManger;

/**
 * Implements VoiceStatusListener so that, once init() registers it, MessageUtils can report voice
 * events; only onTTSPlayFinish acts on them.
 */
public class VoiceOption implements MessageUtils.VoiceStatusListener{
    private static final String TAG = "cyratra_VOICE";

    private static VoiceOption instance = null;
    /**
     * Extra key carried by most broadcasts, always with ROOM_NORMAL (1); exitMusic, openXMLYRadio,
     * closeFmVoice, sendTTSPlay, wake, shutDown and the record broadcasts are sent without it.
     */
    public static final String OPERATION_ROOM = "operation_room";
    private static final int ROOM_NORMAL = 1;
    private Context mContext = null;
    /**
     * Set by openBluetooth and cleared by onTTSPlayFinish after the open broadcast is sent; it is
     * the only state of this class that spans two calls.
     */
    private boolean isOpenBluethooth = false;//是否需要打开蓝牙
    /**
     * Obtained once in the constructor; commands pass true to isOtherSource when they hand
     * playback to FM or Bluetooth, and false when they address the music player or go home.
     */
    private MusicOptionImp musicOption = null;

    private VoiceOption(Context context) {
        mContext = context;
        musicOption = MusicOptionImp.getInstance(mContext);
    }

    public static VoiceOption getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceOption.class) {
                // The outer null test skips locking once the instance exists, and the inner one
                // stops two threads that both saw null from each building an object. Keeping
                // getApplicationContext means no caller's Activity is held; later calls ignore
                // their context argument.
                if (instance == null) instance = new VoiceOption(context.getApplicationContext());
            }
        }
        return instance;
    }

    public void init() {
        // Without this registration the callbacks below never run, so a request from openBluetooth
        // would stay pending forever.
        MessageUtils.getInstance().setVoiceStatusListener(this);
    }

    /********************
     * 启动器相关
     ************************/

    /**打开视频播放器
     */
    public void openVideo(){
        // AppUtils.startApp takes a package name; the launcher methods differ only in the package
        // and in whether they mark an other source.
        AppUtils.startApp(Constants.VEDIO_PACKAGE_NAME);
    }

    /** 打开音乐播放器
     */
    public void openMusic(){
        AppUtils.startApp(Constants.MUSIC_PACKGE_NAME);
    }

    /**功能：打开收音机
     */
    public void openFm(){
        // Marks the source as other before launching the radio app, whereas openVideo, openMusic,
        // openBrowser and openSettings leave the flag unchanged.
        musicOption.isOtherSource(true);
        AppUtils.startApp(Constants.FM_PACKAGE_NAME);
    }

    /**功能：打开浏览器
     */
    public void openBrowser(){
        AppUtils.startApp(Constants.UC_BROWSER_PACKGE_NAME);
    }
    /**功能：打开应用设置
     */
    public void openSettings(){
        AppUtils.startApp(Constants.SYSTEM_SETTINGS_PACKGE_NAME);
    }

    /**功能：打开蓝牙音乐
     */
    public void openBluetooth(){
        // Nothing is broadcast yet: OPEN_BT is sent from onTTSPlayFinish, so calling this twice
        // before that callback still yields a single broadcast.
        isOpenBluethooth = true;//需要打开蓝牙，在回调方法中处理
        musicOption.isOtherSource(true);
    }

    /**关闭蓝牙音乐
     */
    public void closeBluetooth(){
        // The receiver reads close_bt_or_aux to learn which input to close, here bt; the source
        // flag is cleared only after the broadcast has been sent.
        Intent intent = new Intent(Constants.ACTION_CLOSE_BT);
        intent.putExtra(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtra(Constants.CLOSE_BT_OR_AUX,Constants.BT);
        mContext.sendBroadcast(intent);

        musicOption.isOtherSource(false);
    }

    /**功能：返回桌面
     */
    public void backHome(){
        musicOption.isOtherSource(false);

        // FLAG_ACTIVITY_NEW_TASK is required because mContext is the application context, not an
        // Activity, and startActivity from such a context needs a new task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        mContext.startActivity(intent);
    }

    /**
     * Recording and wake events are accepted but ignored.
     */
    @Override
    public void onStartRecord() {
    }

    @Override
    public void onRecordFinish() {

    }

    @Override
    public void onVoiceWake() {

    }

    @Override
    public void onTTSPlayFinish() {
        // Consumes the pending request: broadcasts OPEN_BT once and clears the flag, so later
        // callbacks send nothing until openBluetooth is called again.
        if(isOpenBluethooth){
            Intent intent = new Intent(Constants.ACTION_OPEN_BT);
            mContext.sendBroadcast(intent);
            isOpenBluethooth = false;
        }
    }

    /********************
     * 音乐播放器相关
     ************************/

    public void musicNext(){
        musicOption.isOtherSource(false);

        // Track changes go to the widget actions rather than the music_option channel.
        Intent intent = new Intent(Constants.ACTION_NEXT);
        intent.putExtra(OPERATION_ROOM,ROOM_NORMAL);
        mContext.sendBroadcast(intent);
    }

    public void musicPre(){
        musicOption.isOtherSource(false);

        Intent intent = new Intent(Constants.ACTION_PRE);
        intent.putExtra(OPERATION_ROOM,ROOM_NORMAL);
        mContext.sendBroadcast(intent);
    }

    /**功能：播放与暂停
     */
    public void playAndPause(){

        // Unlike play and pause, this toggle leaves the source flag as it was.
        Intent intent = new Intent(Constants.ACTION_PLAY_PAUSE);
        intent.putExtra(OPERATION_ROOM,ROOM_NORMAL);
        mContext.sendBroadcast(intent);
    }

    /**功能：音乐播放
     */
    public void play(){
        musicOption.isOtherSource(false);

        LogUtils.Log_d(TAG,"播放play");
        // The receiver picks the operation from the int under music_option; play sends 0, pause 1
        // and setOrCancelFavourite 5.
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_MUSIC__OPTION_PLAY);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**功能：音乐暂停
     */
    public void pause(){
        musicOption.isOtherSource(false);

        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_MUSIC__OPTION_PAUSE);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }
    /** 设置/取消喜欢
     */
    public void setOrCancelFavourite(){
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_MUSIC__OPTION_ADDTO_FAVORITE);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**功能：音量+
     */
    public void setVolumeAdd(){
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_MUSIC_VOICE_OPTION_VOLUME_ADD);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**功能：音量-
     */
    public void setVolumeReduce(){
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_MUSIC_VOICE_OPTION_VOLUME_REDUCE);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /** 功能：音量至最大
     */
    public void setVolumeMax(){
        // setVolumeMax, setVolumeMini and setVolume all send code 2002 and differ only in
        // seekbar_position: 30, 0 or the caller's value.
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_MUSIC__OPTION_VOLUME);
        bundle.putInt(Constants.SEEKBAR_POSITION,30);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**功能：音量至最小
     */
    public void setVolumeMini(){
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_MUSIC__OPTION_VOLUME);
        bundle.putInt(Constants.SEEKBAR_POSITION,0);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**功能：设置指定音量
     * @param volume 范围0~30
     */
    public void setVolume(int volume){
        // The value is sent unchecked, so the caller must keep it within the 0~30 range given in
        // the doc.
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION, Constants.ACTION_MUSIC__OPTION_VOLUME);
        bundle.putInt(Constants.SEEKBAR_POSITION, volume);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**功能：设置相对音量
     * @param volume 相对音量
     */
    public void setRelativeVolume(int volume){

        musicOption.isOtherSource(false);

        // FormatUtils turns the relative amount into an absolute level, and setVolume then sends
        // that level under seekbar_position with code 2002.
        volume = FormatUtils.relativeVolume2ActualValue(volume);
        LogUtils.Log_d(TAG,"计算相对值后："+volume);
        setVolume(volume);
    }



    /**打开静音
     */
    public void openMute(){
        // Mute and unmute share one action and differ only in the isMute boolean.
        Intent intent = new Intent(Constants.STREAM_MUTE_CHANGED_ACTION);
        intent.putExtra(Constants.MUTE_KEY, true);
        intent.putExtra(OPERATION_ROOM,ROOM_NORMAL);
        mContext.sendBroadcast(intent);
    }

    /**取消静音
     */
    public void cancelMute(){
        Intent intent = new Intent(Constants.STREAM_MUTE_CHANGED_ACTION);
        intent.putExtra(Constants.MUTE_KEY, false);
        intent.putExtra(OPERATION_ROOM,ROOM_NORMAL);
        mContext.sendBroadcast(intent);
    }
    /**设置播放模式
     * @param playMode
     */
    public void setPlayMode(int playMode){
        // Only 14, 16, 17 and 18 are copied; for any other playMode, key stays -1 and that -1 is
        // still broadcast. For example, setPlayMode(16) sends 16, while setPlayMode(15) sends -1.
        int key = -1;
        switch (playMode) {
            case Constants.ACTION_MUSIC__OPTION_Single:
                key = Constants.ACTION_MUSIC__OPTION_Single;
                break;
            case Constants.ACTION_MUSIC__OPTION_loop:
                key = Constants.ACTION_MUSIC__OPTION_loop;
                break;
            case Constants.ACTION_MUSIC__OPTION_sequence:
                key = Constants.ACTION_MUSIC__OPTION_sequence;
                break;
            case Constants.ACTION_MUSIC__OPTION_random:
                key = Constants.ACTION_MUSIC__OPTION_random;
                break;
        }

        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION, key);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /** 远程-本地拖动进度条进行进度的跳播控制
     */
    public void setSeekTo(String positionKey) {

        musicOption.isOtherSource(false);

        // FormatUtils.strTime2Long converts the time string to an int, which is sent under
        // seekbar_position with code 2001.
        int position = FormatUtils.strTime2Long(positionKey);
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_MUSIC__OPTION_SEEKBAR);
        bundle.putInt(Constants.SEEKBAR_POSITION, position);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    public void switchMusicSource(int musicSource)  {

        musicOption.isOtherSource(false);

        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        // The caller's value goes straight into music_option without checking, so it must be a
        // code the receiver understands.
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,musicSource);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    public void playLocalMusic(){

        musicOption.isOtherSource(false);

        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        // Sends code 3002 with no further extras; the receiver chooses what to play.
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,Constants.ACTION_PLAY_LOCAL_MUSIC);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**功能：播放收藏歌曲
     */
    public void playFavouriteMusic(){

        musicOption.isOtherSource(false);

        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,Constants.ACTION_PLAY_FAVOURITE_MUSIC);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**功能：播放SD卡音频
     */
    public void playSDCardMusic(){

        musicOption.isOtherSource(false);
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);

        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,Constants.ACTION_PLAY_LOCAL_MUSIC);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**功能：播放指定歌曲及歌手
     * @param singer
     * @param song
     */
    public void playCustomMusic(String singer,String song){

        musicOption.isOtherSource(false);

        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        // Sends code 3000 with the song under music_name and the singer under artist; a null for
        // either is stored and sent as is.
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,Constants.ACTION_PLAY_CUSTOM_MUSIC);
        bundle.putString(Constants.MUSIC_NAME_KEY, song);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);

        bundle.putString(Constants.ARTIST_KEY,singer);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**功能：播放随机组歌曲
     */
    public void playRandomMusic(){

        musicOption.isOtherSource(false);

        // Picks one key from the random_key_array resource and uses the value from Utils.getRandom
        // directly as an index. That value must be below the array length, and an empty array
        // would throw ArrayIndexOutOfBoundsException.
        String[] randomKeyArray = Utils.getStringArray(R.array.random_key_array);
        int randKeyPosition = Utils.getRandom(randomKeyArray.length);

        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_PLAY_RANDOM_MUSIC);
        bundle.putString(Constants.RANDOM_KEY, randomKeyArray[randKeyPosition]);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**功能：播放流行歌曲
     * @param param
     */
    public void playPopularMusic(String param) {

        musicOption.isOtherSource(false);

        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_PLAY_RANDOM_MUSIC);
        // Uses the same 3001 code as playRandomMusic, but the caller's text takes the place of the
        // randomly chosen key.
        bundle.putString(Constants.RANDOM_KEY, param);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**功能：播放电台
     * @param mhz
     */
    public void playFM(double mhz){

        // Goes to the FM action, not the music option channel; the frequency travels as a double
        // under FM_MHZ, and the source is marked other only after sending.
        Intent intent = new Intent(Constants.WIDGET_VOICE_FM);
        Bundle bundle = new Bundle();
        bundle.putDouble(Constants.VOICE_FM_KEY, mhz);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);

        musicOption.isOtherSource(true);
    }

    /**功能：重置音乐
     */
    public void resetMusic(){
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_RESET_MUSIC);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    public void openFmVoice(){
        // Widget-level FM switch; stopAllMusic calls closeFmVoice only while CacheUtils.isOpenFm
        // is set.
        Intent fm_open = new Intent(Constants.WIDGET_OPEN_FM);
        fm_open.putExtra(OPERATION_ROOM,ROOM_NORMAL);
        mContext.sendBroadcast(fm_open);
    }

    public void closeFmVoice(){
        Intent fm_close = new Intent(Constants.WIDGET_CLOSE_FM);
        mContext.sendBroadcast(fm_close);
    }

    /**功能：关闭电台
     */
    public void closeFm(){

        musicOption.isOtherSource(false);
        Intent intent = new Intent(Constants.WIDGET_VOICE_CLOSE_FM);
        intent.putExtra(OPERATION_ROOM,ROOM_NORMAL);
        mContext.sendBroadcast(intent);

        musicOption.isOtherSource(false);
    }

    /**功能：关闭音乐
     */
    public void exitMusic(){
        // Code 50 is sent with only music_option in the bundle, so the receiver gets no
        // OPERATION_ROOM value.
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_MUSIC__EXIT);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }


    /**
     * 喜马拉雅相关命令
     */

    /**  功能：播放喜马拉雅歌曲
     *   @param ablumName
     *   @param musicName
     */
    public void playXMLYMusic(String musicName, String singer,String ablumName, String resource_id_XM,String keyword, String tagName){

        musicOption.isOtherSource(false);
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        // Sends code 3004, with each of the six strings under its own key; resource_id_XM goes
        // under xml_type_key.
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_XMLY_SEARCH);
        bundle.putString(Constants.XML_NAME_KEY,musicName);
        bundle.putString(Constants.XML_ARTIST_KEY,singer);
        bundle.putString(Constants.XML_ALBUM_KEY,ablumName);
        bundle.putString(Constants.XML_TYPE_KEY, resource_id_XM);
        bundle.putString(Constants.XML_KEYWORD_KEY,keyword);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);

        bundle.putString(Constants.XML_TAG_KEY, tagName);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /** <p>功能：喜马拉雅上下第（选集）控制
     * @param position 选集控制值
     */
    public void XMLYMusicPlayOption(int position){

        musicOption.isOtherSource(false);

        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_XMLY_CONTROL);
        // Sends the caller's value under cate_position with code 31; stopAllMusic and stopMusic
        // both pass 1 here.
        bundle.putInt(Constants.CATE_POSITION,position);
        bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**
     * 功能：喜马拉雅播放随机内容
     */
    public void playRandomXMLY() {

        musicOption.isOtherSource(false);

        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        // Code 3005 carries no content keys, only the room extra.
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_XMLY_RANDOM_PLAY);
            bundle.putInt(OPERATION_ROOM,ROOM_NORMAL);
            intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    /**
     * 设置TTS播报生效
     */
    public void sendTTSPlay(String text) {

        Intent intent = new Intent("ACTION_TTS_PLAY");
        // The text to speak travels under EXTRA_KEYWORD.
        intent.putExtra("EXTRA_KEYWORD",text);
        mContext.sendBroadcast(intent);
    }

    /**
     * 发送唤醒广播
     */
    public void wake() {

        Intent intent = new Intent(Constants.ACTION_WAKE);
        mContext.sendBroadcast(intent);
    }

    /**按顺序关闭当前播放的音乐
     */
    public void stopAllMusic(){
        // First pauses, which also clears the other-source flag. It then closes the FM widget only
        // if CacheUtils.isOpenFm says it is open, sends option 31 with position 1, and finally
        // sets VoiceManger.playState to false.
        pause();
        if(CacheUtils.isOpenFm)
        closeFmVoice();
        XMLYMusicPlayOption(1);
        VoiceManger.playState = false;
    }

    /** 播放指定收音机
     * @param name
     */
    public void openXMLYRadio(String name){
        Intent intent = new Intent(Constants.ACTION_MUSIC_INTENT);
        Bundle bundle = new Bundle();
        // Code 3007 carries the station name under radio_name.
        bundle.putInt(Constants.ACTION_MUSIC_INTENT_OPTION,
                Constants.ACTION_VOICE_XMLY_RADIO);

        bundle.putString(Constants.RADIO_NAME,name);

        intent.putExtras(bundle);
        mContext.sendBroadcast(intent);
    }

    public void shutDown(){
        Intent intent = new Intent(Constants.SHUTDOWN);
        mContext.sendBroadcast(intent);
    }

    public void stopMusic() {

        // Follows the same order as stopAllMusic without the FM step, and also clears
        // VoiceManger.xmlyPlayState.
        pause();
        XMLYMusicPlayOption(1);
        VoiceManger.playState=false;
        VoiceManger.xmlyPlayState = false;
    }


    public void startRecord(){
        Intent intent = new Intent(Constants.ACTION_START_RECORD);
        mContext.sendBroadcast(intent);
    }


    public void cancelRecord(){
        Intent intent = new Intent(Constants.ACTION_CLOSE_RECORD);
        mContext.sendBroadcast(intent);
    }

    public void releaseMIC(){
        // Defers the VOICE_WAKE_RESUME broadcast by 300 ms through mHandler. Each call queues its
        // own message, so two calls within that window send two broadcasts.
        mHandler.sendEmptyMessageDelayed(0,300);
    }

    /**
     * Created in a field initializer without a Looper argument, so it binds to the looper of the
     * thread running the constructor, that is the first getInstance call, and handleMessage runs
     * there. Only what == 0 is handled.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Intent intent = new Intent(Constants.VOICE_WAKE_RESUME);
                    mContext.sendBroadcast(intent);
                    break;
            }
        }
    };
}
