/*
 * Hosts the filter screen: three tab labels swap a price, fabric or brand child fragment into
 * container_filter, and the buttons leave through HomeActivity._Activity.onBackPressed(). Price
 * values reach AppPref as the user types, so close and apply both just log the stored prices and
 * go back. Clear first writes the string "null" to all four filter keys. Leaving the price tab for
 * fabric or brand requires FilterPriceActivity.valid(), which reads that fragment's static fields.
 * While this fragment is resumed, the home bottom menu is hidden.
 */
package fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.calratia.HomeActivity;
import com.calratia.R;

import util.AppPref;
import util.PublicMethod;

public class FilterFragment extends Fragment implements View.OnClickListener {

    public TextView priceTab, fabricTab, brandTab, clearButton;
    public MaterialButton closeButton, applyButton;
    /**
     * Created in onCreateView and used by onClick to read and reset the filter keys.
     */
    public AppPref prefs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment, null);

        prefs = new AppPref(getActivity());

        initView(view);
        setClickEvent();

        // The price tab starts selected. White marks the active tab and GrayBack the others, the
        // same scheme the onClick branches use.
        priceTab.setBackgroundColor(getResources().getColor(R.color.White));
        fabricTab.setBackgroundColor(getResources().getColor(R.color.GrayBack));
        brandTab.setBackgroundColor(getResources().getColor(R.color.GrayBack));
        // A fresh FilterPriceActivity is created on each load, so its fields are filled again from
        // AppPref in its initView.
        PublicMethod.loadFragmentWithOutStack(getChildFragmentManager(), R.id.container_filter, new FilterPriceActivity());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setClickEvent() {
        priceTab.setOnClickListener(this);
        fabricTab.setOnClickListener(this);
        brandTab.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    private void initView(View view) {
        priceTab = view.findViewById(R.id.btn_price);
        fabricTab = view.findViewById(R.id.btn_fabric);
        brandTab = view.findViewById(R.id.btn_brand);
        closeButton = view.findViewById(R.id.filter_close);
        applyButton = view.findViewById(R.id.filter_apply);
        clearButton = view.findViewById(R.id.clear_filter);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.filter_close:
                Log.e("CHECK_DEBUG", prefs.getData("start_price") + " " + prefs.getData("end_price"));
                HomeActivity._Activity.onBackPressed();
                break;
            case R.id.filter_apply:
                Log.e("CHECK_DEBUG", prefs.getData("start_price") + " " + prefs.getData("end_price"));
                HomeActivity._Activity.onBackPressed();
                break;
            case R.id.btn_price:
                priceTab.setBackgroundColor(getResources().getColor(R.color.White));
                fabricTab.setBackgroundColor(getResources().getColor(R.color.GrayBack));
                brandTab.setBackgroundColor(getResources().getColor(R.color.GrayBack));
                PublicMethod.loadFragmentWithOutStack(getChildFragmentManager(), R.id.container_filter, new FilterPriceActivity());
                break;
            case R.id.btn_fabric:
                // If the price tab has never built its view, valid() returns true. Otherwise an
                // empty start or end price puts an error on that field and the current tab stays
                // in place.
                if (FilterPriceActivity.valid()) {
                    fabricTab.setBackgroundColor(getResources().getColor(R.color.White));
                    priceTab.setBackgroundColor(getResources().getColor(R.color.GrayBack));
                    brandTab.setBackgroundColor(getResources().getColor(R.color.GrayBack));
                    PublicMethod.loadFragmentWithOutStack(getChildFragmentManager(), R.id.container_filter, new FilterFabricActivity());
                }
                break;
            case R.id.btn_brand:
                if (FilterPriceActivity.valid()) {
                    brandTab.setBackgroundColor(getResources().getColor(R.color.White));
                    fabricTab.setBackgroundColor(getResources().getColor(R.color.GrayBack));
                    priceTab.setBackgroundColor(getResources().getColor(R.color.GrayBack));
                    PublicMethod.loadFragmentWithOutStack(getChildFragmentManager(), R.id.container_filter, new FilterBrandActivity());
                }
                break;
            case R.id.clear_filter:
                // The literal string "null" is the cleared marker. FilterPriceActivity turns it
                // back into an empty field when it fills its inputs.
                prefs.saveData("start_price", "null");
                prefs.saveData("end_price", "null");
                prefs.saveData("filter_fabric", "null");
                prefs.saveData("filter_brand", "null");

                HomeActivity._Activity.onBackPressed();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu is hidden on resume and shown again on pause, so it is only gone while this
        // screen is in the foreground.
        HomeActivity.bottom_menu.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeActivity.bottom_menu.setVisibility(View.VISIBLE);
    }
}
