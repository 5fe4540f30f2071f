/*
 * Converts input into device values: an H:M:S string into milliseconds, and a 0-100 volume
 * percentage into the 0-30 device scale.
 */
package com.cyratra.voiceassistant.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FormatUtils {
    private static final String split = ":";
    private static final String TAG = "cyratra_VOICE";
    //最大音量
    private static final int MAX_VOLUME = 30;

    /**
     * 将 时:分:秒 格式的时间转换成毫秒
     *
     * @param time
     */
    public static int strTime2Long(String time) {
        int value = 0;
        if (!TextUtils.isEmpty(time)) {
            String[] values = time.split(split);
            // Fewer than three fields gives 0, fields beyond the third are ignored, and a
            // non-numeric field throws NumberFormatException. For example, "01:02:03" gives
            // 3600+120+3 = 3723 seconds, returned as 3723000.
            if (values.length < 3) {
                return 0;
            }
            int hour = Integer.parseInt(values[0]);
            int minute = Integer.parseInt(values[1]);
            int sec = Integer.parseInt(values[2]);

            if (hour > 0) {
                // Non-positive hours and minutes are skipped, but seconds are added as they are,
                // so negative seconds lower the total; the int result overflows past roughly 596
                // hours.
                value = hour * 60 * 60;
            }

            if (minute > 0) {
                value += minute * 60;
            }
            value += sec;
            value *= 1000;
        }

        LogUtils.Log_d(TAG, "转换后的值：" + value);
        return value;
    }

    /**
     * 将百分比相对音量转换成实际值
     * 音量mapping值最低为0,最高为30.
     *
     * @param relativeVolume
     * @return
     */
    public static int relativeVolume2ActualValue(int relativeVolume) {
        DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        // The ratio is rounded to one decimal by formatting and reparsing, with a decimal point in
        // every locale: 57 becomes "0.6", and 0.6 * 30 gives 18, while 100 gives 30. Input is not
        // clamped, so 200 gives 60.
        float relativeValue = Float.parseFloat(df.format((float) relativeVolume / 100));
        return (int) (MAX_VOLUME*relativeValue);
    }

}
