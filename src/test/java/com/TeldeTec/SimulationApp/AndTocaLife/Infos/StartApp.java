package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The app's start under Robolectric, its host here, and not a test of the suite (see README): LogoActivity
 * with the settings that the setting's URL serves, then each screen that opens, as a user goes on (Confirm
 * on the privacy screen, the first choice on the gender screen). Prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LogoActivity.class).setup().get();
        while (true) {
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            if (screen instanceof HomeActivity || screen instanceof MaintActivity) {
                return;
            } else if (screen instanceof PrivacyActivity) {
                ((PrivacyActivity) screen).Confirm.performClick();
            } else if (screen instanceof GenderActivity) {
                ((GenderActivity) screen).boy.performClick();
            }
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                System.out.println(next == null ? "Toast: " + ShadowToast.getTextOfLatestToast() : "Opens: " + next.getData());
                return;
            }
            Class<? extends Activity> nextScreen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(nextScreen, next).setup().get();
        }
    }
}
