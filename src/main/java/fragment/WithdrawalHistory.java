/*
 * Fragment screen that lists the user's withdrawal requests and lets them submit a new withdrawal
 * amount. onCreateView inflates the layout, caches the activity and preferences, binds views in
 * initView, wires listeners in setClick, and loads the history once if the network is up. The two
 * spinners store their choices in limitValue and statusValue, which callWithdrawalHistory sends
 * with each request; a spinner change refetches only after withdrawalAdapter has been set by a
 * successful load. Submit checks the amount and calls callWithdrawalRequest. Every network path
 * dismisses the wait dialog shown before the request.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.WithdrawalHistoryAdapter;
import adapter.FormParams;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calratia.R;

import gson.WithdrawalHistoryHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class WithdrawalHistory extends Fragment {

    /**
     * Set in onCreateView and used as the context for the spinner adapters, dialogs and list
     * adapter, so it is null until onCreateView runs.
     */
    public FragmentActivity activity;
    public Button submitButton;
    public LinearLayout withdrawalLayout;
    public EditText amountField;
    public ListView withdrawalListView;
    public TextView noDataText;
    public Spinner statusSpinner, limitSpinner;
    public ArrayAdapter statusAdapter, limitAdapter;
    public WithdrawalHistoryAdapter withdrawalAdapter;
    public AppPref appPref;
    /**
     * Entry order matters: the limit listener sends position + 1, so "Last Week" at position 1
     * becomes limit "2".
     */
    public final String[] limitSource = {"Last 10 Record", "Last Week", "Last 15 Day", "Last 3 Month", "Last 6 Month", "Last 1 Year"};
    /**
     * Positions map to status codes in the status listener: 0 to "", 1 to "C", 2 to "P", 3 to "X".
     */
    public final String[] statusSource = {"Select Status", "Complete", "Pending", "cancel"};
    /**
     * The defaults match the first entry of each spinner: limit "1" for "Last 10 Record" and the
     * empty status for "Select Status".
     */
    public String limitValue="1", statusValue="";

    /**
     * Must run after activity is assigned, because both ArrayAdapters take it as their context.
     */
    private void initView(View v) {
        submitButton = v.findViewById(R.id.btn_submit);
        amountField = v.findViewById(R.id.edt_amount);
        withdrawalLayout = v.findViewById(R.id.li_withdrawal);
        withdrawalListView = v.findViewById(R.id.list_withdrawal_his);
        noDataText = v.findViewById(R.id.txt_no_data);
        statusSpinner = v.findViewById(R.id.spinner_status);
        limitSpinner = v.findViewById(R.id.spinner_limit);

        statusAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, statusSource);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);

        limitAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, limitSource);
        limitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        limitSpinner.setAdapter(limitAdapter);
    }

    /**
     * Turns server HTML into styled text whose anchor tags stay clickable and whose plain URLs,
     * emails and numbers (as chosen by linkifyMask) also become links.
     */
    public static Spannable linkifyHtml(String html, int linkifyMask) {
        Spanned text = Html.fromHtml(html);
        URLSpan[] currentSpans = text.getSpans(0, text.length(), URLSpan.class);

        SpannableString buffer = new SpannableString(text);
        Linkify.addLinks(buffer, linkifyMask);

        // Restore the links that came from the HTML markup
        for (URLSpan span : currentSpans) {
            int end = text.getSpanEnd(span);
            int start = text.getSpanStart(span);
            buffer.setSpan(span, start, end, 0);

        }
        return buffer;
    }

    private void setClick() {


        // The spinner also reports its first selection during layout. withdrawalAdapter is still
        // null then, so that call only records the value and does not start a second request next
        // to the one from onCreateView.
        limitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (withdrawalAdapter == null) {
                    // For example, choosing "Last 3 Month" at position 3 sets limitValue to "4".
                    limitValue = String.valueOf(position + 1);
                } else {
                    limitValue = String.valueOf(position + 1);
                    callWithdrawalHistory();
                }
                Log.e("limitposition",""+limitValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same gating as the limit spinner: the status code is always updated, but a refetch
        // happens only once a list has been loaded.
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Logs the value from before this selection, because it runs before the update.
                Log.e("Sposition",""+statusValue);
                if (withdrawalAdapter == null) {
                    if (position == 0) {
                        statusValue = "";
                    } else if (position == 1) {
                        statusValue = "C";
                    } else if (position == 2) {
                        statusValue = "P";
                    } else if (position == 3) {
                        statusValue = "X";
                    }
                } else {
                    if (position == 0) {
                        statusValue = "";
                    } else if (position == 1) {
                        statusValue = "C";
                    } else if (position == 2) {
                        statusValue = "P";
                    } else if (position == 3) {
                        statusValue = "X";
                    }
                    callWithdrawalHistory();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only amount shows an error on the field and sends nothing.
                // Otherwise the trimmed text is sent by callWithdrawalRequest.
                if (amountField.getText().toString().trim().equals(""))
                    amountField.setError("Enter Amount");
                else
                    callWithdrawalRequest();
            }
        });
    }

    public void callWithdrawalHistory() {
        // Builds a form map with the login id and password from AppPref plus the current limit and
        // status, then shows the wait dialog before the asynchronous request starts.
        YukiApiInterface apiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
        HashMap<String, String> stringMap = new HashMap<>();
        FormParams.putSecurityAndParam(stringMap, "SECURITY", "listType", "Withdrawal-Request-History");
        stringMap.put("LoginID", appPref.getData(AppPref.Login_Id));
        stringMap.put("PWD", appPref.getData(AppPref.PWD));
        stringMap.put("limit", limitValue);
        stringMap.put("status", statusValue);
        PublicMethod.PleaseWaitDialogShow(activity);
        apiInterface.LIST_ALL_WITHDRAWAL_HISTORY(stringMap).enqueue(new Callback<WithdrawalHistoryHelper>() {
            @Override
            public void onResponse(Call<WithdrawalHistoryHelper> call, Response<WithdrawalHistoryHelper> response) {
                Log.i("CALL", "onResponse: ");
                try {
                    PublicMethod.dismissDialog();
                    // The dialog is dismissed first, so the early returns for an unsuccessful
                    // response or an empty body still remove it.
                    if (!response.isSuccessful()) {
                        Log.i("CALL", "isSuccessful");
                        return;
                    }
                    if (response.body() == null) {
                        Log.i("CALL", "onResponse");
                        return;
                    }
                    Log.i("CALL", "onResponse: body not null->" + response.body());
                    if (response.body().status.equals("true")) {
                        // The server's request flag decides whether the withdrawal form is shown:
                        // "OFF" hides it, and any other value shows it.
                        if (response.body().request.equals("OFF")) {
                            withdrawalLayout.setVisibility(View.GONE);
                        } else {
                            withdrawalLayout.setVisibility(View.VISIBLE);
                        }
                        // A new adapter replaces the list on every successful fetch. A non-null
                        // adapter is also what lets later spinner changes trigger a refetch.
                        withdrawalAdapter = new WithdrawalHistoryAdapter(activity, response.body().data);
                        withdrawalListView.setAdapter(withdrawalAdapter);

                    } else {
                        Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();
                    }
                    // This runs whatever the status string is, so the empty-data message follows
                    // the size of data even after a false status.
                    if (response.body().data.size() == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                    } else {
                        noDataText.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    PublicMethod.dismissDialog();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<WithdrawalHistoryHelper> call, Throwable t) {
                Log.i("CALL", "onFailure: ");
                PublicMethod.dismissDialog();
                // getActivity is checked because the fragment may have been detached by the time
                // the callback arrives.
                if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }

    public void callWithdrawalRequest() {
        // Sends the login data and the trimmed amount. The history list is not reloaded
        // afterwards; it changes only on the next history call.
        YukiApiInterface apiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
        HashMap<String, String> stringMap = new HashMap<>();
        FormParams.putSecurityAndParam(stringMap, "SECURITY", "formType", "WITHDRAWAL-REQUEST");
        stringMap.put("LoginID", appPref.getData(AppPref.Login_Id));
        stringMap.put("PWD", appPref.getData(AppPref.PWD));
        stringMap.put("amount", amountField.getText().toString().trim());
        PublicMethod.PleaseWaitDialogShow(activity);
        apiInterface.Add_WITHDRAWAL_REQUEST(stringMap).enqueue(new Callback<WithdrawalHistoryHelper>() {
            @Override
            public void onResponse(Call<WithdrawalHistoryHelper> call, Response<WithdrawalHistoryHelper> response) {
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
                    }
                    Log.i("CALL", "onResponse: body not null->" + response.body());
                    if (response.body().status.equals("true")) {


                        // On success the server message is shown in a custom full-width dialog.
                        // Its HTML goes through linkifyHtml, and LinkMovementMethod makes the
                        // links respond to taps.
                        final Dialog dialog = new Dialog(activity);

                        dialog.setContentView(R.layout.dialog_withdrawal);

                        TextView text = dialog.findViewById(R.id.tv_msg);

                        text.setText(linkifyHtml(response.body().msg, Linkify.ALL));

                        text.setMovementMethod(LinkMovementMethod.getInstance());


                        // The window size is set after setContentView, so the dialog spans the
                        // screen width while its height fits the message.
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        TextView button = dialog.findViewById(R.id.btn_ok);

                        // Dismissing through OK also clears the amount field, so the same amount
                        // is not resubmitted by accident.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                amountField.setText("");
                            }
                        });
                        dialog.show();

                    } else {
                        // A false status shows the server's message in a plain alert whose OK
                        // button also clears the amount.
                        AlertDialog alertDialog = new AlertDialog.Builder(
                                activity).create();

                        // Setting Dialog Message
                        alertDialog.setMessage(response.body().msg);
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                                "OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        amountField.setText("");
                                    }
                                });
                        // Showing Alert Message
                        alertDialog.show();
                    }


                } catch (Exception e) {
                    // Any exception while building the dialogs, such as a null msg, is caught
                    // here, and the wait dialog is dismissed again.
                    PublicMethod.dismissDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<WithdrawalHistoryHelper> call, Throwable t) {
                Log.i("CALL", "onFailure: ");
                PublicMethod.dismissDialog();
                if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // appPref and activity are set before initView and setClick, because the adapters and the
        // network calls read them.
        View view = inflater.inflate(R.layout.withdrawal_history, container, false);
        appPref = new AppPref(getActivity());
        activity = getActivity();
        initView(view);
        setClick();
        // The connectivity check guards only this first load. Later spinner and submit requests go
        // out without it and rely on onFailure.
        if (PublicMethod.isNetworkConnected(activity)) {
            callWithdrawalHistory();
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        return view;

    }
}
