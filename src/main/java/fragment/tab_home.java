/*
 * Shows a paged product grid loaded from the shop API, with the request type picked from the tab
 * position: 0 to 3 are fixed lists, 4 is a category page and 5 is a search page, and those two
 * also send saved price, fabric, brand and sort filters. onResume clears pageEnd and reloads from
 * index 0, and reaching the bottom of the scroll view asks for the next page starting at `page`.
 * Each successful response appends to productList, rebuilds the grid adapter and stores sort,
 * brand and fabric options. The scroll listeners, the network callbacks and the sort sheet all
 * share `isLoading`, `pageEnd` and `page`.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.HomeGridAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.fragment.app.Fragment;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.badge.ExperimentalBadgeUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calratia.HomeActivity;
import com.calratia.R;

import gson.AllProductList;

import helper.CartServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.InteractiveScrollView;
import util.PublicMethod;
import util.ScrollBottomListener;

public class tab_home extends Fragment {
    public View rootView;
    private int position;
    /**
     * Products shown in the grid. It is cleared when a request starts at index 0 and appended to
     * by each successful response.
     */
    public ArrayList productList = new ArrayList();
    public GridView gridHome;
    public TextView noDataText;
    /**
     * Set true at the start of every load request and false again in the response and failure
     * callbacks and in the no-network branch; both scroll listeners skip loading while it is true.
     */
    public boolean isLoading = false;
    public AppPref appPref;
    public InteractiveScrollView scrollView;

    /**
     * Start offset for the next bottom-of-scroll request. It becomes productList.size() after a
     * non-empty response, so with 20 products shown the next request sends start=20.
     */
    public int page = 0;
    /**
     * True between onResume and onPause; only the listener on the layout's own scroll view checks
     * it.
     */
    public boolean isResumed = false;
    public FrameLayout pageHeader, pageFooter, cartFrame;
    public ImageView goBackButton, cartButton;

    public MaterialButton filterButton, sortButton;
    private List<AllProductList.Sort> sortList = null;
    /**
     * Static flag cleared after each response or failure.
     */
    public static boolean isloade;
    /**
     * True only when built with an outer scroll view. It decides whether the host's bottom menu or
     * this page's header and footer get hidden, and whether saved filters are reset after a load.
     */
    public final boolean isMainTab;
    /**
     * Set when a response brings no products, and it blocks further requests until onResume or a
     * sort choice resets it.
     */
    private boolean pageEnd = false;
    /**
     * Stays true until the first non-empty successful response saves the server's price range.
     */
    private boolean firstTime = true;

    /**
     * For tabs placed inside an outer scroll view from the host; paging then follows that view's
     * bottom-reached listener.
     */
    public tab_home(int pos, InteractiveScrollView scrollView) {
        position = pos;
        this.scrollView = scrollView;
        isMainTab = true;
    }

    /**
     * For standalone pages; paging then uses the layout's own scroll view.
     */
    public tab_home(int pos) {
        isMainTab = false;
        position = pos;
    }

    /**
     * Binds the views, logs a category view for position 4, wires the filter and sort buttons, and
     * attaches a bottom-of-scroll listener that loads from `page`. appPref must already exist,
     * because the position 4 branch reads it; onCreateView creates it before calling here.
     */
    private void initView(View view) {
        noDataText = view.findViewById(R.id.txt_no_data);

        gridHome = view.findViewById(R.id.home_tab);
        pageHeader = view.findViewById(R.id.page_header);
        goBackButton = view.findViewById(R.id.go_back);
        pageFooter = view.findViewById(R.id.page_footer);
        sortButton = view.findViewById(R.id.btn_sort);
        cartButton = view.findViewById(R.id.cart_btn);
        cartFrame = view.findViewById(R.id.cart_btn_frame);
        filterButton = view.findViewById(R.id.filter_open);

        TextView category_name = view.findViewById(R.id.category_name);

        // The title comes from the saved category. The analytics event carries the customer id and
        // name only when the saved login flag is the string "true".
        if (position == 4) {
            category_name.setText(appPref.getData("category"));

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            Bundle bundle = new Bundle();
            if (appPref.getData(AppPref.IsLogin).equals("true")) {
                bundle.putString("CustomerId", appPref.getData(AppPref.Login_Id));
                bundle.putString("CustomerName", appPref.getData(AppPref.F_NAME) + " " + appPref.getData(AppPref.L_NAME));
            }
            bundle.putString("Category_Name", appPref.getData("category"));
            firebaseAnalytics.logEvent("Category_Page", bundle);
        }

        filterButton.setOnClickListener(v -> PublicMethod.loadFragmentWithStack(getActivity(), R.id.container_fragment_main, new FilterFragment(), "Filter"));
        sortButton.setOnClickListener(v -> openSortBy());

        // With no outer scroll view, the layout's own scroll view drives paging, and its padding
        // is zeroed.
        if (scrollView == null) {
            ScrollView scrollView = view.findViewById(R.id.scroll_view);
            scrollView.setPadding(0, 0, 0, 0);
            Log.e("TMP_LOG", "scroll set");
            PublicMethod.OnScrollSetBottomListener(scrollView, new ScrollBottomListener() {
                @Override
                public void onScrollBottom() {
                    // Loading only while resumed stops a paused page left on the back stack from
                    // fetching more items.
                    if (isResumed && !isLoading) {
                        Log.e("TMP_LOG", "End of scroll Category");
                        callAllCategoryList(HomeActivity._Context, page);
                    }
                }
            });
        } else {
            scrollView.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
                @Override
                public void onBottomReached() {
                    // This listener does not check isResumed, so a main tab loads whenever the
                    // outer view reaches the bottom and no load is running.
                    if (!isLoading) {
                        Log.e("TMP_LOG", "End of scroll Home " + page);
                        callAllCategoryList(HomeActivity._Context, page);
                    }
                }
            });
        }

        PublicMethod.dismissDialog();
    }

    /**
     * The sort options come from the first successful response, so until then a toast is shown
     * instead. The list is read at indexes 0 to 4, so it must hold at least five entries.
     */
    private void openSortBy() {
        if (sortList == null) {
            Toast.makeText(getContext(), "sorting data not load...", Toast.LENGTH_SHORT).show();
            return;
        }
        BottomSheetDialog sortSheet = new BottomSheetDialog(HomeActivity._Context);
        sortSheet.setContentView(R.layout.filter_sort);

        TextView radioByOne = sortSheet.findViewById(R.id.radio_by_one);
        radioByOne.setText(sortList.get(0).nAME);
        TextView radioByTwo = sortSheet.findViewById(R.id.radio_by_two);
        radioByTwo.setText(sortList.get(1).nAME);
        TextView radioByThree = sortSheet.findViewById(R.id.radio_by_three);
        radioByThree.setText(sortList.get(2).nAME);
        TextView radioByFour = sortSheet.findViewById(R.id.radio_by_four);
        radioByFour.setText(sortList.get(3).nAME);
        TextView radioByFive = sortSheet.findViewById(R.id.radio_by_five);
        radioByFive.setText(sortList.get(4).nAME);
        TextView clearSort = sortSheet.findViewById(R.id.clear_sort);

        int selectedIndex = -1;
        // The saved value "1" to "5" maps to index 0 to 4, and any other value, including "null"
        // after clearing, leaves -1 so no label is bolded. For example, "3" gives index 2, which
        // bolds the third label.
        switch (appPref.getData("sort_by")) {
            case "1":
                selectedIndex = 0;
                break;
            case "2":
                selectedIndex = 1;
                break;
            case "3":
                selectedIndex = 2;
                break;
            case "4":
                selectedIndex = 3;
                break;
            case "5":
                selectedIndex = 4;
                break;
        }
        switch (selectedIndex) {
            case 0:
                radioByOne.setTypeface(radioByOne.getTypeface(), Typeface.BOLD);
                break;
            case 1:
                radioByTwo.setTypeface(radioByTwo.getTypeface(), Typeface.BOLD);
                break;
            case 2:
                radioByThree.setTypeface(radioByThree.getTypeface(), Typeface.BOLD);
                break;
            case 3:
                radioByFour.setTypeface(radioByFour.getTypeface(), Typeface.BOLD);
                break;
            case 4:
                radioByFive.setTypeface(radioByFive.getTypeface(), Typeface.BOLD);
                break;
        }

        // One listener serves all six choices. It saves the option number, or "null" for clear,
        // bolds the tapped label, clears pageEnd and reloads from index 0 so the list is rebuilt
        // in the new order.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every view this listener is attached to is a TextView, so the cast holds.
                TextView view = (TextView) v;
                switch (v.getId()) {
                    case R.id.radio_by_one:
                        appPref.saveData("sort_by", "1");
                        break;
                    case R.id.radio_by_two:
                        appPref.saveData("sort_by", "2");
                        break;
                    case R.id.radio_by_three:
                        appPref.saveData("sort_by", "3");
                        break;
                    case R.id.radio_by_four:
                        appPref.saveData("sort_by", "4");
                        break;
                    case R.id.radio_by_five:
                        appPref.saveData("sort_by", "5");
                        break;
                    case R.id.clear_sort:
                        appPref.saveData("sort_by", "null");
                        break;
                }
                view.setTypeface(view.getTypeface(), Typeface.BOLD);
                Toast.makeText(HomeActivity._Context, "Set Order By : " + view.getText().toString(), Toast.LENGTH_LONG).show();
                setPageEnd(false);
                callAllCategoryList(HomeActivity._Context, 0);
                sortSheet.dismiss();
            }
        };
        radioByOne.setOnClickListener(onClickListener);
        radioByTwo.setOnClickListener(onClickListener);
        radioByThree.setOnClickListener(onClickListener);
        radioByFour.setOnClickListener(onClickListener);
        radioByFive.setOnClickListener(onClickListener);
        clearSort.setOnClickListener(onClickListener);
        sortSheet.show();
    }

    /**
     * `index` is sent as "start", and 0 also empties the list before the request. TYPE is chosen
     * from `position`; for a position outside 0 to 5 only SECURITY and start are sent. The result
     * is handled in the async callback, not returned.
     */
    public void callAllCategoryList(final Context context, int index) {
        isLoading = true;
        // After an empty response, calls stop here until setPageEnd(false) is called.
        if (pageEnd)
            return;
        if (PublicMethod.isNetworkConnected(context)) {
            PublicMethod.PleaseWaitDialogShow(context);
            YukiApiInterface apiService = YukiApiClient.getClient().create(YukiApiInterface.class);

            HashMap<String, String> param = new HashMap<>();
            param.put("SECURITY", PublicMethod.getCurrentTime());
            param.put("start", String.valueOf(index));
            // Clearing before the request means a reload from 0 replaces the list instead of
            // adding the same items again.
            if (index == 0) {
                productList.clear();
            }
            Log.e("TMP_LOG", "Tab Home Call api " + index);
            if (position == 0) {
                param.put("TYPE", "viewall");
            } else if (position == 1) {
                param.put("TYPE", "sale");
            } else if (position == 2) {
                param.put("TYPE", "coming");
            } else if (position == 3) {
                param.put("TYPE", "hot-selling");
            } else if (position == 4) {
                param.put("TYPE", "category");
                // The price pair is sent only when both start and end are non-empty and not the
                // literal "null", which is the string this code stores to mean unset. The fabric,
                // brand and sort checks below follow the same rule.
                if (!appPref.getData("start_price").equals("null") && !appPref.getData("start_price").isEmpty() && !appPref.getData("end_price").isEmpty() && !appPref.getData("end_price").equals("null")) {
                    param.put("start_price", appPref.getData("start_price"));
                    param.put("end_price", appPref.getData("end_price"));
                }
                if (!appPref.getData("filter_fabric").equals("null") && !appPref.getData("filter_fabric").isEmpty()) {
                    // Any trailing comma on the stored fabric list is removed before sending.
                    param.put("fabric", PublicMethod.removeCommaIfEndsWith(appPref.getData("filter_fabric")));
                }
                if (!appPref.getData("filter_brand").equals("null") && !appPref.getData("filter_brand").isEmpty()) {
                    param.put("brand", PublicMethod.removeCommaIfEndsWith(appPref.getData("filter_brand")));
                }
                if (!appPref.getData("sort_by").equals("null") && !appPref.getData("sort_by").isEmpty()) {
                    param.put("order", appPref.getData("sort_by"));
                }
                // When a child id is stored, it goes out as both parent_id and chalid_id;
                // otherwise only the parent id is sent.
                if (appPref.getData("chalid_id").isEmpty()) {
                    param.put("parent_id", appPref.getData("parent_id"));
                } else {
                    param.put("parent_id", appPref.getData("chalid_id"));
                    param.put("chalid_id", appPref.getData("chalid_id"));
                }

            } else if (position == 5) {
                // Search sends the saved search text plus the same filters as the category page,
                // but no parent or child id.
                param.put("TYPE", "search");
                param.put("searchVal", appPref.getData("search"));
                if (!appPref.getData("start_price").equals("null") && !appPref.getData("start_price").isEmpty() && !appPref.getData("end_price").isEmpty() && !appPref.getData("end_price").equals("null")) {
                    param.put("start_price", appPref.getData("start_price"));
                    param.put("end_price", appPref.getData("end_price"));
                }
                if (!appPref.getData("filter_fabric").equals("null") && !appPref.getData("filter_fabric").isEmpty()) {
                    param.put("fabric", PublicMethod.removeCommaIfEndsWith(appPref.getData("filter_fabric")));
                }
                if (!appPref.getData("filter_brand").equals("null") && !appPref.getData("filter_brand").isEmpty()) {
                    param.put("brand", PublicMethod.removeCommaIfEndsWith(appPref.getData("filter_brand")));
                }
                if (!appPref.getData("sort_by").equals("null") && !appPref.getData("sort_by").isEmpty()) {
                    param.put("order", appPref.getData("sort_by"));
                }
            }
            Log.d("param>>", param.toString());
            Call<AllProductList> allCategoryHome = apiService.ALL_CATEGORY_HOME(param);

            allCategoryHome.enqueue(new Callback<AllProductList>() {
                @Override
                public void onResponse(Call<AllProductList> call, Response<AllProductList> response) {
                    // The dialog is closed and loading cleared before the body is checked, so even
                    // a failed or empty response allows the next scroll to try again.
                    PublicMethod.dismissDialog();
                    isLoading = false;
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                AllProductList allProductList = response.body();
                                // A missing or empty product list marks the end of paging, but the
                                // status check still runs, so the no-data text can still appear
                                // when nothing was loaded at all.
                                if (allProductList.product == null || allProductList.product.isEmpty()) {
                                    setPageEnd(true);
                                }
                                if (allProductList.status.equals("true")) {
                                    productList.addAll(allProductList.product);
                                    if (productList.size() > 0) {
                                        // The adapter is rebuilt over the whole list on each page.
                                        // The grid's height is then set from its children because
                                        // it sits inside a scroll view. Finally `page` moves to
                                        // the new list size.
                                        HomeGridAdapter adapter = new HomeGridAdapter(context, productList);
                                        gridHome.setAdapter(adapter);

                                        gridHome.setFocusable(false);
                                        PublicMethod.setGridViewHeightBasedOnChildren(gridHome);
                                        page = productList.size();
                                        // Sort options are kept from the first response that has
                                        // them, while brand and fabric lists are replaced on every
                                        // response.
                                        if (getSortList() == null && allProductList.filter.sort != null)
                                            setSortList(allProductList.filter.sort);
                                        AppPref.brandList = allProductList.filter.brand;
                                        AppPref.fabricList = allProductList.filter.fabric;

                                        // The server's price range is saved only once, and later
                                        // category and search requests send it as start_price and
                                        // end_price.
                                        if (isFirstTime()) {
                                            appPref.saveData("start_price", allProductList.filter.priceStart);
                                            appPref.saveData("end_price", allProductList.filter.priceEnd);
                                            clearFirstTime();
                                        }
                                    } else {
                                        noDataText.setVisibility(View.VISIBLE);
                                    }

                                    if (productList.size() == 0) {
                                        noDataText.setVisibility(View.VISIBLE);
                                    }

                                    isloade = false;
                                    // After each successful main-tab load, the saved filters and
                                    // sort are reset to "null" and the navigation flag is set to
                                    // "false".
                                    if (isMainTab) {
                                        appPref.saveData("from_navigation", "false");
                                        appPref.saveData("filter_fabric", "null");
                                        appPref.saveData("filter_brand", "null");
                                        appPref.saveData("sort_by", "null");
                                    }

                                } else {
                                    // A status other than "true" shows the server's message, and
                                    // the list is left as it was.
                                    Toast.makeText(context, allProductList.msg, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Log.i("CALL", "onResponse");
                            }
                        } else {

                            Log.i("CALL", "isSuccessful");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AllProductList> call, Throwable t) {
                    // On failure the load flags are cleared so a later scroll or resume can retry.
                    Log.i("CALL", "onFailure: ");
                    PublicMethod.dismissDialog();
                    isloade = false;
                    isLoading = false;
                    Toast.makeText(context, "Internet Problem", Toast.LENGTH_LONG).show();

                    t.printStackTrace();
                }
            });

        } else {
            // Without a network no request is made, and clearing isLoading here lets the next
            // scroll try again.
            isLoading = false;
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG).show();

        }

    }

    @SuppressLint("RestrictedApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // appPref is created before initView, which needs it. page and productList start fresh for
        // each new view, and the first load comes from onResume rather than from here.
        rootView = inflater.inflate(R.layout.tab_home, container, false);
        appPref = new AppPref(getContext());
        page = 0;
        productList = new ArrayList();
        initView(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PublicMethod.dismissDialog();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume: standalone pages show the host's bottom menu again, and main tabs show
        // their header and footer again.
        isResumed = false;
        if (!isMainTab)
            HomeActivity.bottom_menu.setVisibility(View.VISIBLE);
        if (isMainTab) {
            pageHeader.setVisibility(View.VISIBLE);
            pageFooter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears pageEnd and reloads from index 0, so returning from the filter screen
        // or the cart shows fresh results and an updated cart count.
        isResumed = true;
        if (!isMainTab)
            HomeActivity.bottom_menu.setVisibility(View.GONE);
        if (isMainTab) {
            pageHeader.setVisibility(View.GONE);
            pageFooter.setVisibility(View.GONE);
        }

        setPageEnd(false);
        callAllCategoryList(HomeActivity._Context, 0);
        setBadgerOnCart();
        Log.e(">>", "Call on resume " + position);
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private void setBadgerOnCart() {
        int itemCount = 0;
        if (CartServer.cartListResponse != null) {
            itemCount = CartServer.cartListResponse.cart.size();
        }

        BadgeDrawable badge = BadgeDrawable.create(HomeActivity._Context);
        if (itemCount == 0) {
            badge.setVisible(false);
            // replaces the badge of an earlier count
            cartFrame.setForeground(badge);
        } else {
            badge.setVisible(true);
            badge.setBackgroundColor(HomeActivity._Context.getResources().getColor(R.color.lightBlue));
            badge.setBadgeTextColor(HomeActivity._Context.getResources().getColor(R.color.GrayText));
            badge.setNumber(itemCount);

            cartFrame.setForeground(badge);
            // The badge is attached again on each layout pass so that it follows the cart button's
            // position, until a later badge replaces it.
            cartFrame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                @OptIn(markerClass = ExperimentalBadgeUtils.class)
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // When the frame's foreground is no longer this badge, the listener removes
                    // itself on the next layout pass, so listeners from earlier counts do not pile
                    // up.
                    if (cartFrame.getForeground() != badge) cartFrame.removeOnLayoutChangeListener(this);
                    else BadgeUtils.attachBadgeDrawable(badge, cartButton, cartFrame);
                }
            });
        }


        // The cart and back click handlers are set again on every badge refresh. The cart handler
        // opens the cart screen and adds it to the back stack.
        cartFrame.setOnClickListener(v -> PublicMethod.loadFragmentWithStack(getActivity(), R.id.container_fragment_main, new AddCart(), "Add_cart"));
        goBackButton.setOnClickListener(v -> HomeActivity._Activity.onBackPressed());
    }


    public List getSortList() {
        return sortList;
    }

    public void setSortList(List sortList) {
        this.sortList = sortList;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public void clearFirstTime() {
        this.firstTime = false;
    }

    /**
     * Call with false before callAllCategoryList whenever results must reload after the end was
     * reached, as onResume and the sort sheet do.
     */
    public void setPageEnd(boolean set) {
        this.pageEnd = set;
    }

}
