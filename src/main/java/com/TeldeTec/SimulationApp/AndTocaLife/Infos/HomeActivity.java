/*
 * Shows the home layout and puts a banner into its relative_adView container through
 * Controller.showBanner, which adds the ad view as a child of that layout.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings.Controller;

public class HomeActivity extends AppCompatActivity {
    RelativeLayout AdsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        AdsView = findViewById(R.id.relative_adView);
        // This comes after setContentView because the container only exists once the layout is
        // inflated.
        Controller.showBanner(this, AdsView);
    }
}
