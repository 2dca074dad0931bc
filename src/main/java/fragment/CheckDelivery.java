/*
 * Collects the shipping address, reference and country for checkout. When every required field
 * passes validation, it writes them into the shared order object held by CheckOutMain and moves on
 * to the payment and courier step. onCreateView fills both spinners from lists cached as static
 * fields on AppPref, or, when a cache is empty, from a network call that then stores its result
 * back into that cache. Each spinner's adapter holds a prompt at position 0 followed by one entry
 * per list item, so a selected position p always maps to list index p - 1. setValue prefills the
 * form from either the order object or the logged-in user's stored profile.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.FormParams;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.calratia.HomeActivity;
import com.calratia.R;

import gson.CountryHelper;
import gson.Refrence;

import helper.PlaceOrderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class CheckDelivery extends Fragment {

    /**
     * Static, so every instance shares these view references; initView reassigns them each time a
     * view is created, and the callbacks and validation read whichever views were found last.
     */
    public static TextView shipFirstNameText, shipLastNameText, shipAddressText, shipStateText;
    public static TextView shipCityText, shipZipcodeText, shipContactText, shipEmailText , gstText;
    public static Spinner referenceSpinner;
    public static Spinner country_spinner;
    public AppCompatButton setDeliveryButton;
    /**
     * Holds the cached or downloaded references in the same order as referenceNames after its
     * prompt, so index i here is spinner position i + 1.
     */
    public List<Refrence.Datum> referenceList = new ArrayList<>();
    public static AppPref appPref;
    /**
     * Backing list for referenceSpinner's adapter: the prompt at index 0, then each reference's
     * vALUE in list order.
     */
    public final ArrayList referenceNames = new ArrayList<>();
    public List<CountryHelper.Datum> countryList = new ArrayList<>();
    /**
     * Static and final, so one list is shared by all instances; it is cleared and refilled before
     * each new adapter is built on it.
     */
    public static final ArrayList countryNames = new ArrayList<>();
    /**
     * Used for the validation toasts and as the wait dialog's context in the two network calls, so
     * it must be set before either call is started.
     */
    public static Context appContext;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout, container, false);
        // Must exist before saveData here and before setValue reads the check step and profile
        // data.
        appPref = new AppPref(getActivity());
        initView(view);
        appContext = HomeActivity._Context;
         // Marks checkout as being at step 0; CheckPaymentCourier writes "1" when it opens, and
         // setValue reads this value to choose its prefill source.
         appPref.saveData(AppPref.Check_Step , "0");
        // A non-empty cache is used directly; otherwise callRefrence fetches the list and fills
        // the spinner asynchronously, after this method has returned.
        if (AppPref.refrenceList.size() > 0) {
            referenceList = AppPref.refrenceList;
            referenceNames.clear();
            // The prompt takes position 0, which isValid rejects and setValueToPref skips by
            // subtracting one.
            referenceNames.add("Please select Reference*");
            for (int i = 0; i < referenceList.size(); i++) {
                referenceNames.add(referenceList.get(i).vALUE);
            }
            ArrayAdapter arrayAdapterRef = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, referenceNames);
            referenceSpinner.setAdapter(arrayAdapterRef);
        } else {
            callRefrence();
        }
        // Same cache-or-fetch choice as for references, using the static AppPref.countryList.
        if (AppPref.countryList.size() > 0) {
            countryList = AppPref.countryList;
            countryNames.clear();
            countryNames.add("Please select Country*");
            for (int i = 0; i < countryList.size(); i++) {
                countryNames.add(countryList.get(i).name);
            }
            ArrayAdapter countryAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, countryNames);
            country_spinner.setAdapter(countryAdapter);
            Log.e("CHECK_DEBUG", "Check Country Call.... ");
        } else {
            callCountry();
        }

        // Runs straight away, so when a list is still being fetched its spinner has not yet
        // received the adapter built in the callback.
        setValue();
        return view;
    }


    private void initView(View v) {
        shipFirstNameText = v.findViewById(R.id.chkot_ship_unme);
        shipLastNameText = v.findViewById(R.id.chkot_ship_lname);
        shipAddressText = v.findViewById(R.id.chkot_ship_uaddress);

        shipStateText = v.findViewById(R.id.chkot_ship_ustate);
        shipCityText = v.findViewById(R.id.chkot_ship_ucity);
        shipZipcodeText = v.findViewById(R.id.chkot_ship_uzipcode);
        shipContactText = v.findViewById(R.id.chkot_ship_ucontact);
        shipEmailText = v.findViewById(R.id.chkot_ship_uemail);

        referenceSpinner = v.findViewById(R.id.chkot_spin_refe);
        country_spinner = v.findViewById(R.id.chkot_ship_ucontry);
        gstText = v.findViewById(R.id.chkot_ship_gst);

        setDeliveryButton = v.findViewById(R.id.set_delivery);

    }


    /**
     * Checks required inputs in a fixed order and stops at the first failure, marking that field
     * with an error or showing a toast; the email and GST fields are not checked. On success it
     * also copies the form into the order object through setValueToPref, so a true result means
     * the order has already been updated.
     */
    private boolean isValid() {

        // Position 0 is the "Please select" prompt, not a real entry; -1 means no list has loaded.
        if (referenceSpinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(appContext, "Please Select Reference", Toast.LENGTH_LONG).show();
            referenceSpinner.setFocusable(true);
            return false;
        }

        // Only the length is tested, so whitespace-only text passes.
        if (shipFirstNameText.getText().toString().length() == 0) {
            shipFirstNameText.setError("Enter ship Fname");
            shipFirstNameText.setFocusable(true);
            return false;
        }
        if (shipLastNameText.getText().toString().length() == 0) {
            shipLastNameText.setError("Enter ship Lname");
            shipLastNameText.setFocusable(true);
            return false;
        }

        if (shipAddressText.getText().toString().length() == 0) {
            shipAddressText.setError("Enter ship address");
            shipAddressText.setFocusable(true);
            return false;
        }

        if (shipContactText.getText().toString().length() == 0) {
            shipContactText.setError("Enter contact");
            shipContactText.setFocusable(true);
            return false;
        }
        if (shipCityText.getText().toString().length() == 0) {
            shipCityText.setError("Enter city");
            shipCityText.setFocusable(true);
            return false;
        }
        if (shipStateText.getText().toString().length() == 0) {
            shipStateText.setError("Enter state");
            shipStateText.setFocusable(true);
            return false;
        }

        if (shipZipcodeText.getText().toString().length() == 0) {
            shipZipcodeText.setError("Enter pincode");
            shipZipcodeText.setFocusable(true);
            return false;
        }
        // Together with the reference check, this guarantees that both spinner positions are at
        // least 1, which setValueToPref relies on for its position - 1 lookups.
        if (country_spinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(appContext, "Please Select Country", Toast.LENGTH_LONG).show();
            country_spinner.setFocusable(true);
            return false;
        }
        setValueToPref();
        return true;
    }


    /**
     * Prefills the form and wires the continue button. Saved shipping details from the order
     * object are used when the stored check step is not "0" and those details exist. Otherwise,
     * for a logged-in user, name and email come from the profile, and the address fields are
     * filled only when the stored address is non-empty.
     */
    private void setValue( ) {

            Log.e("CHECK_DEBUG", "CAll " + appPref.getData(AppPref.Check_Step));

            PlaceOrderUtils.ShippBillAddJson ship = CheckOutMain.placeOrderUtils.getShippDetailsObj();
            if (!appPref.getData(AppPref.Check_Step).equals("0") && ship != null) {
                shipFirstNameText.setText(ship.fname);
                shipLastNameText.setText(ship.lname);
                shipAddressText.setText(ship.address);

                shipStateText.setText(ship.state);
                shipCityText.setText(ship.city);
                shipZipcodeText.setText(ship.zipcode);
                shipContactText.setText(ship.phone);
                shipEmailText.setText(ship.email);
                // sCountry and sRef from CheckOutMain are used directly as spinner positions, so
                // they count the prompt entry at position 0.
                country_spinner.setSelection(CheckOutMain.sCountry);
                referenceSpinner.setSelection(CheckOutMain.sRef);
                gstText.setText(CheckOutMain.placeOrderUtils.Gst_no);
            } else {
                // Prefill from the logged-in user's profile
                if (appPref.getData(AppPref.IsLogin).equals("true")) {
                    shipFirstNameText.setText(appPref.getData(AppPref.F_NAME));
                    shipLastNameText.setText(appPref.getData(AppPref.L_NAME));
                    shipEmailText.setText(appPref.getData(AppPref.Email));
                    // The address, state, city, zipcode and contact are copied together only when
                    // a stored address exists, leaving these fields as they were otherwise.
                    if (!appPref.getData(AppPref.Address).equals("")) {
                        shipAddressText.setText(appPref.getData(AppPref.Address));
                        shipStateText.setText(appPref.getData(AppPref.State));
                        shipCityText.setText(appPref.getData(AppPref.City));
                        shipZipcodeText.setText(appPref.getData(AppPref.Zipcode));
                        shipContactText.setText(appPref.getData(AppPref.LCONTACT));
                    }

                }


            }
            setDeliveryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A true result means isValid has already written the form into the order
                    // object, so the next fragment reads current details; on false the user sees
                    // both the field-specific message and this general toast.
                    if (isValid()) {
                        // Added with a back stack entry tagged "Check_payment", replacing this
                        // fragment inside the checkout container.
                        PublicMethod.loadFragmentWithStack(getActivity(), R.id.container_checkout, new CheckPaymentCourier(), "Check_payment");
                    } else {
                        Toast.makeText(getActivity(), "All mark(*) field required", Toast.LENGTH_LONG).show();
                    }
                }
            });


        }


    /**
     * Builds one ShippBillAddJson from the form and stores it as both the shipping and billing
     * details, then records the GST number, reference id and country id. Spinner positions are
     * shifted down by one to skip the prompt: country position 3 reads countryList index 2.
     */
    private void setValueToPref() {
        // An inner-class instance, so it is created through the current order object.
        PlaceOrderUtils.ShippBillAddJson obj = CheckOutMain.placeOrderUtils.new ShippBillAddJson();
        obj.fname = shipFirstNameText.getText().toString();
        obj.lname = shipLastNameText.getText().toString();
        obj.address = shipAddressText.getText().toString();
        obj.phone = shipContactText.getText().toString();
        obj.city = shipCityText.getText().toString();
        obj.state = shipStateText.getText().toString();
        obj.country = countryList.get(country_spinner.getSelectedItemPosition() - 1).name;
        obj.zipcode = shipZipcodeText.getText().toString();
        obj.email = shipEmailText.getText().toString();
        CheckOutMain.placeOrderUtils.setShippDetails(obj);
        // The same object is passed for billing, so billing always matches shipping here.
        CheckOutMain.placeOrderUtils.setBillDetails(obj);
        CheckOutMain.placeOrderUtils.Gst_no = gstText.getText().toString();
        // Indexes referenceList, which is assigned in the same step as referenceNames, so the
        // spinner position and the list stay aligned.
        CheckOutMain.placeOrderUtils.a_id = referenceList.get(referenceSpinner.getSelectedItemPosition() - 1).iD;
        CheckOutMain.placeOrderUtils.countryId = countryList.get(country_spinner.getSelectedItemPosition()-1).id;
        // Stored in a static field so later checkout steps can read the chosen country name.
        CheckOutMain.countryName = obj.country;
    }


    /**
     * Requests the country list with listType "Country" and shows a wait dialog that every
     * callback path dismisses. On status "true" it rebuilds countryNames with the prompt first,
     * sets a new adapter and caches the list in AppPref.countryList, so the next onCreateView
     * skips the call. Any other status shows the server's msg; an unsuccessful HTTP response or a
     * null body only closes the dialog.
     */
    public void callCountry() {
        YukiApiInterface apiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
        HashMap<String, String> map = new HashMap<>();

        FormParams.putSecurityAndParam(map, "SECURITY", "listType", "Country");

        PublicMethod.PleaseWaitDialogShow(appContext);
        apiInterface.LIST_ALL(map).enqueue(new Callback<CountryHelper>() {
            @Override
            public void onResponse(Call<CountryHelper> call, Response<CountryHelper> response) {
                Log.i("CALL", "onResponse: ");
                try {
                    PublicMethod.dismissDialog();

                    if (response.isSuccessful() && response.body() != null) {
                        CountryHelper countryHelper = response.body();
                        Log.i("CALL", "onResponse: body not null->" + response.body());
                        if (countryHelper.status.equals("true")) {

                            // Replaces the field so setValueToPref's position - 1 lookups match
                            // the names added below.
                            countryList = countryHelper.data;
                            countryNames.clear();
                            countryNames.add("Please select Country*");
                            for (int i = 0; i < countryList.size(); i++) {
                                countryNames.add(countryList.get(i).name);
                            }
                            ArrayAdapter countryAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, countryNames);
                            country_spinner.setAdapter(countryAdapter);
                            Log.e("CHECK_DEBUG", "Check Country Call " + countryAdapter);
                            AppPref.countryList = countryList;
                        } else {
                            Toast.makeText(HomeActivity._Context, countryHelper.msg, Toast.LENGTH_LONG).show();

                        }
                    }
                } catch (Exception ex) {
                    // Any exception while reading the body, such as a null status, is only logged
                    // after the dialog closes.
                    PublicMethod.dismissDialog();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CountryHelper> call, Throwable t) {
                Log.i("CALL", "onFailure: ");
                PublicMethod.dismissDialog();
                // getActivity returns null once the fragment is detached, so the toast is skipped
                // in that case.
                if (getActivity() != null) Toast.makeText(getActivity(), "Check Your Internet Connection", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }


    /**
     * Mirrors callCountry for references with listType "Reference". On status "true" it refills
     * referenceNames behind the prompt, sets the adapter and caches the list in
     * AppPref.refrenceList; otherwise it shows the server's msg.
     */
    public void callRefrence() {
        YukiApiInterface apiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
        HashMap<String, String> map = new HashMap<>();

        FormParams.putSecurityAndParam(map, "SECURITY", "listType", "Reference");

        PublicMethod.PleaseWaitDialogShow(appContext);
        apiInterface.LIST_ALL_REFRENCE(map).enqueue(new Callback<Refrence>() {
            @Override
            public void onResponse(Call<Refrence> call, Response<Refrence> response) {
                Log.i("CALL", "onResponse: ");
                try {
                    PublicMethod.dismissDialog();

                    if (response.isSuccessful() && response.body() != null) {
                        Refrence refrence = response.body();
                        Log.i("CALL", "onResponse: body not null->" + refrence);
                        if (refrence.status.equals("true")) {

                            // Assigned before the names are rebuilt so that list indices and
                            // spinner positions correspond.
                            referenceList = refrence.data;

                            referenceNames.clear();
                            referenceNames.add("Please select Reference*");
                            for (int i = 0; i < referenceList.size(); i++) {
                                referenceNames.add(referenceList.get(i).vALUE);
                            }
                            ArrayAdapter arrayAdapterRef = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, referenceNames);
                            referenceSpinner.setAdapter(arrayAdapterRef);
                            AppPref.refrenceList = referenceList;

                        } else {

                            Toast.makeText(HomeActivity._Context, refrence.msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception ex) {
                    PublicMethod.dismissDialog();
                    ex.printStackTrace();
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
