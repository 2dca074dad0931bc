/*
 * Lists the logged-in user's orders, fetched from the server, in a ListView, and hides
 * HomeActivity's bottom menu while the list is shown. onCreateView sets the pref and activity
 * fields before the request, because callMyOrder reads both. The request is sent only when the
 * network is connected. Its response fills the list through MyOrderAdapter or shows the server's
 * message, and an empty data list reveals the no-data text.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.MyOrderAdapter;
import adapter.FormParams;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calratia.HomeActivity;
import com.calratia.R;

import gson.MyOrderHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class MyOrder extends Fragment {
    public FragmentActivity activity;
    public ListView orderList;
    public TextView noDataText;
    public AppPref pref;

    public MyOrder() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_order_list, null);
        // Both fields are needed by callMyOrder: pref supplies the login id, and activity hosts
        // the wait dialog and the adapter.
        pref = new AppPref(getActivity());
        activity = getActivity();
        initView(view);
        if (PublicMethod.isNetworkConnected(activity)) {
            callMyOrder();
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
        return view;
    }

    private void initView(View view) {
        noDataText = view.findViewById(R.id.txt_no_data);
        orderList = view.findViewById(R.id.list_my_order);
        ImageView back = view.findViewById(R.id.go_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through HomeActivity's static _Activity reference, not through this
                // fragment's own host.
                HomeActivity._Activity.onBackPressed();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause: the menu is hidden while this screen is active and shown again when
        // it pauses.
        HomeActivity.bottom_menu.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeActivity.bottom_menu.setVisibility(View.VISIBLE);

    }

    /**
     * Sends listType "MY ORDERS" with the stored login id. The wait dialog stays up until a
     * callback dismisses it.
     */
    public void callMyOrder() {
        YukiApiInterface yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        FormParams.putSecurityAndParam(map, "SECURITY", "listType", "MY ORDERS");
        map.put("LoginID", pref.getData(AppPref.Login_Id));
        PublicMethod.PleaseWaitDialogShow(activity);

        Call<MyOrderHelper> call = yukiApiInterface.LIST_ALL_MYORDER(map);
        call.enqueue(new Callback<MyOrderHelper>() {
            @Override
            public void onResponse(Call<MyOrderHelper> call, Response<MyOrderHelper> response) {
                Log.i("CALL", "onResponse: ");
                try {
                    PublicMethod.dismissDialog();

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("CALL", "onResponse: body not null->" + response.body());
                            if (response.body().status.equals("true")) {
                                // The adapter is built on the activity captured in onCreateView,
                                // not on a fresh getActivity().
                                MyOrderAdapter adapter = new MyOrderAdapter(activity, response.body().data);
                                orderList.setAdapter(adapter);
                            } else {
                                Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();
                            }
                            // Checked after the status branch, so an empty list shows the no-data
                            // text whatever the status was. The shown code only ever makes this
                            // text visible and never hides it.
                            if (response.body().data.size() == 0) {
                                noDataText.setVisibility(View.VISIBLE);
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
            public void onFailure(Call<MyOrderHelper> call, Throwable t) {
                Log.i("CALL", "onFailure: ");
                PublicMethod.dismissDialog();
                // getActivity() is null after detaching, so the toast is skipped then.
                if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                t.printStackTrace();

            }

        });
    }
}
