/*
 * Releases the player held by AppConfigProvider's instance first, since clearing drops that
 * reference, then nulls reference statics, restores HomeActivity's flags and delays, and discards
 * EventBus's cached default.
 */
package ixvinex.soft.islamic.surahjumma;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.primitives.DeviceUtils;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;

/**
 * The app keeps its state in statics and on the default event bus, which outlive one test in
 * Robolectric's sandbox: each test starts from a fresh process state with reset().
 */
public final class TestSupport {
    public static void reset() throws Exception {
        if (AppConfigProvider.instance != null && AppConfigProvider.instance.player != null) {
            AppConfigProvider.instance.player.release();
        }
        clearStatics(AppConfigProvider.class);
        clearStatics(AppSettings.class);
        clearStatics(DeviceUtils.class);
        clearStatics(HomeActivity.class);
        // Set explicitly after clearStatics, which skips primitive fields.
        HomeActivity.splashDelayMs = 6500;
        HomeActivity.loadDelayMs = 4000;
        HomeActivity.duaPausedForAd = false;
        HomeActivity.rewardFlag = false;
        HomeActivity.interstitialLoaded = false;
        HomeActivity.adLoadRetryCount = 0;
        // defaultInstance is EventBus's private singleton; once null, the next getDefault() builds
        // a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static void clearStatics(Class<?> type) throws Exception {
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Setting a final field throws IllegalAccessException, and null cannot go into a
            // primitive field.
            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }
}
