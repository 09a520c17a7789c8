package com.dalbeza.sundarkand;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way the phone does, with Robolectric as the phone: Robolectric creates MyApp,
 * the launcher intent of the manifest opens its activity, and once the home screen has settled
 * this prints what it shows. Not part of the test run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // The host's part: a device's decoder tells each medium's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Polls up to 50 times, 20 ms apart (about a second), until the grid has an adapter, since
        // that is attached after setup returns.
        for (int i = 0; i < 50 && ((RecyclerView) home.findViewById(ViewIds.chantGrid)).getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // Runs two seconds of queued main-looper work, so the home screen's delayed steps finish
        // before it is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        System.out.println(app.getClass().getSimpleName() + " started " + home.getClass().getSimpleName());
        System.out.println("Title: " + ((TextView) home.findViewById(ViewIds.homeTitle)).getText());
        // The grid is read as a person scrolls it, row by row.
        RecyclerView grid = home.findViewById(ViewIds.chantGrid);
        // A LinkedHashSet keeps the titles in grid order and drops a title seen twice.
        Set<String> titles = new LinkedHashSet<>();
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            // Only laid-out rows have a view, so each position is scrolled to before
            // findViewByPosition is asked for it.
            grid.scrollToPosition(position);
            shadowOf(getMainLooper()).idle();
            View row = grid.getLayoutManager().findViewByPosition(position);
            titles.add(((TextView) row.findViewById(R.id.titleT)).getText().toString());
        }
        int number = 1;
        for (String title : titles) {
            System.out.println("  " + number++ + ". " + title);
        }
    }
}
