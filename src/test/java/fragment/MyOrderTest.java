/*
 * Drives the app from login through the profile tab to the order list, then to order tracking,
 * checking what the screen shows at each step. The test first reads the seeded COD order's
 * summary, items and agent from the rendered list. It then builds two rows through MyOrderAdapter
 * directly to check that a reused row resets its COD block. Last, it opens TrackOrder from the
 * first row's button and checks both the empty-input error and the URL loaded into the web view.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import adapter.MyOrderAdapter;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.google.gson.Gson;

import gson.MyOrderHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.AppHelper;

/** My orders from the profile (user 7 has the seeded COD order 1000) and order tracking. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends ServerTest {
    @Test
    public void profileOpensMyOrdersWithStatusItemsAgentAndTracking() {
        HomeActivity home = CheckoutTest.login();
        HomeActivity.bottom_menu.setSelectedItemId(R.id.bottom_profile);
        // waitFor polls this condition, because the profile fragment is swapped in by a
        // transaction and its view exists only after that transaction runs.
        waitFor(() -> main(home) instanceof ProfileFragment && main(home).getView() != null);
        main(home).getView().findViewById(R.id.open_order).performClick();
        // A child count above zero means the server answer has arrived and the adapter has drawn
        // at least one order row, so the screen text read next is complete.
        waitFor(() -> main(home) instanceof MyOrder && ((MyOrder) main(home)).orderList.getChildCount() > 0);
        String screen = screenText(main(home).getView());
        // Each string is checked separately, and the failure message includes the whole screen
        // text so a mismatch shows what was actually drawn.
        for (String s : new String[]{"Order No : 1000", "₹ 4210.50", "Ramesh Agency", "Shipping Charges: ₹ 94.00", "GST Charges: ₹ 200.50",
                "COD Charges: ₹ 200.00", "Status : Dispatch", "Royal Silk Catalogue", "Price: Rs.3600", "Qty:1", "Size:Free"})
            assertTrue(s + " in " + screen, screen.contains(s));
        // a card order's row, reused for the COD order, shows the COD charges again
        ListView list = ((MyOrder) main(home)).orderList;
        MyOrderHelper.Datum cod = (MyOrderHelper.Datum) list.getAdapter().getItem(0);
        // A Gson round trip gives a separate copy of the COD datum, so changing deliveryMethod on
        // the copy leaves the row at position 1 a COD order.
        MyOrderHelper.Datum card = new Gson().fromJson(new Gson().toJson(cod), MyOrderHelper.Datum.class);
        card.deliveryMethod = "CARD";
        MyOrderAdapter orders = new MyOrderAdapter(home, List.of(card, cod));
        // Passing null as convertView makes the adapter inflate a fresh row for the card order.
        View row = orders.getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.ly_cod).getVisibility());
        // The card order's row is passed back as convertView for the COD order, so the adapter
        // must set ly_cod to VISIBLE again rather than keep the GONE state left from position 0.
        assertEquals(View.VISIBLE, orders.getView(1, row, list).findViewById(R.id.ly_cod).getVisibility());

        ((MyOrder) main(home)).orderList.getChildAt(0).findViewById(R.id.btn_track_order).performClick();
        waitFor(() -> main(home) instanceof TrackOrder && main(home).getView() != null);
        TrackOrder t = (TrackOrder) main(home);
        // A click with no tracking number must not load anything and must only set an error on the
        // input.
        t.trackButton.performClick();
        assertEquals("Enter Tracking Order", t.trackOrderInput.getError());
        t.trackOrderInput.setText("794612345678");
        t.trackButton.performClick();
        // Once a number is entered, the input layout is hidden and the web view is given
        // TRACK_ORDER with the number appended.
        assertEquals(View.GONE, t.trackLayout.getVisibility());
        assertEquals(AppHelper.TRACK_ORDER + "794612345678", shadowOf(t.webView).getLastLoadedUrl());
    }

    /**
     * Returns whichever fragment currently fills the main container, so callers can see which
     * screen the last navigation left showing.
     */
    static Fragment main(HomeActivity home) { return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment_main); }
}
