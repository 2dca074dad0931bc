/*
 * Drives the Contact form and the ShipCostFragment screen through their own widgets inside a
 * HomeActivity started by StartAppTest, and checks field errors, toasts and the charge text built
 * from the server's answer. open places a fragment in the main container and runs pending
 * main-looper work so its views exist before a test touches them. toast waits until the latest
 * toast carries a given text. Two tests point calls at CLOSED_PORT or leave before the data
 * arrives, then leave the screen while a request is still open, to show that a late answer or
 * failure does not crash the app.
 */
package fragment;

import static org.junit.Assert.assertEquals;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.StartAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import util.PublicMethod;

/** The contact form and the shipping cost screen of the drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContactShipCostTest extends ServerTest {

    /**
     * Generic so the caller gets back its own fragment type without a cast; the cast to Fragment
     * is needed only because T has no bound.
     */
    static <T> T open(HomeActivity home, T fragment) {
        PublicMethod.loadFragmentWithStack(home, R.id.container_fragment_main, (androidx.fragment.app.Fragment) fragment, "x");
        // Idling the main looper runs the transaction committed by loadFragmentWithStack, so the
        // fragment's views are created before it is returned.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /**
     * text.equals is called on the expected text, so a null latest toast just fails the check
     * instead of throwing.
     */
    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contactFormChecksPhoneEmailAndMessageThenShowsTheServersAnswer() {
        Contact c = open(StartAppTest.startApp(), new Contact());
        // The form reports problems in a fixed order: contact number, email, message, then name;
        // each step fixes the field just reported so the next one surfaces. Here a five-digit
        // number is rejected and the ten-digit one on the next step passes.
        c.contactNumberField.setText("98000");
        c.sendButton.performClick();
        assertEquals("Enter contact", c.contactNumberField.getError().toString());
        c.contactNumberField.setText("9800000000");
        c.emailField.setText("asha@");
        c.sendButton.performClick();
        assertEquals("Enter Email", c.emailField.getError().toString());
        c.emailField.setText("asha@example.com");
        c.sendButton.performClick();
        assertEquals("Enter Message", c.messageField.getError().toString());
        c.messageField.setText("Please send the new catalogue");
        // The name is checked last and, unlike the other fields, reported by a toast rather than a
        // field error.
        c.sendButton.performClick();
        toast("Please fill in name");
        c.firstNameField.setText("Asha");
        c.sendButton.performClick();
        toast("Thank you for contacting us, we will reply soon");
    }

    @Test
    public void shipCostAsksWeightAndCountryThenShowsTheServersCharge() {
        ShipCostFragment s = open(StartAppTest.startApp(), new ShipCostFragment());
        // The country list arrives asynchronously, so the test waits for the adapter before
        // counting its 4 entries.
        waitFor(() -> s.countrySpinner.getAdapter() != null);
        assertEquals(4, s.countrySpinner.getAdapter().getCount());
        // With no weight and no country, the weight is asked for first; the country is asked for
        // only once a weight is entered.
        s.searchButton.performClick();
        toast("Please Enter Weight");
        s.weightInput.setText("2.5");
        s.searchButton.performClick();
        toast("Please Select Country");
        // With weight 2.5 and entry 1 the charge reads Rs.141.0; with weight 60 and entry 2 it
        // reads Rs.42576.92. Both figures come from the server's answer, not from the screen.
        s.countrySpinner.setSelection(1);
        s.searchButton.performClick();
        waitFor(() -> s.priceText.getText().toString().equals("Charge : Rs.141.0"));
        s.countrySpinner.setSelection(2);
        s.weightInput.setText("60");
        s.searchButton.performClick();
        waitFor(() -> s.priceText.getText().toString().equals("Charge : Rs.42576.92"));
    }

    @Test
    public void contactLeftBeforeAFailedAnswerDoesNotCrash() throws Exception {
        HomeActivity home = StartAppTest.startApp();
        // Calls are pointed at the closed port before the form opens, so the send below can only
        // fail, and it fails after the screen is left.
        callsTo(CLOSED_PORT);
        Contact c = open(home, new Contact());
        c.firstNameField.setText("Asha");
        c.contactNumberField.setText("9800000000");
        c.emailField.setText("asha@example.com");
        c.messageField.setText("Please send the new catalogue");
        c.sendButton.performClick();
        leaveBeforeTheAnswer(home);
    }

    @Test
    public void shipCostBeforeTheCountriesCameAsksForOneAndLeavingBeforeThemDoesNotCrash() {
        HomeActivity home = StartAppTest.startApp();
        // showNow is used with no wait for the country list, so the search runs before any country
        // exists and still asks for one even though a weight is set.
        ShipCostFragment s = new ShipCostFragment();
        showNow(home, s);
        s.weightInput.setText("2.5");
        s.searchButton.performClick();
        assertEquals("Please Select Country", ShadowToast.getTextOfLatestToast());
        leaveBeforeTheAnswer(home);
    }
}
