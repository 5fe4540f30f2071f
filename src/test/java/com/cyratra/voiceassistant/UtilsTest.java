/*
 * Checks three helpers on their own, without Host: turning an hours:minutes:seconds string into
 * milliseconds, the range of a random index, and taking the first net_asr recognition result out
 * of the recognizer's JSON.
 */
package com.cyratra.voiceassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.cyratra.voiceassistant.utils.FormatUtils;
import com.cyratra.voiceassistant.utils.Utils;
import com.cyratra.voiceassistant.utils.parseUtils;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.RobolectricTestRunner;

/** The conversions and the parsing that the commands rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void timeToMilliseconds() {
        // The value is 1 h + 2 min + 3 s = 3723 s = 3723000 ms; a string without all three fields,
        // or an empty one, gives 0.
        assertEquals(3723000, FormatUtils.strTime2Long("01:02:03"));
        assertEquals(5000, FormatUtils.strTime2Long("00:00:05"));
        assertEquals(0, FormatUtils.strTime2Long("02:03"));
        assertEquals(0, FormatUtils.strTime2Long(""));
    }

    @Test
    public void randomIndexReachesTheLastItem() {
        Set<Integer> picked = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            // With 200 draws and a bound of 2, the set must end up as exactly {0, 1}: both ends
            // reached and nothing outside them.
            picked.add(Utils.getRandom(2));
        }
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), picked);
    }

    @Test
    public void parsesFirstNetAsrResult() throws JSONException {
        assertEquals("打开收音机", parseUtils.parse("{\"net_asr\":[{\"recognition_result\":\"打开收音机\"},{\"recognition_result\":\"别的\"}]}"));
        // JSON with no net_asr array throws rather than returning a value.
        assertThrows(JSONException.class, () -> parseUtils.parse("{\"local_asr\":[]}"));
    }
}
