/*
 * Base class for Robolectric tests that run the app against StandInServer. Before each test it
 * clears the static please-wait dialog, starts and resets the server, and points the Retrofit
 * client at it. The static helpers let tests switch the base URL and wait for calls on OkHttp's
 * threads while running the main looper. They also show or leave screens and read a view tree's
 * visible text.
 */
package com.calratia;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.StandInServer;
import util.AppHelper;
import util.PublicMethod;

/** Base of the tests that run the app against the stand-in web service. */
public abstract class ServerTest {
    /** an address where nothing listens: calls sent there fail as with no connection */
    public static final String CLOSED_PORT = "http://127.0.0.1:9/";

    @Before
    public void startServer() throws Exception {
        // the app's one please-wait dialog is static: a dialog left by the previous test's activity is gone with it
        Field dialog = PublicMethod.class.getDeclaredField("pleaseWait");
        dialog.setAccessible(true);
        dialog.set(null, null);
        StandInServer.start();
        StandInServer.reset();
        callsTo(AppHelper.BASE_URL);
    }

    /** Points the app's calls made from now on at the given address. */
    public static void callsTo(String base) throws Exception {
        YukiApiClient.BASE_URL = base;
        Field retrofit = YukiApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // Clearing the cached static retrofit makes the next getClient build one with the new
        // BASE_URL; services created before keep their old address.
        retrofit.set(null, null);
    }

    /** Waits until no call of the app is in flight, then runs what their answers posted. */
    public static void settle() {
        // The Dispatcher counts calls still running on OkHttp's threads; this needs getClient's
        // call factory to be an OkHttpClient.
        Dispatcher calls = ((OkHttpClient) YukiApiClient.getClient().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        // Once no call runs, a final idle delivers the callbacks those calls posted to the main
        // thread.
        ShadowLooper.idleMainLooper();
    }

    /** Shows the screen in the home's main container as the app does and makes its view at once, running nothing posted. */
    public static void showNow(FragmentActivity home, Fragment screen) {
        PublicMethod.loadFragmentWithStack(home, R.id.container_fragment_main, screen, "shown");
        // executePendingTransactions creates the fragment and its view now, without idling the
        // looper, so anything it posted stays queued.
        home.getSupportFragmentManager().executePendingTransactions();
    }

    /** Leaves the screen shown last, before the answers to its calls come, then lets them come. */
    public static void leaveBeforeTheAnswer(FragmentActivity activity) {
        // popBackStackImmediate removes the screen synchronously, so its calls still in flight
        // answer after it is gone.
        activity.getSupportFragmentManager().popBackStackImmediate();
        settle();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 seconds, checking every 20 ms and idling the looper between checks so
        // posted callbacks can run.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption is rethrown unchecked, which ends the test.
                throw new RuntimeException(e);
            }
        }
    }

    /** Points the app's calls, the helper's apiInterface too, under a path the stand-in server doesn't serve: each answers 404. */
    public static void answerNotFound(Object helper) throws Exception {
        // The helper's class must declare apiInterface as a public field for getField. It is
        // replaced because a service made before callsTo keeps the old address.
        callsTo(AppHelper.BASE_URL + "gone/");
        Field api = helper.getClass().getField("apiInterface");
        api.setAccessible(true);
        api.set(helper, YukiApiClient.getClient().create(YukiApiInterface.class));
    }

    /** The texts a user sees on the screen, in layout order. */
    public static String screenText(View view) {
        // Views that are not visible add nothing, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts add nothing; every other TextView adds its text and a newline, so
            // buttons and edit fields count too.
            return text.length() == 0 ? "" : text + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Children are read in index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(screenText(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
