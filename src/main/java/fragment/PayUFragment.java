/*
 * Runs the PayU Checkout Pro payment for the order held in a PlaceOrderUtils instance, then
 * records the result with the app's own server. If the order has no transaction number yet ("000")
 * or no shipping email, it goes straight back to the home page without opening checkout. Otherwise
 * it builds the payment parameters from the order's total and shipping details and opens the SDK,
 * whose listener drives everything after. On success it chains placeTransactionOrder2 and then
 * placeTransactionOrderFinal, each wrapped in a wait dialog, and ends by clearing the order and
 * showing the order list. The SDK also calls back for hashes, which are computed locally from the
 * merchant salt.
 */
package fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import com.calratia.R;

import gson.CommonResponse;
import gson.FinalCheckResponse;

import helper.PlaceOrderUtils;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppPref;
import util.HashGenerationUtils;
import util.PublicMethod;

public class PayUFragment extends Fragment {

    private String userCredentials;
    private String merchantKey = "YOUR_MERCHANT_KEY";
    public final String merchantSalt = "YOUR_MERCHANT_SALT";
    /**
     * paymentStatus starts as "ACCEPT" and becomes "FAIL" after a failed or non-success payment;
     * it is sent with the first server call and read again in that call's finish callback.
     */
    public String transactionId, paymentStatus = "ACCEPT";
    public Context context;
    /**
     * The order being paid; the first transaction call, the final check and destroy() all act on
     * this same instance, so its data must stay intact until the final response.
     */
    public final PlaceOrderUtils placeOrderUtils;

    public PayUFragment(PlaceOrderUtils placeOrderUtils) {
        this.placeOrderUtils = placeOrderUtils;
    }

    // used when the activity is made again: the checkout's shared order
    public PayUFragment() {
        this(CheckOutMain.placeOrderUtils);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.checkout_response, container, false);
        final WebView webView = view.findViewById(R.id.webview);
        context = getContext();
        new AppPref(context);

        getArguments();
        // "000" counts as having no transaction number; with it or a null email the payment
        // parameters cannot be built, so the home page is loaded instead.
        if (placeOrderUtils.order_no_tra_id.equals("000")||placeOrderUtils.getShippDetailsObj().email==null) {
            PublicMethod.loadFragmentWithStack(getActivity(), R.id.container_fragment_main, new HomePage(), "Home");
            return view;
        }

        // The user credential is the merchant key, a colon, then the shipping email.
        userCredentials = merchantKey + ":" + placeOrderUtils.getShippDetailsObj().email;
        // The order number doubles as the PayU transaction id, tying the payment to this order.
        transactionId = placeOrderUtils.order_no_tra_id;

        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();

        // GrandTotal goes in as is; the product info is one fixed label for every order.
        builder.setAmount(placeOrderUtils.GrandTotal)
                .setIsProduction(true)
                .setProductInfo("TextileProduct")
                .setKey(merchantKey)
                .setPhone(placeOrderUtils.getShippDetailsObj().phone)
                .setTransactionId(transactionId)
                .setFirstName(placeOrderUtils.getShippDetailsObj().fname)
                .setEmail(placeOrderUtils.getShippDetailsObj().email)
                .setSurl("https://cbjs.payu.in/sdk/success")
                .setFurl("https://cbjs.payu.in/sdk/failure")
                .setUserCredential(userCredentials);

        PayUPaymentParams payUPaymentParams = builder.build();

        // open returns at once; all results arrive later through the listener below, which reads
        // and writes fields of this fragment such as paymentStatus and context.
        PayUCheckoutPro.open(getActivity(), payUPaymentParams,
                new PayUCheckoutProListener() {

                    @Override
                    public void onPaymentSuccess(@NotNull Object response) {

                        // The SDK's success result is a map whose "payuResponse" entry holds the
                        // gateway reply as JSON text; only a JSON parsing error is caught here.
                        final Object object = ((HashMap) response).get("payuResponse");
                        Log.d("payu>>>", "response>>>>" + object);

                        JSONObject json = null;
                        try {
                            json = new JSONObject(object.toString());
                            // status is lower-cased before the compare, so "SUCCESS" and "Success"
                            // both count; anything else only sets FAIL and records nothing with
                            // the server.
                            boolean issuccess = json.getString("status").toLowerCase().equals("success");
                            if (issuccess) {
                                paymentStatus = "ACCEPT";
                                //----------------------------------------- Place payment data
                                PublicMethod.PleaseWaitDialogShow(getContext());
                                // The first server call records the payment with the status it
                                // holds now, which this path has just set to "ACCEPT"; done and
                                // issue only show messages, and finish is where the next step
                                // starts.
                                placeOrderUtils.placeTransactionOrder2(new PlaceOrderUtils.OrderDataMangeResponse() {
                                    @Override
                                    public void done(Object object) {
                                        CommonResponse common = (CommonResponse) object;
                                        Toast.makeText(context, common.msg, Toast.LENGTH_SHORT).show();

                                    }

                                    @Override
                                    public void issue(String str) {
                                        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void finish() {
                                        PublicMethod.dismissDialog();
                                        // FAIL here means another callback changed the status
                                        // after this path set ACCEPT; the user is then sent home
                                        // and the final check is skipped.
                                        if (paymentStatus.equals("FAIL")) {
                                            PublicMethod.loadFragmentWithStack(getActivity(), R.id.container_fragment_main, new HomePage(), "Home");
                                        } else {
                                            PublicMethod.PleaseWaitDialogShow(getContext());
                                            // The final check asks the server to confirm the
                                            // order; its reply decides between a plain toast and a
                                            // blocking dialog.
                                            placeOrderUtils.placeTransactionOrderFinal(new PlaceOrderUtils.OrderDataMangeResponse() {
                                                @Override
                                                public void done(Object object) {
                                                    FinalCheckResponse finalObj = (FinalCheckResponse) object;
                                                    boolean success = finalObj.status.equals("true");
                                                    if (success) {
                                                        Toast.makeText(getActivity(), finalObj.msg, Toast.LENGTH_LONG).show();

                                                    } else {
                                                        // On a non-"true" status the user must tap OK, since
                                                        // the dialog is not cancelable; it shows mailmsg
                                                        // rather than msg.
                                                        new AlertDialog.Builder(getActivity())
                                                                .setCancelable(false)
                                                                .setMessage(finalObj.mailmsg)
                                                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        dialog.dismiss();
                                                                    }
                                                                }).show();
                                                    }
                                                    // destroy() runs for both outcomes, so the order is
                                                    // cleared and the order list shown whether or not
                                                    // the final check passed.
                                                    placeOrderUtils.destroy();
                                                    PublicMethod.loadFragmentWithStack(getActivity(), R.id.container_fragment_main, new MyOrder(), "MyOrder");
                                                }

                                                @Override
                                                public void issue(String str) {
                                                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void finish() {
                                                    PublicMethod.dismissDialog();
                                                }
                                            });
                                        }
                                    }
                                }, paymentStatus);


                            } else {
                                // Payment Invalid
                                paymentStatus = "FAIL";
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPaymentFailure(@NotNull Object response) {
                        // Marks the payment failed so a later finish callback takes the home
                        // branch; nothing is sent to the server here.
                        paymentStatus = "FAIL";
                        Toast.makeText(getContext(), "Transaction fail", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPaymentCancel(boolean isTxnInitiated) {
                        // A cancel leaves paymentStatus and the order untouched and only tells the
                        // user.
                        Toast.makeText(getContext(), "cancel by user", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(@NotNull ErrorResponse errorResponse) {

                        String errorMessage = errorResponse.getErrorMessage();
                        // An empty or null SDK message is replaced so the toast and the log never
                        // show blank text.
                        if (TextUtils.isEmpty(errorMessage))
                            errorMessage = "no define";
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                        PublicMethod.loadFragmentWithStack(getActivity(), R.id.container_fragment_main, new HomePage(), "Home");
                        Log.e("PayUError", errorMessage);
                    }

                    @Override
                    public void setWebViewProperties(@org.jetbrains.annotations.Nullable WebView webView, @org.jetbrains.annotations.Nullable Object o) {
                        Toast.makeText(getContext(), "call webview", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void generateHash(@NotNull HashMap<String, String> valueMap, @NotNull PayUHashGenerationListener hashGenerationListener) {
                        // The SDK names the hash it wants and supplies the string to sign; if
                        // either is empty, the listener is never called back.
                        String hashName = valueMap.get("hashName");
                        String hashData = valueMap.get("hashString");
                        String hashType = valueMap.get("hashType");
                        if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
                            String salt = PayUFragment.this.merchantSalt;
                            // postSalt, when present, is appended to the merchant salt, e.g. salt
                            // S and postSalt P give SP, which is then appended to hashData for the
                            // non-V2 hash; the V2 branch keys by the merchant salt alone.
                            if (valueMap.containsKey("postSalt")) {
                                salt = salt + valueMap.get("postSalt");
                            }
                            // a V2 hash is an HMAC-SHA256 of the hash string keyed by the salt
                            String hash = "V2".equals(hashType) ? HashGenerationUtils.calculateHmacSha256(hashData, PayUFragment.this.merchantSalt)
                                    : HashGenerationUtils.calculateHash(hashData + salt);
                            // The reply map has one entry keyed by the requested hash name, so the
                            // SDK can match the hash to its request.
                            HashMap<String, String> dataMap2 = new HashMap<>();
                            dataMap2.put(hashName, hash);
                            hashGenerationListener.onHashGenerated(dataMap2);
                        }
                    }

                });


        return view;
    }


}
