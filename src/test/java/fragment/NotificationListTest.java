/*
 * Tests the notification tab, which lists notifications from the "notificationList" preference
 * string. In that string each entry is "title : message : image : id" followed by a comma. Each
 * test writes the string with PushNotificationTest.pref() before the app starts, opens the tab,
 * then checks the rendered rows, what a row tap opens and what the stored string becomes.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static service.PushNotificationTest.pref;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.StartAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest extends ServerTest {

    static HomeActivity openNotifications() {
        HomeActivity home = StartAppTest.startApp();
        home.findViewById(R.id.bottom_notification).performClick();
        // Idling the main looper runs the fragment transaction started by the tab click, so the
        // list exists when the caller reads it.
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void storedNotificationsAreListedAndATapOpensTheProductAndRemovesIt() {
        // Two entries: the first has an image and product id 11, the second has no image and
        // product id 12.
        pref().saveData("notificationList", "Sale : New arrivals : pic.png : 11,Offer : Ten off :  : 12,");
        HomeActivity home = openNotifications();
        ListView list = home.findViewById(R.id.list_notification);
        // Each row shows only the title and the message; the image name and the id are not drawn.
        assertEquals("Sale\nNew arrivals\nOffer\nTen off\n", screenText(list));
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container_fragment_main);
        assertTrue(shown instanceof FullView);
        // The tapped row's id is passed to FullView as the Product_id argument.
        assertEquals("11", shown.getArguments().getString("Product_id"));
        // Opening a notification deletes its entry from the stored string and leaves the other
        // entry exactly as it was.
        assertEquals("Offer : Ten off :  : 12,", pref().getData("notificationList"));
    }

    @Test
    public void noStoredNotificationsShowsNoData() {
        HomeActivity home = openNotifications();
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_no_data).getVisibility());
        assertEquals(0, ((ListView) home.findViewById(R.id.list_notification)).getChildCount());
    }

    @Test
    public void notificationsShownAgainAreListedOnce() {
        pref().saveData("notificationList", "Sale : New arrivals : pic.png : 11,");
        HomeActivity home = openNotifications();
        // Showing Contact and popping it rebuilds the notification view, and the list must not add
        // the stored entry a second time.
        showNow(home, new Contact());
        home.getSupportFragmentManager().popBackStackImmediate();
        ShadowLooper.idleMainLooper();
        assertEquals("Sale\nNew arrivals\n", screenText(home.findViewById(R.id.list_notification)));
    }
}
