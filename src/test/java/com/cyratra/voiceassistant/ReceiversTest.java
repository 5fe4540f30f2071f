/*
 * Drives the app's broadcast receivers through Host: each test sends a broadcast as another app
 * would, Host runs the looper, and the test checks the app's static flags and the broadcasts it
 * sent back. JUnit builds a new instance per test, so each test gets a new Host, whose constructor
 * resets those statics.
 */
package com.cyratra.voiceassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyratra.voiceassistant.constants.CacheUtils;
import com.cyratra.voiceassistant.option.MusicOptionImp;
import com.cyratra.voiceassistant.voice.VoiceManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The music app's broadcasts and the screen state. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Host host = new Host();

    /**
     * Flattens the broadcasts sent since the last host.sent() call into strings of the action plus
     * the music_option extra when present; for example, action.music.intent.option with
     * music_option 31 becomes "action.music.intent.option 31".
     */
    private List<String> sent() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : host.sent()) {
            actions.add(intent.getAction() + (intent.hasExtra("music_option") ? " " + intent.getIntExtra("music_option", 0) : ""));
        }
        return actions;
    }

    @Test
    public void musicAppBroadcasts() {
        host.send(new Intent("COM.CYRATRA.MUSIC.WIDGET_OPEN_FM"));
        assertTrue(CacheUtils.isOpenFm);
        host.send(new Intent("COM.CYRATRA.MUSIC_NOT_SEARCH_DATA").putExtra("not_data_message", "没有找到这首歌"));
        // sent(action) marks every broadcast so far as seen, so the list checked further down
        // starts after the TTS request.
        assertEquals("没有找到这首歌", host.sent("ACTION_TTS_PLAY").getStringExtra("EXTRA_KEYWORD"));

        VoiceManger.playState = true;
        host.send(new Intent("COM.CYRATRA.MUSIC_NOT_OPTION_CLOSE_FM"));
        assertFalse(CacheUtils.isOpenFm);
        assertFalse(VoiceManger.playState);
        assertEquals(Arrays.asList("action.music.intent.option 1", "action.music.intent.option 31",
                "COM.CYRATRA.MUSIC.WIDGET_CLOSE_FM"), sent());

        MusicOptionImp music = MusicOptionImp.getInstance(host.app);
        host.idle();
        // The player reports 11 but is not installed yet, so -1 here shows the app has not bound
        // to it; only the bind made after COM.CYRATRA.MUSIC_BIND_SERVICE can bring 11 through.
        host.player.source = 11;
        assertEquals(-1, music.getSource());
        host.installPlayer().send(new Intent("COM.CYRATRA.MUSIC_BIND_SERVICE"));
        assertEquals(11, music.getSource());
    }

    @Test
    public void screenStateFollowsPowerBroadcasts() {
        host.send(new Intent("sntron.action.power.stateOFF"));
        assertFalse(VoiceManger.screenState);
        host.send(new Intent("sntron.action.power.stateON"));
        assertTrue(VoiceManger.screenState);
    }
}
