/*
 * Checks what the app does when it is created, at boot and on each connectivity change, through
 * the VOICE_DATA preferences and the sys.wakeup.enable property. The stored voice_key chooses the
 * wake-up: true sends STOP_WAKE and sets the property to false, while false sends START_WAKE and
 * sets it to true. A first boot starts VoiceService, shows the icon, clears is_first_start_device
 * and sends no START_WAKE. On a network change the choice applies only when the app counts itself
 * online, and the ethernet DHCP property can stand in for a connected network.
 */
package com.cyratra.voiceassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemProperties;

import com.cyratra.voiceassistant.service.VoiceService;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start, boot, and the wake-up choice on boot and on network change. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {
    private final Host host = new Host();
    /**
     * The same preferences file the app reads; tests write choices here before they boot or
     * broadcast.
     */
    private final SharedPreferences prefs = host.app.getSharedPreferences("VOICE_DATA", Context.MODE_PRIVATE);

    @Test
    public void firstBootStartsServiceWithIconAndOnlyClearsTheMark() {
        // By the time host.app exists, the Application has logged its Bugly app id under the Bugly
        // tag.
        assertTrue(ShadowLog.getLogsForTag("Bugly").get(0).msg.contains(VoiceAssistantApplication.BUGLY_VOICE_APPID));
        host.installPlayer().boot();

        assertNotNull(host.services.get(VoiceService.class));
        assertNotNull(host.icon());
        assertFalse(prefs.getBoolean("is_first_start_device", true));
        assertNull(host.sent("action.sntron.intent.START_WAKE"));
        // VoiceManger now hears the speech engine
        assertNotNull(host.wake());
    }

    @Test
    public void laterBootAppliesStoredChoice() {
        // commit writes synchronously, so the boot below sees the stored choice.
        prefs.edit().putBoolean("is_first_start_device", false).putBoolean("voice_key", true).commit();
        host.boot();
        List<String> actions = host.sent().stream().map(Intent::getAction).collect(Collectors.toList());
        assertTrue(actions.contains("action.sntron.intent.STOP_WAKE"));
        assertFalse(actions.contains("action.sntron.intent.START_WAKE"));
        assertEquals("false", SystemProperties.get("sys.wakeup.enable"));
        assertTrue(prefs.getBoolean("voice_key", false));

        prefs.edit().putBoolean("voice_key", false).commit();
        host.boot();
        assertNotNull(host.sent("action.sntron.intent.START_WAKE"));
        assertEquals("true", SystemProperties.get("sys.wakeup.enable"));
    }

    @Test
    public void networkChangeAppliesStoredChoiceWhenOnline() {
        host.send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNotNull(host.sent("action.sntron.intent.START_WAKE"));
        assertEquals("true", SystemProperties.get("sys.wakeup.enable"));
        // voice_key reads false even with true as the default, so the handler stored false when no
        // value had been set.
        assertFalse(prefs.getBoolean("voice_key", true));

        prefs.edit().putBoolean("voice_key", true).commit();
        host.send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNotNull(host.sent("action.sntron.intent.STOP_WAKE"));
        assertTrue(prefs.getBoolean("voice_key", false));
    }

    @Test
    public void networkChangeOfflineNeedsEthernet() {
        host.network(true, false);
        host.send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // While offline and with no wired DHCP result, nothing is sent; setting the ethernet
        // property alone then counts as online.
        assertNull(host.sent("action.sntron.intent.START_WAKE"));

        SystemProperties.set("dhcp.eth0.result", "ok");
        host.send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNotNull(host.sent("action.sntron.intent.START_WAKE"));
    }
}
