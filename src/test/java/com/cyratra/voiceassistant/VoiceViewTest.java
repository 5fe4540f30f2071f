/*
 * Tests the floating icon that VoiceService puts in a window. The Before method boots the device,
 * which starts VoiceService as host.icon() needs, and then discards the broadcasts sent so far.
 * host.icon() finds the icon's window through the WindowManager shadow, image() reads which
 * resource its picture came from, and touch() feeds raw motion events so taps and drags can be
 * checked.
 */
package com.cyratra.voiceassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cyratra.voiceassistant.service.VoiceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The floating icon. */
@RunWith(RobolectricTestRunner.class)
public class VoiceViewTest {
    private final Host host = new Host();

    @Before
    public void boot() {
        host.boot();
        host.sent();
    }

    private void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, with no meta state, so the event carries only the
        // action and the position.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private int image() {
        View view = host.icon();
        // The shown picture is identified by the resource id that its drawable was created from,
        // as recorded by the drawable's shadow.
        return shadowOf(((ImageView) view.findViewById(R.id.voice_view)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void optionKeyShowsOrRemovesIcon() {
        // Starting the service with option_key false leaves no icon window; starting it with true
        // adds the window showing the normal image.
        host.app.startService(new Intent(host.app, VoiceService.class).putExtra("option_key", false));
        host.idle();
        assertNull(host.icon());
        host.app.startService(new Intent(host.app, VoiceService.class).putExtra("option_key", true));
        host.idle();
        assertNotNull(host.icon());
        assertEquals(R.mipmap.voice_view_normal, image());
    }

    @Test
    public void tapTogglesWakeUp() {
        View view = host.icon();
        // A down and an up at the same point count as a tap: the first tap sends STOP_WAKE, sets
        // sys.wakeup.enable to "false", shows the closed image and stores voice_key as true.
        touch(view, MotionEvent.ACTION_DOWN, 300, 300);
        touch(view, MotionEvent.ACTION_UP, 300, 300);
        assertNotNull(host.sent("action.sntron.intent.STOP_WAKE"));
        assertEquals("false", SystemProperties.get("sys.wakeup.enable"));
        assertEquals(R.mipmap.voice_close, image());
        assertTrue(host.app.getSharedPreferences("VOICE_DATA", Context.MODE_PRIVATE).getBoolean("voice_key", false));

        // A second tap reverses the first: START_WAKE, the property back to "true" and the normal
        // image.
        touch(view, MotionEvent.ACTION_DOWN, 300, 300);
        touch(view, MotionEvent.ACTION_UP, 300, 300);
        assertNotNull(host.sent("action.sntron.intent.START_WAKE"));
        assertEquals("true", SystemProperties.get("sys.wakeup.enable"));
        assertEquals(R.mipmap.voice_view_normal, image());
    }

    @Test
    public void dragMovesIconWithoutToggling() {
        View view = host.icon();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        int x = params.x;
        // The move goes 50 left and 40 down, so params.x drops by 50 and params.y ends at 40,
        // which means y started at 0. No broadcast goes out, so the drag is not taken as a tap.
        touch(view, MotionEvent.ACTION_DOWN, 300, 300);
        touch(view, MotionEvent.ACTION_MOVE, 250, 340);
        touch(view, MotionEvent.ACTION_UP, 250, 340);
        assertEquals(x - 50, params.x);
        assertEquals(40, params.y);
        assertEquals(0, host.sent().size());
    }
}
