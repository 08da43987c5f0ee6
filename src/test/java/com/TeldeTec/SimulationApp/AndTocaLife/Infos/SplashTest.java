/*
 * Tests the splash screen against a local HTTP server that answers the app's settings URL with
 * whatever JSON a test sets. splash() waits out the load begun by the test's own app start. It
 * then reruns MyApplication.onCreate so the new body is fetched into Adapter, and advances the
 * main looper six seconds. The tests cover valid settings leading to loading or maintenance, an
 * unreadable body, and the offline pop-up.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

import static com.TeldeTec.SimulationApp.AndTocaLife.Infos.ScreensTest.assertNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings.Adapter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    HttpServer server;
    /**
     * Read on every request, so splash sets it before it triggers a fetch.
     */
    String settings = "";

    // The settings host, on the port and path that the app's setting names.
    @Before
    public void serve() throws IOException {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.settings_url));
        // Binds to the URL's own host and port, so the settings URL must name an explicit port;
        // URL.getPort returns -1 when it has none.
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = settings.getBytes(StandardCharsets.UTF_8);
                // Sending the exact length lets the client read the complete body.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void stop() {
        // Stopping with no delay frees the port for the next test's server.
        server.stop(0);
    }

    // Starts the app again with the given settings served, then runs the splash screen past its wait.
    Activity splash(String json) throws InterruptedException {
        // First the load that the test's own app start began, so that it overwrites nothing.
        while (MyApplication.JsonDone == 0) {
            Thread.sleep(10);
        }
        settings = json;
        // Calling onCreate again resets JsonDone to 0 and starts a new fetch, which now receives
        // json.
        RuntimeEnvironment.getApplication().onCreate();
        // Waits for either 1 or 2; there is no timeout, so a fetch that never returns hangs the
        // test.
        while (MyApplication.JsonDone == 0) {
            Thread.sleep(10);
        }
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Virtual time runs ahead without real waiting, so the splash's next intent or toast is
        // recorded.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return logo;
    }

    @Test
    public void servedSettingsLeadToLoadingOrMaintenance() throws Exception {
        // The path is relative to the directory the tests run in.
        String stub = new String(Files.readAllBytes(Paths.get("stubs/settings.json")), StandardCharsets.UTF_8);
        assertNext(LoadingActivity.class, shadowOf(splash(stub)).getNextStartedActivity());
        // These values come from the stub file as served.
        assertTrue(Adapter.Privacy && Adapter.Gender && !Adapter.Suspended);
        assertEquals("https://example.com/", Adapter.NewOne);
        // Only InReview changes, so the stub must contain that exact text for replace to match;
        // true leads to maintenance.
        Activity logo = splash(stub.replace("\"InReview\": false", "\"InReview\": true"));
        assertNext(MaintActivity.class, shadowOf(logo).getNextStartedActivity());
    }

    @Test
    public void unreadableSettingsToastAndClose() throws Exception {
        // The other keys are missing, so getBoolean throws and JsonDone ends at 2.
        Activity logo = splash("{\"InReview\": false}");
        assertEquals(2, MyApplication.JsonDone);
        assertEquals("Error Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(logo.isFinishing());
        assertNull(shadowOf(logo).getNextStartedActivity());
    }

    @Test
    public void offlineShowsThePopUpAndTryAgainStartsOver() {
        // Offline, just building the splash screen shows the pop-up.
        ScreensTest.offline();
        Robolectric.buildActivity(LogoActivity.class).setup();
        AlertDialog popUp = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popUp.isShowing());
        // Retry recreates the activity, which again finds no network and shows a new pop-up,
        // distinct from the first.
        popUp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(popUp, ShadowAlertDialog.getLatestAlertDialog());
    }
}
