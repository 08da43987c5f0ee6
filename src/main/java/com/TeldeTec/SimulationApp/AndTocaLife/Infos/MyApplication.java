/*
 * Fetches the remote settings JSON from the settings_url resource on a background thread when the
 * app starts. It copies five keys into Adapter's static fields and reports progress through
 * JsonDone, which callers poll to learn when Adapter is filled. checkConnectivity answers whether
 * an active network is connected.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings.Adapter;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class MyApplication extends Application {
    // 0 while the remote settings load, 1 once they are in Adapter, 2 when loading or reading them failed.
    public static volatile int JsonDone = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // The reset lets a second onCreate, as SplashTest triggers, report its own load rather
        // than an earlier result.
        JsonDone = 0;
        String settingsUrl = getString(R.string.settings_url);
        // Android forbids network I/O on the main thread, so the fetch gets its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(settingsUrl).openStream()) {
                    // The \\A delimiter makes next() return the whole stream as one token.
                    JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    Adapter.InReview = json.getBoolean("InReview");
                    Adapter.Suspended = json.getBoolean("Suspended");
                    Adapter.Privacy = json.getBoolean("Privacy");
                    Adapter.Gender = json.getBoolean("Gender");
                    Adapter.NewOne = json.getString("NewOne");
                    // Set only after all five fields are written. A missing key or wrong type
                    // throws and leaves 2, though fields read before it may already be changed.
                    JsonDone = 1;
                } catch (Exception e) {
                    JsonDone = 2;
                }
            }
        }).start();
    }

    public boolean checkConnectivity() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null network info means there is no active network, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
