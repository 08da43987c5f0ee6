/*
 * Runs the launch logo screen: it checks the package name, plays a shrink animation on the icon,
 * and stores the application package name in a static field. If HelperClass accepts the package
 * name and there is connectivity, a handler waits 6 seconds, then polls MyApplication.JsonDone
 * every 500 ms. A value of 1 opens MaintActivity when Adapter.InReview is set and LoadingActivity
 * otherwise, while 2 shows an error toast and finishes. Without connectivity, Controller shows its
 * connection popup; a rejected package name is only logged.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Classes.HelperClass;
import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings.Adapter;
import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings.Controller;

public class LogoActivity extends AppCompatActivity {
    ImageView icon;
    private View decorView;
    Controller controller;
    /**
     * Static copy of the application package name; it stays null until this activity's onCreate
     * has run.
     */
    public static String PackageName;
    String packagePart1 = "com.TeldeTec.S";
    String packagePart2 = "imulation";
    String packagePart3 = "App.And";
    /**
     * The pieces are split differently from Loading2activity's but concatenate to the same string.
     */
    String packagePart4 = "TocaLi";
    String packagePart5 = "fe.Infos";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        // Deliberately crash when the app runs under another package name
        if (getPackageName().compareTo(packagePart1 + packagePart2 + packagePart3 + packagePart4 + packagePart5) != 0) {
            String error = null;
            error.getBytes();
        }
        MyApplication myApplication = (MyApplication) getApplicationContext();
        controller = new Controller(this);
        icon = findViewById(R.id.icon);
        Animation animShrink = AnimationUtils.loadAnimation(this, R.anim.splash_shrink);
        icon.startAnimation(animShrink);
        PackageName = getApplication().getPackageName();
        HelperClass helper = new HelperClass();
        helper.setPackageName(getPackageName());
        // isMyPackageName() is called twice, once for this log and again for the branch below.
        Log.d("eM.iMPN() True Or False", "eM.iMPN() = " + helper.isMyPackageName() + "  --//-- " + getPackageName());
        if (helper.isMyPackageName()) {
            if (myApplication.checkConnectivity()) {
                // A Handler created without arguments binds to the current thread's looper, here
                // the main thread, so the Runnable runs on the UI thread.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On 0 the Runnable reposts itself, so polling continues every 500 ms with
                        // no limit. A value other than 0, 1 or 2 matches no branch, and polling
                        // stops with no navigation.
                        if (MyApplication.JsonDone == 0) {
                            handler.postDelayed(this, 500);
                            Log.d("alien", "splash json not yet");
                        } else if (MyApplication.JsonDone == 1) {
                            // When Adapter.InReview is true, MaintActivity opens instead of the
                            // loader.
                            if (Adapter.InReview) {
                                startActivity(new Intent(getApplicationContext(), MaintActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(getApplicationContext(), LoadingActivity.class));
                                finish();
                            }
                            Log.d("alien", "splash json completed");
                        } else if (MyApplication.JsonDone == 2) {
                            Toast.makeText(LogoActivity.this, "Error Please try again", Toast.LENGTH_SHORT).show();
                            finish();
                            Log.d("alien", "splash json error");
                        }
                    }
                }, 6000);
            } else {
                // Nothing is scheduled on this path, so the logo screen stays until the popup
                // acts.
                controller.ConnectionPopUp();
            }
        } else {
            // Only logs; the activity stays on the logo with no navigation.
            Log.d("alien", "pkg error");
        }
        decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    decorView.setSystemUiVisibility(hideSystemBars());
                }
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

    private int hideSystemBars() {
        return View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
    }
}
