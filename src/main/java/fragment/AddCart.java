/*
 * Shows the signed-in user's server cart and its estimated cost, and opens checkout or a COD
 * pincode check from there. onCreateView builds the helpers and binds views. If the user is logged
 * in it wires clicks and calls setList. Otherwise it waits for the login popup to succeed before
 * doing so. setList fetches the cart through CartServer, then fills the adapter, logs an analytics
 * event, updates the cart badge and calls setEstimCost. The static text views let setEstimCost be
 * called from outside an instance. The visibility it leaves on estimCostText decides whether
 * checkout may proceed.
 */
package fragment;

import adapter.AddCartOnlineAdapter;
import adapter.FormParams;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calratia.HomeActivity;
import com.calratia.R;

import gson.CartListResponse;

import helper.CartServer;

import util.ActionListeners;
import util.AppPref;
import util.PublicMethod;

public class AddCart extends Fragment implements View.OnClickListener {


    public Button checkoutButton;
    public ListView cartListView;
    public CartListResponse cartResponse;
    /**
     * These are static so the static setEstimCost can reach them. They hold the views of the
     * instance whose initView ran last, so setEstimCost must not run before that, or it would call
     * methods on null.
     */
    public static TextView noDataText, codCheckText, estimCostText, estimSubtotalText, estimGstText, itemsText;
    public CartServer cartServer;
    public AddCartOnlineAdapter cartAdapter;
    public AppPref appPref;
    public FirebaseAnalytics analytics;

    /**
     * Must run before setClickEvent and setList, which use these fields straight away.
     */
    private void initView(View view) {

        noDataText = view.findViewById(R.id.txt_no_data);
        estimCostText = view.findViewById(R.id.txt_estim_cost);
        estimSubtotalText = view.findViewById(R.id.txt_estim_subtotal);
        estimGstText = view.findViewById(R.id.txt_estim_gst);
        itemsText = view.findViewById(R.id.txt_items);
        codCheckText = view.findViewById(R.id.btn_check_cod);
        cartListView = view.findViewById(R.id.list_add_cart);
        checkoutButton = view.findViewById(R.id.btn_checkout);
    }

    /**
     * Checkout goes to this fragment's onClick. The COD link pushes the COD fragment onto the back
     * stack under tag "COD", so going back returns to the cart.
     */
    private void setClickEvent() {
        checkoutButton.setOnClickListener(this);
        codCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicMethod.loadFragmentWithStack(HomeActivity._Activity, R.id.container_fragment_main, new COD(), "COD");
            }
        });
    }

    // Sums the cart (price plus stitching, times quantity) and its GST, and shows the totals.
    public static void setEstimCost(CartListResponse cartListResponse) {
        if (cartListResponse == null) return; // AddCartOfflineAdapter passes null: its cart is not the server's
        double cartSubTotal = 0;
        double priceWithStiches = 0;
        double quantity;
        double productTotal, gst, gstTotal = 0;

        // Each item adds its own subtotal and GST. An empty cart leaves both at zero, which the
        // check after the loop treats as no data.
        for (int i = 0; i < cartListResponse.cart.size(); i++) {
            CartListResponse.Cart cartItem = cartListResponse.cart.get(i);
            quantity = cartItem.quantity.intValue();

            // The product price is cut to its int part, so 499.9 counts as 499. Stitching cost is
            // added to each unit, and only when the item has stitchings.
            priceWithStiches = cartItem.product.price.intValue() + (cartItem.cartStitchings.isEmpty() ? 0 : CartServer.getAllStitchPrice(cartItem.cartStitchings));

            productTotal = priceWithStiches * quantity;
            Log.e("CHECK_DEBUG", ">> product_id " + cartItem.product.id + " ProductTotal : " + productTotal + " price " + cartItem.product.price + " qty " + cartItem.quantity + " stitch? " + (cartItem.cartStitchings.isEmpty() ? 0 : CartServer.getAllStitchPrice(cartItem.cartStitchings)));
            cartSubTotal += productTotal;

            // gstRate is a percentage string; text that is not a number throws out of this method.
            // Example: price 500, stitching 100, quantity 2, rate "5" gives priceWithStiches 600,
            // productTotal 1200, gst 30, and 60 added to gstTotal, so the total is 1260.
            gst = (Double.parseDouble(cartItem.product.gstRate) / 100) * priceWithStiches;
            Log.e("CHECK_DEBUG", ">> product_id " + cartItem.product.id + " gst " + gst + " gst_rate " + cartItem.product.gstRate);
            gstTotal += gst * cartItem.quantity;

        }
        double grandEstTotal = gstTotal + cartSubTotal;
        Log.e("CHECK_DEBUG", ">> grandEstTotal " + grandEstTotal + " gstTotal " + gstTotal + " subTotal " + cartSubTotal);
        // A total of zero or less hides all three amounts and shows the no-data text. onClick
        // reads estimCostText's visibility later to allow checkout.
        if (grandEstTotal <= 0) {
            estimCostText.setVisibility(View.INVISIBLE);
            estimSubtotalText.setVisibility(View.INVISIBLE);
            estimGstText.setVisibility(View.INVISIBLE);
            noDataText.setVisibility(View.VISIBLE);
        } else {
            estimSubtotalText.setVisibility(View.VISIBLE);
            estimGstText.setVisibility(View.VISIBLE);
            estimCostText.setVisibility(View.VISIBLE);
            estimSubtotalText.setText("SUB TOTAL : Rs. " + cartSubTotal);
            estimGstText.setText("GST : Rs. " + gstTotal);
            estimCostText.setText("TOTAL : Rs. " + grandEstTotal);
        }
    }

    /**
     * The wait dialog shown here is dismissed on both the fail and success paths. The response is
     * also kept in cartResponse for this fragment.
     */
    private void setList() {
        PublicMethod.PleaseWaitDialogShow(getContext());
        cartServer.listCart(new CartServer.ResponseAction() {
            @Override
            public void fail(String msg) {
                Toast.makeText(AddCart.this.getContext(), msg, Toast.LENGTH_SHORT).show();
                PublicMethod.dismissDialog();
            }

            @Override
            public void success(Object response) {
                cartResponse = (CartListResponse) response;
                checkoutButton.setVisibility(View.VISIBLE);
                // A null response or an empty cart goes to the else branch, which hides checkout
                // and shows the no-data text instead of building the list.
                if (cartResponse != null && !cartResponse.cart.isEmpty()) {
                    itemsText.setText(cartResponse.cart.size() + " items");
                    Bundle bundle = new Bundle();
                    // Adds four entries per cart item, keyed by its index i, so the event records
                    // every line of the cart.
                    for (int i = 0; i < cartResponse.cart.size(); i++) {
                        bundle.putString(FormParams.indexedKey("product_name_", i), cartResponse.cart.get(i).product.product);
                        bundle.putString("product_qty_" + i, cartResponse.cart.get(i).quantity.toString());
                        bundle.putString("product_id_" + i, cartResponse.cart.get(i).product.id.toString());
                        bundle.putString("cart_item_id_" + i, cartResponse.cart.get(i).id.toString());
                    }
                    // Customer id and name are added only when the stored login flag is the string
                    // "true".
                    if (appPref.getData(AppPref.IsLogin).equals("true")) {
                        bundle.putString("CustomerId", appPref.getData(AppPref.Login_Id));
                        bundle.putString("CustomerName", appPref.getData(AppPref.F_NAME) + " " + appPref.getData(AppPref.L_NAME));
                    }
                    analytics.logEvent("Cart_page", bundle);
                    cartAdapter = new AddCartOnlineAdapter(getActivity(), cartResponse.cart);
                    cartListView.setAdapter(cartAdapter);
                    // Height is recomputed after the adapter is set, so it counts the new rows.
                    PublicMethod.setListViewHeightBasedOnItems(cartListView);
                    setEstimCost(cartResponse);
                    // Keeps the home screen's cart badge equal to the number of cart lines just
                    // loaded.
                    HomeActivity.setCardNoItem(cartResponse.cart.size());
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                    checkoutButton.setVisibility(View.GONE);
                    Toast.makeText(AddCart.this.getContext(), "Cart is empty Add item, & try again", Toast.LENGTH_SHORT).show();
                }
                PublicMethod.dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the checkout button is routed here; the COD link has its own listener.
        if (view.getId() != R.id.btn_checkout) {
            return;
        }
        // estimCostText is visible only after setEstimCost found a positive total. That makes it
        // the gate for an empty or zero-value cart.
        if (estimCostText.getVisibility() == View.VISIBLE) {
            if (HomeActivity.appPref.getData(AppPref.IsLogin).equals("true")) {
                PublicMethod.loadFragmentWithStack(HomeActivity._Activity, R.id.container_fragment_main, new CheckOutMain(), "Checkout");
            } else {
                // A logged-out user gets the login popup, and checkout opens only from its
                // submitAction.
                HomeActivity.openBottomLoginPopup(new ActionListeners() {
                    @Override
                    public void submitAction() {
                        PublicMethod.loadFragmentWithStack(HomeActivity._Activity, R.id.container_fragment_main, new CheckOutMain(), "Checkout");
                    }
                });
            }
        } else {
            Toast.makeText(getActivity(), "Please Add product in cart", Toast.LENGTH_LONG).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_to_cart_list, null);
        appPref = new AppPref(getContext());
        analytics = FirebaseAnalytics.getInstance(getContext());
        cartServer = new CartServer(getContext());
        initView(view);
        // Click listeners and the cart fetch are set up only once login is confirmed. Before that,
        // the checkout button is hidden and the COD link has no listener.
        if (appPref.getData(AppPref.IsLogin).equals("true")) {
            setClickEvent();
            setList();
        } else {
            checkoutButton.setVisibility(View.GONE);
            Toast.makeText(getContext(), "First Login, & try again", Toast.LENGTH_SHORT).show();
            HomeActivity.openBottomLoginPopup(new ActionListeners() {
                @Override
                public void submitAction() {
                    cartServer = new CartServer(getContext()); // it keeps the login id it was built with
                    setClickEvent();
                    setList();
                }
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selects the cart tab only when another tab is selected, so the bottom menu matches this
        // screen when it is returned to.
        if (HomeActivity.bottom_menu.getSelectedItemId() != R.id.bottom_cart) {
            HomeActivity.bottom_menu.setSelectedItemId(R.id.bottom_cart);
        }
        // Uses the cart cached statically on CartServer. -1 is passed when no cart has been loaded
        // yet.
        HomeActivity.setCardNoItem(CartServer.cartListResponse != null ? CartServer.cartListResponse.cart.size() : -1);
    }


}
