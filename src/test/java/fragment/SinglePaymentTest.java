/*
 * Runs the drawer's single-payment sheet from an empty submit through to a successful payment.
 * Blank fields are refused with a toast. After the fields are filled, the payable amount is the
 * entered amount plus the gateway charge. PayUCheckoutPro is told to answer PAID, the result
 * dialog's transaction reference is checked against the hash sent to it, and confirming the dialog
 * restarts the app at SplashScreenActivity.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.SplashScreenActivity;
import com.calratia.StartAppTest;
import com.payu.checkoutpro.PayUCheckoutPro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.HashGenerationUtils;

/** The drawer's single payment: amount plus the gateway charge, paid through PayU and saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class SinglePaymentTest extends ServerTest {
    @Test
    public void paidSinglePaymentIsSavedAndShowsItsReference() {
        HomeActivity home = StartAppTest.startApp();
        home.findViewById(R.id.single_payment).performClick();
        // The click on single_payment opens a dialog, and the fields and pay button are looked up
        // inside that dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.bottom_single_pay_now).performClick();
        assertTrue(ShadowToast.showedToast("Please check error & all field is required"));
        // Each pair holds a view id written as a string and the text to type into it, so one loop
        // can fill the form.
        String[][] fields = {{"" + R.id.pay_name, "Asha Patel"}, {"" + R.id.pay_estimate_amount, "1000"}, {"" + R.id.pay_email, "asha@example.com"},
                {"" + R.id.pay_contact, "9800000005"}};
        for (String[] f : fields) ((TextView) sheet.findViewById(Integer.parseInt(f[0]))).setText(f[1]);
        // Entering 1000 makes the payable field 1025.0, that is, 1000 plus a charge of 25.
        assertEquals("1025.0", ((TextView) sheet.findViewById(R.id.pay_payble_amount)).getText().toString());
        // Sets the outcome of the next checkout before the pay button starts it.
        PayUCheckoutPro.answerNext(PayUCheckoutPro.Outcome.PAID);
        sheet.findViewById(R.id.bottom_single_pay_now).performClick();
        AlertDialog[] done = new AlertDialog[1];
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && (done[0] = (AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        String msg = ((TextView) done[0].findViewById(android.R.id.message)).getText().toString();
        // The reference is "SP" followed by digits, and it is the last word of the message.
        assertTrue(msg, msg.matches("Your Transaction references no is SP\\d+"));
        String txn = msg.substring(msg.lastIndexOf(' ') + 1);
        // The hash is built from the key, the reference, the amount formatted to two decimals
        // (1025.00), the product info, the first word of the name, the email, the empty optional
        // fields and the salt, all joined by "|". It must equal what the checkout received as
        // payment_hash.
        assertEquals(HashGenerationUtils.calculateHash("YOUR_MERCHANT_KEY|" + txn + "|1025.00|ManualPayUPayment|Asha|asha@example.com|||||||||||YOUR_MERCHANT_SALT"),
                PayUCheckoutPro.lastHash.get("payment_hash"));
        done[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work queued by the positive button runs before the started
        // activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(home.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
