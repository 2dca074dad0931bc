/*
 * Robolectric tests of start-up libraries and push notifications. They check that MyApplication
 * initializes Fresco and OneSignal, and what HomeActivity shows when started from the notification
 * posted by MyFirebaseNotificationService. tapNotification builds the activity from the saved
 * intent of notification 101 and checks that the pending notification data and notifyId are
 * cleared. One received notification opens that product's full view; several open the home page.
 */
package com.calratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static service.PushNotificationTest.OFFER;
import static service.PushNotificationTest.SALE;
import static service.PushNotificationTest.pref;
import static service.PushNotificationTest.receive;

import android.app.NotificationManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.onesignal.OneSignal;

import fragment.FullView;
import fragment.HomePage;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import service.MyFirebaseNotificationService;
import util.AppPref;

@RunWith(RobolectricTestRunner.class)
public class NotificationAppTest extends ServerTest {

    @Test
    public void applicationStartsFrescoAndOneSignal() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(OneSignal.getDeviceState());
        // Reflection with setAccessible reads OneSignal's delayed init params, whose getAppId
        // gives the id the application passed at start-up.
        Method params = OneSignal.class.getDeclaredMethod("getDelayedInitParams");
        params.setAccessible(true);
        Object p = params.invoke(null);
        Method appId = p.getClass().getDeclaredMethod("getAppId");
        appId.setAccessible(true);
        assertEquals("YOUR_ONESIGNAL_APP_ID", appId.invoke(p));
    }

    /** Taps the posted notification: HomeActivity starts with the intent it carries. */
    static Fragment tapNotification() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The content intent is not fired; its saved Intent builds the activity directly, as a tap
        // would start it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(shadowOf(nm).getNotification(101).contentIntent).getSavedIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        // Opening clears the saved notification data and resets notifyId, so later notifications
        // start a fresh count.
        assertEquals("", pref().getData("notification"));
        assertEquals(0, MyFirebaseNotificationService.notifyId);
        FragmentManager fm = home.getSupportFragmentManager();
        // Exactly one back-stack entry: the screen the notification led to.
        assertEquals(1, fm.getBackStackEntryCount());
        return fm.findFragmentById(R.id.container_fragment_main);
    }

    @Test
    public void openedFromOneNotificationShowsTheProductFromSeveralTheHomePage() {
        StartAppTest.startApp();
        // notifyId is static and can carry over from an earlier test, so it is zeroed before
        // counting.
        MyFirebaseNotificationService.notifyId = 0;
        // Notifications are switched on in AppPref before any arrive.
        pref().saveData(AppPref.NotificationOnOff, "true");
        receive(SALE);
        Fragment shown = tapNotification();
        assertTrue(shown instanceof FullView);
        assertEquals("11", shown.getArguments().getString("Product_id"));
        assertEquals("pic.png", shown.getArguments().getString("Product_image"));
        // The first tap reset the count; two more of different kinds then arrive, so the next tap
        // leads to the home page.
        receive(SALE);
        receive(OFFER);
        assertTrue(tapNotification() instanceof HomePage);
    }

    @Test
    public void receivedNotificationShowsTheBadgeOnTheHomeScreen() {
        // The notification arrives before the app starts, so the badge must come from what was
        // saved when HomeActivity opens.
        receive(SALE);
        StartAppTest.startApp();
        assertTrue(HomeActivity.bottom_menu.getBadge(R.id.bottom_notification).isVisible());
    }
}
