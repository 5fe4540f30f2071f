/*
 * The app's start, with Robolectric as its host (README: "Start"): Robolectric creates the
 * Application from the manifest; the host installs the music player's stand-in, boots, sends the
 * speech engine's wake broadcast, then each broadcast of the file named by -Dbroadcasts (one a
 * line: the action, then key=value extras, split at blanks). After each step it prints what the
 * app did, then the conversation and the prompt grid, and writes target/assistant.png.
 * Surefire's default includes leave it out: only the start command runs it.
 */
package com.cyratra.voiceassistant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cyratra.voiceassistant.bean.MessageBean;
import com.cyratra.voiceassistant.utils.MessageUtils;
import com.cyratra.voiceassistant.utils.PromptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BacklightDaemon.class)
public class AppStart {
    private final Host host = new Host();
    private int reported = 0;

    @Test
    public void start() throws Exception {
        host.installPlayer();
        host.boot();
        report("boot");
        host.wake();
        report("wake");
        String file = System.getProperty("broadcasts");
        if (file != null) {
            for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                String[] words = line.trim().split("\\s+");
                if (words[0].isEmpty() || words[0].startsWith("#")) {
                    continue;
                }
                Intent intent = new Intent(words[0]);
                for (int i = 1; i < words.length; i++) {
                    intent.putExtra(words[i].substring(0, words[i].indexOf('=')), words[i].substring(words[i].indexOf('=') + 1));
                }
                host.send(intent);
                report(line.trim());
            }
        }
        System.out.println("== conversation");
        for (MessageBean message : MessageUtils.getInstance().getMessage()) {
            System.out.println((message.isIsmachine() ? "  助手: " : "  用户: ") + message.getContent());
        }
        System.out.println("== prompts");
        for (Map<Integer, String> row : PromptUtils.getUserOptionMap()) {
            System.out.println(("true".equals(row.get(1)) ? "  [" + row.get(2) + "]" : "    " + row.get(2)));
        }
        View screen = host.activity.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/assistant.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen: target/assistant.png");
    }

    private void report(String step) {
        System.out.println("== " + step);
        for (; reported < host.started.size(); reported++) {
            Intent intent = host.started.get(reported);
            System.out.println("  started   " + (intent.getComponent() != null ? intent.getComponent().flattenToShortString() : intent.toString()) + " " + intent.getExtras());
        }
        for (Intent intent : host.sent()) {
            System.out.println("  broadcast " + intent.getAction() + " " + intent.getExtras());
        }
        for (String message : BacklightDaemon.messages) {
            System.out.println("  backlight " + message);
        }
        BacklightDaemon.messages.clear();
    }
}
