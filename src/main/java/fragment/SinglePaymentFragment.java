/*
 * Runs a single payment through the PayU Checkout Pro SDK and reports a successful one to the
 * app's own backend. onCreateView reads the payer and order details from the fragment arguments,
 * builds the payment parameters and opens checkout. The SDK then calls back into the anonymous
 * listener, both to ask it for hashes and to report success, failure, cancel or error. Only a
 * success whose payuResponse status reads "success" reaches callSuccessApi. That method posts the
 * raw response with txid and, once the server answers "successfully", shows a receipt dialog and
 * restarts the app at SplashScreenActivity.
 */
package fragment;

import adapter.FormParams;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import com.calratia.HomeActivity;
import com.calratia.R;
import com.calratia.SplashScreenActivity;

import gson.SinglePaymentSuccess;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.HashGenerationUtils;
import util.PublicMethod;

public class SinglePaymentFragment extends Fragment {

    public Bundle bundle;
    public FragmentActivity mActivity;
    public View rootView;
    /**
     * Transaction id taken from the "tra_id" argument. It is sent to checkout as the transaction
     * id and later to the backend as "mihpayid".
     */
    public String txid;
    /**
     * Built in onCreateView as the merchant key, a colon and the payer's email; for example, key
     * "K" and email "x@y" give "K:x@y".
     */
    private String userCredentials;
    private String merchantKey = "YOUR_MERCHANT_KEY";
    /**
     * Used only in generateHash, where it is appended to each hash string or used as the HMAC key
     * for V2 hashes. It is never passed to the payment builder.
     */
    public final String merchant_salt="YOUR_MERCHANT_SALT";

    public SinglePaymentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_single_payment, container, false);
        WebView webview=rootView.findViewById(R.id.webview);
        mActivity=getActivity();
        new AppPref(mActivity);
        // Arguments must be set before the fragment is shown and must carry "tra_id", "email",
        // "transcation_amount", "product", "Contact" and "Fname". A null from getArguments would
        // throw here.
        bundle=getArguments();
        txid=bundle.getString("tra_id");

        userCredentials=merchantKey+":"+bundle.getString("email");

        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();
        // Every payer and order value is passed through from the arguments unchanged, and
        // production mode is fixed on.
        builder.setAmount(bundle.getString("transcation_amount")) // Payment amount
                 .setIsProduction(true) // Integration environment - true (Production), false (Test)
                 .setProductInfo(bundle.getString("product")) // Product Name or description
                 .setKey(merchantKey) // Merchant key
                 .setPhone(bundle.getString("Contact")) // Mobile Number
                 .setTransactionId(txid )
                 .setFirstName(bundle.getString("Fname")) // First Name
                 .setEmail( bundle.getString("email")) // Email ID
                 .setSurl("https://cbjs.payu.in/sdk/success")
                 .setFurl("https://cbjs.payu.in/sdk/failure")
                 .setUserCredential(userCredentials);

        PayUPaymentParams payUPaymentParams = builder.build();
        // Checkout opens on the host activity while this fragment returns its own layout. The
        // listener below is the only path by which results come back from the SDK.
        PayUCheckoutPro.open(
                getActivity(),
                payUPaymentParams,
                new PayUCheckoutProListener() {
                    @Override
                    public void onPaymentSuccess(@NotNull Object response) {
                        // The SDK hands back a map whose "payuResponse" entry holds the gateway's
                        // JSON reply as text.
                        HashMap<String, Object> result = (HashMap<String, Object>) response;
                        Object object =  result.get("payuResponse");
                        Log.d("payu>>>","response>>>>"+object);

                        try {
                            JSONObject object1=new JSONObject(object.toString());
                            String status=object1.getString("status");
                            // Status matching ignores case, so both "SUCCESS" and "success" lead
                            // to callSuccessApi. Any other status, or a reply that fails to parse,
                            // ends here with nothing shown to the user.
                            boolean response_status=status.toLowerCase().equals("success");
                            if(response_status){
                                callSuccessApi(object.toString(),txid);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPaymentFailure(@NotNull Object response) {
                        Toast.makeText(getContext(),"Transaction fail" ,Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onPaymentCancel(boolean isTxnInitiated) {
                        Toast.makeText(getContext(),"cancel by user" ,Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onError(@NotNull ErrorResponse errorResponse) {
                        String errorMessage = errorResponse.getErrorMessage();
                        if (TextUtils.isEmpty(errorMessage))
                            errorMessage = "no define";

                        Toast.makeText(getContext(),errorMessage ,Toast.LENGTH_LONG).show();
                        // After showing the message, the user is moved to HomePage, which is
                        // pushed onto the back stack under the tag "Home".
                        PublicMethod.loadFragmentWithStack(getActivity(), R.id.container_fragment_main, new HomePage(),"Home");
                        Log.e("PayUError", errorMessage);
                    }
                    @Override
                    public void setWebViewProperties(@Nullable WebView webView, @Nullable Object o) {
                        Toast.makeText(getContext(),"call webview" ,Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void generateHash(@NotNull HashMap<String, String> hashMap, @NotNull PayUHashGenerationListener payUHashGenerationListener) {
                        // The SDK names the hash it wants in "hashName" and supplies the text to
                        // digest in "hashString"; "hashType" selects the algorithm.
                        String hashName = hashMap.get("hashName");
                        String hashData = hashMap.get("hashString");
                        String hashType = hashMap.get("hashType");

                        // If either the name or the string is empty, onHashGenerated is never
                        // called for that request.
                        if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
                            String salt = merchant_salt;
                            // Digest input is the hash string followed by the salt and, when present, the post salt
                            if (hashMap.containsKey("postSalt")) {
                                // With a post salt, the digest input becomes the hash string, then
                                // what FormParams.startSaltBuilder builds from the salt, then the
                                // post salt value. The V2 branch below ignores this and uses the
                                // untouched hash string.
                                hashData = hashData + FormParams.startSaltBuilder(salt, "").append(hashMap.get("postSalt")).toString();
                            } else {
                                hashData = hashData + salt;
                            }

                            // a V2 hash is an HMAC-SHA256 of the hash string keyed by the salt
                            String hash = "V2".equals(hashType) ? HashGenerationUtils.calculateHmacSha256(hashMap.get("hashString"), salt)
                                    : HashGenerationUtils.calculateHash(hashData);
                            // The reply map is keyed by the requested hash name, so each request
                            // gets back exactly one entry.
                            HashMap<String, String> dataMap = new HashMap<>();
                            dataMap.put(hashName, hash);
                            payUHashGenerationListener.onHashGenerated(dataMap);
                        }
                    }
                });

        return rootView;
    }

    /**
     * Reports a confirmed payment to the backend. mihpayId is the transaction id passed from
     * onPaymentSuccess, and response is the raw gateway JSON. A wait dialog on
     * HomeActivity._Context stays up until one of the callbacks dismisses it.
     */
    private void callSuccessApi(String response,String mihpayId ){

        Log.d("CHECK_DEBUG","Payment Response : "+response);
        PublicMethod.PleaseWaitDialogShow(HomeActivity._Context);
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("mihpayid",mihpayId);
        hashMap.put("response",response);

        // Uses a raw Callback, so the body arrives untyped and is cast to SinglePaymentSuccess
        // below.
        HomeActivity.apiService.SINGLE_PAYMENT_SUCCESS_CALL(hashMap).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

                PublicMethod.dismissDialog();
                Log.e("API_EXCEPTION","Single Payment Sucess Api",t);
            }

            @Override
            public void onResponse(Call call, Response response) {

                PublicMethod.dismissDialog();
                // An unsuccessful HTTP status or an empty body only dismisses the wait dialog and
                // shows nothing else.
                if(response.isSuccessful() && response.body() != null){

                   SinglePaymentSuccess paymentResponse=(SinglePaymentSuccess) response.body();
                   // The server's msg is compared after lowercasing and trimming, so "
                   // Successfully " counts as success. Any other text is shown as a toast.
                   if(paymentResponse.msg.toLowerCase().trim().equals("successfully")){


                       AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeActivity._Context);
                       alertDialog.setTitle("Success Payment!");

                       alertDialog.setMessage("Your Transaction references no is "+mihpayId);
                       alertDialog.setPositiveButton("Ok",
                               new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int which) {

                                       dialog.dismiss();
                                   }
                               });

                       // However the receipt dialog closes, including through the Ok button, the
                       // app restarts at SplashScreenActivity and HomeActivity._Activity is
                       // finished.
                       alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                           @Override
                           public void onDismiss(DialogInterface dialog) {


                               Intent intent=new Intent(HomeActivity._Context, SplashScreenActivity.class);
                               startActivity(intent);
                               HomeActivity._Activity.finish();
                           }
                       });
                       alertDialog.show();


                   }
                    else {
                        Toast.makeText(HomeActivity._Context,paymentResponse.msg,Toast.LENGTH_LONG).show();
                   }
               }
            }
        });

    }
}
