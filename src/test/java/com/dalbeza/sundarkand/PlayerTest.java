/*
 * Drives MPA through Robolectric with every track lasting Host.TRACK_MS, 80 s. The tests cover
 * playback and wrapping between tracks, seeking and completion, repeat counts by pass and by
 * verse, the slideshow timer, pausing for calls, the extra buttons and the notification. Time
 * moves only through run, which advances the main looper clock, so positions, texts and slides are
 * checked at exact milliseconds. Static MPA and MA fields outlive a screen, so host resets them
 * before each test and close after it. Players are read from MPA's private fields by name.
 */
package com.dalbeza.sundarkand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
// Instrumenting app.core puts DoubleClickListener's System.currentTimeMillis on Robolectric's clock.
@Config(instrumentedPackages = "app.core")
public class PlayerTest {
    private ActivityController<MPA> screen;
    private MPA mpa;

    @Before
    public void host() {
        Host.decoder();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // These are static, so a language or playing state set by one test would carry into the
        // next; each test starts in Hindi with nothing playing.
        MPA.isHindi = true;
        MPA.isEnglish = false;
        MPA.trackPlaying = false;
    }

    @After
    public void close() {
        Host.closeAll();
        // Both indexes go back to the first track, because the next test reads the track from
        // MA.selectedIndex.
        MA.selectedIndex = 0;
        MPA.selectedIndex = 0;
    }

    private void open(int track) {
        // The intent carries no track number, so the track is set through MA.selectedIndex before
        // open builds the screen.
        MA.selectedIndex = track;
        screen = Host.open(MPA.class, new Intent(Host.app(), MPA.class));
        mpa = screen.get();
    }

    private static void run(long ms) {
        // Advances the looper clock by ms and runs everything that comes due, so playback and
        // timers move exactly that far.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private View view(int id) {
        return mpa.findViewById(id);
    }

    /** Clicks without running the looper: the glow and the orbit repeat forever, and Robolectric's
     * Choreographer advances the clock on every frame, so idling would never end while they run. */
    private void press(int id) {
        view(id).performClick();
    }

    private void tap(int id) {
        view(id).performClick();
        // settle lets the click's posted work run; press is used instead while the glow or orbit
        // is running.
        Host.settle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int bg(int id) {
        // The drawable resource the background was created from, compared against R.drawable ids.
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    private MediaPlayer player(String name) {
        // Reads MPA's private field of that name; it is null once the screen has dropped that
        // player.
        return ReflectionHelpers.getField(mpa, name);
    }

    private void phone(String state) {
        Intent call = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        call.putExtra(TelephonyManager.EXTRA_STATE, state);
        // Sent through the application, then settled so the screen's handling of the new call
        // state has run before the test checks the players.
        Host.app().sendBroadcast(call);
        Host.settle();
    }

    @Test
    public void playbackControls() {
        open(0);
        MediaPlayer main = player("mainPlayer");
        assertTrue(main.isPlaying());
        assertEquals(R.drawable.pause, bg(R.id.play_pause_button));
        assertTrue(((ViewGroup) view(R.id.adContainer)).getChildAt(0) instanceof AdView);
        run(40000);
        // 40 of 80 s have played, so progress is 40000 / 80000 × 100 = 50, elapsed reads 00:40 and
        // the total 01:20.
        assertEquals(50, ((SeekBar) view(R.id.seek_bar)).getProgress());
        assertEquals("00:40", text(R.id.elapsed_text));
        assertEquals("01:20", text(R.id.total_text));
        assertEquals("सुन्दरकाण्ड", text(R.id.title_text));

        tap(R.id.play_pause_button);
        assertFalse(main.isPlaying());
        assertEquals(R.drawable.play1, bg(R.id.play_pause_button));
        int paused = main.getCurrentPosition();
        // Five seconds of clock while paused must leave the position where it was.
        run(5000);
        assertEquals(paused, main.getCurrentPosition());
        tap(R.id.play_pause_button);
        assertTrue(main.isPlaying());
        assertEquals(R.drawable.pause, bg(R.id.play_pause_button));
        run(1000);
        assertTrue(main.getCurrentPosition() > paused);

        // Previous from track 0 wraps to 9, the last of ten; next from 9 wraps back to 0, whose
        // title now shows in English because the flags changed.
        tap(R.id.prev_button);
        run(200);
        assertEquals(9, MPA.selectedIndex);
        assertTrue(main.isPlaying());
        assertEquals("श्री हनुमान स्तुति", text(R.id.title_text));
        MPA.isHindi = false;
        MPA.isEnglish = true;
        tap(R.id.next_button);
        run(200);
        assertEquals(0, MPA.selectedIndex);
        assertEquals("Sundarkand", text(R.id.title_text));
    }

    /** Drags the seek bar's thumb to percent and releases it, as a person does. */
    private void seek(int percent) {
        SeekBar bar = (SeekBar) view(R.id.seek_bar);
        // Calling the listener around setProgress reproduces a drag: touch down, move, release.
        mpa.onStartTrackingTouch(bar);
        bar.setProgress(percent);
        mpa.onStopTrackingTouch(bar);
        Host.settle();
    }

    /** Seeks to the last second of the pass and lets it finish. */
    private void finishPass() {
        // 99 % of 80 s is 79200 ms, leaving 800 ms, so 1100 ms carries the track past its end.
        seek(99);
        run(1100);
    }

    @Test
    public void completionSeekResetAndBack() {
        open(0);
        MediaPlayer main = player("mainPlayer");
        run(1000);
        seek(50);
        // 50 % of 80000 ms.
        assertEquals(40000, main.getCurrentPosition());
        finishPass();
        // Three seconds after the end, the screen has moved on to track 1 and plays it with the
        // second book image.
        run(3000);
        assertEquals(1, MPA.selectedIndex);
        assertTrue(main.isPlaying());
        assertEquals("श्री बजरंग बाण", text(R.id.title_text));
        assertEquals(R.drawable.f2, bg(R.id.book_view));

        // Reset stops playback and returns to track 0; elapsed first shows the float5Check00
        // string and then 00:00 a second later.
        tap(R.id.reset_button);
        assertFalse(main.isPlaying());
        assertEquals(0, MPA.selectedIndex);
        assertEquals("सुन्दरकाण्ड", text(R.id.title_text));
        assertEquals(mpa.getString(R.string.float5Check00), text(R.id.elapsed_text));
        assertEquals("00:00", text(R.id.total_text));
        run(1000);
        assertEquals("00:00", text(R.id.elapsed_text));

        tap(R.id.play_pause_button);
        assertTrue(main.isPlaying());
        // Back finishes the screen and releases the player: the field is cleared and the player
        // reaches END.
        Host.back(mpa);
        assertTrue(mpa.isFinishing());
        assertNull(player("mainPlayer"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(main).getState());
    }

    @Test
    public void repeatCounting() {
        open(0);
        MediaPlayer main = player("mainPlayer");
        // Tapping the right panel sets a count of 11 passes.
        tap(R.id.right_panel);
        assertEquals("11", text(R.id.counter_text));
        finishPass();
        run(5000);
        assertEquals("2 / 11", text(R.id.elapsed_text));
        // The total line is time played over the whole run, shown over the run's length: one 80 s
        // pass plus about 5 s is 01:2x, over 11 × 80 s = 880 s = 14:40.
        assertTrue(text(R.id.total_text), text(R.id.total_text).matches("01:2\\d / 14:40"));
        // Passes 2 to 10 finish here, nine in all, leaving the 11th playing.
        for (int pass = 2; pass < 11; pass++) finishPass();
        // the 11th pass is playing; its end stops the run
        assertEquals("11 / 11", text(R.id.elapsed_text));
        assertTrue(main.isPlaying());
        // Ending the 11th pass stops playback and clears both times.
        finishPass();
        assertFalse(main.isPlaying());
        assertEquals(R.drawable.play1, bg(R.id.play_pause_button));
        assertEquals("00:00", text(R.id.elapsed_text));
        assertEquals("00:00", text(R.id.total_text));
        // play starts the track again, once: after that, pause and play resume it
        tap(R.id.play_pause_button);
        pauseAndPlayResume(main);

        // a chant picked in the sound settings starts its own count
        finishPass();
        run(1000);
        assertEquals("2 / 11", text(R.id.elapsed_text));
        // The wallpaper button opens a dialog whose sound button opens the sound settings; picking
        // chant 1 there switches the track and restarts the count at 1.
        tap(R.id.wallpaper_button);
        run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.sound_button).performClick();
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.chant_spinner)).setSelection(1);
        run(1000);
        assertEquals(1, MPA.selectedIndex);
        assertEquals("1 / 11", text(R.id.elapsed_text));

        // after a finished run, next plays the next track, and pause and play then resume it
        for (int pass = 1; pass <= 11; pass++) finishPass();
        assertFalse(main.isPlaying());
        tap(R.id.next_button);
        pauseAndPlayResume(main);
    }

    /** Plays 10 s, pauses, plays again: the track goes on from where it was paused. */
    private void pauseAndPlayResume(MediaPlayer main) {
        run(10000);
        tap(R.id.play_pause_button);
        int paused = main.getCurrentPosition();
        assertTrue(paused >= 10000);
        tap(R.id.play_pause_button);
        run(1000);
        assertTrue(main.getCurrentPosition() > paused);
    }

    @Test
    public void stutiVerses() {
        // Track 9 counts verses rather than passes, so the counter moves within a single 80 s
        // pass.
        open(9);
        MediaPlayer main = player("mainPlayer");
        tap(R.id.right_panel);
        run(5000);
        assertEquals("1 / 11", text(R.id.elapsed_text));
        run(15000);
        assertEquals("2 / 11", text(R.id.elapsed_text));
        finishPass(); // pass 1 counted as 4 verses; verse 1 of pass 2 shows 5
        run(4000);
        assertEquals("5 / 11", text(R.id.elapsed_text));
        // With verses counted, the length of an 11-count run comes out as 03:40 of track time,
        // well under 11 whole passes.
        assertTrue(text(R.id.total_text).endsWith(" / 03:40"));
        finishPass();
        seek(50); // pass 3, 40 s: verse 3 -> 8 + 3
        run(200);
        assertEquals("11 / 11", text(R.id.elapsed_text));
        assertTrue(main.isPlaying());
        seek(60); // 48 s: verse 4 -> 12, past the limit
        run(200);
        // Seeking past the limit stops the run at once and clears both times, as at the end of a
        // counted run.
        assertFalse(main.isPlaying());
        assertEquals("00:00", text(R.id.elapsed_text));
        assertEquals("00:00", text(R.id.total_text));
    }

    @Test
    public void slideshow() {
        open(0);
        assertEquals(R.drawable.f1, bg(R.id.book_view));
        // Each press steps the slide interval through 10, 20, paused (shown as ||), 1, 3 and 5. So
        // at 10 the slide changes between 9.5 s and 10.5 s, it holds through 25 s while paused,
        // and at 1 it advances within 1.1 s.
        press(R.id.bottom_panel);
        assertEquals("10", text(R.id.repeat_text));
        run(9500);
        assertEquals(R.drawable.f1, bg(R.id.book_view));
        run(1000);
        assertEquals(R.drawable.f2, bg(R.id.book_view));
        press(R.id.bottom_panel);
        assertEquals("20", text(R.id.repeat_text));
        press(R.id.bottom_panel);
        assertEquals("||", text(R.id.repeat_text));
        run(25000);
        assertEquals(R.drawable.f2, bg(R.id.book_view));
        press(R.id.bottom_panel);
        assertEquals("1", text(R.id.repeat_text));
        run(1100);
        assertEquals(R.drawable.f3, bg(R.id.book_view));
        press(R.id.bottom_panel);
        assertEquals("3", text(R.id.repeat_text));
        press(R.id.bottom_panel);
        assertEquals("5", text(R.id.repeat_text));
    }

    @Test
    public void calls() {
        open(0);
        MediaPlayer main = player("mainPlayer");
        MediaPlayer rain = player("rainPlayer");
        run(1000);
        tap(R.id.wallpaper_button);
        run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.sound_button).performClick();
        Dialog sound = ShadowDialog.getLatestDialog();
        ((Spinner) sound.findViewById(R.id.ambient_spinner)).setSelection(1);
        run(100);
        sound.findViewById(R.id.back_button).performClick();
        assertTrue(rain.isPlaying());
        assertTrue(main.isPlaying());

        // Ringing pauses both players; returning to idle resumes both.
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(main.isPlaying());
        assertFalse(rain.isPlaying());
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(main.isPlaying());
        assertTrue(rain.isPlaying());
    }

    @Test
    public void extras() {
        open(0);
        run(2500);
        MediaPlayer bell = player("bellPlayer");
        // The first press shows the overlay, starts the bell and fills the heart; the second press
        // undoes all three.
        press(R.id.favorite_button);
        assertEquals(View.VISIBLE, view(R.id.overlay_image).getVisibility());
        assertTrue(bell.isPlaying());
        assertEquals(R.drawable.heart_filled, bg(R.id.favorite_button));
        press(R.id.favorite_button);
        assertEquals(View.INVISIBLE, view(R.id.overlay_image).getVisibility());
        assertFalse(bell.isPlaying());
        assertEquals(R.drawable.heart_filla, bg(R.id.favorite_button));

        press(R.id.play_button);
        // animateTracks leaves the odd buttons 17..33 hidden on purpose (its comment): 51 - 9 shown.
        assertEquals(42, visibleTracks());
        // 320 ms is past the 300 ms double-tap window, so the next press counts as a single tap
        // and hides the tracks.
        run(320);
        press(R.id.play_button);
        assertEquals(0, visibleTracks());
        assertEquals(R.drawable.tab1d, bg(R.id.play_button));
        press(R.id.play_button); // under 300 ms later: a double tap turns the frame
        assertEquals(0, visibleTracks());
        assertEquals(R.drawable.tab1e, bg(R.id.play_button));
        view(R.id.play_button).performLongClick();
        assertEquals(R.drawable.tab1h, bg(R.id.play_button));

        press(R.id.hide_menu_button);
        assertEquals(R.drawable.crclep, bg(R.id.hide_menu_button));
        assertEquals(View.VISIBLE, view(R.id.rotate_button).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.count_button).getVisibility());
        // a quarter of the 6 s orbit from the bottom puts the card a radius left of its centre
        View card = view(R.id.card_layout);
        Animation orbit = card.getAnimation();
        // The start time is set by hand and the transformation sampled from it, so no frames have
        // to run; 1500 ms is a quarter of the 6 s orbit.
        orbit.initialize(card.getWidth(), card.getHeight(), 0, 0);
        orbit.setStartTime(10000);
        Transformation at = new Transformation();
        orbit.getTransformation(10000 - 10 + 1500, at);
        float[] matrix = new float[9];
        at.getMatrix().getValues(matrix);
        // At a quarter turn the card sits fully left and level with its start, so the radius is
        // 0.3 of the screen width.
        assertEquals(-0.3f * Resources.getSystem().getDisplayMetrics().widthPixels, matrix[Matrix.MTRANS_X], 0.5f);
        assertEquals(0, matrix[Matrix.MTRANS_Y], 0.5f);
        press(R.id.hide_menu_button);
        assertEquals(R.drawable.crcle, bg(R.id.hide_menu_button));
        assertEquals(View.INVISIBLE, view(R.id.rotate_button).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.count_button).getVisibility());

        tap(R.id.home_button);
        Intent home = Host.next();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Masking checks that NEW_TASK is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private int visibleTracks() {
        int shown = 0;
        // Buttons track_button_0 to track_button_50, 51 in all, are looked up by resource name.
        for (int i = 0; i <= 50; i++) {
            int id = mpa.getResources().getIdentifier("track_button_" + i, "id", mpa.getPackageName());
            if (view(id).getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }

    @Test
    public void notification() {
        open(0);
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Pausing posts notification 0, whose content intent reopens MPA; resuming cancels it.
        screen.pause();
        Notification shown = shadowOf(manager).getNotification(0);
        assertNotNull(shown);
        assertEquals(MPA.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        screen.resume();
        assertEquals(0, shadowOf(manager).size());
    }
}
