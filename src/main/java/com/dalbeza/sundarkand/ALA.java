/*
 * Shows one verse chosen elsewhere, reading MPA.selectedIndex and the MPA.isHindi or MPA.isEnglish
 * flag, fetching its title and HTML text from DatabaseHelper and styling it per language. onCreate
 * builds everything in order: crash handler, layout and insets, banner ad, notification helper,
 * text sizes, database, views, back handling, listeners, the verse, and last the Handler that
 * drives auto-scroll. scrollRunnable re-posts itself every 100 ms, and startScrolling and
 * stopScrolling check the static scrolling flag so the chain is never posted twice. Pausing stops
 * scrolling and shows a notification; resuming restarts scrolling and cancels it.
 */
package com.dalbeza.sundarkand;

import app.core.CrashHandler;
import app.core.DatabaseHelper;
import app.core.NotificationHelper;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

@SuppressWarnings({"Deprecated", "deprecation", "unchecked", "RedundantSuppression"})
public class ALA extends Activity
{
    private AdRequest adRequest;
    private AdView adView;
    private DatabaseHelper database;
    private Handler handler;
    private NotificationHelper notificationHelper;
    // Advanced on each runnable tick and reset to 0 once it passes the verse's last line index.
    private int scrollOffset;
    private ScrollView scrollView;

    private TextView titleView;
    private Typeface typeface;

    private TextView verseView;
    FrameLayout adContainer;
    ImageView backButton;
    ImageView playButton;
    // Auto-scroll step: runs every 100 ms and scrolls one pixel while enabled.
    private final Runnable scrollRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Example: a 5-line verse gives offsets 1, 2, 3, 4, then 5 exceeds 4 and wraps to 0.
            scrollOffset++;

            if (scrollOffset > verseView.getLineCount() - 1)
            {
                scrollOffset = 0;
            }

            // The chain keeps ticking while trackPlaying is false; only the one-pixel scroll is
            // skipped.
            if (MPA.trackPlaying)
            {
                scrollView.smoothScrollBy(0, 1);
            }

            // Re-posting on every tick means the loop ends only when stopScrolling removes the
            // pending callback.
            handler.postDelayed(this, 100);
        }
    };
    // Static defaults in sp, overwritten in onCreate from the font dimension resources and shared
    // by every ALA instance.
    private static int largeTextSize = 23;
    private static int smallTextSize = 19;
    // Static, so it holds the last start or stop across instances; onDestroy resets it to false.
    private static boolean scrolling;

    // Builds an anchored adaptive banner for the current orientation from the screen width in dp.
    private AdSize createAdSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics( outMetrics );

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives dp, then truncated; e.g. 1080 px at density 2.75 is
        // 392.7, so 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize( this, adWidth );
    }

    // Returns false when the connectivity service is missing, when no network is active, or when
    // the active one is not available.
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );
        if (connectivityManager != null)
        {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        }
        return false;
    }

    // Called only from onCreate after isNetworkAvailable returns true; without a network, the
    // empty AdView stays in its container.
    private void loadBannerAd()
    {
        AdSize adSize = createAdSize();
        adView.setAdSize( adSize );
        adView.loadAd( adRequest );
    }

    // Database rows are 1-based, so selectedIndex 0 reads row 1. Hindi wins when both flags are
    // set, and with neither set the views keep their layout text. Errors are logged, not thrown.
    private void showVerse()
    {
        String title;
        Spanned text;

        try
        {
            if (MPA.isHindi)
            {
                title = database.getTitleHindi( MPA.selectedIndex + 1 );
                titleView.setText( title );
                // fromHtml turns the stored markup into styled text; the Hindi branch uses the
                // asset typeface loaded in onCreate, so that must run before this.
                text = Html.fromHtml( database.getTextHindi( MPA.selectedIndex + 1 ) );
                verseView.setTypeface( typeface, Typeface.NORMAL );
                verseView.setText( text );
                verseView.setTextSize( largeTextSize );
            }
            else if (MPA.isEnglish)
            {
                title = database.getTitleEnglish( MPA.selectedIndex + 1 );
                titleView.setText( title );
                text = Html.fromHtml( database.getTextEnglish( MPA.selectedIndex + 1 ) );
                // English gets bold serif at the small size, while Hindi gets the asset font at
                // the large size.
                verseView.setTypeface( Typeface.SERIF, Typeface.BOLD );
                verseView.setText( text );
                verseView.setTextSize( smallTextSize );
            }
        }
        catch (Exception e)
        {
            Log.e( "ALA", String.valueOf( e ) );
        }
    }

    // Needs handler and playButton already set. The flag check stops onResume, which runs right
    // after onCreate has started scrolling, from posting a second chain.
    private void startScrolling()
    {
        if (!scrolling)
        {
            handler.postDelayed( scrollRunnable, 100 );
            // While scrolling is on, the button shows play_icon; stopScrolling switches it to
            // pause_icon.
            playButton.setBackgroundResource( R.drawable.play_icon );
            scrolling = true;
        }
    }

    private void stopScrolling()
    {
        if (scrolling)
        {
            handler.removeCallbacks( scrollRunnable );
            // Passing null also drops any other callbacks or messages still queued on this
            // handler.
            handler.removeCallbacksAndMessages( null );
            playButton.setBackgroundResource( R.drawable.pause_icon );
            scrolling = false;
        }
    }

    @Override
    public void onBackPressed()
    {
        int version = Build.VERSION.SDK_INT;

        // On API 35 and above this does nothing, and the OnBackInvokedCallback registered in
        // onCreate handles back instead.
        if (version <= 34)
        {
            stopScrolling();
            scrolling = false;

            super.onBackPressed();

            // overrideActivityTransition exists from API 34; older levels use
            // overridePendingTransition.
            if (version == 34)
            {
                overrideActivityTransition( Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.fade_in, R.anim.fade_out );
            }
            else
            {
                overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            super.onCreate( savedInstanceState );
            // Installed first so that failures later in setup reach CrashHandler.
            Thread.setDefaultUncaughtExceptionHandler( new CrashHandler( this ) );
            setContentView( R.layout.verse_reader );

            int version = Build.VERSION.SDK_INT;

            // Draws edge to edge and pads the root view by the system bar insets at top and
            // bottom.
            if (version >= 36)
            {
                WindowCompat.setDecorFitsSystemWindows( getWindow(), false );
                View rootView = findViewById( R.id.main );
                getWindow().addFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN );
                getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
                rootView.requestLayout();
                ViewCompat.setOnApplyWindowInsetsListener( rootView, new OnApplyWindowInsetsListener()
                {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat i)
                    {
                        v.setPadding( 0, i.getInsets( WindowInsetsCompat.Type.systemBars() ).top, 0, i.getInsets( WindowInsetsCompat.Type.systemBars() ).bottom );
                        // Returning CONSUMED keeps the insets from reaching child views, so they
                        // are not padded twice.
                        return WindowInsetsCompat.CONSUMED;
                    }
                } );
            }

            if (version >= 34)
            {
                // Slide animation on opening; below API 34 no opening transition is set here.
                overrideActivityTransition( Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in, R.anim.slide_out );
            }

            adRequest = new AdRequest.Builder().build();
            adContainer = findViewById( R.id.adView );
            adView = new AdView( this );
            adView.setAdUnitId( this.getString( R.string.banner_id ) );
            // Clears the container so it holds only this AdView.
            adContainer.removeAllViews();
            adContainer.addView( adView );

            if (isNetworkAvailable())
            {
                loadBannerAd();
            }

            notificationHelper = new NotificationHelper( this );

            // getDimension returns pixels, and dividing by density gives dp, which setTextSize
            // treats as sp; e.g. 46 px at density 2.0 gives 23.
            largeTextSize = (int) (getResources().getDimension( R.dimen.font_large ) / getResources().getDisplayMetrics().density);
            smallTextSize = (int) (getResources().getDimension( R.dimen.font_small ) / getResources().getDisplayMetrics().density);

            database = new DatabaseHelper( this );

            try
            {
                database.prepareDatabase();
            }
            catch (IOException e)
            {
                // Error is not an Exception, so the outer catch skips it and it leaves onCreate
                // toward the handler installed above.
                throw new Error( "Unable to create database." );
            }

            database.openDatabase();

            typeface = Typeface.createFromAsset( getAssets(), "DroidHindi.ttf" );
            backButton = findViewById( R.id.back_button );
            playButton = findViewById( R.id.play_button );
            scrollView = findViewById( R.id.verse_scroll_view );
            titleView = findViewById( R.id.verse_title );
            verseView = findViewById( R.id.verse );
            // Selecting the title is what lets a marquee-ellipsized TextView scroll its text.
            titleView.setSelected( true );

            if (version >= 35)
            {
                // Calls Activity's onBackPressed through ALA.super, because ALA's own override
                // does nothing on API 35 and above.
                getOnBackInvokedDispatcher().registerOnBackInvokedCallback( OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback()
                {
                    @Override
                    public void onBackInvoked()
                    {
                        stopScrolling();
                        scrolling = false;

                        ALA.super.onBackPressed();
                        overrideActivityTransition( Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.fade_in, R.anim.fade_out );
                    }
                } );
            }

            backButton.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        stopScrolling();
                        scrolling = false;

                        // Going through ALA.super skips the override's version gate, so the button
                        // closes the screen on every API level.
                        ALA.super.onBackPressed();

                        if (Build.VERSION.SDK_INT >= 34)
                        {
                            overrideActivityTransition( Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.fade_in, R.anim.fade_out );
                        }
                        else
                        {
                            overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e( "ALA", String.valueOf( e ) );
                    }
                }
            } );

            playButton.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        if (!scrolling)
                        {
                            startScrolling();
                        }
                        else
                        {
                            stopScrolling();
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e( "ALA", String.valueOf( e ) );
                    }
                }
            } );

            try
            {
                // Runs after the database, typeface and views are set, since showVerse reads all
                // three.
                showVerse();
            }
            catch (Exception e)
            {
                Log.e( "ALA", String.valueOf( e ) );
            }

            scrollView.setSmoothScrollingEnabled( true );
            scrollOffset = 0;
            // Created just before startScrolling, which posts to it; new Handler() binds to the
            // looper of the calling thread.
            handler = new Handler();
            startScrolling();
        }
        catch (Exception e)
        {
            Log.e( "ALA", String.valueOf( e ) );
            // A screen left half set up closes, so onResume and onPause never run without it.
            finish();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy()
    {
        // adView and database are null-checked because onCreate may have stopped before creating
        // them; stopScrolling only touches the handler when the flag is set.
        if (adView != null)
        {
            adView.destroy();
        }
        stopScrolling();
        scrolling = false;
        // notificationHelper is null if onCreate failed before creating it.
        if (notificationHelper != null)
        {
            notificationHelper.cancelNotifications();
        }
        if (database != null)
        {
            database.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        if (adView != null)
        {
            adView.pause();
        }

        stopScrolling();
        // Shows a notification when the screen leaves the foreground; onResume cancels it.
        notificationHelper.showNotification();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (adView != null)
        {
            adView.resume();
        }

        // Restarts the scrolling that onPause stopped.
        startScrolling();
        notificationHelper.cancelNotifications();
    }
}
