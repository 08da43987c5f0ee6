/*
 * Stand-in for the ad network's SDK: ad services are not rebuilt here. It holds only what
 * Settings.Controller calls. With no ads to serve, a banner is a plain placeholder that shows
 * and every interstitial load reports failure (no fill).
 */
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdNetwork {

    public interface Interstitial {
        void show(Activity activity, Runnable onDismissed);
    }

    public interface InterstitialLoadCallback {
        void onLoaded(Interstitial interstitial);

        void onFailed(String error);
    }

    public static View banner(Activity activity) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        return banner;
    }

    public static void loadInterstitial(Activity activity, InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed("no fill");
            }
        });
    }
}
