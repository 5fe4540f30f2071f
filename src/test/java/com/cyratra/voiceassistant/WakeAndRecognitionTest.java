/*
 * Exercises wake-up and the speech engine's broadcasts end to end. Each test installs the player's
 * binder service and boots, then sends broadcasts through Host and checks what the app sends back,
 * the message list and MainActivity. The message list belongs to the app's MessageUtils singleton
 * after Host has reset it, so its indexes count only what the app adds in this test. after() moves
 * the main looper's clock forward so delayed work runs.
 */
package com.cyratra.voiceassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.cyratra.voiceassistant.bean.MessageBean;
import com.cyratra.voiceassistant.constants.CacheUtils;
import com.cyratra.voiceassistant.utils.MessageUtils;
import com.cyratra.voiceassistant.voice.VoiceManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Wake-up, and the speech engine's recognition flow. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BacklightDaemon.class)
public class WakeAndRecognitionTest {
    private final Host host = new Host();
    /**
     * Fields initialise in order, so this reads the list only after Host() has replaced the
     * MessageUtils instance and cleared it.
     */
    private final List<MessageBean> messages = MessageUtils.getInstance().getMessage();

    @Before
    public void boot() {
        host.installPlayer().boot();
    }

    private void after(Duration time) {
        // idleFor advances the clock and runs the tasks due within it; host.idle() then starts any
        // services or activities those tasks asked for.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        host.idle();
    }

    /** The music_option codes, and cate_position where there is one, of the broadcasts sent. */
    private List<String> options() {
        // A music option broadcast becomes its music_option code, with "/" and cate_position
        // appended when that extra is present; for example, option 31 with position 1 gives
        // "31/1". Any other broadcast appears as its action, and -99 marks a missing code.
        List<String> codes = new ArrayList<>();
        for (Intent intent : host.sent()) {
            if ("action.music.intent.option".equals(intent.getAction())) {
                codes.add(intent.getIntExtra("music_option", -99) + (intent.hasExtra("cate_position") ? "/" + intent.getIntExtra("cate_position", 0) : ""));
            } else {
                codes.add(intent.getAction());
            }
        }
        return codes;
    }

    private String last() {
        return messages.get(messages.size() - 1).getContent();
    }

    @Test
    public void wakeWithScreenOffLightsItSavesStateAndPauses() {
        // With the screen off, FM open and the player playing, wake must send the backlight
        // message, record playState, and send option 1, option 31 at position 1 and the FM close
        // broadcast, in that order.
        VoiceManger.screenState = false;
        CacheUtils.isOpenFm = true;
        host.player.playState = true;
        assertNotNull(host.wake());
        assertEquals(Arrays.asList("YZ_BACKLIGHT_1"), BacklightDaemon.messages);
        assertTrue(VoiceManger.playState);
        assertEquals(Arrays.asList("1", "31/1", "COM.CYRATRA.MUSIC.WIDGET_CLOSE_FM"), options());
    }

    @Test
    public void wakeOfflineLeavesMusicAlone() {
        // Wi-Fi is enabled but there is no active network; the wake then sends nothing to the
        // music app and no backlight message.
        host.network(true, false);
        host.wake();
        assertEquals(Arrays.asList(), options());
        assertTrue(BacklightDaemon.messages.isEmpty());
    }

    @Test
    public void wakeCancelsPendingClose() {
        MainActivity activity = host.wake();
        // Forty seconds pass in all, with a second wake in the middle, and the first activity must
        // still not be finishing.
        after(Duration.ofSeconds(20));
        host.wake();
        after(Duration.ofSeconds(20));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void recordingAnimationFollowsStartAndEnd() {
        MainActivity activity = host.wake();
        AnimationDrawable animation = (AnimationDrawable) ((ImageView) activity.findViewById(R.id.message_view)).getDrawable();
        // Clears the wake's broadcasts so that the mute lookup sees only what recognizer end sent.
        host.sent();
        host.send(new Intent("ACTION_RECOGNIZER_END"));
        assertFalse(animation.isRunning());
        // The default is true, so a missing isMute extra would fail this check just as an explicit
        // mute would.
        assertFalse(host.sent("com.cyratra.action.SET_MUTE_STATUS").getBooleanExtra("isMute", true));
        host.send(new Intent("action.com.cyratra.START_RECORD"));
        assertTrue(animation.isRunning());
    }

    @Test
    public void mutedRecognitionEndStaysMuted() {
        // Opening mute mode through ACTION_SETTING, without a wake, makes recognizer end send no
        // SET_MUTE_STATUS at all.
        host.send(new Intent("ACTION_SETTING").putExtra("EXTRA_SETTING_OPERATOR", "ACT_OPEN").putExtra("EXTRA_SETTING_OPERANDS", "OBJ_MODEL_MUTE"));
        host.sent();
        host.send(new Intent("ACTION_RECOGNIZER_END"));
        assertNull(host.sent("com.cyratra.action.SET_MUTE_STATUS"));
    }

    @Test
    public void conversationTakesWordsAndReplies() {
        // Records insert positions in the message adapter. Index 0 already holds a message after
        // the wake, so the user's words land at 1 and the reply at 2.
        final List<Integer> inserted = new ArrayList<>();
        ((RecyclerView) host.wake().findViewById(R.id.message_list)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int position, int count) {
                inserted.add(position);
            }
        });
        // The user's words are the first net_asr result in the JSON record, stored as not from the
        // machine; the recognizer result that follows is stored as from the machine.
        host.send(new Intent("ACTION_RECORD_RESULT").putExtra("EXTRA_RECORD", "{\"net_asr\":[{\"recognition_result\":\"播放稻香\"}]}"));
        assertFalse(messages.get(1).isIsmachine());
        assertEquals("播放稻香", last());
        host.send(new Intent("ACTION_RECOGNIZER_RESULT").putExtra("EXTRA_RECOGNIZER", "好的"));
        assertTrue(messages.get(2).isIsmachine());
        assertEquals("好的", last());
        assertEquals(Arrays.asList(1, 2), inserted);

        // A loading reply, an empty record and JSON without net_asr each add nothing, so the list
        // stays at three.
        host.send(new Intent("ACTION_RECOGNIZER_RESULT").putExtra("EXTRA_RECOGNIZER", "正在为您加载"));
        host.send(new Intent("ACTION_RECORD_RESULT").putExtra("EXTRA_RECORD", ""));
        host.send(new Intent("ACTION_RECORD_RESULT").putExtra("EXTRA_RECORD", "{\"asr\":[]}"));
        assertEquals(3, messages.size());
    }

    @Test
    public void ttsEndClosesScreenAndResumesMusic() {
        // With source 11 playing, TTS end sends option 0, and the activity is finishing within 3
        // s.
        host.player.source = 11;
        host.player.playState = true;
        MainActivity activity = host.wake();
        host.sent();
        host.send(new Intent("ACTION_TTS_END"));
        assertEquals(Arrays.asList("0"), options());
        after(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ttsEndResumesTheSourceBeforeWake() {
        // source 7: XMLY, resumed only while it was playing; 8: look at the last source
        int[][] cases = {{7, 0, 1}, {7, 0, 0}, {8, 7, 1}, {11, 0, 0}};
        // Each row is the source, the last source and whether XMLY is playing (1 or 0), and the
        // expected option is the one sent after TTS end, or null for none. Row 2 resumes like row
        // 0 because its last source is 7 and XMLY is playing. The loop reuses one Host, so each
        // wake follows the previous row's TTS end.
        String[] resumed = {"31/0", null, "31/0", null};
        for (int i = 0; i < cases.length; i++) {
            host.player.source = cases[i][0];
            host.player.lastSource = cases[i][1];
            host.player.xmlPlayState = cases[i][2] == 1;
            host.wake();
            host.sent();
            host.send(new Intent("ACTION_TTS_END"));
            assertEquals("case " + i, resumed[i] == null ? Arrays.asList() : Arrays.asList(resumed[i]), options());
        }
        // Source 13 makes TTS end start an activity in the com.android.fm package, which
        // launched() finds among the started intents.
        host.player.source = 13;
        host.wake();
        host.send(new Intent("ACTION_TTS_END"));
        assertTrue(host.launched("com.android.fm"));
    }

    @Test
    public void recognitionErrorSaysItAndResumes() {
        // An error while XMLY is playing and FM is open: the error text becomes the last message,
        // and option 31 at position 0 and the FM open broadcast follow.
        host.player.source = 7;
        host.player.xmlPlayState = true;
        host.wake();
        CacheUtils.isOpenFm = true;
        host.sent();
        host.send(new Intent("ACTION_RECOGNIZER_Error").putExtra("EXTRA_RECORD_ERROR", "没有听清"));
        assertEquals("没有听清", last());
        assertEquals(Arrays.asList("31/0", "COM.CYRATRA.MUSIC.WIDGET_OPEN_FM"), options());

        // With source 11 and music flagged as playing, the same error sends option 0 instead of
        // 31/0.
        host.player.source = 11;
        VoiceManger.playState = true;
        host.send(new Intent("ACTION_RECOGNIZER_Error").putExtra("EXTRA_RECORD_ERROR", "没有听清"));
        assertEquals(Arrays.asList("0", "COM.CYRATRA.MUSIC.WIDGET_OPEN_FM"), options());

        // Offline, the error text is not added and nothing is sent, so last() still shows the
        // earlier message.
        host.network(true, false);
        host.send(new Intent("ACTION_RECOGNIZER_Error").putExtra("EXTRA_RECORD_ERROR", "网络错误"));
        assertEquals("没有听清", last());
        assertEquals(Arrays.asList(), options());
    }

    @Test
    public void resetSendsWakeResumeAfter300ms() {
        // The wake-resume broadcast is delayed: it is absent right after the reset and appears
        // once the clock has moved 300 ms.
        host.send(new Intent("action.com.cyratra.RESET_APP"));
        assertNull(host.sent("action.sntron.intent.VOICE_WAKE_RESUME"));
        after(Duration.ofMillis(300));
        assertNotNull(host.sent("action.sntron.intent.VOICE_WAKE_RESUME"));
    }
}
