/*
 * Contact form screen that checks the phone, email and message fields and then submits the form to
 * ALL_FORM_SUBMIT with formType "Contact". The send button runs isValid, and only when that passes
 * does it call callContact. callContact builds the parameter map, shows a wait dialog and enqueues
 * the call, and the Retrofit callbacks dismiss the dialog and show the server's msg or a
 * connection error. While the screen is resumed the shared HomeActivity.bottom_menu is hidden, and
 * it is shown again on pause.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.FormParams;

import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.calratia.HomeActivity;
import com.calratia.R;
import com.elvevio.threeds2.sdk.impl.SdkUtils;

import gson.CommonResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.PublicMethod;

public class Contact extends Fragment {
    public ImageView backIcon;
    public EditText contactNumberField,messageField,emailField,firstNameField,lastNameField;
    public MaterialButton sendButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        initView(view);
        setClick();
        return view;
    }

    private void initView(View view) {
        firstNameField=view.findViewById(R.id.ship_fname);
        lastNameField=view.findViewById(R.id.ship_lname);
        contactNumberField=view.findViewById(R.id.ship_contact);
        emailField=view.findViewById(R.id.ship_email);
        messageField=view.findViewById(R.id.ship_messge);
        sendButton=view.findViewById(R.id.btn_sendmsg);
        backIcon=view.findViewById(R.id.go_back);
    }
    private void callContact() {
        // The network check comes first, so the offline case shows only a toast and never opens
        // the wait dialog.
        if (PublicMethod.isNetworkConnected(getActivity())) {
            PublicMethod.PleaseWaitDialogShow(getActivity());
            YukiApiInterface yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
            HashMap<String, String> params = new HashMap<>();
            // Adds the "SECURITY" entry and sets formType to "Contact", which the endpoint
            // receives along with the field values below.
            FormParams.putSecurityAndParam(params, "SECURITY", "formType", "Contact");
            SdkUtils.putText(firstNameField, params, "name");
            SdkUtils.putText(lastNameField, params, "l_name");
            SdkUtils.putText(emailField, params, "email");
            SdkUtils.putText(contactNumberField, params, "phone");
            // The message goes under "extra_fld". The other fields are added through SdkUtils.putText
            // with the keys shown.
            params.put("extra_fld", messageField.getText().toString());
            // The call runs asynchronously; Retrofit on Android delivers onResponse and onFailure
            // on the main thread, so the callbacks can show toasts directly.
            yukiApiInterface.ALL_FORM_SUBMIT(params).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    Log.i("CALL", "onResponse: ");
                    try {
                        // The dialog is dismissed before any check, so non-success responses and
                        // empty bodies, which only log, still close it.
                        PublicMethod.dismissDialog();
                        if (!response.isSuccessful()) {
                            Log.i("CALL", "isSuccessful");
                            return;
                        }
                        if (response.body() == null) {
                            Log.i("CALL", "onResponse");

                            return;
                        }
                        Log.i("CALL", "onResponse: body not null->" + response.body());
                        // Whatever the status, the server's msg is shown as a long toast, and the
                        // form fields are left as typed.
                        if (response.body().status.equals("true")) {
                            Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        // Any exception while handling the response, such as a body whose status
                        // is null, lands here. The dialog is dismissed again and nothing is shown
                        // to the user.
                        PublicMethod.dismissDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    Log.i("CALL", "onFailure: ");
                    PublicMethod.dismissDialog();
                    // getActivity is checked because the fragment may already be detached when the
                    // failure arrives.
                    if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // bottom_menu is a static view on HomeActivity; hiding it here and showing it in onPause
        // keeps it hidden only while this screen is in front.
        HomeActivity.bottom_menu.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeActivity.bottom_menu.setVisibility(View.VISIBLE);
    }

    private boolean isValid() {
        // Checks run in order and stop at the first failure, so only one field shows an error at a
        // time. Phone needs a length of at least 10, so "98765" (length 5) fails, and the name
        // fields are not checked at all.
        if (SdkUtils.getTextLength(contactNumberField) < 10) {
            contactNumberField.setError("Enter contact");
            return false;
        }
        // Email must pass the SdkUtils.getTextLength check and also match Patterns.EMAIL_ADDRESS.
        if (SdkUtils.getTextLength(emailField) == 0 || !Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()) {
            emailField.setError("Enter Email");
            return false;
        }
        if (SdkUtils.getTextLength(messageField) == 0) {
            messageField.setError("Enter Message");
            return false;
        }
        return true;
    }
    private void setClick() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when every check passes.
                if (isValid()) {
                    callContact();
                }
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the static HomeActivity._Activity.
                HomeActivity._Activity.onBackPressed();
            }
        });

    }

}
