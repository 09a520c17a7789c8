/*
 * Runs a menu screen whose rows rate, share, send feedback, open the developer page, privacy
 * policy or app settings. Each row starts a private helper that builds an Intent. Rating first
 * shows a confirm dialog. Helpers catch and log their own failures under the tag "MnA", and most
 * row listeners wrap the call again, so a failed launch is logged instead of crashing. Leaving
 * goes through super.onBackPressed plus a slide-out transition, reached from onBackPressed up to
 * API 34, from a registered back callback from API 35, and from the back image on every level.
 */
package com.dalbeza.sundarkand;

import app.core.CrashHandler;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class MnA extends Activity {

    /**
     * LinearLayout rows used as buttons; they stay null until onCreate assigns them.
     */
    LinearLayout rateButton, shareButton, feedbackButton, developerButton, privacyPolicyButton, settingsButton, moreButton;
    ImageView backButton;
    /**
     * Kept as a field so the anonymous button listeners can dismiss it; each showRateDialog call
     * replaces it with a new dialog.
     */
    private Dialog rateDialog;

    private void sendFeedback() {
        try {
            // ACTION_SENDTO with bare "mailto:" data limits the chooser to email apps; recipient,
            // subject and body travel as extras.
            Intent emailLauncher = new Intent(Intent.ACTION_SENDTO);
            emailLauncher.setData(Uri.parse("mailto:"));
            emailLauncher.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@apps.example"});
            emailLauncher.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name) + " App");
            emailLauncher.putExtra(Intent.EXTRA_TEXT, "Please write here.....");
            // The inner catch answers a missing email app with a toast. The outer catch takes only
            // NullPointerException, so other exceptions rise to the row listener's catch.
            try {
                startActivity(Intent.createChooser(emailLauncher, "Send email..."));
            }
            catch (ActivityNotFoundException ex) {
                Toast.makeText(MnA.this, "There are no Email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
        catch(NullPointerException npe) {
            Log.e("MnA", String.valueOf(npe));
        }
    }

    private void openDeveloperPage() {
        try {
            // ACTION_VIEW hands the URL to whatever app handles it; an ActivityNotFoundException
            // falls into the generic catch and is only logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);
        }
        catch(Exception e) {
            Log.e("MnA", String.valueOf(e));
        }
    }

    private void openPrivacyPolicy() {
        try {
            // Same pattern as openDeveloperPage: a failure to find a handler is logged, not shown.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/p/privacy-policy.html"));
            startActivity(intent);
        }
        catch(Exception e) {
            Log.e("MnA", String.valueOf(e));
        }
    }

    /**
     * The listing URL follows getPackageName(), so it tracks the installed package. For example,
     * package com.dalbeza.sundarkand gives "...details?id=com.dalbeza.sundarkand".
     */
    private void rateApp() {
        try {
            String appId = getPackageName();
            final String RATE_URL =  "https://play.google.com/store/apps/details?id=";
            String url = RATE_URL + appId;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
        catch(Exception e) {
            Log.e("MnA", String.valueOf(e));
        }
    }

    private void shareApp() {
        try {
            // The shared text is the app name, " App", a blank line, then the store link. For
            // package com.dalbeza.sundarkand it ends in "details?id=com.dalbeza.sundarkand".
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String appName = getString(R.string.app_name);
            final String SHARE_URL =  "https://play.google.com/store/apps/details?id=";
            String text = appName + " App" + "\n\n" + SHARE_URL +
                    getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT,text);
            startActivity(Intent.createChooser(intent,"Please, share this to friends..."));
        }
        catch(Exception e) {
            Log.e("MnA", String.valueOf(e));
        }
    }

    private void openAppSettings() {
        try {
            Intent intent = new Intent();
            // ACTION_APPLICATION_DETAILS_SETTINGS expects a "package:" URI naming the app whose
            // info page opens.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            // The flags start the settings screen in its own task, keep it off the back stack once
            // left and keep it out of recents.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        }
        catch(Exception e) {
            Log.e("MnA", String.valueOf(e));
        }
    }

    private void showRateDialog() {
        try {
            // API 36 and up use style rateDialogC, older levels rateDialogB.
            if (Build.VERSION.SDK_INT >= 36) {
                rateDialog = new Dialog(this, R.style.rateDialogC);
            } else {
                rateDialog = new Dialog(this, R.style.rateDialogB);
            }

            // requestWindowFeature has to come before setContentView; Android throws if it is
            // requested after content is added.
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout draw its own shape. requireNonNull
            // throws NullPointerException if the dialog has no window, and the outer catch logs
            // it.
            Objects.requireNonNull(rateDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rateDialog.setContentView(R.layout.dialog_rate);
            rateDialog.setTitle("");
            // Neither outside taps nor back close the dialog, so only the two buttons can dismiss
            // it.
            rateDialog.setCanceledOnTouchOutside(false);
            rateDialog.setCancelable(false);

            WindowManager.LayoutParams layoutParams = rateDialog.getWindow().getAttributes();
            // The animation style is set on the window attributes before show().
            layoutParams.windowAnimations = R.style.DialogAnimation;

            rateDialog.show();

            // Buttons are found after setContentView; a missing id gives null, and the resulting
            // NullPointerException is caught by the outer catch.
            Button noRateDialog = rateDialog.findViewById(R.id.rateDialogN);
            noRateDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        rateDialog.dismiss();
                    }
                    catch(Exception e) {
                        Log.e("MnA", String.valueOf(e));
                    }
                }
            });

            Button yesRateDialog = rateDialog.findViewById(R.id.rateDialogY);
            yesRateDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The dialog is dismissed before the store page launches, so it is gone
                        // when the user returns.
                        rateDialog.dismiss();
                        rateApp();
                    }
                    catch(Exception e) {
                        Log.e("MnA", String.valueOf(e));
                    }
                }
            });
        }
        catch(NullPointerException npe) {
            Log.e("MnA", String.valueOf(npe));
        }
    }

    // Newer versions handle back through the OnBackInvokedCallback registered in onCreate
    @Override
    public void onBackPressed() {
        // On API 35 and up this method does nothing, and back goes to the callback only. API 34
        // uses overrideActivityTransition, which first appears at that level; older levels use
        // overridePendingTransition.
        if (Build.VERSION.SDK_INT <= 34) {
            super.onBackPressed();
            if (Build.VERSION.SDK_INT == 34) {
                overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.anim_leftside_in, R.anim.anim_rightside_out);
            }
            else {
                overridePendingTransition(R.anim.anim_leftside_in, R.anim.anim_rightside_out);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a CrashHandler as the default uncaught-exception handler for every thread in
        // the process, replacing any earlier one, each time this activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        setContentView(R.layout.main_activity2);
        if (Build.VERSION.SDK_INT >= 36) {
            // Content is drawn behind the system bars, and the insets listener below adds the
            // padding back.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

            final View parentLayoutK = findViewById(R.id.parentLayoutK);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            parentLayoutK.requestLayout();
            ViewCompat.setOnApplyWindowInsetsListener(parentLayoutK, new OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
                    // Top and bottom padding follow the system bars. For example, a 63px status
                    // bar and a 42px navigation bar give padding (0, 63, 0, 42). Returning
                    // CONSUMED stops the insets from reaching child views.
                    view.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                            0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                    return WindowInsetsCompat.CONSUMED;
                }
            });
        }
        if (Build.VERSION.SDK_INT >= 34) {
            // The opening transition slides in from the right, mirroring the closing one used on
            // back.
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.anim_rightside_in, R.anim.anim_leftside_out);
        }

        backButton = findViewById(R.id.backB);
        rateButton = findViewById(R.id.rateLayout);
        shareButton = findViewById(R.id.shareLayout);
        feedbackButton = findViewById(R.id.feedbackLayout);
        developerButton = findViewById(R.id.developerLayout);
        privacyPolicyButton = findViewById(R.id.privacyPolicyLayout);
        settingsButton = findViewById(R.id.settingsLayout);
        moreButton = findViewById(R.id.moreLayout);
        // Both rows are made visible in code, whatever visibility the layout gives them.
        settingsButton.setVisibility(View.VISIBLE); moreButton.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= 35) {
            final OnBackInvokedDispatcher dispatcher = getOnBackInvokedDispatcher();
            // Registered at PRIORITY_DEFAULT, this callback receives back events in place of
            // onBackPressed on API 35 and up.
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback() {
                @Override
                public void onBackInvoked() {
                    // MnA.super reaches Activity's onBackPressed directly, skipping this class's
                    // override, so the activity finishes without re-entering it.
                    MnA.super.onBackPressed();
                    overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.anim_leftside_in, R.anim.anim_rightside_out);
                }
            });
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The on-screen back runs on every API level, so it picks the transition call
                    // itself: overrideActivityTransition from 34, overridePendingTransition
                    // before.
                    MnA.super.onBackPressed();
                    if (Build.VERSION.SDK_INT >= 34) {
                        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.anim_leftside_in, R.anim.anim_rightside_out);
                    }
                    else {
                        overridePendingTransition(R.anim.anim_leftside_in, R.anim.anim_rightside_out);
                    }
                }
                catch (Exception e) {
                    Log.e("MnA", String.valueOf(e));
                }
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Exceptions that showRateDialog does not catch itself, any but
                    // NullPointerException, end up logged here.
                    showRateDialog();
                }
                catch(Exception e) {
                    Log.e("MnA", String.valueOf(e));
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    shareApp();
                }
                catch(Exception e) {
                    Log.e("MnA", String.valueOf(e));
                }
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    sendFeedback();
                }
                catch(Exception e) {
                    Log.e("MnA", String.valueOf(e));
                }
            }
        });

        developerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openDeveloperPage();
                }
                catch(Exception e) {
                    Log.e("MnA", String.valueOf(e));
                }
            }
        });

        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openPrivacyPolicy();
                }
                catch(Exception e) {
                    Log.e("MnA", String.valueOf(e));
                }
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openAppSettings();
                }
                catch(Exception e) {
                    Log.e("MnA", String.valueOf(e));
                }
            }
        });

        // The more row leads to the developer page, which lists the other apps.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other rows, there is no try/catch here; openDeveloperPage catches and
                // logs its own exceptions.
                openDeveloperPage();
            }
        });
    }

    /**
     * These lifecycle overrides only delegate to Activity and add no behaviour.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
