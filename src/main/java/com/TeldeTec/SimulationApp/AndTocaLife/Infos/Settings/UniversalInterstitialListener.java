/*
 * Receives an interstitial's outcome: a load success or a load failure, and after a shown ad its
 * dismissal.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings;

public interface UniversalInterstitialListener {
    void onAdLoaded();

    void onAdLoadFail();

    void onAdDismissed();
}
