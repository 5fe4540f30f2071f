/*
 * One message of the conversation list: the assistant's words when ismachine is true, the user's
 * when it is false.
 */
package com.cyratra.voiceassistant.bean;

public class MessageBean {

    //是否为语音助手的消息
    private boolean ismachine;

    private String content;

    public boolean isIsmachine() {
        return ismachine;
    }

    public void setIsmachine(boolean ismachine) {
        this.ismachine = ismachine;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
