/*
 * Tests the wish list of user 7, which is opened from the profile tab. The wish helper adds
 * products through the API before login, so the list has content when it first loads. The open and
 * shown helpers navigate to the list and wait for its grid adapter. The tests cover how rows look
 * and what deleting and tapping them does, leaving before a failed answer arrives, and two deletes
 * sent so close together that the first reply has not been handled when the second is sent.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;

import adapter.FormParams;

import java.io.IOException;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

/** The wish list of user 7, opened from the profile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WishListTest extends ServerTest {

    static void wish(String product) throws IOException {
        HashMap<String, String> map = new HashMap<>();
        // putSecurityAndParam adds the security entry and sets formType to WISHLIST, so ProductID
        // and LoginID are the only fields added by hand.
        FormParams.putSecurityAndParam(map, "SECURITY", "formType", "WISHLIST");
        map.put("ProductID", product);
        map.put("LoginID", "7");
        // The call runs synchronously with execute, so the product is on the server before the
        // test goes on.
        assertEquals("Added to wishlist", YukiApiClient.getClient().create(YukiApiInterface.class).ALL_FORM_SUBMIT(map).execute().body().msg);
    }

    static WishList open(HomeActivity home) {
        HomeActivity.bottom_menu.setSelectedItemId(R.id.bottom_profile);
        waitFor(() -> CartTest.current(home) instanceof ProfileFragment && CartTest.current(home).getView() != null);
        // Tapping open_wishlist in the profile view is the app's own way into the list.
        CartTest.current(home).getView().findViewById(R.id.open_wishlist).performClick();
        return shown(home);
    }

    /** the wish list once its grid is filled from the server */
    static WishList shown(HomeActivity home) {
        waitFor(() -> CartTest.current(home) instanceof WishList && ((WishList) CartTest.current(home)).wishGrid.getAdapter() != null);
        return (WishList) CartTest.current(home);
    }

    @Test
    public void wishListShowsPricesRemovesOpensTheProductAndShowsNoData() throws IOException {
        wish("11");
        wish("15");
        HomeActivity home = CartTest.login();
        WishList list = open(home);
        // The two products added by wish give exactly two entries.
        assertEquals(2, list.adapter.getCount());
        View row = list.adapter.getView(1, null, list.wishGrid);
        // Row 1 shows the product name followed by its price with two decimals.
        assertEquals("Anarkali Festive\nRs.2400.00\n", screenText(row));
        row.findViewById(R.id.btn_delete).performClick();
        // Both must hold: the row is gone from the adapter and the removal toast has been shown.
        waitFor(() -> list.adapter.getCount() == 1 && ShadowToast.showedToast("Removed from wishlist"));

        list.adapter.getView(0, null, list.wishGrid).performClick();
        waitFor(() -> CartTest.current(home) instanceof FullView && ((FullView) CartTest.current(home)).product != null);
        // FullView opened from the wish list shows the product as liked.
        assertEquals("true", ((FullView) CartTest.current(home)).product.isLike);

        home.onBackPressed();
        // Going back rebuilds the wish list, so it is waited for again with shown instead of
        // reusing the old fragment reference.
        WishList again = shown(home);
        again.adapter.getView(0, null, again.wishGrid).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> again.adapter.getCount() == 0);
        home.onBackPressed();
        // Leaving and opening the list again after the last delete has to show the empty text, not
        // an empty grid.
        WishList empty = open(home);
        assertEquals(View.VISIBLE, empty.noDataText.getVisibility());
        assertTrue(screenText(empty.getView()).contains("Your wish list is empty"));
    }

    @Test
    public void wishListLeftBeforeAFailedAnswerDoesNotCrash() throws Exception {
        HomeActivity home = CartTest.login();
        callsTo(CLOSED_PORT);
        // The request goes to CLOSED_PORT, so it fails, and the fragment is left before that
        // failure is handled.
        showNow(home, new WishList());
        leaveBeforeTheAnswer(home);
    }

    @Test
    public void twoDeletesTappedBeforeTheFirstReplyRemoveBothRows() throws Exception {
        wish("11");
        wish("15");
        WishList list = open(CartTest.login());
        list.adapter.getView(0, null, list.wishGrid).findViewById(R.id.btn_delete).performClick();
        // the first reply waits on the main thread, unhandled, when the second row's delete is tapped
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        list.adapter.getView(1, null, list.wishGrid).findViewById(R.id.btn_delete).performClick();
        // Both rows must go, so the second delete is applied even though it was sent while the
        // first reply was still pending.
        waitFor(() -> list.adapter.getCount() == 0);
    }
}
