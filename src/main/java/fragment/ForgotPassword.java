/*
 * Lets a user request their login details by email. A tap on send checks the address, then posts a
 * FORGOT PASS form through the Retrofit client and shows the outcome in a text line under the
 * form. A please-wait dialog covers the request and is dismissed in every callback path. The
 * result text starts invisible and only becomes visible when the server answers with a body.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.calratia.LoginSignUpActivity;
import com.calratia.R;
import com.elvevio.threeds2.sdk.impl.SdkUtils;

import gson.CommonResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

/*Create a Forgot password fragments*/
public class ForgotPassword extends Fragment {
    //layout id declaration
    public TextView successText;
    public EditText emailEdit;
    public MaterialButton sendButton;

    public ForgotPassword() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forgot_password, container, false);
        AppPref prefs = new AppPref(getActivity());
        prefs.saveData("forgot_page", "false");
        initView(view);
        setClick();
        return view;
    }

    //identify the id of layout
    private void initView(View view) {
        emailEdit = view.findViewById(R.id.edt_forgot_email);
        successText = view.findViewById(R.id.txt_forgot_succ);
        sendButton = view.findViewById(R.id.btn_forgot_send);
        // INVISIBLE rather than GONE keeps the text's space reserved in the layout before any
        // result arrives.
        successText.setVisibility(View.INVISIBLE);
    }

    // create a button functionality
    private void setClick() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the request only if SdkUtils.getTextLength(emailEdit) is non-zero and the text
                // matches the platform email pattern. Otherwise the field shows an error and nothing is
                // sent.
                if (SdkUtils.getTextLength(emailEdit) != 0 && Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText().toString()).matches()) {
                    //call method forgot api
                    callForgotApi();
                } else {
                    // The same error text appears whether the field is empty or the address fails
                    // the pattern.
                    emailEdit.setError("Enter Email");
                }
            }
        });
    }

    // call the forgot pass api for server connection
    private void callForgotApi() {

        // Without a network the request is never built and only a toast appears. The dialog is not
        // shown, so nothing needs dismissing.
        if (PublicMethod.isNetworkConnected(getActivity())) {

            // The dialog is shown on the static LoginSignUpActivity._Context rather than on this
            // fragment's activity.
            PublicMethod.PleaseWaitDialogShow(LoginSignUpActivity._Context);
            YukiApiInterface apiInterface;
            apiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);

            // All three fields go to the shared ALL_FORM_SUBMIT call. formType selects the action,
            // and SECURITY carries PublicMethod.getCurrentTime() taken at send time.
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("formType", "FORGOT PASS");
            param.put("SECURITY", PublicMethod.getCurrentTime());
            param.put("email", emailEdit.getText().toString());

            Call<CommonResponse> callBack = apiInterface.ALL_FORM_SUBMIT(param);
            callBack.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                    Log.i("CALL", "onResponse: ");

                    try {
                        // The dialog is dismissed first, so it closes whatever the response holds.
                        PublicMethod.dismissDialog();
                        // An HTTP error or an empty body only logs. The result text stays hidden
                        // and the user sees no message.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {

                                Log.i("CALL", "onResponse: body not null->" + String.valueOf(response.body()));

                                // Only the exact string "true" counts as success, and any other
                                // status, such as "false", shows the not-found message. A null
                                // status throws here and is caught below.
                                if (response.body().status.equals("true")) {
                                    successText.setVisibility(View.VISIBLE);
                                    successText.setText(Html.fromHtml("<b>Success!!</b> Login Information Sent to Your Email Address."));
                                } else {
                                    successText.setVisibility(View.VISIBLE);
                                    successText.setText(Html.fromHtml("<b>Sorry!!</b> Your Email Address Not Exist In Database."));
                                }

                            } else {
                                Log.i("CALL", "onResponse");
                            }
                        } else {
                            Log.i("CALL", "isSuccessful");
                        }

                    } catch (Exception e) {
                        // Any exception while reading the reply dismisses the dialog again and
                        // only prints the stack trace.
                        PublicMethod.dismissDialog();
                        e.printStackTrace();
                    }
                }

                // A network or parsing failure dismisses the dialog and, while the screen is open, shows
                // a toast. The success text stays hidden.
                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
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
