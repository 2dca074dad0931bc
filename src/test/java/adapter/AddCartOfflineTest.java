/*
 * Robolectric tests of AddCartOfflineAdapter over rows stored in the local Db after the app starts
 * against the test server. The first test checks a row's text, changes its quantity through the
 * quantity dialog, and checks both the row and the stored product. It then removes the row from
 * the adapter and the table. The second test checks that a quantity above ten is kept when the
 * dialog closes. It also checks that moving a row to the wishlist does nothing offline and, once
 * online, removes the row with a confirming toast.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.StartAppTest;

import helper.Product;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.AppPref;
import util.Db;

/** The offline cart adapter driven over rows of the local table. */
@RunWith(RobolectricTestRunner.class)
public class AddCartOfflineTest extends ServerTest {

    @Test
    public void rowsShowTheirPricesChangeQuantityAndAreDeleted() {
        HomeActivity home = StartAppTest.startApp();
        Db db = new Db(home);
        db.openDB();
        // A quantity of 2 at 900 with a 400 extra gives the 2200 total shown in the assertion
        // below.
        db.createProduct(new Product("Royal Silk Catalogue", "2", "900", "900", "2200", "Free", "11", null, "img", "1.2", "1", "4", "S", "400", "Hybrid"));
        List<Product> rows = db.getAllProduct();
        AddCartOfflineAdapter adapter = new AddCartOfflineAdapter(home, rows);
        ListView list = new ListView(home);
        View row = adapter.getView(0, null, list);
        assertEquals("Royal Silk Catalogue\nSize : Free\nPic Price: \u20B9 900\n (+ \u20B9 400)\n-\nQty: 2\n+\n\u20B9 2200\nRemove\nMove to Wishlist\n", screenText(row));

        row.findViewById(R.id.txt_qty).performClick();
        // The quantity click opens a dialog, and getLatestDialog picks the one just shown; child 2
        // of its list is then chosen, which the Qty: 3 below shows to be quantity 3.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((LinearLayout) sheet.findViewById(R.id.qty_list)).getChildAt(2).performClick();
        sheet.findViewById(R.id.done_qty).performClick();
        // Only the part from the price onward is compared, with Remove and Move to Wishlist
        // dropped. The expected values follow from the extra rising from 400 for two to 600 for
        // three, so 3 × 900 + 600 = 3300.
        assertEquals("Pic Price: \u20B9 900\n (+ \u20B9 600)\n-\nQty: 3\n+\n\u20B9 3300\n", screenText(row).substring(screenText(row).indexOf("Pic")).replace("Remove\nMove to Wishlist\n", ""));
        // The change must also reach the Db row, which is read back by its id.
        Product stored = db.getProduct(rows.get(0).getpDbId());
        assertEquals("3|3300|600", stored.getpQty() + "|" + stored.getpAllTotal() + "|" + stored.getPtotalStitch());

        row.findViewById(R.id.txt_remove).performClick();
        // Remove must drop the row from both the adapter list and the table.
        assertEquals(0, adapter.getCount());
        assertEquals(0, db.getSize());
        db.closeDB();
    }

    @Test
    public void quantityAboveTenStaysAndARowLeavesOnlyOnceInTheWishlist() {
        HomeActivity home = StartAppTest.startApp();
        // Saved as logged in with id 7 before the adapter exists, so the wishlist moves below run
        // for that user.
        new AppPref(home).saveData(AppPref.IsLogin, "true");
        new AppPref(home).saveData(AppPref.Login_Id, "7");
        Db db = new Db(home);
        db.openDB();
        db.createProduct(new Product("Banarasi Weave", "12", "1000", "1000", "12000", "Free", "12", null, "img", "1.8", "1", "6", "", "0", ""));
        AddCartOfflineAdapter adapter = new AddCartOfflineAdapter(home, db.getAllProduct());
        db.closeDB();
        View row = adapter.getView(0, null, new ListView(home));
        row.findViewById(R.id.txt_qty).performClick();
        // Done is pressed with no new choice; the row must still show 12 and the total 12000.
        ShadowDialog.getLatestDialog().findViewById(R.id.done_qty).performClick();
        assertTrue(screenText(row), screenText(row).contains("Qty: 12\n+\n\u20B9 12000\n"));

        ConnectivityManager connectivity = (ConnectivityManager) HomeActivity._Context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // Clearing the active network makes the app see no connection, so the first move must
        // leave the row in place.
        network.setActiveNetworkInfo(null);
        row.findViewById(R.id.txt_move_to_wishlist).performClick();
        assertEquals(1, adapter.getCount());
        // The original network info is restored before the second try.
        network.setActiveNetworkInfo(online);
        row.findViewById(R.id.txt_move_to_wishlist).performClick();
        // The wishlist call answers on another thread, so waitFor runs the main looper until the
        // row is gone and the toast has shown.
        waitFor(() -> adapter.getCount() == 0 && ShadowToast.showedToast("Added to wishlist"));
    }
}
