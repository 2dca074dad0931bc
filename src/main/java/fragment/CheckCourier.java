/*
 * Shows the shipping methods at checkout, lets the user pick one, and stores the choice and its
 * charge in preferences for later checkout steps. onCreateView binds the views, and then setValue
 * restores any saved choice, hides the methods not offered for the country or payment type, and
 * fills in the prices. The listeners are attached only after that, so restoring a saved choice
 * does not write the preferences again through onCheckedChanged. Each selection writes the courier
 * code, the matching charge and step 3.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calratia.R;

import util.AppHelper;
import util.AppPref;
import util.Db;

public class CheckCourier extends Fragment implements CompoundButton.OnCheckedChangeListener {

    public RadioButton fedexRadio, indiaPostRadio, airRadio, transportRadio;
    public LinearLayout fedexLayout,indiaPostLayout, airLayout, transportLayout;
    public TextView fedexAddressText, indiaPostAddressText,airAddressText;
    public int selectedCourierId;
    public AppPref appPref;
    public String totalWeight;

    /**
     * Charges for the first two methods, shown in setValue and saved when one of them is chosen;
     * index 2 is not read here.
     */
    public final String[] shipCharges = new String[3];
    /**
     * The postal charge as text, computed in setValue from the cart weight and saved when that
     * option is chosen.
     */
    public String indiaPostCharge="0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_ship_method, container,false);
        appPref = new AppPref(getActivity());
        initView(view);
        setValue();
        setClick();
        return view;
    }

    private void initView(View view) {
        fedexRadio = view.findViewById(R.id.radio_by_fedex);
        indiaPostRadio = view.findViewById(R.id.radio_by_indiapost);
        airRadio = view.findViewById(R.id.radio_by_air);
        transportRadio = view.findViewById(R.id.radio_by_transport);

        fedexLayout = view.findViewById(R.id.ly_fedex);
        indiaPostLayout = view.findViewById(R.id.ly_indiapost);
        airLayout = view.findViewById(R.id.ly_air);
        transportLayout = view.findViewById(R.id.ly_transpoert);

        fedexAddressText = view.findViewById(R.id.txt_fedex_add);
        airAddressText = view.findViewById(R.id.txt_air_add);
        indiaPostAddressText = view.findViewById(R.id.txt_india_add);
    }

    private void setClick() {
        fedexRadio.setOnCheckedChangeListener(this);
        airRadio.setOnCheckedChangeListener(this);
        indiaPostRadio.setOnCheckedChangeListener(this);
        transportRadio.setOnCheckedChangeListener(this);
    }

    private void setValue() {
        String courierType = appPref.getData(AppPref.CheckOut_courier);

        // The stored value "null" means no courier has been chosen yet. Any of the four codes
        // re-checks its radio button, and any non-"null" value marks step 3.
        if (!courierType.equals("null")){

            if (courierType.equals("FEDEX")) {
                fedexRadio.setChecked(true);
            }
            else if (courierType.equals("TRANSPORT")) {
                transportRadio.setChecked(true);
            }
            else if (courierType.equals("AIR")) {
                airRadio.setChecked(true);
            }
            else if(courierType.equals("INDIA")){
                indiaPostRadio.setChecked(true);
            }
            appPref.saveData(AppPref.Check_Step, "3");
        }


        // In the home country every method shows, except that cash on delivery hides air and
        // transport; in other countries only the air option stays visible.
        if(CheckOutMain.countryName.equals("INDIA")){
            String paymentType = appPref.getData(AppPref.CheckOut_payment);

            if(paymentType.equals("COD")){
                airLayout.setVisibility(View.GONE);
                transportLayout.setVisibility(View.GONE);
            }
        }else {
            fedexLayout.setVisibility(View.GONE);
            indiaPostLayout.setVisibility(View.GONE);
            transportLayout.setVisibility(View.GONE);
        }

        // The total weight comes from the local database, which is opened and closed around the
        // single query.
        Db db = new Db(getActivity());
        db.openDB();
        totalWeight = db.totalWeight();
        db.closeDB();

        fedexAddressText.setText("\u20B9 "+shipCharges[0]);
        airAddressText.setText("\u20B9 "+shipCharges[1]);

        // The charge is the weight times AppHelper's per-kilogram constant. totalWeight must parse
        // as an integer; a weight of "3" gives three times the constant.
        indiaPostCharge = String.valueOf(Integer.parseInt(totalWeight)* AppHelper.INDIA_POST_COURIER_PER_KG);
        indiaPostAddressText.setText("\u20B9 "+indiaPostCharge);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // This takes the id of every button that changes, including ones being unchecked, so it
        // ends up holding the last button toggled rather than the one chosen.
        selectedCourierId=buttonView.getId();

        // Each branch unchecks the other three buttons itself. Those setChecked(false) calls
        // re-enter this method with isChecked false and only rewrite Check_Step.
        if (isChecked) {
            if (selectedCourierId==fedexRadio.getId()) {
                appPref.saveData(AppPref.CheckOut_courier,"FEDEX");
                fedexRadio.setChecked(true);
                indiaPostRadio.setChecked(false);
                airRadio.setChecked(false);
                transportRadio.setChecked(false);
                appPref.saveData( AppPref.Ship_charge,shipCharges[0]);
            }
            else if (selectedCourierId==transportRadio.getId()) {
                appPref.saveData(AppPref.CheckOut_courier,"TRANSPORT");
                transportRadio.setChecked(true);
                fedexRadio.setChecked(false);
                indiaPostRadio.setChecked(false);
                airRadio.setChecked(false);
                // Transport is saved with a charge of "0".
                appPref.saveData( AppPref.Ship_charge,"0");
            }
            else if (selectedCourierId==airRadio.getId()){
                appPref.saveData(AppPref.CheckOut_courier,"AIR");
                airRadio.setChecked(true);
                transportRadio.setChecked(false);
                fedexRadio.setChecked(false);
                indiaPostRadio.setChecked(false);
                appPref.saveData( AppPref.Ship_charge,shipCharges[1]);
            }else if (selectedCourierId == indiaPostRadio.getId()) {
                appPref.saveData(AppPref.CheckOut_courier, "INDIA");
                indiaPostRadio.setChecked(true);
                transportRadio.setChecked(false);
                fedexRadio.setChecked(false);
                airRadio.setChecked(false);
                appPref.saveData( AppPref.Ship_charge,indiaPostCharge);
            }
        }

        // Step 3 is recorded on every change, whether the button was checked or unchecked.
        appPref.saveData(AppPref.Check_Step, "3");
    }
}
