// Stand-in for the PayU checkout (a payment service that can't be reached here): it asks the app for the
// payment hash, then answers unpaid. Only a test's own call to answerNext() makes it answer paid or cancelled.
package com.payu.checkoutpro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.base.models.PayUPaymentParams;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.util.HashMap;

public class PayUCheckoutPro {
    public enum Outcome { UNPAID, PAID, CANCELLED }

    private static Outcome next = Outcome.UNPAID;
    public static HashMap<String, String> lastHash;

    public static void answerNext(Outcome outcome) {
        next = outcome;
    }

    /**
     * Unlike the real checkout, which shows its payment screens and lets the user's payment decide
     * the result, this stub answers with the outcome last set by answerNext. It resets that
     * outcome as it reads it, so later opens answer unpaid again.
     */
    public static void open(Activity activity, final PayUPaymentParams params, final PayUCheckoutProListener listener) {
        final Outcome outcome = next;
        next = Outcome.UNPAID;
        final HashMap<String, String> request = new HashMap<>();
        request.put("hashName", "payment_hash");
        request.put("hashString", params.key + "|" + params.transactionId + "|" + params.amount + "|" + params.productInfo
                + "|" + params.firstName + "|" + params.email + "|||||||||||");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.generateHash(request, new PayUHashGenerationListener() {
                    @Override
                    public void onHashGenerated(HashMap<String, String> map) {
                        lastHash = map;
                        HashMap<String, Object> response = new HashMap<>();
                        String status = outcome == Outcome.PAID ? "success" : "failure";
                        response.put("payuResponse", "{\"status\":\"" + status + "\",\"txnid\":\"" + params.transactionId
                                + "\",\"amount\":\"" + params.amount + "\",\"hash\":\"" + map.get("payment_hash") + "\"}");
                        if (outcome == Outcome.PAID) listener.onPaymentSuccess(response);
                        else if (outcome == Outcome.CANCELLED) listener.onPaymentCancel(true);
                        else listener.onPaymentFailure(response);
                    }
                });
            }
        });
    }
}
