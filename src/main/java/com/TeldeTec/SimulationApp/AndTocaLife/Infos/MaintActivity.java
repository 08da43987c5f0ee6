/*
 * Shows a static layout and requires two back presses within two seconds to leave.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MaintActivity extends AppCompatActivity {
    private Toast backToast;
    private long backPressedTime;
    Button btn_yes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint);
    }

    @Override
    public void onBackPressed() {
        // backPressedTime starts at 0, so the first press always takes the else branch and sets
        // backToast before cancel() can run. For example, presses at t and t+1500 ms exit, while
        // presses at t and t+2500 ms only show the toast again.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            backToast.cancel();
            super.onBackPressed();
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
            backPressedTime = System.currentTimeMillis();
        }
    }
}
