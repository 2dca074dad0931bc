/*
 * Shows the signed-in user's name (or email), opens the order, wishlist, profile-edit, password
 * and history screens, toggles push notifications and logs out. onCreateView inflates the layout,
 * creates the local AppPref, then runs initView, setClickEvent and initGoogle in that order. The
 * Google client built there is released in onPause and reconnected in onResume, which also marks
 * the profile tab and refreshes the cart badge. The click handlers work on shared static state:
 * HomeActivity.appPref, HomeActivity.bottom_menu and the cart cached in
 * CartServer.cartListResponse.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.button.MaterialButton;
import com.onesignal.OneSignal;
import com.calratia.HomeActivity;
import com.calratia.R;

import gson.CartListResponse;

import helper.CartServer;

import util.AppPref;
import util.PublicMethod;

public class ProfileFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener {

    public View rootView;
    public MaterialButton logoutButton;
    public LinearLayout openOrderLayout, openWishlistLayout, openProfileLayout, openPasswordLayout, openHistoryLayout;
    public TextView usernameText;
    public Switch notificationSwitch;
    public GoogleSignInOptions googleSignInOptions;
    private GoogleApiClient mGoogleApiClient;
    public AppPref appPref;

    /**
     * Required by the listener passed to enableAutoManage; connection failures are ignored, so a
     * failed connection only matters when logout tries to sign out through the client.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Builds a Google client tied to the host activity through enableAutoManage, with this
     * fragment as the failure listener. onPause releases that tie, so a later onCreateView can
     * register a new client, and onResume connects it again.
     */
    private void initGoogle() {
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(HomeActivity._Context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .enableAutoManage(HomeActivity._Activity, this)
                .build();
    }

    /**
     * Needs appPref to exist already, which is why onCreateView creates it before calling this.
     */
    private void initView() {
        logoutButton = rootView.findViewById(R.id.logout);
        openOrderLayout = rootView.findViewById(R.id.open_order);
        openWishlistLayout = rootView.findViewById(R.id.open_wishlist);
        openProfileLayout = rootView.findViewById(R.id.open_profile);
        openPasswordLayout = rootView.findViewById(R.id.open_password);
        notificationSwitch = rootView.findViewById(R.id.notification_on_off);
        usernameText = rootView.findViewById(R.id.usernm_tv);
        openHistoryLayout = rootView.findViewById(R.id.open_historylist);

        // The email is shown only when both name fields are null; if either is present, both
        // values are joined with a single space.
        if (appPref.getData(AppPref.F_NAME) == null && appPref.getData(AppPref.L_NAME) == null) {
            usernameText.setText(appPref.getData(AppPref.Email));
        } else {
            usernameText.setText(appPref.getData(AppPref.F_NAME) + " " + appPref.getData(AppPref.L_NAME));
        }
    }

    private void setClickEvent() {

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored login method picks the provider sign-out; any value other than
                // "google" or "facebook" skips straight to the local reset below.
                if (HomeActivity.appPref.getData(AppPref.LoginBy).equals("google")) {
                    // The result callback is empty and the reset below does not wait for it, so
                    // the local logout finishes whatever the Google sign-out returns.
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                            new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status status) {
                                }
                            });
                } else if (HomeActivity.appPref.getData(AppPref.LoginBy).equals("facebook")) {
                    LoginManager.getInstance().logOut();
                }
                // Keep device-level values across the user data reset
                String firebaseToken = HomeActivity.appPref.getData("FirebaseToken");
                String deviceRegister = HomeActivity.appPref.getData("DeviceRegister");
                String notificationList = HomeActivity.appPref.getData("notificationList");
                // Drops the cached cart and zeroes the badge so no items from the old user stay on
                // screen.
                CartServer.cartListResponse = null;
                HomeActivity.setCardNoItem(0);
                HomeActivity.appPref.clearUserData();
                // IsLogin is written after clearUserData so the flag reads "false" and not
                // whatever the clear leaves behind.
                HomeActivity.appPref.saveData(AppPref.IsLogin, "false");
                HomeActivity.appPref.saveData("FirebaseToken", firebaseToken);
                HomeActivity.appPref.saveData("DeviceRegister", deviceRegister);
                HomeActivity.appPref.saveData("notificationList", notificationList);
                // Loaded without a back stack entry, so pressing back after logout cannot return
                // to this profile screen.
                PublicMethod.loadFragmentWithOutStack(HomeActivity._Activity, R.id.container_fragment_main, new HomePage());
            }
        });

        openOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicMethod.loadFragmentWithStack(HomeActivity._Activity, R.id.container_fragment_main, new MyOrder(), "MyOrder");
            }
        });

        openWishlistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicMethod.loadFragmentWithStack(HomeActivity._Activity, R.id.container_fragment_main, new WishList(), "WishList");
            }
        });

        openProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicMethod.loadFragmentWithStack(HomeActivity._Activity, R.id.container_fragment_main, new EditProfile(), "EditProfile");
            }
        });

        openPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicMethod.loadFragmentWithStack(HomeActivity._Activity, R.id.container_fragment_main, new ChangePassword(), "ChangePassword");
            }
        });

        // The stored state is set before the listener is attached, so showing the screen does not
        // save it again or call OneSignal; parseBoolean gives false for null or any text other
        // than "true" (case ignored).
        notificationSwitch.setChecked(Boolean.parseBoolean(HomeActivity.appPref.getData(AppPref.NotificationOnOff)));
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                HomeActivity.appPref.saveData(AppPref.NotificationOnOff, String.valueOf(b));
                // Inverted because the call disables push: switching on passes disablePush(false),
                // switching off passes disablePush(true).
                OneSignal.disablePush(!b);
            }
        });

        openHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicMethod.loadFragmentWithStack(HomeActivity._Activity, R.id.container_fragment_main, new HistoryFragment(), "History");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);

        appPref = new AppPref(getContext());

        initView();
        setClickEvent();
        // Runs after setClickEvent; that is safe because the logout listener reads
        // mGoogleApiClient only when clicked.
        initGoogle();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The auto-manage registration is released before disconnecting.
        mGoogleApiClient.stopAutoManage(getActivity());
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause disconnected the client; logout signs out through it
        mGoogleApiClient.connect();
        // Reselects the profile tab only when a different tab is marked, which happens when this
        // screen is reached some other way than the bottom menu.
        if (HomeActivity.bottom_menu.getSelectedItemId() != R.id.bottom_profile) {
            HomeActivity.bottom_menu.setSelectedItemId(R.id.bottom_profile);
        }
        CartListResponse cartListResponse = CartServer.cartListResponse;
        // Passes -1 when no cart is cached; after a logout that cleared the cart, resuming shows
        // -1 and not the 0 set at logout.
        HomeActivity.setCardNoItem(cartListResponse != null ? cartListResponse.cart.size() : -1);
    }
}
