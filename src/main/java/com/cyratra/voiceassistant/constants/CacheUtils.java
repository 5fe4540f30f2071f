/*
 * Holds one process-wide flag in a static, mutable field that starts false and lasts only while
 * the process lives.
 */
package com.cyratra.voiceassistant.constants;

public class CacheUtils {

    /**
     * 判断在点播节目时是否打开收音机，第一次打开是没有打开，需要保存在内存中
     */
    public static boolean isOpenFm = false;
}
