/*
 * Checks whether cash on delivery is available for a pincode the user enters and shows the answer
 * of two delivery services. The check button goes through onClick, which asks for a non-empty
 * pincode before callCod posts it. The reply carries a message and a status for each service. Each
 * message is written to its text view, and its icon becomes a tick or a cross. The bottom menu is
 * hidden while this screen is resumed and shown again on pause, and the back arrow goes back
 * through the home activity.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.FormParams;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.calratia.HomeActivity;
import com.calratia.R;
import com.elvevio.threeds2.sdk.impl.SdkUtils;

import gson.CodResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.PublicMethod;

public class COD extends Fragment implements View.OnClickListener {

    public EditText pinEdit;
    public TextView fedexText, indianText;
    public MaterialButton checkButton;
    /**
     * Plain views whose background is swapped between the tick and cross drawables to show each
     * service's result.
     */
    public View fedexIcon, indianIcon;
    public ImageView goBackButton;

    /**
     * The network is checked before any dialog or request, so an offline tap only shows a toast.
     */
    private void callCod() {

        if (PublicMethod.isNetworkConnected(getActivity())) {
            PublicMethod.PleaseWaitDialogShow(getActivity());
            PublicMethod.PleaseWaitDialogShow(getActivity());

            YukiApiInterface yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
            HashMap<String, String> updateFrom = new HashMap<>();

            // The form is labelled "CHECK COD SERVICE" and the pincode is sent as CODE exactly as
            // typed, without trimming.
            FormParams.putSecurityAndParam(updateFrom, "SECURITY", "formType", "CHECK COD SERVICE");
            updateFrom.put("CODE", pinEdit.getText().toString());


            Call<CodResponse> call = yukiApiInterface.ALL_FORM_SUBMIT_COD(updateFrom);

            call.enqueue(new Callback<CodResponse>() {
                @Override
                public void onResponse(Call<CodResponse> call, Response<CodResponse> response) {
                    Log.i("CALL", "onResponse: ");
                    try {
                        // Dismissed first, so the wait dialog closes even when the reply is then
                        // ignored as unsuccessful or empty.
                        PublicMethod.dismissDialog();
                        if (!response.isSuccessful()) {
                            Log.i("CALL", "isSuccessful");
                            return;
                        }
                        if (response.body() == null) {
                            Log.i("CALL", "onResponse");
                            return;
                        } else {
                            Log.i("CALL", "onResponse: body not null->" + response.body());
                        }
                        // The overall status must be the string "true" before the two per-service
                        // results are read. Otherwise only the server's msg is shown as a toast.
                        boolean status = response.body().status.equals("true");
                        if (status) {

                            indianText.setText(response.body().data.indian.msg);
                            // Each service's own status decides its icon. Any value other than
                            // "true" shows the cross.
                            if (response.body().data.indian.status.equals("true")) {
                                indianIcon.setBackgroundResource(R.drawable.ic_correct);
                            } else {
                                indianIcon.setBackgroundResource(R.drawable.ic_cancle);
                            }
                            fedexText.setText(response.body().data.fedex.msg);
                            if (response.body().data.fedex.status.equals("true")) {
                                fedexIcon.setBackgroundResource(R.drawable.ic_correct);
                            } else {
                                fedexIcon.setBackgroundResource(R.drawable.ic_cancle);
                            }

                        } else {
                            Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        PublicMethod.dismissDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CodResponse> call, Throwable t) {
                    Log.i("CALL", "onFailure: ");
                    PublicMethod.dismissDialog();
                    // The toast is skipped when the fragment has already been detached.
                    if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    private void initView(View view) {

        pinEdit = view.findViewById(R.id.edt_cod_pin);
        checkButton = view.findViewById(R.id.btn_cod_check);
        fedexText = view.findViewById(R.id.txt_fedex);
        indianText = view.findViewById(R.id.txt_indian);
        fedexIcon = view.findViewById(R.id.dra_fedex);
        indianIcon = view.findViewById(R.id.dra_indian);
        goBackButton = view.findViewById(R.id.go_back);
    }

    private void setClickEvent() {

        checkButton.setOnClickListener(this);
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back through the activity, which pops this fragment off the back stack it
                // was pushed onto.
                HomeActivity._Activity.onBackPressed();
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == checkButton.getId()) {

            // Only emptiness is checked, so any non-empty text is sent. An empty field gets an
            // inline error instead of a request.
            if (SdkUtils.getTextLength(pinEdit) != 0) {
                callCod();
            } else {
                pinEdit.setError("Not Valid Pincode");
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters from the container are not applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_cod, null);
        initView(view);
        setClickEvent();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: the bottom menu is hidden while this screen is active and shown
        // again when it is left.
        HomeActivity.bottom_menu.setVisibility(View.VISIBLE);
    }
    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.bottom_menu.setVisibility(View.GONE);

    }
}
