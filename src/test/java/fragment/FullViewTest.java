/*
 * Exercises the FullView product page, reached from the home grid or opened directly with a
 * "Product_id" argument. The tests check the page text, image zoom, the size dialog driven by the
 * stitching check boxes, add-to-cart with login and the cart badge, the wishlist toggle, the
 * WhatsApp intent, the Inquiry form, related products, visit history and VisitProduct's error
 * reporting. loggedIn writes login preferences before the app starts; open waits until the product
 * has loaded; sizeDialog picks sizes in the dialog's spinners. Tests share the static
 * CartServer.cartListResponse, which addAndWait clears before each add.
 */
package fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.StartAppTest;

import helper.CartServer;
import helper.VisitProduct;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import util.AppPref;
import util.PublicMethod;
import util.TouchImageView;

/** The product page (opened from the home grid as a user does) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FullViewTest extends ServerTest {

    /**
     * Read fresh on every call, because each navigation replaces the fragment in the main
     * container.
     */
    static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment_main);
    }

    static HomeActivity loggedIn() {
        // Saved before startApp, so the activity sees a logged-in user with id "7" from its first
        // start.
        AppPref pref = new AppPref(RuntimeEnvironment.getApplication());
        pref.saveData(AppPref.IsLogin, "true");
        pref.saveData(AppPref.Login_Id, "7");
        return StartAppTest.startApp();
    }

    static FullView open(HomeActivity home, String id) {
        FullView page = new FullView();
        Bundle bundle = new Bundle();
        // The page reads its product id from this argument key.
        bundle.putString("Product_id", id);
        page.setArguments(bundle);
        PublicMethod.loadFragmentWithStack(home, R.id.container_fragment_main, page, "Full_view");
        // product is set only when the details answer arrives; the fields later tests touch depend
        // on it.
        waitFor(() -> page.product != null);
        return page;
    }

    static void click(FullView page, int id) {
        page.getView().findViewById(id).performClick();
    }

    /**
     * Takes one size per dialog row, in row order; passing none opens the dialog and keeps what it
     * already holds.
     */
    static Dialog sizeDialog(FullView page, String... sizes) {
        page.sizeButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout list = dialog.findViewById(R.id.ly_size_list);
        for (int i = 0; i < sizes.length; i++) {
            // The spinner for row i sits at child 2*i+1, so the first row's spinner is child 1 and
            // the second row's is child 3.
            Spinner spinner = (Spinner) list.getChildAt(2 * i + 1);
            // Selects the entry whose position in the dialog's sizes list matches the text.
            spinner.setSelection(((FullView.SizeDialog) dialog).sizes.indexOf(sizes[i]));
        }
        // Runs the selection callbacks posted to the main looper, so the dialog has recorded the
        // choices before OK is pressed.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void showsTheProductAndGoesBack() {
        HomeActivity home = StartAppTest.startApp();
        GridView grid = home.findViewById(R.id.container_home_tab).findViewById(R.id.home_tab);
        for (int i = 0; i < grid.getChildCount(); i++)
            if (screenText(grid.getChildAt(i)).contains("Royal Silk Catalogue")) grid.getChildAt(i).performClick();
        waitFor(() -> shown(home) instanceof FullView && ((FullView) shown(home)).product != null);
        String screen = screenText(shown(home).getView());
        // Both price lines show the sale price first and then the main price, under the SALE
        // badge.
        assertTrue(screen, screen.contains("Royal Silk Catalogue\nCode : RS-11\nSALE\nFull Catalogue : Rs.3600\nRs.4800\n"
                + "Per Piece : Rs.900\nRs.1200\nFabric : Silk\nType : Saree\nMOQ : 1\nWeight : 1.2\nFour silk sarees with blouse pieces."));
        click((FullView) shown(home), R.id.go_back);
        waitFor(() -> shown(home) instanceof HomePage);
    }

    @Test
    public void tappingAnImageOpensItToZoom() {
        HomeActivity home = StartAppTest.startApp();
        FullView page = open(home, "11");
        assertEquals(4, page.imageGrid.getChildCount());
        page.imageGrid.getChildAt(1).performClick();
        waitFor(() -> shown(home) instanceof FullImage);
        assertTrue(((FullImage) shown(home)).imageView instanceof TouchImageView);
        // Tapping position 1 passes the second image of product 11 to FullImage as its "Path"
        // argument.
        assertTrue(shown(home).getArguments().getString("Path").endsWith("/static/p11-2.png"));
    }

    @Test
    public void sizeDialogClosesOnlyWithEverySizeAndKeepsTheCommentForManualStitching() {
        FullView page = open(StartAppTest.startApp(), "17");
        // For product 17 the size button stays hidden until a stitching option is checked.
        assertEquals(View.GONE, page.sizeButton.getVisibility());
        // With options 0 and 2 checked the dialog has two rows. Choosing only "S" leaves one row
        // unset, so OK keeps the dialog open and shows a toast.
        page.stitchCheckBoxes[0].setChecked(true);
        page.stitchCheckBoxes[2].setChecked(true);
        Dialog dialog = sizeDialog(page, "S");
        ((EditText) dialog.findViewById(R.id.edt_size_comment)).setText("bust 34");
        dialog.findViewById(R.id.btn_size_ok).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Select All item size", ShadowToast.getTextOfLatestToast());
        sizeDialog(page, "S", "L").findViewById(R.id.btn_size_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("S L bust 34", values(page));
        // After option 2 is unchecked, the reopened dialog hides the comment field, keeps S and L,
        // and the comment drops out of the collected values.
        page.stitchCheckBoxes[2].setChecked(false);
        dialog = sizeDialog(page);
        assertEquals(View.GONE, dialog.findViewById(R.id.edt_size_comment).getVisibility());
        dialog.findViewById(R.id.btn_size_ok).performClick();
        assertEquals("S L", values(page));
    }

    static String values(FullView page) {
        StringBuilder sb = new StringBuilder();
        // Joins each collected entry's value with single spaces; an empty list gives "".
        for (gson.StitchCollectedJson entry : page.stitchCollectedList) sb.append(sb.length() == 0 ? "" : " ").append(entry.value);
        return sb.toString();
    }

    @Test
    public void addToCartAsksForLoginThenAddsAndShowsTheBadge() {
        HomeActivity home = StartAppTest.startApp();
        FullView page = open(home, "11");
        // A user who is not logged in gets the login dialog first; after login the add goes
        // through and the badge shows one line.
        click(page, R.id.btn_add_cart);
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.login_email)).setText("test@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        login.findViewById(R.id.bottom_login).performClick();
        // bottom_menu is static, so the test first checks that the activity has its bottom menu
        // view before reading the badge.
        waitFor(() -> home.findViewById(R.id.bottom_menu) != null && HomeActivity.bottom_menu.getBadge(R.id.bottom_cart) != null);
        assertEquals(1, HomeActivity.bottom_menu.getBadge(R.id.bottom_cart).getNumber());
        assertEquals("add to cart SuccessFully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingTheSameProductAndSizesAgainUpdatesItsLine() {
        FullView page = open(loggedIn(), "17");
        page.stitchCheckBoxes[0].setChecked(true);
        // Adding with sizes S,M and then L,L makes two cart lines. Adding L,L again after the
        // quantity picker updates the second line to quantity 3 instead of making a third line,
        // and the first line stays at 1.
        sizeDialog(page, "S", "M").findViewById(R.id.btn_size_ok).performClick();
        addAndWait(page, 1);
        sizeDialog(page, "L", "L").findViewById(R.id.btn_size_ok).performClick();
        addAndWait(page, 2);
        click(page, R.id.txt_qty);
        Dialog qty = ShadowDialog.getLatestDialog();
        ((LinearLayout) qty.findViewById(R.id.qty_list)).getChildAt(2).performClick();
        qty.findViewById(R.id.done_qty).performClick();
        addAndWait(page, 2);
        assertEquals(3, (int) CartServer.cartListResponse.cart.get(1).quantity);
        assertEquals(1, (int) CartServer.cartListResponse.cart.get(0).quantity);
    }

    static void addAndWait(FullView page, int lines) {
        // Clearing the cart answer and the toasts means the wait below can only pass on the answer
        // and toast from this add, not an earlier one.
        CartServer.cartListResponse = null;
        ShadowToast.reset();
        click(page, R.id.btn_add_cart);
        // All three must hold together: the success toast, a fresh cart answer, and a badge count
        // equal to the expected number of lines.
        waitFor(() -> "add to cart SuccessFully".equals(ShadowToast.getTextOfLatestToast()) && CartServer.cartListResponse != null
                && HomeActivity.bottom_menu.getBadge(R.id.bottom_cart) != null && HomeActivity.bottom_menu.getBadge(R.id.bottom_cart).getNumber() == lines);
    }

    @Test
    public void wishlistAddsThenRemoves() {
        HomeActivity home = loggedIn();
        FullView page = open(home, "11");
        assertEquals("Add to Wishlist", page.wishText.getText().toString());
        click(page, R.id.btn_wishlist);
        waitFor(() -> page.wishText.getText().toString().equals("Remove from Wishlist"));
        assertEquals("Added to wishlist", ShadowToast.getTextOfLatestToast());
        // Reopening the same product shows isLike as "true" from the server, so the add was stored
        // and not just relabelled on screen.
        FullView again = open(home, "11");
        assertEquals("true", again.product.isLike);
        click(again, R.id.btn_wishlist);
        waitFor(() -> again.wishText.getText().toString().equals("Add to Wishlist"));
        assertEquals("Removed from wishlist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inquiryFormAndWhatsApp() {
        HomeActivity home = StartAppTest.startApp();
        FullView page = open(home, "11");
        click(page, R.id.btn_whatsapp);
        // WhatsApp is opened through an activity whose URL carries the phone number and the
        // URL-encoded inquiry text.
        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
        assertTrue(url, url.contains("phone=919800000002&text=Inquiry%20for%20Royal%20Silk%20Catalogue"));
        click(page, R.id.btn_inquiry);
        // The Inquiry screen is used only once its reference spinner holds all 3 entries.
        waitFor(() -> shown(home) instanceof Inquiry && ((Inquiry) shown(home)).referenceSpinner.getCount() == 3);
        Inquiry inquiry = (Inquiry) shown(home);
        inquiry.nameField.setText("Asha");
        inquiry.emailField.setText("asha@example.com");
        inquiry.phoneField.setText("9800000009");
        inquiry.commentField.setText("Need 5 sets");
        inquiry.referenceSpinner.setSelection(1);
        // Selecting an entry sets referenceId through the spinner's listener on a later looper
        // pass; the submit relies on it being set.
        waitFor(() -> inquiry.referenceId != null);
        inquiry.submitButton.performClick();
        waitFor(() -> "Your inquiry has been sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void relatedProductOpensItsPage() {
        HomeActivity home = StartAppTest.startApp();
        FullView page = open(home, "11");
        assertTrue(page.relatedLayout.getChildCount() > 0);
        // The related entry's content description holds its product name, which the page it opens
        // must match.
        String name = page.relatedLayout.getChildAt(0).getContentDescription().toString();
        page.relatedLayout.getChildAt(0).performClick();
        // shown(home) != page makes sure a new FullView replaced the old one rather than the old
        // page still matching.
        waitFor(() -> shown(home) != page && shown(home) instanceof FullView && ((FullView) shown(home)).product != null);
        assertEquals(name, ((FullView) shown(home)).product.name);
    }

    @Test
    public void visitedProductsAreListedInHistoryFromTheProfile() {
        HomeActivity home = loggedIn();
        // Product 12 is opened first and 11 (Royal Silk Catalogue) last, and the history lists the
        // last-opened product above the earlier one.
        open(home, "12");
        open(home, "11");
        HomeActivity.bottom_menu.setSelectedItemId(R.id.bottom_profile);
        waitFor(() -> shown(home) instanceof ProfileFragment);
        shown(home).getView().findViewById(R.id.open_historylist).performClick();
        waitFor(() -> shown(home) instanceof HistoryFragment && ((HistoryFragment) shown(home)).recyclerView != null);
        RecyclerView list = ((HistoryFragment) shown(home)).recyclerView;
        waitFor(() -> list.getChildCount() == 2);
        String screen = screenText(list);
        assertTrue(screen, screen.indexOf("Royal Silk Catalogue") < screen.indexOf("Banarasi Weave"));
    }

    @Test
    public void inquiryShownAgainListsEachReferenceOnceAndLeavingBeforeAFailedAnswerDoesNotCrash() throws Exception {
        HomeActivity home = StartAppTest.startApp();
        click(open(home, "11"), R.id.btn_inquiry);
        waitFor(() -> shown(home) instanceof Inquiry && ((Inquiry) shown(home)).referenceSpinner.getCount() == 3);
        Inquiry inquiry = (Inquiry) shown(home);
        // Showing Contact and popping back rebuilds the Inquiry view; the spinner still holding 3
        // entries shows the references were not added a second time.
        showNow(home, new Contact());
        home.getSupportFragmentManager().popBackStackImmediate();
        settle();
        assertEquals(3, inquiry.referenceSpinner.getCount());

        // From here every call fails, so the submit below meets a failure that arrives after the
        // screen is left.
        callsTo(CLOSED_PORT);
        inquiry.nameField.setText("Asha");
        inquiry.emailField.setText("asha@example.com");
        inquiry.phoneField.setText("9800000009");
        inquiry.commentField.setText("Need 5 sets");
        inquiry.referenceSpinner.setSelection(1);
        // Lets the selection listener set referenceId before the submit.
        ShadowLooper.idleMainLooper();
        inquiry.submitButton.performClick();
        leaveBeforeTheAnswer(home);
    }

    @Test
    public void visitCallsAnsweredWithAnErrorStatusFail() throws Exception {
        VisitProduct visits = new VisitProduct("7");
        // Every call from visits is answered with a 404 status.
        answerNotFound(visits);
        List<String> got = new ArrayList<>();
        VisitProduct.ResponseAction action = new VisitProduct.ResponseAction() {
            public void success(Object object) { got.add("success"); }
            public void fail(String response) { got.add(response); }
        };
        visits.addVisit(action, "11");
        visits.listVisit(action);
        // Both addVisit and listVisit report the status text through fail, and neither calls
        // success.
        waitFor(() -> got.size() == 2);
        assertEquals("[404 Not Found, 404 Not Found]", got.toString());
    }
}
