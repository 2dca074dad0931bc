/*
 * Profile editing screen: it fills nine fields from AppPref, checks them, and sends them with
 * formType "PROFILE EDIT" through ALL_FORM_SUBMIT_Login. The stored login id and password travel
 * in the same request. When the server answers with status "true", a success message appears and
 * the field values are written back to AppPref under the keys setValue reads, so the next opening
 * shows them. While resumed the shared HomeActivity.bottom_menu is hidden, and it is shown again
 * on pause.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.FormParams;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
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
import com.google.gson.Gson;
import com.calratia.HomeActivity;
import com.calratia.R;
import com.elvevio.threeds2.sdk.impl.SdkUtils;

import gson.Login;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class EditProfile extends Fragment {
    public EditText firstNameField, lastNameField, emailField, addressField, cityField, stateField, phoneField, countryField, zipCodeField;
    public MaterialButton saveButton;
    public TextView successText;
    public ImageView backIcon;
    public AppPref appPref;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_profile, container, false);
        // AppPref must exist before setValue, which reads every field from it.
        appPref = new AppPref(getActivity());
        // initView runs before setValue and setClick because both use the view fields it assigns;
        // calling them first would throw NullPointerException.
        initView(view);
        setValue();
        setClick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.bottom_menu.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeActivity.bottom_menu.setVisibility(View.VISIBLE);
    }

    private void initView(View view) {
        firstNameField = view.findViewById(R.id.edt_prof_fname);
        lastNameField = view.findViewById(R.id.edt_prof_lname);
        emailField = view.findViewById(R.id.edt_prof_email);
        addressField = view.findViewById(R.id.edt_prof_add);
        cityField = view.findViewById(R.id.edt_prof_city);
        stateField = view.findViewById(R.id.edt_prof_state);
        zipCodeField = view.findViewById(R.id.edt_prof_pin);
        phoneField = view.findViewById(R.id.edt_prof_phone);
        countryField = view.findViewById(R.id.edt_prof_country);
        backIcon = view.findViewById(R.id.go_back);
        saveButton = view.findViewById(R.id.btn_prof_save);
        successText = view.findViewById(R.id.txt_prof_succ);
        // Hidden until a save succeeds; once shown, nothing here hides it again for the life of
        // this view.
        successText.setVisibility(View.INVISIBLE);
    }

    /**
     * Fields are checked in this order, and only the first failing one gets an error. Phone only
     * has to pass the SdkUtils.getTextLength check, unlike the minimum of 10 used in Contact.
     */
    private boolean isValid() {
        if (SdkUtils.getTextLength(firstNameField) == 0) {
            firstNameField.setError("Enter first name");
            return false;
        }
        if (SdkUtils.getTextLength(lastNameField) == 0) {
            lastNameField.setError("Enter Last name");
            return false;
        }
        if (SdkUtils.getTextLength(emailField) == 0 || !Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()) {
            emailField.setError("Enter Email");
            return false;
        }
        if (SdkUtils.getTextLength(addressField) == 0) {
            addressField.setError("Enter Address");
            return false;
        }
        if (SdkUtils.getTextLength(zipCodeField) == 0) {
            zipCodeField.setError("Enter pincode");
            return false;
        }
        if (SdkUtils.getTextLength(cityField) == 0) {
            cityField.setError("Enter city");
            return false;
        }
        if (SdkUtils.getTextLength(stateField) == 0) {
            stateField.setError("Enter state");
            return false;
        }
        if (SdkUtils.getTextLength(countryField) == 0) {
            countryField.setError("Enter Country");
            return false;
        }
        // Phone is checked last, so its error appears only once every other field is valid.
        if (SdkUtils.getTextLength(phoneField) == 0) {
            phoneField.setError("Enter phone");
            return false;
        }
        return true;
    }

    private void setClick() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    // The request is sent only when all nine checks pass.
                    callProfileEditApi();
                }
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity._Activity.onBackPressed();
            }
        });

    }

    /**
     * Prefills from preferences; the phone field reads AppPref.LCONTACT, the same key the
     * successful save writes back to.
     */
    private void setValue() {
        firstNameField.setText(appPref.getData(AppPref.F_NAME));
        lastNameField.setText(appPref.getData(AppPref.L_NAME));
        emailField.setText(appPref.getData(AppPref.Email));
        addressField.setText(appPref.getData(AppPref.Address));
        cityField.setText(appPref.getData(AppPref.City));
        stateField.setText(appPref.getData(AppPref.State));
        zipCodeField.setText(appPref.getData(AppPref.Zipcode));
        phoneField.setText(appPref.getData(AppPref.LCONTACT));
        countryField.setText(appPref.getData(AppPref.Country));
    }

    private void callProfileEditApi() {
        // Offline: a toast only, with no dialog and no request.
        if (PublicMethod.isNetworkConnected(getActivity())) {
            PublicMethod.PleaseWaitDialogShow(getActivity());
            YukiApiInterface apiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
            HashMap<String, String> params = new HashMap<String, String>();
            // Adds the "SECURITY" entry and sets formType to "PROFILE EDIT".
            FormParams.putSecurityAndParam(params, "SECURITY", "formType", "PROFILE EDIT");
            // The login id and password come from preferences, not from the form, so the request
            // names the account saved at login.
            params.put("LoginID", appPref.getData(AppPref.Login_Id));
            params.put("PWD", appPref.getData(AppPref.PWD));
            SdkUtils.putText(emailField, params, "email");
            SdkUtils.putText(firstNameField, params, "name");
            SdkUtils.putText(lastNameField, params, "l_name");
            // The address is sent under the "extra_fld" key.
            SdkUtils.putText(addressField, params, "extra_fld");
            SdkUtils.putText(cityField, params, "city");
            SdkUtils.putText(stateField, params, "state");
            SdkUtils.putText(zipCodeField, params, "zipcode");
            SdkUtils.putText(phoneField, params, "phone");
            // Country is read straight from the field rather than through SdkUtils.putText.
            params.put("country", countryField.getText().toString());
            // This endpoint's response is parsed as a Login object, of which only status and msg
            // are read here.
            apiInterface.ALL_FORM_SUBMIT_Login(params).enqueue(new Callback<Login>() {
                @Override
                public void onResponse(Call<Login> call, Response<Login> response) {
                    Log.i("CALL", "onResponse: ");
                    try {
                        // Dismissed before any check, so non-success responses and empty bodies
                        // still close the dialog.
                        PublicMethod.dismissDialog();
                        if (!response.isSuccessful()) {
                            Log.i("CALL", "isSuccessful");
                            return;
                        }
                        if (response.body() == null) {
                            Log.i("CALL", "onResponse");

                            return;
                        }
                        // The body is turned back into JSON with Gson only for this log line.
                        Log.i("CALL", "onResponse: body not null->" + new Gson().toJson(response.body()));
                        if (response.body().status.equals("true")) {
                            // The success string resource goes through Html.fromHtml, so markup in
                            // it is shown as styled text.
                            successText.setText(Html.fromHtml(successText.getContext().getString(R.string.success_your_detail_update_successfully)));
                            successText.setVisibility(View.VISIBLE);
                            // Preferences are updated from the text now in the fields, not from
                            // the response, and only after status "true"; a refused save leaves
                            // the stored profile as it was.
                            appPref.saveData(AppPref.F_NAME, firstNameField.getText().toString());
                            appPref.saveData(AppPref.L_NAME, lastNameField.getText().toString());
                            appPref.saveData(AppPref.LCONTACT, phoneField.getText().toString());
                            appPref.saveData(AppPref.Email, emailField.getText().toString());
                            appPref.saveData(AppPref.Address, addressField.getText().toString());
                            appPref.saveData(AppPref.City, cityField.getText().toString());
                            appPref.saveData(AppPref.State, stateField.getText().toString());
                            appPref.saveData(AppPref.Country, countryField.getText().toString());
                            appPref.saveData(AppPref.Zipcode, zipCodeField.getText().toString());
                        } else {
                            // On any other status the server's msg is shown and the fields keep
                            // the unsaved edits.
                            Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {

                        // Any exception while handling the response, such as a null status, lands
                        // here; the dialog is dismissed again and no message is shown.
                        PublicMethod.dismissDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Login> call, Throwable t) {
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
}
