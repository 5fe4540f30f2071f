/*
 * The device's backlight daemon, as the host plays it: Robolectric has no local sockets, so this
 * shadow of LocalSocket takes a connection to the reserved socket "vild", keeps each message
 * written to it and answers "ok".
 */
package com.cyratra.voiceassistant;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(LocalSocket.class)
public class BacklightDaemon {
    public static final List<String> messages = new ArrayList<>();

    @Resetter
    public static void reset() {
        messages.clear();
    }

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        if (!endpoint.getName().equals("vild") || endpoint.getNamespace() != LocalSocketAddress.Namespace.RESERVED) {
            throw new IOException("no socket " + endpoint.getName());
        }
    }

    @Implementation
    protected void setSoTimeout(int timeout) {
    }

    @Implementation
    protected int getReceiveBufferSize() {
        return 64;
    }

    @Implementation
    protected OutputStream getOutputStream() {
        return new ByteArrayOutputStream() {
            @Override
            public void flush() {
                messages.add(toString());
            }
        };
    }

    @Implementation
    protected InputStream getInputStream() {
        return new ByteArrayInputStream("ok".getBytes());
    }

    @Implementation
    protected void close() {
    }
}
