/*
 * Launches whatever activity the manifest's launcher intent names, as a device would, and checks
 * what it shows. The checks cover the title, the banner ad, the ten-chant grid, the loading
 * indicator, a grid tap opening the player, the exit dialog, and the notification posted while
 * home is in the background. launch runs before each test and lets posted work finish. close
 * destroys the home screen and anything Host opened.
 */
package com.dalbeza.sundarkand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ActivityController<Activity> home;

    @Before
    public void launch() throws Exception {
        // Robolectric's media player needs this provider to prepare any source, so it is set
        // before the screen is built.
        Host.decoder();
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> screen = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup runs create, start, resume and makes the window visible, so the grid is laid out
        // before settle runs the posted work.
        home = Robolectric.buildActivity(screen, launcher).setup();
        Host.settle();
    }

    @After
    public void close() {
        // Skipped when a test has already destroyed the screen.
        if (!home.get().isDestroyed()) home.pause().stop().destroy();
        Host.closeAll();
    }

    private RecyclerView grid() {
        return home.get().findViewById(ViewIds.chantGrid);
    }

    @Test
    public void startShowsTitleAndTenChantsAndHidesProgress() {
        assertTrue(Host.app() instanceof MyApp);
        assertTrue(home.get() instanceof MA);
        TextView title = home.get().findViewById(ViewIds.homeTitle);
        assertTrue(title.isSelected());
        assertFalse(title.getText().toString().isEmpty());
        assertTrue(((ViewGroup) home.get().findViewById(ViewIds.bannerContainer)).getChildAt(0) instanceof AdView);
        assertEquals(10, grid().getAdapter().getItemCount());
        View row = grid().getLayoutManager().findViewByPosition(0);
        assertEquals("Sundarkand", ((TextView) row.findViewById(R.id.titleT)).getText().toString());
        // The first row must lie inside the grid's visible height, not merely exist.
        assertTrue(row.getTop() >= 0 && row.getBottom() > 0 && row.getBottom() <= grid().getHeight());
        assertTrue(((ImageView) row.findViewById(R.id.sundarkandIB)).getDrawable() instanceof BitmapDrawable);
        // The progress view still shows right after setup and is gone after two seconds of looper
        // time, so hiding it is scheduled rather than done during start.
        assertEquals(View.VISIBLE, home.get().findViewById(ViewIds.homeProgress).getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, home.get().findViewById(ViewIds.homeProgress).getVisibility());
    }

    @Test
    public void tapOnAChantOpensThePlayerOnThatTrack() {
        // Position 2 is the third chant; the player reads it back as MPA.selectedIndex once it is
        // opened with the started intent.
        grid().getLayoutManager().findViewByPosition(2).performClick();
        Intent started = Host.next();
        assertEquals(MPA.class.getName(), started.getComponent().getClassName());
        Host.open(MPA.class, started);
        assertEquals(2, MPA.selectedIndex);
    }

    @Test
    public void anAdThatFailsToShowStillOpensThePlayer() {
        MA ma = (MA) home.get();
        // The injected ad never shows: show posts the failure callback to the main looper, so the
        // screen's handling runs only when Host.settle idles it.
        MA.setInterstitialAd(ma, new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override public void show(Activity activity) {
                new Handler(Looper.getMainLooper()).post(() ->
                        callback.onAdFailedToShowFullScreenContent(new AdError(0, "Not shown.", "test")));
            }

            @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }
        });
        grid().getLayoutManager().findViewByPosition(2).performClick();
        Host.settle();
        assertEquals(MPA.class.getName(), Host.next().getComponent().getClassName());
        // After the failure the player is still started, and the screen no longer holds the ad.
        assertNull(MA.getInterstitialAd(ma));
    }

    @Test
    public void backAsksBeforeExit() {
        home.get().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog and leaves home running; a second back opens a new dialog, and
        // its OK finishes the activity.
        dialog.findViewById(ViewIds.exitCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.get().isFinishing());
        home.get().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.exitOk).performClick();
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void leavingHomePostsTheNotificationAndReturningCancelsIt() {
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Pausing home posts notification 0, whose content intent targets MA; resuming cancels it,
        // leaving the manager empty.
        home.pause();
        Notification shown = shadowOf(manager).getNotification(0);
        assertNotNull(shown);
        assertEquals(Host.app().getString(app.core.StyleIds.notificationTitle), shadowOf(shown).getContentTitle().toString());
        assertEquals(Host.app().getString(app.core.StyleIds.notificationText), shadowOf(shown).getContentText().toString());
        assertEquals(MA.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        home.resume();
        assertEquals(0, shadowOf(manager).size());
    }
}
