/*
 * Robolectric tests that open the MPA activity, tap its wallpaper button to reach a tools dialog,
 * and drive each tool: the ambient, chant and language spinners, ringtone, alarm, notification and
 * contact tones, the wallpaper crop, and the permission-result dialogs. Media and Contacts are
 * content providers set up per test that record what the app inserts, writes and updates. The
 * Wallpapers shadow records the bitmap set for each screen, so assertions read results from these.
 * open() resets the static fields of MA and MPA, the wallpaper map and the write-settings mode
 * before start() builds a fresh activity, and close() leaves teardown to Host.closeAll. Each tap
 * first advances the paused main looper past the click debounce and settles afterwards, so taps in
 * a row are each accepted.
 */
package com.dalbeza.sundarkand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayerToolsTest {
    /**
     * The permissions the tone buttons request, in the order they are asked for; assertArrayEquals
     * compares order too, and allowTones grants exactly these.
     */
    private static final String[] TONE_PERMS = {Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.READ_MEDIA_AUDIO};

    /**
     * Kept so a test can pause, stop and destroy the activity and then call start() again to build
     * a new one; mpa is always the activity of the current controller.
     */
    private ActivityController<MPA> controller;
    private MPA mpa;

    /** A device's media provider: records inserts, gives each new entry a content URI and a stream. */
    public static class Media extends ContentProvider {
        /**
         * Parallel lists: the i-th insert owns the i-th stream and the entry URI ending in i+1.
         */
        final List<ContentValues> inserts = new ArrayList<>();
        final List<ByteArrayOutputStream> written = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            inserts.add(values);
            written.add(new ByteArrayOutputStream());
            Uri entry = ContentUris.withAppendedId(uri, inserts.size());
            // A file descriptor cannot be closed on this JVM without --add-opens java.base/java.io,
            // so the entry's bytes are taken through a registered stream.
            shadowOf(getContext().getContentResolver()).registerOutputStream(entry, written.get(inserts.size() - 1));
            return entry;
        }
    }

    /** A device's wallpaper service: keeps the bitmap set for each screen. Robolectric's own shadow
     * cannot load on SDK 35 here (it names the API 36 class WallpaperDescription). */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Static so the shadow and the tests share one map, which open() clears before each test.
         * Keyed by the which flags, so setting only the lock screen leaves exactly one entry.
         */
        static final Map<Integer, Bitmap> screens = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap image, Rect crop, boolean backup, int which) {
            // A later bitmap for the same flags replaces the earlier one; the value returned is
            // the count of distinct flag values recorded so far.
            screens.put(which, image);
            return screens.size();
        }
    }

    /** A device's contacts provider with one contact; records the update. */
    public static class Contacts extends ContentProvider {
        /**
         * Both stay null until the app calls update; the contact test then checks the URI and its
         * CUSTOM_RINGTONE value.
         */
        Uri updated;
        ContentValues values;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }

        /**
         * Answers any query with one row built over the requested projection; RowBuilder.add skips
         * columns the projection lacks. The _ID echoes the URI's last segment, so a query on
         * .../contacts/7 yields id "7" and the name Ravi.
         */
        @Override public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(ContactsContract.Contacts._ID, u.getLastPathSegment());
            row.add(ContactsContract.Contacts.DISPLAY_NAME, "Ravi");
            row.add(ContactsContract.Contacts.HAS_PHONE_NUMBER, 1);
            return cursor;
        }

        /**
         * Reports one row changed, so the app sees the update as applied.
         */
        @Override public int update(Uri u, ContentValues v, String s, String[] a) {
            updated = u;
            values = v;
            return 1;
        }
    }

    @Before
    public void open() {
        // These statics outlive each activity and test in the same JVM, so they are reset here to
        // track 0 in Hindi before the new activity reads them.
        MA.selectedIndex = 0;
        MPA.selectedIndex = 0;
        MPA.isHindi = true;
        MPA.isEnglish = false;
        Wallpapers.screens.clear();
        // MODE_DEFAULT leaves write-settings ungranted, so tone flows stop at the system settings
        // step unless a test calls allowTones.
        writeSettings(AppOpsManager.MODE_DEFAULT);
        Host.decoder();
        start();
    }

    private void start() {
        // Builds a new activity controller for MPA through Host.open; tests call this again after
        // destroy to check what a fresh start restores.
        controller = Host.open(MPA.class, new Intent(Host.app(), MPA.class));
        mpa = controller.get();
    }

    @After
    public void close() {
        Host.closeAll();
    }

    /** A tap more than the debounce interval after the last one. */
    private static void tap(View button) {
        // performClick returns true only when a click listener is set, so this fails on a button
        // that has none.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue(button.performClick());
        Host.settle();
    }

    /** The wallpaper button opens the tools dialog; then the given button in it. */
    private Dialog tool(int button) {
        // The sound_button check confirms that the latest dialog is the tools dialog. The dialog
        // returned is whatever is latest after the second tap, so when a tool only requests
        // permissions it is still the tools dialog.
        tap(mpa.findViewById(R.id.wallpaper_button));
        Dialog tools = ShadowDialog.getLatestDialog();
        assertNotNull(tools.findViewById(R.id.sound_button));
        tap(tools.findViewById(button));
        return ShadowDialog.getLatestDialog();
    }

    /** The write-settings grant: MODE_DEFAULT as on a device until the person allows it. */
    private static void writeSettings(int mode) {
        // Sets the WRITE_SETTINGS app-op for this process's uid and package on the shadow
        // AppOpsManager.
        shadowOf(Host.app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), Host.app().getPackageName(), mode);
    }

    private static void allowTones() {
        shadowOf(Host.app()).grantPermissions(TONE_PERMS);
        writeSettings(AppOpsManager.MODE_ALLOWED);
    }

    private static void select(Spinner spinner, int position) {
        // Settling after setSelection lets the spinner's selection listener run before the test
        // checks players or titles.
        spinner.setSelection(position);
        Host.settle();
    }

    private MediaPlayer player(String name) {
        // Reads the named private field of mpa by reflection, so the string must match a field
        // name in MPA.
        return ReflectionHelpers.getField(mpa, name);
    }

    private String title() {
        // Lets main-looper work posted within the next 200 ms run before the title text is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return ((TextView) mpa.findViewById(R.id.title_text)).getText().toString();
    }

    private static int toneSize(int raw, int divisor) throws Exception {
        // available() on the raw stream gives the byte count, divided with integer division; the
        // ringtone test expects one eighth of aarti and the alarm test 1/260 of sunder.
        return Host.app().getResources().openRawResource(raw).available() / divisor;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void soundSettingsSwitchAmbientChantAndLanguage() {
        // Ambient position 1 starts rainPlayer, 2 switches to shrutiPlayer and stops rain, and 0
        // stops both.
        Dialog sound = tool(R.id.sound_button);
        Spinner ambient = sound.findViewById(R.id.ambient_spinner);
        select(ambient, 1);
        assertTrue(player("rainPlayer").isPlaying());
        select(ambient, 2);
        assertTrue(player("shrutiPlayer").isPlaying());
        assertFalse(player("rainPlayer").isPlaying());
        select(ambient, 0);
        assertFalse(player("rainPlayer").isPlaying());
        assertFalse(player("shrutiPlayer").isPlaying());

        // mainPlayer has to reach at least 5000 ms here, so that the later check below 1000 ms
        // shows that choosing a chant restarts playback from the start.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(player("mainPlayer").getCurrentPosition() >= 5000);
        select(sound.findViewById(R.id.chant_spinner), 3);
        assertEquals(3, MPA.selectedIndex);
        assertTrue(player("mainPlayer").isPlaying());
        assertTrue(player("mainPlayer").getCurrentPosition() < 1000);
        assertEquals("श्री हनुमान आरती", title());

        // Language position 1 switches the title of chant 3 from Hindi to English.
        select(sound.findViewById(R.id.language_spinner), 1);
        assertEquals("Shri Hanuman Aarti", title());
    }

    @Test
    public void soundChoicesComeBackOnNextStart() {
        Dialog sound = tool(R.id.sound_button);
        select(sound.findViewById(R.id.ambient_spinner), 2);
        select(sound.findViewById(R.id.language_spinner), 1);
        // The language flags go back to Hindi after destroy, so an English title after start() can
        // only come from the choices saved before.
        controller.pause().stop().destroy();
        MPA.isHindi = true;
        MPA.isEnglish = false;

        start();
        // "Sundarkand" is the English title of track 0, showing the saved language came back;
        // ambient position 2 also comes back, with shrutiPlayer playing.
        assertEquals("Sundarkand", title());
        sound = tool(R.id.sound_button);
        assertEquals(2, ((Spinner) sound.findViewById(R.id.ambient_spinner)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) sound.findViewById(R.id.language_spinner)).getSelectedItemPosition());
        assertTrue(player("shrutiPlayer").isPlaying());
    }

    @Test
    public void ringtoneAsksPermissionsThenWriteSettingsThenSetsThePartialCopy() throws Exception {
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        // Track 3 is set before the restart so the new activity uses it; the copy is then named
        // after that track's English title.
        MA.selectedIndex = 3;
        controller.pause().stop().destroy();
        start();
        ShadowActivity screen = shadowOf(mpa);

        // With nothing granted, the first tap only requests TONE_PERMS with request code 1, so the
        // latest dialog is still the tools dialog.
        Dialog tools = tool(R.id.ringtone_button);
        ShadowActivity.PermissionsRequest asked = screen.getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(TONE_PERMS, asked.requestedPermissions);

        // With the permissions granted but write-settings still MODE_DEFAULT, the tap opens the
        // manage-write-settings screen for this package with request code 2 and shows a toast
        // naming the app.
        shadowOf(Host.app()).grantPermissions(TONE_PERMS);
        tap(tools.findViewById(R.id.ringtone_button));
        ShadowActivity.IntentForResult settings = screen.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:com.dalbeza.sundarkand"), settings.intent.getData());
        assertEquals(2, settings.requestCode);
        assertEquals("Please enable this permission for " + mpa.getApplicationInfo().loadLabel(mpa.getPackageManager()),
                ShadowToast.getTextOfLatestToast());

        // The grant happens while the settings screen is open. Even with RESULT_CANCELED the app
        // shows the click-again toast, and the tone dialog opens only on the next tap.
        allowTones();
        screen.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("System settings changed, Please click again for use it!", ShadowToast.getTextOfLatestToast());
        tap(tools.findViewById(R.id.ringtone_button));
        Dialog tone = ShadowDialog.getLatestDialog();
        assertEquals(mpa.getString(R.string.select_ringtone_name), text(tone, R.id.dialog_title));
        // The screen tabs are hidden in tone dialogs and shown in the wallpaper dialog.
        assertEquals(View.GONE, tone.findViewById(R.id.screen_tabs_container).getVisibility());

        // Confirming writes a partial copy into the app's ringtones directory and inserts one
        // IS_RINGTONE row. It sets the default ringtone to that entry, streams the same bytes to
        // it and dismisses the dialog.
        tap(tone.findViewById(R.id.confirm_button));
        File copy = new File(mpa.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), "Shri Hanuman Aarti.mp3");
        assertEquals(toneSize(R.raw.aarti, 8), copy.length());
        assertEquals(1, media.inserts.size());
        assertEquals(Boolean.TRUE, media.inserts.get(0).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        Uri entry = RingtoneManager.getActualDefaultRingtoneUri(Host.app(), RingtoneManager.TYPE_RINGTONE);
        assertEquals("content://media/external_primary/audio/media/1", String.valueOf(entry));
        assertArrayEquals(Files.readAllBytes(copy.toPath()), media.written.get(0).toByteArray());
        assertEquals("Ringtone has been set!", ShadowToast.getTextOfLatestToast());
        assertFalse(tone.isShowing());
    }

    @Test
    public void alarmToneOpensTheAlarmClockAndNotificationToneSetsTheNotificationSound() throws Exception {
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        allowTones();
        // Confirming the alarm tone copies sunder at 1/260 of its size into the alarms directory,
        // sets the default alarm URI and then starts the set-alarm intent.
        Dialog tone = tool(R.id.alarm_button);
        assertEquals(mpa.getString(R.string.select_alarm_tone_name), text(tone, R.id.dialog_title));
        tap(tone.findViewById(R.id.confirm_button));
        File alarm = new File(mpa.getExternalFilesDir(Environment.DIRECTORY_ALARMS), "Sundarkand.mp3");
        assertEquals(toneSize(R.raw.sunder, 260), alarm.length());
        assertEquals(Boolean.TRUE, media.inserts.get(0).getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        assertEquals("content://media/external_primary/audio/media/1",
                String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(Host.app(), RingtoneManager.TYPE_ALARM)));
        assertEquals("Alarm tone has been set!", ShadowToast.getTextOfLatestToast());
        assertEquals(AlarmClock.ACTION_SET_ALARM, Host.next().getAction());

        // The same Media instance serves both tones, so the notification entry is the second
        // insert and ends in /2.
        tone = tool(R.id.notification_button);
        assertEquals(mpa.getString(R.string.select_notification_tone_name), text(tone, R.id.dialog_title));
        tap(tone.findViewById(R.id.confirm_button));
        assertTrue(new File(mpa.getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS), "Sundarkand.mp3").exists());
        assertEquals(Boolean.TRUE, media.inserts.get(1).getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        assertEquals("content://media/external_primary/audio/media/2", String.valueOf(
                RingtoneManager.getActualDefaultRingtoneUri(Host.app(), RingtoneManager.TYPE_NOTIFICATION)));
        assertEquals("Notification tone has been set!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactRingtoneGoesToThePickedContact() {
        Robolectric.setupContentProvider(Media.class, "media");
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        allowTones();
        // For a contact, confirm starts a contact pick with request code 3 instead of setting a
        // tone at once.
        Dialog tone = tool(R.id.contact_button);
        assertEquals(mpa.getString(R.string.select_contact), text(tone, R.id.dialog_title));
        tap(tone.findViewById(R.id.confirm_button));
        ShadowActivity.IntentForResult pick = shadowOf(mpa).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        assertEquals(3, pick.requestCode);

        // When contact 7 is returned, the app queries it (Contacts answers with Ravi), copies the
        // tone as media entry 1 and writes that URI as the contact's CUSTOM_RINGTONE.
        Uri ravi = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7);
        shadowOf(mpa).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(ravi));
        Host.settle();
        assertEquals(ravi, contacts.updated);
        assertEquals("content://media/external_primary/audio/media/1",
                contacts.values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertEquals("Ringtone assigned to: Ravi", ShadowToast.getTextOfLatestToast());
        assertFalse(tone.isShowing());
    }

    @Test
    @Config(shadows = Wallpapers.class)
    public void wallpaperCropIsSetOnTheLockScreen() {
        // Runs with the Wallpapers shadow from @Config, so each setBitmap call lands in its map.
        Dialog tone = tool(R.id.set_wallpaper_button);
        assertEquals(mpa.getString(R.string.set_wallpaper_name), text(tone, R.id.dialog_title));
        assertEquals(View.VISIBLE, tone.findViewById(R.id.screen_tabs_container).getVisibility());
        assertEquals(View.VISIBLE, tone.findViewById(R.id.image_tabs_container).getVisibility());
        ((TabLayout) tone.findViewById(R.id.screen_tabs)).getTabAt(1).select();
        ((TabLayout) tone.findViewById(R.id.image_tabs)).getTabAt(1).select();
        // With the second screen tab and the second image tab selected, confirm sets a
        // display-sized bitmap for FLAG_LOCK only, leaving one entry in the map.
        tap(tone.findViewById(R.id.confirm_button));

        Point size = new Point();
        mpa.getWindowManager().getDefaultDisplay().getSize(size);
        Bitmap lock = Wallpapers.screens.get(WallpaperManager.FLAG_LOCK);
        assertEquals(size.x, lock.getWidth());
        assertEquals(size.y, lock.getHeight());
        assertEquals(1, Wallpapers.screens.size());
        assertEquals("Wallpaper has been set on lock screen!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tonePermissionDeniedForGoodShowsTheWayToAppSettings() {
        // Calls onRequestPermissionsResult directly, with all three tone permissions denied under
        // request code 1. The dialog that follows has no no_button, and its settings button opens
        // this app's details screen and dismisses the dialog.
        tool(R.id.ringtone_button);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED};
        mpa.onRequestPermissionsResult(1, TONE_PERMS, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(dialog.findViewById(R.id.no_button));
        dialog.findViewById(R.id.settings_button).performClick();
        Intent settings = Host.next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.dalbeza.sundarkand"), settings.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phonePermissionShowsInfoOnceAndRationaleUntilNo() {
        // Starting the activity has already requested READ_PHONE_STATE with request code 4.
        ShadowActivity.PermissionsRequest asked = shadowOf(mpa).getLastRequestedPermission();
        assertEquals(4, asked.requestCode);
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        assertArrayEquals(phone, asked.requestedPermissions);

        // A grant shows an info dialog; after OK, a later grant shows no new dialog, so the latest
        // dialog is still the same instance.
        mpa.onRequestPermissionsResult(4, phone, new int[] {PackageManager.PERMISSION_GRANTED});
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.ok_button).performClick();
        assertFalse(info.isShowing());
        mpa.onRequestPermissionsResult(4, phone, new int[] {PackageManager.PERMISSION_GRANTED});
        assertSame(info, ShadowDialog.getLatestDialog());

        // A denial shows a rationale dialog; after No, a later denial shows none.
        mpa.onRequestPermissionsResult(4, phone, new int[] {PackageManager.PERMISSION_DENIED});
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.findViewById(R.id.no_button).performClick();
        assertFalse(rationale.isShowing());
        mpa.onRequestPermissionsResult(4, phone, new int[] {PackageManager.PERMISSION_DENIED});
        assertSame(rationale, ShadowDialog.getLatestDialog());
    }
}

