/*
 * Fixes at compile time which ROM variant the assistant is built as; getRunRomVersion returns that
 * variant string.
 */
package com.cyratra.voiceassistant.config;

public class Config {

    /**
     * 灵云讯飞版本
     */
    public static final String ROM_NORMAL_300 = "YZ300_CHINA";

    /**
     * 科大讯飞版本
     */
    public static final String ROM_NORMAL_RunYo300 = "RunYo300_CHINA";

    /**
     * 带有DLNA和蓝牙的版本
     */
    public static final String ROM_YZ300_ALL = "YZ300_ALL_CHINA";

    public static final String RUN_ROM_VERSION = ROM_NORMAL_RunYo300;

    public static String getRunRomVersion() {
        return RUN_ROM_VERSION;
    }

}
