/*
 * Robolectric tests that pin the rules of three app.core helpers: TimeUtils formatting and
 * scaling, DoubleClickListener timing, and what DatabaseHelper returns for an id with no row.
 */
package com.dalbeza.sundarkand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import app.core.DatabaseHelper;
import app.core.DoubleClickListener;
import app.core.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
// Instrumenting app.core makes its System.currentTimeMillis follow Robolectric's paused clock.
@Config(instrumentedPackages = "app.core")
public class RulesTest {
    @Test
    public void timeUtilsFormatsAndScales() {
        TimeUtils time = new TimeUtils();
        // 3725000 ms is 1 h 2 min 5 s, shown with unpadded hours and padded minutes and seconds;
        // under an hour, 65000 ms shows as padded minutes and seconds.
        assertEquals("1:02:05", time.formatDuration(3725000));
        assertEquals("01:05", time.formatDuration(65000));
        assertEquals(49, time.calculatePercent(30500, 61000));
        assertEquals(6000, time.scaleAmount(50, 12345));
    }

    @Test
    public void clicksUnder300MsApartAreADoubleClick() {
        StringBuilder seen = new StringBuilder();
        View view = new View(Host.app());
        view.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                seen.append('D');
            }

            @Override
            public void onSingleClick(View v) {
                seen.append('S');
            }
        });
        // Clicks land at t, t+299 ms and t+599 ms. The second is within 300 ms of the first, so it
        // gives D; the third comes a full 300 ms after the second, so it gives S. The first S is
        // recorded at once, without waiting for a possible second click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the paused clock starts near 0
        view.performClick();
        ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        view.performClick();
        assertEquals("SDS", seen.toString());
    }

    @Test
    public void lookupWithNoMatchingRowRepeatsThePreviousResult() throws Exception {
        DatabaseHelper database = new DatabaseHelper(Host.app());
        database.prepareDatabase();
        database.openDatabase();
        // Before any row is read, a miss gives null; after that, a miss from either getter returns
        // the last value read, here the English title of row 1.
        assertNull(database.getTitleEnglish(99));
        String first = database.getTitleEnglish(1);
        assertEquals(first, database.getTitleEnglish(99));
        assertEquals(first, database.getTextHindi(99));
        database.close();
    }
}
