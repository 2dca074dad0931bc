/*
 * Shows the order summary at checkout and places the order when the confirm button is pressed. On
 * view creation it asks the shared CheckOutMain.placeOrderUtils to store and calculate the order.
 * Its done callback then fills the cart list, and after that the amount labels, from fields on
 * that same object. Confirm first checks that the grand total is above zero and that the network
 * is up, then picks a path by payType: COD and MENUAL go through placeCodOrderFinal and end on
 * HomePage, and any other type goes through placeTransactionOrder1 to PayUFragment. Each request
 * shows a wait dialog that its finish callback dismisses, and CheckOutMain.placeOrderUtils must be
 * set before this fragment's view is created.
 */
package fragment;

import adapter.SummeryAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calratia.R;

import gson.CartListResponse;
import gson.FinalCheckResponse;
import gson.TransactionHelper;

import helper.PlaceOrderUtils;

import java.util.ArrayList;
import java.util.List;

import util.AppPref;
import util.PublicMethod;

public class CheckSummery extends Fragment implements View.OnClickListener {
/**
 * Preferences helper built in onCreateView; used to save the "directsummery" flag once an order
 * request succeeds.
 */
public AppPref appPref;
    public TextView totalText,estimShipText,codChargeText,grandTotalText,gstText,paymentLabelText,transAmountText;
    public AppCompatButton  confirmButton;
    /**
     * Charge shown beside the payment label; set only by setValue, from whichever payType branch
     * it takes.
     */
    public String chargeAmount;
    public ListView summaryList;
    public SummeryAdapter summaryAdapter;
List<CheckSummery> volume = new ArrayList<>();
    /**
     * Activity captured in onCreateView and used for toasts inside the network callbacks.
     */
    public FragmentActivity hostActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summery, container, false);
        appPref=new AppPref(getActivity());
        hostActivity = getActivity();
        // Views are bound before setList, since its callback writes into summaryList and the
        // amount labels.
        initView(view);
        setList();
        return view;
    }

    private void initView(View view) {
        confirmButton = view.findViewById(R.id.btn_confirm_order);
        summaryList = view.findViewById(R.id.list_check_summery);
        totalText=view.findViewById(R.id.txt_summ_total);
        estimShipText = view.findViewById(R.id.txt_summ_estim_ship);
        codChargeText = view.findViewById(R.id.txt_summ_cod);
        grandTotalText = view.findViewById(R.id.txt_summ_grand_total);
        gstText = view.findViewById(R.id.txt_summ_gst);
        paymentLabelText = view.findViewById(R.id.txt_summ_payment);
        transAmountText = view.findViewById(R.id.txt_trans_amount);
        confirmButton.setOnClickListener(this);
    }

    private void setList() {
        PublicMethod.PleaseWaitDialogShow(getContext());
        CheckOutMain.placeOrderUtils.OrderDataStoreNCalculateFetch(new PlaceOrderUtils.OrderDataMangeResponse() {
            @Override
            public void done(Object object) {
                // The object passed to done is cast to CartListResponse; any other type would
                // throw ClassCastException here.
                CartListResponse response = (CartListResponse) object;
                summaryAdapter = new SummeryAdapter(getActivity(), response.cart);
                summaryList.setAdapter(summaryAdapter);
                // Called only after setAdapter, so the list already has its adapter when it is
                // passed on.
                PublicMethod.setListViewHeightBasedOnItems(summaryList);
                // Amounts are read here, after the calculation callback, so the labels show the
                // values it produced.
                setValue();
            }

            @Override
            public void finish() {
                PublicMethod.dismissDialog();
            }

            @Override
            public void issue(String message) {
                Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Renders the labels from the current placeOrderUtils values.
     */
    private void setValue() {
        totalText.setText("\u20B9 "+CheckOutMain.placeOrderUtils.subTotal);
        estimShipText.setText("\u20B9 "+CheckOutMain.placeOrderUtils.shipp_charges);
        // payType picks the charge. COD with COD_charges "40" shows "COD Charge" and "₹ 40".
        // MENUAL and WASTMONEY-WESTERNUNION show "Transaction Charge" with "0". Any other type
        // shows pay_charges.
        if(CheckOutMain.placeOrderUtils.payType.equals("COD"))
        {
            paymentLabelText.setText("COD Charge");
            chargeAmount=CheckOutMain.placeOrderUtils.COD_charges;
        }
        else  if(CheckOutMain.placeOrderUtils.payType.equals("MENUAL")||CheckOutMain.placeOrderUtils.payType.equals("WASTMONEY-WESTERNUNION"))
        {
            paymentLabelText.setText("Transaction Charge");
            chargeAmount="0";
        }
        else{
            paymentLabelText.setText("Transaction Charge");
            chargeAmount=CheckOutMain.placeOrderUtils.pay_charges;
        }
        // Whichever branch ran, the chosen charge goes into the same label.
        codChargeText.setText("\u20B9 "+chargeAmount);
        gstText.setText("\u20B9 "+CheckOutMain.placeOrderUtils.Gst_amt);
        // The grand total is shown twice, in the grand total label and in the transaction amount
        // label.
        grandTotalText.setText("\u20B9 "+CheckOutMain.placeOrderUtils.GrandTotal);
        transAmountText.setText("\u20B9 "+CheckOutMain.placeOrderUtils.GrandTotal);
    }

    @Override
    public void onClick(View v) {
        // GrandTotal is a string parsed here. "0" or "0.00" gives 0.0 and leads to the error
        // toast, while a non-numeric or null value throws instead of reaching either branch.
        if (Double.parseDouble(CheckOutMain.placeOrderUtils.GrandTotal) > 0) {
            if (PublicMethod.isNetworkConnected(hostActivity)) {
                // Only COD and MENUAL take the direct placement path; WASTMONEY-WESTERNUNION,
                // though shown with a zero charge, goes to the transaction path below.
                if (CheckOutMain.placeOrderUtils.payType.equals("COD")||CheckOutMain.placeOrderUtils.payType.equals("MENUAL")) {
                    PublicMethod.PleaseWaitDialogShow(getContext());
                    CheckOutMain.placeOrderUtils.placeCodOrderFinal(new PlaceOrderUtils.OrderDataMangeResponse() {
                        @Override
                        public void done(Object object) {
                            FinalCheckResponse response = (FinalCheckResponse) object;
                            // Only the exact string "true" counts as placed. Any other status
                            // shows mailmsg in a dialog that cannot be cancelled, only closed with
                            // OK.
                            if (response.status.equals("true")) {
                               Toast.makeText(hostActivity, response.msg, Toast.LENGTH_SHORT).show();
                            } else {
                                new AlertDialog.Builder(getActivity()).setCancelable(false)
                                        .setMessage(response.mailmsg)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                // a refused order keeps its checkout, so the user can change it
                                return;
                            }
                            // Runs for a placed order. The flag is saved and the shared order
                            // state is destroyed, then HomePage replaces this fragment.
                            appPref.saveData("directsummery","true");
                            CheckOutMain.placeOrderUtils.destroy();
                            Bundle bundle = new Bundle();
                            bundle.putString("response.body()", response.orderSummury);
                            HomePage homePage = new HomePage();
                            // HomePage is put into the main fragment container with the back-stack
                            // tag "HomePage".
                            PublicMethod.loadFragmentWithStack(getActivity(), R.id.container_fragment_main, homePage, "HomePage");
                        }
                        @Override
                        public void finish() {
                            PublicMethod.dismissDialog();
                        }

                        @Override
                        public void issue(String message) {
                            Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                else {
                    PublicMethod.PleaseWaitDialogShow(getContext());
                    CheckOutMain.placeOrderUtils.placeTransactionOrder1(new PlaceOrderUtils.OrderDataMangeResponse() {
                        @Override
                        public void done(Object object) {
                            TransactionHelper transactionHelper = (TransactionHelper) object;
                            // The "directsummery" flag is saved as "false" here, against "true" on
                            // the direct placement path, before the payment screen opens.
                            appPref.saveData("directsummery","false");
                            // PayUFragment receives the same placeOrderUtils instance, which this
                            // path does not destroy, so the payment screen works on the calculated
                            // order.
                            PayUFragment payUFragment = new PayUFragment(CheckOutMain.placeOrderUtils);
                            PublicMethod.loadFragmentWithStack(getActivity(), R.id.container_fragment_main, payUFragment, "PayU");
                        }

                        @Override
                        public void finish() {
                            PublicMethod.dismissDialog();
                        }

                        @Override
                        public void issue(String message) {
                            Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
                        }
                    });
            }
            } else {
                // Offline: no request is made and no wait dialog is shown.
                Toast.makeText(hostActivity.getApplicationContext(), "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when the parsed grand total is zero or negative.
            Toast.makeText(hostActivity.getApplicationContext(), "Error Cart Amount is 0.", Toast.LENGTH_SHORT).show();
        }
    }
}
