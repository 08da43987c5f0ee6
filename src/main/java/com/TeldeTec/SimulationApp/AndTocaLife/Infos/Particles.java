/*
 * A view that draws 24 blue dots at random fractional positions. Each frame moves every dot up a
 * little, wrapping from the top back to the bottom. pause() stops both the movement and the
 * self-scheduled redraws.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class Particles extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Positions as fractions of the view's width and height.
    float[] x = new float[24];
    float[] y = new float[24];
    private boolean paused;

    public Particles(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(33, 150, 243));
        Random random = new Random();
        for (int i = 0; i < x.length; i++) {
            x[i] = random.nextFloat();
            y[i] = random.nextFloat();
        }
    }

    public void pause() {
        paused = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < x.length; i++) {
            if (!paused) {
                // Adding 0.995 and then taking % 1 subtracts 0.005 with wraparound: 0.3 becomes
                // 0.295, and 0.002 becomes 0.997, near the bottom again.
                y[i] = (y[i] + 0.995f) % 1;
            }
            // Positions scale by the current size, so dots keep their relative places when the
            // view resizes.
            canvas.drawCircle(x[i] * getWidth(), y[i] * getHeight(), 8, paint);
        }
        if (!paused) {
            // Schedules the next frame; once paused, no further frames are requested.
            postInvalidateOnAnimation();
        }
    }
}
