/*
 * Works out a shipping charge from a destination country and a weight. Building the view starts a
 * country list request, whose answer fills a spinner with a placeholder row at position 0 and
 * keeps the raw list in countryHelper. The search button checks both inputs, then sends the chosen
 * country's id and the weight to the shipping rate endpoint and shows the returned cost. The
 * bottom menu is hidden while this screen is resumed and shown again on pause.
 */
package fragment;

import adapter.FormParams;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.calratia.HomeActivity;
import com.calratia.R;

import gson.CountryHelper;
import gson.ShippingRateResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.PublicMethod;

public class ShipCostFragment extends Fragment {

    public View rootView;
    public Spinner countrySpinner;
    public TextInputEditText weightInput;
    public MaterialButton searchButton;
    public TextView priceText;

    public CountryHelper countryHelper;
    /**
     * Spinner labels; row i+1 here matches countryHelper.data entry i because of the placeholder
     * at row 0.
     */
    public final ArrayList countryNames = new ArrayList();

    private void clickEvent() {

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The weight is checked first, after trimming, so a blank or spaces-only field is
                // rejected before the country is looked at.
                if (weightInput.getText().toString().trim().equals("")) {
                    Toast.makeText(HomeActivity._Context, "Please Enter Weight", Toast.LENGTH_LONG).show();
                } else if (countrySpinner.getSelectedItemPosition() <= 0) {
                    Toast.makeText(HomeActivity._Context, "Please Select Country", Toast.LENGTH_LONG).show();
                } else {
                    getCharge();
                }
            }
        });
    }

    private void getCharge() {
        PublicMethod.PleaseWaitDialogShow(HomeActivity._Context);
        HashMap<String, String> params = new HashMap<>();
        params.put("SECURITY", PublicMethod.getCurrentTime());
        // Position 0 of the spinner is the placeholder entry
        params.put("country_id", countryHelper.data.get((countrySpinner.getSelectedItemPosition() - 1)).id);
        // Sent as typed, untrimmed, although the check above trims it.
        params.put("weight", weightInput.getText().toString());
        HomeActivity.apiService.SHIPPING_RATE_RESPONSE_CALL(params).enqueue(new Callback<ShippingRateResponse>() {
            @Override
            public void onResponse(Call<ShippingRateResponse> call, Response<ShippingRateResponse> response) {
                // The wait dialog shown at the start is closed on every outcome; an unsuccessful
                // response changes nothing on screen and shows no message.
                PublicMethod.dismissDialog();
                if (response.isSuccessful() && response.body() != null) {
                    ShippingRateResponse shippingRateResponse = response.body();
                    // The price field stays hidden until the first successful answer, and after
                    // that keeps the last cost shown.
                    priceText.setText("Charge : Rs." + shippingRateResponse.cost);
                    priceText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ShippingRateResponse> call, Throwable t) {
                Log.e("API_EXCEPTION", "Ship search api", t);
                PublicMethod.dismissDialog();
            }
        });
    }

    private void initView() {
        countrySpinner = rootView.findViewById(R.id.cost_country);
        weightInput = rootView.findViewById(R.id.txt_weight);
        searchButton = rootView.findViewById(R.id.search_charge);
        priceText = rootView.findViewById(R.id.edt_price);

        setCountryList();
    }

    private void setCountryList() {
        PublicMethod.PleaseWaitDialogShow(HomeActivity._Context);
        HashMap<String, String> params = new HashMap<>();
        // The list request is tagged through FormParams with listType set to Country.
        FormParams.putSecurityAndParam(params, "SECURITY", "listType", "Country");
        HomeActivity.apiService.LIST_ALL(params).enqueue(new Callback<CountryHelper>() {
            @Override
            public void onResponse(Call<CountryHelper> call, Response<CountryHelper> response) {
                PublicMethod.dismissDialog();
                if (response.isSuccessful() && response.body() != null) {
                    countryHelper = response.body();

                    // A status other than "true" shows the server message and leaves the spinner
                    // as it was.
                    if (countryHelper.status.equals("true")) {
                        // Cleared before refilling so a repeated load does not duplicate rows or
                        // the placeholder.
                        countryNames.clear();
                        countryNames.add("Please select Country*");
                        for (int i = 0; i < countryHelper.data.size(); i++) {
                            countryNames.add(countryHelper.data.get(i).name);
                        }
                        // simple_list_item_1 is used for both the closed spinner and its dropdown
                        // rows, since no separate dropdown layout is set.
                        ArrayAdapter countryAdapter = new ArrayAdapter(HomeActivity._Context, android.R.layout.simple_list_item_1, countryNames);
                        countrySpinner.setAdapter(countryAdapter);
                    } else {
                        Toast.makeText(HomeActivity._Context, countryHelper.msg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CountryHelper> call, Throwable t) {
                PublicMethod.dismissDialog();
                Log.e("API_EXCEPTION", "Ship country list", t);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ship_cost, container, false);
        // The country request is started before the click listener is set; a tap that comes before
        // the list arrives is stopped by the position check.
        initView();
        clickEvent();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the hiding done in onResume so the next screen has the bottom menu again.
        HomeActivity.bottom_menu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity.bottom_menu.setVisibility(View.GONE);
    }
}
