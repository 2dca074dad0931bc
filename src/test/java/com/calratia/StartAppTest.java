/*
 * Robolectric tests and helpers that start the app as a user would. passSplash starts
 * SplashScreenActivity, grants every permission it asked for, and returns the intent it then
 * starts. startApp starts HomeActivity with that intent and waits until the home grid has items
 * from the server. The tests check the home page text and that the splash still goes to
 * HomeActivity when the server answers with errors.
 */
package com.calratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a user would: splash, permissions granted, home page filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends ServerTest {

    /** Starts the splash, grants the permissions and returns the intent it starts next. */
    static Intent passSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The permissions come from the last request, so the grant matches whatever the splash
        // asks for.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        // Grants them in the shadow application and also passes a matching all-granted result
        // array to the callback.
        shadowOf(splash.getApplication()).grantPermissions(asked);
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(6, asked, granted);
        Intent[] next = new Intent[1];
        // The splash may start its next activity only after later work, so this polls until a
        // started intent with a component appears; the one-slot array lets the lambda hand it out.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    public static HomeActivity startApp() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, passSplash()).setup().get();
        waitFor(() -> {
            // The grid is looked up inside container_home_tab and is null until it exists.
            GridView grid = home.findViewById(R.id.container_home_tab).findViewById(R.id.home_tab);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        });
        return home;
    }

    @Test
    public void startShowsTheServersProductsOnTheHomePage() {
        HomeActivity home = startApp();
        String screen = screenText(home.getWindow().getDecorView());
        System.out.println("---- home page ----\n" + screen);
        assertTrue(screen, screen.contains("Royal Silk Catalogue"));
    }

    @Test
    public void splashGoesHomeWhenTheServerAnswersAnError() throws Exception {
        // server.Store is loaded by name, and its static instance s is read through reflection.
        Field store = Class.forName("server.Store").getDeclaredField("s");
        store.setAccessible(true);
        Object s = store.get(null);
        s.getClass().getField("pages").set(s, null); // api/pages answers 500
        Intent next = passSplash();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, next).setup(); // a first start, with no page list kept
        store.set(null, null); // api/Whatsapp answers 500 too
        assertEquals(HomeActivity.class.getName(), passSplash().getComponent().getClassName());
    }
}
