/*
 * Walks the checkout of user 7 from CheckOutMain through its delivery, payment and courier, and
 * summary steps. It then places COD, bank transfer and card orders and reads the result back from
 * the server. login fills AppPref with a full profile and adds cart lines; delivery and summary
 * build on each other, choosing radio buttons and waiting for the next step in container_checkout.
 * The charge tests call PlaceOrderUtils directly and compare its amount fields as strings, so each
 * expected figure traces to the subtotal, shipping, COD or transaction charge, and GST. orders and
 * cartLines query the server API with blocking calls to confirm what was stored.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.StartAppTest;
import com.payu.checkoutpro.PayUCheckoutPro;

import gson.MyOrderHelper;

import helper.CartServer;
import helper.PlaceOrderUtils;
import helper.Product;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;
import util.AppHelper;
import util.AppPref;
import util.Db;
import util.HashGenerationUtils;
import util.PublicMethod;

/** The checkout of user 7 against the stand-in server: delivery, payment, summary, COD/bank and card orders. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ServerTest {
    /**
     * Set by each test from login and read by the step helpers.
     */
    HomeActivity home;

    /** logs user 7 in through the keys the login stores, then puts product/quantity pairs in the cart as the product page does */
    static HomeActivity login(String... productQty) {
        AppPref p = new AppPref(RuntimeEnvironment.getApplication());
        // Key and value pairs laid out flat and saved two at a time; these are what prefill the
        // delivery form, as the first test checks.
        String[] keys = {AppPref.IsLogin, "true", AppPref.Login_Id, "7", AppPref.F_NAME, "Test", AppPref.L_NAME, "User", AppPref.Email,
                "test@example.com", AppPref.Address, "12 Market Street", AppPref.City, "Surat", AppPref.State, "Gujarat",
                AppPref.Zipcode, "395003", AppPref.LCONTACT, "9800000000"};
        for (int i = 0; i < keys.length; i += 2) p.saveData(keys[i], keys[i + 1]);
        HomeActivity home = StartAppTest.startApp();
        // Cart lines are added after start-up through actionAddToCart, always in size Free.
        add(home, productQty);
        return home;
    }

    static void add(HomeActivity home, String... productQty) {
        // Arguments come as product id then quantity, so each pass consumes two entries.
        for (int i = 0; i < productQty.length; i += 2) {
            boolean[] done = {false};
            new CartServer(home).actionAddToCart(new CartServer.ResponseAction() {
                public void success(Object o) { done[0] = true; }
                // A failed add throws at once rather than leaving done false.
                public void fail(String msg) { throw new AssertionError(msg); }
            }, productQty[i], "Free", productQty[i + 1]);
            waitFor(() -> done[0]);
        }
    }

    /** the orders and the cart lines of user 7 as the server has them */
    static List<MyOrderHelper.Datum> orders() throws IOException {
        // Reads straight from the server with a blocking execute, so the checks see stored state
        // rather than what the screens show. The tests treat get(0) as the order just placed.
        Map<String, String> f = new HashMap<>(Map.of("listType", "MY ORDERS", "LoginID", "7"));
        return YukiApiClient.getClient().create(YukiApiInterface.class).LIST_ALL_MYORDER(f).execute().body().data;
    }

    static int cartLines() throws IOException {
        return YukiApiClient.getClient().create(YukiApiInterface.class).CART_LIST_RESPONSE_CALL(new HashMap<>(Map.of("user_id", "7"))).execute().body().cart.size();
    }

    /**
     * The checkout steps live in container_checkout inside CheckOutMain, which itself sits in
     * container_fragment_main.
     */
    Fragment step() { return home.getSupportFragmentManager().findFragmentById(R.id.container_checkout); }

    Fragment main() { return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment_main); }

    void openCheckout() {
        PublicMethod.loadFragmentWithStack(home, R.id.container_fragment_main, new CheckOutMain(), "Checkout");
        // The spinners are static fields of CheckDelivery; waiting for both adapters means the
        // country and reference lists have loaded before anything is selected.
        waitFor(() -> step() instanceof CheckDelivery && step().getView() != null
                && CheckDelivery.country_spinner.getAdapter() != null && CheckDelivery.referenceSpinner.getAdapter() != null);
    }

    /** the delivery step with reference 1 and the country at the given spinner position */
    CheckPaymentCourier delivery(int country) {
        openCheckout();
        // Position 0 of each spinner is the "Please select" prompt; for country, 1 is INDIA and 2
        // is UNITED STATES.
        CheckDelivery.referenceSpinner.setSelection(1);
        CheckDelivery.country_spinner.setSelection(country);
        step().getView().findViewById(R.id.set_delivery).performClick();
        waitFor(() -> step() instanceof CheckPaymentCourier && step().getView() != null);
        return (CheckPaymentCourier) step();
    }

    /**
     * pay and ship are radio button ids on the payment and courier step; the summary counts as
     * ready once its adapter is set.
     */
    CheckSummery summary(int country, int pay, int ship) {
        CheckPaymentCourier c = delivery(country);
        c.rootView.findViewById(pay).performClick();
        c.rootView.findViewById(ship).performClick();
        c.setPaymentButton.performClick();
        waitFor(() -> step() instanceof CheckSummery && ((CheckSummery) step()).summaryAdapter != null);
        return (CheckSummery) step();
    }

    static String text(TextView t) { return t.getText().toString(); }

    @Test
    public void deliveryStepIsPrefilledFromTheLoginAndChecksItsFields() {
        home = login();
        openCheckout();
        assertEquals("[Please select Country*, INDIA, UNITED STATES, UNITED KINGDOM]", CheckDelivery.countryNames.toString());
        assertEquals("[Please select Reference*, Ramesh Agency, Direct]", ((CheckDelivery) step()).referenceNames.toString());
        assertEquals("Test User 12 Market Street Surat 9800000000", text(CheckDelivery.shipFirstNameText) + " " + text(CheckDelivery.shipLastNameText)
                + " " + text(CheckDelivery.shipAddressText) + " " + text(CheckDelivery.shipCityText) + " " + text(CheckDelivery.shipContactText));
        View next = step().getView().findViewById(R.id.set_delivery);
        next.performClick();
        // The checks run reference first, then last name, then country, and each click stops at
        // the first one missing.
        assertTrue(ShadowToast.showedToast("Please Select Reference"));
        CheckDelivery.referenceSpinner.setSelection(2);
        CheckDelivery.shipLastNameText.setText("");
        next.performClick();
        assertEquals("Enter ship Lname", CheckDelivery.shipLastNameText.getError());
        CheckDelivery.shipLastNameText.setText("User");
        next.performClick();
        assertTrue(ShadowToast.showedToast("Please Select Country"));
        CheckDelivery.country_spinner.setSelection(2);
        next.performClick();
        waitFor(() -> step() instanceof CheckPaymentCourier);
        PlaceOrderUtils u = CheckOutMain.placeOrderUtils;
        // Reference position 2 becomes a_id 2 and UNITED STATES becomes countryId 2; the billing
        // email comes from the login.
        assertEquals("2 2 UNITED STATES test@example.com", u.a_id + " " + u.countryId + " " + u.shippDetails.country + " " + u.billDetails.email);
    }

    @Test
    public void codTransportAndPickupAreOfferedOnlyInIndia() {
        home = login();
        CheckPaymentCourier c = delivery(2);
        // Outside India, cash on delivery, transport and pickup are hidden.
        assertEquals(View.GONE, c.codRadio.getVisibility());
        assertEquals(View.GONE, c.transportLayout.getVisibility());
        assertEquals(View.GONE, c.pickupLayout.getVisibility());
        c.setPaymentButton.performClick();
        // With nothing chosen, both messages are joined in one toast, the courier one first.
        assertTrue(ShadowToast.showedToast("Please Select Courier typePlease Select Payment type"));

        c = delivery(1);
        c.codRadio.performClick();
        assertEquals(View.GONE, c.transportLayout.getVisibility());
        c.pickupRadio.performClick();
        // Choosing bank transfer clears the COD radio and reveals the transport choice; transport
        // then clears pickup.
        c.bankTransferRadio.performClick();
        assertFalse(c.codRadio.isChecked());
        assertEquals(View.VISIBLE, c.transportLayout.getVisibility());
        c.transportRadio.performClick();
        assertFalse(c.pickupRadio.isChecked());
        // payType and shippType are kept on CheckOutMain.placeOrderUtils as these literal words.
        assertEquals("MENUAL TRANSPORT", CheckOutMain.placeOrderUtils.payType + " " + CheckOutMain.placeOrderUtils.shippType);
        c.setPaymentButton.performClick();
        waitFor(() -> step() instanceof CheckSummery);
    }

    @Test
    public void summaryShowsTheLinesAndTotalsWithCodAndCourierCharges() {
        home = login("12", "1");
        CheckSummery s = summary(1, R.id.radio_case_ondelivery, R.id.radio_by_courier);
        String lines = screenText(s.summaryList);
        assertTrue(lines, lines.contains("Banarasi Weave") && lines.contains("₹ 1000") && lines.contains("₹ 6000.0"));
        // Shipping 94 and the COD charge 200 join the 6000 subtotal; GST is 5 % of 6294, which is
        // 314.70, for a grand total of 6608.70.
        assertEquals("₹ 6000.0|₹ 94.0|COD Charge|₹ 200|₹ 314.70|₹ 6608.70", text(s.totalText) + "|" + text(s.estimShipText) + "|"
                + text(s.paymentLabelText) + "|" + text(s.codChargeText) + "|" + text(s.gstText) + "|" + text(s.grandTotalText));
    }

    /**
     * Runs the charge calculation and requires exactly one done followed by one finish; any issue
     * fails the test.
     */
    static void fetch(PlaceOrderUtils u) {
        List<String> calls = new ArrayList<>();
        u.OrderDataStoreNCalculateFetch(new PlaceOrderUtils.OrderDataMangeResponse() {
            public void done(Object o) { calls.add("done"); }
            public void issue(String e) { throw new AssertionError(e); }
            public void finish() { calls.add("finish"); }
        });
        waitFor(() -> calls.contains("done"));
        assertEquals("[done, finish]", calls.toString());
    }

    @Test
    public void chargeRulesGstCodPercentTransactionChargeAndShipping() {
        home = login("17", "2");
        PlaceOrderUtils u = new PlaceOrderUtils(home);
        u.countryId = "2";
        u.payType = "COD";
        u.shippType = "COURIER";
        fetch(u); // 7 kg to US = 5400; COD over 10000 = 2 %; no 5 % item: GST 12 % on the charges too
        // Subtotal 18000 plus shipping 5400 is 23400, and 2 % of that is the COD charge 468. GST
        // is 12 % of 23868, which is 2864.16, giving a grand total of 26732.16.
        assertEquals("18000.0 5400.0 468.00 0 2864.16 26732.16", u.subTotal + " " + u.shipp_charges + " " + u.COD_charges + " " + u.pay_charges + " " + u.Gst_amt + " " + u.GrandTotal);
        // One unit of product 13 adds 1500 to the subtotal.
        add(home, "13", "1");
        u.payType = "CARD";
        u.shippType = "TRANSPORT";
        fetch(u); // card: 2.5 % gateway charge, no shipping but by courier; a 5 % item puts the charges at 5 %
        assertEquals(2.5f, AppHelper.transactionCharge, 0);
        // 2.5 % of 19500 is 487.50. GST is 12 % of 18000 (2160), plus 5 % of 1500 (75), plus 5 %
        // of 487.50 (24.375), totalling 2259.375, shown as 2259.38. The grand total is 19987.50
        // plus that, 22246.88.
        assertEquals("19500.0 0 0 487.50 2259.38 22246.88", u.subTotal + " " + u.shipp_charges + " " + u.COD_charges + " " + u.pay_charges + " " + u.Gst_amt + " " + u.GrandTotal);
        // Country 9 gets no shipping rate, so the calculation reports through issue instead of
        // done.
        u.countryId = "9";
        String[] issue = {null};
        u.OrderDataStoreNCalculateFetch(new PlaceOrderUtils.OrderDataMangeResponse() {
            public void done(Object o) {}
            public void issue(String e) { issue[0] = e; }
            public void finish() {}
        });
        waitFor(() -> issue[0] != null);
        assertEquals("error msg in weight calculation", issue[0]);
    }

    @Test
    public void chargeRulesHoldInACommaDecimalLocale() {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so rerunning the same assertions proves
        // the amounts keep their dots. The finally block restores the default so that later tests
        // are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            chargeRulesGstCodPercentTransactionChargeAndShipping();
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void orderCallsAnsweredWithAnErrorStatusReportItAndFinish() throws Exception {
        home = login("12", "1");
        summary(1, R.id.radio_case_ondelivery, R.id.radio_by_courier);
        PlaceOrderUtils u = CheckOutMain.placeOrderUtils;
        // From here on, the server calls made through u are answered with an error status.
        answerNotFound(u);
        List<String> calls = new ArrayList<>();
        PlaceOrderUtils.OrderDataMangeResponse response = new PlaceOrderUtils.OrderDataMangeResponse() {
            public void done(Object o) { calls.add("done"); }
            public void issue(String e) { calls.add(e); }
            public void finish() { calls.add("finish"); }
        };
        u.getStaticValue(response);
        u.placeCodOrderFinal(response);
        u.placeTransactionOrder1(response);
        // The three calls finish in any order, so the six entries are sorted before comparing.
        // Each call records its issue and then a finish.
        waitFor(() -> calls.size() == 6);
        Collections.sort(calls);
        assertEquals("[404 Not Found, 404 Not Found, error msg in Transaction calculation, finish, finish, finish]", calls.toString());
    }

    @Test
    public void cashOnDeliveryOrderIsStoredAndEmptiesTheCart() throws IOException {
        home = login("12", "1");
        // Confirming a COD order returns to HomePage, and the toast carries the order number the
        // server assigned.
        summary(1, R.id.radio_case_ondelivery, R.id.radio_by_courier).confirmButton.performClick();
        waitFor(() -> main() instanceof HomePage);
        String msg = ShadowToast.getTextOfLatestToast();
        assertTrue(msg, msg.startsWith("Order placed successfully. Order No "));
        MyOrderHelper.Datum o = orders().get(0);
        assertEquals(msg, "Order placed successfully. Order No " + o.orderNo);
        // The stored total 6608.70 and COD value 200.00 match the summary figures; the status and
        // the agent from reference position 1 are stored too.
        assertEquals("COD 1 6608.70 200.00 Ramesh Agency Banarasi Weave", o.deliveryMethod + " " + o.orderStatus + " " + o.orderTotal + " "
                + o.orderCod.value + " " + o.agentDetails.agentName + " " + o.product.get(0).name);
        // Placing the order empties the server cart.
        assertEquals(0, cartLines());
    }

    @Test
    public void refusedOrderShowsTheMailMessage() throws IOException {
        home = login("12", "1");
        CheckSummery s = summary(1, R.id.radio_bank_transfer, R.id.radio_office_pickup);
        // With an unknown customer id the server refuses the order, and the app shows its message
        // in an alert.
        CheckOutMain.placeOrderUtils.c_l_id = "99"; // an account the server no longer knows
        s.confirmButton.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please login to place an order", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        settle();
        // After the refusal the app stays on the same summary step and keeps the id; the order
        // count and the cart line are as they were before the click.
        assertTrue(main() instanceof CheckOutMain && step() == s);
        assertEquals("99", CheckOutMain.placeOrderUtils.c_l_id);
        assertEquals(1, orders().size());
        assertEquals(1, cartLines());
    }

    @Test
    public void paidCardOrderIsRecordedAndOpensMyOrders() throws IOException {
        home = login("12", "1");
        // answerNext sets the outcome of the next payment the app starts.
        PayUCheckoutPro.answerNext(PayUCheckoutPro.Outcome.PAID);
        CheckSummery s = summary(1, R.id.radio_card_payment, R.id.radio_by_courier);
        String grand = CheckOutMain.placeOrderUtils.GrandTotal;
        // A card payment replaces the COD line with a 2.5 % transaction charge: 2.5 % of 6094
        // (6000 plus 94 shipping) is 152.35. Then (6094 + 152.35) times 1.05 rounds to 6558.67.
        assertEquals("Transaction Charge ₹ 152.35 6558.67", text(s.paymentLabelText) + " " + text(s.codChargeText) + " " + grand);
        s.confirmButton.performClick();
        waitFor(() -> main() instanceof MyOrder && ((MyOrder) main()).orderList.getAdapter() != null);
        MyOrderHelper.Datum o = orders().get(0);
        // Card orders get numbers starting with TX, and two toasts confirm the payment and the
        // order.
        assertTrue(o.orderNo.startsWith("TX"));
        assertTrue(ShadowToast.showedToast("Payment received for " + o.orderNo));
        assertTrue(ShadowToast.showedToast("Order placed successfully. Order No " + o.orderNo));
        assertEquals("CARD 1 152.35", o.deliveryMethod + " " + o.orderStatus + " " + o.payCharges.value);
        // The hash handed to the payment SDK must equal calculateHash of the pipe-joined key,
        // order number, grand total, product info, first name, email, empty fields and salt, in
        // that order.
        assertEquals(HashGenerationUtils.calculateHash("YOUR_MERCHANT_KEY|" + o.orderNo + "|" + grand
                + "|TextileProduct|Test|test@example.com|||||||||||YOUR_MERCHANT_SALT"), PayUCheckoutPro.lastHash.get("payment_hash"));
        assertEquals(0, cartLines());
    }

    @Test
    public void unpaidOrCancelledCardPaymentPlacesNoOrder() throws IOException {
        home = login("12", "1");
        PayUCheckoutPro.answerNext(PayUCheckoutPro.Outcome.UNPAID);
        summary(1, R.id.radio_card_payment, R.id.radio_by_transport).confirmButton.performClick();
        // An unpaid result shows the failure toast and leaves PayUFragment on screen.
        waitFor(() -> ShadowToast.showedToast("Transaction fail"));
        assertTrue(main() instanceof PayUFragment);
        PayUCheckoutPro.answerNext(PayUCheckoutPro.Outcome.CANCELLED);
        // A fresh PayUFragment on the same placeOrderUtils starts a second payment, which is
        // cancelled this time.
        PublicMethod.loadFragmentWithStack(home, R.id.container_fragment_main, new PayUFragment(CheckOutMain.placeOrderUtils), "PayU");
        waitFor(() -> ShadowToast.showedToast("cancel by user"));
        // Neither outcome stores an order or empties the cart.
        assertEquals(1, orders().size());
        assertEquals(1, cartLines());
    }

    @Test
    public void courierChoiceShowsIndiaPostChargeFromTheOfflineCartWeight() {
        home = login();
        delivery(1);
        Db db = new Db(home);
        db.openDB();
        // The courier screen prices shipping from the offline Db rows rather than the server cart,
        // so a row is written before it opens.
        db.createProduct(new Product("Banarasi Weave", "2", "6000", "12000", "12000", "Free", "12", "", "", "3", "1", "6", "", "0", ""));
        db.closeDB();
        CheckCourier c = new CheckCourier();
        PublicMethod.loadFragmentWithStack(home, R.id.container_fragment_main, c, "CheckCourier");
        waitFor(() -> c.getView() != null);
        assertEquals("₹ 282", text(c.indiaPostAddressText));
        AppPref p = new AppPref(home);
        c.indiaPostRadio.performClick();
        // Choosing India Post stores the courier, its charge and checkout step 3 in AppPref;
        // transport then clears India Post and stores a zero charge.
        assertEquals("INDIA 282 3", p.getData(AppPref.CheckOut_courier) + " " + p.getData(AppPref.Ship_charge) + " " + p.getData(AppPref.Check_Step));
        c.transportRadio.performClick();
        assertFalse(c.indiaPostRadio.isChecked());
        assertEquals("TRANSPORT 0", p.getData(AppPref.CheckOut_courier) + " " + p.getData(AppPref.Ship_charge));

        // delivery(2) switches the country to UNITED STATES, and a new CheckCourier then hides
        // India Post and offers air.
        delivery(2);
        CheckCourier abroad = new CheckCourier();
        PublicMethod.loadFragmentWithStack(home, R.id.container_fragment_main, abroad, "CheckCourier");
        waitFor(() -> abroad.getView() != null);
        assertEquals(View.GONE, abroad.indiaPostLayout.getVisibility());
        assertEquals(View.VISIBLE, abroad.airLayout.getVisibility());
    }

    @Test
    public void deliveryBeforeTheListsCameAsksForAReference() {
        home = login();
        // Emptying the static lists leaves the spinners with no real choice, so the reference
        // check is the first to fail.
        AppPref.refrenceList = new ArrayList<>();
        AppPref.countryList = new ArrayList<>();
        showNow(home, new CheckOutMain());
        step().getView().findViewById(R.id.set_delivery).performClick();
        assertTrue(ShadowToast.showedToast("Please Select Reference"));
        settle();
    }
}
