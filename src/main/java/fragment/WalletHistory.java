/*
 * Shows the logged-in user's wallet history in a list, filtered by a time range and a status
 * chosen from two spinners. onCreateView loads the list once if a network is available. After
 * that, each spinner change maps its position to a request code and reloads through
 * callMyWalletHistory. The adapter field doubles as a flag: it stays null until the first
 * successful response, and until then spinner changes only record their value without sending a
 * request.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.WalletHistoryAdapter;
import adapter.FormParams;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calratia.R;

import gson.WalletHistoryHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class WalletHistory extends Fragment {

    public AppPref prefs;
    public LinearLayout tempLayout;
    public ListView historyList;
    public TextView noDataText;
    public WalletHistoryAdapter adapter;
    public FragmentActivity activity;
    public Spinner statusSpinner, limitSpinner;
    /**
     * Position i is sent as limit i + 1, so "Last 10 Record" sends "1" and "Last 1 Year" sends
     * "6". Reordering the entries therefore changes the codes sent.
     */
    public final String[] limitSpinnerList = {"Last 10 Record", "Last Week", "Last 15 Day", "Last 3 Month", "Last 6 Month", "Last 1 Year"};
    /**
     * Positions map to status codes in setClick: 0 sends an empty status, 1 sends "C", 2 sends "P"
     * and 3 sends "X".
     */
    public final String[] statusSpinnerList = {"Select Status", "Complete", "Pending", "cancel"};
    public ArrayAdapter statusAdapter, limitAdapter;
    /**
     * The defaults match the first entry of each spinner, so the first request asks for limit "1"
     * with no status.
     */
    public String limitValue = "1", statusValue = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_history, container, false);

        prefs = new AppPref(getActivity());
        activity = getActivity();
        initView(view);
        setClick();
        if (PublicMethod.isNetworkConnected(activity)) {

            callMyWalletHistory();
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        return view;
    }

    private void initView(View view) {

        tempLayout = view.findViewById(R.id.li_temp);
        historyList = view.findViewById(R.id.list_wallet_his);
        noDataText = view.findViewById(R.id.txt_no_data);
        statusSpinner = view.findViewById(R.id.spinner_status);
        limitSpinner = view.findViewById(R.id.spinner_limit);

        statusAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, statusSpinnerList);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);

        limitAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, limitSpinnerList);
        limitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        limitSpinner.setAdapter(limitAdapter);
    }

    private void setClick() {

        // Android fires onItemSelected once when the spinner is first laid out. With adapter still
        // null, that call only stores the value, which avoids a second request on top of the one
        // from onCreateView.
        limitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (adapter == null) {
                    // For example, picking "Last 3 Month" at position 3 sets limitValue to "4".
                    limitValue = String.valueOf(position + 1);
                } else {
                    limitValue = String.valueOf(position + 1);
                    callMyWalletHistory();
                }
                Log.e("limitposition", limitValue);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Sposition", statusValue);
                if (adapter == null) {
                    if (position == 0) statusValue = "";
                    else if (position == 1) statusValue = "C";
                    else if (position == 2) statusValue = "P";
                    else if (position == 3) statusValue = "X";
                } else {
                    // For example, picking "Pending" at position 2 sets "P" and reloads with the
                    // current limit.
                    if (position == 0) statusValue = "";
                    else if (position == 1) statusValue = "C";
                    else if (position == 2) statusValue = "P";
                    else if (position == 3) statusValue = "X";
                    callMyWalletHistory();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sends the current limitValue and statusValue along with the stored login id and password.
     * Each success replaces the list's adapter, so results are never appended.
     */
    public void callMyWalletHistory() {

        YukiApiInterface yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);

        HashMap<String, String> hashMap = new HashMap<>();
        // The map receives the "SECURITY" key and the "listType" value "Wallet-History" through
        // FormParams.putSecurityAndParam.
        FormParams.putSecurityAndParam(hashMap, "SECURITY", "listType", "Wallet-History");
        hashMap.put("LoginID", prefs.getData(AppPref.Login_Id));
        hashMap.put("PWD", prefs.getData(AppPref.PWD));
        hashMap.put("limit", limitValue);
        hashMap.put("status", statusValue);


        // The wait dialog is dismissed on every callback path, including the catch block.
        PublicMethod.PleaseWaitDialogShow(activity);

        Call<WalletHistoryHelper> call = yukiApiInterface.LIST_ALL_WALLET_HISTORY(hashMap);
        call.enqueue(new Callback<WalletHistoryHelper>() {
            @Override
            public void onResponse(Call<WalletHistoryHelper> call, Response<WalletHistoryHelper> response) {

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

                    // The status field is compared as text with "true". Otherwise the server's msg
                    // is shown as a toast and any previous adapter stays in place.
                    if (response.body().status.equals("true")) {
                        adapter = new WalletHistoryAdapter(activity, response.body().data);
                        historyList.setAdapter(adapter);
                    } else
                        Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();

                    // This check runs whatever the status was. An empty data list shows the
                    // no-data text and hides tempLayout, and any other list reverses that; a null
                    // data list throws and is caught below.
                    if (response.body().data.size() == 0) {

                        noDataText.setVisibility(View.VISIBLE);
                        tempLayout.setVisibility(View.GONE);

                    } else {

                        noDataText.setVisibility(View.GONE);
                        tempLayout.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {

                    PublicMethod.dismissDialog();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<WalletHistoryHelper> call, Throwable t) {

                Log.i("CALL", "onFailure: ");
                PublicMethod.dismissDialog();
                // The activity null check skips the toast when the fragment is already detached.
                if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                t.printStackTrace();

            }
        });

    }
}
