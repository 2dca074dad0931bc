/*
 * Lets the user pick a payment method and a delivery method, and stores each choice as a string
 * code on the shared order object in CheckOutMain. Two listeners make each group act as a single
 * choice by unchecking the other buttons in code, and they show or hide India-only options based
 * on the shipping country set by CheckDelivery. setValue restores earlier choices and skips
 * India-only ones for other countries. The continue button requires a checked button and a stored
 * code in each group before it opens the summary step.
 */
package fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.calratia.HomeActivity;
import com.calratia.R;

import util.AppPref;
import util.PublicMethod;

public class CheckPaymentCourier extends Fragment {

    public RadioButton bankTransferRadio, courierRadio, transportRadio, pickupRadio;
    public RadioButton cardRadio, codRadio;
    public LinearLayout transportLayout, pickupLayout, codLayout;
    public AppCompatButton setPaymentButton;
    public View rootView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payment_method, container, false);
        // Records step "1", which CheckDelivery reads on return to decide whether to prefill from
        // the saved order details.
        new AppPref(getActivity()).saveData(AppPref.Check_Step , "1");
        initView();
        setClick();
        return rootView;
    }

    private void initView() {
        bankTransferRadio = rootView.findViewById(R.id.radio_bank_transfer);
        codRadio = rootView.findViewById(R.id.radio_case_ondelivery);
        cardRadio = rootView.findViewById(R.id.radio_card_payment);
        courierRadio = rootView.findViewById(R.id.radio_by_courier);
        transportRadio = rootView.findViewById(R.id.radio_by_transport);
        pickupRadio = rootView.findViewById(R.id.radio_office_pickup);
        setPaymentButton = rootView.findViewById(R.id.set_payment_courier);

        codLayout = rootView.findViewById(R.id.ly_in_india_cod);

        transportLayout = rootView.findViewById(R.id.ly_transpoert);
        pickupLayout = rootView.findViewById(R.id.ly_office_pickup);

        // Cash on delivery is only offered for shipments within India
        if (!CheckOutMain.placeOrderUtils.getShippDetailsObj().country.equals("INDIA"))
            codRadio.setVisibility(View.GONE);

        // Runs before setClick attaches the listeners, so restoring checked states here neither
        // fires their side effects nor changes the stored codes.
        setValue();

    }

    private void setClick() {
        // On each newly checked payment button it first shows or hides the India-only layouts,
        // unchecking their buttons for other countries. It then stores the matching payType and
        // unchecks the other payment buttons.
        CompoundButton.OnCheckedChangeListener payChangeListener = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int itemId = buttonView.getId();
                if (isChecked) {
                    if (CheckOutMain.placeOrderUtils.getShippDetailsObj().country.trim().equals("INDIA")) {
                        transportLayout.setVisibility(View.VISIBLE);
                        pickupLayout.setVisibility(View.VISIBLE);
                        codLayout.setVisibility(View.VISIBLE);
                    } else {
                        transportLayout.setVisibility(View.GONE);
                        transportRadio.setChecked(false);
                        pickupLayout.setVisibility(View.GONE);
                        pickupRadio.setChecked(false);
                        codLayout.setVisibility(View.GONE);
                        codRadio.setChecked(false);
                    }
                    if (itemId == bankTransferRadio.getId()) {
                        CheckOutMain.placeOrderUtils.payType = "MENUAL";
                        bankTransferRadio.setChecked(true);
                        // Setting a button to its current state fires no change event, so these
                        // calls only affect the other buttons; unchecking them reaches this
                        // listener with isChecked false, which does nothing.
                        cardRadio.setChecked(false);
                        codRadio.setChecked(false);
                    } else if (itemId == codRadio.getId()) {
                        CheckOutMain.placeOrderUtils.payType = "COD";
                        codRadio.setChecked(true);
                        bankTransferRadio.setChecked(false);
                        cardRadio.setChecked(false);
                        // COD hides and clears the transport option, and choosing transport clears
                        // COD, so the two are never checked together.
                        transportLayout.setVisibility(View.GONE);
                        transportRadio.setChecked(false);
                    } else if (itemId == cardRadio.getId()) {
                        CheckOutMain.placeOrderUtils.payType = "CARD";
                        cardRadio.setChecked(true);
                        codRadio.setChecked(false);
                        bankTransferRadio.setChecked(false);
                    }

                }
            }
        };
        bankTransferRadio.setOnCheckedChangeListener(payChangeListener);
        cardRadio.setOnCheckedChangeListener(payChangeListener);
        codRadio.setOnCheckedChangeListener(payChangeListener);
        // Same single-choice handling for the delivery group, storing COURIER, TRANSPORT or PICKUP
        // as shippType.
        CompoundButton.OnCheckedChangeListener courierChangeListener = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("CHECK_DEBUG", "Call Courier Radio event : " + isChecked);
                int itemId = buttonView.getId();
                if (isChecked) {
                    if (itemId == courierRadio.getId()) {
                        CheckOutMain.placeOrderUtils.shippType = "COURIER";
                        courierRadio.setChecked(true);
                        pickupRadio.setChecked(false);
                        transportRadio.setChecked(false);
                    } else if (itemId == transportRadio.getId()) {
                        CheckOutMain.placeOrderUtils.shippType = "TRANSPORT";
                        transportRadio.setChecked(true);
                        pickupRadio.setChecked(false);
                        courierRadio.setChecked(false);
                        if(codRadio.isChecked())
                            codRadio.setChecked(false);
                    } else if (itemId == pickupRadio.getId()) {
                        CheckOutMain.placeOrderUtils.shippType = "PICKUP";
                        pickupRadio.setChecked(true);
                        transportRadio.setChecked(false);
                        courierRadio.setChecked(false);
                    }

                }
            }
        };
        courierRadio.setOnCheckedChangeListener(courierChangeListener);
        pickupRadio.setOnCheckedChangeListener(courierChangeListener);
        transportRadio.setOnCheckedChangeListener(courierChangeListener);
        setPaymentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each group passes only when one of its buttons is checked and its stored code is
                // non-null. The messages are appended in order, so when both groups fail the toast
                // shows the courier message followed by the payment message.
                boolean shippType = false, payType = false;
                String errorMsg = "";
                if (courierRadio.isChecked() || transportRadio.isChecked() || pickupRadio.isChecked()) {
                    shippType = true;
                }
                boolean courierChecked = shippType;

                Log.i("TMP_LOG", " check Courier " + shippType);
                if (shippType) {
                    if (CheckOutMain.placeOrderUtils.shippType == null) {
                        shippType = false;
                        errorMsg = "Please Select Courier type";
                    }
                } else {
                    errorMsg = "Please Select Courier type";
                }

                if (bankTransferRadio.isChecked() || codRadio.isChecked() || cardRadio.isChecked()) {
                    payType = true;
                }
                Log.i("TMP_LOG", " check Payment " + courierChecked);
                if (payType) {
                    if (CheckOutMain.placeOrderUtils.payType == null) {
                        payType = false;
                        errorMsg += "Please Select Payment type";
                    }
                } else {
                    errorMsg += "Please Select Payment type";
                }

                if (shippType && payType) {
                    // Added with a back stack entry tagged "CheckSummery", so back returns to this
                    // screen.
                    PublicMethod.loadFragmentWithStack(getActivity(), R.id.container_checkout, new CheckSummery(), "CheckSummery");
                } else {
                    Toast.makeText(HomeActivity._Context, errorMsg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Restores the checked buttons from the codes stored on the order object. COD, TRANSPORT and
     * PICKUP are restored only when the shipping country is "INDIA", and the India-only layouts
     * are hidden for any other country.
     */
    private void setValue() {


        if (CheckOutMain.placeOrderUtils.payType != null) {
            if (!CheckOutMain.placeOrderUtils.payType.trim().isEmpty()) {
                if (CheckOutMain.placeOrderUtils.payType.equals("MENUAL"))
                    bankTransferRadio.setChecked(true);
                else if (CheckOutMain.placeOrderUtils.payType.equals("CARD"))
                    cardRadio.setChecked(true);
                else if (CheckOutMain.placeOrderUtils.payType.equals("COD") && CheckOutMain.placeOrderUtils.getShippDetailsObj().country.equals("INDIA"))
                    codRadio.setChecked(true);
            }
        }
        if (CheckOutMain.placeOrderUtils.shippType != null) {
            if (!CheckOutMain.placeOrderUtils.shippType.isEmpty()) {
                if (CheckOutMain.placeOrderUtils.shippType.equals("COURIER"))
                    courierRadio.setChecked(true);
                else if (CheckOutMain.placeOrderUtils.shippType.equals("TRANSPORT") && CheckOutMain.placeOrderUtils.getShippDetailsObj().country.equals("INDIA"))
                    transportRadio.setChecked(true);
                else if (CheckOutMain.placeOrderUtils.shippType.equals("PICKUP") && CheckOutMain.placeOrderUtils.getShippDetailsObj().country.equals("INDIA"))
                    pickupRadio.setChecked(true);
            }
        }
        // Hides the layouts even when nothing was restored, because the listeners that otherwise
        // control their visibility only run after a button is checked.
        if (!CheckOutMain.placeOrderUtils.getShippDetailsObj().country.equals("INDIA")) {
            transportLayout.setVisibility(View.GONE);
            pickupLayout.setVisibility(View.GONE);
            codLayout.setVisibility(View.GONE);
        }
    }


}
