/*
 * Robolectric tests for the ALA and ALMA reader activities and for the MPA list button that opens
 * them. row() reads the expected title and text straight from the packaged database, and they are
 * compared with the reader's views; the row shown has id MPA.selectedIndex + 1. Tests set static
 * fields of MA and MPA before opening a screen. close() resets them after each test and closes
 * open activities through Host.closeAll.
 */
package com.dalbeza.sundarkand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReadersTest {
    @Before
    public void setUp() {
        Host.decoder();
    }

    @After
    public void close() {
        Host.closeAll();
        // Reset after each test, because tests set these before opening screens and later tests
        // would otherwise inherit them.
        MA.selectedIndex = 0;
        MPA.selectedIndex = 0;
        MPA.isHindi = true;
        MPA.isEnglish = false;
        MPA.trackPlaying = false;
    }

    private <T extends Activity> T open(Class<T> screen) {
        return Host.open(screen, new Intent(Host.app(), screen)).get();
    }

    /** Title and text of a row, read straight from the packaged database. */
    private static String[] row(int id, String lang) {
        // The path is relative to the working directory, so the test must run from the module
        // directory; the database is opened read-only and closed in finally.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File("src/main/assets/skndall.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        // lang picks the column suffix: "h" for Hindi, "e" for English.
        try (Cursor c = db.rawQuery("select ttl_" + lang + ", txt_" + lang + " from skndall where id = ?",
                new String[] {String.valueOf(id)})) {
            c.moveToFirst();
            // The text column holds HTML, and Html.fromHtml(...).toString() gives the plain text
            // the view shows. If there is no row for id, getString throws on the empty cursor.
            return new String[] {c.getString(0), Html.fromHtml(c.getString(1)).toString()};
        } finally {
            db.close();
        }
    }

    private static void assertShows(Activity reader, String[] row) {
        assertEquals(row[0], ((TextView) reader.findViewById(R.id.verse_title)).getText().toString());
        assertEquals(row[1], ((TextView) reader.findViewById(R.id.verse)).getText().toString());
    }

    @Test
    public void listButtonOpensTheReaderForTheTrack() {
        // Track 4 opens ALA and track 5 opens ALMA, since tracks below 5 go to ALA.
        for (int track : new int[] {4, 5}) {
            MA.selectedIndex = track;
            MPA player = open(MPA.class);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the click debounce
            player.findViewById(R.id.list_button).performClick();
            assertEquals((track < 5 ? ALA.class : ALMA.class).getName(), Host.next().getComponent().getClassName());
        }
    }

    @Test
    public void readersShowTheRowInTheChosenLanguage() {
        // selectedIndex 2 shows row 3 and 6 shows row 7; the language flags pick the column.
        MPA.selectedIndex = 2;
        assertShows(open(ALA.class), row(3, "h"));
        MPA.isHindi = false;
        MPA.isEnglish = true;
        assertShows(open(ALA.class), row(3, "e"));
        MPA.selectedIndex = 6;
        assertShows(open(ALMA.class), row(7, "e"));
    }

    @Test
    public void playButtonTogglesAutoScrollAndBackCloses() {
        // With trackPlaying set, the reader scrolls on its own; the first tap on play stops the
        // scrolling and a second tap resumes it.
        MPA.trackPlaying = true;
        ALA reader = open(ALA.class);
        ScrollView scroll = reader.findViewById(R.id.verse_scroll_view);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        int scrolled = scroll.getScrollY();
        assertTrue(scrolled > 0);
        reader.findViewById(R.id.play_button).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(scrolled, scroll.getScrollY());
        reader.findViewById(R.id.play_button).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(scroll.getScrollY() > scrolled);

        // Both the back button and system back finish the reader.
        reader.findViewById(R.id.back_button).performClick();
        assertTrue(reader.isFinishing());
        reader = open(ALA.class);
        Host.back(reader);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void almaSharesTheAppLink() {
        MPA.selectedIndex = 5;
        open(ALMA.class).findViewById(R.id.share_button).performClick();
        Intent chooser = Host.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.dalbeza.sundarkand"));
    }

    @Test
    public void pausingAReaderPostsTheNotificationAndResumingCancelsIt() {
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Pausing posts notification 0, whose content intent reopens the same reader; resuming
        // cancels it, leaving none.
        for (Class<? extends Activity> screen : List.of(ALA.class, ALMA.class)) {
            ActivityController<? extends Activity> c = Host.open(screen, new Intent(Host.app(), screen));
            c.pause();
            Intent reopen = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
            assertEquals(screen.getName(), reopen.getComponent().getClassName());
            c.resume();
            assertEquals(0, shadowOf(manager).size());
        }
    }
}
