/*
 * Shows the same timed loading screen as Loading2activity, but without a package-name check. After
 * about ten seconds with connectivity, it picks one of three routes from Adapter's static flags.
 * Suspended opens the Adapter.NewOne address through a view intent; otherwise Privacy opens
 * PrivacyActivity; otherwise HomeActivity opens. Suspended is tested first, so it wins when both
 * flags are set. Without connectivity, Controller's connection popup is shown instead.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings.Adapter;
import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings.Controller;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingActivity extends AppCompatActivity {
    Controller controller;
    ProgressBar pb;
    private View decorView;
    RelativeLayout AdsView;

    MyApplication myApplication;
    /**
     * Tick count shared with the timer task; it doubles as the progress value.
     */
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        myApplication = (MyApplication) getApplicationContext();
        controller = new Controller(this);

        AdsView = findViewById(R.id.relative_adView);
        Controller.showBanner(this, AdsView);

        pb = findViewById(R.id.progress);
        // The task fires at delay 0, then every 100 ms on a background thread; the hundredth run,
        // about 9.9 seconds later, makes the routing decision.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                counter++;
                pb.setProgress(counter);
                if (counter == 100) {
                    timer.cancel();
                    if (myApplication.checkConnectivity()) {
                        // Adapter flags are read at this moment rather than in onCreate, so values
                        // set while the bar fills are taken into account.
                        if (Adapter.Suspended) {
                            NewOne();
                            // finish() runs after NewOne returns, so the loader closes behind
                            // whatever handled the view intent.
                            finish();
                        } else if (Adapter.Privacy) {
                            startActivity(new Intent(getApplicationContext(), PrivacyActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                            finish();
                        }
                    } else {
                        // The timer is already cancelled, so no later retry happens from this
                        // screen.
                        controller.ConnectionPopUp();
                    }
                }
            }
        }, 0, 100);

        decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                decorView.setSystemUiVisibility(hideSystemBars());
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            decorView.setSystemUiVisibility(hideSystemBars());
        }
    }

    /**
     * Opens the Adapter.NewOne URI with ACTION_VIEW; if no activity matches, it retries through an
     * untitled chooser. An exception thrown by that second call is not caught here.
     */
    private void NewOne() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Adapter.NewOne)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(Adapter.NewOne)), null));
        }
    }

    /**
     * Same immersive flag set as in the other activities: full-screen layout with the status and
     * navigation bars hidden.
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
