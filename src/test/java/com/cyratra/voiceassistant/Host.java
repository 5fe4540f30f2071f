/*
 * The host's part, as Android would play it under Robolectric: the other apps on the device (the
 * music player's binder service, the apps that are launched by package), the boot broadcast, the
 * services and activities that the app starts, and the speech engine's broadcasts. The app keeps
 * its singletons in statics, which outlast one test in Robolectric's sandbox, so a new Host sets
 * them back as a new process has them.
 */
package com.cyratra.voiceassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.cyratra.music.MusicOptionService;
import com.cyratra.voiceassistant.constants.CacheUtils;
import com.cyratra.voiceassistant.option.MusicOptionImp;
import com.cyratra.voiceassistant.option.VoiceOption;
import com.cyratra.voiceassistant.service.VoiceService;
import com.cyratra.voiceassistant.utils.ActivityHelper;
import com.cyratra.voiceassistant.utils.MessageUtils;
import com.cyratra.voiceassistant.utils.SpUtils;
import com.cyratra.voiceassistant.voice.VoiceManger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Host {
    public static final String MUSIC_ACTION = "com.cyratra.music.musicOptionService";
    public static final ComponentName MUSIC = new ComponentName("com.cyratra.music", MusicOptionService.class.getName());
    /** Apps on the device that the assistant launches by package name. */
    private static final String[] APPS = {"com.cyratra.music", "com.android.fm", "com.android.gallery3d",
            "com.uc.browser.hd", "com.android.settings"};

    public final Application app = RuntimeEnvironment.getApplication();
    public final MusicOptionService player = new MusicOptionService();
    public final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    public ActivityController<MainActivity> activity;
    /** Every intent the app started, services and activities, oldest first. */
    public final List<Intent> started = new ArrayList<>();
    /** Indexes of the broadcasts that the host itself sent. */
    private final Set<Integer> ours = new HashSet<>();
    private int seen = 0;

    public Host() {
        fresh();
        for (String pkg : APPS) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    /** Installs the music player's service, so that a bind under MUSIC_ACTION finds it. */
    public Host installPlayer() {
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = MUSIC.getPackageName();
        info.serviceInfo.name = MUSIC.getClassName();
        Intent bind = new Intent(MUSIC_ACTION);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(MUSIC), MUSIC, player);
        return this;
    }

    /** BOOT_COMPLETED to the manifest's receivers, then the services they started. */
    public Host boot() {
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        return this;
    }

    /** The speech engine's wake broadcast, then the activity that the app opens. */
    public MainActivity wake() {
        send(new Intent("action.sntron.intent.VOICE_WAKE"));
        return activity == null ? null : activity.get();
    }

    /** Sends a broadcast as another app does and plays what followed. */
    public void send(Intent intent) {
        ours.add(shadowOf(app).getBroadcastIntents().size());
        app.sendBroadcast(intent);
        idle();
    }

    /** Runs the main looper, creating the app's services and activities that were started. */
    public void idle() {
        boolean more = true;
        while (more) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent service = shadowOf(app).getNextStartedService();
            Intent activity = shadowOf(app).getNextStartedActivity();
            more = service != null || activity != null;
            if (service != null && service.getComponent().getPackageName().equals(app.getPackageName())) {
                started.add(service);
                startService(service);
            }
            if (activity != null) {
                started.add(activity);
                if (activity.getComponent() != null && activity.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    this.activity = Robolectric.buildActivity(MainActivity.class, activity).setup();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            if (!services.containsKey(type)) {
                services.put(type, Robolectric.buildService(type, intent).create());
            }
            services.get(type).withIntent(intent).startCommand(0, 0);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The broadcasts the app has sent since the last call. */
    public List<Intent> sent() {
        List<Intent> all = shadowOf(app).getBroadcastIntents();
        List<Intent> news = new ArrayList<>();
        for (; seen < all.size(); seen++) {
            if (!ours.contains(seen)) {
                news.add(all.get(seen));
            }
        }
        return news;
    }

    /** The last broadcast with that action that the app sent since the last call to sent(). */
    public Intent sent(String action) {
        Intent found = null;
        for (Intent intent : sent()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    /** Wi-Fi on or off, and with connected false no active network. */
    public void network(boolean wifi, boolean connected) {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifi);
        if (!connected) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
    }

    /** Whether an activity of that package was started. */
    public boolean launched(String pkg) {
        for (Intent intent : started) {
            if (intent.getComponent() != null && pkg.equals(intent.getComponent().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** The floating icon's window while VoiceService shows it, else null. */
    public View icon() {
        WindowManager manager = (WindowManager) services.get(VoiceService.class).get().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
            if (view.findViewById(R.id.voice_view) != null) {
                return view;
            }
        }
        return null;
    }

    /** The app's own statics as a new process has them. */
    private static void fresh() {
        try {
            for (Class<?> type : new Class<?>[]{VoiceManger.class, VoiceOption.class, MusicOptionImp.class,
                    MessageUtils.class, SpUtils.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            MessageUtils.getInstance().getMessage().clear();
            VoiceManger.playState = false;
            VoiceManger.xmlyPlayState = false;
            VoiceManger.screenState = true;
            CacheUtils.isOpenFm = false;
            ActivityHelper.setCurrentActivityIsShow(true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
