/*
 * Shows an inquiry form for a product and sends it to the server as a form submission. The
 * reference spinner is filled from the cached AppPref.refrenceList when that holds entries,
 * otherwise from a server list request. In both cases the labels follow a fixed placeholder, so
 * spinner position p maps to referenceList entry p - 1. Selecting an entry stores its iD in
 * referenceId, and submit runs isValid and then callInquiry, which builds the request map from the
 * fields, referenceId and the p_code and p_name arguments. Both requests show a wait dialog that
 * their callbacks dismiss.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.FormParams;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calratia.R;
import com.elvevio.threeds2.sdk.impl.SdkUtils;

import gson.CommonResponse;
import gson.Refrence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class Inquiry extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    public Button submitButton;
    public EditText nameField, emailField, phoneField, commentField;
    public Spinner referenceSpinner;
    public Context context;
    /**
     * Source items for the spinner, replaced by the cached list or by the server response and
     * indexed one below the spinner position.
     */
    public List<Refrence.Datum> referenceList = new ArrayList<>();
    /**
     * Spinner labels in the same order as referenceList, each being the vALUE of one item, after
     * the placeholder that initView puts first.
     */
    public final ArrayList<String> referenceLabels = new ArrayList<>();
    /**
     * iD of the last real selection. It stays null until an item other than the placeholder is
     * chosen, and it is sent as a_id.
     */
    public String referenceId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inquery, null);
        // initView must run before setClickEvent, which registers listeners on the views it finds.
        // context must be set before callRefrence, which shows its dialog on it.
        initView(view);
        context = getContext();
        setClickEvent();
        // A non-empty cache skips the request. Its vALUEs are appended after the placeholder, and
        // a new adapter is set so the spinner shows them.
        if (AppPref.refrenceList.size() > 0) {
            referenceList = AppPref.refrenceList;
            for (int i = 0; i < referenceList.size(); i++) {
                referenceLabels.add(referenceList.get(i).vALUE);
                Log.d("data", referenceList.get(i).vALUE);
            }
            ArrayAdapter<String> referenceAdpter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, referenceLabels);
            referenceSpinner.setAdapter(referenceAdpter);
        } else {
            // With no cache and no network, the spinner keeps only the placeholder, so isValid
            // stops at the reference check.
            if (PublicMethod.isNetworkConnected(context)) {
                callRefrence();
            } else {
                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        }
        return view;
    }

    private void initView(View view) {
        nameField = view.findViewById(R.id.edt_inq_name);
        emailField = view.findViewById(R.id.edt_inq_email);
        phoneField = view.findViewById(R.id.edt_inq_contact);
        referenceSpinner = view.findViewById(R.id.edt_inq_reference);
        commentField = view.findViewById(R.id.edt_inq_comment);
        submitButton = view.findViewById(R.id.btn_inq_submit);
        // Must stay the first label. onItemSelected and isValid both treat position 0 as "nothing
        // chosen". Cleared first, as a view made again keeps this fragment's list.
        referenceLabels.clear();
        referenceLabels.add("Select Reference*");
        ArrayAdapter<String> referenceAdpter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, referenceLabels);
        referenceSpinner.setAdapter(referenceAdpter);
        referenceSpinner.setDropDownVerticalOffset(30);
    }

    /**
     * Checks the fields in screen order and stops at the first failure, marking only that field,
     * or showing a toast for the spinner. Text is trimmed, so input of only whitespace counts as
     * empty. The email must also match Patterns.EMAIL_ADDRESS.
     */
    private boolean isValid() {
        if (nameField.getText().toString().trim().length() == 0) {
            nameField.setError("Enter name");
            return false;
        } else if (emailField.getText().toString().trim().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString().trim()).matches()) {
            emailField.setError("Enter email");
            return false;
        } else if (phoneField.getText().toString().trim().length() == 0) {
            phoneField.setError("Enter contact");
            return false;
        } else if (referenceSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), "Select Reference", Toast.LENGTH_LONG).show();
            return false;
        } else if (commentField.getText().toString().trim().length() == 0) {
            commentField.setError("Enter comment");
            return false;
        } else
            return true;
    }

    private void setClickEvent() {
        submitButton.setOnClickListener(this);
        referenceSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Example: choosing spinner position 3 stores referenceList.get(2).iD. Choosing the
     * placeholder leaves referenceId at its previous value.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (view != null) ((TextView) view).setTextColor(getResources().getColor(R.color.Black)); // null when the reference list replaced the adapter first
        // position 0 is the "Select Reference*" placeholder
        if (i != 0)
            referenceId = referenceList.get(i - 1).iD;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener, so no other id arrives here in
        // the shown code.
        if (view.getId() == submitButton.getId()) {
            if (isValid()) {
                callInquiry();
            }
        }
    }

    private void callInquiry() {
        // When offline, nothing is sent and only a toast is shown.
        if (PublicMethod.isNetworkConnected(getActivity())) {
            PublicMethod.PleaseWaitDialogShow(getActivity());
            YukiApiInterface yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
            HashMap<String, String> map = new HashMap<>();
            // SECURITY carries PublicMethod.getCurrentTime(), and formType is fixed for this form.
            map.put("SECURITY", PublicMethod.getCurrentTime());
            map.put("formType", "Catalogue Inquiry");
            // The arguments bundle must be set and hold p_code and p_name. With no bundle,
            // getArguments() returns null and this line throws.
            map.put("p_code", getArguments().getString("p_code"));
            map.put("p_name", getArguments().getString("p_name"));
            map.put("a_id", referenceId);
            // Name, email and phone go in through SdkUtils.putText under these keys. The comment
            // text goes in untrimmed under extra_fld.
            SdkUtils.putText(nameField, map, "name");
            SdkUtils.putText(emailField, map, "email");
            SdkUtils.putText(phoneField, map, "phone");
            map.put("extra_fld", commentField.getText().toString());

            Call<CommonResponse> call = yukiApiInterface.ALL_FORM_SUBMIT(map);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    Log.i("CALL", "onResponse: ");
                    try {
                        // Dismissed first so the dialog closes on every path. The catch block
                        // dismisses it again if a later step throws.
                        PublicMethod.dismissDialog();

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Log.i("CALL", "onResponse: body not null->" + response.body());
                                // The server reports its outcome as the string "true" in status.
                                // Both branches show its msg.
                                if (response.body().status.equals("true")) {
                                    Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();
                                }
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
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    Log.i("CALL", "onFailure: ");
                    PublicMethod.dismissDialog();
                    // getActivity() is null once the fragment is detached, so the toast is skipped
                    // then.
                    if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                    t.printStackTrace();

                }

            });
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the reference list, with FormParams.putSecurityAndParam given the map, the SECURITY
     * key and the listType pair set to Reference. It uses the context field, so it must run after
     * onCreateView sets it.
     */
    public void callRefrence() {
        YukiApiInterface yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        FormParams.putSecurityAndParam(map, "SECURITY", "listType", "Reference");
        PublicMethod.PleaseWaitDialogShow(context);

        Call<Refrence> call = yukiApiInterface.LIST_ALL_REFRENCE(map);
        call.enqueue(new Callback<Refrence>() {
            @Override
            public void onResponse(Call<Refrence> call, Response<Refrence> response) {
                Log.i("CALL", "onResponse: ");
                try {
                    PublicMethod.dismissDialog();

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("CALL", "onResponse: body not null->" + response.body());
                            if (response.body().status.equals("true")) {
                                // Replaces referenceList and appends its labels after the
                                // placeholder, keeping each label index one above its list index.
                                // AppPref.refrenceList is not written here.
                                referenceList = response.body().data;
                                for (int i = 0; i < referenceList.size(); i++) {
                                    referenceLabels.add(referenceList.get(i).vALUE);
                                    Log.d("data", referenceList.get(i).vALUE);
                                }
                                ArrayAdapter<String> referenceAdpter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, referenceLabels);
                                referenceSpinner.setAdapter(referenceAdpter);
                            } else {
                                // On a status other than "true", the spinner keeps only the
                                // placeholder.
                                Log.i("CALL", "onResponse: error" + response.body().msg);
                            }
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
            public void onFailure(Call<Refrence> call, Throwable t) {
                Log.i("CALL", "onFailure: ");
                PublicMethod.dismissDialog();
                if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                t.printStackTrace();

            }

        });

    }
}
