/*
 * Boots the app with the music player in place before each test, wakes the assistant through the
 * host and checks what the screen shows: the prompt grid, the greeting, the talking animation, the
 * hidden launcher icon and the closing timers. Time passes only through after, which moves the
 * main looper's clock forward and then idles the host. The last test calls each ROM variant's
 * private prompt initialiser by reflection and checks where the title rows land in PromptUtils'
 * static list.
 */
package com.cyratra.voiceassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemProperties;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.voiceassistant.bean.MessageBean;
import com.cyratra.voiceassistant.utils.MessageUtils;
import com.cyratra.voiceassistant.utils.PromptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The assistant screen, and the prompt grid of each ROM variant. */
@RunWith(RobolectricTestRunner.class)
public class AssistantScreenTest {
    private final Host host = new Host();

    @Before
    public void boot() {
        host.installPlayer().boot();
    }

    /**
     * Moves the main looper's clock forward so posts delayed up to that many seconds come due,
     * then idles the host so whatever they started also runs.
     */
    private void after(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        host.idle();
    }

    @Test
    public void showsPromptsGreetingAndAnimationWhileIconHidden() {
        MainActivity activity = host.wake();
        RecyclerView prompts = activity.findViewById(R.id.prompt_list);
        assertEquals("唤醒", ((TextView) prompts.getChildAt(0)).getText().toString());
        // The first row is a title and spans 3 grid columns, while the option after it spans 1.
        assertEquals(3, ((GridLayoutManager) prompts.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, ((GridLayoutManager) prompts.getLayoutManager()).getSpanSizeLookup().getSpanSize(1));
        RecyclerView messages = activity.findViewById(R.id.message_list);
        TextView greeting = messages.getChildAt(0).findViewById(R.id.machine_text);
        assertEquals("您好！主人有什么可以帮到您？", greeting.getText().toString());
        assertTrue(((AnimationDrawable) ((ImageView) activity.findViewById(R.id.message_view)).getDrawable()).isRunning());
        // The launcher icon stays hidden while the screen is in front.
        assertNull(host.icon());

        // Pausing the screen brings the icon back and finishes the activity.
        host.activity.pause();
        host.idle();
        assertNotNull(host.icon());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesAfterThirtySecondsIdle() {
        MainActivity activity = host.wake();
        // After 29 seconds the screen is still open; one more second, 30 in all, closes it.
        after(29);
        assertFalse(activity.isFinishing());
        after(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsMessageAndClosesAfterThreeSeconds() {
        // network(true, false) is the offline case: the screen adds a notice as its last message,
        // finishes after 3 seconds and broadcasts VOICE_WAKE_RESUME.
        host.network(true, false);
        MainActivity activity = host.wake();
        List<MessageBean> messages = MessageUtils.getInstance().getMessage();
        assertEquals("语音助手当前没有联网下能为您服务！", messages.get(messages.size() - 1).getContent());
        after(3);
        assertTrue(activity.isFinishing());
        assertNotNull(host.sent("action.sntron.intent.VOICE_WAKE_RESUME"));
    }

    @Test
    public void withoutWifiEthernetCountsAsOnline() {
        host.network(false, true);
        // A dhcp.eth0.result of ok counts as a live wired link, so only the greeting is listed and
        // no offline notice follows it.
        SystemProperties.set("dhcp.eth0.result", "ok");
        host.wake();
        assertEquals(1, MessageUtils.getInstance().getMessage().size());
    }

    @Test
    public void promptTitlesStandAtEachVariantsPositions() throws Exception {
        // mData is PromptUtils' private static list of rows; in each row, key 1 holds "true" for a
        // title and key 2 holds the text, as AppStart prints them.
        Field data = PromptUtils.class.getDeclaredField("mData");
        data.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Map<Integer, String>> rows = (List<Map<Integer, String>>) data.get(null);
        String[] variants = {"initNotFmContentAndTitleRunYo", "initNotFmContentAndTitle", "initContentAndTitle"};
        // Expected title indices, in the same order as variants; the first two variants share
        // positions, and the third has one title more.
        int[][] titles = {{0, 2, 6, 13, 23, 30}, {0, 2, 6, 13, 23, 30}, {0, 2, 6, 13, 17, 27, 34}};
        for (int v = 0; v < variants.length; v++) {
            // The list is cleared before each variant so rows from the previous initialiser do not
            // shift the indices.
            rows.clear();
            Method init = PromptUtils.class.getDeclaredMethod(variants[v]);
            init.setAccessible(true);
            init.invoke(null);
            int count = 0;
            for (int i = 0; i < rows.size(); i++) {
                if ("true".equals(rows.get(i).get(1))) {
                    assertEquals(variants[v], titles[v][count++], i);
                }
            }
            assertEquals(variants[v], titles[v].length, count);
            // At least one row must follow the last title: for the third variant, title 34 needs a
            // size of at least 36.
            assertTrue(variants[v], rows.size() > titles[v][count - 1] + 1);
        }
        rows.clear();
    }
}
