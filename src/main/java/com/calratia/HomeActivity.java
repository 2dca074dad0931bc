/*
 * Hosts the main screen, where a bottom navigation bar swaps fragments inside one container.
 * Static fields expose this activity, its API client, its preferences, the progress bar, the menu
 * and the cart helper to other code. onCreate must run first, because the static login popup, cart
 * badge and notification badge methods all read those fields. On startup it loads the cart count
 * into the cart badge, marks the notification tab when stored ids exist, shows HomePage, and then
 * posts a check that opens a product from a notification intent. The login popup saves the user's
 * details and rebuilds the cart helper before running an action the caller supplies.
 */
package com.calratia;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import fragment.AddCart;
import fragment.CategoryFragment;
import fragment.FullView;
import fragment.HomePage;
import fragment.Notification;
import fragment.PayUFragment;
import fragment.ProfileFragment;

import gson.CartListResponse;
import gson.Login;

import helper.CartServer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import service.MyFirebaseNotificationService;

import util.ActionListeners;
import util.AppPref;
import util.PublicMethod;

import java.util.HashMap;

public class HomeActivity extends AppCompatActivity {
    /**
     * Each onCreate overwrites these static fields, so they point at the most recently created
     * HomeActivity; before any onCreate they hold null.
     */
    public static AppCompatActivity _Activity;
    public static Context _Context;
    public static YukiApiInterface apiService;
    /**
     * The first back press on a top-level tab sets this flag, and it is cleared two seconds later;
     * a second press while it is true closes the app.
     */
    public boolean backPressedOnce;
    public static FirebaseAnalytics mFirebaseAnalytics;

    public static AppPref appPref;
    public static ProgressBar progressBar;
    public static BottomNavigationView bottom_menu;
    public static CartServer cartServer;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        _Activity = this;
        _Context = this;

        // _Activity must be assigned before this line because the helper is built from it; the
        // login popup later replaces this instance.
        cartServer=new CartServer(_Activity);
        apiService = YukiApiClient.getClient().create(YukiApiInterface.class);
        appPref = new AppPref(this);
        // initView has to come before the listener setup and the cart request, because both use
        // bottom_menu.
        initView();
        setBottomClickEvent();
        // The count arrives asynchronously; if the request fails, no badge is added.
        cartServer.listCart(new CartServer.ResponseAction() {
            @Override
            public void success(Object data) {
                CartListResponse listResponse=(CartListResponse) data;
                setCardNoItem(listResponse.cart.size());
            }
            @Override
            public void fail(String str) {}
        });
        setNotificationList();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(_Activity);

        // HomePage is added without a back-stack entry, which makes it the base screen of the
        // container.
        PublicMethod.loadFragmentWithOutStack(_Activity,R.id.container_fragment_main, new HomePage());


        new Handler().post(this::receivedNotificationOpen); // after onStart has run HomePage's own fragment transactions

    }


    private void initView() {
        progressBar = findViewById(R.id.progress_bar);
        bottom_menu = findViewById(R.id.bottom_menu);
    }


    /**
     * Builds a bottom-sheet login form on the static _Context, so a HomeActivity must already
     * exist. The sign-up and forgot links open LoginSignUpActivity with an "open" extra that names
     * the fragment to show. A successful login runs actionListeners.submitAction before the sheet
     * closes.
     */
    public static void openBottomLoginPopup(ActionListeners actionListeners) {
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(_Context, R.style.BottomSheetDialogTheme);
        bottomDialog.setContentView(R.layout.bottom_login_popup);

        ImageView close_button = bottomDialog.findViewById(R.id.close_button);
        TextView signup= bottomDialog.findViewById(R.id.bottom_signup);
        TextView forget= bottomDialog.findViewById(R.id.bottom_forgot);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_Context, LoginSignUpActivity.class);
                if(v.getId()==R.id.bottom_signup)intent.putExtra("open","singup");
                else if(v.getId()==R.id.bottom_forgot)intent.putExtra("open","forgot");
                _Context.startActivity(intent);
            }
        };
        signup.setOnClickListener(click);
        forget.setOnClickListener(click);

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
        TextInputEditText email=bottomDialog.findViewById(R.id.login_email);
        TextInputEditText password=bottomDialog.findViewById(R.id.login_password);
        MaterialButton bottomLogin=bottomDialog.findViewById(R.id.bottom_login);
        bottomLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are checked so that each empty one shows its own error. The request
                // is sent only when both are filled, and every other case falls through to the
                // toast below; for example, email "a@b" with an empty password shows the password
                // error and the toast and sends no request.
                boolean isFilled = true;
                if (email.getText().toString().trim().equals("")) {
                    email.setError("This field is Required");
                    isFilled = false;
                }
                if (password.getText().toString().trim().equals("")) {
                    password.setError("This field is Required");
                } else if (isFilled){
                    HashMap<String, String> param = new HashMap<>();
                    param.put("SECURITY", PublicMethod.getCurrentTime());
                    param.put("userID", email.getText().toString());
                    param.put("password", password.getText().toString());
                    PublicMethod.PleaseWaitDialogShow(_Context);
                    apiService.LOGIN(param).enqueue(new Callback<Login>() {
                        @Override
                        public void onResponse(Call<Login> call, Response<Login> response) {
                            PublicMethod.dismissDialog();
                            // An unsuccessful HTTP reply or an empty body only closes the wait
                            // dialog, and the user sees no message.
                            if (response.isSuccessful() && response.body() != null) {

                                Login loginResponse = response.body();
                                // status is a string, so only the exact text "true" counts as a
                                // login; any other value shows the server's msg.
                                if (loginResponse.status.equals("true")) {
                                    appPref.saveData(AppPref.IsLogin,"true");
                                    appPref.saveData(AppPref.LoginBy,"register");
                                    appPref.saveData(AppPref.Login_Id, loginResponse.loginDetails.id);
                                    appPref.saveData(AppPref.F_NAME, loginResponse.loginDetails.fName);
                                    appPref.saveData(AppPref.L_NAME, loginResponse.loginDetails.lName);
                                    appPref.saveData(AppPref.LCONTACT, loginResponse.loginDetails.contactNo);
                                    appPref.saveData(AppPref.Address, loginResponse.loginDetails.address);
                                    appPref.saveData(AppPref.City, loginResponse.loginDetails.city);
                                    appPref.saveData(AppPref.State, loginResponse.loginDetails.state);
                                    appPref.saveData(AppPref.Country, loginResponse.loginDetails.country);
                                    appPref.saveData(AppPref.Zipcode, loginResponse.loginDetails.zipcode);
                                    appPref.saveData(AppPref.Email, email.getText().toString());
                                    appPref.saveData(AppPref.PWD, password.getText().toString());
                                    cartServer = new CartServer(_Context); // it keeps the login id it was built with
                                    // The action runs only after preferences and the cart helper
                                    // are updated, so it can read the new login state; the profile
                                    // tab relies on this to load ProfileFragment.
                                    actionListeners.submitAction();
                                    bottomDialog.cancel();

                                } else {
                                    Toast.makeText(_Context, loginResponse.msg, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<Login> call, Throwable t) {
                            Log.e("API_EXCEPTION", "Bottom Login Api Exception",t);
                            PublicMethod.dismissDialog();
                            Toast.makeText(_Context, "Problem in connecting", Toast.LENGTH_LONG).show();
                        }
                    });
                    // Returning here skips the "Field Required" toast, which is reached only when
                    // a field was empty.
                    return;
                }
                Toast.makeText(_Context, "Field Required Error !", Toast.LENGTH_LONG).show();
            }
        });

        bottomDialog.show();
    }


    /**
     * Reads the "id" and "image" extras of the launching intent; when there is no id, nothing
     * happens. The stored "notification" list is read and then cleared, so the same list is not
     * acted on again. One entry opens the product's FullView, and so does an empty list, since
     * "".split(",") has length 1. A list such as "12,15" has two entries and opens HomePage
     * instead.
     */
    private void receivedNotificationOpen() {
        if(getIntent().getStringExtra("id")!=null) {
            Bundle bundle = new Bundle();
            bundle.putString("Product_id", getIntent().getStringExtra("id"));
            bundle.putString("Product_image", getIntent().getStringExtra("image"));
            Fragment fragment = new FullView();
            fragment.setArguments(bundle);
            String idList=appPref.getData("notification");
            appPref.saveData("notification","");

            if(idList.split(",").length==1)
                PublicMethod.loadFragmentWithStack(_Activity, R.id.container_fragment_main, fragment, "Full_view");
            else PublicMethod.loadFragmentWithStack(_Activity, R.id.container_fragment_main, new HomePage(), "Home");

            MyFirebaseNotificationService.notifyId=0; // reset the notification id once the notification is opened
        }
    }

    /**
     * Home, category and notification replace the container without a back-stack entry. The cart
     * is stacked under the tag "AddCart", so back from it returns to the previous screen.
     */
    private void setBottomClickEvent() {
        bottom_menu.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Tapping the tab that is already selected returns true without reloading its
                // fragment.
                if(bottom_menu.getSelectedItemId()==item.getItemId())
                    return true;

                switch (item.getItemId()) {
                    case R.id.bottom_home:
                        PublicMethod.loadFragmentWithOutStack(_Activity, R.id.container_fragment_main, new HomePage());
                        break;

                    case R.id.bottom_cart:
                        PublicMethod.loadFragmentWithStack(_Activity, R.id.container_fragment_main, new AddCart(), "AddCart");
                        break;

                    case  R.id.bottom_category:
                        PublicMethod.loadFragmentWithOutStack(_Activity, R.id.container_fragment_main, new CategoryFragment());
                        break;

                    case R.id.bottom_notification:
                        PublicMethod.loadFragmentWithOutStack(_Activity, R.id.container_fragment_main, new Notification());
                        break;

                    case  R.id.bottom_profile:
                        ActionListeners action=new ActionListeners() {
                            @Override
                            public void submitAction() {
                                PublicMethod.loadFragmentWithOutStack(_Activity, R.id.container_fragment_main, new ProfileFragment());
                            }
                        };
                        // A logged-in user gets the profile at once. Otherwise the popup is shown
                        // with the same action, and returning false keeps the previous tab
                        // selected.
                        if(appPref.getData(AppPref.IsLogin).equals("true")) {
                            action.submitAction();
                            break;
                        }
                        openBottomLoginPopup(action);
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * The cart badge sits on the third menu item (index 2), found by position. A positive count
     * shows it, so 3 shows "3", and zero removes it. A negative count also removes it at once,
     * then asks the server for the list; when the reply comes, the badge shows the list's size, or
     * is removed if the list is empty or the call fails. The argument is returned unchanged.
     */
    public static int setCardNoItem(int item) {
        final  int  cartItemId=bottom_menu.getMenu().getItem(2).getItemId();
        Log.d("CHECK_DEBUG","cart Number of item "+item);
        if(item<0){ // call list api for get count
            Log.e("CHECK_DEBUG","CALL NEW cartList For Number of item");
            cartServer.listCart(new CartServer.ResponseAction() {
                @Override
                public void success(Object data) {
                    CartListResponse listResponse=(CartListResponse) data;
                    if(!listResponse.cart.isEmpty()) {
                        BadgeDrawable cartBadge = bottom_menu.getOrCreateBadge(cartItemId);
                        cartBadge.setVisible(true);
                        cartBadge.setBackgroundColor(_Context.getResources().getColor(R.color.lightBlue));
                        cartBadge.setBadgeTextColor(_Context.getResources().getColor(R.color.GrayText));
                        cartBadge.setNumber(listResponse.cart.size());
                    } else bottom_menu.removeBadge(cartItemId);
                }
                @Override
                public void fail(String str) {
                    bottom_menu.removeBadge(cartItemId);
                }
            });
        }

        // This branch also runs for negative counts, which removes the badge until the server
        // reply above arrives.
        if(item>0) {
            BadgeDrawable cartBadge = bottom_menu.getOrCreateBadge(cartItemId);
            cartBadge.setVisible(true);
            cartBadge.setBackgroundColor(_Context.getResources().getColor(R.color.lightBlue));
            cartBadge.setBadgeTextColor(_Context.getResources().getColor(R.color.GrayText));
            cartBadge.setNumber(item);
        } else {
            bottom_menu.removeBadge(cartItemId);
        }
        return item;
    }

    /**
     * Puts a coloured badge with no number on the notification tab (the fourth menu item, index 3)
     * whenever "notificationList" holds anything other than an empty string or the text "null".
     * Nothing here removes the badge.
     */
    public static void setNotificationList() {
        if( !appPref.getData("notificationList").equals("") && !appPref.getData("notificationList").equals("null")) {
            if(appPref.getData("notificationList").split(",").length>0) {
                int notificationItemId=bottom_menu.getMenu().getItem(3).getItemId();
                BadgeDrawable notificationCount=bottom_menu.getOrCreateBadge(notificationItemId);
                notificationCount.setVisible(true);
                notificationCount.setBackgroundColor(_Context.getResources().getColor(R.color.lightBlue));
            }
        }
    }




    /**
     * On the top-level tabs (home, category, notification, profile), two presses within 2000 ms
     * close every activity of the task. PayUFragment is replaced by a stacked HomePage instead of
     * being popped. Other fragments, such as the cart or a product view, use the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment =getSupportFragmentManager().findFragmentById(R.id.container_fragment_main);
        if((currentFragment instanceof HomePage) || (currentFragment instanceof CategoryFragment)
                || (currentFragment instanceof Notification)
                || (currentFragment instanceof ProfileFragment)) {
            if (backPressedOnce) {
                finishAffinity();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        } else if(currentFragment instanceof PayUFragment){
            PublicMethod.loadFragmentWithStack(_Activity, R.id.container_fragment_main, new HomePage(), "Home");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
