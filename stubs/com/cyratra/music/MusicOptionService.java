/*
 * Stand-in for the music player app's (com.cyratra.music) binder service, which belongs to another
 * app. It holds the state that the player reports through IMusicOptionService: the start and the
 * tests set these fields and register it for binding under com.cyratra.music.musicOptionService.
 * It keeps one song list per kind (0: local music, 1: XMLY), and plays from the local one.
 */
package com.cyratra.music;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class MusicOptionService extends IMusicOptionService.Stub {

    public int source = -1;
    public int lastSource = -1;
    public boolean playState;
    public boolean xmlPlayState;
    public int eqMode = -1;
    public int playMode;
    public int playMusicIndex = -1;
    public boolean otherSource;
    public final List<String> localSongs = new ArrayList<>();
    public final List<String> xmlySongs = new ArrayList<>();

    private List<String> songs(int type) {
        return type == 0 ? localSongs : xmlySongs;
    }

    @Override public int getSource() { return source; }
    @Override public int getlastSource() { return lastSource; }
    @Override public boolean getPlayState() { return playState; }
    @Override public boolean getxmlPlayState() { return xmlPlayState; }
    @Override public int getEQMode() { return eqMode; }
    @Override public int getPlayMode() { return playMode; }
    @Override public int getSongSize(int type) { return songs(type).size(); }

    @Override
    public String getMusicName() {
        return playMusicIndex >= 0 && playMusicIndex < localSongs.size() ? localSongs.get(playMusicIndex) : null;
    }

    /** The first eight songs of the list of that kind, as a JSON array; flg is not told apart. */
    @Override
    public String getEightMusicData(int state, int flg) {
        List<String> list = songs(state);
        return new JSONArray(list.subList(0, Math.min(8, list.size()))).toString();
    }

    @Override
    public void playMusicByPosition(int position) {
        playMusicIndex = position;
        playState = true;
    }

    @Override public int getPlayState2() { return playState ? 1 : 0; }
    @Override public int getPlayMusicIndex() { return playMusicIndex; }
    @Override public void isOtherSource(boolean flg) { otherSource = flg; }
    @Override public void setPlayMode(int flg) { playMode = flg; }
}
