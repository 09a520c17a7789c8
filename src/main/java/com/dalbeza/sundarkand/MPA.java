/*
 * Plays ten audio tracks, indexed by selectedIndex, alongside ambient loops, a looping bell, a
 * timed background-image cycle and sparkle frames. playTrack resets mainPlayer, prepares it
 * asynchronously, and then schedules progressRunnable, which refreshes the title, seek bar and
 * counters every 100 ms. When a pass ends, onCompletion moves to the next track, stops, or
 * replays, according to repeatLimit and endlessMode. The repeat counters are static and outlive an
 * instance, so resetPlayback clears them from several paths. The wallpaper button opens a tools
 * dialog, after any ready interstitial. Its confirm step makes part of the track a ringtone,
 * alarm, notification or contact tone, or sets bookImages[currentBook] as wallpaper.
 */
package com.dalbeza.sundarkand;

import app.core.CircleOrbitAnimation;
import app.core.CrashHandler;
import app.core.DoubleClickListener;
import app.core.NotificationHelper;
import app.core.TimeUtils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves as the completion listener for mainPlayer and the change listener for seekBar. The other
 * players get their own anonymous completion listeners in onCreate.
 */
public class MPA extends Activity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * READ_PHONE_STATE is requested at start so that phoneStateReceiver can pause playback during
     * calls.
     */
    private static final String[] phonePermissions = {
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Static. computeSegment writes the latest stuti position into it, in milliseconds.
     */
    private static int seekPosition;

    /**
     * introPlayer and endPlayer hold the same swipe sound, one for each side button. rainPlayer,
     * shrutiPlayer and bellPlayer repeat through completion listeners that call start again.
     * mainPlayer is created empty in onCreate, reset by playTrack for each track, and released and
     * set to null by stopAllMedia.
     */
    private MediaPlayer introPlayer, endPlayer, dialogPlayer, bellPlayer, rainPlayer, shrutiPlayer, mainPlayer;

    /**
     * Static and saved under "isNever". The No button of the rationale dialog sets it to false.
     * After that, a phone permission that is refused for good no longer reopens that dialog.
     */
    private static boolean neverAsk = true;

    /**
     * homeButton and resetButton appear together when panelOpen turns true, and they hide together
     * when the reset button clears it.
     */
    private Button showMenuButton, hideMenuButton, playPauseButton, moveButton, prevButton, nextButton, homeButton, resetButton, favoriteButton, wallpaperButton, listButton;

    private RelativeLayout leftPanel, centerPanel, rightPanel, bottomPanel, waveLayout;

    /**
     * pulseAnim and pulseAnimRight are loaded as separate instances, so each side button runs its
     * own. expandAnim and bounceAnim come from the same bounce resource. counterAnim is shared by
     * counterText and repeatText.
     */
    private Animation slideInLeftAnim, slideInRightAnim, fadeInTrack, fadeOutTrack, pulseAnim, bounceAnim, pulseAnimRight, expandAnim, collapseAnim, counterAnim;

    /**
     * With a repeat limit above 1, elapsedText shows the repeat count and totalText shows the
     * running time. With limit 1 they show the position and the duration.
     */
    private TextView titleText, elapsedText, totalText, counterText, repeatText;

    /**
     * dialogMode picks the confirm action: 1 ringtone, 2 alarm, 3 contact, 4 notification, 5
     * wallpaper. A tools button sets it before showToneDialog reads it. wallpaperTarget 0, 1 or 2
     * means home, lock or both. tabSelection 0 or 1 chooses proportional or screen-sized scaling
     * in setWallpaper.
     */
    private static int dialogMode = 0, wallpaperTarget = 0, tabSelection = 0;

    /**
     * True from animateTracks until advanceFrame or resetTrackAnimation hides the 51 buttons. A
     * single tap on playButton toggles according to this flag.
     */
    private boolean trackButtonsVisible = false;

    /**
     * panelOpen tells whether home and reset are shown; when it is false, playPauseButton goes to
     * playTrack(0). bellOn tells whether the bell and glow are on. orbiting tells whether
     * cardLayout is orbiting.
     */
    private boolean panelOpen = false, bellOn = false, orbiting = false;

    /**
     * After any apply method, exactly one flag is false: the one for the selected track. The chant
     * spinner therefore skips a choice that is already playing. Before any apply call, track 0 is
     * the excluded one.
     */
    private boolean sundarkandEnabled = false, bajrangEnabled = true, chalisaEnabled = true, aartiEnabled = true, ashtakEnabled = true, beejEnabled = true, gayatriEnabled = true, mantra1Enabled = true, mantra2Enabled = true, stutiEnabled = true;

    /**
     * Static delay between background images, in milliseconds. bottomPanel cycles it through 1000,
     * 3000, 5000, 10000 and 20000. backgroundRunnable reads it each time it reposts.
     */
    private static long updateIntervalMs = 5000;

    /**
     * Static. A value of 1 makes onCompletion go to the next track. Above 1, the track repeats
     * until currentRepeat reaches the limit. rightPanel sets it, and reset, back and onDestroy
     * restore 1.
     */
    private static int repeatLimit = 1;

    /**
     * ambientIndex is 0 none, 1 rain, 2 shruti; languageIndex is 0 Hindi, 1 English. Both are
     * saved as "sm" and "sl". playMode follows selectedIndex: progressRunnable copies it on every
     * tick, and prev and next step it along with the index.
     */
    private static int ambientIndex = 0, playMode = 0, languageIndex = 0;

    /**
     * Created once in onCreate from the activity's private preferences and reused by
     * savePreferences.
     */
    private SharedPreferences.Editor prefsEditor;

    private SharedPreferences prefs;

    /**
     * Created by startAnimations to post the delayed slide-in.
     */
    private Handler delayHandler;

    /**
     * Carries progressRunnable, which reposts itself every 100 ms. Only removing its callbacks
     * ends the chain, as playTrack, onCompletion and the reset button do.
     */
    private final Handler progressHandler = new Handler();

    /**
     * bookView shows the cycled image. overlayImage carries the glow animation while bellOn is
     * true.
     */
    private ImageView bookView, overlayImage;

    private LinearLayout cardLayout;

    /**
     * currentBook indexes bookImages and wraps from 14 to 0. setWallpaper fills screenWidth and
     * screenHeight. animationStep grows by 51 in each animateTracks call, and its parity decides
     * whether the travel size is measured again.
     */
    private int currentBook = 0, screenWidth = 0, screenHeight = 0, animationStep;

    /**
     * The seventh rightPanel step sets it and the next step clears it. While it is true and
     * repeatLimit is above 1, onCompletion replays without stopping and progressRunnable shows an
     * open count.
     */
    private boolean endlessMode = false;

    /**
     * A single tap on playButton toggles the 51 track buttons; a double or long tap changes its
     * frame. countButton shows the sparkle frames while the card orbits.
     */
    private Button playButton, rotateButton, countButton, sideButtonLeft, sideButtonRight;

    /**
     * Its percent, duration-format and scale results drive the time labels and seekBar, whose max
     * onPrepared sets to 100.
     */
    private TimeUtils progressCalculator;

    private SeekBar seekBar;

    /**
     * Set in onCreate according to API level: contact permissions plus audio media on 33 and up,
     * or external storage below 33. The ringtone, alarm, contact and notification tools check
     * these; the wallpaper tool does not.
     */
    private static String[] requiredPermissions;

    /**
     * Each show method builds a new Dialog and overwrites its field.
     */
    private Dialog soundDialog, toneDialog, toolsDialog, permissionDialog, infoDialog;

    /**
     * Non-null only when the telephony service exists. The same check guards both registering and
     * unregistering phoneStateReceiver.
     */
    private TelephonyManager telephonyManager;

    /**
     * Static, in milliseconds. onCompletion sets elapsedTime from lastPosition and the repeat
     * count, and progressRunnable adds the current position. Example: with a 60000 ms track and
     * limit 11, the first pass ends near lastPosition 60000. elapsedTime becomes 60000 × 1, so
     * 10000 ms into pass two accumulatedTime is 70000.
     */
    private static long lastPosition = 0, elapsedTime = 0, accumulatedTime = 0;

    /**
     * Static stuti counters. segmentIndex is the verse, 1 to 4, within the current pass, as given
     * by computeSegment. segmentCounter counts finished passes.
     */
    private static int segmentIndex = 0, segmentCounter = 0;

    /**
     * Static. onCompletion sets it to four times segmentCounter, so the verse count carries on
     * across passes. After two passes it is 8, and verse 3 then shows as repeat 11.
     */
    private static int loopCount = 0;

    /**
     * currentRepeat is the 1-based count of the current repetition, and resetPlayback returns it to
     * 1.
     */
    private static int currentRepeat = 1;

    /**
     * Looked up again from soundDialog each time it opens.
     */
    private Spinner ambientSpinner, chantSpinner, languageSpinner;

    /**
     * Static. The language spinner sets isHindi and isEnglish as a pair, and they pick the title
     * array. trackPlaying tells resumeMedia whether to restart mainPlayer.
     */
    static boolean isHindi = true, isEnglish = false, trackPlaying = false;

    /**
     * Static. onCompletion sets it when a counted run ends; playPauseButton then calls playTrack
     * instead of start. playTrack clears it.
     */
    private static boolean playbackCompleted = false;

    /**
     * Paused one second after the tools or tone dialog opens, and resumed by the paths that close
     * them.
     */
    private AdView bannerAd;

    FrameLayout adContainer;

    /**
     * Set to null after its ad is hidden. This lets showInterstitialThenDialog load another ad,
     * but only while MA.playerAdShown is false.
     */
    private MaxInterstitialAd interstitialAd;

    private AdRequest adRequest;

    /**
     * Static index, 0 to 9, shared by audioRawIds, audioDivisors, trackNames and trackTitlesHindi,
     * and also used for bookImages. onCreate copies it from MA.selectedIndex.
     */
    static int selectedIndex = 0;

    /**
     * Read once in onCreate.
     */
    Configuration configuration;

    /**
     * Both arrays have 51 slots, matching track_button_0 to track_button_50. The loops run from 0
     * to 50 inclusive.
     */
    private final Animation[] trackAnims = new Animation[51];

    private final Button[] trackButtons = new Button[51];

    /**
     * Measured from waveLayout in animateTracks and kept between calls.
     */
    private int travelDistance, travelHeight;

    /**
     * Both come from side_button_size, so the buttons are treated as square.
     */
    private float sideButtonWidth, sideButtonHeight;

    /**
     * Built by setWallpaper from the current book image.
     */
    private Bitmap wallpaperBitmap;

    /**
     * intervalStep starts at 3, so the first bottom-panel tap goes to step 4 (10 seconds). limitStep
     * starts at 1, so the first right-panel tap goes to step 2 (11 repeats).
     */
    private int frameIndex = 0, intervalStep = 3, limitStep = 1;

    /**
     * Created fresh each time the orbit starts.
     */
    private CircleOrbitAnimation rotationAnimation;

    /**
     * Shared by both sparkle runnables. Each tick of either one advances it through 1 to 6 and
     * then back to 0.
     */
    private int frameCounter = 0;

    /**
     * Bounds used by computeSegment, in milliseconds. Positions above minSeekPosition and up to
     * firstThreshold are verse 1, and each later range is one more verse, ending at
     * fourthThreshold.
     */
    private int minSeekPosition = 10;

    private int firstThreshold = 18000;

    private int secondThreshold = 32500;

    private int thirdThreshold = 46800;

    private int fourthThreshold = 75100;

    /**
     * Text of the last item picked in each sound-dialog spinner. The branches compare it with
     * literal entries, so the spinner strings must match them exactly.
     */
    private String languageChoice, ambientChoice, chantChoice;

    /**
     * Shows its notification in onPause and cancels it in onResume and onDestroy.
     */
    private NotificationHelper notificationHelper;

    /**
     * This receiver listens for phone-state broadcasts. It pauses on ringing or off-hook and
     * resumes when idle.
     */
    private final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {

        // pauseAllMedia leaves trackPlaying and bellOn unchanged. When the phone goes idle,
        // resumeMedia therefore restarts exactly what played before the call, and not a track the
        // user had paused.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras, or without a state, are ignored.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String state = extras.getString(TelephonyManager.EXTRA_STATE);
                if (state != null) {
                    if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                        pauseAllMedia();
                    } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                        resumeMedia();
                    } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                        pauseAllMedia();
                    }
                }
            }
        }
    };

    /**
     * Seven sparkle frames, indices 0 to 6, shared by both slideshow runnables.
     */
    private final int[] frameDrawables = {
            R.drawable.sparkle01,
            R.drawable.sparkle02,
            R.drawable.sparkle03,
            R.drawable.sparkle04,
            R.drawable.sparkle05,
            R.drawable.sparkle06,
            R.drawable.sparkle07
    };

    private final Handler slideshowHandler = new Handler();

    /**
     * The test frameCounter < 7 always holds, because the counter wraps at 7. Each tick therefore
     * shows the next frame: 5 becomes 6, and 6 becomes 7 and then 0.
     */
    private final Runnable slideshowRunnable = new Runnable() {
        public void run() {
            try {
                if (frameCounter < 7) {
                    frameCounter++;
                    if (frameCounter == 7) {
                        frameCounter = 0;
                    }
                    countButton.setBackgroundResource(frameDrawables[frameCounter]);
                }
                // Reposts itself every 100 ms. onResume and the orbit toggle start the chain;
                // onPause, back and onDestroy remove it.
                slideshowHandler.postDelayed(slideshowRunnable, 100);
            } catch (Exception e) {
                Log.e("MPA", String.valueOf(e));
            }
        }
    };

    private final Handler secondSlideshowHandler = new Handler();

    /**
     * Same loop as slideshowRunnable, but on showMenuButton, and it advances the same
     * frameCounter.
     */
    private final Runnable secondSlideshowRunnable = new Runnable() {
        public void run() {
            try {
                if (frameCounter < 7) {
                    frameCounter++;
                    if (frameCounter == 7) {
                        frameCounter = 0;
                    }
                    showMenuButton.setBackgroundResource(frameDrawables[frameCounter]);
                }
                secondSlideshowHandler.postDelayed(secondSlideshowRunnable, 100);
            } catch (Exception e) {
                Log.e("MPA", String.valueOf(e));
            }
        }
    };

    /**
     * Fifteen images. The first ten also match the tracks, since track changes show
     * bookImages[selectedIndex].
     */
    private final int[] bookImages = {
            R.drawable.f1,
            R.drawable.f2,
            R.drawable.f3,
            R.drawable.f4,
            R.drawable.f5,
            R.drawable.f6,
            R.drawable.f7,
            R.drawable.f8,
            R.drawable.f9,
            R.drawable.f10,
            R.drawable.f11,
            R.drawable.f12,
            R.drawable.f13,
            R.drawable.f14,
            R.drawable.f15
    };

    private final Handler backgroundHandler = new Handler();

    /**
     * Shows the next book image every updateIntervalMs, wrapping from 14 to 0. The delay is read
     * at each repost, so a new interval applies from the next cycle unless the chain is
     * rescheduled, as bottomPanel does.
     */
    private final Runnable backgroundRunnable = new Runnable() {
        public void run() {
            try {
                if (currentBook < 15) {
                    currentBook++;
                    if (currentBook == 15) {
                        currentBook = 0;
                    }
                    bookView.setBackgroundResource(bookImages[currentBook]);
                }
                backgroundHandler.postDelayed(backgroundRunnable, updateIntervalMs);
            } catch (Exception e) {
                Log.e("MPA", String.valueOf(e));
            }
        }
    };

    /**
     * The track order here matches audioDivisors, trackNames, trackTitlesHindi and the
     * chant-spinner branches. Index 9 is the stuti track, which is counted by verse.
     */
    private final int[] audioRawIds = {
            R.raw.sunder,
            R.raw.bajrang,
            R.raw.chalisa,
            R.raw.aarti,
            R.raw.ashtak,
            R.raw.beej,
            R.raw.gayatri,
            R.raw.hanuman_mantra,
            R.raw.mantra,
            R.raw.stuti
    };

    /**
     * The tone writers copy the available bytes divided by the track's entry. With 5,200,000
     * bytes, divisor 260 copies the first 20,000, and divisor 1 copies the whole resource.
     */
    private final int[] audioDivisors = {
            260,
            11,
            11,
            8,
            7,
            1,
            1,
            1,
            1,
            1
    };

    /**
     * English titles. They also form the tone file name, such as "Shri Hanuman Aarti.mp3", and the
     * TITLE matched by the API 29 delete.
     */
    private final String[] trackNames = {
            "Sundarkand",
            "Shri Bajrang Baan",
            "Shri Hanuman Chalisa",
            "Shri Hanuman Aarti",
            "Shri Hanuman Ashtak",
            "Shri Hanuman Beej Mantra",
            "Shri Hanuman Gayatri Mantra",
            "Shri Hanuman Mantra-1",
            "Shri Hanuman Mantra-2",
            "Shri Hanuman Stuti"
    };

    /**
     * Titles shown when isHindi is true, in audioRawIds order.
     */
    private final String[] trackTitlesHindi = {
            "सुन्दरकाण्ड",
            "श्री बजरंग बाण",
            "श्री हनुमान चालीसा",
            "श्री हनुमान आरती",
            "श्री हनुमान अष्टक",
            "श्री हनुमान बीज मंत्र",
            "श्री हनुमान गायत्री मंत्र",
            "श्री हनुमान मंत्र-१",
            "श्री हनुमान मंत्र-२",
            "श्री हनुमान स्तुति"
    };

    /**
     * Refreshes the display from mainPlayer every 100 ms. For the stuti track, it also ends a
     * repeat run once the verse count passes the limit. scheduleProgressUpdate starts it after a
     * track is prepared.
     */
    private final Runnable progressRunnable = new Runnable() {

        public void run() {
            // Keeps playMode equal to the playing index, so applyPlayMode and the chant spinner
            // start from it.
            playMode = selectedIndex;
            if (isHindi) {
                String title = trackTitlesHindi[selectedIndex];
                titleText.setText(title);
            } else if (isEnglish) {
                String title = trackNames[selectedIndex];
                titleText.setText(title);
            }
            // Both are in milliseconds. The seek bar receives the position as a share of the
            // duration.
            long duration = mainPlayer.getDuration();
            long position = mainPlayer.getCurrentPosition();
            int prog = progressCalculator.calculatePercent(position, duration);
            seekBar.setProgress(prog);

            // The branch order matters: limit 1 wins even in endless mode, and endless mode wins
            // over a counted limit.
            if (repeatLimit == 1) {

                elapsedText.setText(String.format("%s", progressCalculator.formatDuration(position)));
                totalText.setText(String.format("%s", progressCalculator.formatDuration(duration)));

            } else if (endlessMode) {
                // The stuti track counts its verses as separate repetitions
                if (selectedIndex == 9) {
                    // At position 40000 ms, computeSegment gives verse 3. After one finished pass
                    // loopCount is 4, so the count shown is 7.
                    computeSegment(position);
                    currentRepeat = loopCount + segmentIndex;
                }
                // lastPosition keeps the last position seen. onCompletion multiplies it by the
                // repeat count to carry elapsed time into the next pass.
                lastPosition = position;

                // Running time across all passes: elapsedTime from earlier passes plus the
                // position in this one.
                accumulatedTime = elapsedTime + position;

                elapsedText.setText(String.format("%s", currentRepeat));
                totalText.setText(String.format("%s", progressCalculator.formatDuration(accumulatedTime)));

            } else if (repeatLimit > 1) {

                long totalTime;

                if (selectedIndex == 9) {

                    computeSegment(position);

                    // One stuti pass counts as four repeats, so the expected total is a quarter of
                    // duration × limit. Duration 80000 ms and limit 11 give 220000 ms.
                    totalTime = duration * repeatLimit / 4;
                    currentRepeat = loopCount + segmentIndex;
                } else
                    totalTime = duration * repeatLimit;

                lastPosition = position;
                accumulatedTime = elapsedTime + position;

                if (selectedIndex == 9) {
                    // With limit 11, the third pass starts at loopCount 8. Verse 4 makes the count
                    // 12, which passes the limit and ends the run here rather than in
                    // onCompletion.
                    if (repeatLimit > 1 && currentRepeat > repeatLimit) {

                        segmentIndex = 0;

                        if (mainPlayer.isPlaying() && mainPlayer != null) {
                            mainPlayer.pause();
                            playPauseButton.setBackgroundResource(R.drawable.play1);
                        }
                        // Returns the player to position 0, so the next resume starts from the
                        // beginning.
                        if (mainPlayer != null) mainPlayer.seekTo(0);


                        trackPlaying = false;

                        // Clears the static counters, so the next run counts from 1 again.
                        resetPlayback();

                        progressHandler.removeCallbacks(progressRunnable);
                        progressHandler.removeCallbacksAndMessages(0);
                        seekBar.setProgress(0);
                        elapsedText.setText(getResources().getString(R.string.float5Check00));
                        totalText.setText(getResources().getString(R.string.float5Check00));

                        // Returning skips the repost at the end, which ends the chain.
                        return;
                    }
                }

                // Shows the count as current / limit and the time as running / expected total.
                elapsedText.setText(String.format("%s / %s", currentRepeat, repeatLimit));
                totalText.setText(String.format("%s / %s", progressCalculator.formatDuration(accumulatedTime), progressCalculator.formatDuration(totalTime)));

            }

            // Reposts itself; only removeCallbacks on progressHandler stops the chain.
            progressHandler.postDelayed(this, 100);
        }

    };

    /**
     * Shared debounce for many buttons. A guarded tap within 1000 ms of the last accepted one is
     * ignored, even if it hit a different button.
     */
    private long lastClickTime = 0;

    /**
     * Each of the ten apply methods clears the flag for its own track and sets the other nine. The
     * flag for track 0 is sundarkandEnabled, and the rest follow audioRawIds order.
     */
    private void applySundarkand() {
        try {
            sundarkandEnabled = false;
            bajrangEnabled = true;
            chalisaEnabled = true;
            aartiEnabled = true;
            ashtakEnabled = true;
            beejEnabled = true;
            gayatriEnabled = true;
            mantra1Enabled = true;
            mantra2Enabled = true;
            stutiEnabled = true;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    private void applyBajrang() {
        try {
            sundarkandEnabled = true;
            bajrangEnabled = false;
            chalisaEnabled = true;
            aartiEnabled = true;
            ashtakEnabled = true;
            beejEnabled = true;
            gayatriEnabled = true;
            mantra1Enabled = true;
            mantra2Enabled = true;
            stutiEnabled = true;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    private void applyChalisa() {
        try {
            sundarkandEnabled = true;
            bajrangEnabled = true;
            chalisaEnabled = false;
            aartiEnabled = true;
            ashtakEnabled = true;
            beejEnabled = true;
            gayatriEnabled = true;
            mantra1Enabled = true;
            mantra2Enabled = true;
            stutiEnabled = true;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    private void applyAarti() {
        try {
            sundarkandEnabled = true;
            bajrangEnabled = true;
            chalisaEnabled = true;
            aartiEnabled = false;
            ashtakEnabled = true;
            beejEnabled = true;
            gayatriEnabled = true;
            mantra1Enabled = true;
            mantra2Enabled = true;
            stutiEnabled = true;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    private void applyAshtak() {
        try {
            sundarkandEnabled = true;
            bajrangEnabled = true;
            chalisaEnabled = true;
            aartiEnabled = true;
            ashtakEnabled = false;
            beejEnabled = true;
            gayatriEnabled = true;
            mantra1Enabled = true;
            mantra2Enabled = true;
            stutiEnabled = true;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    private void applyBeej() {
        try {
            sundarkandEnabled = true;
            bajrangEnabled = true;
            chalisaEnabled = true;
            aartiEnabled = true;
            ashtakEnabled = true;
            beejEnabled = false;
            gayatriEnabled = true;
            mantra1Enabled = true;
            mantra2Enabled = true;
            stutiEnabled = true;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    private void applyGayatri() {
        try {
            sundarkandEnabled = true;
            bajrangEnabled = true;
            chalisaEnabled = true;
            aartiEnabled = true;
            ashtakEnabled = true;
            beejEnabled = true;
            gayatriEnabled = false;
            mantra1Enabled = true;
            mantra2Enabled = true;
            stutiEnabled = true;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    private void applyMantra1() {
        try {
            sundarkandEnabled = true;
            bajrangEnabled = true;
            chalisaEnabled = true;
            aartiEnabled = true;
            ashtakEnabled = true;
            beejEnabled = true;
            gayatriEnabled = true;
            mantra1Enabled = false;
            mantra2Enabled = true;
            stutiEnabled = true;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    private void applyMantra2() {
        try {
            sundarkandEnabled = true;
            bajrangEnabled = true;
            chalisaEnabled = true;
            aartiEnabled = true;
            ashtakEnabled = true;
            beejEnabled = true;
            gayatriEnabled = true;
            mantra1Enabled = true;
            mantra2Enabled = false;
            stutiEnabled = true;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    private void applyStuti() {
        try {
            sundarkandEnabled = true;
            bajrangEnabled = true;
            chalisaEnabled = true;
            aartiEnabled = true;
            ashtakEnabled = true;
            beejEnabled = true;
            gayatriEnabled = true;
            mantra1Enabled = true;
            mantra2Enabled = true;
            stutiEnabled = false;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Chooses the apply method by playMode, so prev and next step playMode along with
     * selectedIndex first. A value outside 0 to 9 leaves the flags unchanged.
     */
    private void applyPlayMode() {
        try {
            if (playMode == 0) applySundarkand();
            else if (playMode == 1) applyBajrang();
            else if (playMode == 2) applyChalisa();
            else if (playMode == 3) applyAarti();
            else if (playMode == 4) applyAshtak();
            else if (playMode == 5) applyBeej();
            else if (playMode == 6) applyGayatri();
            else if (playMode == 7) applyMantra1();
            else if (playMode == 8) applyMantra2();
            else if (playMode == 9) applyStuti();
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Scales bookImages[currentBook] to the screen and hands it to WallpaperManager for the target
     * picked in the tone dialog. Errors are only logged, and no toast shows on failure.
     */
    private void setWallpaper() {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(
                    getApplicationContext());

            Display display = getWindowManager().getDefaultDisplay();

            Point size = new Point();

            try {
                // If this fails, screenWidth and screenHeight keep their previous values, which
                // are 0 before the first success.
                display.getSize(size);

                screenWidth = size.x;

                screenHeight = size.y;

            } catch (Exception e) {
                Log.e("MPA", String.valueOf(e));
            }

            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), bookImages[currentBook]);

            // The full-image mode keeps this ratio. A 1000 × 1500 image gives 0.667, so at width
            // 1080 the height is 1620.
            float aspectRatio = (float) originalBitmap.getWidth() / originalBitmap.getHeight();

            int newWidth = screenWidth;

            int newHeight = (int) (newWidth / aspectRatio);

            // On API 24 and up, tabSelection 1 scales to the exact screen size, which stretches an
            // image whose ratio differs from the screen's. Below 24, that scaling is the only
            // mode.
            if (Build.VERSION.SDK_INT >= 24) {

                if (tabSelection == 0) {
                    //Full Image
                    wallpaperBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
                } else {
                    //Crop Image
                    originalBitmap = BitmapFactory.decodeResource(getResources(), bookImages[currentBook]);
                    wallpaperBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenHeight, true);
                }
            } else {
                //Crop Image
                originalBitmap = BitmapFactory.decodeResource(getResources(), bookImages[currentBook]);
                wallpaperBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenHeight, true);
            }

            wallpaperManager.setWallpaperOffsetSteps(1, 1);

            wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);

            try {
                if (Build.VERSION.SDK_INT >= 24) {

                    // FLAG_SYSTEM targets the home screen and FLAG_LOCK the lock screen. Target 2
                    // uses the flagless setBitmap, which applies to both.
                    if (wallpaperTarget == 0) {

                        wallpaperManager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                        Toast.makeText(this, "Wallpaper has been set on home screen!", Toast.LENGTH_SHORT).show();

                    } else if (wallpaperTarget == 1) {

                        wallpaperManager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK);
                        Toast.makeText(this, "Wallpaper has been set on lock screen!", Toast.LENGTH_SHORT).show();

                    } else if (wallpaperTarget == 2) {

                        wallpaperManager.setBitmap(wallpaperBitmap);
                        Toast.makeText(this, "Wallpaper has been set on both screen!", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    wallpaperManager.setBitmap(wallpaperBitmap);
                    Toast.makeText(this, "Wallpaper has been set successfully!", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                Log.e("MPA", String.valueOf(e));
            }
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Opens the non-cancelable tools dialog, so it closes only through its buttons. The ringtone,
     * alarm, contact and notification buttons check permissions first, and leave the dialog open
     * when they have to ask.
     */
    private void showToolsDialog() {
        try {
            if (Build.VERSION.SDK_INT >= 36) {
                toolsDialog = new Dialog(MPA.this, R.style.BottomDialogTheme);
            } else {
                toolsDialog = new Dialog(MPA.this, R.style.Theme_Custom_Base);
            }
            toolsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            toolsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            toolsDialog.setContentView(R.layout.dialog_tools);
            toolsDialog.setTitle("");
            toolsDialog.setCanceledOnTouchOutside(false);
            toolsDialog.setCancelable(false);
            toolsDialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            toolsDialog.show();

            // After one second, pauses the banner and freezes the image cycle, so setWallpaper
            // later uses the image that was showing.
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    if (bannerAd != null) {
                        bannerAd.pause();
                    }
                    cancelBackgroundCycle();
                }
            }, 1000);

            Button soundButton = toolsDialog.findViewById(R.id.sound_button);//Sound settings

            soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Taps within 1000 ms of lastClickTime are dropped.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        toolsDialog.dismiss();

                        // Restores the media that showInterstitialThenDialog paused. The banner
                        // stays paused until the sound dialog's back button resumes it.
                        resumeMedia();

                        scheduleBackgroundCycle();

                        showSoundDialog();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            Button setRingtoneButton = toolsDialog.findViewById(R.id.ringtone_button);//Ringtone

            setRingtoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // dialogMode is set before the checks, so after a permission or settings
                        // round trip the next tap reaches showToneDialog with the right mode. With
                        // request code 1, onRequestPermissionsResult moves on to
                        // requestWriteSettings once every permission is granted.
                        dialogMode = 1;

                        if (hasMissingPermissions(MPA.this, requiredPermissions)) {
                            ActivityCompat.requestPermissions(MPA.this, requiredPermissions, 1);
                            return;
                        }

                        // Setting a default tone needs WRITE_SETTINGS. requestWriteSettings opens
                        // that settings page with code 2, and the user taps again after returning.
                        if (!Settings.System.canWrite(MPA.this)) {
                            requestWriteSettings();
                            return;
                        }

                        toolsDialog.dismiss();

                        showToneDialog();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            Button setAlarmButton = toolsDialog.findViewById(R.id.alarm_button);//Alarm

            setAlarmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // Same checks as the ringtone button, with mode 2.
                        dialogMode = 2;

                        if (hasMissingPermissions(MPA.this, requiredPermissions)) {
                            ActivityCompat.requestPermissions(MPA.this, requiredPermissions, 1);
                            return;
                        }

                        if (!Settings.System.canWrite(MPA.this)) {
                            requestWriteSettings();
                            return;
                        }

                        toolsDialog.dismiss();

                        showToneDialog();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            Button assignContactButton = toolsDialog.findViewById(R.id.contact_button);//Contact

            assignContactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // Same checks as the ringtone button, with mode 3.
                        dialogMode = 3;

                        if (hasMissingPermissions(MPA.this, requiredPermissions)) {
                            ActivityCompat.requestPermissions(MPA.this, requiredPermissions, 1);
                            return;
                        }

                        if (!Settings.System.canWrite(MPA.this)) {
                            requestWriteSettings();
                            return;
                        }

                        toolsDialog.dismiss();

                        showToneDialog();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            Button setNotificationButton = toolsDialog.findViewById(R.id.notification_button);//Notification

            setNotificationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // Same checks as the ringtone button, with mode 4.
                        dialogMode = 4;

                        if (hasMissingPermissions(MPA.this, requiredPermissions)) {
                            ActivityCompat.requestPermissions(MPA.this, requiredPermissions, 1);
                            return;
                        }

                        if (!Settings.System.canWrite(MPA.this)) {
                            requestWriteSettings();
                            return;
                        }

                        toolsDialog.dismiss();

                        showToneDialog();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            Button setWallpaperButton = toolsDialog.findViewById(R.id.set_wallpaper_button);//Wallpaper

            setWallpaperButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // Wallpaper mode skips both permission checks.
                        dialogMode = 5;

                        toolsDialog.dismiss();

                        showToneDialog();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            Button cancelDialogButton = toolsDialog.findViewById(R.id.cancel_button);//Cancel

            cancelDialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // Cancel restores what opening the dialog paused: the media, the image
                        // cycle and the banner.
                        toolsDialog.dismiss();

                        resumeMedia();

                        scheduleBackgroundCycle();

                        if (bannerAd != null) bannerAd.resume();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });
        } catch (NullPointerException e) {
            // Only NullPointerException is caught here; any other exception goes to the caller.
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Converts the display width to density-independent pixels for an adaptive banner. For
     * example, 1080 px at density 2.625 gives 411 dp.
     */
    private AdSize buildAdSize() {

        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float widthPx = outMetrics.widthPixels;

        float density = outMetrics.density;

        int adWidth = (int) (widthPx / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Does nothing if the permission is already granted. Otherwise it opens the per-app
     * WRITE_SETTINGS page with request code 2, and onActivityResult only reports that result with
     * a toast.
     */
    private void requestWriteSettings() {
        if (!Settings.System.canWrite(this)) {
            Toast.makeText(this, "Please enable this permission for " + getApplicationInfo().loadLabel(getPackageManager()).toString(), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Returns true at the first permission that is not granted; an empty list gives false.
     */
    private boolean hasMissingPermissions(Context context, String... name) {

        for (String s : name)

            if (ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED)

                return true;

        return false;

    }

    /**
     * Writes the same keys that loadPreferences reads. commit writes synchronously before the
     * activity carries on pausing or closing.
     */
    private void savePreferences() {
        try {
            prefsEditor.putBoolean("isNever", neverAsk);
            prefsEditor.putBoolean("isH", isHindi);
            prefsEditor.putBoolean("isE", isEnglish);
            prefsEditor.putInt("sm", ambientIndex);
            prefsEditor.putInt("sl", languageIndex);
            prefsEditor.commit();
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Returns true only on the very first call for this activity's preferences, and records
     * "RanBefore" at once, so the info dialog appears a single time.
     */
    private boolean checkFirstRun() {

        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        boolean ranBefore = prefs.getBoolean("RanBefore", false);

        if (!ranBefore) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("RanBefore", true);
            edit.apply();
        }

        return !ranBefore;
    }

    /**
     * Reports whether an active network is available. It returns false when the service is missing
     * or no network is active.
     */
    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable();
        }

        return false;
    }

    /**
     * Runs on every onResume. The defaults match the fields' initial values, so a first start
     * behaves as it did before any save.
     */
    private void loadPreferences() {
        try {
            neverAsk = prefs.getBoolean("isNever", true);
            isHindi = prefs.getBoolean("isH", true);
            isEnglish = prefs.getBoolean("isE", false);
            ambientIndex = prefs.getInt("sm", 0);
            languageIndex = prefs.getInt("sl", 0);

        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Like applyPlayMode, but keyed on selectedIndex. The chant spinner calls it first so that the
     * flags reflect the track that is playing.
     */
    private void applyTrackMode() {
        try {
            if (selectedIndex == 0) applySundarkand();
            else if (selectedIndex == 1) applyBajrang();
            else if (selectedIndex == 2) applyChalisa();
            else if (selectedIndex == 3) applyAarti();
            else if (selectedIndex == 4) applyAshtak();
            else if (selectedIndex == 5) applyBeej();
            else if (selectedIndex == 6) applyGayatri();
            else if (selectedIndex == 7) applyMantra1();
            else if (selectedIndex == 8) applyMantra2();
            else if (selectedIndex == 9) applyStuti();
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Sets the adaptive size before loadAd, because AdView needs a size before its first load.
     */
    private void loadBannerAd() {
        AdSize adSize = buildAdSize();
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Creates a new interstitial with an empty listener and loads it. showInterstitialThenDialog
     * replaces the listener when it shows the ad.
     */
    private void loadInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Opens the sound settings: spinners for the ambient loop, chant and language, plus a back
     * button. The dialog is non-cancelable, so only back closes it.
     */
    private void showSoundDialog() {
        try {
            if (Build.VERSION.SDK_INT >= 36) {
                soundDialog = new Dialog(MPA.this, R.style.BottomDialogTheme);
            } else {
                soundDialog = new Dialog(MPA.this, R.style.Theme_Custom_Base);
            }
            soundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            soundDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            soundDialog.setContentView(R.layout.dialog_sound_settings);
            soundDialog.setTitle("");
            soundDialog.setCanceledOnTouchOutside(false);
            soundDialog.setCancelable(false);
            soundDialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            soundDialog.show();
            try {
                ambientSpinner = soundDialog.findViewById(R.id.ambient_spinner);
                // The spinners open at the stored choices: ambientIndex, playMode and
                // languageIndex.
                ambientSpinner.setSelection(ambientIndex);
                ambientSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView parent, View view, int position, long id) {

                        ambientChoice = parent.getItemAtPosition(position).toString();

                        // None pauses both loops. Rain and Shruti each pause the other before
                        // starting their own, so this spinner never leaves the two playing
                        // together.
                        if (ambientChoice.equals("None")) {

                            if (rainPlayer != null && rainPlayer.isPlaying()) rainPlayer.pause();
                            if (shrutiPlayer != null && shrutiPlayer.isPlaying()) shrutiPlayer.pause();

                            ambientIndex = 0;

                        } else if (ambientChoice.equals("Rain")) {

                            if (shrutiPlayer != null && shrutiPlayer.isPlaying()) shrutiPlayer.pause();
                            if (rainPlayer != null) rainPlayer.start();

                            ambientIndex = 1;

                        } else if (ambientChoice.equals("Shruti")) {

                            if (rainPlayer != null && rainPlayer.isPlaying()) rainPlayer.pause();
                            if (shrutiPlayer != null) shrutiPlayer.start();

                            ambientIndex = 2;

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView parent) {
                        // Do nothing.
                    }
                });
            } catch (Exception e) {
                Log.e("MPA", String.valueOf(e));
            }
            try {
                chantSpinner = soundDialog.findViewById(R.id.chant_spinner);
                chantSpinner.setSelection(playMode);
                chantSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView parent, View view, int position, long id) {

                        // Refreshes the flags, then records previousIndex so that a change of
                        // track can be detected after the branch runs.
                        applyTrackMode();
                        int previousIndex = selectedIndex;

                        chantChoice = parent.getItemAtPosition(position).toString();

                        // Each branch plays only if its flag allows it, then updates the index,
                        // image, panel buttons, playMode and flags. playTrack receives the index
                        // directly, so selectedIndex can change after the call.
                        if (chantChoice.equals("Sundarkand")) {
                            if (sundarkandEnabled) {
                                playTrack(0);
                                selectedIndex = 0;
                                bookView.setBackgroundResource(bookImages[selectedIndex]);
                                showMenuButtons();
                                playMode = 0;
                                applySundarkand();
                            }
                        } else if (chantChoice.equals("Bajrang Baan")) {
                            if (bajrangEnabled) {
                                playTrack(1);
                                selectedIndex = 1;
                                bookView.setBackgroundResource(bookImages[selectedIndex]);
                                showMenuButtons();
                                playMode = 1;
                                applyBajrang();
                            }
                        } else if (chantChoice.equals("Hanuman Chalisa")) {
                            if (chalisaEnabled) {
                                playTrack(2);
                                selectedIndex = 2;
                                bookView.setBackgroundResource(bookImages[selectedIndex]);
                                showMenuButtons();
                                playMode = 2;
                                applyChalisa();
                            }
                        } else if (chantChoice.equals("Hanuman Aarti")) {
                            if (aartiEnabled) {
                                playTrack(3);
                                selectedIndex = 3;
                                bookView.setBackgroundResource(bookImages[selectedIndex]);
                                showMenuButtons();
                                playMode = 3;
                                applyAarti();
                            }
                        } else if (chantChoice.equals("Hanuman Ashtak")) {
                            if (ashtakEnabled) {
                                playTrack(4);
                                selectedIndex = 4;
                                bookView.setBackgroundResource(bookImages[selectedIndex]);
                                showMenuButtons();
                                playMode = 4;
                                applyAshtak();
                            }
                        } else if (chantChoice.equals("Hanuman Beej Mantra")) {
                            if (beejEnabled) {
                                playTrack(5);
                                selectedIndex = 5;
                                bookView.setBackgroundResource(bookImages[selectedIndex]);
                                showMenuButtons();
                                playMode = 5;
                                applyBeej();
                            }
                        } else if (chantChoice.equals("Hanuman Gayatri Mantra")) {
                            if (gayatriEnabled) {
                                playTrack(6);
                                selectedIndex = 6;
                                bookView.setBackgroundResource(bookImages[selectedIndex]);
                                showMenuButtons();
                                playMode = 6;
                                applyGayatri();
                            }
                        } else if (chantChoice.equals("Hanuman Mantra-1")) {
                            if (mantra1Enabled) {
                                playTrack(7);
                                selectedIndex = 7;
                                bookView.setBackgroundResource(bookImages[selectedIndex]);
                                showMenuButtons();
                                playMode = 7;
                                applyMantra1();
                            }
                        } else if (chantChoice.equals("Hanuman Mantra-2")) {
                            if (mantra2Enabled) {
                                playTrack(8);
                                selectedIndex = 8;
                                bookView.setBackgroundResource(bookImages[selectedIndex]);
                                showMenuButtons();
                                playMode = 8;
                                applyMantra2();
                            }
                        } else if (chantChoice.equals("Hanuman Stuti")) {
                            if (stutiEnabled) {
                                playTrack(9);
                                selectedIndex = 9;
                                bookView.setBackgroundResource(bookImages[selectedIndex]);
                                showMenuButtons();
                                playMode = 9;
                                applyStuti();
                            }
                        }
                        // Changing track clears the repeat counters, as next and previous do.
                        if (selectedIndex != previousIndex) resetPlayback();

                    }

                    @Override
                    public void onNothingSelected(AdapterView parent) {
                        // Do nothing.
                    }
                });
            } catch (Exception e) {
                Log.e("MPA", String.valueOf(e));
            }
            try {
                languageSpinner = soundDialog.findViewById(R.id.language_spinner);
                languageSpinner.setSelection(languageIndex);
                languageSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView parent, View view, int position, long id) {

                        languageChoice = parent.getItemAtPosition(position).toString();

                        // The title switches on the next progressRunnable tick.
                        if (languageChoice.equals("Hindi")) {
                            isHindi = true;
                            isEnglish = false;
                            languageIndex = 0;

                        } else if (languageChoice.equals("English")) {
                            isHindi = false;
                            isEnglish = true;
                            languageIndex = 1;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView parent) {
                        // Do nothing.
                    }
                });
            } catch (Exception e) {
                Log.e("MPA", String.valueOf(e));
            }
            try {
                Button backButton = soundDialog.findViewById(R.id.back_button);//Back

                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Back resumes only the banner. The media was already resumed when the
                            // tools dialog's sound button opened this dialog.
                            soundDialog.dismiss();
                            if (bannerAd != null) bannerAd.resume();
                        } catch (Exception e) {
                            Log.e("MPA", String.valueOf(e));
                        }
                    }
                });
            } catch (NullPointerException e) {
                Log.e("MPA", String.valueOf(e));
            }
        } catch (NullPointerException e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Shown after a permission is refused with do-not-ask. Its settings button opens the app
     * details page, which is the only place left to grant it.
     */
    private void showPermissionDenied() {
        try {
            if (Build.VERSION.SDK_INT >= 36) {
                permissionDialog = new Dialog(MPA.this, R.style.BottomDialogTheme);
            } else {
                permissionDialog = new Dialog(MPA.this, R.style.Theme_Custom_Base);
            }
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            permissionDialog.setContentView(R.layout.dialog_denied);
            permissionDialog.setTitle("");
            permissionDialog.setCanceledOnTouchOutside(true);
            permissionDialog.setCancelable(true);
            permissionDialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            permissionDialog.show();
            ImageView permissionDialogCancelButton = permissionDialog.findViewById(R.id.close_dialog);
            permissionDialogCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        permissionDialog.dismiss();
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            Button settingsButton = permissionDialog.findViewById(R.id.settings_button);//Settings

            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        openAppSettings();
                        permissionDialog.dismiss();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });
        } catch (NullPointerException e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Pauses the track, the bell and both ambient loops without touching trackPlaying or bellOn,
     * so resumeMedia can later restore the same set.
     */
    private void pauseAllMedia() {
        if (mainPlayer != null) {
            if (mainPlayer.isPlaying()) mainPlayer.pause();
        }
        if (bellPlayer != null) {
            if (bellPlayer.isPlaying()) bellPlayer.pause();
        }
        if (rainPlayer != null) {
            if (rainPlayer.isPlaying()) rainPlayer.pause();
        }
        if (shrutiPlayer != null) {
            if (shrutiPlayer.isPlaying()) shrutiPlayer.pause();
        }
    }

    /**
     * Explains why the phone permission is needed. No clears neverAsk, and savePreferences saves
     * that, so this dialog is not offered again.
     */
    private void showPermissionRationale() {
        try {
            if (Build.VERSION.SDK_INT >= 36) {
                permissionDialog = new Dialog(MPA.this, R.style.BottomDialogTheme);
            } else {
                permissionDialog = new Dialog(MPA.this, R.style.Theme_Custom_Base);
            }
            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            permissionDialog.setContentView(R.layout.dialog_permission);
            permissionDialog.setTitle("");
            permissionDialog.setCanceledOnTouchOutside(true);
            permissionDialog.setCancelable(true);
            permissionDialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            permissionDialog.show();
            ImageView permissionDialogCancelButton = permissionDialog.findViewById(R.id.close_dialog);
            permissionDialogCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        permissionDialog.dismiss();
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            Button noButton = permissionDialog.findViewById(R.id.no_button);//No

            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        neverAsk = false;
                        permissionDialog.dismiss();
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            Button settingsButton = permissionDialog.findViewById(R.id.settings_button);//Settings

            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        openAppSettings();
                        permissionDialog.dismiss();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });
        } catch (NullPointerException e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Stops every sound, releases mainPlayer and sets it to null, and clears the glow and favorite
     * state. Both back paths and onDestroy call it.
     */
    private void stopAllMedia() {
        // Stop intro player
        if (introPlayer != null) {
            if (introPlayer.isPlaying()) introPlayer.stop();
        }
        // Stop end player
        if (endPlayer != null) {
            if (endPlayer.isPlaying()) endPlayer.stop();
        }
        // Stop dialog player
        if (dialogPlayer != null) {
            if (dialogPlayer.isPlaying()) dialogPlayer.stop();
        }
        // Stop rain player
        if (rainPlayer != null) {
            if (rainPlayer.isPlaying()) rainPlayer.stop();
        }
        // Stop shruti player
        if (shrutiPlayer != null) {
            if (shrutiPlayer.isPlaying()) shrutiPlayer.stop();
        }
        // Stop and release main player

        if (mainPlayer != null) {
            if (mainPlayer.isPlaying()) {
                mainPlayer.stop();
                trackPlaying = false;
                playPauseButton.setBackgroundResource(R.drawable.play1);
            }
            // Releasing frees the player's resources, and the null lets checks such as the one in
            // resumeMedia skip it.
            mainPlayer.release();
            mainPlayer = null;
        }
        overlayImage.clearAnimation();
        overlayImage.setVisibility(View.INVISIBLE);
        // Stop bell player
        if (bellPlayer != null) {
            if (bellPlayer.isPlaying()) bellPlayer.stop();
        }
        // Reset favorite button state
        favoriteButton.setBackgroundResource(R.drawable.heart_filla);
        bellOn = false;
    }

    /**
     * Opens this app's details page in a new task that is kept out of history and recents.
     */
    private void openAppSettings() {
        try {

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);

        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Called from onResume and after each dialog closes, so the image cycle resumes with the
     * current interval.
     */
    private void scheduleBackgroundCycle() {
        // A pending cycle is dropped first, so only one chain runs.
        backgroundHandler.removeCallbacks(backgroundRunnable);
        backgroundHandler.postDelayed(backgroundRunnable, updateIntervalMs);
    }

    /**
     * Only the sources whose flags are set restart: the track if trackPlaying, the bell if bellOn,
     * and the ambient loop chosen by ambientIndex.
     */
    private void resumeMedia() {
        if (trackPlaying) if (mainPlayer != null) mainPlayer.start();
        if (bellOn) if (bellPlayer != null) bellPlayer.start();
        if (ambientIndex != 0) {
            if (ambientIndex == 1) if (rainPlayer != null) rainPlayer.start();
            if (ambientIndex == 2) if (shrutiPlayer != null) shrutiPlayer.start();
        }
    }

    /**
     * Confirm dialog for the action in dialogMode, which also supplies its title. In mode 5 on API
     * 24 and up, it shows tabs for the wallpaper target and the scaling.
     */
    private void showToneDialog() {
        try {
            if (Build.VERSION.SDK_INT >= 36) {
                toneDialog = new Dialog(MPA.this, R.style.BottomDialogTheme);
            } else {
                toneDialog = new Dialog(MPA.this, R.style.Theme_Custom_Base);
            }
            toneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            toneDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            toneDialog.setContentView(R.layout.dialog_tone);
            toneDialog.setTitle("");
            toneDialog.setCanceledOnTouchOutside(false);
            toneDialog.setCancelable(false);
            toneDialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            toneDialog.show();

            // The banner pauses one second after the dialog opens, as in showToolsDialog.
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    if (bannerAd != null) {
                        bannerAd.pause();
                    }
                }
            }, 1000);

            TextView dialogTitle = toneDialog.findViewById(R.id.dialog_title);

            if (dialogMode == 1) {

                dialogTitle.setText(getResources().getString(R.string.select_ringtone_name));

            } else if (dialogMode == 2) {

                dialogTitle.setText(getResources().getString(R.string.select_alarm_tone_name));

            } else if (dialogMode == 3) {

                dialogTitle.setText(getResources().getString(R.string.select_contact));

            } else if (dialogMode == 4) {

                dialogTitle.setText(getResources().getString(R.string.select_notification_tone_name));

            } else if (dialogMode == 5) {

                dialogTitle.setText(getResources().getString(R.string.set_wallpaper_name));

                if (Build.VERSION.SDK_INT >= 24) {
                    RelativeLayout screenTabsLayout = toneDialog.findViewById(R.id.screen_tabs_container);
                    RelativeLayout imageTabsLayout = toneDialog.findViewById(R.id.image_tabs_container);

                    screenTabsLayout.setVisibility(View.VISIBLE);
                    imageTabsLayout.setVisibility(View.VISIBLE);

                    TabLayout screenTabs = toneDialog.findViewById(R.id.screen_tabs);

                    // Reads the preselected tabs now, because the listeners fire only on a change.
                    wallpaperTarget = screenTabs.getSelectedTabPosition();
                    // Listen for tab changes
                    screenTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            // Not used
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            // Not used
                        }

                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            switch (tab.getPosition()) {
                                case 0:
                                    wallpaperTarget = 0; // HomeScreen
                                    break;
                                case 1:
                                    wallpaperTarget = 1; // LockScreen
                                    break;
                                case 2:
                                    wallpaperTarget = 2; // Both Screen
                                    break;
                            }
                        }
                    });

                    TabLayout imageTabs = toneDialog.findViewById(R.id.image_tabs);
                    tabSelection = imageTabs.getSelectedTabPosition();

                    imageTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            // Not used
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            // Not used
                        }

                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            switch (tab.getPosition()) {
                                case 0:
                                    tabSelection = 0;//Full Image
                                    break;
                                case 1:
                                    tabSelection = 1;//Crop Image
                                    break;
                            }
                        }
                    });
                }
            }

            // Closes without any action and restores the banner, the media and the image cycle.
            Button cancelButton = toneDialog.findViewById(R.id.cancel_tone_button);//Cancel

            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        toneDialog.dismiss();

                        if (bannerAd != null) bannerAd.resume();

                        resumeMedia();

                        scheduleBackgroundCycle();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }

                }
            });

            Button confirmButton = toneDialog.findViewById(R.id.confirm_button);//Confirm

            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // Each mode copies the selected track into a tone, or sets the wallpaper,
                        // and then closes. Mode 3 stays open until the contact picker returns.
                        if (dialogMode == 1) {

                            if (setRingtone(audioRawIds[selectedIndex]))
                                Toast.makeText(getApplicationContext(), "Ringtone has been set!", Toast.LENGTH_SHORT).show();

                            toneDialog.dismiss();
                            if (bannerAd != null) bannerAd.resume();

                            resumeMedia();
                            scheduleBackgroundCycle();

                        } else if (dialogMode == 2) {

                            // After the alarm tone is set, opens the clock app's set-alarm screen.
                            // A missing handler is only logged.
                            if (writeAlarmTone(audioRawIds[selectedIndex]))
                                Toast.makeText(getApplicationContext(), "Alarm tone has been set!", Toast.LENGTH_SHORT).show();

                            toneDialog.dismiss();
                            resumeMedia();

                            //Set alarm
                            try {
                                Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getApplicationContext().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Log.e("MPA", String.valueOf(e));
                            }

                        } else if (dialogMode == 3) {

                            // The contact is chosen in another activity. onActivityResult with
                            // code 3 writes the tone, assigns it and closes this dialog.
                            pickContact();

                        } else if (dialogMode == 4) {

                            if (writeNotificationTone(audioRawIds[selectedIndex]))
                                Toast.makeText(getApplicationContext(), "Notification tone has been set!", Toast.LENGTH_SHORT).show();

                            toneDialog.dismiss();
                            if (bannerAd != null) bannerAd.resume();

                            resumeMedia();
                            scheduleBackgroundCycle();

                        } else if (dialogMode == 5) {

                            setWallpaper();

                            toneDialog.dismiss();
                            if (bannerAd != null) bannerAd.resume();

                            resumeMedia();
                            scheduleBackgroundCycle();
                        }
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });
        } catch (NullPointerException e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Two seconds after the call, slides the side buttons, the four panels, the move button and
     * the play button into place over 500 ms and makes them visible. Fill-after keeps each view at
     * its end position.
     */
    private void startAnimations() {
        try {
            delayHandler = new Handler();
            Runnable runnable = new Runnable() {

                public void run() {

                    // Set on left side button
                    slideInLeftAnim = new TranslateAnimation(-getResources().getDimension(R.dimen.side_button_size), 0, 0, 0);
                    slideInLeftAnim.setDuration(500);
                    slideInLeftAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    sideButtonLeft.startAnimation(slideInLeftAnim);
                    slideInLeftAnim.setFillEnabled(true);
                    slideInLeftAnim.setFillAfter(true);
                    // Set on right side button
                    slideInRightAnim = new TranslateAnimation(getResources().getDimension(R.dimen.side_button_size), 0, 0, 0);
                    slideInRightAnim.setDuration(500);
                    slideInRightAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    sideButtonRight.startAnimation(slideInRightAnim);
                    slideInRightAnim.setFillEnabled(true);
                    slideInRightAnim.setFillAfter(true);

                    // Panels enter from panel_offset away: left and center from below, right from
                    // the left, and bottom from the right.
                    Animation leftPanelAnim = new TranslateAnimation(0, 0, getResources().getDimension(R.dimen.panel_offset), 0);
                    leftPanelAnim.setDuration(500);
                    leftPanelAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    leftPanel.startAnimation(leftPanelAnim);
                    leftPanelAnim.setFillEnabled(true);
                    leftPanelAnim.setFillAfter(true);

                    Animation rightPanelAnim = new TranslateAnimation(-getResources().getDimension(R.dimen.panel_offset), 0, 0, 0);
                    rightPanelAnim.setDuration(500);
                    rightPanelAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    rightPanel.startAnimation(rightPanelAnim);
                    rightPanelAnim.setFillEnabled(true);
                    rightPanelAnim.setFillAfter(true);

                    Animation centerPanelAnim = new TranslateAnimation(0, 0, getResources().getDimension(R.dimen.panel_offset), 0);
                    centerPanelAnim.setDuration(500);
                    centerPanelAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    centerPanel.startAnimation(centerPanelAnim);
                    centerPanelAnim.setFillEnabled(true);
                    centerPanelAnim.setFillAfter(true);

                    Animation bottomPanelAnim = new TranslateAnimation(getResources().getDimension(R.dimen.panel_offset), 0, 0, 0);
                    bottomPanelAnim.setDuration(500);
                    bottomPanelAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    bottomPanel.startAnimation(bottomPanelAnim);
                    bottomPanelAnim.setFillEnabled(true);
                    bottomPanelAnim.setFillAfter(true);

                    // Set on move button

                    Animation moveTabAnimation = new TranslateAnimation(-getResources().getDimension(R.dimen.move_button_offset), 0, 0, 0);
                    moveTabAnimation.setDuration(500);
                    moveTabAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    moveButton.startAnimation(moveTabAnimation);
                    moveTabAnimation.setFillEnabled(true);
                    moveTabAnimation.setFillAfter(true);

                    // Set on Play button

                    Animation playButtonAnim = new TranslateAnimation(getResources().getDimension(R.dimen.play_button_offset), 0, 0, 0);
                    playButtonAnim.setDuration(500);
                    playButtonAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    playButton.startAnimation(playButtonAnim);
                    playButtonAnim.setFillEnabled(true);
                    playButtonAnim.setFillAfter(true);

                    sideButtonLeft.setVisibility(View.VISIBLE);
                    sideButtonRight.setVisibility(View.VISIBLE);

                    leftPanel.setVisibility(View.VISIBLE);
                    centerPanel.setVisibility(View.VISIBLE);
                    rightPanel.setVisibility(View.VISIBLE);
                    bottomPanel.setVisibility(View.VISIBLE);

                    moveButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);

                }
            };
            delayHandler.postDelayed(runnable, 2000);
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Stops the image cycle; scheduleBackgroundCycle restarts it.
     */
    private void cancelBackgroundCycle() {
        backgroundHandler.removeCallbacks(backgroundRunnable);
        backgroundHandler.removeCallbacksAndMessages(0);
    }

    /**
     * Shows home and reset once; later calls do nothing while panelOpen is true.
     */
    private void showMenuButtons() {
        try {
            if (!panelOpen) {
                homeButton.setVisibility(View.VISIBLE);
                resetButton.setVisibility(View.VISIBLE);
                homeButton.startAnimation(fadeInTrack);
                resetButton.startAnimation(fadeInTrack);
                panelOpen = true;
            }
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Returns every static repeat counter to its starting value. repeatLimit and endlessMode keep
     * whatever they were set to.
     */
    private void resetPlayback() {
        try {
            currentRepeat = 1;
            lastPosition = 0;
            elapsedTime = 0;
            accumulatedTime = 0;
            segmentIndex = 0;
            segmentCounter = 0;
            loopCount = 0;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Clears the counters only when the count has passed repeatLimit, so a lower new limit
     * restarts the count. At repeat 15, a limit of 11 resets it while a limit of 21 keeps it.
     */
    private void resetIfFinished() {
        try {
            if (currentRepeat > repeatLimit) {
                currentRepeat = 1;
                lastPosition = 0;
                elapsedTime = 0;
                accumulatedTime = 0;
                segmentIndex = 0;
                segmentCounter = 0;
                loopCount = 0;
            }
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Full-screen info dialog, shown once through checkFirstRun after the phone permission result.
     * Only its OK button closes it.
     */
    private void showInfoDialog() {
        try {
            infoDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            infoDialog.setContentView(R.layout.dialog_info);
            infoDialog.setTitle("");
            infoDialog.setCanceledOnTouchOutside(false);
            infoDialog.setCancelable(false);
            infoDialog.getWindow().getAttributes().windowAnimations = R.style.animation;
            infoDialog.show();

            Button okButton = infoDialog.findViewById(R.id.ok_button);//Ok

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        infoDialog.dismiss();
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Moves to the next of eight play-button frames, wrapping from 7 to 0, and hides the track
     * buttons if they are out. Both branches set the same frame image; the first also clears
     * trackButtonsVisible.
     */
    private void advanceFrame() {
        try {
            playButton.startAnimation(collapseAnim);
            frameIndex++;
            if (frameIndex == 8) frameIndex = 0;

            if (trackButtonsVisible) {

                for (int n = 0; n <= 50; n++) {
                    trackButtons[n].clearAnimation();
                    trackButtons[n].setVisibility(View.INVISIBLE);
                }

                if (frameIndex == 0)
                    playButton.setBackgroundResource(R.drawable.tab1d);
                else if (frameIndex == 1)
                    playButton.setBackgroundResource(R.drawable.tab1e);
                else if (frameIndex == 2)
                    playButton.setBackgroundResource(R.drawable.tab1h);
                else if (frameIndex == 3)
                    playButton.setBackgroundResource(R.drawable.tab1l);
                else if (frameIndex == 4)
                    playButton.setBackgroundResource(R.drawable.tab1m);
                else if (frameIndex == 5)
                    playButton.setBackgroundResource(R.drawable.tab1n);
                else if (frameIndex == 6)
                    playButton.setBackgroundResource(R.drawable.tab1o);
                else if (frameIndex == 7)
                    playButton.setBackgroundResource(R.drawable.tab1p);

                trackButtonsVisible = false;

            } else {

                if (frameIndex == 0)
                    playButton.setBackgroundResource(R.drawable.tab1d);
                else if (frameIndex == 1)
                    playButton.setBackgroundResource(R.drawable.tab1e);
                else if (frameIndex == 2)
                    playButton.setBackgroundResource(R.drawable.tab1h);
                else if (frameIndex == 3)
                    playButton.setBackgroundResource(R.drawable.tab1l);
                else if (frameIndex == 4)
                    playButton.setBackgroundResource(R.drawable.tab1m);
                else if (frameIndex == 5)
                    playButton.setBackgroundResource(R.drawable.tab1n);
                else if (frameIndex == 6)
                    playButton.setBackgroundResource(R.drawable.tab1o);
                else if (frameIndex == 7)
                    playButton.setBackgroundResource(R.drawable.tab1p);

            }

        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Pauses the banner, the image cycle and the media, then opens the tools dialog, either when
     * the interstitial is hidden or straight away. The ad can show only while MA.playerAdShown is
     * false.
     */
    private void showInterstitialThenDialog() {
        try {
            if (bannerAd != null) bannerAd.pause();

            cancelBackgroundCycle();
            pauseAllMedia();

            // The interstitial shows at most once while MA.playerAdShown is false. Hiding it sets
            // the flag, so later taps go straight to the dialog.
            if (interstitialAd != null && interstitialAd.isReady() && !MA.playerAdShown) {
                interstitialAd.showAd(MPA.this);

                // This listener replaces the empty one from loadInterstitialAd; only onAdHidden
                // acts.
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        MA.playerAdShown = true;
                        if (interstitialAd != null) {
                            // The used ad is dropped so it is not shown again.
                            interstitialAd = null;
                        }

                        showToolsDialog();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    }
                });

            } else {
                if (isNetworkAvailable()) {
                    // When online, loads an ad in the background for a later tap while the dialog
                    // opens now.
                    if (interstitialAd == null && !MA.playerAdShown) loadInterstitialAd();
                }

                showToolsDialog();
            }
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Shows the 51 track buttons with the current frame image and drops each one onto a parabola
     * across waveLayout over 3500 ms. The layout is measured only when animationStep is even.
     */
    private void animateTracks() {
        try {
            playButton.startAnimation(expandAnim);
            trackButtonsVisible = true;
            for (int a = 0; a <= 50; a++) {
                if (frameIndex == 0)
                    trackButtons[a].setBackgroundResource(R.drawable.tab1d);
                else if (frameIndex == 1)
                    trackButtons[a].setBackgroundResource(R.drawable.tab1e);
                else if (frameIndex == 2)
                    trackButtons[a].setBackgroundResource(R.drawable.tab1f);
                else if (frameIndex == 3)
                    trackButtons[a].setBackgroundResource(R.drawable.tab1l);
                else if (frameIndex == 4)
                    trackButtons[a].setBackgroundResource(R.drawable.tab1m);
                else if (frameIndex == 5)
                    trackButtons[a].setBackgroundResource(R.drawable.tab1n);
                else if (frameIndex == 6)
                    trackButtons[a].setBackgroundResource(R.drawable.tab1o);
                else if (frameIndex == 7)
                    trackButtons[a].setBackgroundResource(R.drawable.tab1p);
            }

            // animationStep rises by 51 per call, so its parity alternates. The first call
            // measures at 0, the second reuses those values at 51, and the third measures again at
            // 102.
            if (animationStep % 2 == 0) {
                // The travel spans the layout minus one button, and 50 px more is taken off the
                // height.
                travelDistance = (int) (waveLayout.getWidth() - sideButtonWidth);
                travelHeight = (int) (waveLayout.getHeight() - sideButtonHeight - 50);
            }

            // Each button drops onto a point of a parabola spanning the layout
            for (int d = 0; d <= 50; d++) {
                animationStep++;
                // Outer buttons 0 to 15 and 35 to 50 are placed here, and every even button is
                // placed below. Odd buttons 17 to 33 match neither test and are not shown by this
                // method. Even outer buttons are started twice with the same values.
                if (d < 16 || d > 34) {
                    int xPos = (d * travelDistance) / 50;
                    // This places each button on a parabola that is 0 at both ends and
                    // travelHeight in the middle. For example, with travelDistance 1000 and
                    // travelHeight 400, d=0 gives xPos 0 and yPos -400*250000*4/1000000+400 = 0,
                    // while d=25 gives xPos 500 and yPos 400. The products are done in long before
                    // the division, so a large layout does not overflow them.
                    int yPos = (int) (-(long) travelHeight * (xPos - travelDistance / 2) * (xPos - travelDistance / 2) * 4
                            / (travelDistance * travelDistance) + travelHeight);
                    // Starts at column xPos and moves down by yPos; fill-after keeps the button
                    // there.
                    trackAnims[d] = new TranslateAnimation(xPos, xPos, 0, yPos);
                    trackAnims[d].setDuration(3500);
                    trackButtons[d].startAnimation(trackAnims[d]);
                    trackAnims[d].setFillAfter(true);
                    trackButtons[d].setVisibility(View.VISIBLE);
                }
                if (d % 2 == 0) {
                    int xPos = (d * travelDistance) / 50;
                    int yPos = (int) (-(long) travelHeight * (xPos - travelDistance / 2) * (xPos - travelDistance / 2) * 4
                            / (travelDistance * travelDistance) + travelHeight);
                    trackAnims[d] = new TranslateAnimation(xPos, xPos, 0, yPos);
                    trackAnims[d].setDuration(3500);
                    trackButtons[d].startAnimation(trackAnims[d]);
                    trackAnims[d].setFillAfter(true);
                    trackButtons[d].setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Hides all 51 track buttons, restores the play button's frame image and clears
     * trackButtonsVisible.
     */
    private void resetTrackAnimation() {
        try {
            playButton.startAnimation(collapseAnim);
            for (int a = 0; a <= 50; a++) {
                trackButtons[a].clearAnimation();
                trackButtons[a].setVisibility(View.INVISIBLE);
            }
            if (frameIndex == 0)
                playButton.setBackgroundResource(R.drawable.tab1d);
            else if (frameIndex == 1)
                playButton.setBackgroundResource(R.drawable.tab1e);
            else if (frameIndex == 2)
                playButton.setBackgroundResource(R.drawable.tab1h);
            else if (frameIndex == 3)
                playButton.setBackgroundResource(R.drawable.tab1l);
            else if (frameIndex == 4)
                playButton.setBackgroundResource(R.drawable.tab1m);
            else if (frameIndex == 5)
                playButton.setBackgroundResource(R.drawable.tab1n);
            else if (frameIndex == 6)
                playButton.setBackgroundResource(R.drawable.tab1o);
            else if (frameIndex == 7)
                playButton.setBackgroundResource(R.drawable.tab1p);
            trackButtonsVisible = false;

        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Fills trackButtons from the 51 layout ids. This must run before any method that loops over
     * the array.
     */
    private void bindTrackButtons() {
        try {
            trackButtons[0] = findViewById(R.id.track_button_0);
            trackButtons[1] = findViewById(R.id.track_button_1);
            trackButtons[2] = findViewById(R.id.track_button_2);
            trackButtons[3] = findViewById(R.id.track_button_3);
            trackButtons[4] = findViewById(R.id.track_button_4);
            trackButtons[5] = findViewById(R.id.track_button_5);
            trackButtons[6] = findViewById(R.id.track_button_6);
            trackButtons[7] = findViewById(R.id.track_button_7);
            trackButtons[8] = findViewById(R.id.track_button_8);
            trackButtons[9] = findViewById(R.id.track_button_9);
            trackButtons[10] = findViewById(R.id.track_button_10);
            trackButtons[11] = findViewById(R.id.track_button_11);
            trackButtons[12] = findViewById(R.id.track_button_12);
            trackButtons[13] = findViewById(R.id.track_button_13);
            trackButtons[14] = findViewById(R.id.track_button_14);
            trackButtons[15] = findViewById(R.id.track_button_15);
            trackButtons[16] = findViewById(R.id.track_button_16);
            trackButtons[17] = findViewById(R.id.track_button_17);
            trackButtons[18] = findViewById(R.id.track_button_18);
            trackButtons[19] = findViewById(R.id.track_button_19);
            trackButtons[20] = findViewById(R.id.track_button_20);
            trackButtons[21] = findViewById(R.id.track_button_21);
            trackButtons[22] = findViewById(R.id.track_button_22);
            trackButtons[23] = findViewById(R.id.track_button_23);
            trackButtons[24] = findViewById(R.id.track_button_24);
            trackButtons[25] = findViewById(R.id.track_button_25);
            trackButtons[26] = findViewById(R.id.track_button_26);
            trackButtons[27] = findViewById(R.id.track_button_27);
            trackButtons[28] = findViewById(R.id.track_button_28);
            trackButtons[29] = findViewById(R.id.track_button_29);
            trackButtons[30] = findViewById(R.id.track_button_30);
            trackButtons[31] = findViewById(R.id.track_button_31);
            trackButtons[32] = findViewById(R.id.track_button_32);
            trackButtons[33] = findViewById(R.id.track_button_33);
            trackButtons[34] = findViewById(R.id.track_button_34);
            trackButtons[35] = findViewById(R.id.track_button_35);
            trackButtons[36] = findViewById(R.id.track_button_36);
            trackButtons[37] = findViewById(R.id.track_button_37);
            trackButtons[38] = findViewById(R.id.track_button_38);
            trackButtons[39] = findViewById(R.id.track_button_39);
            trackButtons[40] = findViewById(R.id.track_button_40);
            trackButtons[41] = findViewById(R.id.track_button_41);
            trackButtons[42] = findViewById(R.id.track_button_42);
            trackButtons[43] = findViewById(R.id.track_button_43);
            trackButtons[44] = findViewById(R.id.track_button_44);
            trackButtons[45] = findViewById(R.id.track_button_45);
            trackButtons[46] = findViewById(R.id.track_button_46);
            trackButtons[47] = findViewById(R.id.track_button_47);
            trackButtons[48] = findViewById(R.id.track_button_48);
            trackButtons[49] = findViewById(R.id.track_button_49);
            trackButtons[50] = findViewById(R.id.track_button_50);
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Copies part of the selected track into the app's alarms folder, registers it in the media
     * store and makes it the default alarm. Read, write and copy errors return false. A null
     * insert result or a failed default still returns true.
     */
    private boolean writeAlarmTone(int soundId) {

        File toneFile = null;
        Uri newUri = null;

        try {
            int rawId = audioRawIds[selectedIndex];

            InputStream is = getBaseContext().getResources().openRawResource(rawId);

            byte[] buffer;

            try {

                int divider = audioDivisors[selectedIndex];

                // The buffer holds the available bytes divided by the track's divisor: 1,100,000
                // bytes with divisor 11 give a 100,000-byte file.
                buffer = new byte[is.available() / divider];

                is.read(buffer);

                is.close();

            } catch (IOException e) {
                return false;
            }

            String filename = trackNames[selectedIndex] + ".mp3";

            // App-specific external folder. The file is overwritten on each run.
            File path = getExternalFilesDir(Environment.DIRECTORY_ALARMS);

            toneFile = new File(path, filename);

            String absPath = toneFile.getPath();

            try {

                if (!toneFile.exists()) toneFile.createNewFile();

                FileOutputStream fos = new FileOutputStream(absPath);

                fos.write(buffer);

                fos.flush();

                fos.close();

            } catch (FileNotFoundException e) {
                return false;
            } catch (IOException e) {
                return false;
            }

            // Asks the media scanner to index the new file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(absPath)));

            File sdCard = new File(absPath);

            ContentResolver contentResolver = getApplicationContext().getContentResolver();

            ContentValues content = new ContentValues();

            int currentApi = Build.VERSION.SDK_INT;

            // From API 29, rows are placed by RELATIVE_PATH; older versions take the absolute DATA
            // path.
            if (currentApi >= Build.VERSION_CODES.Q) {

                content.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                content.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_ALARMS);
                content.put(MediaStore.Audio.Media.IS_ALARM, true);

            } else {
                content.put(MediaStore.MediaColumns.DATA, sdCard.getAbsolutePath());
                content.put(MediaStore.MediaColumns.TITLE, filename);
                content.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                content.put(MediaStore.Audio.Media.IS_ALARM, true);
            }

            if (currentApi >= Build.VERSION_CODES.Q) {

                if (currentApi == Build.VERSION_CODES.Q) {
                    // On API 29 exactly, earlier rows whose TITLE equals the track name are
                    // deleted first.
                    contentResolver.delete(
                            MediaStore.Audio.Media.getContentUri("external_primary"),
                            MediaStore.MediaColumns.TITLE + " = " + "\"" + trackNames[selectedIndex] + "\"",
                            null);
                }
                // A null result returns true without setting a default.
                newUri = contentResolver.insert(MediaStore.Audio.Media.getContentUri("external_primary"), content);

                if (newUri == null) return true;

                try (
                        // Copy the tone file into the new media entry
                        OutputStream os = contentResolver.openOutputStream(newUri)) {

                    // Reads the file written above in full and streams it into the new row.
                    int size = (int) sdCard.length();
                    buffer = new byte[size];
                    try {
                        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(sdCard));
                        buf.read(buffer, 0, buffer.length);
                        buf.close();
                        os.write(buffer);
                        os.close();
                        os.flush();
                    } catch (IOException e) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }

                try {
                    // This needs WRITE_SETTINGS, which the tools button checked. A failure is
                    // logged and true is still returned.
                    RingtoneManager.setActualDefaultRingtoneUri(
                            getApplicationContext(),
                            RingtoneManager.TYPE_ALARM,
                            newUri);
                    Settings.System.putString(contentResolver, Settings.System.ALARM_ALERT, newUri.toString());
                } catch (Throwable t) {
                    Log.e("MPA", String.valueOf(t));
                }
                return true;
            } else {
                // Below API 29, the old row for this path is deleted and a new one is inserted for
                // the same path.
                Uri oldRingtoneUri = MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath());

                // The delete selection quotes the absolute path, which matches the DATA value
                // written below API 29.
                if (oldRingtoneUri != null) contentResolver.delete(oldRingtoneUri, MediaStore.MediaColumns.DATA + "=\"" + sdCard.getAbsolutePath() + "\"", null);
                newUri = MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath());

                if (newUri != null) {
                    // The URI from getContentUriForPath is replaced by the new row's URI, or by
                    // null, which skips the settings write.
                    newUri = contentResolver.insert(newUri, content);
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(
                                getApplicationContext(),
                                RingtoneManager.TYPE_ALARM,
                                newUri);
                        if (newUri != null)
                            Settings.System.putString(contentResolver, Settings.System.ALARM_ALERT, newUri.toString());
                    } catch (Throwable t) {
                        Log.e("MPA", String.valueOf(t));
                    }
                }
                return true;
            }
        } catch (NullPointerException e) {
            return false;
        }

    }

    /**
     * Same steps as writeAlarmTone, but with the notifications folder, IS_NOTIFICATION,
     * TYPE_NOTIFICATION and NOTIFICATION_SOUND.
     */
    private boolean writeNotificationTone(int soundId) {

        File toneFile = null;
        Uri newUri = null;

        try {
            int rawId = audioRawIds[selectedIndex];

            InputStream is = getBaseContext().getResources().openRawResource(rawId);

            byte[] buffer;

            try {

                int divider = audioDivisors[selectedIndex];

                buffer = new byte[is.available() / divider];

                is.read(buffer);

                is.close();

            } catch (IOException e) {
                return false;
            }

            String filename = trackNames[selectedIndex] + ".mp3";

            File path = getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS);

            toneFile = new File(path, filename);

            String absPath = toneFile.getPath();

            try {

                if (!toneFile.exists()) toneFile.createNewFile();

                FileOutputStream fos = new FileOutputStream(absPath);

                fos.write(buffer);

                fos.flush();

                fos.close();

            } catch (FileNotFoundException e) {
                return false;
            } catch (IOException e) {
                return false;
            }

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(absPath)));

            File sdCard = new File(absPath);

            ContentResolver contentResolver = getApplicationContext().getContentResolver();

            ContentValues content = new ContentValues();

            int currentApi = Build.VERSION.SDK_INT;

            if (currentApi >= Build.VERSION_CODES.Q) {

                content.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                content.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_NOTIFICATIONS);
                content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);

            } else {
                content.put(MediaStore.MediaColumns.DATA, sdCard.getAbsolutePath());
                content.put(MediaStore.MediaColumns.TITLE, filename);
                content.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            }

            if (currentApi >= Build.VERSION_CODES.Q) {

                if (currentApi == Build.VERSION_CODES.Q) {
                    contentResolver.delete(
                            MediaStore.Audio.Media.getContentUri("external_primary"),
                            MediaStore.MediaColumns.TITLE + " = " + "\"" + trackNames[selectedIndex] + "\"",
                            null);
                }
                newUri = contentResolver.insert(MediaStore.Audio.Media.getContentUri("external_primary"), content);

                if (newUri == null) return true;

                try (
                        // Copy the tone file into the new media entry
                        OutputStream os = contentResolver.openOutputStream(newUri)) {

                    int size = (int) sdCard.length();
                    buffer = new byte[size];
                    try {
                        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(sdCard));
                        buf.read(buffer, 0, buffer.length);
                        buf.close();
                        os.write(buffer);
                        os.close();
                        os.flush();
                    } catch (IOException e) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }

                try {
                    RingtoneManager.setActualDefaultRingtoneUri(
                            this,
                            RingtoneManager.TYPE_NOTIFICATION,
                            newUri);
                    Settings.System.putString(contentResolver, Settings.System.NOTIFICATION_SOUND, newUri.toString());
                } catch (Throwable t) {
                    Log.e("MPA", String.valueOf(t));
                }
                return true;
            } else {
                Uri oldRingtoneUri = MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath());

                if (oldRingtoneUri != null) contentResolver.delete(oldRingtoneUri, MediaStore.MediaColumns.DATA + "=\"" + sdCard.getAbsolutePath() + "\"", null);
                newUri = MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath());

                if (newUri != null) {
                    newUri = contentResolver.insert(newUri, content);
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(
                                this,
                                RingtoneManager.TYPE_NOTIFICATION,
                                newUri);
                        if (newUri != null)
                            Settings.System.putString(contentResolver, Settings.System.NOTIFICATION_SOUND, newUri.toString());
                    } catch (Throwable t) {
                        Log.e("MPA", String.valueOf(t));
                    }
                }
                return true;
            }
        } catch (NullPointerException e) {
            return false;
        }

    }

    // Maps the playback position of the stuti track to its verse number
    private void computeSegment(long currentPosition) {
        // Narrowed to int; positions are milliseconds within one track.
        int position = (int) currentPosition;
        try {
            // The raw position, in milliseconds, is stored in seekPosition.
            seekPosition = position;
            // The comparisons are strict, so a position exactly equal to a threshold, at or below
            // minSeekPosition, or at or beyond fourthThreshold leaves segmentIndex unchanged.
            if (position > minSeekPosition && position < firstThreshold) segmentIndex = 1;
            // For example, 25000 ms lies above 18000 and below 32500, giving verse 2. 80000 ms
            // matches no range and keeps the last value.
            if (position > firstThreshold && position < secondThreshold) segmentIndex = 2;
            if (position > secondThreshold && position < thirdThreshold) segmentIndex = 3;
            if (position > thirdThreshold && position < fourthThreshold) segmentIndex = 4;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Request code 3 routes the chosen contact to onActivityResult.
     */
    private void pickContact() {
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 3);
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Tracks 5 to 9 open ALMA and tracks 0 to 4 open ALA, with a slide transition. API 34 and up
     * use overrideActivityTransition and return before the older call.
     */
    private void openPlaylist() {
        try {
            startActivity(selectedIndex >= 5 ? new Intent(this, ALMA.class) : new Intent(this, ALA.class));
            if (Build.VERSION.SDK_INT >= 34) {
                overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Loads the track at index into mainPlayer and starts it once prepared. Progress updates are
     * removed first so the runnable does not read the player during reset. reset returns the
     * player to the idle state that setDataSource needs.
     */
    public void playTrack(int index) {

        AssetFileDescriptor afd = getResources().openRawResourceFd(audioRawIds[index]);
        try {
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.removeCallbacksAndMessages(0);
            mainPlayer.reset();
            playbackCompleted = false;
            // The offset and length select this track inside the packaged resource file.
            mainPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
            // The player holds its own copy of the descriptor.
            afd.close();
            // Preparation is asynchronous; everything that needs a prepared player waits for
            // onPrepared.
            mainPlayer.prepareAsync();
            mainPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    trackPlaying = true;

                    playPauseButton.setBackgroundResource(R.drawable.pause);

                    // The seek bar runs from 0 to 100.
                    seekBar.setProgress(0);

                    seekBar.setMax(100);

                    // Starts the 100 ms display loop only once the player is ready.
                    scheduleProgressUpdate();
                }
            });
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Single entry point that starts progressRunnable after 100 ms. Callers remove earlier posts
     * first.
     */
    public void scheduleProgressUpdate() {
        progressHandler.postDelayed(progressRunnable, 100);
    }

    /**
     * Same steps as writeAlarmTone, but for the ringtones folder and the default ringtone; below
     * API 29 the row is also marked as not music. After the file is written, every path returns
     * true except a failed copy into the new row.
     */
    public boolean setRingtone(int soundId) {

        File toneFile = null;
        ContentValues content;
        Uri newUri = null;

        try {
            int rawId = audioRawIds[selectedIndex];

            InputStream is = getBaseContext().getResources().openRawResource(rawId);

            byte[] buffer;

            try {

                int divider = audioDivisors[selectedIndex];

                buffer = new byte[is.available() / divider];

                is.read(buffer);

                is.close();

            } catch (IOException e) {
                return false;
            }

            String filename = trackNames[selectedIndex] + ".mp3";

            File path = getExternalFilesDir(Environment.DIRECTORY_RINGTONES);

            toneFile = new File(path, filename);

            String absPath = toneFile.getPath();

            try {

                if (!toneFile.exists()) toneFile.createNewFile();

                FileOutputStream fos = new FileOutputStream(absPath);

                fos.write(buffer);

                fos.flush();

                fos.close();

            } catch (FileNotFoundException e) {
                return false;
            } catch (IOException e) {
                return false;
            }

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(absPath)));

            File sdCard = new File(absPath);

            ContentResolver contentResolver = getApplicationContext().getContentResolver();

            content = new ContentValues();

            int currentApi = Build.VERSION.SDK_INT;

            if (currentApi >= Build.VERSION_CODES.Q) {

                content.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                content.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
                content.put(MediaStore.Audio.Media.IS_RINGTONE, true);

            } else {
                content.put(MediaStore.MediaColumns.DATA, sdCard.getAbsolutePath());
                content.put(MediaStore.MediaColumns.TITLE, filename);
                content.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                content.put(MediaStore.Audio.Media.IS_MUSIC, false);
            }

            if (currentApi >= Build.VERSION_CODES.Q) {

                if (currentApi == Build.VERSION_CODES.Q) {
                    contentResolver.delete(
                            MediaStore.Audio.Media.getContentUri("external_primary"),
                            MediaStore.MediaColumns.TITLE + " = " + "\"" + trackNames[selectedIndex] + "\"",
                            null);
                }

                newUri = contentResolver.insert(MediaStore.Audio.Media.getContentUri("external_primary"), content);

                // As in writeAlarmTone, a null row returns true.
                if (newUri == null) return true;

                try (
                        // Copy the tone file into the new media entry
                        OutputStream os = contentResolver.openOutputStream(newUri)) {

                    int size = (int) sdCard.length();
                    buffer = new byte[size];
                    try {
                        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(sdCard.getAbsolutePath()));
                        bis.read(buffer, 0, buffer.length);
                        bis.close();
                        os.write(buffer);
                        os.close();
                        os.flush();
                    } catch (IOException e) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }

                try {
                    RingtoneManager.setActualDefaultRingtoneUri(
                            getApplicationContext(),
                            RingtoneManager.TYPE_RINGTONE,
                            newUri);
                    Settings.System.putString(contentResolver, Settings.System.RINGTONE, newUri.toString());
                } catch (Throwable t) {
                    Log.e("MPA", String.valueOf(t));
                    return true;
                }
                return true;
            } else {
                Uri oldRingtoneUri = MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath());

                if (oldRingtoneUri != null) contentResolver.delete(oldRingtoneUri, MediaStore.MediaColumns.DATA + "=\"" + sdCard.getAbsolutePath() + "\"", null);

                newUri = MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath());

                if (newUri != null) {
                    newUri = contentResolver.insert(newUri, content);
                    try {
                        RingtoneManager.setActualDefaultRingtoneUri(
                                getApplicationContext(),
                                RingtoneManager.TYPE_RINGTONE,
                                newUri);
                        if (newUri != null)
                            Settings.System.putString(contentResolver, Settings.System.RINGTONE, newUri.toString());
                        return true;
                    } catch (Throwable t) {
                        Log.e("MPA", String.valueOf(t));
                        return true;
                    }
                }
                return true;
            }
        } catch (NullPointerException e) {
            return false;
        }

    }

    /**
     * Progress is applied when the drag ends, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Code 2 reports the WRITE_SETTINGS result. Code 3 with RESULT_OK writes part of the track as
     * a ringtone row, as setRingtone does but without making it the default, and sets it as the
     * picked contact's custom ringtone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 2) {

                if (Settings.System.canWrite(this)) {

                    Toast.makeText(this, "System settings changed, Please click again for use it!", Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(this, "Please enable system settings for use it!", Toast.LENGTH_SHORT).show();

                }
            } else if (requestCode == 3) {

                // A cancelled pick leaves the tone dialog open.
                if (resultCode == Activity.RESULT_OK) {

                    int rawId = audioRawIds[selectedIndex];

                    InputStream is = getBaseContext().getResources().openRawResource(rawId);
                    byte[] buffer;
                    try {
                        int divider = audioDivisors[selectedIndex];

                        buffer = new byte[is.available() / divider];//only a part of the track is copied

                        is.read(buffer);//read data into buffer
                        is.close();//close
                    } catch (IOException e) {
                        return;
                    }

                    // The same file that setRingtone writes: the ringtones folder and the track
                    // name.
                    String filename = trackNames[selectedIndex] + ".mp3";
                    File path = this.getExternalFilesDir(Environment.DIRECTORY_RINGTONES);
                    File toneFile = new File(path, filename);
                    String absPath = toneFile.getPath();

                    try {
                        if (!toneFile.exists()) {
                            toneFile.createNewFile();
                        }

                        FileOutputStream fos = new FileOutputStream(absPath);
                        fos.write(buffer);//write to an absolute path
                        fos.flush();
                        fos.close();//close the fileoutstream
                    } catch (FileNotFoundException e) {
                        return;
                    } catch (IOException e) {
                        return;
                    }

                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(absPath)));

                    Uri newUri = null;
                    File sdCard = new File(absPath);
                    ContentResolver contentResolver = getApplicationContext().getContentResolver();
                    ContentValues content = new ContentValues();

                    int currentApi = Build.VERSION.SDK_INT;

                    if (currentApi >= Build.VERSION_CODES.Q) {

                        content.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                        content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                        content.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
                        content.put(MediaStore.Audio.Media.IS_RINGTONE, true);

                    } else {
                        content.put(MediaStore.MediaColumns.DATA, sdCard.getAbsolutePath());
                        content.put(MediaStore.MediaColumns.TITLE, filename);
                        content.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                        content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                        content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    }

                    if (currentApi >= Build.VERSION_CODES.Q) {

                        if (currentApi == Build.VERSION_CODES.Q) {
                            contentResolver.delete(
                                    MediaStore.Audio.Media.getContentUri("external_primary"),
                                    MediaStore.MediaColumns.TITLE + " = " + "\"" + trackNames[selectedIndex] + "\"",
                                    null);
                        }
                        newUri = contentResolver.insert(MediaStore.Audio.Media.getContentUri("external_primary"), content);

                        // Without a new row, the copy is skipped and the contact gets no ringtone
                        // value below.
                        if (newUri != null) {
                            try (
                                    // Copy the tone file into the new media entry
                                    OutputStream os = contentResolver.openOutputStream(newUri)) {

                                int size = (int) sdCard.length();
                                buffer = new byte[size];
                                try {
                                    BufferedInputStream bis = new BufferedInputStream(new FileInputStream(sdCard));
                                    bis.read(buffer, 0, buffer.length);
                                    bis.close();
                                    os.write(buffer);
                                    os.close();
                                    os.flush();
                                } catch (IOException e) {
                                    Log.e("MPA", String.valueOf(e));
                                }

                            } catch (Exception e) {
                            }
                        }
                    } else {
                        Uri oldRingtoneUri = MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath());

                        if (oldRingtoneUri != null) contentResolver.delete(oldRingtoneUri, MediaStore.MediaColumns.DATA + "=\"" + sdCard.getAbsolutePath() + "\"", null);

                        newUri = MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath());

                        if (newUri != null) newUri = contentResolver.insert(newUri, content);
                    }

                    try {
                        // Get the Uri of the selected contact
                        Uri uri = data.getData();
                        String contactLookupKey = null;
                        // The picked contact URI ends in its id.
                        if (uri != null) contactLookupKey = uri.getLastPathSegment();

                        // Query the contacts provider to get the display name of the selected contact
                        String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER};

                        Cursor cursor = null;
                        // Reads the contact's id and display name from the picked URI.
                        if (uri != null) cursor = contentResolver.query(uri, projection, null, null, null);

                        if (cursor != null) cursor.moveToFirst();

                        String id = null;
                        if (cursor != null) id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String selectedContactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

                        // Builds the contact's row URI from the id for the update.
                        Uri updateUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);

                        cursor.close();

                        ContentValues values = new ContentValues();

                        values.put(ContactsContract.Data.RAW_CONTACT_ID, contactLookupKey);

                        // CUSTOM_RINGTONE takes the media row URI as text.
                        if (newUri != null) values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString());

                        contentResolver.update(updateUri, values, null, null);

                        Toast.makeText(this, "Ringtone assigned to: " + selectedContactName, Toast.LENGTH_LONG).show();

                        // After the update, the tone dialog closes and the paused media, the image
                        // cycle and the banner come back.
                        toneDialog.dismiss();
                        scheduleBackgroundCycle();
                        if (bannerAd != null) bannerAd.resume();

                        resumeMedia();
                    } catch (NullPointerException e) {
                        Log.e("MPA", String.valueOf(e));
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            }
        } catch (NullPointerException e) {
            Log.e("MPA", String.valueOf(e));
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Handles back on API 34 and below. API 35 and up use the callback registered in onCreate,
     * which runs the same teardown.
     */
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT <= 34) {

            if (bannerAd != null) bannerAd.pause();

            // Saves settings, stops the media, and clears the static counters and the limit, which
            // outlive this instance, before finishing.
            savePreferences();

            stopAllMedia();

            cancelBackgroundCycle();
            resetPlayback();
            resetIfFinished();
            repeatLimit = 1;

            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.removeCallbacksAndMessages(0);
            slideshowHandler.removeCallbacks(slideshowRunnable);
            slideshowHandler.removeCallbacksAndMessages(0);
            secondSlideshowHandler.removeCallbacks(secondSlideshowRunnable);
            secondSlideshowHandler.removeCallbacksAndMessages(0);

            try {

                // Unregistering twice throws IllegalArgumentException; this catch absorbs it when
                // onDestroy unregisters again.
                if (telephonyManager != null) unregisterReceiver(phoneStateReceiver);

            } catch (Exception e) {
                Log.e("MPA", String.valueOf(e));
            }

            super.onBackPressed();

            // Of the versions that have overrideActivityTransition, only API 34 reaches this call,
            // because 35 and up use the callback.
            if (Build.VERSION.SDK_INT == 34) {

                overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.slide_in_left, R.anim.slide_out_right);

            } else {

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
        }
    }

    /**
     * Runs when mainPlayer ends a pass. Limit 1 moves to the next track, wrapping from 9 to 0. A
     * counted run at its limit stops and resets. Otherwise the same track replays with the
     * counters advanced.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        try {

            if (repeatLimit == 1) {

                if (selectedIndex < audioRawIds.length - 1) {
                    playTrack(selectedIndex + 1);
                    selectedIndex++;
                    bookView.setBackgroundResource(bookImages[selectedIndex]);
                } else {
                    playTrack(0);
                    selectedIndex = 0;
                    bookView.setBackgroundResource(bookImages[selectedIndex]);
                }

            } else if (currentRepeat >= repeatLimit && !endlessMode) {

                // Marks the run as finished, so playPauseButton restarts it with playTrack.
                playbackCompleted = true;

                playPauseButton.setBackgroundResource(R.drawable.play1);

                trackPlaying = false;

                resetPlayback();
                // Stops the display loop and shows zero values.
                progressHandler.removeCallbacks(progressRunnable);

                progressHandler.removeCallbacksAndMessages(0);

                seekBar.setProgress(0);
                elapsedText.setText(getResources().getString(R.string.float5Check00));
                totalText.setText(getResources().getString(R.string.float5Check00));

            } else {
                // Replay playback
                segmentIndex = 0;

                // Stuti counts verses: elapsedTime adds a quarter of the position for each repeat,
                // and loopCount jumps by 4 per pass. With lastPosition 79900 and currentRepeat 4,
                // elapsedTime is 79900, and segmentCounter 1 gives loopCount 4.
                if (selectedIndex == 9) {
                    elapsedTime = lastPosition * currentRepeat / 4;
                    loopCount = ++segmentCounter * 4;

                } else {
                    // For other tracks, a 60000 ms pass at currentRepeat 3 gives elapsedTime
                    // 180000, and the count becomes 4.
                    elapsedTime = lastPosition * currentRepeat;
                    currentRepeat = currentRepeat + 1;
                }

                // Replays from the start; playTrack clears the display loop and restarts it.
                playTrack(selectedIndex);

            }
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Builds the screen: window insets, ads, permissions, preferences, views, players, the
     * phone-state receiver and every listener. It then starts the track at MA's selectedIndex. Any
     * exception is logged, so the later setup steps are skipped after a failure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Installs CrashHandler as the default handler for uncaught exceptions on every
            // thread.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

            configuration = getResources().getConfiguration();

            setContentView(R.layout.activity_musicplayer);

            // On API 36 and up, the layout draws edge to edge and the root view is padded by the
            // system bar insets.
            if (Build.VERSION.SDK_INT >= 36) {

                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

                final View mainView = findViewById(R.id.root_layout);

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                mainView.requestLayout();

                ViewCompat.setOnApplyWindowInsetsListener(mainView, new OnApplyWindowInsetsListener() {

                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                        // Pad the root view by the system bar insets
                        view.setPadding(
                                0,
                                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                                0,
                                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                        );
                        // Consuming the insets stops child views from applying them again.
                        return WindowInsetsCompat.CONSUMED;
                    }

                });
            }

            if (Build.VERSION.SDK_INT >= 34) {

                overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_right, R.anim.slide_out_left);

            }
            adRequest = new AdRequest.Builder().build();

            adContainer = findViewById(R.id.adContainer);

            bannerAd = new AdView(this);

            bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id_1));

            adContainer.removeAllViews();

            adContainer.addView(bannerAd);

            // When online, the custom image background is cleared and the banner loads, plus an
            // interstitial while MA.playerAdShown is false. When offline, the custom image stays.
            if (isNetworkAvailable()) {
                //Hide Custom Ad Image
                adContainer.setBackgroundResource(0);
                //Load Banner Ads
                loadBannerAd();

                if (!MA.playerAdShown) loadInterstitialAd();

            } else {
                //Show Custom Ad Image
                adContainer.setBackgroundResource(R.drawable.wire);
            }

            // From API 33, the audio media permission replaces the storage pair.
            if (Build.VERSION.SDK_INT >= 33) { //Android 13
                requiredPermissions = new String[]{
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_MEDIA_AUDIO
                };

            } else {

                requiredPermissions = new String[]{
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE

                };
            }

            notificationHelper = new NotificationHelper(this);
            // Activity-private preferences; loadPreferences reads them in onResume.
            prefs = getPreferences(MODE_PRIVATE);
            prefsEditor = prefs.edit();

            playPauseButton = findViewById(R.id.play_pause_button);
            showMenuButton = findViewById(R.id.show_menu_button);
            hideMenuButton = findViewById(R.id.hide_menu_button);
            favoriteButton = findViewById(R.id.favorite_button);
            homeButton = findViewById(R.id.home_button);
            resetButton = findViewById(R.id.reset_button);
            prevButton = findViewById(R.id.prev_button);
            nextButton = findViewById(R.id.next_button);
            wallpaperButton = findViewById(R.id.wallpaper_button);
            listButton = findViewById(R.id.list_button);
            leftPanel = findViewById(R.id.left_panel);
            rightPanel = findViewById(R.id.right_panel);
            centerPanel = findViewById(R.id.center_panel);
            bottomPanel = findViewById(R.id.bottom_panel);
            seekBar = findViewById(R.id.seek_bar);
            titleText = findViewById(R.id.title_text);
            elapsedText = findViewById(R.id.elapsed_text);
            totalText = findViewById(R.id.total_text);
            counterText = findViewById(R.id.counter_text);
            repeatText = findViewById(R.id.repeat_text);

            Resources resources = getResources();

            waveLayout = findViewById(R.id.wave_layout);
            playButton = findViewById(R.id.play_button);
            // Read once here for the travel sizes in animateTracks.
            sideButtonWidth = resources.getDimension(R.dimen.side_button_size);
            sideButtonHeight = resources.getDimension(R.dimen.side_button_size);
            moveButton = findViewById(R.id.move_button);
            sideButtonLeft = findViewById(R.id.side_button_left);
            sideButtonRight = findViewById(R.id.side_button_right);
            overlayImage = findViewById(R.id.overlay_image);
            cardLayout = findViewById(R.id.card_layout);
            rotateButton = findViewById(R.id.rotate_button);
            countButton = findViewById(R.id.count_button);
            bookView = findViewById(R.id.book_view);

            // First image, which the selected track's image replaces below.
            bookView.setBackgroundResource(bookImages[0]);

            // Initialize bind track buttons
            bindTrackButtons();

            // Initialize media players

            dialogPlayer = MediaPlayer.create(this, R.raw.dialog);
            // Two players hold the same swipe sound, one for each side button, so each button
            // starts its own player.
            introPlayer = MediaPlayer.create(this, R.raw.swipe);
            endPlayer = MediaPlayer.create(this, R.raw.swipe);
            bellPlayer = MediaPlayer.create(this, R.raw.bell);
            rainPlayer = MediaPlayer.create(this, R.raw.rain_sound);
            shrutiPlayer = MediaPlayer.create(this, R.raw.shruti);

            // Listen for phone call state changes
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Registers for phone-state changes; the receiver acts only when the broadcast carries
            // a state.
            if (telephonyManager != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                registerReceiver(phoneStateReceiver, intentFilter);
            }

            // Request the phone state permission if it is missing
            if (hasMissingPermissions(this, phonePermissions))
                ActivityCompat.requestPermissions(this, phonePermissions, 4);

            // Start animations
            startAnimations();

            counterAnim = AnimationUtils.loadAnimation(this, R.anim.counter_bump);

            // selectedIndex comes from MA before mainPlayer is created and the track is played.
            selectedIndex = MA.selectedIndex;

            // playTrack needs this player, so it must exist before the call below.
            mainPlayer = new MediaPlayer();

            progressCalculator = new TimeUtils();

            // Set main player

            seekBar.setOnSeekBarChangeListener(this);
            // onCompletion decides between the next track, stopping and replaying.
            mainPlayer.setOnCompletionListener(this);
            // Load animations

            fadeInTrack = AnimationUtils.loadAnimation(this, R.anim.fade_in);

            fadeOutTrack = AnimationUtils.loadAnimation(this, R.anim.fade_out);

            playTrack(selectedIndex);

            bookView.setBackgroundResource(bookImages[selectedIndex]);

            // playMode and currentBook start at the track index, so the image cycle continues from
            // the track's image.
            playMode = currentBook = selectedIndex;

            if (!panelOpen) {

                homeButton.setVisibility(View.VISIBLE);

                resetButton.setVisibility(View.VISIBLE);

                homeButton.startAnimation(fadeInTrack);

                resetButton.startAnimation(fadeInTrack);

                panelOpen = true;

            }

            // trackPlaying is set now, before preparation completes, so resumeMedia already treats
            // the track as playing.
            if (!trackPlaying) {

                titleText.setVisibility(View.VISIBLE);

                elapsedText.setVisibility(View.VISIBLE);

                totalText.setVisibility(View.VISIBLE);

                trackPlaying = true;

            }

            // Restarting on completion makes the rain sound loop.
            rainPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                public void onCompletion(MediaPlayer mp) {

                    // Loop the rain sound
                    if (rainPlayer != null) rainPlayer.start();
                }
            });

            shrutiPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                public void onCompletion(MediaPlayer mp) {

                    // Loop the shruti sound
                    if (shrutiPlayer != null) shrutiPlayer.start();
                }
            });

            // Debounced entry into the tools flow.
            wallpaperButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //Prevent Rapid Clicking
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        showInterstitialThenDialog();
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            pulseAnim = AnimationUtils.loadAnimation(this, R.anim.pulse);

            // Each side button pulses and plays the swipe sound.
            sideButtonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        sideButtonLeft.startAnimation(pulseAnim);
                        if (introPlayer != null) {
                            introPlayer.start();
                        }
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            pulseAnimRight = AnimationUtils.loadAnimation(this, R.anim.pulse);

            sideButtonRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        sideButtonRight.startAnimation(pulseAnimRight);
                        if (endPlayer != null) {
                            endPlayer.start();
                        }
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

            // The move button bounces and plays the dialog sound.
            moveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        moveButton.startAnimation(bounceAnim);
                        if (dialogPlayer != null) {
                            dialogPlayer.start();
                        }
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            expandAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

            collapseAnim = AnimationUtils.loadAnimation(this, R.anim.collapse);

            // A single tap toggles the track buttons; a double tap, like a long press, changes the
            // frame.
            playButton.setOnClickListener(new DoubleClickListener() {

                @Override
                public void onDoubleClick(View v) {
                    advanceFrame();
                }

                @Override
                public void onSingleClick(View v) {
                    if (!trackButtonsVisible) animateTracks();
                    else resetTrackAnimation();
                }
            });

            playButton.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    advanceFrame();
                    // Returning true consumes the long press, so no click follows.
                    return true;
                }
            });

            hideMenuButton.setOnClickListener(new View.OnClickListener() {

                // Captured once when the listener is built. The orbit gets 30% of it, which is 324
                // px on a 1080 px screen.
                final float screenWidthPx = Resources.getSystem().getDisplayMetrics().widthPixels;

                public void onClick(View v) {
                    try {

                        // orbiting is true while the orbit is running, so each tap toggles between
                        // the orbit with its sparkle and the menu-button sparkle.
                        if (!orbiting) {

                            hideMenuButton.setBackgroundResource(R.drawable.crclep);

                            showMenuButton.setVisibility(View.INVISIBLE);

                            // The menu sparkle stops while orbiting, and countButton's sparkle
                            // starts in its place.
                            secondSlideshowHandler.removeCallbacks(secondSlideshowRunnable);
                            secondSlideshowHandler.removeCallbacksAndMessages(0);

                            rotationAnimation = new CircleOrbitAnimation(cardLayout, (float) (screenWidthPx * 0.3));
                            rotationAnimation.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                }
                            });
                            // One orbit every 6000 ms at constant speed, repeating until cleared.
                            rotationAnimation.setDuration(6000);
                            rotationAnimation.setStartOffset(-10);
                            rotationAnimation.setFillAfter(true);
                            rotationAnimation.setFillEnabled(true);
                            rotationAnimation.setRepeatCount(Animation.INFINITE);
                            rotationAnimation.setRepeatMode(Animation.INFINITE);
                            rotationAnimation.setInterpolator(new LinearInterpolator());
                            rotateButton.setVisibility(View.VISIBLE);
                            countButton.setVisibility(View.VISIBLE);
                            cardLayout.setAnimation(rotationAnimation);
                            cardLayout.startAnimation(rotationAnimation);

                            // The sparkle on countButton runs only while the orbit is on.
                            slideshowHandler.postDelayed(slideshowRunnable, 100);

                            orbiting = true;

                        } else {

                            //Stop Rotate Animation
                            cardLayout.clearAnimation();

                            // Stopping the orbit swaps the sparkle back to showMenuButton.
                            slideshowHandler.removeCallbacks(slideshowRunnable);
                            slideshowHandler.removeCallbacksAndMessages(0);
                            rotateButton.setVisibility(View.INVISIBLE);
                            countButton.setVisibility(View.INVISIBLE);
                            hideMenuButton.setBackgroundResource(R.drawable.crcle);

                            showMenuButton.setVisibility(View.VISIBLE);

                            secondSlideshowHandler.postDelayed(secondSlideshowRunnable, 100);

                            orbiting = false;

                        }
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }

            });

            // Turning on starts the glow animation and the bell, which then loops. Turning off
            // clears the glow and pauses the bell.
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // bellOn records whether the glow and bell are on. resumeMedia and
                        // stopAllMedia read it.
                        if (!bellOn) {
                            overlayImage.setVisibility(View.VISIBLE);

                            Animation anim = AnimationUtils.loadAnimation(MPA.this, R.anim.glow);

                            overlayImage.startAnimation(anim);

                            if (bellPlayer != null) bellPlayer.start();

                            favoriteButton.setBackgroundResource(R.drawable.heart_filled);

                            bellOn = true;

                        } else {
                            overlayImage.clearAnimation();

                            overlayImage.setVisibility(View.INVISIBLE);

                            if (bellPlayer != null && bellPlayer.isPlaying()) bellPlayer.pause();

                            favoriteButton.setBackgroundResource(R.drawable.heart_filla);

                            bellOn = false;

                        }
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            bellPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                public void onCompletion(MediaPlayer mp) {

                    // Loop the bell sound
                    if (bellPlayer != null) bellPlayer.start();
                }
            });

            // Previous track, wrapping from 0 to 9. playMode steps along with selectedIndex, so
            // applyPlayMode excludes the new track from the chant spinner.
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (selectedIndex > 0) {
                            playTrack(selectedIndex - 1);
                            selectedIndex--;
                            playMode--;
                            applyPlayMode();
                        } else {
                            playTrack(audioRawIds.length - 1);
                            selectedIndex = audioRawIds.length - 1;
                            playMode = selectedIndex;
                            applyStuti();
                        }
                        trackPlaying = true;

                        if (!panelOpen) {
                            homeButton.setVisibility(View.VISIBLE);

                            resetButton.setVisibility(View.VISIBLE);

                            homeButton.startAnimation(fadeInTrack);

                            resetButton.startAnimation(fadeInTrack);

                            panelOpen = true;

                        }

                        // A track change restarts the repeat count.
                        resetPlayback();
                        resetIfFinished();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            // Four cases, checked in order: pause when playing; start track 0 when the panel was
            // closed by a reset; replay from the start after a finished run; otherwise resume.
            playPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (mainPlayer != null && mainPlayer.isPlaying()) {
                            mainPlayer.pause();
                            trackPlaying = false;
                            playPauseButton.setBackgroundResource(R.drawable.play1);

                        } else if (!panelOpen) {
                            // After the reset button, mainPlayer is stopped, so playTrack, with
                            // its reset, is needed rather than start.
                            playTrack(0);

                            homeButton.setVisibility(View.VISIBLE);
                            resetButton.setVisibility(View.VISIBLE);

                            homeButton.startAnimation(fadeInTrack);

                            resetButton.startAnimation(fadeInTrack);

                            panelOpen = true;
                        } else if (playbackCompleted) {
                            playbackCompleted = false;
                            playTrack(selectedIndex);
                        } else {
                            if (mainPlayer != null) {
                                mainPlayer.start();
                                playPauseButton.setBackgroundResource(R.drawable.pause);
                            }
                            trackPlaying = true;
                        }

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            // Next track, wrapping from 9 to 0, with the same playMode and counter updates as the
            // previous button.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (selectedIndex < audioRawIds.length - 1) {
                            playTrack(selectedIndex + 1);
                            selectedIndex++;
                            playMode++;
                            applyPlayMode();
                        } else {
                            playTrack(0);
                            selectedIndex = 0;
                            playMode = 0;
                            applySundarkand();
                        }
                        trackPlaying = true;

                        if (!panelOpen) {
                            homeButton.setVisibility(View.VISIBLE);

                            resetButton.setVisibility(View.VISIBLE);

                            homeButton.startAnimation(fadeInTrack);

                            resetButton.startAnimation(fadeInTrack);

                            panelOpen = true;

                        }

                        resetPlayback();
                        resetIfFinished();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            // Sends the user to the home screen; this activity and its audio keep running.
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent homeIntent = new Intent(Intent.ACTION_MAIN);

                        homeIntent.addCategory(Intent.CATEGORY_HOME);

                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(homeIntent);

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            // Stops playback, returns to track 0 and its image, hides home and reset, clears the
            // labels and sets the limit back to 1. Clearing panelOpen routes the next play tap to
            // playTrack(0), which resets the stopped player.
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        panelOpen = false;

                        if (mainPlayer != null && mainPlayer.isPlaying()) {
                            mainPlayer.pause();
                            mainPlayer.stop();
                            playPauseButton.setBackgroundResource(R.drawable.play1);
                        }
                        trackPlaying = false;

                        selectedIndex = 0;
                        playMode = 0;

                        bookView.setBackgroundResource(bookImages[selectedIndex]);

                        currentBook = 0;

                        homeButton.startAnimation(fadeOutTrack);
                        resetButton.startAnimation(fadeOutTrack);

                        homeButton.setVisibility(View.INVISIBLE);
                        resetButton.setVisibility(View.INVISIBLE);

                        progressHandler.removeCallbacks(progressRunnable);

                        progressHandler.removeCallbacksAndMessages(0);

                        // The counter label is reset only if a limit was set.
                        if (repeatLimit != 1) {
                            counterText.setText("1");
                            counterText.startAnimation(counterAnim);
                        }

                        if (isHindi) {
                            titleText.setText(trackTitlesHindi[selectedIndex]);
                        } else {
                            titleText.setText(trackNames[selectedIndex]);
                        }

                        seekBar.setProgress(0);
                        totalText.setText(getResources().getString(R.string.float5Check00));
                        elapsedText.setText(getResources().getString(R.string.float5Check00));
                        // limitStep 1 matches the limit of 1 restored below.
                        limitStep = 1;

                        //Reset Repeat limit to 1
                        repeatLimit = 1;

                        resetPlayback();
                        resetIfFinished();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            listButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //Prevent Rapid Clicking
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        openPlaylist();

                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            // Cycles the image interval. Starting from step 3, taps give 10 s, 20 s, pause, then 1
            // s, 3 s, 5 s, and round again. Each step cancels the running cycle before
            // rescheduling it with the new delay.
            bottomPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        repeatText.startAnimation(counterAnim);

                        intervalStep++;

                        if (intervalStep == 1) {

                            cancelBackgroundCycle();

                            updateIntervalMs = 1000;

                            repeatText.setText("1");

                            scheduleBackgroundCycle();

                        } else if (intervalStep == 2) {

                            cancelBackgroundCycle();

                            updateIntervalMs = 3000;

                            repeatText.setText("3");

                            scheduleBackgroundCycle();

                        } else if (intervalStep == 3) {

                            cancelBackgroundCycle();

                            updateIntervalMs = 5000;

                            repeatText.setText("5");

                            scheduleBackgroundCycle();

                        } else if (intervalStep == 4) {

                            cancelBackgroundCycle();

                            updateIntervalMs = 10000;

                            repeatText.setText("10");

                            scheduleBackgroundCycle();

                        } else if (intervalStep == 5) {

                            cancelBackgroundCycle();

                            updateIntervalMs = 20000;

                            repeatText.setText("20");

                            scheduleBackgroundCycle();

                        } else if (intervalStep == 6) {

                            cancelBackgroundCycle();

                            // While paused, the cycle stays cancelled until the next step,
                            // onResume or a dialog close reschedules it.
                            repeatText.setText("||");

                            intervalStep = 0;

                        }
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            rightPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        counterText.startAnimation(counterAnim);

                        // The limit cycles through 1, 11, 21, 28, 51 and 108, then infinite. The
                        // step after infinite wraps limitStep to 0, so the next tap gives 1.
                        limitStep++;

                        if (limitStep == 1) {

                            endlessMode = false;

                            repeatLimit = 1;

                            resetPlayback();

                            resetIfFinished();

                            counterText.setText("1");

                        } else if (limitStep == 2) {

                            endlessMode = false;

                            repeatLimit = 11;

                            // Counted steps run only resetIfFinished, so a run already under way
                            // keeps its count when the limit rises.
                            resetIfFinished();

                            counterText.setText("11");

                        } else if (limitStep == 3) {

                            endlessMode = false;

                            repeatLimit = 21;

                            resetIfFinished();

                            counterText.setText("21");

                        } else if (limitStep == 4) {

                            endlessMode = false;

                            repeatLimit = 28;

                            resetIfFinished();

                            counterText.setText("28");

                        } else if (limitStep == 5) {

                            endlessMode = false;

                            repeatLimit = 51;

                            resetIfFinished();

                            counterText.setText("51");

                        } else if (limitStep == 6) {

                            endlessMode = false;

                            repeatLimit = 108;

                            resetIfFinished();

                            counterText.setText("108");

                        } else if (limitStep == 7) {
                            // Play Infinity Times Mode
                            endlessMode = true;

                            // Endless mode restarts the count. repeatLimit keeps 108 from the
                            // previous step, so both progressRunnable and onCompletion take their
                            // endless branches.
                            resetPlayback();

                            counterText.setText("\u221E");

                            limitStep = 0;

                        }
                    } catch (Exception e) {
                        Log.e("MPA", String.valueOf(e));
                    }
                }
            });

            // On API 35 and up, the back gesture goes to this callback instead of onBackPressed,
            // with the same teardown.
            if (Build.VERSION.SDK_INT >= 35) {
                OnBackInvokedDispatcher dispatcher = getOnBackInvokedDispatcher();
                dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback() {
                    @Override
                    public void onBackInvoked() {
                        if (bannerAd != null) bannerAd.pause();

                        savePreferences();

                        stopAllMedia();

                        cancelBackgroundCycle();

                        resetPlayback();
                        resetIfFinished();

                        repeatLimit = 1;

                        progressHandler.removeCallbacks(progressRunnable);
                        progressHandler.removeCallbacksAndMessages(0);
                        slideshowHandler.removeCallbacks(slideshowRunnable);
                        slideshowHandler.removeCallbacksAndMessages(0);
                        secondSlideshowHandler.removeCallbacks(secondSlideshowRunnable);
                        secondSlideshowHandler.removeCallbacksAndMessages(0);

                        try {

                            if (telephonyManager != null)
                                unregisterReceiver(phoneStateReceiver);

                        } catch (Exception e) {
                            Log.e("MPA", String.valueOf(e));
                        }

                        // Hands over to Activity's own back handling; MPA.super bypasses this
                        // class's override.
                        MPA.super.onBackPressed();

                        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                });
            }
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
    }

    /**
     * Saves settings, stops and releases all players, and resets the static state that outlives
     * this instance. It also removes every handler chain, unregisters the receiver and destroys
     * the banner.
     */
    @Override
    public void onDestroy() {
        savePreferences();

        stopAllMedia();
        // stopAllMedia has already released mainPlayer; the remaining six players are released
        // here.
        for (MediaPlayer player : new MediaPlayer[]{introPlayer, endPlayer, dialogPlayer, rainPlayer, shrutiPlayer, bellPlayer})
            if (player != null) player.release();

        // ambientIndex and playMode are static, so they are reset for the next instance.
        ambientIndex = 0;
        playMode = 0;

        resetPlayback();
        resetIfFinished();

        repeatLimit = 1;

        cancelBackgroundCycle();

        // Clean up other handlers
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.removeCallbacksAndMessages(0);
        slideshowHandler.removeCallbacks(slideshowRunnable);
        slideshowHandler.removeCallbacksAndMessages(0);
        secondSlideshowHandler.removeCallbacks(secondSlideshowRunnable);
        secondSlideshowHandler.removeCallbacksAndMessages(0);

        try {

            // This can be a second unregister after back; the catch handles that case.
            if (telephonyManager != null) unregisterReceiver(phoneStateReceiver);

        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }

        if (bannerAd != null) bannerAd.destroy();

        // Cancels the notification that onPause showed.
        notificationHelper.cancelNotifications();

        super.onDestroy();
    }

    /**
     * Saves settings, stops the image and sparkle loops, pauses the banner and shows the
     * notification. Media is not paused here, so audio keeps playing in the background.
     */
    @Override
    protected void onPause() {
        savePreferences();
        cancelBackgroundCycle();
        slideshowHandler.removeCallbacks(slideshowRunnable);
        slideshowHandler.removeCallbacksAndMessages(0);
        secondSlideshowHandler.removeCallbacks(secondSlideshowRunnable);
        secondSlideshowHandler.removeCallbacksAndMessages(0);


        if (bannerAd != null) bannerAd.pause();

        notificationHelper.showNotification();

        super.onPause();
    }

    /**
     * Code 1 is the tools permission set; code 4 is the phone-state permission requested in
     * onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {

            boolean allPermissionsGranted = true;

            boolean permissionDenied = false;

            // Any refusal clears allPermissionsGranted, and a refusal without a rationale means
            // do-not-ask was chosen. An empty result array leaves the flag true.
            for (int i = 0; i < grantResults.length; i++) {

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                    allPermissionsGranted = false;

                    // The user chose not to be asked again
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {

                        permissionDenied = true;

                    } else {

                        Toast.makeText(
                                this,
                                "Permission denied, Please accept all permission for use it!",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }

            if (permissionDenied) {

                showPermissionDenied();

            }

            // With everything granted, WRITE_SETTINGS is the next step, and the user taps the tool
            // again afterwards.
            if (allPermissionsGranted) {

                requestWriteSettings();
            }

        } else if (requestCode == 4 && grantResults.length > 0) {

            // Granted: the info dialog shows, on the first run only.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (checkFirstRun()) {

                    showInfoDialog();

                }
            }

            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                // Refused but still askable: a toast explains why, and the first-run info dialog
                // may follow. Refused for good: the rationale dialog shows unless its No button
                // was used earlier.
                if (shouldShowRequestPermissionRationale(permissions[0])) {

                    Toast.makeText(this, "Please allow permission if you want to pause music during phone call!", Toast.LENGTH_LONG).show();

                    if (checkFirstRun()) {

                        showInfoDialog();

                    }

                } else if (neverAsk) {
                    // User selected the Never Ask Again Option
                    showPermissionRationale();
                }
            }
        }
    }

    /**
     * Reloads settings and restarts the image cycle and both sparkle loops; onPause stops them.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (bannerAd != null) bannerAd.resume();

        loadPreferences();

        scheduleBackgroundCycle();

        notificationHelper.cancelNotifications();

        slideshowHandler.postDelayed(slideshowRunnable, 100);

        secondSlideshowHandler.postDelayed(secondSlideshowRunnable, 100);
    }

    /**
     * Stops display updates so the runnable does not move the thumb while it is being dragged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.removeCallbacksAndMessages(0);
    }

    /**
     * Turns the released progress back into milliseconds with scaleAmount, seeks there and
     * restarts the display loop.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.removeCallbacksAndMessages(0);
        int total = mainPlayer.getDuration();
        int seekTo = progressCalculator.scaleAmount(seekBar.getProgress(), total);
        mainPlayer.seekTo(seekTo);
        scheduleProgressUpdate();
    }

}
