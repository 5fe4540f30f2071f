/*
 * Extracts the recognized text from a JSON speech-recognition result string.
 */
package com.cyratra.voiceassistant.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class parseUtils {
    /**
     * Reads only element 0 of net_asr. A missing key or empty array throws JSONException, and a
     * non-string value throws ClassCastException.
     */
    public static String parse(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        JSONArray results = jsonObject.getJSONArray("net_asr");
        JSONObject resultObject = results.getJSONObject(0);
        return (String) resultObject.get("recognition_result");
    }
}
