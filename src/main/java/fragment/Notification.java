/*
 * Shows stored notifications in a ListView, parsing them from one AppPref string when the view is
 * built. When resumed, it also selects the notification item of HomeActivity's bottom menu and
 * passes the current cart count to HomeActivity.setCardNoItem.
 */
package fragment;

import adapter.NotificationAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calratia.HomeActivity;
import com.calratia.R;

import gson.CartListResponse;

import helper.CartServer;
import helper.NotificationHelper;

import java.util.ArrayList;

import util.AppPref;

public class Notification extends Fragment {
    public ListView listView;
    public TextView noDataText;
    public final ArrayList notificationList = new ArrayList();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_layout, null);
        initView(view);
        setList();
        return view;
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.list_notification);
        noDataText = view.findViewById(R.id.txt_no_data);
    }

    private void setList() {
        // Reads the "notificationList" entry and empties the separate "notification" entry before
        // parsing.
        AppPref pref = new AppPref(getActivity());
        String notification = pref.getData("notificationList");
        pref.saveData("notification", "");
        // a view made again lists the entries once, not after those of the old view
        notificationList.clear();
        // The string "null" and the empty string both mean no notifications. The adapter is then
        // never set, and the no-data text is shown below.
        if (notification.equals("null") || notification.equals("")) {
        } else {
            // entries are comma separated, fields within an entry are separated by " : "
            String[] listItems = notification.split(",");
            for (int i = 0; i < listItems.length; i++) {
                // Each entry needs at least four parts: "a : b : c : d" becomes
                // NotificationHelper(a, b, c, d), and any extra parts are ignored. An entry with
                // fewer parts makes the index throw, and nothing here catches that.
                String[] eachNotification = listItems[i].split(" : ");
                notificationList.add(new NotificationHelper(eachNotification[0], eachNotification[1],
                        eachNotification[2], eachNotification[3]));
            }
            NotificationAdapter adapter = new NotificationAdapter(getActivity(), notificationList);
            listView.setAdapter(adapter);
        }
        if (notificationList.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The selection is set only when another item is selected, so a menu that is already
        // correct is left untouched.
        if (HomeActivity.bottom_menu.getSelectedItemId() != R.id.bottom_notification) {
            HomeActivity.bottom_menu.setSelectedItemId(R.id.bottom_notification);
        }
        // -1 is passed when CartServer holds no cart response. Otherwise the size of its cart list
        // is passed.
        int cartCount = -1;
        CartListResponse cartListResponse = CartServer.cartListResponse;
        if (cartListResponse != null) {
            cartCount = cartListResponse.cart.size();
        }
        HomeActivity.setCardNoItem(cartCount);
    }
}
