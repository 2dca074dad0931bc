/*
 * Covers browsing: the home page's slides, categories, tabs and search, the drawer's links, the
 * category screen with its sub-categories, and the tab_home product list with paging, sort, filter
 * and cart badge. Most checks read the text of the list shown in a container through list, which
 * idles the main looper through top and waits until the text appears. Paging is driven by
 * scrolling to the bottom, and the app's requests are counted through the log entries tagged
 * "param>>", which sent also reads. Some tests point calls at a closed port or take the network
 * away to check how the list recovers.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.calratia.HomeActivity;
import com.google.android.material.badge.BadgeDrawable;
import com.calratia.LoginSignUpActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.StartAppTest;

import adapter.HomeGridAdapter;

import com.google.gson.Gson;

import gson.AllProductList;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import helper.CartServer;
import util.AppHelper;
import util.AppPref;

/** Browsing: home page, drawer, category screen, product lists with paging, sort and filter. */
@RunWith(RobolectricTestRunner.class)
public class HomeBrowseTest extends ServerTest {
    /**
     * The container that holds the main screens; the home tabs use R.id.container_home_tab
     * instead.
     */
    static final int MAIN = R.id.container_fragment_main;

    /**
     * Idles the main looper first, so committed transactions are applied before the container is
     * read.
     */
    static Fragment top(HomeActivity home, int id) {
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentById(id);
    }

    /** waits for the product list shown in the container to hold the text and returns the list's text */
    public static String list(HomeActivity home, int id, String expected) {
        // A one-element array lets the lambda keep the last text it read, since a lambda cannot
        // assign a local variable.
        String[] text = {""};
        // The text is read only when the container holds a tab_home, thanks to the short-circuit
        // &&.
        waitFor(() -> top(home, id) instanceof tab_home && (text[0] = screenText(top(home, id).getView())).contains(expected));
        return text[0];
    }

    static HomePage back(HomeActivity home) {
        // Popping back rebuilds the home page's views, so the test waits for the category strip to
        // fill again before using it.
        home.getSupportFragmentManager().popBackStackImmediate();
        HomePage page = (HomePage) top(home, MAIN);
        waitFor(() -> page.categoryContainer.getChildCount() > 0);
        return page;
    }

    /** opens the list of category 1 (Sarees) as the home page's category strip does */
    static tab_home sarees(HomeActivity home) {
        HomePage page = (HomePage) top(home, MAIN);
        waitFor(() -> page.categoryContainer.getChildCount() > 0);
        // Waiting for "Handloom Classic" confirms that the Sarees list has loaded before the
        // fragment is returned.
        page.categoryContainer.getChildAt(0).performClick();
        list(home, MAIN, "Handloom Classic");
        return (tab_home) top(home, MAIN);
    }

    @Test
    public void homePageOpensSlidesCategoriesTabsSearchAndProducts() {
        HomeActivity home = StartAppTest.startApp();
        HomePage page = (HomePage) top(home, MAIN);
        // The slides and the three categories arrive separately, so both are awaited together.
        waitFor(() -> page.SliderViewpager.getAdapter() != null && page.categoryContainer.getChildCount() == 3);
        assertEquals(2, page.SliderViewpager.getAdapter().getCount());
        // Slide 1 opens a product list, while slide 0 (tapped at the end) opens a product page.
        page.SliderViewpager.getChildAt(1).performClick();
        String lehenga = list(home, MAIN, "Bridal Lehenga Set");
        assertFalse(lehenga, lehenga.contains("Royal Silk"));

        back(home);
        String sarees = screenText(sarees(home).getView());
        assertTrue(sarees, sarees.startsWith("Sarees") && !sarees.contains("Anarkali"));

        HomePage again = back(home);
        // Tab 1's list appears in the home tab container, not in MAIN.
        again.homeTab.getTabAt(1).select();
        String sale = list(home, R.id.container_home_tab, "Anarkali Festive");
        assertFalse(sale, sale.contains("Banarasi"));

        // Passing true submits the query, which opens the search results in MAIN.
        HomePage.searchView.setQuery("cotton", true);
        String found = list(home, MAIN, "Cotton Daily Wear");
        assertFalse(found, found.contains("Royal Silk"));
        ((tab_home) top(home, MAIN)).gridHome.getChildAt(0).performClick();
        assertTrue(top(home, MAIN) instanceof FullView);
        home.getSupportFragmentManager().popBackStackImmediate();
        // page is the home page from the start of the test, back on top after the pop.
        page.SliderViewpager.getChildAt(0).performClick();
        assertTrue(top(home, MAIN) instanceof FullView);
    }

    @Test
    public void homeGridCellReusedForAnotherProductShowsThatProductsBadgeAndStruckPrice() {
        HomeActivity home = StartAppTest.startApp();
        GridView grid = home.findViewById(R.id.container_home_tab).findViewById(R.id.home_tab);
        List<AllProductList.Product> shown = ((HomeGridAdapter) grid.getAdapter()).items;
        AllProductList.Product weave = shown.stream().filter(p -> p.catName.equals("Banarasi Weave")).findFirst().get();
        AllProductList.Product silk = shown.stream().filter(p -> p.catName.equals("Royal Silk Catalogue")).findFirst().get();
        // The Gson round trip makes a separate copy, so blanking its mainPrice leaves silk
        // unchanged.
        AllProductList.Product noMain = new Gson().fromJson(new Gson().toJson(silk), AllProductList.Product.class);
        noMain.mainPrice = "";
        HomeGridAdapter cells = new HomeGridAdapter(home, List.of(weave, silk, noMain));
        // One cell view is built for weave and then reused for silk and the copy, as a scrolling
        // grid would. Each reuse must set the sale badge and the struck main price again: the
        // badge shows for silk, and the copy with an empty mainPrice shows no Rs.1200.
        View cell = cells.getView(0, null, grid);
        assertEquals(View.GONE, cell.findViewById(R.id.img_sale).getVisibility());
        cells.getView(1, cell, grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.img_sale).getVisibility());
        assertTrue(screenText(cell), screenText(cell).contains("Rs.900\nRs.1200\n"));
        cells.getView(2, cell, grid);
        assertFalse(screenText(cell), screenText(cell).contains("Rs.1200"));
    }

    @Test
    public void drawerOpensLoginPagesContactShippingPaymentAndWhatsApp() {
        HomeActivity home = StartAppTest.startApp();
        HomePage page = (HomePage) top(home, MAIN);
        page.mMenuDrawer.performClick();
        page.userNameText.performClick();
        // With no one logged in, tapping the user name starts LoginSignUpActivity.
        assertEquals(LoginSignUpActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        page.whatsAppText.performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("phone=919800000001"));

        LinearLayout pages = page.navUserView.findViewById(R.id.pages_list_ll);
        // The drawer lists 3 extra pages; the second opens "TERMS AND CONDITIONS" and loads a URL
        // ending in /page/2.
        assertEquals(3, pages.getChildCount());
        pages.getChildAt(1).findViewById(R.id.txt_pagename).performClick();
        ExtraPageFragment extra = (ExtraPageFragment) top(home, MAIN);
        assertTrue(screenText(extra.getView()).startsWith("TERMS AND CONDITIONS"));
        assertTrue(shadowOf(extra.webView).getLastLoadedUrl().endsWith("/page/2"));

        page.contactUsText.performClick();
        assertTrue(top(home, MAIN) instanceof Contact);
        page.shipChargeText.performClick();
        assertTrue(top(home, MAIN) instanceof ShipCostFragment);
        page.singlePaymentText.performClick();
        // Single payment opens a dialog instead of a fragment, so the test checks the latest
        // dialog's pay button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_single_pay_now).isShown());
    }

    @Test
    public void categoryScreenExpandsSubCategoriesAndOpensTheirList() {
        HomeActivity home = StartAppTest.startApp();
        HomeActivity.bottom_menu.setSelectedItemId(R.id.bottom_category);
        CategoryFragment categories = (CategoryFragment) top(home, MAIN);
        waitFor(() -> categories.categoryListLayout.getChildCount() == 3);
        View sarees = categories.categoryListLayout.getChildAt(0);
        View subList = sarees.findViewById(R.id.sub_cat_list_LL);
        // The sub-category names appear in the row joined by commas, but their list stays hidden
        // until the row is tapped.
        assertTrue(screenText(sarees).contains("Silk Sarees,Cotton Sarees") && !subList.isShown());
        sarees.findViewById(R.id.main_category_content).performClick();
        assertTrue(subList.isShown());
        ((LinearLayout) subList).getChildAt(0).findViewById(R.id.sub_cat_name).performClick();
        String silk = list(home, MAIN, "Banarasi Weave");
        assertTrue(silk, silk.startsWith("Silk Sarees") && !silk.contains("Cotton"));
    }

    @Test
    public void productListPagesToTheEndShowsNoDataCartBadgeAndGoesBack() {
        HomeActivity home = CartTest.login("12,,1,,0");
        // The cart answer must arrive first so the list can show a badge count of 1.
        waitFor(() -> CartServer.cartListResponse != null);
        new AppPref(home).saveData("search", "a");
        open(home, new tab_home(5));
        tab_home list = (tab_home) top(home, MAIN);
        waitFor(() -> list.productList.size() == 6);
        assertEquals(1, ((BadgeDrawable) list.cartFrame.getForeground()).getNumber());
        ShadowLog.clear();
        View scroll = list.getView().findViewById(R.id.scroll_view);
        // Each pass scrolls to the top and then far down, so every pass counts as a fresh reach of
        // the bottom. The first two passes each send a page request and wait for it to finish,
        // taking the list from 6 to 8 products.
        for (int i = 0; i < 3; i++) {
            scroll.scrollTo(0, 0);
            scroll.scrollTo(0, 100000);
            if (i < 2) waitFor(() -> !list.isLoading);
        }
        assertEquals(8, list.gridHome.getAdapter().getCount());
        // the third reach of the bottom sends nothing: the second page's empty answer ended the list
        assertEquals(2, ShadowLog.getLogsForTag("param>>").size());

        // A search that matches nothing shows the no-data text.
        new AppPref(home).saveData("search", "zzz");
        open(home, new tab_home(5));
        tab_home none = (tab_home) top(home, MAIN);
        waitFor(() -> none.noDataText.isShown());
        // Going back returns to the first list with the bottom menu still hidden, and that list's
        // cart icon opens AddCart.
        none.goBackButton.performClick();
        assertTrue(top(home, MAIN) instanceof tab_home);
        assertTrue(HomeActivity.bottom_menu.getVisibility() == View.GONE);
        list.cartFrame.performClick();
        assertTrue(top(home, MAIN) instanceof AddCart);
    }

    static void open(HomeActivity home, Fragment f) {
        util.PublicMethod.loadFragmentWithStack(home, MAIN, f, "tab_view");
    }

    @Test
    public void sortAndFilterReloadTheListWithTheServersChoice() {
        HomeActivity home = StartAppTest.startApp();
        tab_home list = sarees(home);
        list.sortButton.performClick();
        // The second sort option puts Banarasi before Royal Silk and Handloom before Cotton Daily;
        // the wait retries until the reloaded list shows that order.
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_by_two).performClick();
        waitFor(() -> {
            String byPrice = list(home, MAIN, "Banarasi");
            return byPrice.indexOf("Banarasi") < byPrice.indexOf("Royal Silk") && byPrice.indexOf("Handloom") < byPrice.indexOf("Cotton Daily");
        });

        list.filterButton.performClick();
        FilterFragment filter = (FilterFragment) top(home, MAIN);
        // The start price shows 300 before any edit and is sent as start_price=300 alongside the
        // edited end price.
        assertEquals("300", FilterPriceActivity.startPriceEdit.getText().toString());
        FilterPriceActivity.endPriceEdit.setText("950");
        filter.fabricTab.performClick();
        check(filter, "Silk");
        filter.brandTab.performClick();
        check(filter, "Aarav");
        filter.applyButton.performClick();
        // (?s) lets . match across the list's line breaks, so the filtered list must contain none
        // of the other products anywhere.
        waitFor(() -> !list(home, MAIN, "Royal Silk").matches("(?s).*(Banarasi|Cotton|Handloom).*"));
        // Each lookahead checks one parameter, so the request matches whatever order the
        // parameters are in.
        assertTrue(sent().matches(".*(?=.*brand=Aarav)(?=.*fabric=Silk)(?=.*order=2)(?=.*start_price=300)(?=.*end_price=950).*"));

        ((tab_home) top(home, MAIN)).filterButton.performClick();
        ((FilterFragment) top(home, MAIN)).clearButton.performClick();
        list(home, MAIN, "Banarasi");
        ((tab_home) top(home, MAIN)).sortButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_sort).performClick();
        // After both the filter and the sort are cleared, the last request carries none of their
        // parameters.
        waitFor(() -> !sent().matches(".*(brand|fabric|order|price)=.*"));
        list(home, MAIN, "Banarasi");
    }

    /** the parameters of the app's last list request */
    static String sent() {
        java.util.List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag("param>>");
        // Takes the latest entry; it throws if no list request has been logged yet.
        return l.get(l.size() - 1).msg;
    }

    static void check(FilterFragment filter, String name) {
        ShadowLooper.idleMainLooper();
        android.widget.ListView items = filter.getView().findViewById(R.id.list_fabric);
        // Each row is built through the adapter's getView rather than read from the screen, so
        // rows that are not laid out are reached too; the box whose label equals name is checked.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View row = items.getAdapter().getView(i, null, items);
            android.widget.CheckBox box = row.findViewById(R.id.chk_filter_brand);
            if (box.getText().toString().equals(name)) box.setChecked(true);
        }
    }

    /** the search list for "a": six products, then two more on the second page */
    static tab_home searchList(HomeActivity home) {
        new AppPref(home).saveData("search", "a");
        open(home, new tab_home(5));
        tab_home list = (tab_home) top(home, MAIN);
        waitFor(() -> list.productList.size() == 6);
        return list;
    }

    static void scrollToBottom(tab_home list) {
        View scroll = list.getView().findViewById(R.id.scroll_view);
        // Starting from the top makes the later jump to the bottom a real scroll change every
        // time.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
    }

    @Test
    public void aPageThatFailedOrFoundNoConnectionLoadsOnTheNextScroll() throws Exception {
        tab_home list = searchList(StartAppTest.startApp());
        // With calls failing, the page request shows "Internet Problem"; with no active network,
        // the next reach shows "No Internet Connection". After both are undone, the next scroll
        // still loads the second page, so neither failed attempt counted as that page being
        // loaded.
        callsTo(CLOSED_PORT);
        scrollToBottom(list);
        settle();
        assertTrue(ShadowToast.showedToast("Internet Problem"));
        ConnectivityManager connectivity = (ConnectivityManager) list.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the test makes the device look offline.
        network.setActiveNetworkInfo(null);
        scrollToBottom(list);
        assertTrue(ShadowToast.showedToast("No Internet Connection"));
        network.setActiveNetworkInfo(online);
        callsTo(AppHelper.BASE_URL);
        scrollToBottom(list);
        waitFor(() -> list.productList.size() == 8);
    }

    @Test
    public void cartBadgeGoesWhenTheListResumesWithAnEmptiedCart() {
        HomeActivity home = CartTest.login("12,,1,,0");
        waitFor(() -> CartServer.cartListResponse != null);
        tab_home list = searchList(home);
        assertTrue(((BadgeDrawable) list.cartFrame.getForeground()).hasNumber());
        // The server's cart is emptied, and then the list is taken back to STARTED and RESUMED so
        // it resumes and reads the cart again; its badge must lose its number.
        CartServer.cartListResponse.cart.clear();
        FragmentManager fm = home.getSupportFragmentManager();
        fm.beginTransaction().setMaxLifecycle(list, Lifecycle.State.STARTED).commitNow();
        fm.beginTransaction().setMaxLifecycle(list, Lifecycle.State.RESUMED).commitNow();
        // The layout pass and looper idle run before the badge is read.
        list.cartFrame.requestLayout();
        ShadowLooper.idleMainLooper();
        assertFalse(((BadgeDrawable) list.cartFrame.getForeground()).hasNumber());
    }

    @Test
    public void aHomePageLeftBeforeItsSlidesCameStartsNoSlideLoop() {
        HomeActivity home = StartAppTest.startApp();
        new AppPref(home).saveData("DeviceRegister", "true");
        HomePage page = new HomePage();
        showNow(home, page);
        leaveBeforeTheAnswer(home);
        // The page was left before its slides arrived, so no slide loop runnable was ever created.
        assertNull(page.sliderRunnable);
    }
}
