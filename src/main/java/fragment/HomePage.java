/*
 * Builds the home screen: a navigation drawer with a user header and page links, a toolbar title
 * and search box, four content tabs, a row of category shortcuts and a self-advancing banner
 * slider, plus a bottom sheet for a one-off payment. onCreateView sets the shared fields first,
 * then binds views, tabs and listeners, and starts the network calls, all answered through
 * Retrofit callbacks. The slider is loaded directly when the device is already marked as
 * registered; otherwise it is loaded after the registration call answers. The drawer, title,
 * search and menu views are held in static fields so the static setMenuTitle can reach them. The
 * slider's page counters are static too. onDestroyView stops the slider loop and closes the wait
 * dialog.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.HomeViewPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.calratia.HomeActivity;
import com.calratia.LoginSignUpActivity;
import com.calratia.R;

import gson.CategoryNavigation;
import gson.PageList;
import gson.SinglePaymentStart;
import gson.SliderImage;
import gson.deviceRegistration;

import helper.CartServer;

import java.util.ArrayList;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppHelper;
import util.AppPref;
import util.InteractiveScrollView;
import util.PublicMethod;

/**
 * The shown code registers this fragment as the listener for navigation menu items and for clicks
 * on the drawer button only; every other view gets its own anonymous listener.
 */
public class HomePage extends Fragment implements NavigationView.OnNavigationItemSelectedListener
        ,View.OnClickListener
{
    /**
     * Static, so shared by every HomePage instance. NUM_PAGES is set to the banner count when the
     * slider is built, and the slider loop rewrites currentPage from the pager's current item on
     * each tick.
     */
    private static int currentPage=0,NUM_PAGES=0;
    public LayoutInflater layoutInflater;
    public View rootView;
    public AppPref appPref;
    public FragmentActivity activity;
    public YukiApiInterface apiInterface;
    public TextView contactUsText,whatsAppText,singlePaymentText,whatsAppTopText,shipChargeText;
    /**
     * Assigned in initView() and read by the static setMenuTitle, so other code can change the
     * toolbar without holding this fragment; they stay null until a HomePage has created its view.
     */
    public static DrawerLayout drawer;
    public static TextView menuTitle;
    public static SearchView searchView;
    public static ImageView mMenuDrawer;
    public TextView userNameText;
    public View navUserView;
    public static NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    private LinearLayout pages_list_ll;
    public static TabLayout homeTab;
    public LinearLayout categoryContainer;
    public ViewPager SliderViewpager;
    public CircleIndicator SliderIndicator;
    public InteractiveScrollView scrollView;
    public FirebaseAnalytics analytics;

    /**
     * Kept as fields so onDestroyView can remove the pending slider callback.
     */
    public Handler sliderHandler;
    public Runnable sliderRunnable;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public HomePage()
    {

    }

    /**
     * Checks connectivity, shows the wait dialog, then posts a body whose only entry is SECURITY
     * set to PublicMethod.getCurrentTime(). A status of "true" builds the slider, provided the
     * fragment still has a view. Any other status shows the server's msg. An unsuccessful response
     * or an empty body only closes the dialog. When offline it toasts through the activity field,
     * which onCreateView sets before calling here.
     */
    private void callSliderImagesApi()
    {
        if (PublicMethod.isNetworkConnected(getActivity()))
        {
            PublicMethod.PleaseWaitDialogShow(getActivity());
            apiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
            HashMap<String, String> body = new HashMap<>();
            body.put("SECURITY", PublicMethod.getCurrentTime());
            Call<SliderImage> apiInter = apiInterface.HOME_SLIDER(body);

            apiInter.enqueue(new Callback<SliderImage>()
            {
                @Override
                public void onResponse(@NonNull Call<SliderImage> call, @NonNull Response<SliderImage> response)
                {
                    Log.i("CALL", "onResponse: ");
                    // Closed before the body is read, so the dialog also goes away when the
                    // handling below throws.
                    PublicMethod.dismissDialog();

                    try {
                        if (response.isSuccessful())
                        {
                            if (response.body()!=null)
                            {
                                Log.i("CALL", "onResponse: callSliderImagesApi body not null->" + response.body());

                                SliderImage sliderImage = response.body();

                                // The exact string "true" is required here, unlike the category
                                // call, which lower-cases first; a null status throws and lands in
                                // the catch below.
                                if (sliderImage.status.equals("true")) {
                                    // a view gone before the answer gets no slider loop
                                    if (getView() != null) setSliderViewpager(sliderImage);
                                } else
                                    Toast.makeText(getActivity(), response.body().msg, Toast.LENGTH_LONG).show();
                            }
                        }

                    } catch (Exception e) {
                        PublicMethod.dismissDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SliderImage> call, @NonNull Throwable th) {
                    Log.i("CALL", "onFailure: ");
                    PublicMethod.dismissDialog();

                    // The fragment may be detached by the time the failure arrives, and a toast
                    // then has no activity to use.
                    if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                    th.printStackTrace();
                }
            });
        } else
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
    }
    /**
     * Binds the slider, indicator, tab and category views from the given layout, then calls the
     * no-argument initView, which reads rootView and appPref; both must already be set, as
     * onCreateView does.
     */
    private void initView(View view) {

        SliderIndicator = view.findViewById(R.id.circle_view);
        SliderViewpager = view.findViewById(R.id.home_view_pager);
        homeTab = view.findViewById(R.id.home_tab);
        scrollView  =view.findViewById(R.id.scroll_view);
        categoryContainer  =view.findViewById(R.id.category_home);
        initView();

    }

    /**
     * Attaches an adapter over the returned images and links the circle indicator to the pager. An
     * offscreen limit of 5 keeps up to five pages on each side of the current one alive. The
     * parent is asked not to intercept touch events at this moment. It then records the image
     * count and starts the loop.
     */
    private void setSliderViewpager(SliderImage sliderImage)
    {
        HomeViewPagerAdapter homesliderAdapter = new HomeViewPagerAdapter(activity, sliderImage.images);
        SliderViewpager.setAdapter(homesliderAdapter);

        SliderViewpager.setOffscreenPageLimit(5);

        SliderViewpager.getParent().requestDisallowInterceptTouchEvent(true);
        SliderIndicator.setViewPager(SliderViewpager);

        NUM_PAGES=sliderImage.images.size();
        // A Handler built with no looper uses the looper of the thread that creates it, here the
        // one delivering the slider response.
        sliderHandler = new Handler();

        // advance the slider every 3 seconds, wrapping back to the first page after the last one
        sliderHandler.postDelayed(sliderRunnable = new Runnable() {
            @Override
            public void run() {

                // The pager's real position is read each time, so a manual swipe changes where the
                // next step starts.
                setCurrentPage(SliderViewpager.getCurrentItem());

                Log.e("TMP_LOG","cpage "+ getCurrentPage() +" & numpage "+ getNumPages() +"");

                // With 4 images and the pager on index 3, currentPage becomes -1 and the next line
                // moves to index 0; on index 1 it moves to 2.
                if (getCurrentPage()==getNumPages()-1)
                    setCurrentPage(-1);

                SliderViewpager.setCurrentItem(getCurrentPage()+1,true);

                // Reposts itself every 3000 ms, so the loop keeps running until onDestroyView
                // removes the callback.
                sliderHandler.postDelayed(this,3000);
            }
        },3000);
    }

    /**
     * Shows a bottom sheet that collects name, estimated amount, email and contact, and shows the
     * payable amount while the user types. Pay Now validates the form, then sends a start-payment
     * request. When the server's message matches, it opens SinglePaymentFragment with the returned
     * details and closes the sheet. The dialog and the callbacks use HomeActivity._Context and
     * HomeActivity.apiService, not this fragment's own fields.
     */
    private void openPaymentDetailsBottomDialog()
    {
        BottomSheetDialog dialog = new BottomSheetDialog(HomeActivity._Context,R.style.BottomSheetDialogTheme);
        dialog.setContentView(R.layout.singal_payment_bottom_dialog);

        TextInputEditText name,estimateAmount,email,contact;
        TextView payableAmount;
        MaterialButton payNowBtn;

        name=dialog.findViewById(R.id.pay_name);
        payableAmount=dialog.findViewById(R.id.pay_payble_amount);
        estimateAmount=dialog.findViewById(R.id.pay_estimate_amount);
        email=dialog.findViewById(R.id.pay_email);
        contact=dialog.findViewById(R.id.pay_contact);
        payNowBtn=dialog.findViewById(R.id.bottom_single_pay_now);


        estimateAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Text that cannot be parsed, including an empty field, clears the payable amount.
            // Otherwise the percentage in AppHelper.transactionCharge is added: 200 with a charge
            // of 2 gives 200 + 4 = 204.0, shown through String.valueOf.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                float amt;
                try {
                    amt=Float.parseFloat(String.valueOf(s));
                } catch (NumberFormatException e) {
                    payableAmount.setText("");
                    return;
                }
                float  finalAmt=amt + (amt*AppHelper.transactionCharge/100);

                String amount=String.valueOf(finalAmt);
                payableAmount.setText(amount);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        payNowBtn.setOnClickListener(new View.OnClickListener()
        {
            // Sends the four typed fields and the payable amount exactly as shown on screen. That
            // is the last computed value, or an empty string if the estimate could not be parsed.
            private void callStartPayment()
            {
                PublicMethod.PleaseWaitDialogShow(HomeActivity._Context);
                HashMap<String,String> params=new HashMap<>();
                params.put("name",name.getText().toString());
                params.put("estimate_amount",estimateAmount.getText().toString());
                params.put("payble_amount",payableAmount.getText().toString());
                params.put("email",email.getText().toString());
                params.put("contact",contact.getText().toString());

                Call<SinglePaymentStart> startCall= HomeActivity.apiService.SINGLE_PAYMENT_START_CALL(params);
                // The callback is untyped, so the response body is cast to SinglePaymentStart
                // before use.
                startCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        PublicMethod.dismissDialog();
                        Log.e("API_EXCEPTION", "Single Payment Start Api",t);
                    }

                    @Override
                    public void onResponse(Call call, Response response)
                    {
                        PublicMethod.dismissDialog();

                        if (response.isSuccessful() && response.body()!=null)
                        {
                            SinglePaymentStart body=(SinglePaymentStart)response.body();

                            // Trimmed and upper-cased before the compare, so " successfully " also
                            // matches; a null msg throws.
                            if (body.msg.trim().toUpperCase().equals("SUCCESSFULLY"))
                            {
                                // Splits on single spaces: "a b c" gives Fname "a" and Lname "b",
                                // and "c" is not sent. A one-word name gives an empty Lname.
                                String[] nameParts=body.data.name.split(" ");
                                String fName=nameParts[0];
                                String lName=nameParts.length>1?nameParts[1]:"";
                                Bundle bundle=new Bundle();
                                bundle.putString("email",body.data.email);
                                bundle.putString("Fname",fName);
                                bundle.putString("Lname",lName);
                                bundle.putString("Contact",body.data.contact);
                                bundle.putString("product","ManualPayUPayment");
                                bundle.putString("transcation_amount",body.data.paybleAmount);
                                bundle.putString("tra_id",body.data.transcationId);

                                appPref.saveData("directsummery","false");
                                SinglePaymentFragment paymentFragment=new SinglePaymentFragment();
                                paymentFragment.setArguments(bundle);
                                PublicMethod.loadFragmentWithStack(getActivity(),R.id.container_fragment_main,paymentFragment,"SinglePaymentFragment");

                                // The sheet closes only on success; after an error message the
                                // form stays open for another try.
                                dialog.dismiss();
                            }
                            else
                            {
                                Toast.makeText(HomeActivity._Context,body.msg,Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            }

            // Tests every field instead of stopping at the first empty one, so each empty field
            // shows its own error. Only the estimate is trimmed; a name, email or contact made
            // only of spaces counts as filled.
            private boolean checkValid()
            {
                boolean result=true;

                if (name.getText().toString().equals(""))
                {
                    result=false;
                    name.setError("This field is required");
                }

                if (estimateAmount.getText().toString().trim().equals(""))
                {
                    result = false;
                    estimateAmount.setError("This field is required");
                }

                if (email.getText().toString().equals("")) {
                    result = false;
                    email.setError("This field is required");
                }

                if (contact.getText().toString().equals(""))
                {
                    result = false;
                    contact.setError("This field is required");
                }

                return result;
            }

            @Override
            public void onClick(View v)
            {
                // Only a fully filled form reaches the network; otherwise the field errors stay
                // visible alongside the toast.
                if (checkValid())
                {
                    callStartPayment();
                }
                else
                {
                    Toast.makeText(HomeActivity._Context,"Please check error & all field is required",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Close only dismisses the sheet; nothing typed is sent.
        ImageView closeBtn=dialog.findViewById(R.id.close_button);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds four tab_home fragments once, for positions 0 to 3, each given the shared scroll
     * view, and reuses them on every selection. The tab position indexes the list, so position 2
     * loads the third fragment.
     */
    private void setTab() {

        final ArrayList<Fragment> list=new ArrayList<>();
        list.add(new tab_home(0,scrollView));
        list.add(new tab_home(1,scrollView));
        list.add(new tab_home(2,scrollView));
        list.add(new tab_home(3,scrollView));
        homeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("TMP_LOG","Select position "+tab.getPosition());
                // Replaces the tab container without a back stack entry, so switching tabs does
                // not add back-button steps.
                PublicMethod.loadFragmentWithOutStack(HomeActivity._Activity,R.id.container_home_tab,list.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Adding a listener does not fire for the tab that is already selected, so its fragment is
        // loaded here once.
        PublicMethod.loadFragmentWithOutStack(HomeActivity._Activity,R.id.container_home_tab,list.get(homeTab.getSelectedTabPosition()));




    }

    /**
     * These static accessors let the slider loop read and write the shared counters.
     */
    public static int getCurrentPage() {
        return currentPage;
    }

    public static int getNumPages() {
        return NUM_PAGES;
    }

    public static void setCurrentPage(int page) {
        currentPage=page;
    }

    /**
     * Empties the category row first, so a repeat call does not add duplicates, and then fetches
     * the parent categories with the same time-based SECURITY body. Each parent becomes one
     * inflated cell with its name and banner image; Glide shows a placeholder until the image
     * loads. It uses the apiInterface field, so onCreateView must create it first.
     */
    private void setCategoryPhoto()
    {
        categoryContainer.removeAllViews();
        PublicMethod.PleaseWaitDialogShow(getContext());
        HashMap<String, String> body = new HashMap<>();
        body.put("SECURITY", PublicMethod.getCurrentTime());
        Call<CategoryNavigation> apiInter = apiInterface.CATEGORY_NAVIGATION(body);
        apiInter.enqueue(new Callback<CategoryNavigation>() {
            @Override
            public void onResponse(@NonNull Call<CategoryNavigation> call, @NonNull Response<CategoryNavigation> response)
            {
                PublicMethod.dismissDialog();
                if (response.isSuccessful() && response.body()!=null)
                {
                    CategoryNavigation result=response.body();
                    // Lower-cased first, so "True" and "TRUE" are also accepted.
                    if (result.status.toLowerCase().equals("true"))
                    {
                        for (final CategoryNavigation.Perent perent : result.perent)
                        {
                            // Inflated with no parent, so the layout parameters of the cell's root
                            // are not applied; addView gives it the container's defaults.
                            View view=layoutInflater.inflate(R.layout.home_category_grid,null);
                            TextView categoryName=view.findViewById(R.id.cat_name);
                            categoryName.setText(perent.nAME);
                            ImageView categoryImage=view.findViewById(R.id.cat_image);
                            Glide.with(HomeActivity._Context)
                                    .load(perent.appBanner)
                                    .placeholder(R.drawable.category_circle)
                                    .into(categoryImage);

                            categoryContainer.addView(view);

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Stores the chosen parent's id and name, clears the child id,
                                    // and stores both price bounds as the string "null" before
                                    // opening tab_home(4) on the back stack.
                                    appPref.saveData("from_navigation","true");
                                    appPref.saveData("parent_id",perent.iD);
                                    appPref.saveData("chalid_id","");
                                    appPref.saveData("start_price","null");
                                    appPref.saveData("end_price","null");
                                    appPref.saveData("category",perent.nAME);

                                    PublicMethod.loadFragmentWithStack(HomeActivity._Activity,R.id.container_fragment_main,new tab_home(4),"Category");
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryNavigation> call, @NonNull Throwable t) {
                // A failure only closes the dialog and logs; the category row stays empty.
                PublicMethod.dismissDialog();
                Log.e("API_EXCEPTION", "Home Category Photo",t);}
        });
    }

    /**
     * The first six assignments must come before initView, setTab, setMyClickEvent and
     * setCategoryPhoto, because those read layoutInflater, rootView, activity, appPref and
     * apiInterface. A DeviceRegister value of "true" loads the slider at once; any other value
     * registers first. The analytics event carries the customer id and full name when IsLogin is
     * "true", and an empty bundle otherwise.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        layoutInflater=inflater;
        rootView=inflater.inflate(R.layout.home_page_layout,container,false);
        activity = getActivity();
        appPref = new AppPref(getActivity());
        apiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
        analytics=FirebaseAnalytics.getInstance(activity);
        initView(rootView);
        setTab();
        setMyClickEvent();
        setCategoryPhoto();

        if (appPref.getData("DeviceRegister").equals("true")) {
            callSliderImagesApi();
        } else {
            callDeviceRegistration();
        }

        Bundle bundle=new Bundle();

        if (appPref.getData(AppPref.IsLogin).equals("true"))
        {
            bundle.putString("CustomerId",appPref.getData(AppPref.Login_Id));
            bundle.putString("CustomerName",appPref.getData(AppPref.F_NAME)+" "+appPref.getData(AppPref.L_NAME));
        }

        analytics.logEvent("Home_Page",bundle);

        return rootView;
    }

    /**
     * Brings back the title, search box and drawer button; it runs when the search view is closed.
     */
    private void setMenuView()
    {
        menuTitle.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        mMenuDrawer.setVisibility(View.VISIBLE);
    }

    /**
     * Any exception is swallowed; for example, before a HomePage has bound its views the static
     * fields are null and the call does nothing.
     */
    public static void setMenuTitle(String title,boolean isSearch)
    {
        try
        {
            menuTitle.setText(title);

            if (isSearch)
                searchView.setVisibility(View.VISIBLE);
            else
                searchView.setVisibility(View.GONE);
        }
        catch (Exception e) {}
    }

    /**
     * Wires the drawer toggle, menu items, drawer button, drawer text links, chat links, search
     * and drawer-open refresh. It reads fields set in initView, so it must run after it.
     */
    private void setMyClickEvent()
    {
        drawer.setDrawerListener(drawerToggle);

        navigationView.setNavigationItemSelectedListener(this);

        mMenuDrawer.setOnClickListener(this);

        View.OnClickListener listener=new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // One listener serves four views, told apart by id; after any of them the drawer
                // is closed.
                switch (v.getId())
                {
                    case R.id.mTxtUserName :
                        Log.e("TMP_LOG","Label : "+userNameText.getText().toString());
                        // The header's visible text decides the action: the exact label "Login &
                        // SignUp" opens the login screen, and any other text selects the profile
                        // item in the bottom menu.
                        if (userNameText.getText().toString().trim().equals("Login & SignUp"))
                        {
                            startActivity(new Intent(HomeActivity._Context, LoginSignUpActivity.class));
                        }
                        else
                        {
                            HomeActivity.bottom_menu.setSelectedItemId(R.id.bottom_profile);
                        }
                        break;

                    case R.id.txt_contact_us :
                        PublicMethod.loadFragmentWithStack(HomeActivity._Activity,R.id.container_fragment_main,new Contact(),"Contact");
                        break;

                    case R.id.txt_ship_charge:
                        PublicMethod.loadFragmentWithStack(HomeActivity._Activity,R.id.container_fragment_main,new ShipCostFragment(),"ShipCostFragment");
                        break;

                    case R.id.single_payment:
                        openPaymentDetailsBottomDialog();
                        break;
                }

                drawer.closeDrawer(GravityCompat.START);
            }
        };

        userNameText.setOnClickListener(listener);
        contactUsText.setOnClickListener(listener);
        shipChargeText.setOnClickListener(listener);
        singlePaymentText.setOnClickListener(listener);

        View.OnClickListener chatWhatsAppListener=new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both chat links send a fixed greeting to the number stored under
                // CHAT_WHATSAPP_NO.
                PublicMethod.ShareMsgInWhatsApp(HomeActivity._Context,"Hi, Loom Traders",appPref.getData("CHAT_WHATSAPP_NO"));
            }
        };

        whatsAppText.setOnClickListener(chatWhatsAppListener);
        whatsAppTopText.setOnClickListener(chatWhatsAppListener);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // The query is saved to preferences before tab_home(5) is opened; returning false
                // leaves the search view's default submit handling in place.
                appPref.saveData("search",query);
                PublicMethod.loadFragmentWithStack(HomeActivity._Activity,R.id.container_fragment_main,new tab_home(5),"tab_view");
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener()
        {
            @Override
            public boolean onClose()
            {
                // Returning false lets the search view run its own close handling after the
                // toolbar is restored.
                setMenuView();
                return false;
            }
        });

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            // Refreshes the header name on each opening, but only when logged in. A first name
            // stored as the string "null" shows "Guest User"; otherwise it shows first and last
            // name, for example "A" and "B" give "A B".
            @Override
            public void onDrawerOpened(@NonNull View drawerView)
            {
                if (appPref.getData(AppPref.IsLogin).equals("true")) {
                    String name = "Guest User";
                    if (!appPref.getData(AppPref.F_NAME).equals("null"))
                        name = appPref.getData(AppPref.F_NAME) + " " + appPref.getData(AppPref.L_NAME);
                    userNameText.setText(name);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Finds the toolbar and drawer views, syncs a drawer toggle created on HomeActivity._Activity,
     * and adds a header view to the navigation view. The header lists one entry per page cached in
     * preferences, and each entry opens ExtraPageFragment with that page's link and title. The
     * contact, shipping, payment and chat views are bound last.
     */
    private void initView()
    {
        drawer = rootView.findViewById(R.id.drawer_layout);
        navigationView = rootView.findViewById(R.id.nav_view);
        searchView = rootView.findViewById(R.id.btn_tool_search);
        mMenuDrawer = rootView.findViewById(R.id.btn_tool_drawer);
        menuTitle = rootView.findViewById(R.id.txt_menu_name);

        drawerToggle = new ActionBarDrawerToggle(HomeActivity._Activity, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerToggle.syncState();

        LayoutInflater inflater = LayoutInflater.from(HomeActivity._Context);
        navUserView = inflater.inflate(R.layout.navigation_user, null, false);
        navigationView.addView(navUserView);

        userNameText = navUserView.findViewById(R.id.mTxtUserName);

        pages_list_ll=navUserView.findViewById(R.id.pages_list_ll);
        // Built from the page list cached in preferences; one drawer entry per page, each opening
        // ExtraPageFragment with its link and title. A first start whose page list call failed has
        // none cached.
        PageList pageList=new Gson().fromJson(appPref.getPageListResponse(),PageList.class);

        // Gson returns null for a null or empty JSON string, which this check covers; only the
        // page entries are then skipped.
        if (pageList != null)
        for (final PageList.Page page : pageList.pages)
        {
            View viewPage=getLayoutInflater().inflate(R.layout.nav_page_text_view,null);
            TextView pageTxt=viewPage.findViewById(R.id.txt_pagename);
            pageTxt.setText(page.title);
            pageTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putString("link",page.link);
                    bundle.putString("title",page.title);
                    ExtraPageFragment extraPageFragment=new ExtraPageFragment();
                    extraPageFragment.setArguments(bundle);
                    PublicMethod.loadFragmentWithStack(HomeActivity._Activity,R.id.container_fragment_main,extraPageFragment,"Extra");
                }
            });

            pages_list_ll.addView(viewPage);
        }

        contactUsText=rootView.findViewById(R.id.txt_contact_us);
        whatsAppText=rootView.findViewById(R.id.chat_whats_app_no);
        singlePaymentText=rootView.findViewById(R.id.single_payment);
        whatsAppTopText=rootView.findViewById(R.id.chat_whats_app_no_top);
        shipChargeText = rootView.findViewById(R.id.txt_ship_charge);
        // The top chat label shows the stored number itself.
        whatsAppTopText.setText(appPref.getData("CHAT_WHATSAPP_NO"));
    }

    /**
     * Every menu item just closes the drawer; returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Posts the stored FirebaseToken and login id. DeviceRegister is saved as "true" only when the
     * body's error equals false, but the slider is requested for any non-null body, so banners
     * still load after a reported error and the next onCreateView tries registration again. An
     * unsuccessful response, an empty body or a network failure only logs, and no slider is
     * loaded.
     */
    public void callDeviceRegistration() {

        HashMap<String, String> body = new HashMap<>();
        body.put("token", appPref.getData("FirebaseToken"));
        body.put("u_id", appPref.getData(AppPref.Login_Id));

        Call<deviceRegistration> apiInter = apiInterface.FIREBASE_REGI(body);

        apiInter.enqueue(new Callback<deviceRegistration>() {
            @Override
            public void onResponse(@NonNull Call<deviceRegistration> call, @NonNull Response<deviceRegistration> response) {
                Log.i("CALL", "onResponse: ");

                try {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            Log.i("CALL", "onResponse: body not null->" + response.body());

                            deviceRegistration firebaseResponse =  response.body();

                            // error is compared as an object, so a null value throws and is caught
                            // below, which also skips the slider call.
                            if (firebaseResponse.error.equals(false)) {
                                appPref.saveData("DeviceRegister", "true");
                            }

                            callSliderImagesApi();
                        } else
                            Log.i("CALL", "onResponse");
                    } else
                        Log.i("CALL", "isSuccessful");
                } catch (Exception e) {
                   e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<deviceRegistration> call, @NonNull Throwable th) {
                Log.i("CALL", "onFailure: ");

                th.printStackTrace();

            }
        });
    }

    /**
     * Opens the drawer for the drawer button after syncing the toggle; a click from any other view
     * closes it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_tool_drawer)
        {
            drawerToggle.syncState();

            drawer.openDrawer(GravityCompat.START);
        }


        if (v.getId() != R.id.btn_tool_drawer) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Coming back to this screen selects the home item in the bottom menu if another is selected.
     * The cart count passed on is the size of the cached cart list, or -1 when no cart response
     * has been cached.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (HomeActivity.bottom_menu.getSelectedItemId() != R.id.bottom_home)
        {
            HomeActivity.bottom_menu.setSelectedItemId(R.id.bottom_home);
        }

        int cardItem = -1;

        if (CartServer.cartListResponse != null)
            cardItem = CartServer.cartListResponse.cart.size();


        HomeActivity.setCardNoItem(cardItem);
    }

    /**
     * Closes any wait dialog still showing, and removes the pending slider step so the loop stops
     * once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        PublicMethod.dismissDialog();

        if (sliderHandler!=null && sliderRunnable!=null)
        sliderHandler.removeCallbacks(sliderRunnable);

    }
}
