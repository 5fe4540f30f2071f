/*
 * Builds, once per process, a flat list of prompt rows for display, with section titles from one
 * string array placed at fixed indexes among items from another. getUserOptionMap picks the item
 * and title arrays from the Config.getRunRomVersion() value, fills the shared static list through
 * one of the init methods, and returns that same list on every later call. Each row is a two-entry
 * map: key IS_TITLE_OR_NOT holds "true" or "false" as text, and key MESSAGE holds the displayed
 * string. Resources come from the application instance, so it must exist before the first call.
 */
package com.cyratra.voiceassistant.utils;

import android.content.res.Resources;

import com.cyratra.voiceassistant.R;
import com.cyratra.voiceassistant.VoiceAssistantApplication;
import com.cyratra.voiceassistant.config.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromptUtils {

    /**
     * Integer keys used in every row map; readers look up row fields with these same values.
     */
    private static final int IS_TITLE_OR_NOT = 1;
    private static final int MESSAGE = 2;

    /**
     * The title flag is stored as a string, not a Boolean, so readers compare text.
     */
    private static final String isTitle = "true";
    private static final String notTitle = "false";

    /**
     * Scratch reference for the row being built; each row gets a fresh HashMap before it is
     * filled, so no two rows share a map.
     */
    private static Map<Integer, String> userOptionMap;

    /**
     * Returned directly to callers, so a change a caller makes to it shows up in every later call.
     */
    private static List<Map<Integer, String>> mData = new ArrayList<>();

    private static String[] content = null;

    private static String[] title = null;

    /**
     * Returns the cached list when it is non-empty. If the config value matches none of the three
     * strings, nothing is added, the list stays empty, and the next call tries again.
     */
    public static List<Map<Integer, String>> getUserOptionMap(){

        if (mData != null && mData.size() > 0) {
            return mData;
        }

        if (Config.getRunRomVersion().equals(Config.ROM_YZ300_ALL)) {
            initNotFmContentAndTitle();
        } else if (Config.getRunRomVersion().equals(Config.ROM_NORMAL_300)) {
            initContentAndTitle();
        } else if (Config.getRunRomVersion().equals(Config.ROM_NORMAL_RunYo300)) {
            initNotFmContentAndTitleRunYo();
        }
        return mData;
    }

    private static void initContentAndTitle() {
        // Item rows are appended first, in array order, and titles are spliced in afterwards.
        content = getStringArray(R.array.prompt_item);

        for (String str : content) {
            userOptionMap = new HashMap<>();
            userOptionMap.put(IS_TITLE_OR_NOT,notTitle);
            userOptionMap.put(MESSAGE,str);

            mData.add(userOptionMap);
        }

        // positions in the list where each title is inserted
        int[] inserTitlePos = {0,2,6,13,17,27,34};
        title = getStringArray(R.array.promppt_title);
        // Titles go in at ascending indexes, so each index is a position in the final list: title
        // 0 at 0, one item, title 1 at 2, items 3 to 5, title 2 at 6, items 7 to 12, then titles
        // at 13, 17, 27 and 34, giving sections of 1, 3, 6, 3, 9 and 6 items. Each add(index)
        // shifts later rows right, and an index larger than the current size throws
        // IndexOutOfBoundsException. Titles past the seventh match no branch and are dropped.
        for (int i=0;i < title.length ;i++ ) {

            if (i == 0) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 1) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 2) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 3) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 4) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 5) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 6) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            }
        }
    }

    private static void initNotFmContentAndTitle() {
        // Same two-pass build as initContentAndTitle, but with a different item array and only six
        // title positions.
        content = getStringArray(R.array.not_fm_prompt_item);

        for (String str : content) {
            userOptionMap = new HashMap<>();
            userOptionMap.put(IS_TITLE_OR_NOT,notTitle);
            userOptionMap.put(MESSAGE,str);

            mData.add(userOptionMap);
        }

        // Final layout puts titles at 0, 2, 6, 13, 23 and 30, giving sections of 1, 3, 6, 9 and 6
        // items before the last title. Only the first six titles are placed.
        int[] inserTitlePos = {0,2,6,13,23,30};
        title = getStringArray(R.array.not_fm_promppt_title);
        for (int i=0;i < title.length ;i++ ) {

            if (i == 0) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 1) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 2) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 3) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 4) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 5) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            }
        }
    }

    private static void initNotFmContentAndTitleRunYo() {
        // Uses its own item array but shares the title array and positions of
        // initNotFmContentAndTitle, so titles land at the same indexes whatever this array holds.
        content = getStringArray(R.array.not_fm_runyo_prompt_item);

        for (String str : content) {
            userOptionMap = new HashMap<>();
            userOptionMap.put(IS_TITLE_OR_NOT,notTitle);
            userOptionMap.put(MESSAGE,str);

            mData.add(userOptionMap);
        }

        int[] inserTitlePos = {0,2,6,13,23,30};
        title = getStringArray(R.array.not_fm_promppt_title);
        for (int i=0;i < title.length ;i++ ) {

            if (i == 0) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 1) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 2) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 3) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 4) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            } else if (i == 5) {
                userOptionMap = new HashMap<>();
                userOptionMap.put(IS_TITLE_OR_NOT,isTitle);
                userOptionMap.put(MESSAGE,title[i]);
                mData.add(inserTitlePos[i],userOptionMap);
            }
        }
    }

    /**
     * Looks the id up through the application instance's Resources; an unknown id throws
     * Resources.NotFoundException.
     */
    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }
    public static Resources getResources() {
        return VoiceAssistantApplication.getInstance().getResources();
    }
}
