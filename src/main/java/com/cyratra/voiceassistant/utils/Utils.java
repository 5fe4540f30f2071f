/*
 * Holds resource helpers, a random-index helper and a one-shot request/reply exchange over a local
 * socket. sendMsg opens a connection through openSocket, writes the message, reads one reply and
 * closes the connection.
 */
package com.cyratra.voiceassistant.utils;

import android.content.res.Resources;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;

import com.cyratra.voiceassistant.VoiceAssistantApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class Utils {

    public static final String TAG = "Utils";

    /**
     * Name of the socket in the RESERVED local namespace that sendMsg connects to.
     */
    public static final String SOCKET_NAME = "vild";

    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }
    public static Resources getResources() {
        return VoiceAssistantApplication.getInstance().getResources();
    }

    public static final String YZ_BACKLIGHT_0 = "YZ_BACKLIGHT_0";
    public static final String YZ_BACKLIGHT_1 = "YZ_BACKLIGHT_1";

    /**
     * 获取随机下标
     * @param random 上限,返回值在 0 到 random-1 之间
     * @return 随机下标
     */
    public static int getRandom(int random) {
       // random must be at least 1, since nextInt throws IllegalArgumentException for a bound of
       // zero or less. For example, random 5 gives 0 to 4.
       return new Random().nextInt(random);
    }


    /**
     * msg must be non-null, since length() is called on it. Returns null when the connection
     * fails, when msg is empty, or when an IOException is raised during the exchange.
     */
    public static String sendMsg(String msg) {
        LocalSocket localSocket = Utils.openSocket(Utils.SOCKET_NAME);

        String receiveValue = null;
        if (localSocket == null) {
            Log.e(TAG, "openSocket Failed!");
            return null;
        } else if (msg.length() != 0) {
            Log.e(TAG, "Success! MSG value is = " + msg);
            InputStream is = null;
            OutputStream os = null;
            try {
                // Overrides the 3-second timeout set in openSocket. A read that waits longer than
                // 1 second raises an IOException, and the method returns null.
                localSocket.setSoTimeout(1000);
                os = localSocket.getOutputStream();
                // getBytes() encodes with the platform default charset.
                os.write(msg.getBytes());
                os.flush();

                is = localSocket.getInputStream();
                byte[] buffer = new byte[localSocket.getReceiveBufferSize()];
                // A single read takes whatever bytes have arrived, up to the buffer size, and
                // later bytes are not read. The unused tail of the buffer stays zero, and trim()
                // strips those NUL characters because they sort below the space character.
                is.read(buffer);
                receiveValue = new String(buffer).trim();
                is.close();
                os.close();
                localSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    localSocket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

        } else {
            Log.e(TAG, "Failed! MSG value is null. " + msg);
            try {
                localSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        return receiveValue;
    }

    /**
     * Returns a connected socket with a 3-second timeout. If connect fails, it closes the partly
     * built socket and returns null.
     */
    private static LocalSocket openSocket(String name) {
        LocalSocket socket = null;
        try {
            socket = new LocalSocket();
            LocalSocketAddress address =
                    new LocalSocketAddress(name, LocalSocketAddress.Namespace.RESERVED);
            socket.connect(address);
            socket.setSoTimeout(3 * 1000);
        } catch (IOException e) {
            if (null != socket) {
                try {
                    socket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
            return null;
        }
        return socket;
    }
}
