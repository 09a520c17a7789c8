/*
 * Exercises MnA, the screen reached from the home screen's more button. Each of its rows starts
 * one intent, checked by action and data, and both its back button and platform back finish it.
 * Every screen comes from Host.open, so close destroys it after each test, and the decoder is set
 * before any screen opens. click reads the last started intent and unwraps a chooser, so a row
 * that wraps its intent in a chooser is checked the same way as one that does not.
 */
package com.dalbeza.sundarkand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import app.core.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MoreScreenTest {
    /**
     * The store page of this package; the rate dialog's Yes and the share text must both carry
     * exactly this string.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.dalbeza.sundarkand";

    @Before
    public void setUp() {
        Host.decoder();
    }

    @After
    public void close() {
        Host.closeAll();
    }

    private MnA more() {
        return Host.open(MnA.class, new Intent(Host.app(), MnA.class)).get();
    }

    /** Clicks the view and returns the intent the screen started, unwrapping a chooser. */
    private Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Intent started = Host.next();
        // A chooser holds the intent to be chosen under EXTRA_INTENT; any other intent is returned
        // as it is.
        return Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }

    @Test
    public void homeIconOpensMore() {
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        ActivityController<MA> home = Host.open(MA.class, launcher);
        home.get().findViewById(ViewIds.moreButton).performClick();
        assertEquals(MnA.class.getName(), Host.next().getComponent().getClassName());
    }

    @Test
    public void rateDialogNoClosesItYesOpensTheStore() {
        MnA more = more();
        more.findViewById(R.id.rateLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rateDialogN).performClick();
        assertFalse(dialog.isShowing());
        // No started intent after No: the dialog only closes.
        assertNull(Host.next());

        more.findViewById(R.id.rateLayout).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // A fresh dialog is fetched from ShadowDialog, because the first one was dismissed.
        dialog.findViewById(R.id.rateDialogY).performClick();
        assertFalse(dialog.isShowing());
        Intent store = Host.next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void actionsSendTheirIntents() {
        MnA more = more();
        Intent share = click(more, R.id.shareLayout);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(more.getString(R.string.app_name)) && text.contains(STORE));

        Intent mail = click(more, R.id.feedbackLayout);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());

        Intent developer = click(more, R.id.developerLayout);
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", developer.getDataString());
        Intent privacy = click(more, R.id.privacyPolicyLayout);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://apps.example/p/privacy-policy.html", privacy.getDataString());

        Intent settings = click(more, R.id.settingsLayout);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dalbeza.sundarkand", settings.getDataString());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, so the feedback row's failure shows up as the toast below.
        shadowOf(Host.app()).checkActivities(true); // now no app can take the mail
        more.findViewById(R.id.feedbackLayout).performClick();
        assertEquals("There are no Email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backButtonAndPlatformBackClose() {
        MnA more = more();
        more.findViewById(R.id.backB).performClick();
        assertTrue(more.isFinishing());
        // A second screen is needed because the first is already finishing after backB.
        more = more();
        // Host.back invokes the window's top back callback, which works because Host.open turned
        // on the back opt-in.
        Host.back(more);
        assertTrue(more.isFinishing());
    }
}
