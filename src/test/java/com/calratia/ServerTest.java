package com.calratia;

import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import server.StandInServer;
import util.PublicMethod;

/** Base of the tests that run the app against the stand-in web service. */
public abstract class ServerTest {
    @Before
    public void startServer() throws Exception {
        // the app's one please-wait dialog is static: a dialog left by the previous test's activity is gone with it
        Field dialog = PublicMethod.class.getDeclaredField("pleaseWait");
        dialog.setAccessible(true);
        dialog.set(null, null);
        StandInServer.start();
        StandInServer.reset();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Points a helper's apiInterface under a path the stand-in server doesn't serve, so each of its calls answers 404. */
    public static void answerNotFound(Object helper) throws ReflectiveOperationException {
        Field api = helper.getClass().getField("apiInterface");
        api.setAccessible(true);
        api.set(helper, new Retrofit.Builder().baseUrl(YukiApiClient.BASE_URL + "gone/").addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(YukiApiInterface.class));
    }

    /** The texts a user sees on the screen, in layout order. */
    public static String screenText(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : text + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(screenText(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
