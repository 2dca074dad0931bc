/*
 * Shows the offer-applied dialog over a resumed activity and reads its texts, strike-through and
 * visibility, plus the static user choice. The amount is 1000 and each test sets the offer figures
 * it needs. Offer state lives in static InternalConfig fields and SdkUiInitializer.apiLayer, so
 * setUp replaces them before every test. The test then edits its own offer objects before show().
 */
package com.payu.ui.view.customViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;
import com.payu.base.models.InternalConfig;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.SelectedOfferInfo;
import com.payu.base.models.UserSelectedOfferInfo;
import com.payu.ui.R;
import com.payu.ui.SdkUiInitializer;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OfferAppliedDialogTest {
    /**
     * New for each test instance, and setUp puts these same objects into InternalConfig, so edits
     * made in a test reach the dialog.
     */
    private final SelectedOfferInfo offer = new SelectedOfferInfo();
    private final UserSelectedOfferInfo chosen = new UserSelectedOfferInfo();
    private Dialog dialog;

    @Before
    public void setUp() {
        // A fresh ApiLayer each time keeps an amount from an earlier test out.
        SdkUiInitializer.apiLayer = new SdkUiInitializer.ApiLayer();
        SdkUiInitializer.apiLayer.payUPaymentParams = new PayUPaymentParams.Builder().setAmount("1000").build();
        // OFF10 is the only key in the map, so a choice of OFF5 is absent from it.
        offer.offerMap = Collections.singletonMap("OFF10", new Object());
        InternalConfig.selectedOfferInfo = offer;
        InternalConfig.userSelectedOfferInfo = chosen;
    }

    private void show() {
        new OfferAppliedDialog(Robolectric.buildActivity(Activity.class).setup().get()).show();
        // The dialog is read back from the shadow as the latest one shown.
        dialog = ShadowDialog.getLatestDialog();
    }

    private TextView text(int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void instantAndCashbackShowBothAndAGoneChoiceGivesWayToTheBetterOffer() {
        offer.totalInstantDiscount = 100;
        offer.totalCashbackDiscount = 50;
        chosen.offerKey = "OFF5";
        show();
        // 100 off 1000 leaves 900 to pay now; the 50 cashback is only mentioned, and 1000 is
        // struck through.
        assertEquals("You save Rs. 100.00 now and get Rs. 50.00 cashback", text(R.id.tvBestOfferDiscountWithCashBack).getText().toString());
        assertEquals("Rs. 1000.00", text(R.id.tvPayableAmount).getText().toString());
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, text(R.id.tvPayableAmount).getPaintFlags());
        assertEquals("Rs. 900.00", text(R.id.tvDiscountedAmt).getText().toString());
        // With OFF5 absent from the map, the user's choice is cleared and the not-applied label
        // shows.
        assertNull(InternalConfig.userSelectedOfferInfo);
        assertEquals(View.VISIBLE, text(R.id.tvtOfferNotApplied).getVisibility());
        assertEquals("A better offer was found and applied", text(R.id.tvBestOffer).getText().toString());
        dialog.findViewById(R.id.ivCloseIcon).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void instantOnlyLowersThePayableAmountAndClosesAfter15Seconds() {
        offer.isSkuOffer = true;
        offer.totalInstantDiscount = 100;
        // A sku-offer choice whose key alone is not in the map; the assertion below shows it is
        // still kept.
        chosen.isSkuOffer = true;
        chosen.offerKey = "OFF";
        chosen.sku = new UserSelectedOfferInfo.Sku();
        chosen.sku.skuId = "10";
        show();
        assertEquals("Offer applied", text(R.id.tvBestOffer).getText().toString());
        assertEquals("You save Rs. 100.00", text(R.id.tvBestOfferDiscount).getText().toString());
        assertEquals("Rs. 900.00", text(R.id.tvDiscountedAmt).getText().toString());
        assertEquals(View.GONE, text(R.id.tvtOfferNotApplied).getVisibility());
        assertNotNull(InternalConfig.userSelectedOfferInfo);
        // The dialog closes itself after 15 seconds: it is still open at 14 and shut one second
        // later.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cashbackOnlyShowsTheCashbackToReceive() {
        offer.totalCashbackDiscount = 50;
        // No instant discount, so the payable line shows the 50 cashback and the discounted amount
        // is hidden.
        offer.isAutoApply = true;
        show();
        assertEquals("Cashback you will receive", text(R.id.tvPayableNow).getText().toString());
        assertEquals("Rs. 50.00", text(R.id.tvPayableAmount).getText().toString());
        assertEquals("You save Rs. 50.00", text(R.id.tvBestOfferDiscount).getText().toString());
        assertEquals(View.GONE, text(R.id.tvDiscountedAmt).getVisibility());
    }
}
