/*
 * Checks the cart screen AddCart in HomeActivity for user 7: the lines and totals it shows,
 * quantity changes, removal, opening a product, and moving a line to the wishlist. It also covers
 * the empty and logged-out cases, checkout, and the COD pin-code check. The static helpers are
 * shared: login writes the login keys, adds server-side lines through CartServer and starts the
 * app. openCart selects the cart tab and waits for the server's answer, while row and text flatten
 * views to strings. Totals are asserted as exact strings, so each expected number follows from the
 * prices shown and a 5 % GST.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.StartAppTest;

import helper.CartServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.AppPref;
import util.PublicMethod;

/** The cart of user 7 (bottom menu), its COD check and checkout button, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends ServerTest {

    /** logs user 7 in through the keys the login stores, then adds lines as the product page does */
    static HomeActivity login(String... lines) {
        // Login state is written straight into AppPref under the keys the login screen stores,
        // skipping the sign-in UI. Lines are added before the app starts so the first cart load
        // sees them.
        AppPref p = new AppPref(RuntimeEnvironment.getApplication());
        p.saveData(AppPref.IsLogin, "true");
        p.saveData(AppPref.Login_Id, "7");
        // The limit -1 keeps empty trailing fields, so a line always splits into five parts even
        // when stitch or hybrid is blank.
        for (String l : lines) add(l.split(",", -1));
        return StartAppTest.startApp();
    }

    /** product, size, quantity, stitch, hybrid id */
    static void add(String[] l) {
        String[] done = {null};
        new CartServer(RuntimeEnvironment.getApplication()).addCartItem(new CartServer.ResponseAction() {
            public void success(Object o) { done[0] = "ok"; }
            public void fail(String msg) { done[0] = msg; }
        }, l[0], l[1], l[2], l[3].isEmpty() ? null : l[3], null, Integer.parseInt(l[4]), 0);
        // The callbacks record "ok" or the failure message, so the assertion below reports the
        // server's message when an add fails.
        waitFor(() -> done[0] != null);
        assertEquals("ok", done[0]);
    }

    static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment_main);
    }

    static AddCart openCart(HomeActivity home) {
        // Selecting the bottom tab loads AddCart; the wait also needs cartResponse, so the list
        // and totals have arrived.
        HomeActivity.bottom_menu.setSelectedItemId(R.id.bottom_cart);
        waitFor(() -> current(home) instanceof AddCart && ((AddCart) current(home)).cartResponse != null);
        return (AddCart) current(home);
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * Builds a fresh row view with no convertView and flattens its text, so the row reflects the
     * adapter's current list.
     */
    static String row(AddCart cart, int i) { return screenText(cart.cartAdapter.getView(i, null, cart.cartListView)); }

    static int badge() {
        // A tab with no badge counts as zero.
        return HomeActivity.bottom_menu.getBadge(R.id.bottom_cart) == null ? 0 : HomeActivity.bottom_menu.getBadge(R.id.bottom_cart).getNumber();
    }

    @Test
    public void cartListsLinesWithTotalsChangesQuantityRemovesOpensAndMovesToWishlist() {
        HomeActivity home = login("11,Free,2,22,23", "12,,1,,0");
        AddCart cart = openCart(home);
        View v = cart.getView();
        assertEquals("2 items", text(v, R.id.txt_items));
        // Row 0 is product 11 with a hybrid stitch: (900 + 300) per piece, times 4 pieces, times
        // quantity 2, gives 9600.
        assertEquals("Royal Silk Catalogue\nSize : Fall & Pico, Hybrid Stitch\nPic Price(4 pieces): \u20B9 900 (+ \u20B9 300.0)\n-\nQty: 2\n+\n"
                + "Total: \u20B9 9600.0\nRemove\nMove to Wishlist\n", row(cart, 0));
        assertTrue(row(cart, 1), row(cart, 1).startsWith("Banarasi Weave\nSize : \nUnit Price(6 pieces): \u20B9 1000\n-\nQty: 1\n+\nTotal: \u20B9 6000.0"));
        // 15600 is 9600 plus row 1's 6000 (1000 times 6 pieces); GST at 5 % is 780, giving 16380.
        assertEquals("SUB TOTAL : Rs. 15600.0|GST : Rs. 780.0|TOTAL : Rs. 16380.0",
                text(v, R.id.txt_estim_subtotal) + "|" + text(v, R.id.txt_estim_gst) + "|" + text(v, R.id.txt_estim_cost));
        waitFor(() -> badge() == 2);

        cart.cartAdapter.getView(1, null, cart.cartListView).findViewById(R.id.txt_qty).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        LinearLayout qty = sheet.findViewById(R.id.qty_list);
        assertEquals(10, qty.getChildCount());
        // Child 2 of the ten quantity choices sets quantity 3, taking row 1 to 18000 and the total
        // to (9600 + 18000) times 1.05 = 28980.
        qty.getChildAt(2).performClick();
        sheet.findViewById(R.id.done_qty).performClick();
        waitFor(() -> text(v, R.id.txt_estim_cost).equals("TOTAL : Rs. 28980.0"));
        assertTrue(row(cart, 1).contains("Qty: 3\n+\nTotal: \u20B9 18000.0"));

        cart.cartAdapter.getView(1, null, cart.cartListView).findViewById(R.id.txt_remove).performClick();
        // Removing row 1 leaves only row 0: 9600 times 1.05 = 10080, and the badge drops to 1.
        waitFor(() -> cart.cartAdapter.getCount() == 1 && badge() == 1);
        assertEquals("TOTAL : Rs. 10080.0", text(v, R.id.txt_estim_cost));

        // Tapping the name opens FullView for the line's product; going back rebuilds AddCart, so
        // later clicks go through the new fragment, back.
        cart.cartAdapter.getView(0, null, cart.cartListView).findViewById(R.id.txt_main_name).performClick();
        waitFor(() -> current(home) instanceof FullView && ((FullView) current(home)).product != null);
        assertEquals("11", ((FullView) current(home)).product.iD);
        home.onBackPressed();
        waitFor(() -> current(home) instanceof AddCart && ((AddCart) current(home)).cartListView.getAdapter() != null);
        AddCart back = (AddCart) current(home);

        back.cartAdapter.getView(0, null, back.cartListView).findViewById(R.id.txt_move_to_wishlist).performClick();
        // Moving the only remaining line to the wishlist empties the cart, shows the no-data text
        // and clears the badge.
        waitFor(() -> back.cartAdapter.getCount() == 0 && ShadowToast.showedToast("Added to wishlist"));
        assertEquals(View.VISIBLE, back.getView().findViewById(R.id.txt_no_data).getVisibility());
        assertEquals(0, badge());
    }

    @Test
    public void doneWithoutChoosingKeepsAQuantityAboveTen() {
        // Quantity 12 is beyond the ten choices in the sheet, and pressing done without picking
        // must keep 12. The wait for a new cartList reference means the cart was reloaded before
        // the row is read.
        AddCart cart = openCart(login("12,,12,,0"));
        Object before = cart.cartAdapter.cartList;
        cart.cartAdapter.getView(0, null, cart.cartListView).findViewById(R.id.txt_qty).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done_qty).performClick();
        waitFor(() -> cart.cartAdapter.cartList != before);
        assertTrue(row(cart, 0), row(cart, 0).contains("Qty: 12\n"));
    }

    @Test
    public void emptyCartShowsNoDataAndCheckoutOpensCheckOutMain() {
        HomeActivity home = login();
        AddCart cart = openCart(home);
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.txt_no_data).getVisibility());
        assertEquals(View.GONE, cart.checkoutButton.getVisibility());
        // An empty cart hides the checkout button and shows this toast.
        assertTrue(ShadowToast.showedToast("Cart is empty Add item, & try again"));

        add("13,Free,1,,0".split(","));
        // A new AddCart is loaded so it fetches the cart again with the added line; its checkout
        // button then leads to CheckOutMain.
        AddCart full = new AddCart();
        PublicMethod.loadFragmentWithStack(home, R.id.container_fragment_main, full, "AddCart");
        waitFor(() -> full.cartResponse != null);
        full.checkoutButton.performClick();
        waitFor(() -> current(home) instanceof CheckOutMain);
    }

    @Test
    public void loggedOutCartAsksForLoginAndThenShowsThatUsersLines() {
        AppPref p = new AppPref(RuntimeEnvironment.getApplication());
        // The line is added under user 7, then the login id is set back to "null". The app
        // therefore starts logged out while the server still holds that line.
        p.saveData(AppPref.Login_Id, "7");
        add("12,,1,,0".split(","));
        p.saveData(AppPref.Login_Id, "null");
        HomeActivity home = StartAppTest.startApp();
        HomeActivity.bottom_menu.setSelectedItemId(R.id.bottom_cart);
        // Opening the cart while logged out shows this toast and a login popup; logging in through
        // the popup loads user 7's cart.
        waitFor(() -> ShadowToast.showedToast("First Login, & try again"));
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.login_email)).setText("test@example.com");
        ((EditText) popup.findViewById(R.id.login_password)).setText("secret");
        popup.findViewById(R.id.bottom_login).performClick();
        waitFor(() -> ((AddCart) current(home)).cartAdapter != null);
        // Product 12 at 6000 plus 5 % GST gives 6300.
        assertEquals("TOTAL : Rs. 6300.0", text(current(home).getView(), R.id.txt_estim_cost));
        assertEquals(View.VISIBLE, ((AddCart) current(home)).checkoutButton.getVisibility());
    }

    @Test
    public void codCheckShowsWhichCouriersServeAPinCode() {
        HomeActivity home = login();
        openCart(home).codCheckText.performClick();
        waitFor(() -> current(home) instanceof COD && current(home).getView() != null);
        COD cod = (COD) current(home);
        // An empty pin code is refused on the device; a five-digit one reaches the server and is
        // answered as invalid.
        cod.checkButton.performClick();
        assertEquals("Not Valid Pincode", cod.pinEdit.getError().toString());
        cod.pinEdit.setText("39500");
        cod.checkButton.performClick();
        waitFor(() -> ShadowToast.showedToast("Invalid pincode"));
        cod.pinEdit.setText("395003");
        cod.checkButton.performClick();
        waitFor(() -> cod.indianText.getText().toString().equals("India Post COD available"));
        assertEquals("FedEx COD not available", cod.fedexText.getText().toString());
        // An available courier's icon background must come from ic_correct.
        assertEquals(R.drawable.ic_correct, shadowOf(cod.indianIcon.getBackground()).getCreatedFromResId());
    }
}
