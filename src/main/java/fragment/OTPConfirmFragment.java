/*
 * Drives a two-step phone login by one-time code: the user first asks for a code for a phone
 * number, then submits the code the server sent. A successful request stores the server's
 * transaction key and id in fields and swaps the request layout for the confirm layout, and the
 * confirm call sends those two values back with the typed code. Both calls are enqueued on
 * Retrofit, show the shared wait dialog first and dismiss it in every callback path. A confirmed
 * code marks the user as logged in as a guest in AppPref and replaces the login screen with the
 * home screen.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.calratia.HomeActivity;
import com.calratia.LoginSignUpActivity;
import com.calratia.R;

import gson.OTPConfirm;
import gson.OTPRequest;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class OTPConfirmFragment extends Fragment {

    public EditText otpEditText, phoneEditText;
    public MaterialButton sendOtpButton, requestOtpButton, resendOtpButton;
    public LinearLayout requestLayout, confirmLayout;
    public AppPref appPref;
    /**
     * Hold the pair from the last successful code request; they stay null until one arrives, and
     * the confirm call sends whatever they hold, so a resend overwrites them and only the newest
     * pair goes back with the code.
     */
    public String transactionKey, transactionId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.otp_dialog, container, false);

        // Created before the click handlers exist, since both network callbacks write login state
        // through it.
        appPref = new AppPref(getActivity());

        intiView(rootView);

        // Views must be bound by intiView first, or these setOnClickListener calls would run on
        // null fields.
        ClickEvent();

        return rootView;
    }

    private void ClickEvent() {

        sendOtpButton.setOnClickListener(view -> {
            // The blank check trims, but the untrimmed text is what gets sent, so "  1234 " passes
            // and goes out with its spaces.
            if (otpEditText.getText().toString().trim().length() != 0)
                callOTPConfirm();
            else
                otpEditText.setError("Enter Otp");
        });

        requestOtpButton.setOnClickListener(view -> {
            if (phoneEditText.getText().toString().trim().length() != 0)
                callOtpRequest();
            else
                phoneEditText.setError("Enter Phone Number");
        });

        // Resending is the same request as the first one; a new success replaces the stored
        // transaction pair.
        resendOtpButton.setOnClickListener(view -> {
            if (phoneEditText.getText().toString().trim().length() != 0)
                callOtpRequest();
            else
                phoneEditText.setError("Enter Phone Number");
        });

    }

    private void intiView(View rootView) {

        otpEditText = rootView.findViewById(R.id.edt_otp);

        sendOtpButton = rootView.findViewById(R.id.otp_send);

        phoneEditText = rootView.findViewById(R.id.edt_number);

        requestOtpButton = rootView.findViewById(R.id.otp_request);

        resendOtpButton = rootView.findViewById(R.id.otp_resend);

        requestLayout = rootView.findViewById(R.id.ly_request);

        confirmLayout = rootView.findViewById(R.id.ly_confirm);
        // Only the request step shows at first; the confirm step appears once a request returns a
        // body.
        confirmLayout.setVisibility(View.GONE);
    }

    private void callOTPConfirm() {
        if (PublicMethod.isNetworkConnected(getActivity())) {
            PublicMethod.PleaseWaitDialogShow(getActivity());
            YukiApiInterface api = YukiApiClient.getClient().create(YukiApiInterface.class);
            HashMap<String, String> hashMap = new HashMap<>();
            // Every call carries the current time under SECURITY, in whatever form PublicMethod
            // produces.
            hashMap.put("SECURITY", PublicMethod.getCurrentTime());
            hashMap.put("tra_kry", transactionKey);
            hashMap.put("tra_id", transactionId);
            hashMap.put("otp", otpEditText.getText().toString());
            api.OTP_CONFIRM(hashMap).enqueue(new Callback<OTPConfirm>() {
                @Override
                public void onResponse(Call<OTPConfirm> call, Response<OTPConfirm> response) {
                    Log.i("CALL", "onResponse: ");
                    try {
                        PublicMethod.dismissDialog();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // status is compared as the string "true"; any other value,
                                // including "false", shows the server's msg instead. A null status
                                // throws into the catch below, which only dismisses the dialog.
                                if (response.body().status.equals("true")) {
                                    // LCONTACT, filled with the phone number by the request step,
                                    // is cleared once login succeeds.
                                    appPref.saveData(AppPref.LCONTACT, "");
                                    appPref.saveData(AppPref.IsLogin, "true");
                                    appPref.saveData(AppPref.LoginBy, "guest");
                                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                                    // CLEAR_TOP together with finishing the activity held in
                                    // LoginSignUpActivity._Activity keeps Back from returning to
                                    // the login screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    LoginSignUpActivity._Activity.finish();
                                } else {
                                    Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // An empty body here, or a non-2xx code below, only logs; the user
                                // sees no message and stays on the confirm step.
                                Log.i("CALL", "onResponse");
                            }
                        } else {
                            Log.i("CALL", "isSuccessful");
                        }
                    } catch (Exception e) {
                        PublicMethod.dismissDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<OTPConfirm> call, Throwable t) {
                    Log.i("CALL", "onFailure: ");
                    PublicMethod.dismissDialog();
                    // getActivity() is null once the fragment is detached before the callback
                    // fires, so the toast is skipped then.
                    if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

    }

    private void callOtpRequest() {
        if (PublicMethod.isNetworkConnected(getActivity())) {
            PublicMethod.PleaseWaitDialogShow(getActivity());
            YukiApiInterface api = YukiApiClient.getClient().create(YukiApiInterface.class);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("SECURITY", PublicMethod.getCurrentTime());
            hashMap.put("to", phoneEditText.getText().toString());
            hashMap.put("OTPTYPE", "LOGIN");
            api.OTP_REQUEST(hashMap).enqueue(new Callback<OTPRequest>() {
                @Override
                public void onResponse(Call<OTPRequest> call, Response<OTPRequest> response) {
                    Log.i("CALL", "onResponse: ");
                    try {
                        PublicMethod.dismissDialog();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Log.i("CALL", "onResponse: body not null->" + response.body());
                                // The request step treats any non-null body as success; no status
                                // field is checked here.
                                transactionKey = response.body().traKry;
                                transactionId = response.body().traId;
                                Log.d("trykey", response.body().traId);
                                // The phone number is stored as soon as a code is issued and stays
                                // there until a confirm succeeds and clears it.
                                appPref.saveData(AppPref.LCONTACT, phoneEditText.getText().toString());
                                // Swapping the layouts is what moves the user to the confirm step;
                                // a repeat request from the resend button just keeps the confirm
                                // layout shown.
                                requestLayout.setVisibility(View.GONE);
                                confirmLayout.setVisibility(View.VISIBLE);
                            } else {
                                Log.i("CALL", "onResponse");
                            }
                        } else {
                            Log.i("CALL", "isSuccessful");
                        }
                    } catch (Exception e) {
                        PublicMethod.dismissDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<OTPRequest> call, Throwable t) {
                    Log.i("CALL", "onFailure: ");
                    PublicMethod.dismissDialog();
                    if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

}
