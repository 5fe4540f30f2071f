/*
 * Process-wide hub for the chat view: it keeps the message list and fans voice-state events out to
 * registered listeners. Messages given to setMessage are appended or inserted into a static list
 * and reported to the single MessageListener. Wake, record, recognition and TTS-finished events go
 * to every VoiceStatusListener in registration order. release clears the list, tells the message
 * listener, and drops all listeners, so listeners must register again afterwards.
 */
package com.cyratra.voiceassistant.utils;

import android.util.Log;

import com.cyratra.voiceassistant.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

//聊天消息封装
public class MessageUtils {
    private static final String TAG = MessageUtils.class.getName();
    private static MessageUtils instance = null;
    private MessageListener messageListener = null;
    private VoiceStatusListener voiceStatusListener = null;

    //消息LIST
    private static List<MessageBean> messageList = new ArrayList<>();

    private List<VoiceStatusListener> voiceList = new ArrayList<>();

    private MessageUtils() {

    }

    public static MessageUtils getInstance() {
        if (instance == null) {
            synchronized (MessageUtils.class) {
                if (instance == null) {
                    instance = new MessageUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 欢迎消息
     */
    public void initMessage() {
        MessageBean bean = new MessageBean();
        bean.setIsmachine(true);
        bean.setContent("您好！主人有什么可以帮到您？");
        // Inserted at index 0 so the greeting comes before any messages already present; neither
        // init method notifies the MessageListener.
        messageList.add(0, bean);
    }

    public void initNotNetworkMessage() {
        MessageBean bean = new MessageBean();
        bean.setIsmachine(true);
        bean.setContent("语音助手当前没有联网下能为您服务！");
        messageList.add(bean);
    }


    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setVoiceStatusListener(VoiceStatusListener voiceStatusListener) {
        // Duplicates, as judged by equals, are ignored, so registering the same listener twice
        // still yields one callback per event.
        if (voiceList != null && !voiceList.contains(voiceStatusListener)) {
            voiceList.add(voiceStatusListener);
        }
    }

    /**
     * 语音唤醒
     */
    public void onVoiceWake() {
        // Listeners must not register during a callback, since changing voiceList while it is
        // iterated throws ConcurrentModificationException.
        for (VoiceStatusListener voiceStatus : voiceList) {
            voiceStatus.onVoiceWake();
        }
    }

    /**
     * 开始录音
     */
    public void onStartRecord() {
        for (VoiceStatusListener voiceStatus : voiceList) {
            voiceStatus.onStartRecord();
        }
    }

    /**
     * 录音结束 结果识别中
     */
    public void onRecordFinish() {
        for (VoiceStatusListener voiceStatus : voiceList) {
            Log.d(TAG, "回调识别结束");
            voiceStatus.onRecordFinish();
        }
    }

    /**
     * TTS播放完毕
     */
    public void onVoiceTTSPlayFinish() {
        for (VoiceStatusListener voiceStatus : voiceList) {
            voiceStatus.onTTSPlayFinish();
        }
    }


    public interface VoiceStatusListener {
        void onVoiceWake();//唤醒

        void onStartRecord();//录音
        void onRecordFinish();//录音结束 结果识别中

        void onTTSPlayFinish();//播放完毕
    }


    public interface MessageListener {
        void onMessageListChange(MessageBean message);//消息改变

        void onMessageListClear();//消息清空
    }


    public synchronized void setMessage(MessageBean message) {
        messageList.add(message);
        if (messageListener != null) {
            messageListener.onMessageListChange(message);
        }
    }

    public synchronized void setMessage(int index,MessageBean message){
        // The index must lie within 0..size; with fewer than two messages the insert is skipped,
        // but the listener is still told about the message.
        if(messageList.size()>1){
            messageList.add(index,message);
        }
        if (messageListener != null) {
            messageListener.onMessageListChange(message);
        }
    }

    public List<MessageBean> getMessage() {
        return messageList;
    }

    /**
     * Unlike release, this empties the list without calling onMessageListClear and keeps all
     * listeners.
     */
    public void clearMeesage() {
        if (messageList != null) {
            messageList.clear();
        }
    }

    public void release() {
        if (messageList != null) {
            messageList.clear();
            if (messageListener != null) {
                messageListener.onMessageListClear();
            }
        }

        if (voiceList != null) {
            voiceList.clear();
        }
        messageListener = null;
        voiceStatusListener = null;
    }
}
