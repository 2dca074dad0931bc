/*
 * Loads the user's saved bank details into an edit form and sends edited values back to the
 * server. onCreateView stores the activity and preferences and binds the fields. It hooks the
 * submit button, then fetches the current details if the network is up. Both requests go through
 * the same Retrofit client with the stored LoginID and PWD. Both show a wait dialog, dismiss it on
 * every outcome and treat a body whose status is the string "true" as success. The fetch fills the
 * form from the first record returned, and the submit shows the server's message in a dialog.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.FormParams;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calratia.R;

import gson.BankDetailHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class BankDetails extends Fragment {

    /**
     * These are filled by callBankDetails and read back, trimmed, by callUpdateBankDetails. The
     * same six fields travel both ways.
     */
    public EditText bankNameEdit, ifscEdit, branchEdit, accountNameEdit, accountNumberEdit, accountTypeEdit;
    public Button submitButton;
    public AppPref appPref;
    /**
     * Captured once in onCreateView. The network check, the wait dialog and the success alert use
     * it, not a fresh getActivity().
     */
    public FragmentActivity activity;

    public BankDetails() {
        // Required empty public constructor
    }

    private void initView(View view) {
        submitButton = view.findViewById(R.id.btn_submit);
        branchEdit = view.findViewById(R.id.edt_branch);
        bankNameEdit = view.findViewById(R.id.edt_bank_name);
        ifscEdit = view.findViewById(R.id.edt_ifsc_code);
        accountNameEdit = view.findViewById(R.id.edt_account_name);
        accountNumberEdit = view.findViewById(R.id.edt_account_number);
        accountTypeEdit = view.findViewById(R.id.edt_account_type);
    }

    /**
     * The network is checked on each tap, so a tap while offline only shows a toast and sends
     * nothing.
     */
    private void setClick() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PublicMethod.isNetworkConnected(activity)) {
                    callUpdateBankDetails();
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Asks for the "Bank-Details" list along with the stored login id and password. Only the first
     * record of the reply is shown.
     */
    public void callBankDetails() {
        YukiApiInterface yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
        HashMap<String, String> updateFrom = new HashMap<>();
        FormParams.putSecurityAndParam(updateFrom, "SECURITY", "listType", "Bank-Details");
        updateFrom.put("LoginID", appPref.getData(AppPref.Login_Id));
        updateFrom.put("PWD", appPref.getData(AppPref.PWD));

        PublicMethod.PleaseWaitDialogShow(activity);


        Call<BankDetailHelper> call = yukiApiInterface.BANK_DETAIL(updateFrom);
        call.enqueue(new Callback<BankDetailHelper>() {
            @Override
            public void onResponse(Call<BankDetailHelper> call, Response<BankDetailHelper> response) {
                Log.i("CALL", "onResponse: ");
                try {
                    // The dialog is dismissed before any check, so it closes even when the
                    // response is then ignored.
                    PublicMethod.dismissDialog();
                    // A non-2xx reply or an empty body returns quietly, leaving the form as it was
                    // and showing no message.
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
                    // Status is compared as text, so only the exact string "true" counts as
                    // success.
                    boolean status = response.body().status.equals("true");
                    if (status) {

                        // Only record 0 is used. An empty data list throws here, and the catch
                        // below dismisses the dialog and logs the error.
                        bankNameEdit.setText(response.body().data.get(0).bankName);
                        ifscEdit.setText(response.body().data.get(0).ifscCode);
                        branchEdit.setText(response.body().data.get(0).branch);
                        accountNameEdit.setText(response.body().data.get(0).accountName);
                        accountNumberEdit.setText(response.body().data.get(0).accountNumber);
                        accountTypeEdit.setText(response.body().data.get(0).accountType);


                    } else {
                        // On a false status the server's msg is shown and the fields stay empty.
                        Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    PublicMethod.dismissDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BankDetailHelper> call, Throwable t) {
                Log.i("CALL", "onFailure: ");
                PublicMethod.dismissDialog();
                // The toast is skipped when the fragment is no longer attached, since there is no
                // activity to show it in.
                if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends every field, even unchanged or empty ones, under formType "BANK-CHANGE". The current
     * time is sent as SECURITY, and the stored credentials identify the user.
     */
    public void callUpdateBankDetails() {
        YukiApiInterface yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
        HashMap<String, String> updateFrom = new HashMap<>();
        updateFrom.put("formType", "BANK-CHANGE");
        updateFrom.put("SECURITY", PublicMethod.getCurrentTime());
        updateFrom.put("LoginID", appPref.getData(AppPref.Login_Id));
        updateFrom.put("PWD", appPref.getData(AppPref.PWD));
        // Values are trimmed, so surrounding spaces typed by the user are not sent.
        updateFrom.put("bank_name", bankNameEdit.getText().toString().trim());
        updateFrom.put("ifsc_code", ifscEdit.getText().toString().trim());
        updateFrom.put("branch", branchEdit.getText().toString().trim());
        updateFrom.put("account_name", accountNameEdit.getText().toString().trim());
        updateFrom.put("account_number", accountNumberEdit.getText().toString().trim());
        updateFrom.put("account_type", accountTypeEdit.getText().toString().trim());

        PublicMethod.PleaseWaitDialogShow(activity);


        Call<BankDetailHelper> call = yukiApiInterface.BANK_DETAIL_UPDATE(updateFrom);
        call.enqueue(new Callback<BankDetailHelper>() {
            @Override
            public void onResponse(Call<BankDetailHelper> call, Response<BankDetailHelper> response) {
                Log.i("CALL", "onResponse: ");
                try {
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
                    boolean status = response.body().status.equals("true");
                    if (status) {
                        // Success shows the server's message in a dialog whose only button closes
                        // it. The form keeps what the user typed and is not reloaded.
                        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                        alertDialog.setMessage(response.body().msg);
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                    } else {
                        // A refusal shows the server's msg as a toast, and the user can edit and
                        // submit again.
                        Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    PublicMethod.dismissDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BankDetailHelper> call, Throwable t) {
                Log.i("CALL", "onFailure: ");
                PublicMethod.dismissDialog();
                if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated against the container without attaching it, as onCreateView
        // requires.
        View view = inflater.inflate(R.layout.bank_details, container, false);
        appPref = new AppPref(getActivity());
        activity = getActivity();
        initView(view);
        setClick();
        // Fields are bound and the click is wired before the fetch, because the callback writes
        // into those fields.
        if (PublicMethod.isNetworkConnected(activity)) {
            callBankDetails();
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
        return view;
    }
}
