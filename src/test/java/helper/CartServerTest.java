/*
 * Calls CartServer directly, without any screen, and checks its results through the ResponseAction
 * callbacks: which cart line an add updates, how stitched lines are matched, and the failure
 * messages. Every call stores its result in a shared one-slot mailbox, and the test reads each
 * result with await before the next call. The cart helper turns CartServer.cartListResponse into
 * text lines so a whole cart can be compared in one assertion.
 */
package helper;

import static org.junit.Assert.assertEquals;

import com.calratia.ServerTest;

import gson.CartListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.AppPref;

/** CartServer's rules against the stand-in server: which line an add updates, stitch-id matching, totals. */
@RunWith(RobolectricTestRunner.class)
public class CartServerTest extends ServerTest {
    /**
     * One-slot mailbox: the callback writes "ok" on success or the failure message, and null means
     * no answer yet.
     */
    final String[] result = {null};
    final CartServer.ResponseAction done = new CartServer.ResponseAction() {
        public void success(Object o) { result[0] = "ok"; }
        public void fail(String msg) { result[0] = msg; }
    };

    /**
     * Login is read from preferences, so they are written before the CartServer is built.
     */
    CartServer login() {
        AppPref p = new AppPref(RuntimeEnvironment.getApplication());
        p.saveData(AppPref.IsLogin, "true");
        p.saveData(AppPref.Login_Id, "7");
        return new CartServer(RuntimeEnvironment.getApplication());
    }

    String await() {
        waitFor(() -> result[0] != null);
        String r = result[0];
        // Clearing the slot makes the next await wait for the next call's answer instead of
        // returning this one again.
        result[0] = null;
        return r;
    }

    /** the cart as "product size standard xquantity [stitch ids]" lines */
    String cart(CartServer server) {
        server.listCart(done);
        assertEquals("ok", await());
        StringBuilder sb = new StringBuilder();
        // listCart puts its result in the static cartListResponse, which is read here after the
        // call reports success.
        for (CartListResponse.Cart c : CartServer.cartListResponse.cart) {
            sb.append(c.productId).append(' ').append(c.size).append(' ').append(c.standard).append(" x").append(c.quantity);
            for (CartListResponse.Cart.CartStitching s : c.cartStitchings) sb.append(' ').append(s.stitchingOption.id);
            sb.append('\n');
        }
        return sb.toString();
    }

    @Test
    public void anAddUpdatesTheLineOfTheSameProductAndSizeOrAddsANewOne() {
        CartServer server = login();
        // An add that gives a quantity sets the line to that quantity: adding 2 and then 3 to the
        // same product and size leaves x3, not x5.
        server.actionAddToCart(done, "11", "Free", "2");
        assertEquals("ok", await());
        server.actionAddToCart(done, "11", "Free", "3");
        assertEquals("ok", await());
        // Adds with no quantity add one each time, so two of them leave size M at x2. That is a
        // separate line from Free.
        server.actionAddToCart(done, "11", "M");
        assertEquals("ok", await());
        server.actionAddToCart(done, "11", "M");
        assertEquals("ok", await());
        // The standard field is empty for these lines, which is why two spaces appear between the
        // size and the quantity.
        assertEquals("11 Free  x3\n11 M  x2\n", cart(server));
        server.actionAddToCart(done, "14", "Free");
        // Product 14 is refused with "Out of stock", and the failure message reaches fail.
        assertEquals("Out of stock", await());
    }

    @Test
    public void aStitchedAddMatchesOnStandardAndTheStitchIds() {
        CartServer server = login();
        server.actionAddToCart(done, "13", "", "1", "22", "S", 23, 0);
        assertEquals("ok", await());
        // Same product, standard and stitch ids as the first add, so that line is set to x4 and no
        // new line is added.
        server.actionAddToCart(done, "13", "", "4", "22", "S", 23, 0);
        assertEquals("ok", await());
        // A zero in a stitch-id slot adds no id; this line lists only 22 and 24.
        server.actionAddToCart(done, "13", "", "1", "22", "S", 0, 24);
        assertEquals("ok", await());
        server.actionAddToCart(done, "13", "", "2", "22", "S", 23, 24);
        assertEquals("ok", await());
        server.actionAddToCart(done, "13", "", "5", "22", "M", 23, 24);
        assertEquals("ok", await());
        // The five adds leave three lines, and a different standard (M) keeps its own line.
        assertEquals("13  S x4 22 23\n13  S x2 22 24\n13  M x5 22 23 24\n", cart(server));
        CartListResponse.Cart line = CartServer.cartListResponse.cart.get(2);
        // The stitch labels of the M line are joined with ", ". Its stitch prices total 3500.0 and
        // its sub-prices total 700.0.
        assertEquals("Fall & Pico, Hybrid Stitch, Manual Stitch", CartServer.getAllStitchLabel(line.cartStitchings));
        assertEquals(3500.0, CartServer.getAllStitchPrice(line.cartStitchings), 0);
        assertEquals(700.0, CartServer.getAllStitchSubPrice(line.cartStitchings), 0);
    }

    @Test
    public void listingNeedsALoginAndUpdatesNeedTheUsersLine() {
        // A CartServer built without the login preferences refuses to list the cart.
        new CartServer(RuntimeEnvironment.getApplication()).listCart(done);
        assertEquals("login is required", await());
        CartServer server = login();
        // Updating an id the user has no line for fails with "Cart item not found".
        server.updateCartItem(done, 999, 2);
        assertEquals("Cart item not found", await());
        // A quantity of "0" is refused.
        server.addCartItem(done, "12", "", "0", null, null, 0, 0);
        assertEquals("Invalid quantity", await());
    }
}
