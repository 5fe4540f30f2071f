/*
 * Declares the queries and commands the assistant can send to the music player: reading the active
 * source, play state, EQ and play mode, and current track, and driving playback by position or
 * mode. Many results are bare integer codes whose meanings are fixed only by the Javadoc here, so
 * callers and implementers must agree on them.
 */
package com.cyratra.voiceassistant.option;

public interface MusicOption {

    /** 切换进入音乐模块*/
    int getSource();

    /**用于在uc声控时 读取上个模块*/
    int getlastSource();

    /** 判断音乐播放状态*/
    boolean getPlayState();
    /**
     * 云电台播放状态
     */
    boolean getxmlPlayState();

    /** 获取均衡器状态 -1：代表没有声音， 0：重低音， 1：摇滚， 2爵士：, 3: 流行， 4：古典*/
    int getEQMode();

    /** 获取播放模式： 0 列表循环，1 单曲循环， 2 随机播放， 3 顺序播放， -1 无源*/
    int getPlayMode();

    /** 获取当前播放列表总共的歌曲总数 参数（参数：0：代表本地音乐，1 代表云电台）*/
    int getSongSize(int type);

    /** 获取当前播放的歌曲*/
    String getMusicName();

    /** 获取当前播放列表（返回值json字符串形式）
     * @param state 切换到本地音乐还是云电台（0：代表本地音乐，1 代表云电台）
     * @param flg 具体播放哪个列表（0：播放所有音乐，1：播放喜欢的音乐，2：播放历史音乐, 当state为云电台时代表 1音速频道；2本地播放；3历史记录）
     * @return json字符串
     * */
    String getEightMusicData(int state, int flg);

    /** 根据position播放音乐 ，请注意查看 音乐APP播放器的源状态*/
    void playMusicByPosition(int position);

    /** 获取播放暂停状态 0 暂停， 1播放*/
    int getPlayState2();

    /** 播放音乐获取当前播放音乐的在列表中的位置*/
    int getPlayMusicIndex();

    /**
     * 取消uc单例跳转时 记录当时所在界面的三个功能 ，本地音乐 、云电台 、fm
     *
     * @param flg
     * 记录当时所在界面的功能 ，本地音乐 、云电台 、fm数据
     */
    void isOtherSource(boolean flg);

    /**
     * 每循环一次 重新设置一遍播放模式
     */
    void setPlayMode(int flg);

    /** 获取歌词路径或歌词内容 */
   void getLRCPathOrLRCStr();
}
