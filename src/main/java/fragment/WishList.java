/*
 * Loads the logged-in user's wishlist from the server when the view is created and shows it in a
 * grid. The screen has a back button, and the HomeActivity bottom menu is hidden while the
 * fragment is in the foreground. Only one request is sent per view creation, and nothing here
 * reloads it later.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.WishListAdapter;
import adapter.FormParams;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calratia.HomeActivity;
import com.calratia.R;

import gson.WishHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class WishList extends Fragment {

    public FragmentActivity activity;
    public AppPref prefs;
    public TextView noDataText;
    public GridView wishGrid;
    public WishListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container applies layout parameters from the XML root.
        View view = inflater.inflate(R.layout.wish_list, null);

        prefs = new AppPref(getActivity());
        activity = getActivity();
        initView(view);

        if (PublicMethod.isNetworkConnected(activity)) {

            callWishList();

        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        return view;
    }

    private void initView(View view) {

        noDataText = view.findViewById(R.id.txt_no_data);
        wishGrid = view.findViewById(R.id.list_wish);
        ImageView go_back = view.findViewById(R.id.go_back);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HomeActivity._Activity.onBackPressed();
            }
        });

    }

    /**
     * Requests the wishlist using only the stored login id; unlike WalletHistory, it sends no
     * password. Each success replaces the grid's adapter.
     */
    public void callWishList() {

        YukiApiInterface yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);

        HashMap<String, String> hashMap = new HashMap<>();
        // The request is tagged with the list type "User WISHLIST" alongside the security entry.
        FormParams.putSecurityAndParam(hashMap, "SECURITY", "listType", "User WISHLIST");
        hashMap.put("LoginID", prefs.getData(AppPref.Login_Id));

        PublicMethod.PleaseWaitDialogShow(activity);

        Call<WishHelper> call = yukiApiInterface.LIST_ALL_WISHLIST(hashMap);
        call.enqueue(new Callback<WishHelper>() {
            @Override
            public void onResponse(Call<WishHelper> call, Response<WishHelper> response) {

                Log.i("CALL", "onResponse: ");
                try {

                    // The dialog is dismissed first, so every early return and the catch path
                    // leave no wait dialog showing.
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

                    // The status text must equal "true" exactly; otherwise the server's msg is
                    // shown as a toast.
                    if (response.body().status.equals("true")) {
                        adapter = new WishListAdapter(getActivity(), response.body().data);
                        wishGrid.setAdapter(adapter);
                    } else
                        Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();

                    // This runs whatever the status was. An empty list only makes the no-data text
                    // visible, and a null list throws into the catch.
                    if (response.body().data.size() == 0)
                        noDataText.setVisibility(View.VISIBLE);

                } catch (Exception e) {

                    PublicMethod.dismissDialog();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<WishHelper> call, Throwable t) {

                Log.i("CALL", "onFailure: ");
                PublicMethod.dismissDialog();
                if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                t.printStackTrace();

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu is hidden on every resume and restored in onPause, the same way as in
        // TrackOrder.
        HomeActivity.bottom_menu.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeActivity.bottom_menu.setVisibility(View.VISIBLE);
    }
}
