/*
 * Shows the gender screen. Its two buttons share one listener, so either choice leads to the same
 * place: Loading2activity starts and this screen finishes.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class GenderActivity extends AppCompatActivity {
    Button boy, girl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);

        // The choice itself is not stored anywhere; only the click matters.
        View.OnClickListener choose = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Loading2activity.class));
                // finish() takes this screen off the back stack, so back from the next screen does
                // not return here.
                finish();
            }
        };
        boy = findViewById(R.id.boy);
        girl = findViewById(R.id.girl);
        boy.setOnClickListener(choose);
        girl.setOnClickListener(choose);
    }
}
