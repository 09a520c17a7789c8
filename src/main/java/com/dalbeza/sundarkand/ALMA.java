/*
 * Shows the same verse as the reading screen, chosen by MPA.selectedIndex and the MPA language
 * flags, but without auto-scroll, and adds a share button that sends a plain-text invitation
 * through the system chooser. onCreate sets up, in order, the crash handler, layout and insets,
 * banner ad, notification helper, text sizes, database, views, back handling and listeners, then
 * fills in the title and verse. Pausing shows a notification, and resuming or destroying cancels
 * it. Unlike the reading screen, a failure in onCreate is only logged and the activity stays open.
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
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

@SuppressWarnings({"Deprecated", "deprecation", "unchecked", "RedundantSuppression"})
public class ALMA extends Activity
{
    private AdRequest adRequest;
    private AdView adView;
    private DatabaseHelper database;
    private NotificationHelper notificationHelper;

    private TextView titleView;
    private Typeface typeface;

    private TextView verseView;
    FrameLayout adContainer;
    ImageView backButton;
    ImageView shareButton;
    // Static defaults in sp, replaced in onCreate from the font dimension resources and shared by
    // every ALMA instance.
    private static int largeTextSize = 23;
    private static int smallTextSize = 19;

    // Anchored adaptive banner sized to the screen width in dp; e.g. 720 px at density 2.0 gives
    // 360.
    private AdSize createAdSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics( outMetrics );

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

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

    // Only called when a network is available; otherwise the AdView stays in its container without
    // an ad.
    private void loadBannerAd()
    {
        AdSize adSize = createAdSize();
        adView.setAdSize( adSize );
        adView.loadAd( adRequest );
    }

    // Database rows are 1-based, so selectedIndex 2 reads row 3. Hindi is checked first, and with
    // neither flag set nothing is written. Exceptions are logged, not thrown.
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
                text = Html.fromHtml( database.getTextHindi( MPA.selectedIndex + 1 ) );
                // Hindi uses the asset typeface at the large size; the English branch uses bold
                // serif at the small size.
                verseView.setTypeface( typeface, Typeface.NORMAL );
                verseView.setText( text );
                verseView.setTextSize( largeTextSize );
            }
            else if (MPA.isEnglish)
            {
                title = database.getTitleEnglish( MPA.selectedIndex + 1 );
                titleView.setText( title );
                text = Html.fromHtml( database.getTextEnglish( MPA.selectedIndex + 1 ) );
                verseView.setTypeface( Typeface.SERIF, Typeface.BOLD );
                verseView.setText( text );
                verseView.setTextSize( smallTextSize );
            }
        }
        catch (Exception e)
        {
            Log.e( "ALMA", String.valueOf( e ) );
        }
    }

    // Builds an ACTION_SEND text/plain intent whose text is the app name plus " App", a blank
    // line, and a store link made from getPackageName(), then opens it through a chooser so the
    // user picks the target.
    private void sendShareIntent()
    {
        try
        {
            Intent shareIntent = new Intent( Intent.ACTION_SEND );
            shareIntent.setType( "text/plain" );
            shareIntent.putExtra( Intent.EXTRA_TEXT, this.getString( R.string.app_name ) + " App" + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() );
            startActivity( Intent.createChooser( shareIntent, "Please, share this to friends..." ) );
        }
        catch (Exception e)
        {
            // Failures are logged here, so the click listener's own catch rarely sees them.
            Log.e( "ALMA", String.valueOf( e ) );
        }
    }

    @Override
    public void onBackPressed()
    {
        int version = Build.VERSION.SDK_INT;

        // On API 35 and above this does nothing, and the OnBackInvokedCallback from onCreate
        // handles back instead.
        if (version <= 34)
        {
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
    protected void onCreate(final Bundle savedInstanceState)
    {
        try
        {
            super.onCreate( savedInstanceState );
            // Installed before the rest so that later setup failures reach CrashHandler.
            Thread.setDefaultUncaughtExceptionHandler( new CrashHandler( this ) );
            setContentView( R.layout.share_verse );

            int version = Build.VERSION.SDK_INT;

            // Draws edge to edge and pads the main1 root by the system bar insets at top and
            // bottom.
            if (version >= 36)
            {
                WindowCompat.setDecorFitsSystemWindows( getWindow(), false );
                View rootView = findViewById( R.id.main1 );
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

            // Pixels divided by density gives dp, which setTextSize treats as sp; e.g. 38 px at
            // density 2.0 gives 19.
            largeTextSize = (int) (getResources().getDimension( R.dimen.font_large ) / getResources().getDisplayMetrics().density);
            smallTextSize = (int) (getResources().getDimension( R.dimen.font_small ) / getResources().getDisplayMetrics().density);

            database = new DatabaseHelper( this );

            try
            {
                database.prepareDatabase();
            }
            catch (IOException e)
            {
                // Error is not an Exception, so the outer catch skips it and it propagates out of
                // onCreate toward the handler installed above.
                throw new Error( "Unable to create database." );
            }

            database.openDatabase();

            // Loaded before showVerse, which applies it to Hindi text.
            typeface = Typeface.createFromAsset( getAssets(), "DroidHindi.ttf" );
            backButton = findViewById( R.id.back_button );
            shareButton = findViewById( R.id.share_button );
            titleView = findViewById( R.id.verse_title );
            verseView = findViewById( R.id.verse );
            titleView.setSelected( true );

            if (version >= 35)
            {
                // ALMA.super calls Activity's handler directly, since this class's override does
                // nothing on API 35 and above.
                getOnBackInvokedDispatcher().registerOnBackInvokedCallback( OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback()
                {
                    @Override
                    public void onBackInvoked()
                    {
                        ALMA.super.onBackPressed();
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
                        // Going through ALMA.super closes the screen on every API level without
                        // the override's version gate.
                        ALMA.super.onBackPressed();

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
                        Log.e( "ALMA", String.valueOf( e ) );
                    }
                }
            } );

            shareButton.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        sendShareIntent();
                    }
                    catch (Exception e)
                    {
                        Log.e( "ALMA", String.valueOf( e ) );
                    }
                }
            } );

            try
            {
                // Runs last so that the database, typeface and views it uses are already set.
                showVerse();
            }
            catch (Exception e)
            {
                Log.e( "ALMA", String.valueOf( e ) );
            }
        }
        catch (Exception e)
        {
            // Only logged; the activity stays on screen with whatever setup had finished.
            Log.e( "ALMA", String.valueOf( e ) );
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy()
    {
        // Null check covers an onCreate that failed before the AdView was created.
        if (adView != null)
        {
            adView.destroy();
        }
        // Removes the notification that onPause may have shown, before the database is closed.
        notificationHelper.cancelNotifications();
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

        // Shows a notification when the screen leaves the foreground; onResume cancels it.
        notificationHelper.showNotification();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // super runs first, then the ad resumes and the pause notification is removed.
        super.onResume();

        if (adView != null)
        {
            adView.resume();
        }

        notificationHelper.cancelNotifications();
    }
}
