// The music player app's (com.cyratra.music) binder contract, as its client MusicOptionImp calls
// it; the calls keep MusicOption's order.
package com.cyratra.music;

interface IMusicOptionService {
    int getSource();
    int getlastSource();
    boolean getPlayState();
    boolean getxmlPlayState();
    int getEQMode();
    int getPlayMode();
    int getSongSize(int type);
    String getMusicName();
    String getEightMusicData(int state, int flg);
    void playMusicByPosition(int position);
    int getPlayState2();
    int getPlayMusicIndex();
    void isOtherSource(boolean flg);
    void setPlayMode(int flg);
}
