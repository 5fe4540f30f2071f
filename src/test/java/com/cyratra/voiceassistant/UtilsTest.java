package com.cyratra.voiceassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.cyratra.voiceassistant.utils.FormatUtils;
import com.cyratra.voiceassistant.utils.parseUtils;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conversions and the parsing that the commands rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void timeToMilliseconds() {
        assertEquals(3723000, FormatUtils.strTime2Long("01:02:03"));
        assertEquals(5000, FormatUtils.strTime2Long("00:00:05"));
        assertEquals(0, FormatUtils.strTime2Long("02:03"));
        assertEquals(0, FormatUtils.strTime2Long(""));
    }

    @Test
    public void parsesFirstNetAsrResult() throws JSONException {
        assertEquals("打开收音机", parseUtils.parse("{\"net_asr\":[{\"recognition_result\":\"打开收音机\"},{\"recognition_result\":\"别的\"}]}"));
        assertThrows(JSONException.class, () -> parseUtils.parse("{\"local_asr\":[]}"));
    }
}
