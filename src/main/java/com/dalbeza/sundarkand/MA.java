/*
 * Home screen showing a two-column grid of chant titles with icons, an adaptive banner ad and an
 * exit dialog on back. onCreate applies the theme and layout, requests consent info, creates the
 * banner AdView, loads the banner and an interstitial when a network is present, and asks for
 * notification permission. It then starts two threads that only post view wiring back to the UI
 * thread. A grid tap stores the position in static selectedIndex, bumps static clickCount and
 * routes through showInterstitialOrNavigate, which shows a held interstitial before opening MPA or
 * opens MPA at once. Lifecycle callbacks pause or resume the banner and show or cancel a
 * notification.
 */
package com.dalbeza.sundarkand;

import app.core.DrawableIds;
import app.core.ViewIds;
import app.core.IntegerIds;
import app.core.StyleIds;
import app.core.ThemeIds;
import app.core.CrashHandler;
import app.core.NotificationHelper;
import app.core.AttrIds;
import app.core.LayoutIds;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.Arrays;

public class MA extends AppCompatActivity {

	/**
	 * Draws the source into a new ARGB_8888 bitmap of the target size through a scale matrix, so
	 * aspect ratio is not kept. For example, a 200x100 source scaled to 100x100 uses factors 0.5
	 * and 1.0. Bitmap.createBitmap throws if width or height is not positive.
	 */
	public static Bitmap scaleBitmap(Bitmap bm, int width, int height) {
	    Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(newBitmap);
	    Matrix m = new Matrix();
	    m.setScale((float) width / bm.getWidth(), (float) height / bm.getHeight());
	    canvas.drawBitmap(bm, m, new Paint());
	    return newBitmap;
	}
	
	Resources resources;
	RecyclerView recyclerView;
	ImageView launchButton;
	FrameLayout adContainer;
	
	private AdView bannerAdView;
	private ConsentInformation consentInformation;
	private ConsentForm consentForm; //consent form
	private AdRequest adRequest;
	private InterstitialAd interstitialAd;
	/**
	 * Starts empty and is filled with the chant title strings on the UI thread by listThread. The
	 * same list instance is passed to ItemAdapter, so the adapter sees the filled list.
	 */
	private final ArrayList items = new ArrayList<>();
	/**
	 * Ten drawable ids handed to ItemAdapter together with the titles.
	 */
	private final ArrayList iconIds = new ArrayList<>(Arrays.asList(DrawableIds.chantIcon1, DrawableIds.chantIcon2, DrawableIds.chantIcon3, DrawableIds.chantIcon4, DrawableIds.chantIcon5, DrawableIds.chantIcon6, DrawableIds.chantIcon7, DrawableIds.chantIcon8, DrawableIds.chantIcon9, DrawableIds.chantIcon10));		
		
	/**
	 * The body only posts a Runnable to the UI thread, so all view and adapter work runs on the
	 * main thread. A Thread object can be started once, and this one is started once from
	 * onCreate. Any exception is logged and leaves the grid partly set up.
	 */
	private final Thread listThread = new Thread() {
	     public void run() {
	         runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
                    try{
						resources = getResources();
                        recyclerView = (RecyclerView) findViewById(ViewIds.chantGrid);
						// addAll appends, so titles are added once per activity instance because
						// the thread runs once.
						items.addAll(Arrays.asList(resources.getStringArray(LayoutIds.chantTitles)));   
						adapter = new ItemAdapter(MA.this, items, iconIds);
						layoutManager = new GridLayoutManager(MA.this,2);
						recyclerView.setLayoutManager(layoutManager);
						recyclerView.setAdapter(adapter);
						recyclerView.setHasFixedSize(true);
						recyclerView.setNestedScrollingEnabled(false);
						recyclerView.setFocusable(false);
						adapter.setListener(new ItemAdapter.OnItemClickListener() {
								@Override 			  
								public void onItemClick(View view, int position) {
									// The position is kept in a static field, so it stays readable
									// after this activity is left. The count is raised before
									// handleItemClick because the ad request test compares it with
									// 2; the second tap after a reset gives 2.
									selectedIndex = position;
									setClickCount(getClickCount()+1);
									handleItemClick(MA.this);
								}	
					    });
					}catch(Exception ex){
					   	Log.e("MA",String.valueOf(ex));
					}
				}
			 });
	     }
	};

    /**
     * Same post-to-UI-thread pattern as listThread, used here to wire the more button that opens
     * MnA with the home transition.
     */
    private final Thread loadViewThread = new Thread() {
	     public void run() {
	         runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
                    try{
						launchButton = (ImageView) findViewById(ViewIds.moreButton);
						launchButton.setOnClickListener(
					new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try{
								Intent intent = new Intent(MA.this, MnA.class);
								startActivity(intent);
								// API 34 and above set the opening transition this way; older
								// versions use the pending-transition call instead.
								if (Build.VERSION.SDK_INT >= 34) {
									MA.this.overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, AttrIds.homeEnter, AttrIds.homeExit);
								} else {
									overridePendingTransition(AttrIds.homeEnter, AttrIds.homeExit);
								}
								} catch (Exception e) {
									Log.e("MA",String.valueOf(e));
								}
							}
					});        
					}catch(Exception ex){
					   	Log.e("MA",String.valueOf(ex));
					}
				}
		    });
	     }
	};	

	/**
	 * Static, so it survives across instances in the same process until exit confirmation or
	 * onDestroy set it to 0. Only the value 2 triggers an interstitial request: taps 1, 3, 4 and
	 * later never request one until a reset.
	 */
	private static int clickCount;
	static int selectedIndex;
	private ProgressBar progressBar;
	ItemAdapter adapter;
	GridLayoutManager layoutManager;
	private NotificationHelper notificationHelper;
	private Dialog dialog;	
	/**
	 * Cleared together with clickCount on exit confirmation and in onDestroy.
	 */
	static boolean playerAdShown;
	
	static void handleItemClick(MA mainActivity) {
		mainActivity.showInterstitialOrNavigate();
	}
	
	/**
	 * When an interstitial is held, MPA opens from the dismissal callback, or once the ad is dropped
	 * when it fails to show. Otherwise it opens immediately. A new interstitial is requested only
	 * when the click count is exactly 2, no ad is held and a network is present.
	 */
	private void showInterstitialOrNavigate() {
		try{
			// Show pre-loaded fullscreen ad if available.
			if (bannerAdView != null) {
				// The banner is paused before a fullscreen ad or a new activity covers this
				// screen; it is resumed in onResume or by the dialog cancel button.
				bannerAdView.pause();
			}
			{
				if(interstitialAd != null) {
				interstitialAd.show(this);
				// The callback decides where navigation continues. Dismissal opens MPA, and a
				// failure to show clears the ad and re-enters this method.
				interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// Called when fullscreen content is dismissed.
						// Set the reference to null so the ad is not shown a second time.
						{
							if (interstitialAd != null) { 
								setInterstitialAd(MA.this, null);
							}
							if (hasNetwork(MA.this)) {
								// Runs after the held ad is cleared, so only the count decides
								// whether a new interstitial is loaded for a later tap.
								if (getClickCount() == 2 && interstitialAd == null) {
									requestInterstitial(MA.this);
								}
							}
						}
						// Open MPA only after the ad is dismissed.
						Intent intent = new Intent(MA.this, MPA.class);
							startActivity(intent);
							if (Build.VERSION.SDK_INT >= 34) {
							MA.this.overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, AttrIds.homeEnter, AttrIds.homeExit);
							} else {
							overridePendingTransition(AttrIds.homeEnter, AttrIds.homeExit);
							}
					}
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError){
						// Called when fullscreen content failed to show: drop the ad and open MPA.
						Log.d("MA", "Ad failed to show fullscreen content.");
						setInterstitialAd(MA.this, null);
						// Since the ad is now null, the re-entered call takes the else branch and
						// opens MPA directly, requesting a new ad only if the count is 2.
						showInterstitialOrNavigate();
					}
					@Override
					public void onAdShowedFullScreenContent() {
						// Called when fullscreen content is shown.
						if(interstitialAd != null) { 
							// Clearing the reference as soon as the ad shows means a tap during or
							// after it cannot show the same ad again.
							setInterstitialAd(MA.this, null);
						}
						Log.d("MA", "Ad showed fullscreen content.");
					}
				});
			} else {
				if (hasNetwork(this)) {
				// In this branch interstitialAd is already null, so the test comes down to the
				// count being exactly 2. The ad loads asynchronously and is held for a later tap,
				// not this one.
				if(getClickCount() == 2 && interstitialAd == null){
					requestInterstitial(this);
				}
			}
			// No ad available: open MPA directly.
			Intent intent = new Intent(this, MPA.class);
			startActivity(intent);
			if (Build.VERSION.SDK_INT >= 34) {
			overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, AttrIds.homeEnter, AttrIds.homeExit);
			} else {
			overridePendingTransition(AttrIds.homeEnter, AttrIds.homeExit);
			}
			}
		}
	}catch(Exception e){
		Log.e("MA",String.valueOf(e));
	}
	}
	
	static void handleBackPress(final MA mainActivity) {
		mainActivity.showExitDialog();
	}	

	/**
	 * Builds a non-cancelable dialog, so only its two buttons close it. API 36 and above use a
	 * bottom-positioned theme. Only NullPointerException is caught, for example when a button id
	 * is absent from the dialog layout.
	 */
	private void showExitDialog() {
		try{
			//Before showing dialog adView has to be paused.
			if (bannerAdView != null) {
				bannerAdView.pause();
			}
			if (Build.VERSION.SDK_INT >= 36) {
				dialog = new Dialog(MA.this, ThemeIds.exitDialogThemeBottom);
			}else{
				dialog = new Dialog(MA.this, ThemeIds.exitDialogTheme);
			}
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(IntegerIds.exitDialogLayout);
		
			dialog.setTitle("");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = ThemeIds.exitDialogAnimation;
			dialog.show();
		
			Button dialogCancel = (Button) dialog.findViewById(ViewIds.exitCancel);
			dialogCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						try{	
							dialog.dismiss();
							if (bannerAdView != null) {
								bannerAdView.resume();
							}
						} catch (Exception e) {
							Log.e("MA",String.valueOf(e));
						}
					}
			});	
		
			Button dialogOk	= (Button) dialog.findViewById(ViewIds.exitOk);
			dialogOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						try{
							// Resets the shared static state before finishing, so a later launch
							// in the same process starts counting taps from zero again.
							setClickCount(0);
							playerAdShown = false;
							dialog.dismiss();
							// Calls the superclass finish directly, bypassing any override of
							// finish.
							MA.super.finish();	
						} catch (Exception e) {
							Log.e("MA",String.valueOf(e));
						}
					}
			});
		} catch(NullPointerException e) {
			Log.e("MA",String.valueOf(e));
		}
	}
	
	static int getClickCount() {
		return clickCount;
	}
	static void setClickCount(int count) {
		clickCount = count;
	}
	
	static boolean hasNetwork(MA mainActivity) {
		return mainActivity.isNetworkAvailable();
	}
	
	static void requestInterstitial(MA mainActivity) {
		mainActivity.loadInterstitialAd();
	}
	
	/**
	 * Converts the screen width from pixels to dp for the anchored adaptive banner. For example,
	 * 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392 dp.
	 */
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
	
	/**
	 * Returns true only when a ConnectivityManager exists, there is an active network and it
	 * reports available. Every other case returns false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager)
            getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
		}
		return false;
	}
	
	/**
	 * The size must be set before loadAd, and adRequest must already be built. In this class that
	 * holds because onCreate assigns adRequest first and is the only caller.
	 */
	private void loadBannerAd() {
		AdSize adSize = getAdSize();
		bannerAdView.setAdSize(adSize);
		bannerAdView.loadAd(adRequest);
	}
	
	/**
	 * Loading is asynchronous. On success the ad is held in interstitialAd for the next tap, and
	 * on failure the field is cleared, so a failed load never leaves a stale ad.
	 */
	private void loadInterstitialAd () {
		InterstitialAd.load(this, getResources().getString(StyleIds.homeInterstitialUnitId), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd ad) {
						setInterstitialAd(MA.this, ad);
					}
					
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error
						setInterstitialAd(MA.this, null);
					}
				});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
		    // The theme is set before super.onCreate so it applies to the views inflated
		    // afterwards.
		    setTheme(ThemeIds.appTheme);
			super.onCreate(savedInstanceState);
			// Replaces the default handler for uncaught exceptions on every thread in the process,
			// not only this activity.
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
			setContentView(IntegerIds.homeLayout);
			
			// Enable edge-to-edge for Android 16 (API 36) or above.
			if (Build.VERSION.SDK_INT >= 36) {
				WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
				final View rootView = findViewById(ViewIds.homeRoot);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				rootView.requestLayout();
				ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
				  	@Override
				  	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
						// Apply the insets paddings to the view.
						view.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
						return WindowInsetsCompat.CONSUMED;
				  	}
			    });
	    	}	 	
			
		    // Handle the back button event
			getOnBackPressedDispatcher().addCallback(this,
			     new OnBackPressedCallback(true) /** true means that this callback is enabled */ { 
					 @Override
					 public void handleOnBackPressed() {
						// Handle the back button event
						handleBackPress(MA.this);
				}
			});
			
			((TextView) findViewById(ViewIds.homeTitle)).setSelected(true);
			
			// setTagForUnderAgeOfConsent(false): the user is not under the age of consent.
			consentInformation = UserMessagingPlatform.getConsentInformation(this);
			ConsentRequestParameters params = new ConsentRequestParameters
				.Builder()
				.setTagForUnderAgeOfConsent(false)
				.build();
			
			// Check user consent for the app to display ads.
			consentInformation.requestConsentInfoUpdate(
					this,
					params,
					new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
						@Override
						public void onConsentInfoUpdateSuccess() {
							// The form is loaded only when the consent service reports one;
							// loadConsentForm then decides whether to show it.
							if (consentInformation.isConsentFormAvailable()) {
								loadConsentForm();
							}
						}
					},
					new ConsentInformation.OnConsentInfoUpdateFailureListener() {
					
						@Override
						public void onConsentInfoUpdateFailure(FormError formError) {
						
						}
					});
			
			consentInformation = UserMessagingPlatform.getConsentInformation(this);
			consentInformation.requestConsentInfoUpdate(
					this,
					params,
					new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
						@Override
						public void onConsentInfoUpdateSuccess() {
						}
					},
					new ConsentInformation.OnConsentInfoUpdateFailureListener() {
					
						@Override
						public void onConsentInfoUpdateFailure(FormError formError) {
						
						}
					});
			
			// Create an ad request.
			adRequest = new AdRequest.Builder().build();
			// The banner AdView is built in code and becomes the container's only child, since any
			// views already in it are removed first.
			adContainer = (FrameLayout)findViewById(ViewIds.bannerContainer);
			bannerAdView = new AdView (this); 
			bannerAdView.setAdUnitId(getString(StyleIds.homeBannerUnitId));
			adContainer.removeAllViews();
			adContainer.addView(bannerAdView);
			
			// In this class the banner loads only here, so without a network at creation it stays
			// empty for this instance.
			if (isNetworkAvailable()) {
				loadBannerAd();
				loadInterstitialAd();
			}
		
			// Request notification permission
			if (Build.VERSION.SDK_INT >= 33) {
				int check = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
				if (check != PackageManager.PERMISSION_GRANTED) {
					// Request code 0; this class does not override the permission result callback.
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
				}
			}
			
			progressBar = (ProgressBar)findViewById(ViewIds.homeProgress);
		    progressBar.setVisibility(View.VISIBLE);
		    
            notificationHelper = new NotificationHelper(this);
 
			// Both threads post to the same main-thread queue, so their Runnables run one after
			// another, in whatever order the two threads reach the queue.
			listThread.start();  //Start Adapter Thread  
			loadViewThread.start(); //Start View Thread
			
			// Delay of 2 seconds (2000 milliseconds)
			final Handler handler = new Handler(Looper.getMainLooper());
			// The progress bar is hidden after a fixed 2000 ms, whether or not the grid has
			// finished setting up.
			handler.postDelayed(new Runnable() {
				  	 @Override
				  	 public void run() {
				  	    // Hide the progress bar
						progressBar.setVisibility(View.GONE);
			  		}
			}, 2000);             
		} catch(Exception e){
		   Log.e("MA",String.valueOf(e));
		}
	}
	 	
	@Override
	public void onDestroy() {
		if (bannerAdView != null) {
			bannerAdView.destroy();
		}
		// Resetting the static counters here keeps a later instance in the same process from
		// inheriting an old tap count.
		clickCount = 0;
		playerAdShown = false;
		notificationHelper.cancelNotifications();
		super.onDestroy();
	} 

	@Override
	protected void onPause() {	
		if (bannerAdView != null) {
			bannerAdView.pause();
		}
		// Paired with onResume: the notification appears while this screen is in the background
		// and is cancelled when it returns.
		notificationHelper.showNotification();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (bannerAdView != null) {
			bannerAdView.resume();
		}
		notificationHelper.cancelNotifications();
	}
    
	/**
	 * The loaded form is stored and shown only while consent status is REQUIRED. Each dismissal
	 * reloads the form, which repeats the status check, so showing stops once the status is no
	 * longer REQUIRED.
	 */
	public void loadConsentForm() {
		UserMessagingPlatform.loadConsentForm(this,
			new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
				@Override
				public void onConsentFormLoadSuccess(ConsentForm form) {
					setConsentForm(MA.this, form);
					if(getConsentInformation(MA.this).getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
						form.show(MA.this,
							new ConsentForm.OnConsentFormDismissedListener() {
								@Override
								public void onConsentFormDismissed(FormError formError) {
								// Handle dismissal by reloading form.
									getConsentInformation(MA.this).getConsentStatus();
									loadConsentForm();
								}
							}
						);
					}	
				}
			},
			new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
				@Override
				public void onConsentFormLoadFailure(FormError formError) {
				}
			});
	}
	
	/**
	 * Static accessors take the activity explicitly and give the callbacks in this class one way
	 * to read and write its instance fields.
	 */
	static ConsentInformation getConsentInformation(MA mainActivity) {
		return mainActivity.consentInformation;
	}
	static void setConsentForm(MA mainActivity, ConsentForm consentForm) {
		mainActivity.consentForm = consentForm;
	}
	static InterstitialAd getInterstitialAd(MA mainActivity) {
		return mainActivity.interstitialAd;
	}
	static void setInterstitialAd(MA mainActivity, InterstitialAd interstitialAd) {
		mainActivity.interstitialAd = interstitialAd;
	}
	static Dialog getDialog(MA mainActivity) {
		return mainActivity.dialog;
	}
	static ArrayList getItems(MA mainActivity) {
		return mainActivity.items;
	}
	static AdView getBannerAdView(MA mainActivity) {
		return mainActivity.bannerAdView;
	}
	static ArrayList getIconIds(MA mainActivity) {
		return mainActivity.iconIds;
	}
	static ProgressBar getProgressBar(MA mainActivity) {
		return mainActivity.progressBar;
	}
}
