package com.example.general;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import backend.LocalBackend;
import com.example.general.ui.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command's host: starts the app as the launcher does (Application, then StartupActivity
 * with the launcher intent), runs the main looper, and prints what the screen shows; the stand-in
 * backend serves meanwhile, and what it received is printed at the end. With -Dlauncher.network=off it
 * starts with the network cut and prints the screen shown, then brings the network back and clicks Retry.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        LocalBackend.start();
        try {
            // Any other value, or none, keeps the network Robolectric starts with.
            boolean cut = "off".equals(System.getProperty("launcher.network"));
            // Cut before launch, so the first startup attempt already finds no network.
            if (cut) setNetwork(false);
            Activity shown = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            if (cut) {
                // The Retry screen must show before the network returns, so the page loads through
                // Retry, not the first attempt.
                await(shown, "text: Retry");
                System.out.println(describe(shown));
                setNetwork(true);
                click(shown.getWindow().getDecorView(), "Retry");
            }
            // Matches any http or https URL: some page loaded, whichever it is.
            await(shown, "webview: http");
            System.out.println(describe(shown));
        } finally {
            // In finally, so a failed or timed-out run still prints what the backend received.
            LocalBackend.stop();
            for (LocalBackend.Request request : LocalBackend.received()) System.out.println("backend: " + request);
        }
    }

    /** The startup steps run on background threads: the looper runs until the screen shows [text], 20 s at most. */
    private static void await(Activity shown, String text) {
        // Each round runs pending main-looper tasks, then sleeps 100 ms for background threads.
        // After 20 s it returns without failing, so the next describe shows where startup stopped.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && !describe(shown).contains(text); ) {
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(100);
        }
    }

    /** Cuts the network (no active network; the callbacks hear it is lost) or brings it back (connected, available). */
    public static void setNetwork(boolean connected) {
        ShadowConnectivityManager connectivity = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        connectivity.setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Copied, so a callback that registers or unregisters while being told cannot change the
        // list being walked.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(connectivity.getNetworkCallbacks())) {
            // The same network id both times, so lost and available concern one network.
            if (connected) callback.onAvailable(ShadowNetwork.newInstance(1)); else callback.onLost(ShadowNetwork.newInstance(1));
        }
    }

    private static void click(View view, String text) {
        // Clicks every TextView with exactly that text, hidden ones included; a Button is a
        // TextView.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) view.performClick();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) click(group.getChildAt(i), text);
        }
    }

    /** Starts StartupActivity with the given intent and follows each started activity; gives the last one. */
    public static Activity launch(Intent intent) {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(StartupActivity.class, intent).setup();
        Activity activity = controller.get();
        // Runs tasks posted during setup, which may start the next activity.
        ShadowLooper.idleMainLooper();
        Intent next;
        // Follows chains such as StartupActivity to MainActivity until an activity starts nothing
        // more.
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            activity = startNext(next);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity startNext(Intent intent) {
        try {
            // Expects an explicit intent naming the activity class.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity's name, the WebView's URL and the visible texts. */
    public static String describe(Activity activity) {
        List<String> lines = new ArrayList<>();
        lines.add("activity: " + activity.getClass().getName());
        collect(activity.getWindow().getDecorView(), lines);
        return String.join("\n", lines);
    }

    private static void collect(View view, List<String> lines) {
        // A hidden view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WebView) {
            lines.add("webview: " + ((WebView) view).getUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), lines);
        }
    }
}
