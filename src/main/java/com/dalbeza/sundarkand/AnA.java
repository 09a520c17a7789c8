/*
 * Error screen that shows the text passed in the intent's "error" string extra, with edge-to-edge
 * padding on API 36 and above, a slide-in transition from API 34, and a fade on closing. Back goes
 * through onBackPressed up to API 34 and through an OnBackInvokedCallback from API 35.
 */
package com.dalbeza.sundarkand;

import app.core.CrashHandler;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

@SuppressWarnings({"unchecked", "deprecation", "RedundantSuppression"})
public class AnA extends Activity
{
    TextView errorView;

    @Override
    public void onBackPressed()
    {
        int version = Build.VERSION.SDK_INT;

        // On API 35 and above this does nothing; the callback registered in onCreate closes the
        // screen instead.
        if (version <= 34)
        {
            super.onBackPressed();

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
        super.onCreate( savedInstanceState );
        // Installed before the layout is set so that later failures reach CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler( new CrashHandler( this ) );
        setContentView( R.layout.error );

        int version = Build.VERSION.SDK_INT;

        if (version >= 36)
        {
            WindowCompat.setDecorFitsSystemWindows( getWindow(), false );
            View rootView = findViewById( R.id.main2 );
            // Pads the root by the system bar insets and consumes them, so children are not padded
            // again.
            ViewCompat.setOnApplyWindowInsetsListener( rootView, new OnApplyWindowInsetsListener()
            {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat i)
                {
                    v.setPadding( 0, i.getInsets( WindowInsetsCompat.Type.systemBars() ).top, 0, i.getInsets( WindowInsetsCompat.Type.systemBars() ).bottom );
                    return WindowInsetsCompat.CONSUMED;
                }
            } );
        }

        if (version >= 34)
        {
            overrideActivityTransition( Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in, R.anim.slide_out );
        }

        errorView = findViewById( R.id.error_view );
        // Shows the string extra named "error"; if the extra is missing, getStringExtra returns
        // null.
        errorView.setText( getIntent().getStringExtra( "error" ) );

        if (version >= 35)
        {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback( OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback()
            {
                @Override
                public void onBackInvoked()
                {
                    // AnA.super bypasses this class's override, which does nothing at this API
                    // level.
                    AnA.super.onBackPressed();
                    overrideActivityTransition( Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.fade_in, R.anim.fade_out );
                }
            } );
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy()
    {
        // These lifecycle overrides only forward to Activity; there are no resources to release
        // here.
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
