package com.dalbeza.sundarkand;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.window.WindowOnBackInvokedDispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The host's part for the tests: what a device's decoder and platform would do. */
final class Host {
    static final int TRACK_MS = 80000;
    /**
     * Every controller that open builds, so that closeAll can destroy those a test leaves alive;
     * it is static and holds its entries until closeAll clears them.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Host() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A device's decoder tells each medium's length; every track here lasts TRACK_MS. */
    static void decoder() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
    }

    /** Runs what is due on the main looper, waiting a little for work posted from other threads. */
    static void settle() {
        // Five rounds of idle followed by a 20 ms sleep give other threads about 100 ms to post;
        // the final idle runs whatever they posted last.
        for (int i = 0; i < 5; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The back opt-in that the manifest gives the screens and that Robolectric does not read. */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // Set before setup, so the screen is created with the opt-in already on.
        app().getApplicationInfo().setEnableOnBackInvokedCallback(true);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        settle();
        return controller;
    }

    /** Destroys the screens that open built and that are still alive. */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Back as the platform delivers it on API 35: through the window's top callback. */
    static void back(Activity activity) {
        ((WindowOnBackInvokedDispatcher) activity.getWindow().getDecorView().getViewRootImpl()
                .getOnBackInvokedDispatcher()).getTopCallback().onBackInvoked();
        settle();
    }

    static Intent next() {
        // Removes and returns the oldest started intent, or null when none is left.
        return shadowOf(app()).getNextStartedActivity();
    }
}
