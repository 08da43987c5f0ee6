/*
 * Ad and dialog helpers for screens. The static methods place a banner into a layout and run an
 * interstitial, turning the ad network's load and dismiss callbacks into
 * UniversalInterstitialListener calls. An instance bound to one activity shows the no-connection
 * pop-up and a loading dialog. loadingShow must run before loadingDismiss, because loading is null
 * until then.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.TeldeTec.SimulationApp.AndTocaLife.Infos.R;

import ads.AdNetwork;

public class Controller {
    Activity activity;
    ProgressDialog loading;

    public Controller(Activity activity) {
        this.activity = activity;
    }

    public static void showBanner(Activity activity, RelativeLayout AdsView) {
        AdsView.addView(AdNetwork.banner(activity));
    }

    /**
     * On a successful load the listener gets onAdLoaded, then onAdDismissed once the ad closes. On
     * failure it gets only onAdLoadFail, so a caller that continues afterwards has to handle both
     * onAdDismissed and onAdLoadFail.
     */
    public static void showInterstitial(Activity activity, UniversalInterstitialListener listener) {
        AdNetwork.loadInterstitial(activity, new AdNetwork.InterstitialLoadCallback() {
            @Override
            public void onLoaded(AdNetwork.Interstitial interstitial) {
                listener.onAdLoaded();
                interstitial.show(activity, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                listener.onAdLoadFail();
            }
        });
    }

    // Timer threads call this too, so the dialog is shown on the UI thread.
    public void ConnectionPopUp() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is not cancelable, so back or an outside tap cannot close it; Retry
                // is the only way out.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.no_connection)
                        .setCancelable(false)
                        .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // recreate() runs the activity's onCreate again, repeating
                                // whatever check led to this pop-up.
                                activity.recreate();
                            }
                        })
                        .show();
            }
        });
    }

    public void loadingShow() {
        // The dialog is kept so that loadingDismiss can close it later.
        loading = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
    }

    public void loadingDismiss() {
        loading.dismiss();
    }
}
