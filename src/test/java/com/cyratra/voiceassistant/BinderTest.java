/*
 * Checks the binder that VoiceOptionServer returns from onBind, and the link from MusicOptionImp
 * to the player service the host installs. The first test sends calls through a plain Binder, so
 * the AIDL stub has to build its Proxy and marshal each call as it would for another process. The
 * other tests set fields on the host's player and read them back through MusicOptionImp. This
 * happens first with the player bound after the looper idles, then with no player, where each
 * guarded call returns a fallback.
 */
package com.cyratra.voiceassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.cyratra.voice.VoiceControl;
import com.cyratra.voiceassistant.option.MusicOptionImp;
import com.cyratra.voiceassistant.service.VoiceOptionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The binder the app hands out, and its link to the music player. */
@RunWith(RobolectricTestRunner.class)
public class BinderTest {
    private final Host host = new Host();

    @Test
    public void voiceControlFromAnotherProcessSetsVersion() throws RemoteException {
        final IBinder service = Robolectric.buildService(VoiceOptionServer.class).create().get().onBind(new Intent());
        // another app holds a binder whose interface is not local: calls go through the Proxy
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Each transaction goes unchanged to the real binder, so the stub's onTransact
                // unmarshals what the Proxy wrote.
                return service.transact(code, data, reply, flags);
            }
        };
        VoiceControl control = VoiceControl.Stub.asInterface(remote);
        // The wrapper has no local interface attached, so asInterface returns a Proxy and not the
        // service binder itself.
        assertNotSame(service, control);
        control.setVersion(VoiceOptionServer.RUN_VSERSION_MANY);
        // VoiceCommandVersion is a static field on the server, so the value sent through the Proxy
        // can be read there directly.
        assertEquals(VoiceOptionServer.RUN_VSERSION_MANY, VoiceOptionServer.VoiceCommandVersion);
        // openFm and openBt have no assertion: they pass as long as the round trip throws nothing.
        control.openFm();
        control.openBt();
    }

    @Test
    public void musicOptionForwardsToThePlayer() {
        host.installPlayer();
        host.player.source = 7;
        host.player.lastSource = 11;
        host.player.xmlPlayState = true;
        host.player.eqMode = 2;
        host.player.localSongs.addAll(Arrays.asList("稻香", "晴天"));
        MusicOptionImp music = MusicOptionImp.getInstance(host.app);
        // Lets the looper deliver the service connection, so the getters below reach the player
        // fields set above.
        host.idle();

        assertEquals(7, music.getSource());
        assertEquals(11, music.getlastSource());
        assertTrue(music.getxmlPlayState());
        assertEquals(2, music.getEQMode());
        assertEquals(2, music.getSongSize(0));
        // getEightMusicData(0, 0) returns the local songs as a JSON array string, here both titles
        // in order.
        assertEquals("[\"稻香\",\"晴天\"]", music.getEightMusicData(0, 0));
        music.playMusicByPosition(1);
        assertEquals(1, host.player.playMusicIndex);
        assertEquals(1, music.getPlayMusicIndex());
        assertEquals("晴天", music.getMusicName());
        host.player.playState = true;
        assertTrue(music.getPlayState());
        // getPlayState2 turns a true play state into 1.
        assertEquals(1, music.getPlayState2());
        music.setPlayMode(2);
        assertEquals(2, host.player.playMode);
        assertEquals(2, music.getPlayMode());
        music.isOtherSource(true);
        assertTrue(host.player.otherSource);
    }

    @Test
    public void unboundGuardedCallsFallBackAndRebind() {
        // No player is installed yet, so every getter falls back whatever the player fields hold:
        // -1 for getSource and the other int getters, 0 for getlastSource, false for the booleans
        // and null for the strings. The two setters must not throw.
        MusicOptionImp music = MusicOptionImp.getInstance(host.app);
        host.player.source = 7;
        host.player.playState = true;
        assertEquals(-1, music.getSource());
        assertEquals(0, music.getlastSource());
        assertFalse(music.getPlayState());
        assertFalse(music.getxmlPlayState());
        for (int fallback : new int[]{music.getEQMode(), music.getPlayMode(), music.getSongSize(0), music.getPlayState2(), music.getPlayMusicIndex()}) {
            assertEquals(-1, fallback);
        }
        assertNull(music.getMusicName());
        assertNull(music.getEightMusicData(0, 0));
        music.playMusicByPosition(1);
        music.setPlayMode(2);

        // Once the player exists, getSource still returns -1 until the looper idles; only then
        // does it read 7 from the player.
        host.installPlayer();
        assertEquals(-1, music.getSource());
        host.idle();
        assertEquals(7, music.getSource());
    }

    @Test
    public void twoPlayersAnsweringMeansNoneIsBound() {
        ResolveInfo other = new ResolveInfo();
        other.serviceInfo = new ServiceInfo();
        other.serviceInfo.packageName = "com.other.music";
        other.serviceInfo.name = "com.other.music.Service";
        host.installPlayer();
        // A second service that answers the same action makes the implicit intent ambiguous, and
        // createExplicitFromImplicitIntent then returns null instead of picking one.
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(new Intent(Host.MUSIC_ACTION), other);
        assertNull(MusicOptionImp.createExplicitFromImplicitIntent(host.app, new Intent(Host.MUSIC_ACTION)));
    }
}
