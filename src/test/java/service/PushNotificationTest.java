/*
 * Feeds pushes to MyFirebaseNotificationService and checks their effects. Each push is added to
 * the stored notification lists. A notification is posted on the admin channel only when
 * notifications are switched on, and later pushes replace it with an inbox-style summary. Missing
 * JSON fields fall back to defaults. A new token is stored and later registered for the logged-in
 * user. The static receive and pref helpers are also used by NotificationListTest to set up stored
 * notifications.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.StartAppTest;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.AppPref;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends ServerTest {
    /**
     * SALE has an image and product id 11; OFFER has an empty image and product id 12.
     */
    public static final String SALE = "{\"title\":\"Sale\",\"id\":\"11\",\"message\":\"New arrivals\",\"image\":\"pic.png\"}";
    public static final String OFFER = "{\"title\":\"Offer\",\"id\":\"12\",\"message\":\"Ten off\",\"image\":\"\"}";

    /** A push whose data holds the JSON under one 4-letter key, as extractBody(..., 1, 6) expects. */
    public static void receive(String json) {
        Robolectric.setupService(MyFirebaseNotificationService.class)
                .onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com").addData("data", json).build());
    }

    /**
     * A new AppPref is built on each call, which reads the same application preferences.
     */
    public static AppPref pref() { return new AppPref(RuntimeEnvironment.getApplication()); }

    static NotificationManager manager() { return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class); }

    @Before
    public void firstOfTheProcess() { MyFirebaseNotificationService.notifyId = 0; }

    @Test
    public void pushIsListedAndShownOnTheAdminChannelOpeningTheProduct() {
        pref().saveData(AppPref.NotificationOnOff, "true");
        receive(SALE);
        // The push is stored as title, message, image and id joined by " : ", with a comma after
        // it.
        assertEquals("Sale : New arrivals : pic.png : 11,", pref().getData("notificationList"));
        assertEquals("Admin notifications", manager().getNotificationChannel("admin_channel").getName().toString());
        Notification n = shadowOf(manager()).getNotification(101);
        assertEquals("admin_channel", n.getChannelId());
        assertEquals("Sale", shadowOf(n).getContentTitle().toString());
        assertEquals("New arrivals", shadowOf(n).getContentText().toString());
        // Tapping the notification opens HomeActivity, with the product id and image passed as
        // extras.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("11", tap.getStringExtra("id"));
        assertEquals("pic.png", tap.getStringExtra("image"));
    }

    @Test
    public void nothingShowsWhileSwitchedOffOrUnsetButTheListGrows() {
        // The first push arrives while NotificationOnOff is unset, the second while it is "false";
        // neither one posts a notification.
        receive(SALE);
        pref().saveData(AppPref.NotificationOnOff, "false");
        receive(OFFER);
        assertEquals(0, shadowOf(manager()).size());
        assertEquals("Sale : New arrivals : pic.png : 11,Offer : Ten off :  : 12,", pref().getData("notificationList"));
        // Besides the full list, a second "notification" preference keeps only "title : message"
        // per push, and it grows whether notifications are shown or not.
        assertEquals("Sale : New arrivals,Offer : Ten off,", pref().getData("notification"));
    }

    @Test
    public void laterPushesReplaceTheNotificationWithInboxLines() {
        pref().saveData(AppPref.NotificationOnOff, "true");
        receive(SALE);
        receive(OFFER);
        // The second push replaces the notification under the same id, so only one is posted.
        assertEquals(1, shadowOf(manager()).size());
        Notification n = shadowOf(manager()).getNotification(101);
        assertEquals("Textile Export", shadowOf(n).getContentTitle().toString());
        assertEquals("2 more offer", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertEquals("Offer : Ten off", n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[1].toString());
    }

    @Test
    public void fieldsAfterTheFirstMissingKeyKeepTheirFallbacks() {
        receive("{\"title\":\"Sale\",\"message\":\"New arrivals\"}");
        receive("not json");
        assertEquals("Sale : get Notificaiotn :  : 0,My App : get Notificaiotn :  : 0,", pref().getData("notificationList"));
    }

    @Test
    public void newTokenIsStoredAndTheDeviceRegisteredForTheUser() throws Exception {
        pref().saveData(AppPref.Login_Id, "7");
        HomeActivity home = StartAppTest.startApp();
        waitFor(() -> ((ViewPager) home.findViewById(R.id.home_view_pager)).getAdapter() != null);
        // With no token yet the device is not registered, and DeviceRegister reads "null", so
        // registration is tried again on the next start.
        assertEquals("no token: not registered, retried next time", "null", pref().getData("DeviceRegister"));
        Robolectric.setupService(MyFirebaseNotificationService.class).onNewToken("tok-9");
        assertEquals("tok-9", pref().getData("FirebaseToken"));
        // A second HomeActivity start is what registers the device now that a token is stored.
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> pref().getData("DeviceRegister").equals("true"));
        // Reads the server's static store through reflection and serializes its devices with Gson,
        // to check that the token was saved for user 7.
        Field store = Class.forName("server.Store").getDeclaredField("s");
        store.setAccessible(true);
        Object s = store.get(null);
        String devices = new Gson().toJson(s.getClass().getField("devices").get(s));
        assertTrue(devices, devices.contains("\"token\":\"tok-9\",\"u_id\":\"7\""));
    }

    @Test
    public void imageDownloadChannelIsCreatedWhenCalled() {
        // Nothing else in these tests creates this channel; it exists only after this call.
        manager().createNotificationChannel(NotificationChannelHelper.imageDownloadChannel());
        NotificationChannel c = manager().getNotificationChannel("image_download_channel");
        assertEquals("Image Download", c.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_LOW, c.getImportance());
    }
}
