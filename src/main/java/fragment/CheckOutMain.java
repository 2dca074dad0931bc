/*
 * Hosts the checkout flow. Each time its view is created it makes a fresh PlaceOrderUtils in a
 * static field that the step fragments read and write, then loads CheckDelivery into the inner
 * checkout container. The other static fields are shared state that these fragments can read.
 * While this fragment is resumed the activity's bottom menu is hidden, and it is shown again on
 * pause.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calratia.HomeActivity;
import com.calratia.R;

import helper.PlaceOrderUtils;

import util.PublicMethod;

public class CheckOutMain extends Fragment {
    public ImageView backButton;


    public static String sFname, sLname, sAddress, sState, sContact, sSEmail, sCity, sPin, sGst;
    public static String countryId, countryName;
    public static int sCountry, sRef;
    public static String bAddress, bFname, bLname, bState, bContact, bCity, bPin;
    public static int bCountry;

    public static PlaceOrderUtils placeOrderUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.check_out_fragment, null, false);
        // A new object each time, so choices from any earlier checkout are not carried over.
        placeOrderUtils = new PlaceOrderUtils(HomeActivity._Context);
        initView(v);
        setClick();
        // Loaded only after placeOrderUtils is assigned, because CheckDelivery reads it in
        // setValue and setValueToPref.
        PublicMethod.loadFragmentWithOutStack(HomeActivity._Activity, R.id.container_checkout, new CheckDelivery());
        return v;
    }

    private void initView(View v) {
        backButton = v.findViewById(R.id.go_back);
    }

    private void setClick() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity._Activity.onBackPressed();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeActivity.bottom_menu.setVisibility(View.VISIBLE) ;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so the bottom menu is hidden only while checkout is in the
        // foreground.
        HomeActivity.bottom_menu.setVisibility(View.GONE) ;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
