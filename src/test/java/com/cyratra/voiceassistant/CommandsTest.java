/*
 * Sends the speech engine's domain broadcasts to a booted app and checks what each command does:
 * the broadcasts it sends, the apps and home screen it starts, the system settings it writes, and
 * the messages it shows and speaks. The send and setting helpers build a command intent from name,
 * value pairs. sent turns the broadcasts that followed into a list of music_option codes and other
 * actions. Each list the tests compare holds only what the latest commands produced, and the codes
 * are compared as they appear, in the order they were sent.
 */
package com.cyratra.voiceassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.cyratra.voiceassistant.bean.MessageBean;
import com.cyratra.voiceassistant.option.VoiceOption;
import com.cyratra.voiceassistant.utils.MessageUtils;
import com.cyratra.voiceassistant.voice.VoiceManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The domain commands the speech engine sends. */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest {
    private final Host host = new Host();

    @Before
    public void boot() {
        host.installPlayer().boot();
        // Takes the boot's broadcasts out first, so the first list each test reads holds only its
        // own commands.
        host.sent();
    }

    /** Sends action with its extras given as name, value pairs. */
    private void send(String action, String... extras) {
        Intent intent = new Intent(action);
        // Extras must come in pairs; an odd count reads past the end of the array.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        host.send(intent);
    }

    private void setting(String operator, String operands, String... extras) {
        // Operator and operands always come first, and any optional extras follow as further name,
        // value pairs.
        List<String> all = new ArrayList<>(Arrays.asList("EXTRA_SETTING_OPERATOR", operator, "EXTRA_SETTING_OPERANDS", operands));
        all.addAll(Arrays.asList(extras));
        send("ACTION_SETTING", all.toArray(new String[0]));
    }

    /** The music_option codes of the player commands sent, the other broadcasts by action. */
    private List<String> sent() {
        List<String> codes = new ArrayList<>();
        for (Intent intent : host.sent()) {
            // A player broadcast without music_option shows up as -99, so it cannot be taken for a
            // real code.
            codes.add("action.music.intent.option".equals(intent.getAction()) ? String.valueOf(intent.getIntExtra("music_option", -99)) : intent.getAction());
        }
        return codes;
    }

    private String lastMessage() {
        List<MessageBean> messages = MessageUtils.getInstance().getMessage();
        return messages.get(messages.size() - 1).getContent();
    }

    @Test
    public void musicSearchesDriveThePlayer() {
        // sd and u盘 differ only in the third code, 9 against 10; 喜马拉雅 changes it to 24 and the
        // last code to 3005.
        send("ACTION_MUSIC", "EXTRA_CODE", "SEARCH_SONG", "EXTRA_SONG", "sd");
        assertEquals(Arrays.asList("1", "31", "9", "3002"), sent());
        assertTrue(host.launched("com.cyratra.music"));
        send("ACTION_MUSIC", "EXTRA_CODE", "SEARCH_SONG", "EXTRA_SONG", "u盘");
        assertEquals(Arrays.asList("1", "31", "10", "3002"), sent());
        send("ACTION_MUSIC", "EXTRA_CODE", "SEARCH_SONG", "EXTRA_SONG", "喜马拉雅");
        assertEquals(Arrays.asList("1", "31", "24", "3005"), sent());
        // A song with an artist sends its search as the fourth broadcast: code 3000 with the name
        // and artist as extras.
        send("ACTION_MUSIC", "EXTRA_CODE", "SEARCH_SONG", "EXTRA_SONG", "稻香", "EXTRA_ARTIST", "周杰伦");
        Intent song = host.sent().get(3);
        assertEquals(3000, song.getIntExtra("music_option", 0));
        assertEquals("稻香", song.getStringExtra("music_name"));
        assertEquals("周杰伦", song.getStringExtra("artist"));
        send("ACTION_MUSIC", "EXTRA_CODE", "SEARCH_ARTIST", "EXTRA_ARTIST", "周杰伦");
        assertEquals(Arrays.asList("1", "31", "34", "3000"), sent());
        send("ACTION_MUSIC", "EXTRA_CODE", "SEARCH_RANDOM");
        // The random search picks its key from random_key_array, so the test can only check that
        // the key is in that array.
        Intent random = host.sent().get(3);
        assertEquals(3001, random.getIntExtra("music_option", 0));
        String[] keys = host.app.getResources().getStringArray(R.array.random_key_array);
        assertTrue(Arrays.asList(keys).contains(random.getStringExtra("random_key")));
        send("ACTION_MUSIC", "EXTRA_CODE", "SEARCH_BILLBOARD");
        // The billboard search sends nothing at all.
        assertEquals(Arrays.asList(), sent());
        // With no EXTRA_CODE, the keyword becomes the random key of the third broadcast.
        send("ACTION_MUSIC", "EXTRA_KEYWORD", "流行");
        assertEquals("流行", host.sent().get(2).getStringExtra("random_key"));
    }

    @Test
    public void audioPlaysXmlyAndVideoOpensGalleryOrPlays() {
        send("ACTION_AUDIO", "EXTRA_CODE", "SEARCH_NAME", "EXTRA_NAME", "三国演义");
        List<Intent> audio = host.sent();
        assertEquals(24, audio.get(0).getIntExtra("music_option", 0));
        assertEquals("三国演义", audio.get(1).getStringExtra("xml_name_key"));
        // A named audio search sets VoiceManger's static xmlyPlayState.
        assertTrue(VoiceManger.xmlyPlayState);
        send("ACTION_AUDIO", "EXTRA_CODE", "SEARCH_ALBUM", "EXTRA_ALBUM", "评书");
        assertEquals(Arrays.asList("24", "3004", "1", "31"), sent());

        // A video command with no name or keyword only opens the gallery; a name or a keyword goes
        // out as xml_name_key of a player broadcast.
        send("ACTION_VIDEO");
        assertTrue(host.launched("com.android.gallery3d"));
        send("ACTION_VIDEO", "EXTRA_VIDEO_NAME", "西游记");
        assertEquals("西游记", host.sent("action.music.intent.option").getStringExtra("xml_name_key"));
        send("ACTION_VIDEO", "EXTRA_VIDEO_KEYWORD", "动画");
        assertEquals("动画", host.sent("action.music.intent.option").getStringExtra("xml_name_key"));
    }

    @Test
    public void radioTunesOpensAndCloses() {
        // 89.8 is parsed: the third broadcast tunes FM_OPTION to 89.8 MHz, and the last one
        // carries code 121.
        send("ACTION_BROADCAST", "EXTRA_FREQUENCY", "89.8");
        List<Intent> tune = host.sent();
        assertEquals("COM.CYRATRA.FM_OPTION", tune.get(2).getAction());
        assertEquals(89.8, tune.get(2).getDoubleExtra("FM_MHZ", 0), 0);
        assertEquals(121, tune.get(tune.size() - 1).getIntExtra("music_option", 0));
        // A frequency in Chinese numerals is not parsed as a number, so no FM_OPTION broadcast
        // follows.
        send("ACTION_BROADCAST", "EXTRA_FREQUENCY", "八十九");
        assertFalse(sent().contains("COM.CYRATRA.FM_OPTION"));
        send("ACTION_BROADCAST", "EXTRA_STATION", "中国之声");
        // A station name sends the two code pairs and 121, but no FM_OPTION.
        assertEquals(Arrays.asList("1", "31", "1", "31", "121"), sent());

        send("ACTION_CUSTOM", "EXTRA_CUSTOM_OPERATOR", "ACT_OPEN", "EXTRA_CUSTOM_FUNCTION", "FUNC_OPEN_RADIO");
        assertTrue(host.launched("com.android.fm"));
        send("ACTION_CUSTOM", "EXTRA_CUSTOM_OPERATOR", "ACT_CLOSE", "EXTRA_CUSTOM_FUNCTION", "FUNC_CLOSE_RADIO");
        // Closing the radio starts the home screen.
        assertTrue(host.started.get(host.started.size() - 1).hasCategory(Intent.CATEGORY_HOME));
        send("ACTION_APPMGR", "EXTRA_FUNCTION", "FUNC_OPEN_RADIO", "EXTRA_APPMGR_CODE", "APP_EXIT");
        // Exiting the radio app sends only WIDGET_CLOSE_FM.
        assertEquals(Arrays.asList("COM.CYRATRA.MUSIC.WIDGET_CLOSE_FM"), sent());
    }

    @Test
    public void appLaunchOpensEachApp() {
        String[][] apps = {{"FUNC_MUSIC_PLAY", "com.cyratra.music"}, {"FUNC_OPEN_RADIO", "com.android.fm"},
                {"FUNC_OPEN_WEB", "com.uc.browser.hd"}, {"FUNC_SETTING", "com.android.settings"}};
        for (String[] app : apps) {
            send("ACTION_APPMGR", "EXTRA_FUNCTION", app[0], "EXTRA_APPMGR_CODE", "APP_LAUNCH");
            assertTrue(app[1], host.launched(app[1]));
        }
        int started = host.started.size();
        // Without EXTRA_FUNCTION the launch starts nothing.
        send("ACTION_APPMGR", "EXTRA_APPMGR_CODE", "APP_LAUNCH");
        assertEquals(started, host.started.size());
    }

    @Test
    public void settingsCommandTheDevice() {
        // Wakes the screen first and takes out the wake's broadcasts, so the lists below start
        // empty.
        host.wake();
        host.sent();
        setting("ACT_OPEN", "OBJ_MODEL_MUTE");
        assertTrue(host.sent("com.cyratra.action.SET_MUTE_STATUS").getBooleanExtra("isMute", false));
        setting("ACT_CLOSE", "OBJ_MODEL_MUTE");
        assertFalse(host.sent("com.cyratra.action.SET_MUTE_STATUS").getBooleanExtra("isMute", true));
        setting("ACT_OPEN", "OBJ_HOME");
        assertTrue(host.started.get(host.started.size() - 1).hasCategory(Intent.CATEGORY_HOME));
        setting("ACT_OPEN", "OBJ_MEDIA_PLAYER");
        assertTrue(host.launched("com.cyratra.music"));
        setting("ACT_CLOSE", "OBJ_MEDIA_PLAYER");
        setting("ACT_PAUSE", "");
        setting("ACT_STOP", "OBJ_MEDIA_PLAYER");
        // Close, pause and stop each send code 1.
        assertEquals(Arrays.asList("1", "1", "1"), sent());

        setting("ACT_OPEN", "OBJ_AC");
        assertEquals("暂时不支持外置设备的控制哦", lastMessage());
        // The notice is both added to the conversation and spoken through ACTION_TTS_PLAY.
        assertEquals("暂时不支持外置设备的控制哦", host.sent("ACTION_TTS_PLAY").getStringExtra("EXTRA_KEYWORD"));

        setting("ACT_OPEN", "OBJ_BLUETOOTH");
        // Opening Bluetooth waits for the spoken reply: OPEN_BT goes out only after
        // ACTION_TTS_END.
        assertFalse(sent().contains("COM.CYRATRA.MUSIC.WIDGET.OPEN_BT"));
        send("ACTION_TTS_END");
        assertTrue(sent().contains("COM.CYRATRA.MUSIC.WIDGET.OPEN_BT"));
        setting("ACT_CLOSE", "OBJ_BLUETOOTH");
        assertEquals("bt", host.sent("COM.CYRATRA.MUSIC.WIDGET.CLOSE_BT").getStringExtra("close_bt_or_aux"));
        setting("ACT_CLOSE", "OBJ_DEVICE");
        assertNotNull(host.sent("cyratra.intent.action.ACTION_REQUEST_SHUTDOWN"));

        setting("ACT_PREV", "");
        setting("ACT_NEXT", "");
        setting("ACT_BOOKMARK", "OBJ_MUSIC");
        // Bookmarking the music sends code 5.
        assertEquals(Arrays.asList("COM.CYRATRA.MUSIC.WIDGET.PRE", "COM.CYRATRA.MUSIC.WIDGET.NEXT", "5"), sent());
        setting("ACT_FASTF", "", "EXTRA_SETTING_TIME", "00:01:30");
        // 00:01:30 is 1 minute and 30 seconds, 90 seconds in all, sent as 90000 milliseconds.
        assertEquals(90000, host.sent("action.music.intent.option").getIntExtra("seekbar_position", 0));
    }

    @Test
    public void playCommandsPickTheSource() {
        setting("ACT_PLAY", "OBJ_MEDIA_PLAYER");
        // Playing the media player first closes the FM, then sends code 0.
        assertEquals(Arrays.asList("COM.CYRATRA.FM_CLOSE", "0"), sent());
        setting("ACT_PLAY", "ATTR_SOURCE", "EXTRA_SETTING_VALUE", "SOURCE_LOCAL");
        // The local source sends 11011 then 3002, closes the FM and starts the music app.
        assertEquals(Arrays.asList("11011", "3002", "COM.CYRATRA.FM_CLOSE"), sent());
        assertTrue(host.launched("com.cyratra.music"));
        setting("ACT_PLAY", "ATTR_SOURCE", "EXTRA_SETTING_VALUE", "SOURCE_ONLINE");
        assertEquals(Arrays.asList("34", "3001", "COM.CYRATRA.FM_CLOSE"), sent());
        setting("ACT_PLAY", "OBJ_FAV_MUSIC_LIST");
        // The favourites list sends 11013 then 3003, then closes the FM, and leaves VoiceManger's
        // static playState true.
        assertEquals(Arrays.asList("11013", "3003", "COM.CYRATRA.FM_CLOSE"), sent());
        assertTrue(VoiceManger.playState);
    }

    @Test
    public void volumeCommandsSetTheLevel() {
        // Each row holds the operator, an optional value extra and its value, the expected code
        // and the expected level. ACT_MAX gives 30, and 57 percent gives 18. Increase and decrease
        // read back -1, the default passed to getIntExtra.
        String[][] cases = {{"ACT_SET", "EXTRA_SETTING_VALUE", "12", "2002", "12"}, {"ACT_SET", "EXTRA_SETTING_PERCENTVALUE", "57", "2002", "18"},
                {"ACT_INCREASE", "", "", "2006", "-1"}, {"ACT_DECREASE", "", "", "2007", "-1"},
                {"ACT_MAX", "", "", "2002", "30"}, {"ACT_MIN", "", "", "2002", "0"}};
        for (String[] c : cases) {
            setting(c[0], "OBJ_VOLUMN", c[1], c[2]);
            Intent intent = host.sent("action.music.intent.option");
            assertEquals(c[0], Integer.parseInt(c[3]), intent.getIntExtra("music_option", 0));
            assertEquals(c[0], Integer.parseInt(c[4]), intent.getIntExtra("seekbar_position", -1));
        }
        Locale locale = Locale.getDefault();
        try {
            // A German default locale writes decimals with a comma, and 57 percent must still give
            // level 18.
            Locale.setDefault(Locale.GERMANY);
            setting("ACT_SET", "OBJ_VOLUMN", "EXTRA_SETTING_PERCENTVALUE", "57");
            assertEquals(18, host.sent("action.music.intent.option").getIntExtra("seekbar_position", -1));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void brightnessStaysBetween50And255() {
        // Pairs of starting and expected brightness: 230 raised is capped at 255, 200 lowered
        // drops by 70 to 130, and 100 lowered stops at 50.
        int[][] cases = {{230, 255}, {200, 130}, {100, 50}};
        String[] operators = {"ACT_INCREASE", "ACT_DECREASE", "ACT_DECREASE"};
        for (int i = 0; i < cases.length; i++) {
            Settings.System.putInt(host.app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, cases[i][0]);
            setting(operators[i], "OBJ_LIGHT");
            assertEquals(operators[i], cases[i][1], Settings.System.getInt(host.app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        }
        setting("ACT_MAX", "OBJ_LIGHT");
        assertEquals(255, Settings.System.getInt(host.app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        setting("ACT_MIN", "OBJ_LIGHT");
        assertEquals(50, Settings.System.getInt(host.app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        setting("ACT_SET", "OBJ_LIGHT", "EXTRA_SETTING_VALUE", "120");
        assertEquals(120, Settings.System.getInt(host.app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        setting("ACT_SET", "OBJ_LIGHT", "EXTRA_SETTING_PERCENTVALUE", "50");
        // A percentage leaves the brightness at the 120 set just before.
        assertEquals(120, Settings.System.getInt(host.app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    @Test
    public void playModesSendTheirCodes() {
        String[] modes = {"MODE_SHUFFLE", "MODE_ORDER", "MODE_ALL_REPEAT", "MODE_REPEAT_ONCE"};
        for (String operator : new String[]{"ACT_SET", "ACT_UNSET"}) {
            for (String mode : modes) {
                setting(operator, "ATTR_MODE", "EXTRA_SETTING_VALUE", mode);
            }
            // Set and unset send the same code for each mode: shuffle 18, order 17, all repeat 16,
            // repeat once 14.
            assertEquals(Arrays.asList("18", "17", "16", "14"), sent());
        }
        setting("ACT_SET", "ATTR_MODE", "EXTRA_SETTING_VALUE", "MODE_AUTO");
        // MODE_AUTO sends nothing.
        assertEquals(Arrays.asList(), sent());
        VoiceOption.getInstance(host.app).setPlayMode(15);
        // setPlayMode(15) sends a player broadcast whose music_option is -1.
        assertEquals(Arrays.asList("-1"), sent());
    }

    @Test
    public void alarmAndReminderAreNotSupported() {
        send("ACTION_ALARM", "EXTRA_CODE", "ALARM_SET");
        assertEquals("暂时不支持闹钟功能哦！", lastMessage());
        assertEquals("暂时不支持闹钟功能哦！", host.sent("ACTION_TTS_PLAY").getStringExtra("EXTRA_KEYWORD"));
        send("ACTION_REMINDER", "EXTRA_CODE", "REMINDER_SET");
        assertEquals("暂时不支持提醒功能哦！", lastMessage());
        assertEquals("暂时不支持提醒功能哦！", host.sent("ACTION_TTS_PLAY").getStringExtra("EXTRA_KEYWORD"));
        send("ACTION_REMINDER", "EXTRA_CODE", "REMINDER_REMOVE");
        // Removing a reminder gets no reply at all: no speech broadcast follows.
        assertNull(host.sent("ACTION_TTS_PLAY"));
    }
}
