/*
 * Shows a loading screen with a banner and a progress bar that a timer fills over about ten
 * seconds. It then opens HomeActivity if MyApplication reports connectivity, or asks Controller
 * for its connection popup otherwise. Before any of this it compares the running package name with
 * a string built from five field pieces. Full-screen mode is kept by reapplying the same immersive
 * flags when the system bars reappear and whenever the window regains focus.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings.Controller;

import java.util.Timer;
import java.util.TimerTask;

public class Loading2activity extends AppCompatActivity {
    Controller controller;
    ProgressBar pb;
    private View decorView;
    RelativeLayout AdsView;
    MyApplication myApplication;
    private Particles particles;
    /**
     * Timer tick count, also used as the progress value; the timer acts once, when it reaches 100.
     */
    int counter = 0;
    String packagePart1 = "com.TeldeTec.S";
    String packagePart2 = "imulation";
    String packagePart3 = "App.And";
    String packagePart4 = "TocaLif";
    String packagePart5 = "e.Infos";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_2);
        // Deliberately crash when the app runs under another package name
        if (getPackageName().compareTo(packagePart1 + packagePart2 + packagePart3 + packagePart4 + packagePart5) != 0) {
            // Dereferencing the null string throws an uncaught NullPointerException inside
            // onCreate.
            String error = null;
            error.getBytes();
        }
        particles = findViewById(R.id.particles);
        particles.pause();
        particles.setVisibility(View.VISIBLE);
        myApplication = (MyApplication) getApplicationContext();
        controller = new Controller(this);

        AdsView = findViewById(R.id.relative_adView);
        Controller.showBanner(this, AdsView);

        pb = findViewById(R.id.progress);
        // The task runs first at once, then every 100 ms on the timer's own thread, so counter
        // reaches 100 on the hundredth run, about 9.9 seconds in.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                counter++;
                pb.setProgress(counter);
                if (counter == 100) {
                    // Cancelling first stops further ticks, so counter never passes 100 and the
                    // branch below runs only once.
                    timer.cancel();
                    if (myApplication.checkConnectivity()) {
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                        finish();
                    } else {
                        // The timer is already cancelled here, so the screen stays at full
                        // progress behind the popup; nothing in this class restarts it.
                        controller.ConnectionPopUp();
                    }
                }
            }
        }, 0, 100);


        decorView = getWindow().getDecorView();
        // When the bars come back, for example after a swipe, this listener hides them again.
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
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Combines the flags for sticky immersive mode: the layout extends under the status and
     * navigation bars, and both bars are hidden.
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
