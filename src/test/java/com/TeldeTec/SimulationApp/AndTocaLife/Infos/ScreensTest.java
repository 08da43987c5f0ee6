/*
 * Robolectric tests that walk the app's screens: both loading screens, privacy, gender and
 * maintenance. Each test drives a screen, then checks which activity it starts through the
 * shadow's next started intent, or checks that the no-connection pop-up appears. Adapter's static
 * settings are set directly before screens are built, and offline() removes the active network so
 * connectivity checks fail. Loading screens run a real timer, so awaitEnd polls the main looper
 * with short sleeps.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings.Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A null active network makes getActiveNetworkInfo return null, which checkConnectivity treats
     * as offline; this lasts for the rest of the test.
     */
    static void offline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
    }

    static void assertNext(Class<?> screen, Intent next) {
        // Compares class names because Robolectric records the started intent, not a running
        // activity.
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * The first back press must only show the hint toast and leave the activity open; the second
     * must finish it.
     */
    static void assertBackTwiceLeaves(Activity activity) {
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // The loading screens' Timer ticks for real: waits for the screen it starts, or for the pop-up.
    static Intent awaitEnd(Activity loading) throws InterruptedException {
        // 1500 rounds of about 10 ms give the timer roughly 15 seconds before the test fails.
        for (int i = 0; i < 1500; i++) {
            // Idling runs work the timer thread posted to the main thread, which would otherwise
            // wait in the paused looper.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(loading).getNextStartedActivity();
            if (next != null || ShadowAlertDialog.getLatestAlertDialog() != null) {
                // Returns null when the pop-up ended the wait, which the offline cases assert.
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the progress did not end");
    }

    Intent loading() throws InterruptedException {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // One child means the banner was added to the ad container.
        assertEquals(1, loading.AdsView.getChildCount());
        // Starting near the end shortens the wait.
        loading.counter = 95;
        Intent next = awaitEnd(loading);
        // The extra 300 ms lets any further ticks run, so the next assert checks that the counter
        // stops at 100 and does not go past it.
        Thread.sleep(300);
        assertEquals(100, loading.counter);
        return next;
    }

    @Test
    public void loadingOpensTheScreenThatTheSettingsChoose() throws Exception {
        // The cases build on each other. Both flags false opens home; Privacy alone opens the
        // privacy screen. Then Suspended overrides Privacy with a view intent for NewOne, and
        // finally offline gives the pop-up.
        Adapter.Suspended = false;
        Adapter.Privacy = false;
        assertNext(HomeActivity.class, loading());
        Adapter.Privacy = true;
        assertNext(PrivacyActivity.class, loading());
        Adapter.Suspended = true;
        Adapter.NewOne = "https://example.com/new";
        Intent link = loading();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(Adapter.NewOne), link.getData());
        // Offline, loading ends with the pop-up and starts nothing, so loading() returns null.
        offline();
        assertNull(loading());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void secondLoadingOpensHomeOrThePopUpOffline() throws Exception {
        Loading2activity loading = Robolectric.buildActivity(Loading2activity.class).setup().get();
        loading.counter = 95;
        assertNext(HomeActivity.class, awaitEnd(loading));
        Thread.sleep(300);
        assertEquals(100, loading.counter);
        offline();
        loading = Robolectric.buildActivity(Loading2activity.class).setup().get();
        loading.counter = 95;
        assertNull(awaitEnd(loading));
    }

    @Test
    public void privacyConfirmOrCheckBoxGoesOnAfterTheInterstitial() {
        // Gender true routes from privacy to the gender screen; set false later, it skips to the
        // second loading screen.
        Adapter.Gender = true;
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("file:///android_asset/privacy.html", shadowOf(privacy.webView).getLastLoadedUrl());
        assertEquals(1, privacy.AdsView.getChildCount());
        privacy.Confirm.performClick();
        // The loading dialog stays up while the interstitial loads. Idling runs the ad network's
        // posted failure, which closes the dialog and moves on.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNext(GenderActivity.class, shadowOf(privacy).getNextStartedActivity());

        Adapter.Gender = false;
        // Ticking the check box has the same effect as Confirm.
        privacy.checkBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNext(Loading2activity.class, shadowOf(privacy).getNextStartedActivity());
        assertBackTwiceLeaves(privacy);
    }

    @Test
    public void privacyOfflineShowsThePopUp() {
        offline();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.Confirm.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // No activity may start while offline.
        assertNull(shadowOf(privacy).getNextStartedActivity());
    }

    @Test
    public void genderChoiceOpensSecondLoading() {
        GenderActivity gender = Robolectric.buildActivity(GenderActivity.class).setup().get();
        // Either button works, since both share one listener.
        gender.girl.performClick();
        assertNext(Loading2activity.class, shadowOf(gender).getNextStartedActivity());
    }

    @Test
    public void maintenanceShowsItsMessageAndBackTwiceLeaves() {
        MaintActivity maint = Robolectric.buildActivity(MaintActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Collects the views whose text contains the maint string; exactly one match shows the
        // message is on screen.
        maint.getWindow().getDecorView().findViewsWithText(found, maint.getString(R.string.maint), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertBackTwiceLeaves(maint);
    }
}
