/*
 * Shows the privacy policy from a bundled HTML asset in a WebView, with a banner ad, and moves on
 * once the user accepts. Tapping the confirm area or the checkbox checks connectivity, shows a
 * loading indicator and asks Controller for an interstitial. The listener callbacks either finish
 * this screen or start GenderActivity or Loading2activity, chosen by the static Adapter.Gender
 * flag. The window stays in sticky immersive mode because the hide flags are set again on focus
 * gain and whenever the system bars come back. Leaving with back takes two presses within two
 * seconds.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings.Adapter;
import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings.Controller;
import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings.UniversalInterstitialListener;

public class PrivacyActivity extends AppCompatActivity {

    RelativeLayout Confirm, AdsView;
    WebView webView;
    CheckBox checkBox;

    MyApplication myApplication;
    Controller controller;
    /**
     * Time of the last back press that showed the exit toast; it is zero until the first press, so
     * the first press always shows the toast.
     */
    private long backPressedTime;
    private Toast backToast;

    private View decorView;

    /**
     * onCreate joins the five parts into the package name the app expects to run under.
     */
    String packagePart1 = "com.TeldeTec.S";
    String packagePart2 = "imulation";
    String packagePart3 = "App.And";
    String packagePart4 = "TocaLi";
    String packagePart5 = "fe.Infos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        String fullPackageName = packagePart1 + packagePart2 + packagePart3 + packagePart4 + packagePart5;


        // If the installed package name differs, calling a method on the null string throws
        // NullPointerException, so onCreate stops before any view is wired.
        if (getPackageName().compareTo(fullPackageName) != 0) {
            String invalidPackageName = null;
            invalidPackageName.getBytes();
        }

        // The cast needs MyApplication to be the application class declared for the app, or it
        // throws ClassCastException.
        myApplication = (MyApplication) getApplicationContext();
        controller = new Controller(this);

        AdsView = findViewById(R.id.relative_adView);

        Controller.showBanner(this, AdsView);
        webView = findViewById(R.id.webView);
        // JavaScript is enabled for the local privacy page loaded from the app's assets.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/privacy.html");
        Confirm = findViewById(R.id.Confirm);
        checkBox = findViewById(R.id.checkBox);

        Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking the box shows acceptance before the ad flow starts; setChecked does not
                // fire the checkbox's click listener, so that flow does not run twice.
                checkBox.setChecked(true);

                if (myApplication.checkConnectivity()) {
                    controller.loadingShow();
                    // Only onAdLoaded and onAdLoadFail dismiss the loading indicator;
                    // onAdDismissed navigates without dismissing it.
                    Controller.showInterstitial(PrivacyActivity.this, new UniversalInterstitialListener() {
                        @Override
                        public void onAdLoaded() {
                            controller.loadingDismiss();
                            finish();
                        }

                        @Override
                        public void onAdLoadFail() {
                            controller.loadingDismiss();
                            // Adapter.Gender picks the next screen: GenderActivity when true,
                            // Loading2activity otherwise.
                            if (Adapter.Gender) {
                                startActivity(new Intent(getApplicationContext(), GenderActivity.class));
                            } else {
                                startActivity(new Intent(getApplicationContext(), Loading2activity.class));
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            if (Adapter.Gender) {
                                startActivity(new Intent(getApplicationContext(), GenderActivity.class));
                            } else {
                                startActivity(new Intent(getApplicationContext(), Loading2activity.class));
                            }
                        }
                    });
                } else {
                    // When offline, no ad is requested and no navigation happens; only the
                    // connection popup is shown.
                    controller.ConnectionPopUp();
                }
            }
        });

        // Runs the same flow as Confirm, but the box keeps whatever state the user's tap gave it.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (myApplication.checkConnectivity()) {
                    controller.loadingShow();
                    Controller.showInterstitial(PrivacyActivity.this, new UniversalInterstitialListener() {
                        @Override
                        public void onAdLoaded() {
                            controller.loadingDismiss();
                            finish();
                        }

                        @Override
                        public void onAdLoadFail() {
                            controller.loadingDismiss();
                            if (Adapter.Gender) {
                                startActivity(new Intent(getApplicationContext(), GenderActivity.class));
                            } else {
                                startActivity(new Intent(getApplicationContext(), Loading2activity.class));
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            if (Adapter.Gender) {
                                startActivity(new Intent(getApplicationContext(), GenderActivity.class));
                            } else {
                                startActivity(new Intent(getApplicationContext(), Loading2activity.class));
                            }
                        }
                    });
                } else {
                    controller.ConnectionPopUp();
                }
            }
        });


        // decorView is kept so that focus changes and the visibility listener can set the same
        // flags again.
        decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // No hide flags are left, i.e. the bars came back, so the flags are set again.
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    decorView.setSystemUiVisibility(hideSystemBars());
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus comes back after dialogs or ads close, which can clear the immersive flags, so
        // they are set again.
        if (hasFocus) {
            decorView.setSystemUiVisibility(hideSystemBars());
        }
    }

    @Override
    public void onBackPressed() {

        // Example: a press at t=10,000 ms stores 10,000. A second press at 11,500 ms is before
        // 12,000, so the toast is cancelled and the activity goes back. A press at 12,500 ms
        // instead shows a new toast and starts a new two-second window.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            backToast.cancel();
            super.onBackPressed();
            return;

        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        backPressedTime = System.currentTimeMillis();
    }

    /**
     * Combines flags that hide both the status and navigation bars and lay content out as if the
     * bars were absent; sticky mode lets a swipe show the bars briefly.
     */
    private int hideSystemBars() {
        return View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
    }
}
